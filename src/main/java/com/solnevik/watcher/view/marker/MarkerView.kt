/*
 * Builds a map marker whose status label shows either the time since an arrival or a speed with a
 * transport icon, and loads avatars for subclasses. bindLocation makes the label visible again,
 * then routes by location type to refreshStatus or setMove, and either of them may hide it. The
 * arrival time is kept in a companion field, so all markers share one value.
 */
package com.solnevik.watcher.view.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mc.fastkit.ext.formatFixed
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.setRoundBitmap
import com.mc.fastkit.ext.toDisplayString
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendLocation
import com.solnevik.watcher.databinding.ViewMarkerBinding
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.change.TimeFormatter
import kotlin.math.abs
import kotlin.math.min

open class MarkerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        //到达时间
        @JvmField
        var arrivalTimeMillis = 0L
    }

    val binding: ViewMarkerBinding by lazy {
        // Adds the inflated layout to this view. The first access performs the inflation, for
        // example from a subclass init.
        ViewMarkerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    //头像加载
    suspend fun ImageView.loadAvatar(avatar: String?, sex: Int) {
        val defaultAvatarRes = if (sex == 1) R.drawable.ic_avatar_male else R.drawable.ic_avatar_female
        // Null, empty or non-http avatars skip the network and show the default drawable. Sex 1
        // picks the male one and any other value picks the female one.
        if (avatar == null || avatar.isEmpty() || !avatar.startsWith("http")) {
            setImageResource(defaultAvatarRes)
            return
        }
        val options = RequestOptions()
        val builder = Glide.with(context).asBitmap()
        // Glide's submit().get() blocks, so it runs on IO. Any failure becomes null and falls back
        // to the default, and the view is then updated back on the caller's context.
        val bitmap = withContext(Dispatchers.IO) {
            runCatching { builder.load(avatar).apply(options).submit().get() }.getOrNull()
        }
        // On success the corner radius is the shorter side times 0.286, so a 200x150 bitmap gets
        // 42.9.
        if (bitmap == null) {
            setImageResource(defaultAvatarRes)
        } else {
            //圆角半径取短边的比例
            setRoundBitmap(bitmap, min(bitmap.width, bitmap.height) * 0.286f)
        }
    }

    //刷新状态的到达时间
    fun refreshStatus() {
        binding.tvStatus.setStartDrawable(R.drawable.ic_user_status_stay)
        // When no status time is set, the label shows fixed placeholder values in the hour-minute
        // format and the method returns before reading arrivalTimeMillis.
        if (CacheUtils.getStatusTime() == 0L) {//未设置
            binding.tvStatus.setLabelText(context.getString(com.solnevik.common.R.string.format_hour_minute, "5", "20"))
            return
        }
        val time = arrivalTimeMillis
        if (time <= 0L) {//隐藏
            binding.tvStatus.gone()
        } else {
            // abs treats future times like past ones. An arrival 90 seconds away gives 90000 ms
            // and is formatted by TimeFormatter, while anything under 60000 ms hides the label.
            val diff = abs(System.currentTimeMillis() - time)
            if (diff < 60 * 1000) {
                binding.tvStatus.gone()
            } else {
                binding.tvStatus.setLabelText(TimeFormatter.formatDuration(diff))
            }
        }
    }

    //设置当前的运动状态
    private fun setMove(friendLocation: FriendLocation) {
        // Scaled by 3.6 into the km/h shown in the label, then passed through formatFixed(0) and
        // parsed back. For example, 5 gives 18, which falls in the bicycle band.
        val speed = abs(friendLocation.speed * 3.6).formatFixed(0).toFloat()
        if (speed <= 1f) {
            binding.tvStatus.gone()
        } else {
            val speedStr = speed.toDisplayString()
            if (speed < 10) {
                binding.tvStatus.setStartDrawable(R.drawable.ic_user_speed_walk)
                binding.tvStatus.setLabelText(speedStr + "km/h")
            } else if (speed >= 10 && speed < 25) {
                binding.tvStatus.setStartDrawable(R.drawable.ic_user_speed_bicycle)
                binding.tvStatus.setLabelText(speedStr + "km/h")
            } else if (speed >= 25 && speed < 120) {
                binding.tvStatus.setStartDrawable(R.drawable.ic_user_speed_car)
                binding.tvStatus.setLabelText(speedStr + "km/h")
            } else if (speed >= 120 && speed < 350) {
                binding.tvStatus.setStartDrawable(R.drawable.ic_user_speed_train)
                binding.tvStatus.setLabelText(speedStr + "km/h")
            } else {
                binding.tvStatus.setStartDrawable(R.drawable.ic_user_speed_plane)
                binding.tvStatus.setLabelText(speedStr + "km/h")
            }
        }
    }

    //根据数据实体加载状态
    fun bindLocation(friendLocation: FriendLocation) {
        // Reset first because an earlier bind may have hidden the label, and the later calls only
        // hide it again where they need to.
        binding.tvStatus.visibility = View.VISIBLE
        when (friendLocation.type) {
            4 -> {
                refreshStatus()
            }

            2 -> {
                arrivalTimeMillis = friendLocation.arrivalTime * 1000
                refreshStatus()
            }

            else -> {//移动
                setMove(friendLocation)
            }
        }
    }
}
