/*
 * Shows a friend's app-usage summary card. While attached, the view observes the shared home data,
 * copies its permission flags into fields and redraws through refreshViews. refreshViews shows one
 * of five states: loading, VIP prompt, no-privacy, no-data or content. Click handlers either open
 * a friend or report page or send a permission reminder, and the reminder type depends on the
 * client platform and the stored flags. The host calls init to wire the clicks, refresh to redraw
 * and onUserReset to return to the loading state.
 */
package com.solnevik.watcher.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.change.TimeFormatter
import com.hyphenate.easeui.annotation.PermissionAlarmType
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.toast
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.databinding.ViewCardAppUsageBinding
import com.solnevik.watcher.ext.getMajorOsVersion
import com.solnevik.watcher.ext.isIosClient
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.SharedCounter
import com.solnevik.watcher.web.CommonWebActivity
import com.solnevik.watcher.widget.im.HxImHelper

class CardAppUsageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TrackCardCallbacks {
    /**
     * Gates refreshViews: while false, only the loading image shows. It becomes true on the first
     * home-data delivery and false again on reset.
     */
    var dataLoaded = false
    /**
     * On non-iOS clients, false shows the data-error banner and lets tvNotifyDataError send a
     * reminder.
     */
    var sysAppUsePermitted = false
    /**
     * While false, the content stays hidden behind noPrivacyLayout and tvNotifyEnable sends
     * reminders.
     */
    var sensAppUsePermitted = false
    var iosPermissionState = 0 // 0:暂无权限 1:已授权，未关联第三方  >1:已授权且已关联第三方

    private val binding = ViewCardAppUsageBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The non-null assertion throws if the context has no activity. It is first resolved in
     * onAttachedToWindow, where it becomes the LiveData lifecycle owner.
     */
    private val activity: FragmentActivity by lazy { context.getActivity()!!.cast() }

    override fun init() {
        // ivVip and noPrivacyLayout forward to contentLayout's handler, so all three share the
        // same mainUser branch.
        binding.ivVip.setDebouncedClick {
            binding.contentLayout.callOnClick()
        }
        binding.contentLayout.setDebouncedClick {
            // When mainUser is 0L, opens AddFriendActivity with 3. Otherwise it bumps
            // SharedCounter.firstValue before opening the usage report.
            if (CacheUtils.mainUser == 0L) {
                AddFriendActivity.start(context, 3)
            } else {
                SharedCounter.firstValue = SharedCounter.firstValue + 1
                CommonWebActivity.openAppUsingReport(context, from = "守护Tab")
            }
        }
        binding.noPrivacyLayout.setDebouncedClick {
            binding.contentLayout.callOnClick()
        }
        binding.tvNotifyEnable.setDebouncedClick {
            if (!sensAppUsePermitted) {
                requestPermissionAlarm(10)
            }
        }
        // An iOS client sends type 11 when iosPermissionState is 0 and type 12 otherwise. Other
        // clients send type 9 only while sysAppUsePermitted is false.
        binding.tvNotifyDataError.setDebouncedClick {
            val homeData = HomeManager.instance.homeDataLiveData.value
            if (homeData?.relationInfo.isIosClient()) {
                if (iosPermissionState == 0) {
                    requestPermissionAlarm(11)
                } else {
                    requestPermissionAlarm(12)
                }
            } else {
                if (!sysAppUsePermitted) {
                    requestPermissionAlarm(9)
                }
            }
        }
        refreshViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The activity is the lifecycle owner, so delivery pauses when it is inactive. LiveData
        // delivers the current value on activation, so a reattached card fills in from the latest
        // data.
        HomeManager.instance.homeDataLiveData.observe(activity, ::onHomeDataChanged)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        HomeManager.instance.homeDataLiveData.removeObserver(::onHomeDataChanged)
    }

    /**
     * Clears every flag to its default so the card shows the loading state until the next
     * home-data delivery.
     */
    override fun onUserReset(userId: Long) {
        dataLoaded = false
        sysAppUsePermitted = false
        sensAppUsePermitted = false
        iosPermissionState = 0
        refreshViews()
    }

