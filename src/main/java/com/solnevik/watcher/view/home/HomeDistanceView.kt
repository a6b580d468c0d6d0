/*
 * Shows a home-screen card with the distance between the user and a friend, or a placeholder, a
 * permission prompt or a privacy notice when that distance can't be shown. LiveData observers and
 * HomeStatusListener callbacks write into the shared fields (dataLoaded, the two permission flags,
 * both locations and relation), and each then calls updateState, which picks exactly one show*
 * method to redraw the card. showDistance may start a one-second Handler loop that refreshes the
 * together time, and every other state, a friend change and detaching from the window stop it
 * through cancelTimer.
 */
package com.solnevik.watcher.view.home

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.baidu.mapapi.utils.DistanceUtil
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.click
import com.mc.fastkit.ext.findActivity
import com.mc.fastkit.ext.formatDate
import com.mc.fastkit.ext.hide
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.toDate
import com.mc.fastkit.ext.toast
import com.mc.fastkit.utils.DateUtils
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendLocation
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.bean.SensBean
import com.solnevik.watcher.bean.UpdatePermissionBean
import com.solnevik.watcher.databinding.ViewHomeDistanceBinding
import com.solnevik.watcher.pages.permission.RequestPermissionActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.CoordinateConverter
import app.change.TimeFormatter
import com.solnevik.watcher.utils.PermissionChecker
import com.solnevik.watcher.widget.HomeManager
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.LocationStore
import com.solnevik.watcher.widget.im.ChatAuthManager
import com.solnevik.watcher.widget.im.ChatLocationRepository

import java.util.Date

/**
 * Description:首页距离卡片
 */
class HomeDistanceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), HomeStatusListener {

    /**
     * Resolved on first use, which is the observeData call in init; the !! throws if the view's
     * context is not backed by an activity, and cast expects a FragmentActivity.
     */
    private val activity: FragmentActivity by lazy {
        context.findActivity()!!.cast<FragmentActivity>()
    }

    /**
     * attachToRoot is true, so the inflated layout becomes this FrameLayout's child and no addView
     * call is needed.
     */
    private val binding: ViewHomeDistanceBinding = ViewHomeDistanceBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Stays false until the first HomeData arrives, and every state but the placeholder waits on
     * it.
     */
    private var dataLoaded = false // 首页数据是否已加载
    private var sysLocationEnabled = false // 对方是否开启系统位置
    private var sensLocationEnabled = false // 对方是否允许访问敏感位置
    private var myLocation: Location? = null // 我的位置
    private var friendLocation: FriendLocation? = null // 好友位置
    private var relation: Int = 0 // 1=情侣 2=普通朋友 3=亲人 其他=其他关系
    private var timerRunning = false // 计时器是否运行
    private var handler: Handler? = null // 用于更新计时器

    /**
     * The observers must be registered before the first updateState; that first call always shows
     * the placeholder because dataLoaded is still false.
     */
    init {
        observeData()
        updateState()

        // 去设置权限
        binding.tvSetup.click {
            RequestPermissionActivity.start(context, 0, "首页提示")
        }
        // 请求对方开启权限
        binding.tvNotifyEnable.click {
            // A request goes out only for the first missing permission, sensitive access before
            // system location, mirroring the order updateState checks them in.
            if (!sensLocationEnabled) { // 对方未允许访问敏感位置
                // 发送消息给其他人授权
                if (ChatAuthManager.getInstance().sendAuthRequest("chatAuth", 1)) {
                    toast(R.string.send_success)
                } else {
                    toast(R.string.send_failed)
                }
            } else if (!sysLocationEnabled) { // 对方未开启系统位置
                if (ChatAuthManager.getInstance().sendAuthRequest("chatAuth", 7)) {
                    toast(R.string.send_success)
                } else {
                    toast(R.string.send_failed)
                }
            }
        }
    }

