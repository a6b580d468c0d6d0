/*
 * Membership purchase screen: it shows a looping perks banner with matching tabs, a grid of
 * products and a list of perks, and it starts a payment for the chosen product. onCreated logs the
 * entry source, builds every view, shows a loading state and asks the shared ProductManager to
 * fetch page data. The vipData observer then hides the loading state, preselects a product and
 * fills the grid. The selectedProduct field and the adapter's selectedPosition hold the user's
 * choice and are read by the pay button. onDestroy tells the manager to cancel.
 */
package com.solnevik.watcher.pages.vip

import com.solnevik.watcher.utils.EventTracker
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.get
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.drake.spannable.span.HighlightSpan
import com.google.android.material.tabs.TabLayoutMediator
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.dp
import com.mc.fastkit.ext.dp2px
import com.mc.fastkit.ext.onClick
import com.mc.fastkit.ext.toast
import com.mc.fastkit.ext.visible
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.VipProductsAdapter
import com.solnevik.watcher.adapter.VipRightsAdapter
import com.solnevik.watcher.adapter.VipRightsBannerAdapter
import com.solnevik.watcher.bean.vip.Product
import com.solnevik.watcher.bean.vip.VipData
import com.solnevik.watcher.bean.vip.VipRights
import com.solnevik.watcher.bean.vip.VipRightsBanner
import com.solnevik.watcher.databinding.ActivityVipBinding
import com.solnevik.watcher.databinding.ItemVipRightsTabBinding
import com.solnevik.watcher.manager.ProductManager
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.DeviceCodeHelper
import com.solnevik.watcher.view.decoration.VipProductsDecoration
import com.solnevik.watcher.web.CommonWebActivity
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.util.BannerUtils
import app.util.ResourceUtils
import common.SpanBuilder
import dagger.hilt.android.AndroidEntryPoint
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan

@AndroidEntryPoint
class VipActivity : Hilt_VipActivity<ActivityVipBinding>() {

