/*
 * Drives the promotion area of the map screen: it fetches a pop list, sends each pop either to a
 * dialog or to a banner page, and keeps the banner carousel in step with VIP state. A fetched list
 * lands in popListState, whose collector calls showPops; showPops sorts the list and hands each
 * pop to showPop. Branches that produce banners add to the shared banners list and call
 * updateBanners, which rebinds BizBannerAdapter and sets visibility. Refreshes come from
 * LiveDataBus events, FlowBus2 events and scheduleRefresh, and cached CacheUtils values rebuild
 * the expired, expiring-soon and retain banners at construction. Exposure tracking fires only
 * while setUserVisible and onResume/onPause report the tab as both visible and resumed.
 */
package com.solnevik.watcher.manager

import session.DataProvider
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.isWeekend
import com.mc.fastkit.ext.millisToDate
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.ActivityStack
import com.mc.fastkit.widget.FlowBus2
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.common.bean.Pop
import com.solnevik.watcher.bean.PopListBean
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.bean.vip.Product
import com.solnevik.watcher.bean.vip.VipData
import com.solnevik.watcher.databinding.FragmentMapBinding
import com.solnevik.watcher.databinding.LayoutPromotionDyBinding
import com.solnevik.watcher.databinding.LayoutPromotionVipExpiredBinding
import com.solnevik.watcher.databinding.LayoutPromotionVipExpiredSoonBinding
import com.solnevik.watcher.databinding.LayoutPromotionVipFreeBinding
import com.solnevik.watcher.databinding.LayoutPromotionVipRetainBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.helper.FullScreenVideoAds
import com.solnevik.watcher.pages.common.LoadingDialog
import com.solnevik.watcher.pages.common.QueueCommonDialog
import com.solnevik.watcher.pages.home.MapFragment
import com.solnevik.watcher.pages.vip.VipNewActivity
import com.solnevik.watcher.pages.vip.dialog.Vip4DayDialog
import com.solnevik.watcher.pages.vip.dialog.VipLowestPriceDialog
import com.solnevik.watcher.pages.vip.dialog.VipRecMonthDialog
import com.solnevik.watcher.pages.vip.dialog.VipRedPacketDialog
import com.solnevik.watcher.pages.vip.dialog.VipRenewalDialog
import com.solnevik.watcher.pages.vip.dialog.VipUpgradeDialog
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.queue.DialogQueueTask
import com.youth.banner.adapter.BannerAdapter
import config.VipBusinessShownEvent
import app.change.EventReporter
import app.queue.AppTaskQueue
import app.queue.enqueueGlobalHeight
import router.SchemeRouter
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Must be constructed after the fragment's view exists, because init reads viewLifecycleOwner.
 * Each instance registers app-wide activity callbacks and a pager callback, and removes them only
 * when that view lifecycle reaches DESTROYED.
 */
