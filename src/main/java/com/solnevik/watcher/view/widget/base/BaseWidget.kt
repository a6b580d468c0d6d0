/*
 * Base for home-screen widgets: a subclass supplies a layout and provider class, implements
 * buildViews to turn loaded data into RemoteViews, and calls updateWithCache, which runs a loader,
 * builds the views and pushes them to every widget of that provider through AppWidgetManager.
 * Helpers pick a display state from cached login, friend and VIP flags, load rounded bitmaps with
 * Glide, build Baidu static-map URLs and wire click intents. The no-argument constructor leaves
 * context, views and provider unset, so any helper called before they are assigned throws.
 */
package com.solnevik.watcher.view.widget.base

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import app.util.DateUtils2
import com.baidu.mapapi.model.CoordUtil
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.mc.fastkit.ext.spToPxRound2
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.utils.BitmapUtil
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.math.pow

abstract class BaseWidget() {

    lateinit var context: Context
    lateinit var views: RemoteViews
    lateinit var provider: Class<*>
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    abstract suspend fun buildViews(data: Any?): RemoteViews

    constructor(
        context: Context,
        layoutId: Int,
        provider: Class<*>
    ) : this() {
        this.context = context
        views = RemoteViews(context.packageName, layoutId)
        this.provider = provider
    }

    fun updateWidget(views: RemoteViews) {

        AppWidgetManager.getInstance(context)
            .updateAppWidget(ComponentName(context, provider), views)
    }

    fun buildStaticMapUrl(
        width: Int,
        height: Int,
        targetLatLng: LatLng,
        xOffset: Float,
        yOffset: Float,
        zoom: Int
    ): String {
        val point = CoordUtil.ll2mc(targetLatLng)
        var x = point.longitude
        var y = point.latitude
        // Mercator units per pixel, doubling for each zoom step below 18.
        val scale = 2.0.pow(18 - zoom)

        // Moves the centre so the target lands xOffset pixels from the left edge; for example,
        // width 400, xOffset 100 and zoom 16 give scale 4, so x grows by (200 - 100) * 4 = 400.
        x += (width / 2.0 - xOffset) * scale
        // Subtracted because screen y grows downward while Mercator y grows northward.
        y -= (height / 2.0 - yOffset) * scale

        val sb = StringBuilder("https://api.map.baidu.com/staticimage/v2")
        sb.append("?ak=YOUR_BAIDU_MAP_AK")
        sb.append("&width=$width")
        sb.append("&height=$height")
        sb.append("&center=$x,$y")
        sb.append("&zoom=$zoom")
        sb.append("&coordtype=bd09mc")

        return sb.toString()
    }

    /**
     * 统一状态解析：根据缓存状态返回 Widget 状态
     */
    fun resolveState(
        hasData: Boolean,
        isLocationEnabled: Boolean,
        isApMember: Boolean
    ): WidgetState {

        // Entries with userId 0 are not counted as friends.
        val list = CacheUtils.friendList?.filter { it.userId != 0L } ?: emptyList()

        // The first matching check wins, so a logged-out user with no friends gets LoggedOut, and
        // hasData only matters once every other check passes.
        return when {
            CacheUtils.userId == 0L -> WidgetState.LoggedOut
            list.isEmpty() -> WidgetState.Empty
            !CacheUtils.isVip2 -> WidgetState.Unpaired
            !isLocationEnabled -> WidgetState.Disabled
            !isApMember -> WidgetState.Hidden
            !hasData -> WidgetState.Default
            else -> WidgetState.Shown
        }
    }

    fun getRoundedBitmap(
        @DrawableRes resId: Int,
        cornerRadiusDp: Float = 32f
    ): Bitmap {
        return BitmapUtil.roundResourceBitmap(context, resId, cornerRadiusDp)
    }

    /**
     * 异步加载位图（网络请求）
     */
    suspend fun loadBitmapSuspend(
        url: String?, cornerRadiusDp: Int = 32,
        width: Int = -1,
        height: Int = -1
    ): Bitmap? {
        return withContext(Dispatchers.Default) {
            try {
                // Null or empty URLs return null without starting a Glide request.
                if (url.isNullOrEmpty()) return@withContext null
                val builder = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(spToPxRound2(cornerRadiusDp))
                        )
                    )
                // Size is overridden only when both sides are positive, so the default -1 keeps
                // Glide's own sizing.
                if (width > 0 && height > 0) {
                    builder.override(width, height)
                }
                // Blocks this Default thread until the bitmap loads; any load failure ends in the
                // catch and yields null.
                builder.submit().get()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    fun getFormatUpdateTime(): String {
        val timeFormat =
            DateUtils2.format(Date(), "HH:mm")
        return context.getString(R.string.update_time_format, timeFormat)
    }

    fun pendingIntent(tClass: Class<*>, block: (Intent.() -> Unit)? = null): PendingIntent {
        val intent = Intent(context, tClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        block?.invoke(intent)
        // The request code is always 0, so intents that differ only in extras share one
        // PendingIntent, and FLAG_UPDATE_CURRENT gives it the latest extras.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun RemoteViews.startActivity(
        id: Int, cls: Class<*>,
        block: (Intent.() -> Unit)? = null
    ) {
        setOnClickPendingIntent(id, pendingIntent(cls, block))
    }

    /**
     * The loader runs first, then buildViews gets its result, and only then is the widget updated.
     */
    suspend fun updateWithCache(block: suspend () -> Any?) {
        val bean = block()
        val views = buildViews(bean)
        updateWidget(views)
    }

}