    companion object {
        /**
         * Turns the source code passed to launch into a text label for the entry event; the
         * default 0 and any unlisted code give an empty label.
         */
        fun getSourceLabel(source: Int): String = when (source) {
            13 -> "首页-会员页按钮"
            14 -> "我的-会员页banner"
            15 -> "添加好友-好友上限"
            16 -> "好友申请-好友上限"
            17 -> "轨迹停留详情"
            18 -> "自动续费"
            19 -> "手机使用报告详情"
            20 -> "App使用统计详情"
            21 -> "敏感操作记录详情"
            22 -> "聊天-自动报备"
            23 -> "红包弹窗"
            24 -> "被取消共享会员"
            31 -> "一键锁机详情页"
            else -> ""
        }

        /**
         * A null context makes this do nothing, and no error is raised.
         */
        fun launch(context: Context?, source: Int = 0) {
            if (context == null) return
            val intent = Intent(context, VipActivity::class.java)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until data arrives or a card is tapped; while null, the pay button sends an empty
     * product id and zeros.
     */
    private var selectedProduct: Product? = null
    override var policyAgreed: Boolean = false

    private val productsAdapter = VipProductsAdapter()
    private var rightsAdapter = VipRightsAdapter()

    override fun initObserver() {
        // Results come back through the observer only, so onVipDataLoaded is the one place the
        // product grid is filled.
        ProductManager.instance.vipData.observe(this) { onVipDataLoaded(it) }
    }

    private fun onVipDataLoaded(data: VipData?) {
        // Hides the loading state that onCreated shows before the fetch, on success and on failure
        // alike.
        hideLoading()

        val products = data?.productList
        // With no products there is nothing to buy, so the page shows an error toast and closes.
        if (products.isNullOrEmpty()) {
            toast(R.string.data_error)
            finish()
            return
        }
        // Every product whose add equals 365 becomes selected, so if several match the last one
        // wins; if none match, nothing is preselected and the button animation is not set.
        products.forEachIndexed { pos, product ->
            if (product.add == 365) {
                selectedProduct = product
                productsAdapter.selectedPosition = pos
                updatePayButtonAnimation(selectedProduct)
            }
        }
        productsAdapter.submitList(products)
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        // 埋点(会员页路径) scenario: 进入会员页的具体入口
        val source = intent.getIntExtra("source", 0)
        EventTracker.track(
            "ui_launch",
            "ui_path", "会员页",
            "entrance_scenario", getSourceLabel(source)
        )
        // Under the isAltCode3301 check the back icon becomes a close icon and the policy box
        // starts unchecked; otherwise the box starts checked.
        if (DeviceCodeHelper.isAltCode3301()) {
            mBinding.ivBack.setImageResource(R.drawable.ic_close_round_32_32_primary)
        }
        setupServiceStatement()
        mBinding.cbReadVipPolicy.isChecked = !DeviceCodeHelper.isAltCode3301()
        // 根据上次保存的支付方式设置默认选中
        val lastPayType = CacheUtils.payWay
        // The cached payWay 0 selects WeChat, and any other value selects Alipay.
        mBinding.rgPayType.check(
            if (lastPayType == 0) mBinding.rbWechatPay.id else mBinding.rbAlipay.id
        )

        val banners = VipRightsBanner().vipRightsDataNew
        val adapter = VipRightsBannerAdapter(banners)
        mBinding.banner
            .addBannerLifecycleObserver(this)
            .setAdapter(adapter)
            .setIndicator(CircleIndicator(this))

        // Keeps one banner animation playing: when scrolling settles it pauses the previously
        // playing Lottie view, resumes the current page's view and remembers it.
        val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            var lottieView: LottieAnimationView? = null
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // The post waits until the pager has laid out, so the view holder for
                    // currentItem can be found.
                    mBinding.banner.viewPager2.post {
                        val recyclerView =
                            mBinding.banner.viewPager2[0].cast<RecyclerView>()
                        val viewHolder =
                            recyclerView.findViewHolderForAdapterPosition(mBinding.banner.currentItem)

                        if (viewHolder != null) {
                            val bannerViewHolder =
                                viewHolder.cast<VipRightsBannerAdapter.BannerViewHolder?>()
                            bannerViewHolder?.let {
                                lottieView?.pauseAnimation()
                                it.lottieAnimationView.resumeAnimation()
                                lottieView = it.lottieAnimationView
                            }
                        }
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                // Maps the looped adapter position back to a banner index, which picks the mask
                // drawable by name; index 0 loads ic_vip_gradient_mask_0.
                val currentPosition =
                    BannerUtils.getRealPosition(true, position, banners.size)
                val resourceId = ResourceUtils.getDrawableId("ic_vip_gradient_mask_$currentPosition")
                mBinding.ivGradientMask.setImageResource(resourceId)

            }
        }

        // Starts the first page's animation without waiting for a scroll, because registering the
        // callback alone fires no idle event.
        mBinding.banner.viewPager2.post { onPageChangeCallback.onPageScrollStateChanged(ViewPager2.SCROLL_STATE_IDLE) }
        mBinding.banner.viewPager2.registerOnPageChangeCallback(onPageChangeCallback)

        // 禁用RecyclerView的动画和缓存
        val recyclerView =
            mBinding.banner.viewPager2[0] as? RecyclerView
        if (recyclerView != null) {
            // The change animation is turned off and the view cache is emptied, so pages go
            // straight to the pool, which holds banners.size + 2 items of type 0.
            recyclerView.itemAnimator?.changeDuration = 0
            recyclerView.setItemViewCacheSize(0)
            recyclerView.recycledViewPool.setMaxRecycledViews(0, banners.size + 2)
        }

        TabLayoutMediator(mBinding.tabOfVp, mBinding.banner.viewPager2) { tab, position ->
            if (position != 0 && position != mBinding.banner.adapter.itemCount - 1) {
                val tabBinding = ItemVipRightsTabBinding.inflate(layoutInflater, null, false)
                val bannerData = banners[position - 1]
                tabBinding.ivIcon.setImageResource(bannerData.tabIcon)
                bannerData.bannerTitle?.let { tabBinding.tvName.text = getString(it) }
                tabBinding.rlContent.setBackgroundResource(bannerData.bannerBg)
                if (position == 1) tabBinding.root.setPadding(dp2px(6), 0, 0, 0)
                tab.customView = tabBinding.root
            }
        }.attach()

        mBinding.rlvProducts.layoutManager = GridLayoutManager(mBinding.rlvProducts.context, 3)
        mBinding.rlvProducts.addItemDecoration(VipProductsDecoration())
        mBinding.rlvProducts.adapter = productsAdapter
        // 点击卡片，切换选项
        productsAdapter.setOnItemClickListener { adapter, _, position ->
            productsAdapter.selectedPosition = position
            // A full refresh clears the highlight on the card that was selected before.
            adapter.notifyDataSetChanged()
            selectedProduct = adapter.getItem(position) as Product?
            updatePayButtonAnimation(selectedProduct)
        }

        mBinding.rlvVipRights.layoutManager = LinearLayoutManager(this)
        mBinding.rlvVipRights.adapter = rightsAdapter
        rightsAdapter.submitList(VipRights.vipRightsData)

        setupPolicyText()

        mBinding.ivGradientMask.visible()
        mBinding.banner.setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, 72.dp))
        val layoutParams = mBinding.rlvProducts.layoutParams as RelativeLayout.LayoutParams
        // Only the top margin is replaced, with 16dp; the other margins keep their layout values.
        layoutParams.setMargins(
            layoutParams.leftMargin, 16.dp,
            layoutParams.rightMargin, layoutParams.bottomMargin
        )

