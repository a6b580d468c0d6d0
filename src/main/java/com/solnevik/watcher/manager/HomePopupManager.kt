/*
 * Manages the home screen's promotion banners and pop-up data for a fragment. Construction wires
 * up page-change exposure reporting, a delayed refetch after a tab reselect in activity mode, and
 * an app-wide activity callback. All of these are unregistered once the fragment's lifecycle state
 * reaches DESTROYED. Pop-list data is fetched into a cached field, and a pending pop is reported
 * as shown after the VIP purchase page is destroyed. The inner adapter fills the VIP retain banner
 * with a price, a unit, flipping tips and a countdown, all of which run inside one cancellable
 * job.
 */
package com.solnevik.watcher.manager

import app.change.EventReporter
import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.formatRoundedByFlag
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setPaddingBottom
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.spToPxRound2
import com.mc.fastkit.ext.toPlainString2
import com.mc.fastkit.log.LogUtils
import com.solnevik.common.bean.Pop
import com.solnevik.common.bean.PopListBean
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.vip.Product
import com.solnevik.watcher.bean.vip.VipData
import com.solnevik.watcher.databinding.FragmentHomeBinding
import com.solnevik.watcher.databinding.LayoutPromotionVipRetainBinding
import com.solnevik.watcher.ext.apiCall
import com.solnevik.watcher.ext.apiCall2
import com.solnevik.watcher.helper.ConfigureHelper
import com.solnevik.watcher.pages.vip.VipNewActivity
import com.solnevik.watcher.pages.vip.dialog.VipRetainDialog
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.VipPeriod
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import lifecycle.SimpleActivityLifecycleCallbacks
import session.DataProvider

/**
 * 主页弹窗管理类
 */
