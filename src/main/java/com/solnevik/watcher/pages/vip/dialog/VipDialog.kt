/*
 * Shows the membership purchase screen as a dialog over the given activity, reusing the full-page
 * VIP layout binding and trimming it to a compact sheet. onCreated wires the rights banner,
 * product grid, payment method radios and pay button, asks VipManager to load data, and only at
 * the end starts observing. Product data arriving later picks the default product and fills the
 * grid. selectedProduct is shared by the data observer, the grid click listener and the pay
 * button, and drives the pay button animation. Each dismissal releases VipManager and reports
 * whether a pay-success event was received.
 */
package com.solnevik.watcher.pages.vip.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.drake.spannable.span.HighlightSpan
import com.google.android.material.tabs.TabLayoutMediator
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.clickNoRepeat
import com.mc.fastkit.ext.dp
import com.mc.fastkit.ext.dpFloat
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.showToast
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.VipProductsAdapter
import com.solnevik.watcher.adapter.VipRightsAdapter
import com.solnevik.watcher.adapter.VipRightsBannerAdapter
import com.solnevik.watcher.bean.vip.Product
import com.solnevik.watcher.bean.vip.VipRights
import com.solnevik.watcher.bean.vip.VipRightsBanner
import com.solnevik.watcher.databinding.ActivityVipBinding
import com.solnevik.watcher.databinding.ItemVipRightsTabBinding
import com.solnevik.watcher.manager.VipManager
import com.solnevik.watcher.pages.common.LoadingDialog
import com.solnevik.watcher.pages.vip.VipActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.FriendSettings
import com.solnevik.watcher.view.decoration.VipProductsDecoration
import com.solnevik.watcher.web.CommonWebActivity
import com.solnevik.watcher.widget.LiveDataBus
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import spanclick.SpanMovementMethod
import spanext.replaceSpan
import textspan.Spannable
import com.solnevik.watcher.utils.EventTracker