    override fun refresh() {
        refreshViews()
    }

    private fun onHomeDataChanged(data: HomeData) {
        dataLoaded = true
        // Comparing with true maps null to false. A null sysIAppUse becomes 0, the no-permission
        // state.
        sysAppUsePermitted = data.friendPermission.sysAppUse == true
        sensAppUsePermitted = data.friendPermission.sensAppUse == true
        iosPermissionState = data.friendPermission.sysIAppUse ?: 0
        refreshViews()
    }

    /**
     * The checks run in order and each earlier one returns early: not loaded, then VIP prompt,
     * then no sensitive permission, then old iOS version, then content.
     */
    private fun refreshViews() {
        if (!dataLoaded) {
            ImageLoader.load(binding.ivLoading, R.drawable.img_card_app_usage_loading)
            binding.ivLoading.show()
            binding.ivVip.setGone()
            binding.contentLayout.setGone()
            binding.noDataLayout.setGone()
            binding.noPrivacyLayout.setGone()
            return
        }
        // The VIP prompt needs both a non-VIP user and a nonzero mainUser. With mainUser 0L the
        // card goes on to the later checks.
        if (!CacheUtils.isVip2 && CacheUtils.mainUser != 0L) {
            ImageLoader.load(binding.ivVip, R.drawable.img_vip_card_app_usage)
            binding.ivVip.show()
            binding.ivLoading.setGone()
            binding.contentLayout.setGone()
            binding.noDataLayout.setGone()
            binding.noPrivacyLayout.setGone()
            return
        }
        binding.ivVip.setGone()
        if (!sensAppUsePermitted) {
            binding.ivLoading.setGone()
            binding.contentLayout.setGone()
            binding.noDataLayout.setGone()
            binding.noPrivacyLayout.show()
            return
        }

        // Reads the LiveData value rather than a parameter, so refresh() and init() render the
        // newest data too.
        val homeData = HomeManager.instance.homeDataLiveData.value
        val isIosClient = homeData?.relationInfo.isIosClient()

        if (CacheUtils.mainUser != 0L && isIosClient && homeData?.relationInfo.getMajorOsVersion() < 16) {
            // iOS 系统版本低于 16 时显示无数据
            binding.ivLoading.setGone()
            binding.contentLayout.setGone()
            binding.noDataLayout.show()
            binding.noPrivacyLayout.setGone()
            return
        }

        binding.ivLoading.setGone()
        binding.contentLayout.show()
        binding.noDataLayout.setGone()
        binding.noPrivacyLayout.setGone()

        val appUseCard = homeData?.appUseCard
        val todayUse = appUseCard?.useToday ?: 0
        val yesterdayUse = appUseCard?.usedYesterday ?: 0
        // Converts seconds to milliseconds for TimeFormatter, for example 90 becomes 90000.
        val todayMillSecond = todayUse * 1000L
        val yesterdayMillSecond = yesterdayUse * 1000L

        if (isIosClient && CacheUtils.mainUser != 0L) {
            // 1..<30 covers 1 to 29 seconds. Zero goes to the formatter, and an empty result falls
            // back to format_minute with "0".
            if (todayUse in 1..<30) {
                binding.tvTodayUse.setText(com.hyphenate.easeui.R.string.less_than_1m)
            } else {
                val todayTime: CharSequence = TimeFormatter.formatDuration(todayMillSecond)
                binding.tvTodayUse.text = todayTime.ifEmpty {
                    context.getString(
                        com.solnevik.common.R.string.format_minute,
                        "0"
                    )
                }
            }
            if (yesterdayUse in 1..<30) {
                binding.tvYesterdayUse.setText(com.hyphenate.easeui.R.string.less_than_1m)
            } else {
                val yesterdayTime: CharSequence = TimeFormatter.formatDuration(yesterdayMillSecond)
                binding.tvYesterdayUse.text = yesterdayTime.ifEmpty {
                    context.getString(
                        com.solnevik.common.R.string.format_minute,
                        "0"
                    )
                }
            }
        } else {
            // Non-iOS clients, and views with mainUser 0L, show the raw counts unformatted.
            binding.tvTodayUse.text = "$todayUse"
            binding.tvYesterdayUse.text = "$yesterdayUse"
        }

        // The bar shows today as a percentage of yesterday: today 45 and yesterday 90 give 50. A
        // zero yesterday with some use today gives a full 100.
        if (todayUse <= 0) {
            binding.pbUsage.progress = 0
        } else if (yesterdayUse <= 0) {
            binding.pbUsage.progress = 100
        } else {
            binding.pbUsage.progress = (todayUse * 100) / yesterdayUse
        }

        val usageStatistics = appUseCard?.usageStatistics
        // Hidden for iOS clients or an empty list. Otherwise each entry fills one of three slots
        // by statisticsType, other types are ignored, and a later entry of the same type
        // overwrites an earlier one.
        if (usageStatistics == null || usageStatistics.isEmpty() || isIosClient) {
            binding.appLayout.setGone()
        } else {
            usageStatistics.forEach { usageStatisticsBean ->
                binding.appLayout.show()
                when (usageStatisticsBean.statisticsType) {
                    1 -> {
                        // 最新使用
                        ImageLoader.load(binding.newUse.ivImage, usageStatisticsBean.icon)
                        // lastUseTime is in seconds and is scaled to milliseconds for
                        // formatChatTime.
                        binding.newUse.tvContent.text = TimeFormatter.formatChatTime(usageStatisticsBean.lastUseTime * 1000)
                        binding.newUse.tvDest.setText(R.string.latest_use)
                    }

                    2 -> {
                        // 最长时间
                        ImageLoader.load(binding.timeMax.ivImage, usageStatisticsBean.icon)
                        // Same under-30-second rule as the daily totals, but formatted with
                        // formatElapsed, and an empty result falls back to format_minute2 with 0.
                        if (usageStatisticsBean.duration in 1L..<30L) {
                            binding.timeMax.tvContent.setText(com.hyphenate.easeui.R.string.less_than_1m)
                        } else {
                            val durationText: CharSequence = TimeFormatter.formatElapsed(usageStatisticsBean.duration * 1000)
                            binding.timeMax.tvContent.text = durationText.ifEmpty { context.getString(com.solnevik.common.R.string.format_minute2, 0) }
                        }
                        binding.timeMax.tvDest.setText(R.string.longest_time)
                    }

                    3 -> {
                        // 最多次数
                        ImageLoader.load(binding.countMax.ivImage, usageStatisticsBean.icon)
                        binding.countMax.tvContent.text =
                            context.getString(R.string.format_times, "${usageStatisticsBean.count}")
                        binding.countMax.tvDest.setText(R.string.most_times)
                    }
                }
            }
        }


        // The banner only appears when mainUser is nonzero. On iOS, states 0 and 1 show it with a
        // state-specific title, so a state of 2 hides it.
        if (CacheUtils.mainUser != 0L) {
            if (isIosClient) {
                binding.dataErrorLayout.isVisible = iosPermissionState <= 1
                binding.tvDataErrorTitle.setText(
                    if (iosPermissionState == 0) R.string.tip_disable_usage_permission_ios else R.string.tip_unbind_usage_app_ios
                )
            } else {
                binding.dataErrorLayout.isVisible = !sysAppUsePermitted
                binding.tvDataErrorTitle.setText(R.string.tip_disable_usage_permission)
            }
        } else {
            binding.dataErrorLayout.setGone()
        }
    }

    /**
     * 请求权限提醒
     */
    private fun requestPermissionAlarm(@PermissionAlarmType alarmType: Int) {
        // The boolean from canSendChatAuth only chooses the toast text, and nothing is retried.
        val success = HxImHelper.instance.canSendChatAuth(alarmType)
        toast(if (success) R.string.send_success else R.string.send_failed)
    }
}
