/*
 * A VIP purchase page: onCreate reads launch arguments, initView builds the rights banner, the
 * product picker, the reviews banner and the policy texts, and starts a first page-data fetch.
 * That fetch writes into vipDataLiveData, which the observer set up in onAfterInit turns into a
 * preselected yearly product, a product list and a random broadcast scheduler. The scheduler's
 * callback refetches the same data, so each refresh goes back through that observer. Purchases go
 * through payWithSelectedProduct, either from the pay button or automatically when the product
 * picker first switches to a yearly product that has shares.
 */
package com.solnevik.watcher.pages.vip

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.drake.spannable.span.HighlightSpan
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setMarginTop
import com.mc.fastkit.ext.spToPxRound
import com.mc.fastkit.ext.update
import com.mc.fastkit.widget.FlowBus2
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.VipEvaluateBannerAdapter
import com.solnevik.watcher.adapter.VipRightsBannerNewAdapter
import com.solnevik.watcher.base.BaseFrameFragment
import com.solnevik.watcher.bean.vip.Product
import com.solnevik.watcher.bean.vip.VipData
import com.solnevik.watcher.bean.vip.VipRightsBanner
import com.solnevik.watcher.databinding.FragmentVipNewBinding
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.preloadAll
import com.solnevik.watcher.manager.ProductManager
import com.solnevik.watcher.pages.mine.DataSecurityActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.DeviceCodeHelper
import com.solnevik.watcher.utils.VipPeriod
import com.solnevik.watcher.view.vip.RandomBroadcastScheduler
import com.solnevik.watcher.web.CommonWebActivity
import com.youth.banner.util.BannerUtils
import config.VipBusinessShownEvent
import app.change.EventReporter
import app.queue.AppTaskQueue
import kotlinx.coroutines.launch
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan

class VipNewFragment : BaseFrameFragment<FragmentVipNewBinding>() {
    // 当前选中的产品
    private var selectedProduct: Product? = null
    /**
     * When true, the content is pulled up by 40sp and the flag is passed to the broadcast
     * scheduler.
     */
    private var dialogMode = false

    // VIP入口来源
    private var source = 0

    // VIP banner自动滚动位置标题（如"APP使用统计"、"位置轨迹"等）
    private var bannerIndex = "位置轨迹"

    /**
     * Lazy, so the scheduler is built on first use, which may be the stop() call in onDestroy.
     */
    private val vipDialog: RandomBroadcastScheduler by lazy {
        RandomBroadcastScheduler(mContext)
    }

    // 是否显示挽留
    private var showVipRetain: Boolean = true
    /**
     * Holds the latest page data, written by the initial fetch in initView and by
     * launchProductsRefresh, and read only by the observer in onAfterInit.
     */
    private val vipDataLiveData = MutableLiveData<ApiResponse<VipData>>()