class VipDialog(
    private val activity: FragmentActivity,
    private val entrance: Int = 0,
    private val featureName: String?,
    private val callback: ((isPaySuccess: Boolean) -> Unit)? = null
) : BindingDialog<ActivityVipBinding, VipDialog>(activity) {

    /**
     * Set by the data observer and by grid clicks. While it is null, the pay button sends an empty
     * product id and zero share values.
     */
    private var selectedProduct: Product? = null
    /**
     * Only the pay-success bus event sets this to true; dismiss reads it when invoking the
     * callback.
     */
    private var isPaySuccess = false
    private val productsAdapter = VipProductsAdapter()
    private var rightsAdapter = VipRightsAdapter()
    /**
     * The loading dialog is built and prepared only on the first getLoadingDialog call, so a
     * dialog that never asks for it never creates one.
     */
    private val loadingDialogLazy: Lazy<LoadingDialog> = lazy { LoadingDialog(activity).prepare() }

    private fun updatePayButtonAnimation(product: Product?) {
        // The Lottie asset is chosen from shareNum: 0 uses the single asset and 1 the double one.
        // Any other value, including a null product or null shareNum, falls to the multi asset;
        // for example, shareNum 2 loads vip_pay_button_multi.json.
        when (product?.shareNum) {
            0 -> {
                binding.btnVipPay.setAnimation("vip_pay_button.json")
                // Playback is only started when the view is not already animating.
                if (!binding.btnVipPay.isAnimating) {
                    binding.btnVipPay.playAnimation()
                }
            }

            1 -> {
                binding.btnVipPay.setAnimation("vip_pay_button_double.json")
                if (!binding.btnVipPay.isAnimating) {
                    binding.btnVipPay.playAnimation()
                }
            }

            else -> {
                binding.btnVipPay.setAnimation("vip_pay_button_multi.json")
                if (!binding.btnVipPay.isAnimating) {
                    binding.btnVipPay.playAnimation()
                }
            }
        }
    }

    private fun setupPolicyText() {
        binding.tvReadVipPolicy.movementMethod = SpanMovementMethod.getInstance()
        val prefix = context.getString(R.string.i_read_and_agree)
        val agreement = context.getString(R.string.vip_agreement_u)
        // The agreement is appended to the prefix so replaceSpan can find that substring and wrap
        // only it in a bold, clickable highlight that opens the member purchase page.
        val text = prefix + agreement

        binding.tvReadVipPolicy.text = text.replaceSpan(agreement) {
            HighlightSpan(
                context.getColor(R.color.colorSpanClick),
                Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            ) {
                CommonWebActivity.openMemberPurchase(context)
            }
        }
    }

    private fun setupServiceStatement() {
        // The transparent highlight color keeps a tap from painting a background over the link,
        // and LinkMovementMethod is what lets the ClickableSpan receive taps.
        binding.tvVipServiceStatement.highlightColor = Color.TRANSPARENT
        binding.tvVipServiceStatement.movementMethod = LinkMovementMethod.getInstance()
        val text = binding.tvVipServiceStatement.text.toString()
        val agreement = context.getString(R.string.vip_agreement_u)
        // This expects the agreement string to already appear in the view's text; start and end
        // bound it, so text "abcXYZ" with agreement "XYZ" gives 3 and 6.
        val start = text.indexOf(agreement)
        val end = start + agreement.length
        Spannable(binding.tvVipServiceStatement, text)
            .highlight(context.getColor(R.color.colorSpanClick), start, end)
            .addClick(start, end, object : ClickableSpan() {
                // The empty override keeps the span from applying default link styling, so color
                // and underline come only from highlight and addUnderLine.
                override fun updateDrawState(ds: TextPaint) {}
                override fun onClick(widget: View) {
                    CommonWebActivity.openMemberPurchase(context)
                }
            })
            .addUnderLine(start, end)
            .create()
    }

    private fun getLoadingDialog(): LoadingDialog {
        return loadingDialogLazy.value
    }

    private fun observeEvents() {
        // 商品数据到达后默认选中年度商品，数据为空则提示并关闭弹窗
        VipManager.getInstance().getVipDataLiveData()
            .observe(this) { data ->
                val productList = data?.productList
                // If several products have add equal to 365, the loop leaves the last one
                // selected. If none do, the selection and the pay animation stay as they were.
                if (productList?.isNotEmpty() == true) {
                    productList.forEachIndexed { index, product ->
                        if (product.add == 365) {
                            selectedProduct = product
                            productsAdapter.selectedPosition = index
                            updatePayButtonAnimation(selectedProduct)
                        }
                    }
                    productsAdapter.submitList(productList)
                } else {
                    // A null data object and an empty list both take this path. Closing here also
                    // fires the callback through dismiss, with false unless a pay success came
                    // first.
                    R.string.data_error.showToast()
                    this.dismiss()
                }
            }

        // 支付成功后关闭弹窗
        LiveDataBus.with<Int>("close_page_after_pay_success").observe(this) { _ ->
            isPaySuccess = true
            this.dismiss()
        }
    }

    override fun dismiss(delayMillis: Long) {
        super.dismiss(delayMillis)
        // Runs on every dismissal path, including the data error and the pay success event,
        // and reports the payment outcome to the caller.
        VipManager.getInstance().release()
        callback?.invoke(isPaySuccess)
    }

    override fun onCreated() {
        // 埋点
        EventTracker.track(
            "ui_launch",
            "ui_path",
            "会员页",
            "entrance_scenario",
            VipActivity.getEntranceScenarioText(entrance)
        )
        // Review mode swaps the back icon and leaves the policy checkbox unchecked; outside review
        // mode the box starts checked.
        if (FriendSettings.isReviewMode()) {
            binding.ivBack.setImageResource(R.drawable.ic_close_round_32_32_primary)
        }
        setupServiceStatement()
        // 协议勾选的默认状态
        binding.cbReadVipPolicy.isChecked = !FriendSettings.isReviewMode()

        // 恢复上次选择的支付方式
        binding.rgPayType.check(if (CacheUtils.payWay == 0) binding.rbWechatPay.id else binding.rbAlipay.id)

        // 设置Banner适配器
        val vipRightsBanner = VipRightsBanner()
        val vipRightsData = vipRightsBanner.getVipRightsData()

        val bannerAdapter = VipRightsBannerAdapter(vipRightsData)
        binding.banner.addBannerLifecycleObserver(this@VipDialog)
            .setAdapter(bannerAdapter)
            .setIndicator(CircleIndicator(context))

        // Each time a swipe settles, the visible page's animation view gets M(). The previously
        // tracked view gets C() first, so currentAnimation always refers to one page.
        binding.banner.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            var currentAnimation: LottieAnimationView? = null

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Posting defers the lookup through the view's message queue so the holder for
                    // currentItem can be laid out first. If findViewHolderForAdapterPosition still
                    // returns null, the step is skipped.
                    binding.banner.viewPager2.post {
                        playBannerAnimation()
                    }
                }
            }

            private fun playBannerAnimation() {
                // ViewPager2 keeps its pages in an internal RecyclerView, its first child, which
                // is where the page holders live.
                val recyclerView = binding.banner.viewPager2[0].cast<RecyclerView>()
                val holder = recyclerView.findViewHolderForAdapterPosition(binding.banner.currentItem)
                if (holder != null) {
                    val bannerHolder: VipRightsBannerAdapter.BannerViewHolder? = holder.cast()
                    if (bannerHolder != null) {
                        currentAnimation?.C()
                        bannerHolder.lottieAnimationView.M()
                        currentAnimation = bannerHolder.lottieAnimationView
                    }
                }
            }
        })

        // 关闭RecyclerView的变更动画，避免滑动过程中的动画干扰
        (binding.banner.viewPager2[0] as? RecyclerView)?.apply {
            this.itemAnimator?.changeDuration = 0
            // With no item view cache, off-screen pages go straight to the recycled pool. The pool
            // is sized to the data size plus two so it can hold every page, including the two edge
            // pages.
            setItemViewCacheSize(0)
            // 回收池容量覆盖所有页面
            recycledViewPool.setMaxRecycledViews(0, vipRightsData.size + 2)
        }

        TabLayoutMediator(binding.tabOfVp, binding.banner.viewPager2) { tab, position ->
            if (position == 0 || position == binding.banner.adapter.itemCount - 1) {
                return@TabLayoutMediator
            }
            val tabItemBinding = ItemVipRightsTabBinding.inflate(LayoutInflater.from(context), null, false)
            val tabBanner = vipRightsData[position - 1]
            tabItemBinding.ivIcon.setImageResource(tabBanner.tabIcon)
            tabItemBinding.tvName.text = context.getString(tabBanner.name)
            tabItemBinding.rlContent.setBackgroundResource(tabBanner.tabBg)
            if (position == 1) {
                // Only the first real tab gets a 6 dp left inset.
                tabItemBinding.root.setPadding(6.dp, 0, 0, 0)
            }
            tab.customView = tabItemBinding.root
        }.attach()


        // 设置产品列表
        binding.rlvProducts.apply {
            layoutManager = GridLayoutManager(context, 3) // 设置为三列
            addItemDecoration(VipProductsDecoration())
            adapter = productsAdapter
        }

        // 设置产品点击事件
        productsAdapter.setOnItemClickListener { adapter, view, position ->
            productsAdapter.selectedPosition = position
            // The whole list is refreshed so both the old and the new selection redraw from
            // selectedPosition.
            adapter.notifyDataSetChanged()
            selectedProduct = adapter.getItem(position) as Product?
            updatePayButtonAnimation(selectedProduct)
        }

        // 设置会员权益列表
        binding.rlvVipRights.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rightsAdapter
        }
        rightsAdapter.submitList(VipRights.getVipRightsData())


        // 设置服务协议
        setupPolicyText()

        binding.rgPayType.setOnCheckedChangeListener { _, checkedId ->
            // 存储支付方式
            val isAlipay = checkedId == R.id.rb_alipay
            // The choice is cached as 0 for WeChat and 1 for Alipay, the same encoding used to
            // restore the radio at startup. The pay call below uses its own encoding, 1 for WeChat
            // and 2 for Alipay.
            CacheUtils.payWay = if (isAlipay) 1 else 0
        }
        // 设置点击事件委托
        binding.tvWechatPay.clickNoRepeat {
            binding.rbWechatPay.isChecked = true
        }

        binding.tvAlipay.clickNoRepeat {
            binding.rbAlipay.isChecked = true
        }

        // 支付按钮
        binding.btnVipPay.clickNoRepeat {
            // 获取支付方式
            val payType = if (binding.rgPayType.checkedRadioButtonId == R.id.rb_wechat_pay)
                1 else 2 //1 微信 2 支付宝
            //商品ID
            val productId = selectedProduct?.productId ?: ""
            // 执行支付逻辑
            VipManager.getInstance().pay(
                context = context,
                cbReadVipPolicy = binding.cbReadVipPolicy,
                payType = payType,
                productId = productId,
                entrance = entrance,
                productShareNum = selectedProduct?.shareNum ?: 0,
                productSharePrice = selectedProduct?.id ?: 0,
            )
        }

        // This only requests loading; the result reaches the grid through the LiveData observer
        // that observeEvents registers at the end of onCreated.
        VipManager.getInstance()
            .loadVipData()

        // 跳转至指定权益
        featureName?.let {
            // Known feature names jump the banner to pages 1 to 4, the real pages after the
            // leading edge page. Any other name, or null, leaves the banner on its default page.
            when (it) {
                "位置轨迹" -> binding.banner.setCurrentItem(1)
                "全方位手机状态报告" -> binding.banner.setCurrentItem(2)
                "APP使用统计" -> binding.banner.setCurrentItem(3)
                "自动报备" -> binding.banner.setCurrentItem(4)
            }
        }


        // The compact dialog hides the back button, tab strip, rights list, service statement and
        // bottom mask, even though they were wired up above.
        binding.ivBack.gone()
        binding.tabOfVp.gone()
        binding.llRights.gone()
        binding.slService.gone()
        binding.viewBottomMask.gone()

        binding.srContainer.shapeBuilder()
            .topLeftRadius(32.dpFloat)
            .topRightRadius(32.dpFloat)
            .commit()

        binding.banner.setBannerRound(32f.dp)

        // The banner gets a fixed 330 dp height, its indicator is raised 40 dp from the bottom,
        // and the gradient mask's top margin is set to minus 48 dp.
        binding.banner.layoutParams.cast<RelativeLayout.LayoutParams>().height = 330.dp
        binding.banner.setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, 40.dp))
        binding.ivGradientMask.layoutParams.cast<RelativeLayout.LayoutParams>().topMargin = (-48).dp
        observeEvents()
    }

}