    /**
     * All observers are bound to the activity's lifecycle, not the view's, so they keep firing
     * after the view is detached until the activity is destroyed.
     */
    private fun observeData() {
        // 我的位置
        LocationStore.getInstance().getLocationData().observe(activity) {
            myLocation = it
            updateState()
        }
        // 好友数据
        HomeManager.getInstance().getHomeData().observe(activity) {
            dataLoaded = true
            relation = it.relationInfo.relation
            sysLocationEnabled = it.friendPermission.sysLocation == true
            sensLocationEnabled = it.friendPermission.sensLocation == true
            // The friend's point is converted to BD09 and stored in lat09/lng09, so the Baidu
            // DistanceUtil call in showDistance is given coordinates in the same system.
            it.friendLocation?.apply {
                val latLng = CoordinateConverter.toBd09(latLng)
                lat09 = latLng.latitude
                lng09 = latLng.longitude
            }
            friendLocation = it.friendLocation
            updateState()
        }
        // 系统权限
        LiveDataBus.getChannel("sys_permission_changed").observe(activity) {
            // Only the value 0 on this channel triggers a redraw; other values are ignored.
            if (it == 0) {
                updateState()
            }
        }
        // 好友的位置
        ChatLocationRepository.getInstance()
            .getLocationData().observe(activity) {
                // A location from the chat repository creates the friend entry only when HomeData
                // has not supplied one; otherwise it only updates the address of the existing
                // entry.
                if (friendLocation == null) {
                    friendLocation = FriendLocation(it.lat, it.lng)
                }
                friendLocation!!.address = it.address
                updateState()
            }
    }

    /**
     * The checks run in a fixed priority: data loaded, our own location permission, the friend's
     * sensitive-location consent, the friend's system location, and finally both positions. The
     * first failing check decides the card and returns, so for example a missing own permission
     * hides the friend's privacy state.
     */
    private fun updateState() {
        if (!dataLoaded) { // 首页数据未加载
            showPlaceholder()
            return
        }
        val permissionChecker = PermissionChecker
        if (!permissionChecker.hasLocationPermission()) { // 我方未授权
            showPermissionRequest()
            return
        }
        if (!sensLocationEnabled) { // 对方未允许访问敏感位置
            showPrivacyState(true)
            return
        }
        if (!sysLocationEnabled) { // 对方未开启系统位置
            showPrivacyState(false)
            return
        }
        if (friendLocation == null
            || friendLocation?.isValid() != true
            || myLocation == null
        ) {
            showPlaceholder()
        } else {
            showDistance()
        }
    }

    // 加载中状态
    private fun showPlaceholder() {
        cancelTimer()
        binding.tvTitle.setText(R.string.we_distance)
        binding.tvDistance.text = "**km"
        binding.tvContent.hide()
        binding.ivImage.hide()
        binding.tvSetup.hide()
        binding.tvNotifyEnable.hide()
        binding.ivLoading.show()
    }

    /**
     * A null field in the update means "unchanged"; when both fields are set the card is redrawn
     * twice, once after each flag changes.
     */
    override fun onPermissionUpdated(bean: UpdatePermissionBean) {
        if (bean.sysLocation != null) {
            sysLocationEnabled = bean.sysLocation == true
            updateState()
        }
        if (bean.sensLocation != null) {
            sensLocationEnabled = bean.sensLocation == true
            updateState()
        }
    }

    /**
     * Clears everything tied to the old friend except myLocation; the card is not redrawn here and
     * changes on the next updateState call.
     */
    override fun onFriendChanged(friendId: Long) {
        cancelTimer()
        dataLoaded = false
        sysLocationEnabled = false
        sensLocationEnabled = false
        friendLocation = null
        relation = 0
    }

    override fun onSensChanged(bean: SensBean) {
        super.onSensChanged(bean)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTimer()
    }