        mBinding.ivBack.onClick { finish() }
        // 支付方式选择
        mBinding.rgPayType.setOnCheckedChangeListener { _, checkedId ->
            val payType = if (checkedId == R.id.rb_alipay) 1 else 0
            CacheUtils.payWay = payType
        }
        // 点击支付方式标题也可以选中
        mBinding.tvWechatPay.onClick { mBinding.rbWechatPay.setChecked(true) }
        mBinding.tvAlipay.onClick { mBinding.rbAlipay.setChecked(true) }
        mBinding.btnVipPay.onClick {
            // The purchase call uses its own codes: 1 for WeChat and 2 otherwise, separate from
            // the cached 0/1.
            val payType = if (mBinding.rgPayType.checkedRadioButtonId == R.id.rb_wechat_pay) 1 else 2
            // The policy checkbox itself is passed in, together with the entry source and the
            // selected product's id, shareNum and id.
            ProductManager.instance.startPurchase(
                context, mBinding.cbReadVipPolicy, payType,
                selectedProduct?.productId ?: "",
                from = source,
                shareNum = selectedProduct?.shareNum ?: 0,
                id = selectedProduct?.id ?: 0 // 商品ID
            )
        }

        showLoading()

        ProductManager.instance.fetchVipPageData()
    }

    private fun updatePayButtonAnimation(product: Product?) {
        // shareNum 0 picks the single animation and 1 the double; any other value, including null,
        // picks the multi one. Playback starts only if the button is not already animating.
        when (product?.shareNum) {
            0 -> {
                mBinding.btnVipPay.setAnimation("vip_pay_button.json")
                if (!mBinding.btnVipPay.isAnimating)
                    mBinding.btnVipPay.playAnimation()
            }

            1 -> {
                mBinding.btnVipPay.setAnimation("vip_pay_button_double.json")
                if (!mBinding.btnVipPay.isAnimating)
                    mBinding.btnVipPay.playAnimation()
            }

            else -> {
                mBinding.btnVipPay.setAnimation("vip_pay_button_multi.json")
                if (!mBinding.btnVipPay.isAnimating)
                    mBinding.btnVipPay.playAnimation()
            }
        }
    }

    private fun setupPolicyText() {
        mBinding.tvReadVipPolicy.movementMethod = ClickableMovementMethod.getInstance()
        val prefix = getString(R.string.i_read_and_agree)
        val agreement = getString(R.string.vip_agreement_u)
        // Shows the prefix followed by the agreement text, with the agreement part turned into a
        // bold, coloured, clickable span that opens the agreement page.
        mBinding.tvReadVipPolicy.text = (prefix + agreement).replaceSpan(
            agreement
        ) { createAgreementSpan(this@VipActivity) { openAgreementPage() } }
    }

    private fun setupServiceStatement() {
        // A zero highlight colour stops a tapped link from showing a background flash.
        mBinding.tvVipServiceStatement.highlightColor = 0
        mBinding.tvVipServiceStatement.movementMethod = LinkMovementMethod.getInstance()
        val text = mBinding.tvVipServiceStatement.text.toString()
        // Colour, click and bold all cover the first place where the agreement string appears in
        // the view's current text.
        val tabStart = text.indexOf(context.getString(R.string.vip_agreement_u))
        val tabEnd = tabStart + context.getString(R.string.vip_agreement_u).length
        val stringBuilder = SpanBuilder(mBinding.tvVipServiceStatement, text)
        stringBuilder
            .foregroundColor(context.getColor(R.color.colorSpanClick), tabStart, tabEnd)
            .clickable(tabStart, tabEnd, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonWebActivity.openMemberPurchase(context)
                }

                // Left empty so the span adds no underline or link colour; the colour comes only
                // from foregroundColor.
                override fun updateDrawState(ds: TextPaint) {
                }
            })
            .bold(tabStart, tabEnd).build()
    }

    /**
     * Builds a span with the click colour and a bold default typeface that passes each click on to
     * the given callback.
     */
    private fun createAgreementSpan(activity: VipActivity, click: (View) -> Unit) = HighlightSpan(
        activity.context.getColor(R.color.colorSpanClick),
        Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    ) {
        click(it)
    }

    private fun openAgreementPage() {
        CommonWebActivity.openMemberPurchase(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the shared manager after the page is destroyed, pairing with the fetch started
        // in onCreated.
        ProductManager.instance.cancel()
    }
}
