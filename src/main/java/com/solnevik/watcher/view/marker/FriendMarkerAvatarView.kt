/*
 * Renders a friend's map-marker avatar with offline and lock badges, plus a status line showing
 * either travel speed with a vehicle icon or how long the friend has stayed in one place. load
 * sets the avatar and badges, then hands off to updateStatus, which picks stay or movement from
 * location.type. A stay uses stayStartMills: type 2 sets it, type 4 reuses it, and movement clears
 * it. While speed is shown, a main-thread handler calls the registered listener three minutes
 * later so the caller can refresh, and cancelRefresh or reset drops that pending call.
 */
package com.solnevik.watcher.view.marker

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.mc.fastkit.ext.formatRoundedByFlag
import com.mc.fastkit.ext.setCompoundDrawableAt
import com.mc.fastkit.ext.setCompoundDrawableRes
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.toPlainText
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendLocation
import com.solnevik.watcher.bean.RelationInfo
import com.solnevik.watcher.databinding.ViewMarkerAvatarBinding
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.ViewBitmapUtils
import com.solnevik.watcher.widget.im.CmdMsgManager
import app.change.TimeFormatter
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import kotlin.math.absoluteValue
import com.solnevik.common.R as CommonR

/**
 * 好友标记头像，显示离线、锁定以及移动或停留状态
 */
class FriendMarkerAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MarkerAvatarView(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Called from the delayed task that scheduleRefresh posts on the main looper.
     */
    fun interface OnTriggerRefreshListener {
        fun onRefresh()
    }

    /**
     * Inflated lazily and attached to this view; the first access happens in init.
     */
    private val binding by lazy { ViewMarkerAvatarBinding.inflate(LayoutInflater.from(context), this, true) }
    /**
     * Runs on the main looper; cancelRefresh removes every task it holds, so at most one refresh
     * is ever pending.
     */
    private val triggerHandler by lazy { Handler(Looper.getMainLooper()) }
    private var triggerListener: OnTriggerRefreshListener? = null
    /**
     * Start of the current stay in epoch milliseconds; 0 means unknown, and showStayDuration then
     * hides the status text.
     */
    var stayStartMills = 0L

    init {
        binding.stateLayout.show()
    }

    /**
     * Suspends because loadAvatar may fetch the bitmap on the IO dispatcher; a null info falls
     * back to the default avatar for sex 1.
     */
    suspend fun load(
        location: FriendLocation,
        isOffline: Boolean,
        isFriendLocked: Boolean,
        info: RelationInfo?
    ) {
        binding.ivAvatar.loadAvatar(info?.avatar, info?.sex ?: 1)
        binding.ivOffline.isVisible = isOffline
        binding.ivLock.isVisible = isFriendLocked

        if (isOffline) {
            binding.tvStatus.setGone()
            // An offline friend shows no status, so any pending refresh is dropped too.
            cancelRefresh()
        } else {
            updateStatus(location)

            // 体验好友
            if (CacheUtils.mainUser == 0L) {
                // With no main user cached (0), the status set by updateStatus is replaced by
                // fixed text without an icon.
                binding.tvStatus.setCompoundDrawableAt(Gravity.START, null)
                binding.tvStatus.text = context.getString(R.string.experience_friends)
            }
        }
    }

    /**
     * 重置状态
     */
    fun reset() {
        cancelRefresh()
        stayStartMills = 0
    }

    /**
     * 显示停留时长
     */
    fun showStayDuration() {
        binding.tvStatus.setCompoundDrawableRes(Gravity.START, R.drawable.ic_user_status_stay)
        val mainId = CacheUtils.mainUser
        if (mainId == 0L) {
            // With no main user, placeholder values are formatted instead of a real duration.
            binding.tvStatus.text = context.getString(CommonR.string.format_hour_minute, "5", "20")
        } else if (stayStartMills > 0) {
            val homeData = HomeManager.getInstance().homeDataLiveData.value
            val friendState = homeData?.friendState
            // lastOfflineTime is in seconds and offlineTimeConf in minutes; e.g. stayStartMills
            // 1,000,000, lastOfflineTime 2,000 and conf 5 give |2,000,000 - 1,000,000 + 300,000| =
            // 1,300,000 ms.
            val duration = if (friendState != null && friendState.lastOfflineTime > 0) {
                abs(friendState.lastOfflineTime * 1000 - stayStartMills + friendState.offlineTimeConf * 60000)
            } else {
                abs(System.currentTimeMillis() - stayStartMills)
            }

            // Stays shorter than one minute show no status.
            if (duration < 60000) {
                binding.tvStatus.setGone()
            } else {
                binding.tvStatus.text = TimeFormatter.formatDuration(duration)
            }
        } else {
            // Reached for type 4 before any type 2, or after reset or a move cleared the start
            // time.
            binding.tvStatus.setGone()
        }
    }

    /**
     * 取消定时刷新任务
     */
    fun cancelRefresh() {
        triggerHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 添加定时刷新的 Handler，3分钟后通知刷新
     */
    fun scheduleRefresh() {
        // Cancelling first keeps a single pending task and restarts the three-minute countdown on
        // each call.
        cancelRefresh()
        triggerHandler.postDelayed({
            triggerListener?.onRefresh()
        }, SHARE_DELAY_MILLS)
    }

    /**
     * 设置移动状态
     */
    private fun setMove(location: FriendLocation) {
        // 多少 km/h
        val speed = (location.speed * 3.6).absoluteValue.formatRoundedByFlag(0).toFloat()
        // Speed is m/s times 3.6, rounded to whole km/h; 5 m/s gives 18 km/h, the bicycle band. 1
        // km/h or less counts as standing still.
        if (speed <= 1) {// 静止不动
            cancelRefresh()
            binding.tvStatus.setGone()
        } else {
            val speedZone = CmdMsgManager.getInstance().lastSampleTime
            // If the last speed sample is older than three minutes, speed is hidden and no refresh
            // is scheduled.
            if (System.currentTimeMillis() - speedZone > SHARE_DELAY_MILLS) {// 不分享速度
                cancelRefresh()
                binding.tvStatus.setGone()
            } else {
                val formatSpeed = speed.toPlainText()
                if (speed < 10) {// 散步：0-10km/h
                    binding.tvStatus.setCompoundDrawableRes(Gravity.START, R.drawable.ic_user_speed_walk)
                    binding.tvStatus.text = formatSpeed + "km/h"
                } else if (speed >= 10 && speed < 25) {// 自行车：10-25km/h
                    binding.tvStatus.setCompoundDrawableRes(Gravity.START, R.drawable.ic_user_speed_bicycle)
                    binding.tvStatus.text = formatSpeed + "km/h"
                } else if (speed >= 25 && speed < 120) {// 汽车：25-120km/h
                    binding.tvStatus.setCompoundDrawableRes(Gravity.START, R.drawable.ic_user_speed_car)
                    binding.tvStatus.text = formatSpeed + "km/h"
                } else if (speed >= 120 && speed < 350) {// 火车：120-350km/h
                    binding.tvStatus.setCompoundDrawableRes(Gravity.START, R.drawable.ic_user_speed_train)
                    binding.tvStatus.text = formatSpeed + "km/h"
                } else {
                    binding.tvStatus.setCompoundDrawableRes(Gravity.START, R.drawable.ic_user_speed_plane)
                    binding.tvStatus.text = formatSpeed + "km/h"
                }
                // Each shown speed restarts the refresh timer, so an unchanged marker is revisited
                // after three minutes.
                scheduleRefresh()
            }
        }
    }

    fun captureBitmap(): Bitmap {
        try {
            // The state layout is left out of the snapshot; finally shows it again even if drawing
            // throws.
            binding.stateLayout.setGone()
            return ViewBitmapUtils.measureAndDrawToBitmap(this)
        } finally {
            binding.stateLayout.show()
        }
    }

    fun setOnTriggerRefreshListener(listener: OnTriggerRefreshListener) {
        this.triggerListener = listener
    }

    fun updateStatus(location: FriendLocation) {
        // Shown first because the branches below may hide it again.
        binding.tvStatus.isVisible = true
        when (location.type) {
            2 -> {
                // arrivalTime is in seconds, converted to milliseconds.
                stayStartMills = location.arrivalTime * 1000
                showStayDuration()
            }

            4 -> {// 停留
                // Keeps the start time from an earlier type 2 update.
                showStayDuration()
            }

            else -> {// 移动
                // 清除停留的标记
                stayStartMills = 0
                setMove(location)
            }
        }
    }

    companion object {
        // 3分钟
        private const val SHARE_DELAY_MILLS: Long = 3 * 60 * 1000
    }
}