    /**
     * 取消计时任务
     */
    private fun cancelTimer() {
        // Removing with a null token drops every pending callback on this handler, and clearing
        // the reference makes the next startTimer build a fresh one.
        timerRunning = false
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    // 格式化时间
    private fun formatMeetTime(mills: Long): String {
        val date = mills.toDate()
        // When DateUtils.checkDates(date, now) returns true the year is included in the text;
        // otherwise it is left out.
        return if (DateUtils.checkDates(date, Date())) {
            date.formatDate("yyyy-MM-dd HH:mm")
        } else {
            date.formatDate("MM-dd HH:mm")
        }
    }

    /**
     * isSensLocation selects which of the friend's two missing permissions the message names; the
     * same button then sends the matching request from init.
     */
    private fun showPrivacyState(isSensLocation: Boolean) {
        cancelTimer()
        binding.tvDistance.text = "**km"
        binding.tvTitle.text = context.getString(R.string.we_distance)
        if (isSensLocation) {
            binding.tvContent.text = context.getString(R.string.no_permission_to_view_our_distance)
        } else {
            binding.tvContent.text = context.getString(R.string.ta_disable_location_always)
        }
        binding.ivLoading.hide()
        binding.tvContent.show()
        binding.ivImage.hide()
        // 开启
        binding.tvNotifyEnable.show()
        binding.tvSetup.hide()
    }

    // 未授权状态
    private fun showPermissionRequest() {
        cancelTimer()
        binding.tvDistance.text = "**km"
        binding.tvTitle.text = context.getString(R.string.we_distance)
        binding.tvContent.text =
            context.getString(R.string.enable_location_permission_to_view_distance)
        binding.ivLoading.hide()
        binding.tvContent.show()
        binding.ivImage.hide()

        binding.tvNotifyEnable.hide()
        // 设置
        binding.tvSetup.show()
    }

    private fun showDistance() {
        binding.ivLoading.hide()
        binding.tvContent.show()
        binding.ivImage.show()
        // 设置
        binding.tvSetup.hide()
        // 隐私访问
        binding.tvNotifyEnable.hide()

        // ------ relation用于处理关系标签 -------
        binding.ivImage.setImageResource(
            when (relation) {
                1 -> R.drawable.img_home_distance_relationship_couple
                2 -> R.drawable.img_home_distance_relationship_friend
                3 -> R.drawable.img_home_distance_relationship_relative
                else -> R.drawable.img_home_distance_relationship_other
            }
        )


        // 计算距离
        val myLatLng = myLocation!!.latLng09
        val friendLatLng = friendLocation!!.latLng09
        val distance = DistanceUtil.getDistance(myLatLng, friendLatLng)
        // Distances come in metres; for example 1500 gives "1.5km", 350 gives "350.0m" and 120
        // gives "<200m" in the else branch below.
        if (distance <= 50) {
            // 小于50米，显示在一起
            binding.tvDistance.text = "<200m"
            binding.tvTitle.text = context.getString(R.string.we_distance)
            if (friendLocation!!.lastMeetingTime > 0) {
                // lastMeetingTime is in seconds, so the difference is in seconds and is multiplied
                // by 1000 for formatDuration; a meeting that began 90 seconds ago gives 90, then
                // 90000 ms.
                val time = System.currentTimeMillis() / 1000 - friendLocation!!.lastMeetingTime
                binding.tvContent.text =
                    context.getString(
                        R.string.format_together_time,
                        TimeFormatter.formatDuration(time * 1000)
                    )
                // When CacheUtils returns 0 the together time just set is replaced by the last
                // meeting end time and no timer starts.
                if (CacheUtils.getTogetherTime() == 0L) {
                    binding.tvContent.text = context.getString(
                        R.string.format_last_meet_time,
                        formatMeetTime(friendLocation!!.endMeetingTime * 1000)
                    )
                } else if (!timerRunning) { // 开始计时
                    timerRunning = true
                    startTimer()
                }
            } else {
                binding.tvContent.text = context.getString(R.string.no_last_meet_time)
            }
        } else {
            // 取消计时
            cancelTimer()
            binding.tvTitle.text = context.getString(R.string.we_distance)

            if (distance < 200) {
                binding.tvDistance.text = "<200m"
            } else {
                binding.tvDistance.text = if (distance >= 1000) {
                    String.format("%.1fkm", distance / 1000f)
                } else {
                    String.format("%.1fm", distance / 1f)
                }
            }
            if (friendLocation!!.endMeetingTime == 0L) {
                binding.tvContent.text = context.getString(R.string.no_last_meet_time)
            } else {
                binding.tvContent.text = context.getString(
                    R.string.format_last_meet_time,
                    formatMeetTime(friendLocation!!.endMeetingTime * 1000)
                )
            }
        }
    }

    /**
     * Each run posts itself again one second later, so the loop continues until cancelTimer
     * removes the pending callback; all posts run on the main thread.
     */
    private fun startTimer() {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        handler?.postDelayed({
            binding.tvContent.text = context.getString(
                R.string.format_together_time,
                TimeFormatter.formatDuration(System.currentTimeMillis() - friendLocation!!.lastMeetingTime * 1000)
            )
            startTimer()
        }, 1_000)
    }
}