class HomePopupManager(
    private val fragment: Fragment,
    private val binding: FragmentHomeBinding
) {

    /**
     * Shared backing list for the adapter: the page callback reads it by position, and the retain
     * banner removes its own entry from it before refreshing.
     */
    private val banners = mutableListOf<BannerItem>()

    // 接口数据缓存
    private var popListResponse: PopListBean? = null

    /**
     * Holds the delayed-refresh job while it waits; the job clears it before fetching.
     */
    private var fetchJob: Job? = null

    private val bannerAdapter = BizBannerAdapter()

    /**
     * Reports exposure each time a page becomes selected; an out-of-range position passes null
     * because getItemAt uses getOrNull.
     */
    private val bannerPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            onBannerExposed(bannerAdapter.getItemAt(position))
        }
    }

    /**
     * Kept as a field so that registration in init and unregistration on DESTROYED use the same
     * instance.
     */
    private val lifecycleCallback = VipActivityDestroyCallback(this)

    /**
     * Receives every lifecycle state the fragment emits and only acts on DESTROYED. There it
     * unregisters both callbacks, so the application stops holding this manager.
     */
    class LifecycleStateCollector(private val manager: HomePopupManager) :
        FlowCollector<Lifecycle.State> {
        override suspend fun emit(value: Lifecycle.State) {
            if (value == Lifecycle.State.DESTROYED) {
                app.unregisterActivityLifecycleCallbacks(manager.lifecycleCallback)
                manager.binding.promotionBanner.viewPager2.unregisterOnPageChangeCallback(
                    manager.bannerPageChangeCallback
                )
            }
        }
    }

    class VipActivityDestroyCallback(
        private val homePopupManager: HomePopupManager
    ) : SimpleActivityLifecycleCallbacks() {
        /**
         * Runs for every activity destroyed in the app, so it checks for both a pending pop and a
         * VipNewActivity before acting.
         */
        override fun onActivityDestroyed(activity: Activity) {
            // VIP 购买页关闭后，处理暂存的弹窗
            if (homePopupManager.pendingPop != null && activity is VipNewActivity) {
                homePopupManager.showFreeBannerFromCallback(homePopupManager.pendingPop!!)
            }
        }
    }

    init {
        // Collection runs in the fragment's lifecycleScope, so it stops together with that scope.
        fragment.lifecycleScope.launch {
            fragment.lifecycle.currentStateFlow.collect(LifecycleStateCollector(this@HomePopupManager))
        }
        binding.promotionBanner.viewPager2.registerOnPageChangeCallback(bannerPageChangeCallback)
        // Only tab reselects flagged activityMode trigger a refetch, one second later, and
        // fetchData still skips a hidden or detached fragment.
        EventBus.default.observe<TabReselected>(fragment) {
            if (it.activityMode) {
                fragment.lifecycleScope.launch {
                    delay(1.seconds)
                    fetchData()
                }
            }
        }
        app.registerActivityLifecycleCallbacks(lifecycleCallback)
    }

    /**
     * 触发数据拉取
     */
    fun fetchData() {
        // Skips the request when the fragment is not attached or is hidden, which leaves the
        // previously cached response in place.
        if (fragment.isAdded && !fragment.isHidden) {
            fragment.lifecycleScope.launch {
                popListResponse = apiCall { DataProvider.accountDao.getPopList() }
            }
        }
    }

    /**
     * 延迟 [delay] 秒后重新拉取数据
     */
    fun delayRefresh(delay: Long) {
        // The delay is in seconds: delayRefresh(5) waits 5 s, clears fetchJob, then calls
        // fetchData, which checks attachment and visibility again.
        fetchJob = fragment.lifecycleScope.launch {
            LogUtils.d("[pop]->延迟刷新任务等待->$delay")
            delay(delay.seconds)
            fetchJob = null
            LogUtils.d("[pop]->延迟刷新任务执行")
            fetchData()
        }
    }

    // 等待 VIP 购买页关闭后处理的弹窗
    private var pendingPop: Pop? = null

    /**
     * Clears pendingPop before reporting, so the same pop is not reported again by a later VIP
     * page being destroyed.
     */
    private fun showFreeBannerFromCallback(popupInfo: Pop) {
        pendingPop = null // 清空缓存
        reportVipBusinessShown(popupInfo.id)
    }

    /**
     * Reports the pop as shown with type 6 and its id as ruleId; the call is launched and its
     * result is ignored.
     */
    private fun reportVipBusinessShown(popId: Int) {
        fragment.lifecycleScope.launch {
            apiCall2 {
                DataProvider.accountDao.reportBusinessShown(mapOf("type" to 6, "ruleId" to popId))
            }
        }
    }

    inner class BizBannerAdapter {

        /**
         * Only one retain job runs at a time, and it owns the countdown collector as a child
         * coroutine.
         */
        private var retainJob: Job? = null

        fun getItemAt(position: Int): BannerItem? = banners.getOrNull(position)

        /**
         * Binds the retain banner. Calling it again cancels the previous job, and with it the
         * previous countdown collection.
         */
        fun bannerVipRetain(
            binding: LayoutPromotionVipRetainBinding,
            bannerData: BannerItem,
            vipPageData: VipData,
            product: Product
        ) {
            retainJob?.cancel()
            retainJob = fragment.lifecycleScope.launch {
                // The countdown row is shown only while the current time is before the stored
                // retain end time; otherwise the title gets 10 sp of bottom padding instead.
                if (System.currentTimeMillis() < CacheUtils.vipRetainEndMills) {
                    binding.titleLayout.setPaddingBottom(0)
                    binding.countdownLayout.show()
                } else {
                    binding.titleLayout.setPaddingBottom(spToPxRound2(10))
                    binding.countdownLayout.gone()
                }

                // Each emission rebuilds the flipper: one inflated TextView per entry, showing the
                // entry's second element.
                ConfigureHelper
                    .vipCopy
                    .observe(
                        fragment.viewLifecycleOwner,
                        Observer { manipulatedValues ->
                            manipulatedValues
                                ?.result
                                ?.let { result ->
                                    binding.titleLayout.removeAllViews()
                                    result.array.forEach { item ->
                                        val inflate =
                                            LayoutInflater
                                                .from(binding.root.context)
                                                .inflate(
                                                    R.layout.item_vip_tip,
                                                    binding.titleLayout,
                                                    false
                                                ) as TextView
                                        inflate.text = item[1]
                                        binding.titleLayout.addView(inflate)
                                    }
                                }
                        }
                    )
                // Rotates the tip views every 3000 ms.
                binding.titleLayout.flipInterval = 3000
                binding.titleLayout.startFlipping()
                val inductionType = vipPageData.inductionType
                // inductionType 1 shows a per-month price: a quarterly product priced 30 gives 30
                // / 3 = 10, a yearly one priced 120 gives 10, and any other period is divided by
                // 1. These are rounded to one decimal. For inductionType 2, a yearly product's
                // price is divided by VipPeriod.YEAR.type and rounded to two decimals, and other
                // periods show the full price. Any other inductionType shows the full price.
                val function = if (inductionType != 1) {
                    if (inductionType != 2) {
                        formatRoundedByFlag(product.priceValue, 1, true)
                            .toPlainString2()
                    } else {
                        if (product.add == VipPeriod.YEAR.type) {
                            formatRoundedByFlag(
                                product.priceValue.toFloat() / VipPeriod.YEAR.type,
                                2,
                                true
                            ).toPlainString2()
                        } else {
                            formatRoundedByFlag(product.priceValue, 1, true)
                                .toPlainString2()
                        }
                    }
                } else {
                    formatRoundedByFlag(
                        product.priceValue /
                            (
                                if (product.add ==
                                    VipPeriod.QUARTER.type
                                ) {
                                    3.0f
                                } else {
                                    if (product.add ==
                                        VipPeriod.YEAR.type
                                    ) {
                                        12.0f
                                    } else {
                                        1.0f
                                    }
                                }
                                ),
                        1,
                        true
                    ).toPlainString2()
                }
                binding.tvPrice.text = "$function "
                val inductionType2 = vipPageData.inductionType
                // The unit must match the price branch above: "/月" for inductionType 1, "/天" for a
                // yearly product under type 2, and otherwise the product's own period.
                binding.tvUnit.text = if (inductionType2 != 1) {
                    if (inductionType2 != 2) {
                        when (product.add) {
                            VipPeriod.QUARTER.type -> "/季"

                            VipPeriod.YEAR.type -> "/年"

                            else -> "/月"
                        }
                    } else {
                        if (product.add == VipPeriod.YEAR.type) {
                            "/天"
                        } else if (product.add == VipPeriod.QUARTER.type) {
                            "/季"
                        } else {
                            "/月"
                        }
                    }
                } else {
                    "/月"
                }
                // Closing zeroes the retain end time and sets the banner state to 2, then cancels
                // the job, which stops the countdown. It then removes this banner and refreshes
                // the rest.
                binding.ivClose.setDebouncedClick { _ ->
                    LogUtils.d("VipRetainBanner Close")
                    CacheUtils.vipRetainEndMills = 0L
                    CacheUtils.vipRetainBannerState = 2
                    retainJob?.cancel()
                    banners.remove(bannerData)
                    refreshBanners(banners)
                }
                // Child of retainJob, so cancelling retainJob also ends this collection.
                launch {
                    ProductManager.instance.retainCountdownFlow.collect { state ->
                        state.remainTxt.setTo(binding.tvTime)
                        // When the countdown ends, the banner removes itself just as a close click
                        // does, but the cached end time and state stay unchanged.
                        if (state.isEnd) {
                            retainJob?.cancel()
                            banners.remove(bannerData)
                            refreshBanners(banners)
                        }
                    }
                }
                // A click on the banner body logs a tracking event and opens the retain dialog
                // labelled with the banner source.
                binding.root.setDebouncedClick { _ ->
                    // 事件 挽留金banner点击
                    EventReporter.trackClick("营销banner-挽留弹窗")

                    VipRetainDialog.show("营销banner")
                }
            }
        }
    }
}
