/*
 * Renders the home card that reports phone usage for the current friend. It observes HomeManager's
 * homeData LiveData and the sticky "wx_pay_success" channel. Each emission updates the permission
 * flags and calls refreshView, which chooses between a loading state, a VIP image, a privacy
 * prompt and the usage figures. Clicks on the notice texts call ChatAuthManager.check and toast
 * the result. HomeStatusListener callbacks change the same flags and re-render, and the nested
 * adapter lists up to ten apps horizontally.
 */
package com.solnevik.watcher.view.home

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.click
import com.mc.fastkit.ext.findActivity
import com.mc.fastkit.ext.getFragmentActivity
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.visible
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.AppUse
import com.solnevik.watcher.bean.PhoneUseCard
import com.solnevik.watcher.bean.SensBean
import com.solnevik.watcher.bean.UpdatePermissionBean
import com.solnevik.watcher.databinding.ItemHomeUsageBinding
import com.solnevik.watcher.databinding.ViewHomeUsageBinding
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.vip.VipActivity
import com.solnevik.watcher.utils.CacheUtils
import app.change.TimeFormatter
import com.solnevik.watcher.utils.EventTracker
import com.solnevik.watcher.web.CommonWebActivity
import com.solnevik.watcher.widget.HomeManager
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.im.ChatAuthManager

class HomeUsageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), HomeStatusListener {
    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child and needs
     * no addView.
     */
    private val binding: ViewHomeUsageBinding =
        ViewHomeUsageBinding.inflate(LayoutInflater.from(context), this, true)


    /** 数据是否已加载完成 */
    private var dataLoaded: Boolean = false

    /** 系统应用使用信息开关是否开启 */
    private var sysAppUsePermitted: Boolean = false

    /** 手机使用信息开关是否开启 */
    private var sensPhonePermitted: Boolean = false
    /**
     * Resolved on first use, which happens in init through observeData; findActivity()!! throws
     * unless the view's context leads to an activity, and the cast then requires a
     * FragmentActivity.
     */
    private val activityLazy = lazy {
        context.findActivity()!!.getFragmentActivity() as FragmentActivity
    }
    private val activity get() = activityLazy.value

    /**
     * The same list instance is handed to UsageAppAdapter, so clearing and refilling it and then
     * notifying the adapter is enough to update the list.
     */
    private val appListLazy = lazy { arrayListOf<AppUse>() }

    private val appList get() = appListLazy.value

    private var appAdapter: UsageAppAdapter? = null
    /**
     * observeData runs before refreshView; dataLoaded is still false unless an observer has
     * already fired, so the first render normally shows the loading state.
     */
    init {
        // 监听数据变化
        observeData()
        refreshView()

        // 点击数据异常提示，发送授权请求
        binding.tvNotifyDataError.click {
            // Only reacts while the system app-use switch is off; once it is on, the click does
            // nothing.
            if (!sysAppUsePermitted) {
                if (ChatAuthManager.instance.check("chatAuth",
                        9
                    )
                ) {
                    showToast(R.string.send_success)
                } else {
                    showToast(R.string.send_failed)
                }
            }
        }
        // The VIP image is shown only by showVipCard and showVipCardAndroid, so this click is only
        // reachable in the not-logged-in branch.
        binding.ivVip.click {
            EventTracker.track("首页-手机使用报告卡片", isVip = true)
            VipActivity.launch(context, 4)
        }

        // 点击通知开启，发送授权请求
        binding.tvNotifyEnable.click {
            // Same pattern as the data-error notice, but gated on the phone-use switch and passing
            // a different code to check.
            if (!sensPhonePermitted) {
                if (ChatAuthManager.instance.check("chatAuth",
                        3
                    )
                ) {
                    showToast(R.string.send_success)
                } else {
                    showToast(R.string.send_failed)
                }
            }
        }

        // 点击数据跳转详情页或添加好友页面
        binding.contentLayout.click {
            openReportPage()
        }
    }

    private fun observeData() {
        // Observers are bound to the activity's lifecycle, so updates arrive only while the
        // activity is active.
        HomeManager.instance.homeData.observe(activity) {
            dataLoaded = true
            // Comparing with true maps a null field to false.
            sysAppUsePermitted = it.friendPermission.sysAppUse == true
            sensPhonePermitted = it.friendPermission.sensPhoneUse == true
            refreshView()
        }

        // Payment success carries no state of its own; refreshView re-reads login and friend state
        // from CacheUtils.
        LiveDataBus.stickyChannel("wx_pay_success").observe(activity) {
            refreshView()
        }
    }

