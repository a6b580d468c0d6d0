@file:JvmName("CommonExt")

package com.solnevik.watcher.ext

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.mc.fastkit.ext.setDebouncedClickListener
import com.solnevik.watcher.bean.FriendState
import com.solnevik.watcher.pages.permission.PermissionListActivity
import com.solnevik.watcher.pages.vip.VipNewActivity
import com.solnevik.watcher.utils.CacheUtils
import config.ApiConfig
import image.ImageLoadTarget
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ---- text ----

object HtmlExt {
    fun fromHtml(source: String?): Spanned = Html.fromHtml(source ?: "", Html.FROM_HTML_MODE_LEGACY)
}

fun String.toSpanned(): Spanned = HtmlExt.fromHtml(this)

fun String.toHtml(): Spanned = HtmlExt.fromHtml(this)

fun String.toStyledText(): Spanned = HtmlExt.fromHtml(this)

fun String.formatTitle(): Spanned = HtmlExt.fromHtml(this)

@JvmName("formatTitleOf")
fun formatTitle(title: String): Spanned = title.formatTitle()

/** "HH:mm" of a time in epoch seconds (or milliseconds). */
fun formatTime(time: Long): String =
    SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(if (time < 100_000_000_000L) time * 1000 else time))

/** Compares dotted version names part by part: negative, zero or positive. */
@JvmName("compareVersions")
fun compareVersion(version: String?, other: String?): Int {
    val a = version.orEmpty().split('.').map { it.trim().toIntOrNull() ?: 0 }
    val b = other.orEmpty().split('.').map { it.trim().toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(a.size, b.size)) {
        val d = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
        if (d != 0) return d
    }
    return 0
}

fun String?.compareVersion(other: String?): Int = compareVersion(this, other)

/** Fills the `{token}`, `{userId}` and `{baseUrl}` placeholders of a web page address. */
fun String.fillUrlPlaceholders(): String = replace("{token}", CacheUtils.token)
    .replace("{userId}", CacheUtils.userId.toString())
    .replace("{baseUrl}", ApiConfig.baseUrl)

/** A page path of the app's web pages becomes a full address; full addresses stay as they are. */
fun String.toWebUrl(): String =
    (if (startsWith("http://") || startsWith("https://")) this else ApiConfig.webBaseUrl + removePrefix("/")).fillUrlPlaceholders()

// ---- dimensions, friend state (the Java facades' members as extensions) ----

fun Int.dpToPxInt(): Int = DimensionKt.dpToPxInt(this)

fun FriendState?.hasOfflineTime(): Boolean = FriendStateKt.hasOfflineTime(this)

fun FriendState?.isOfflineTooLong(): Boolean = FriendStateKt.isOfflineTooLong(this)

// ---- clicks ----

fun View.setDebouncedClick(listener: ((View) -> Unit)?) = setDebouncedClickListener(listener = listener)

fun View.setDebouncedClickListener(listener: ((View) -> Unit)?) = setDebouncedClickListener(500L, listener)

fun View.onClick(listener: ((View) -> Unit)?) = setDebouncedClickListener(listener = listener)

fun View.onSafeClick(listener: ((View) -> Unit)?) = setDebouncedClickListener(listener = listener)

fun View.setOnClick(listener: ((View) -> Unit)?) = setDebouncedClickListener(listener = listener)

fun View.handleClick(listener: ((View) -> Unit)?) = setDebouncedClickListener(listener = listener)

// ---- feedback ----

fun Context.vibrate(millis: Long = 30L) {
    val vibrator = getSystemService(Vibrator::class.java) ?: return
    if (!vibrator.hasVibrator()) return
    if (Build.VERSION.SDK_INT >= 26) vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
    else @Suppress("DEPRECATION") vibrator.vibrate(millis)
}

fun Context.vibrateShort() = vibrate(15L)

@JvmName("vibrateShortOf")
fun vibrateShort(context: Context) = context.vibrateShort()

/** Shows a failed answer's message, else the generic network error. */
fun showErrorToast(response: ApiResponse<*>) = response.showErrorToast()

fun showApiError(response: ApiResponse<*>) = response.showErrorToast()

fun showError(response: ApiResponse<*>) = response.showErrorToast()

fun showResponseError(response: ApiResponse<*>) = response.showErrorToast()

fun handleApiError(response: ApiResponse<*>) = response.showErrorToast()

// ---- pages ----

fun Context.openVip(from: Int = 0, scene: String? = null) = VipNewActivity.start(this, from, scene)

@JvmName("openVipOf")
fun openVip(context: Context?, from: Int = 0, scene: String? = null) = VipNewActivity.start(context, from, scene)

fun Context.openVipPage(from: Int = 0, scene: String? = null) = VipNewActivity.start(this, from, scene)

fun Context.startVipPage(from: Int = 0, scene: String? = null) = VipNewActivity.start(this, from, scene)

fun Context.openPermissionGuide(source: Int) = PermissionListActivity.start(this, source)

// ---- images ----

fun ImageView.loadImage(url: String?, placeholder: Int = 0, error: Int = 0, target: Target<Drawable>? = null) {
    val request = Glide.with(this).load(url).placeholder(placeholder).error(error)
    if (target != null) request.into(target) else request.into(this)
}

/** Loads [url] (round when [circle]) and hands the result, or the error image, to [target]. */
fun ImageView.loadImageWithTransform(url: String?, placeholder: Int, error: Int, circle: Boolean, target: ImageLoadTarget) {
    val request = Glide.with(this).load(url).placeholder(placeholder).error(error)
    (if (circle) request.circleCrop() else request).into(object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = target.onLoadSuccess(resource)
        override fun onLoadFailed(errorDrawable: Drawable?) = target.onLoadFailed(errorDrawable)
        override fun onLoadCleared(placeholder: Drawable?) = Unit
    })
}

fun Context.preloadAll(urls: List<String?>) = urls.filterNot { it.isNullOrEmpty() }.forEach { Glide.with(this).load(it).preload() }

fun TextView.setFont(fontRes: Int, style: Int = Typeface.NORMAL) {
    setTypeface(ResourcesCompat.getFont(context, fontRes), style)
}

/** Lottie text layers are drawn in this font, whatever family the animation names. */
fun LottieAnimationView.setFont(fontRes: Int, style: Int = Typeface.NORMAL) {
    val typeface = Typeface.create(ResourcesCompat.getFont(context, fontRes), style)
    setFontAssetDelegate(object : FontAssetDelegate() {
        override fun fetchFont(fontFamily: String): Typeface = typeface
    })
}
