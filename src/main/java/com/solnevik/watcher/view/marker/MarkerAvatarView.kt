/*
 * Base layout for marker avatars, adding an ImageView extension that shows a downloaded, rounded
 * avatar or falls back to a default drawable chosen by sex.
 */
package com.solnevik.watcher.view.marker

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.mc.fastkit.ext.setRoundedBitmap
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.bumptech.glide.request.RequestOptions
import java.util.concurrent.CancellationException
import kotlin.jvm.JvmOverloads
import kotlin.math.min

open class MarkerAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    suspend fun ImageView.loadAvatar(avatar: String?, sex: Int) {
        // Sex 1 selects the male drawable; any other value selects the female one.
        val defaultRes = if (sex == 1) R.drawable.ic_avatar_male else R.drawable.ic_avatar_female

        // Only strings starting with "http" are fetched.
        if (avatar.isNullOrEmpty() || !avatar.startsWith("http")) {
            setImageResource(defaultRes)
        } else {
            // Glide 在 IO 线程中同步获取位图，失败时返回 null
            val bitmap: Bitmap? = try {
                val options = RequestOptions()
                val builder = Glide.with(context).asBitmap()
                // submit().get() blocks, so it runs on the IO dispatcher while the caller
                // suspends.
                withContext(Dispatchers.IO) {
                    builder.load(avatar).apply(options).submit().get()
                }
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates; other failures fall back to the
                // default drawable.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (bitmap != null) {
                // Corner radius is 0.286 of the shorter side; a 200x300 bitmap gets 57.2.
                setRoundedBitmap(bitmap, min(bitmap.width, bitmap.height) * 0.286f)
            } else {
                LogUtils.d("头像下载失败:$avatar")
                setImageResource(defaultRes)
            }
        }
    }
}