    /**
     * 刷新视图
     *
     * 渲染核心逻辑
     *
     * 此方法根据数据加载状态和权限状态，决定显示加载中、VIP升级广告或使用数据详情
     */
    @Synchronized
    private fun refreshView() {
        // Reads the current LiveData value rather than a passed-in one, so any caller, including
        // the payment and permission callbacks, renders the latest data.
        val homeData = HomeManager.instance.homeData.value
        // Any brand other than exactly "Apple" counts as Android, including a null homeData or
        // brand.
        val isAndroid = homeData?.phoneInfoCard?.brand != "Apple"

        // Checks run in order. For example, with data loaded, not logged in and friendId 0, the
        // Android VIP image is shown whatever the brand.
        when {
            !dataLoaded -> showLoading()
            !CacheUtils.isLoggedIn() -> {
                if (CacheUtils.friendId == 0L) showVipCardAndroid()
                else showVipCard(isAndroid)
            }

            else -> {
                binding.contentLayout.visible()
                binding.ivVip.gone()
                binding.ivLoading.gone()

                // With the phone-use switch off, only the privacy prompt is shown and no usage
                // figures are filled in.
                if (sensPhonePermitted) {
                    binding.reportLayout.visible()
                    binding.privacyLayout.gone()
                    val useData = homeData?.phoneUseCard
                    if (useData == null) {
                        showEmptyUsage(isAndroid)
                    } else {
                        showUsageData(useData, isAndroid)
                    }
                } else {
                    binding.reportLayout.gone()
                    binding.privacyLayout.visible()
                }
            }
        }
    }

    /**
     * 显示加载状态，隐藏箭头
     *
     */
    private fun showLoading() {
        // Hiding the arrow also disables openReportPage, which uses the arrow's visibility as its
        // gate.
        binding.ivArrowRight.gone()
        binding.ivVip.gone()
        binding.contentLayout.visible()
        binding.reportLayout.gone()
        binding.privacyLayout.gone()
        binding.ivLoading.visible()
    }

    /**
     * 打开详情页

     */
    fun openReportPage() {
        // The arrow becomes visible only in showEmptyUsage and showUsageData, so clicks during
        // loading or on the VIP card are ignored.
        if (binding.ivArrowRight.visibility == View.VISIBLE) {
            EventTracker.track("首页-手机使用报告卡片", isVip = false)

            // 如果没有好友，跳转到添加好友页面
            if (CacheUtils.friendId == 0L) {
                // A friendId of 0 sends the user to add a friend instead of opening the report.
                AddFriendActivity.start(context, 2)
            } else {
                CommonWebActivity.launcher.open(context)
            }
        }
    }

    /**
     * 未添加好友时显示 Android 版付费广告信息
     */
    fun showVipCardAndroid() {
        // Renders the same result as showVipCard(true).
        binding.contentLayout.gone()
        binding.ivVip.visible()
        binding.ivLoading.gone()
        binding.ivVip.setImageResource(R.drawable.img_home_usage_card_vip_android)
    }

    /**
     * 显示空使用数据
     *
     * 用于没有手机使用数据时
     */
    fun showEmptyUsage(isAndroid: Boolean) {
        binding.ivArrowRight.visible()
        binding.divider.gone()
        binding.recyclerView.gone()
        // All figures are reset to zero so stale values from an earlier friend are not left on
        // screen.
        binding.tvUseTime.text = context.getString(R.string.format_minute, 0)
        binding.tvUseCount.text = context.getString(R.string.format_times, 0)
        binding.tvFirstUse.text = "--:--"
        binding.tvContinuousUse.text = TimeFormatter.formatDuration(0L)
        binding.usageView.setProgress(0f)

        // The data-error notice appears only for Android devices whose system app-use switch is
        // off.
        binding.dataErrorLayout.isVisible = isAndroid && !sysAppUsePermitted
    }

    /**
     * 显示付费广告信息
     *
     */
    fun showVipCard(isAndroid: Boolean) {
        binding.contentLayout.gone()
        binding.ivVip.visible()
        binding.ivLoading.gone()
        if (isAndroid) {
            binding.ivVip.setImageResource(R.drawable.img_home_usage_card_vip_android)
        } else {
            binding.ivVip.setImageResource(R.drawable.img_home_usage_card_vip_ios)
        }
    }