class HomePopupManager(
    private val fragment: MapFragment,
    private val binding: FragmentMapBinding
) {
    companion object {
        /**
         * Banner type ids. Each must match a branch in both onCreateHolder and onBindView, and
         * getItemViewType returns them directly, so a new type needs both whens extended.
         */
        const val TYPE_DY = 1
        const val TYPE_VIP_FREE = 2
        const val TYPE_VIP_RETAIN = 3
        const val TYPE_VIP_EXPIRED = 4
        const val TYPE_VIP_EXPIRED_SOON = 5
        /**
         * Held in the companion, so one flag is shared by every manager instance in the process.
         * Within this class it is written only by the TYPE_DY close button, which sets it to
         * false.
         */
        private val promotionVisibleState = MutableLiveData(false)
        val popLiveData: MutableLiveData<Boolean>
            get() = promotionVisibleState

        /**
         * Decides from the per-typeId last-shown timestamps in CacheUtils. popType 1 always
         * passes. popType 2 is blocked only when a stored timestamp exists and its date is a
         * weekend. popType 3 passes only if no timestamp is stored for its typeId, and any other
         * popType fails. Example: a popType 3 pop with typeId 4 passes once; after markShown
         * stores a time under 4, it fails while that entry remains.
         */
        fun shouldShow(pop: Pop): Boolean {
            // With the intercept flag set, every pop passes, whatever its popType or history.
            if (CacheUtils.isCloseDialogIntercept) return true

            LogUtils.d("首页弹窗:" + pop.typeId + "-" + pop.popType + "-" + CacheUtils.getQueuePopShowMills()?.get(pop.typeId))
            return when (pop.popType) {
                1 -> true
                2 -> {
                    val showMills = CacheUtils.getQueuePopShowMills()?.get(pop.typeId)
                    // Example: a stored timestamp that falls on a Saturday gives false; a weekday
                    // timestamp, or none, gives true.
                    !(showMills != null && showMills.millisToDate().isWeekend())
                }
                3 -> CacheUtils.getQueuePopShowMills()?.get(pop.typeId) == null
                else -> false
            }
        }

        /**
         * Stores the current time under pop.typeId, starting a new map when none is cached, and
         * writes the whole map back with endTime minus beginTime converted by toInt. shouldShow
         * reads this same map, so this write is what stops a popType 3 pop from showing again.
         */
        fun markShown(pop: Pop) {
            val showMills = CacheUtils.getQueuePopShowMills() ?: mutableMapOf()
            showMills[pop.typeId] = System.currentTimeMillis()
            CacheUtils.setQueuePopShowMills(showMills, (pop.endTime - pop.beginTime).toInt())
        }
    }

    /**
     * data holds a Pop for the DY, VIP_FREE, VIP_EXPIRED and VIP_EXPIRED_SOON types and a
     * VipRetainData for TYPE_VIP_RETAIN. Each bind method casts it and returns without binding
     * when the cast fails.
     */
    data class BannerData(val data: Any, val type: Int)
    data class VipRetainData(val vipData: VipData, val product: Product)

    /**
     * A non-null value here is the only route from a fetch to showPops. StateFlow skips a value
     * equal to its current one, so a later fetch whose result equals the previous one does not run
     * showPops again.
     */
    private val popListState = MutableStateFlow<PopListBean?>(null)
    val popListFlow: StateFlow<PopListBean?> = popListState.asStateFlow()

    /**
     * Mutable list of pages, shared by the adapter and every show and close path, and handed to
     * updateBanners each time. CopyOnWriteArrayList lets the firstOrNull scans iterate a snapshot
     * while click handlers and coroutines add or remove pages.
     */
    internal val banners = CopyOnWriteArrayList<BannerData>()
    private val bannerAdapter = BizBannerAdapter(banners)
    /**
     * Tracks exposure each time the carousel selects a page. The position comes from the pager, so
     * getItemAt maps it through getRealPosition before indexing.
     */
    private val bannerPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            trackBannerExposure(bannerAdapter.getItemAt(position))
        }
    }
    private val lifecycleCallback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            // a free-vip pop held back while the vip page was open becomes a banner afterwards
            if (activity is VipNewActivity) {
                // pendingScheduledPopup is filled by showPop for typeId 0 pops whose cutPopType is
                // not 1. It is cleared whether or not a banner results, and showVipFreeBanner can
                // still drop it when the user has no vip plan or a free page already exists.
                pendingScheduledPopup?.let { showVipFreeBanner(it) }
                pendingScheduledPopup = null
            }
        }
    }

    /**
     * isMapActive caches isMapTabVisible && isMapResumed, so updateActive can act only when that
     * value changes.
     */
    private var isMapTabVisible = false
    private var isMapResumed = false
    private var isMapActive = false

    /**
     * Non-null only while a scheduleRefresh delay is pending; it keeps delayed refreshes from
     * stacking.
     */
    private var delayedRefreshJob: Job? = null
    private var pendingScheduledPopup: Pop? = null

    init {
        // Registered app-wide so the callback can see VipNewActivity being destroyed; the
        // unregister below, run when the view is destroyed, ends that.
        app.registerActivityLifecycleCallbacks(lifecycleCallback)
        binding.promotionBanner.viewPager2.registerOnPageChangeCallback(bannerPageChangeCallback)
        // Cleanup keys off the view lifecycle, not the fragment's, so it runs when the view is
        // destroyed even if the fragment lives on.
        fragment.lifecycleScope.launch {
            fragment.viewLifecycleOwner.lifecycle.currentStateFlow.collect { state ->
                if (state == Lifecycle.State.DESTROYED) {
                    app.unregisterActivityLifecycleCallbacks(lifecycleCallback)
                    binding.promotionBanner.viewPager2.unregisterOnPageChangeCallback(bannerPageChangeCallback)
                }
            }
        }

        // The initial null is ignored, and a PopListBean with a null popList is treated as an
        // empty list.
        popListState.onEach { data ->
            if (data != null) {
                showPops(data.popList ?: emptyList())
            }
        }.launchIn(fragment.viewLifecycleOwner.lifecycleScope)

        // Refresh request. When VipNewActivity is in the stack and already finishing, the fetch
        // waits one second; otherwise it runs at once.
        LiveDataBus.getEvent<Int>("home_pop_refresh").observe(fragment.viewLifecycleOwner) { _: Int ->
            val activity = ActivityStack.getInstance().getActivity(VipNewActivity::class.java)
            if (activity != null && activity.isFinishing) {
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    delay(1000)
                    fetchData()
                }
            } else {
                fetchData()
            }
        }

        // Each event's popIdValue goes to handleEventCode, which may refresh after a short delay.
        FlowBus2.getOrCreateFlow<VipBusinessShownEvent>(VipBusinessShownEvent::class.java.name, false).onEach { event ->
            handleEventCode(event.popIdValue)
        }.launchIn(fragment.viewLifecycleOwner.lifecycleScope)

        // Retain state is restored only for users without isVip2. An end time that is set and
        // already past resets the state to 2 first. Example: vipRetainEndMills 1000 with a current
        // time of 2000 stores state 2, so the state-1 check below fails and no banner appears.
        if (!CacheUtils.isVip2) {
            val endMills = CacheUtils.vipRetainEndMills
            if (endMills != 0L && endMills < System.currentTimeMillis()) {
                CacheUtils.vipRetainEndMills = 0L
                CacheUtils.vipRetainBannerState = 2
            }

            if (CacheUtils.vipRetainBannerState == 1) {
                showVipRetainBanner()
            }
        }

        // Expired-soon and expired banners are rebuilt from cached Pops so they come back after
        // the view is recreated; each show method still applies its own eligibility checks.
        val expiredSoonPop = CacheUtils.vipExpiredSoonPop
        if (expiredSoonPop != null) {
            showVipExpiredSoonBanner(expiredSoonPop)
        }

        val expiredPop = CacheUtils.vipExpiredPop
        if (expiredPop != null) {
            showVipExpiredBanner(expiredPop)
        }

        // The state is saved first. Any value other than 1 removes an existing retain page; 1
        // loads the page again, replacing an existing one in place.
        LiveDataBus.getEvent<Int>("vip_retain_banner_state").observe(fragment.viewLifecycleOwner) { state: Int ->
            CacheUtils.vipRetainBannerState = state
            if (state != 1) {
                val retainBanner = banners.firstOrNull { banner -> banner.type == TYPE_VIP_RETAIN }
                if (retainBanner != null) {
                    banners.remove(retainBanner)
                    updateBanners(banners)
                }
            } else {
                showVipRetainBanner()
            }
        }

        LiveDataBus.getEvent<Pop>("vip_expired_soon_banner").observe(fragment.viewLifecycleOwner) { pop: Pop ->
            showVipExpiredSoonBanner(pop)
        }

        LiveDataBus.getEvent<Pop>("vip_expired_banner").observe(fragment.viewLifecycleOwner) { pop: Pop ->
            showVipExpiredBanner(pop)
        }

        // For a VIP user: the free page is removed only when its Pop id is 26; the retain page
        // goes, and its cached state and end time are reset even when no page exists; the expired
        // page and its cached pop are dropped. For a non-VIP user, only the expiring-soon page and
        // its cached pop are dropped.
        UserDataManager.instance.getUserLiveData().observe(fragment.viewLifecycleOwner) { user: User ->
            if (user.isVip()) {
                val freePromo = banners.firstOrNull { banner -> banner.type == TYPE_VIP_FREE }
                if (freePromo != null && (freePromo.data as? Pop)?.id == 26) {
                    banners.remove(freePromo)
                    updateBanners(banners)
                }

                val retainBanner = banners.firstOrNull { banner -> banner.type == TYPE_VIP_RETAIN }
                if (retainBanner != null) {
                    banners.remove(retainBanner)
                    updateBanners(banners)
                }
                CacheUtils.vipRetainBannerState = 0
                CacheUtils.vipRetainEndMills = 0L

                val expiredPromo = banners.firstOrNull { banner -> banner.type == TYPE_VIP_EXPIRED }
                if (expiredPromo != null) {
                    CacheUtils.vipExpiredPop = null
                    banners.remove(expiredPromo)
                    updateBanners(banners)
                }
            } else {
                val expiredSoonBanner = banners.firstOrNull { banner -> banner.type == TYPE_VIP_EXPIRED_SOON }
                if (expiredSoonBanner != null) {
                    CacheUtils.vipExpiredSoonPop = null
                    banners.remove(expiredSoonBanner)
                    updateBanners(banners)
                }
            }
        }
    }

    /**
     * Layout and binding both key off BannerData.type. An unknown type gets a bare TextView holder
     * and no binding.
     */
    inner class BizBannerAdapter(data: List<BannerData>) : BannerAdapter<BannerData, QuickViewHolder>(data) {
        override fun onBindView(holder: QuickViewHolder, item: BannerData, position: Int, pageSize: Int) {
            when (item.type) {
                TYPE_DY -> bindDyBanner(holder, item)
                TYPE_VIP_FREE -> bindFreeBanner(holder, item)
                TYPE_VIP_RETAIN -> bannerVipRetain(holder, item)
                TYPE_VIP_EXPIRED -> bindVipExpiredBanner(holder, item)
                TYPE_VIP_EXPIRED_SOON -> bindVipExpiredSoonBanner(holder, item)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // mDatas and getRealPosition come from the banner base class. The raw pager position
            // is mapped first, so looped positions index the real list.
            return mDatas[getRealPosition(position)].type
        }

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): QuickViewHolder {
            return when (viewType) {
                TYPE_DY -> QuickViewHolder(R.layout.layout_promotion_dy, parent)
                TYPE_VIP_FREE -> QuickViewHolder(R.layout.layout_promotion_vip_free, parent)
                TYPE_VIP_RETAIN -> QuickViewHolder(R.layout.layout_promotion_vip_retain, parent)
                TYPE_VIP_EXPIRED -> QuickViewHolder(R.layout.layout_promotion_vip_expired, parent)
                TYPE_VIP_EXPIRED_SOON -> QuickViewHolder(R.layout.layout_promotion_vip_expired_soon, parent)
                else -> QuickViewHolder(TextView(parent.context))
            }
        }

        /**
         * Closing clears the cached pop as well as the page, so init does not restore this banner
         * the next time the view is created.
         */
        private fun bindVipExpiredSoonBanner(holder: QuickViewHolder, item: BannerData) {
            val binding = LayoutPromotionVipExpiredSoonBinding.bind(holder.itemView)
            val pop = item.data as? Pop ?: return
            fragment.lifecycleScope.launch {
                binding.ivClose.setDebouncedClick {
                    CacheUtils.vipExpiredSoonPop = null
                    banners.remove(item)
                    updateBanners(banners)
                }

                binding.root.setDebouncedClick {
                    EventReporter.trackUiClick("营销banner-即将过期")
                    VipRenewalDialog.enqueue(pop, false, "守护Tab")
                }
            }
        }

        /**
         * Needs pop.extra for the price and unit; without it nothing is bound. Closing clears the
         * cached expired pop, as the expiring-soon banner does.
         */
        private fun bindVipExpiredBanner(holder: QuickViewHolder, item: BannerData) {
            val binding = LayoutPromotionVipExpiredBinding.bind(holder.itemView)
            val pop = item.data as? Pop ?: return
            if (pop.extra == null) return

            binding.ivClose.setDebouncedClick {
                CacheUtils.vipExpiredPop = null
                banners.remove(item)
                updateBanners(banners)
            }
            binding.tvPrice.text = "${pop.extra!!.priceValue} "

            // vipSubType picks the suffix: 3, 5 or 7 give the year suffix, 2, 4 or 6 the quarter
            // suffix, and any other value the month suffix.
            binding.tvUnit.text = when (pop.extra!!.vipSubType) {
                3, 5, 7 -> "/年"
                2, 4, 6 -> "/季"
                else -> "/月"
            }

            binding.root.setDebouncedClick {
                EventReporter.trackUiClick("营销banner-已经过期")
                VipRenewalDialog.enqueue(pop, false, "守护Tab")
            }
        }

        /**
         * Only the close button is wired. Closing writes retain state 2, the same value init sets
         * for an expired window, so only a later state-1 event brings the page back.
         */
        @SuppressLint("SetTextI18n")
        private fun bannerVipRetain(holder: QuickViewHolder, item: BannerData) {
            val binding = LayoutPromotionVipRetainBinding.bind(holder.itemView)
            // The cast serves only as a guard; the retain data is not read here.
            item.data as? VipRetainData ?: return
            fragment.lifecycleScope.launch {
                binding.ivClose.setDebouncedClick {
                    banners.remove(item)
                    updateBanners(banners)
                    CacheUtils.vipRetainBannerState = 2
                }
            }
        }

        /**
         * Closing removes only the page and caches nothing, so a later pop list that passes
         * shouldShow can add it again.
         */
        private fun bindFreeBanner(holder: QuickViewHolder, item: BannerData) {
            val binding = LayoutPromotionVipFreeBinding.bind(holder.itemView)
            val pop = item.data as? Pop ?: return
            ImageLoader.load(binding.ivImage, pop.image)

            binding.ivClose.setDebouncedClick {
                banners.remove(item)
                updateBanners(banners)
            }

            binding.root.setDebouncedClick {
                EventReporter.trackUiClick(pop.title)
                SchemeRouter.instance.route(pop.target.toString())
            }
        }

        /**
         * Closing also sets the shared popLiveData to false. Tapping the image shows a loading
         * dialog, which the full-screen video callback dismisses.
         */
        private fun bindDyBanner(holder: QuickViewHolder, item: BannerData) {
            val binding = LayoutPromotionDyBinding.bind(holder.itemView)
            val pop = item.data as? Pop ?: return
            ImageLoader.load(binding.ivImage, pop.image)
            binding.ivClose.setDebouncedClick {
                banners.remove(item)
                popLiveData.value = false
                updateBanners(banners)
            }
            binding.ivImage.setDebouncedClick {
                val loadingDialog = LoadingDialog(fragment.requireContext(), 0L).showDialog()
                val activity = fragment.requireActivity()
                FullScreenVideoAds.showFullScreenVideo(activity) {
                    loadingDialog.dismissDialog()
                }
            }
        }

        /**
         * Returns null for an empty adapter, so trackBannerExposure can skip it; getOrNull covers
         * a mapped position outside the list.
         */
        fun getItemAt(position: Int): BannerData? {
            if (mDatas.isEmpty()) return null

            return mDatas.getOrNull(getRealPosition(position))
        }
    }

    /**
     * While a delayed refresh is pending, later calls and their delayMs are ignored. The job
     * clears itself before refreshing, so a call during or after the fetch can schedule a new one.
     * Example: scheduleRefresh(5000) followed by scheduleRefresh(100) gives one refresh, after
     * 5000 ms.
     */
    fun scheduleRefresh(delayMs: Long) {
        if (delayedRefreshJob != null) {
            LogUtils.d("[pop]->延迟刷新任务已存在")
            return
        }

        delayedRefreshJob = fragment.lifecycleScope.launch {
            delay(delayMs)
            delayedRefreshJob = null
            refreshData()
        }
    }

    /**
     * The request runs on IO and the result is handled back in the lifecycle scope. Cancellation
     * is rethrown so the coroutine ends normally. Any other failure becomes an ApiResponse through
     * ApiException.fromThrowable, so the code below sees one shape for both outcomes, and only a
     * successful response with non-null data reaches popListState.
     */
    private fun fetchData() {
        fragment.lifecycleScope.launch {
            // error toasts are switched off for this request
            val toast = false
            val result: ApiResponse<PopListBean> = try {
                withContext(Dispatchers.IO) {
                    DataProvider.api.getPopList()
                }.also {
                    if (!it.isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled() && toast) {
                        it.showErrorToast()
                    }
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!HttpExceptionHandler.handleThrowable(e) && toast) {
                    showToast(app.getString(R.string.tips_net_err))
                }
                ApiException.fromThrowable(e).toResponse()
            }

            if (result.isSuccess) {
                result.data?.let { popListState.value = it }
            }
            LogUtils.d("refresh popList:${result.status}")
        }
    }

    /**
     * The host reports tab visibility here; together with onResume and onPause it feeds
     * updateActive.
     */
    fun setUserVisible(visible: Boolean) {
        isMapTabVisible = visible
        updateActive()
    }

    fun onPause() {
        isMapResumed = false
        updateActive()
    }

    fun onResume() {
        isMapResumed = true
        updateActive()
    }

    /**
     * Acts only on a change. Becoming active tracks the page now shown; becoming inactive just
     * clears the flag. Example: a visible tab while paused stays inactive, and a later onResume
     * flips it to active and tracks once.
     */
    private fun updateActive() {
        val visible = isMapTabVisible && isMapResumed
        if (isMapActive != visible) {
            isMapActive = visible
            if (isMapActive) {
                trackCurrentBanner()
            }
        }
    }

    /**
     * Only free-vip pages are reported, each pop title once, through a persisted flag keyed by
     * that title. Other types, and any time while inactive, report nothing.
     */
    private fun trackBannerExposure(item: BannerData?) {
        if (!isMapActive) return
        item ?: return

        if (item.type == TYPE_VIP_FREE) {
            val pop = item.data as? Pop ?: return
            if (!CacheUtils.isFlagSet(pop.title)) {
                EventReporter.trackKeyValues(pop.title)
                CacheUtils.markFlagSet(pop.title)
            }
        }
    }

    fun trackCurrentBanner() {
        // currentItem is the raw pager index; getItemAt maps it to a real page.
        trackBannerExposure(bannerAdapter.getItemAt(binding.promotionBanner.currentItem))
    }

    /**
     * Code 8 is ignored while CacheUtils.isShownVipPage is set. Every other code refreshes after
     * 300 ms, and unlike scheduleRefresh these launches are not merged, so rapid events each start
     * a fetch.
     */
    fun handleEventCode(code: Int) {
        if (code == 8 && CacheUtils.isShownVipPage) return

        fragment.lifecycleScope.launch {
            delay(300)
            refreshData()
        }
    }

    fun refreshData() {
        fetchData()
    }

    /**
     * Attaches the adapter and indicator on first use, then pushes the list. The layout shows only
     * when the list has pages, and the indicator only for two or more. currentIndex is shifted by
     * one before setCurrentItem, so 0 selects pager item 1. Tracking is posted so it runs after
     * the pager has taken the new data.
     */
    fun updateBanners(list: List<BannerData>, currentIndex: Int? = null) {
        if (binding.promotionBanner.adapter == null) {
            binding.promotionBanner.setAdapter(bannerAdapter).setIndicator(binding.promotionIndicator, false)
        }
        bannerAdapter.setDatas(list)
        binding.promotionLayout.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        binding.promotionIndicator.visibility = if (list.size > 1) View.VISIBLE else View.GONE

        if (currentIndex != null && list.isNotEmpty() && currentIndex >= 0 && currentIndex < list.size) {
            binding.promotionBanner.setCurrentItem(currentIndex + 1)
        }

        binding.promotionBanner.post { trackCurrentBanner() }
    }

    /**
     * The TYPE_DY check runs again inside the coroutine, at the moment of adding, so only one DY
     * page is ever added.
     */
    fun addDyBanner(pop: Pop) {
        if (banners.firstOrNull { it.type == TYPE_DY } == null) {
            fragment.lifecycleScope.launch {
                if (banners.firstOrNull { item -> item.type == TYPE_DY } == null) {
                    banners.add(BannerData(pop, TYPE_DY))
                    updateBanners(banners)
                }
            }
        }
    }

    /**
     * shouldShow gates every pop before dispatch on typeId. typeId 4 is cached before its dialog
     * opens. For typeId 0, a cutPopType of 1 adds a free page now; otherwise the pop is held until
     * VipNewActivity is destroyed, and a later held pop overwrites it. typeId 10 adds the DY page,
     * and ids with no branch are ignored.
     */
    private fun showPop(pop: Pop) {
        if (!shouldShow(pop)) return

        when (pop.typeId) {
            1 -> VipRedPacketDialog.show(pop, "守护Tab")
            2 -> showVipGivePop(pop)
            3 -> VipLowestPriceDialog.show(pop, "守护Tab")
            4 -> {
                CacheUtils.vipUpgradeTaskPop = pop
                VipUpgradeDialog.show(pop)
            }
            5, 6 -> VipRenewalDialog.enqueue(pop, from = "守护Tab")
            0 -> {
                if (pop.cutPopType == 1) {
                    showVipFreeBanner(pop)
                } else {
                    pendingScheduledPopup = pop
                }
            }
            10 -> addDyBanner(pop)
            9 -> VipRecMonthDialog.show(pop, "守护Tab")
            15 -> Vip4DayDialog.show(pop)
        }
    }

    /**
     * Pops are handled in ascending sort order; sortedBy is stable, so pops with equal sort keep
     * their list order.
     */
    fun showPops(pops: List<Pop>) {
        LogUtils.d("showPop = $pops")
        pops.sortedBy { it.sort }.forEach { pop -> showPop(pop) }
    }

    /**
     * Requires a user with a vip plan, an extra for the price, and not isVip2. Only one expired
     * page exists at a time, so a second pop is ignored rather than replacing the first.
     */
    private fun showVipExpiredBanner(pop: Pop) {
        if (!CacheUtils.user.hadVipPlan || pop.extra == null) return
        if (CacheUtils.isVip2) return

        if (banners.firstOrNull { it.type == TYPE_VIP_EXPIRED } == null) {
            fragment.lifecycleScope.launch {
                banners.add(BannerData(pop, TYPE_VIP_EXPIRED))
                updateBanners(banners)
            }
        }
    }

    /**
     * Same rules as the expired banner, but without the isVip2 check.
     */
    private fun showVipExpiredSoonBanner(pop: Pop) {
        if (!CacheUtils.user.hadVipPlan || pop.extra == null) return
        if (banners.firstOrNull { it.type == TYPE_VIP_EXPIRED_SOON } == null) {
            fragment.lifecycleScope.launch {
                banners.add(BannerData(pop, TYPE_VIP_EXPIRED_SOON))
                updateBanners(banners)
            }
        }
    }

    /**
     * Unlike the other show methods, this adds at once instead of in a coroutine; both showPop and
     * the activity callback call it.
     */
    private fun showVipFreeBanner(pop: Pop) {
        if (!CacheUtils.user.hadVipPlan) return
        if (banners.firstOrNull { it.type == TYPE_VIP_FREE } == null) {
            banners.add(BannerData(pop, TYPE_VIP_FREE))
            updateBanners(banners)
        }
    }

    /**
     * The queue hands the factory an Activity to build the dialog from. The trailing block runs
     * with the DialogQueueTask as receiver and passes it to onVipGivePopShown.
     */
    private fun showVipGivePop(pop: Pop) {
        if (!CacheUtils.user.hadVipPlan) return

        LogUtils.d("showVipGivePop")
        AppTaskQueue.instance.enqueueGlobalHeight({ activity -> createQueueDialog(pop, activity) }) {
            onVipGivePopShown(pop, this)
        }
    }

    private fun createQueueDialog(pop: Pop, activity: Activity): BaseFrameDialog<*, *> {
        return QueueCommonDialog(activity, pop)
    }

    /**
     * This is the only place in this class that calls markShown, so only this path records show
     * history for shouldShow. It then refreshes user and home data.
     */
    private fun onVipGivePopShown(pop: Pop, task: DialogQueueTask) {
        markShown(pop)
        EventReporter.trackKeyValues("免费会员弹窗")
        UserDataManager.instance.update(true)
        HomeManager.instance.updateHomeData()
    }

    /**
     * Loads vip page data and the payable product; if either is null, nothing changes. An existing
     * retain page is replaced in its slot rather than added twice, so repeated state-1 events
     * still leave one page.
     */
    private fun showVipRetainBanner() {
        if (!CacheUtils.user.hadVipPlan || CacheUtils.isVip2) return
        fragment.lifecycleScope.launch {
            val vipData = ProductManager.instance.getVipPageData() ?: return@launch
            val product = ProductManager.instance.findProductForPay(vipData) ?: return@launch
            val retainData = VipRetainData(vipData, product)
            val item = BannerData(retainData, TYPE_VIP_RETAIN)
            val existingIndex = banners.indexOfFirst { it.type == TYPE_VIP_RETAIN }
            if (existingIndex >= 0) {
                banners[existingIndex] = item
            } else {
                banners.add(item)
            }
            updateBanners(banners)
        }
    }
}