    companion object {
        // The bundle keys must match those read in onCreate; bannerIndex is the only argument
        // without a default.
        fun newInstance(
            source: Int = 0,
            bannerIndex: String,
            dialogMode: Boolean = false,
            showVipRetain: Boolean = true
        ): VipNewFragment {
            val fragment = VipNewFragment()
            val args = Bundle()
            args.putInt("source", source)
            args.putString("bannerIndex", bannerIndex)
            args.putBoolean("dialogMode", dialogMode)
            args.putBoolean("showVipRetain", showVipRetain)
            fragment.arguments = args
            return fragment
        }

        // Lottie assets that updatePayButtonAnimation chooses by the selected product's shareNum.
        const val PAY_BUTTON_JSON = "vip_pay_button.json"
        const val PAY_BUTTON_DOUBLE_JSON = "vip_pay_button_double.json"
        const val PAY_BUTTON_MULTI_JSON = "vip_pay_button_multi.json"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without an arguments bundle, so
        // instances should come from newInstance.
        source = requireArguments().getInt("source", 0)
        bannerIndex = requireArguments().getString("bannerIndex", "位置轨迹")
        dialogMode = requireArguments().getBoolean("dialogMode", false)
        showVipRetain = requireArguments().getBoolean("showVipRetain", true)
        EventReporter.trackKeyValues(
            "ui_launch",
            "ui_path", "会员页",
            "entrance_scenario", ProductManager.getInstance().getPageName(source)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        vipDialog.stop()
        // 恢复任务队列
        AppTaskQueue.getInstance().resume()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupPolicyText()
        setupDataSecurityDesc()
        setupServiceStatement()
        // The policy box starts unchecked only when isAltCode3301 is true.
        binding.payBtn.cbReadVipPolicy.isChecked = !(DeviceCodeHelper.isAltCode3301())
        if (dialogMode) {
            // The negative margin is converted from 40sp to whole pixels, which lifts the content
            // in dialog mode.
            binding.clContent.setMarginTop((-40).spToPxRound())
        }
        // 初始化Banner权益数据并绑定文案
        val vipRightsData = VipRightsBanner().vipRightsDataNew
        // first() throws on an empty list; it binds the first banner's texts before any page
        // callback fires.
        val initialBanner = vipRightsData.first()
        bindBannerData(initialBanner)
        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val size = vipRightsData.size
                // The banner loops, so the ViewPager2 position is mapped back to an index within
                // vipRightsData before it is looked up.
                val realPosition = BannerUtils.getRealPosition(true, position, size)
                bindBannerData(vipRightsData[realPosition])
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // Once the user drags, auto looping is switched off, and nothing in this class
                    // turns it back on.
                    binding.banner.isAutoLoop(false)
                }
            }
        }
        binding.banner
            .addBannerLifecycleObserver(this)
            .setAdapter(VipRightsBannerNewAdapter(vipRightsData))
            .setLoopTime(4000)
        val viewPager2 = binding.banner.viewPager2
        viewPager2.registerOnPageChangeCallback(pageChangeCallback)
        binding.indicator.setupWithViewPager(viewPager2, vipRightsData.size)
        // Posted so the ViewPager2 is set up before scrollToBannerIndex moves it.
        viewPager2.post { scrollToBannerIndex() }
        binding.productsView.setLifecycleOwner(this)
        binding.productsView.onSelectedProduct = { product, shareNum ->
            if (shareNum > 0 && (selectedProduct == null || selectedProduct!!.add != VipPeriod.YEAR.type) && product.add == VipPeriod.YEAR.type) {
                selectedProduct = product
                // 更新支付按钮动画
                updatePayButtonAnimation(product)
                payWithSelectedProduct()
            } else {
                selectedProduct = product
                // 更新支付按钮动画
                updatePayButtonAnimation(product)
            }
        }
        // 用户评价
        binding.evaluateBanner
            .addBannerLifecycleObserver(this)
            .setAdapter(VipEvaluateBannerAdapter(VipData.evaluateList))
            .setLoopTime(4000)
            .isAutoLoop(true)
            .setBannerGalleryEffect(0, 97, 0, 1.0f)
        binding.payBtn.lottiePayBtn.setDebouncedClick { view ->
            payWithSelectedProduct()
        }
        // The event is emitted only after the fetched result has been pushed into vipDataLiveData.
        lifecycleScope.launch {
            vipDataLiveData.update(ProductManager.getInstance().fetchVipPageDataSync())
            FlowBus2.emit(VipBusinessShownEvent(8))
        }
        binding.payTypeView.setPayTypes(CacheUtils.getPayTypes())
    }

    override fun onAfterInit() {
        vipDataLiveData.observe(this) { result ->
            val vipData = result.data
            // Every yearly product found becomes the selection in turn, so the last one wins; if
            // none is yearly, the current selection is left as it is.
            vipData?.productList?.forEach { product ->
                if (product.add == VipPeriod.YEAR.type) {
                    selectedProduct = product
                    updatePayButtonAnimation(product)
                }
            }
            // Receives null when the response carries no data.
            binding.productsView.bindVipData(vipData)
            lifecycleScope.launch {
                val list = vipData?.randomBroadcast
                if (list?.isNotEmpty() == true) {
                    // This runs in the same coroutine before start, so the avatar preloading is
                    // called before the scheduler begins.
                    mContext.preloadAll(list.map { item -> item.avatar })
                }
                // Each callback refetches the page data, which re-enters this observer, rebinds
                // the products and calls start again.
                vipDialog.start(vipData?.randomBroadcast, binding.root, dialogMode) {
                    launchProductsRefresh()
                }
            }
        }
    }

    private fun launchProductsRefresh() {
        lifecycleScope.launch {
            vipDataLiveData.update(ProductManager.getInstance().fetchVipPageDataSync())
        }
    }

    // 自动滚动到指定位置
    private fun scrollToBannerIndex() {
        // Maps a rights title to a banner item position; an unknown title returns without
        // scrolling, so the first banner stays shown.
        val position = when (bannerIndex) {
            "位置轨迹" -> 1
            "自动报备" -> 3
            "全方位手机状态报告" -> 4
            "一键锁机" -> 5
            "实时截图" -> 6
            "实时语音" -> 7
            "APP使用统计" -> 2
            "多个好友" -> 8
            else -> return
        }
        binding.banner.setCurrentItem(position)
    }

    private fun bindBannerData(item: VipRightsBanner) {
        // The title and subtitle change only when their resource ids are non-null, while the title
        // color and background are always applied.
        item.bannerTitle?.let { binding.tvBannerTitle.text = mContext.getString(it) }
        item.bannerDesc?.let { binding.tvBannerSubtitle.text = mContext.getString(it) }
        binding.tvBannerTitle.setTextColor(ContextCompat.getColor(mContext, item.bannerTitleColor))
        binding.ivBannerBg.setImageResource(item.bannerBg)
    }

    /**
     * Does nothing when no product is selected; the agreement checkbox view itself is handed to
     * startPurchase along with the chosen pay type.
     */
    private fun payWithSelectedProduct() {
        val remind = binding.payBtn.cbReadVipPolicy
        selectedProduct?.let { product ->
            ProductManager.getInstance().startPurchase(
                mContext,
                remind,
                binding.payTypeView.payType,
                product.productId,
                from = source,
                shareNum = product.shareNum,
                id = product.id
            )
        }
    }

    private fun setupPolicyText() {
        binding.payBtn.tvReadVipPolicy.movementMethod = ClickableMovementMethod.getInstance()
        val cb = getString(R.string.i_read_and_agree)
        val vipAgreement = getString(R.string.vip_agreement_u)
        // For this device code, an extra clause about location features needing both parties'
        // consent is added after the agreement text.
        val fullText = if (DeviceCodeHelper.isCode3303()){
            "$cb$vipAgreement" + "，且已知晓定位相关功能需双方授权同意后即可使用"
        }else{
            "$cb$vipAgreement"
        }
        binding.payBtn.tvReadVipPolicy.setText(
            fullText.replaceSpan(vipAgreement) {
                createPolicyClickSpan(it)
            }
        )
    }

    private fun setupDataSecurityDesc() {
        binding.tvDataSecurityDesc.movementMethod = ClickableMovementMethod.getInstance()
        val baseText = binding.tvDataSecurityDesc.text.toString()
        val clickableText = mContext.getString(R.string.view_details)
        // Two passes over the same "view details" text: the first adds an underline and the second
        // adds the clickable highlight, so the link is both underlined and tappable.
        val fullText = baseText
            .replaceSpan(clickableText) { createUnderlineSpan(it) }
            .replaceSpan(clickableText) { createDataSecurityClickSpan(it) }
        binding.tvDataSecurityDesc.setText(fullText)
    }

    private fun setupServiceStatement(){
        binding.tvVipServiceStatement.movementMethod = ClickableMovementMethod.getInstance()
        val baseText = binding.tvVipServiceStatement.text.toString()
        val serviceText = mContext.getString(R.string.vip_agreement_u)
        val fullText = baseText
            .replaceSpan(serviceText) { createServiceClickSpan(it) }
        binding.tvVipServiceStatement.setText(fullText)
    }

    private fun createUnderlineSpan(matchResult: MatchResult): Any {
        return object : UnderlineSpan() {
            /**
             * Sets the underline flag again after the base class draw state, so the paint is
             * always drawn underlined.
             */
            override fun updateDrawState(tp: TextPaint) {
                super.updateDrawState(tp)
                tp.isUnderlineText = true
            }
        }
    }

    private fun createDataSecurityClickSpan(matchResult: MatchResult): Any {
        return HighlightSpan(
            mContext.getColor(R.color.colorSpanClick),
            Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        ) {
            // Opens the data security page with the argument 2.
            DataSecurityActivity.start(mContext, 2)
        }
    }

    private fun createPolicyClickSpan(matchResult: MatchResult): Any {
        return HighlightSpan(
            mContext.getColor(R.color.colorSpanClick),
            Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        ) {
            CommonWebActivity.openMemberPurchase(mContext)
        }
    }

    private fun createServiceClickSpan(matchResult: MatchResult): Any {
        return HighlightSpan(
            mContext.getColor(R.color.colorSpanClick),
            Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        ) {
            // Opens the same page as the policy link in the pay area.
            CommonWebActivity.openMemberPurchase(mContext)
        }
    }

    private fun updatePayButtonAnimation(product: Product?) {
        val lottieView = binding.payBtn.lottiePayBtn
        // shareNum 0 uses the single asset and 1 uses the double asset. Any other value, including
        // a null product or a null shareNum, falls to the multi asset.
        when (product?.shareNum) {
            0 -> {
                lottieView.setAnimation(PAY_BUTTON_JSON)
                // The asset is replaced every time, but playback is started only if the view is
                // not already animating.
                if (!lottieView.isAnimating) {
                    lottieView.playAnimation()
                }
            }
            1 -> {
                lottieView.setAnimation(PAY_BUTTON_DOUBLE_JSON)
                if (!lottieView.isAnimating) {
                    lottieView.playAnimation()
                }
            }
            else -> {
                lottieView.setAnimation(PAY_BUTTON_MULTI_JSON)
                if (!lottieView.isAnimating) {
                    lottieView.playAnimation()
                }
            }
        }
    }
}