    /**
     * 显示使用数据
     *
     * @param useData 手机使用数据对象
     */
    fun showUsageData(useData: PhoneUseCard, isAndroid: Boolean) {
        binding.ivArrowRight.visible()

        // totalTime is in seconds and is divided by the seconds in a day. For example, 21600 gives
        // 0.25, and values above 86400 give more than 1.
        val progress = useData.totalTime / 86400f
        binding.usageView.setProgress(progress)

        binding.tvUseTime.text = TimeFormatter.formatDuration(useData.totalTime * 1000L)
        binding.tvUseCount.text = context.getString(R.string.format_times, useData.totalNum)
        // firstTime is a seconds timestamp, multiplied by 1000 to get milliseconds.
        binding.tvFirstUse.text = TimeFormatter.formatChatTime(useData.firstTime * 1000L)
        binding.tvContinuousUse.text = TimeFormatter.formatDuration(useData.maxContinuousTime * 1000L)

        val apps = useData.appUseList
        if (!apps.isNullOrEmpty()) {
            binding.divider.visible()
            binding.recyclerView.visible()
            appList.clear()
            // Caps the list at ten entries; a list of 15 keeps only the first 10.
            if (apps.size > 10) {
                appList.addAll(apps.subList(0, 10))
            } else {
                appList.addAll(apps)
            }
            // The adapter and layout manager are set up once; later calls only notify the adapter
            // because it shares appList.
            if (appAdapter == null) {
                appAdapter = UsageAppAdapter(appList)
                appAdapter?.setOnItemClickListener { _, _, _ ->
                    openReportPage()
                }
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.recyclerView.adapter = appAdapter
            } else {
                appAdapter!!.notifyDataSetChanged()
            }

            // 没有好友时拦截列表的触摸事件
            if (CacheUtils.friendId == 0L) {
                // Returning true consumes every touch, so with no friend the list can neither
                // scroll nor fire item clicks.
                binding.recyclerView.setOnTouchListener { _, _ -> true }
            } else {
                binding.recyclerView.setOnTouchListener(null)
            }
        } else {
            binding.divider.gone()
            binding.recyclerView.gone()
        }

        // The error notice is never shown for non-Android brands.
        if (isAndroid) {
            binding.dataErrorLayout.isVisible = !sysAppUsePermitted
        } else {
            binding.dataErrorLayout.gone()
        }


    }

    /**
     * 回调：更新权限开关
     *
     * @param bean 权限开关状态信息
     */
    override fun onPermissionUpdated(bean: UpdatePermissionBean) {
        // Each non-null field updates its flag and re-renders; when both are set, refreshView runs
        // twice.
        if (bean.sysAppUse != null) {
            sysAppUsePermitted = bean.sysAppUse == true
            refreshView()
        }


        if (bean.sensPhoneUse != null) {
            sensPhonePermitted = bean.sensPhoneUse == true
            refreshView()
        }
    }

    /**
     * Clears all state so the card shows loading until homeData emits for the new friend.
     */
    override fun onFriendChanged(friendId: Long) {
        appList.clear()
        dataLoaded = false
        sysAppUsePermitted = false
        sensPhonePermitted = false
        refreshView()
    }

    /**
     * Only defers to the interface's default behaviour.
     */
    override fun onSensChanged(bean: SensBean) {
        super.onSensChanged(bean)
    }

    /**
     * Binds AppUse items to item_home_usage; position 0 is rendered differently from the rest.
     */
    class UsageAppAdapter(data: List<AppUse>) :
        BaseQuickAdapter<AppUse, QuickViewHolder>(data) {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int,
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_home_usage, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AppUse?) {
            // Null items leave the recycled row unchanged.
            item ?: return
            val binding = ItemHomeUsageBinding.bind(holder.itemView)
            with(ImageLoader) {
                binding.ivImage.load(item.icon)
            }
            binding.tvName.text = item.appName
            // The first row shows the recent_used label in a fixed accent colour. Other rows show
            // the app's duration, converted from seconds to milliseconds.
            if (position == 0) {
                binding.tvTime.setTextColor(Color.parseColor("#2AC2CB"))
                binding.tvTime.setText(R.string.recent_used)
            } else {
                binding.tvTime.setTextColor(context.getColor(com.solnevik.common.R.color.appSecondary))
                binding.tvTime.text = TimeFormatter.formatDuration(item.duration * 1000)
            }
        }
    }
}
