/*
 * Shows a retention dialog that offers a VIP product to a user who has not bought one. The
 * companion puts the dialog on a global task queue. onCreated loads VIP page data in the dialog's
 * lifecycle scope and picks a product; if none is found it dismisses. Otherwise it fills the
 * price, discount, red-packet and countdown views, and a child coroutine drives the timer from a
 * countdown flow. Click handlers start a purchase or close the dialog, a pay-success bus event
 * dismisses it, and every dismiss may post a sticky banner state first.
 */
package com.solnevik.watcher.pages.vip.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.Window
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.drake.spannable.span.ColorSpan
import com.drake.spannable.span.HighlightSpan
import com.mc.fastkit.ext.addStrikeThrough
import com.mc.fastkit.ext.formatRoundedByFlag
import com.mc.fastkit.ext.pxToSpRound
import com.mc.fastkit.ext.resolveColor
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.toPlainText
import com.mc.fastkit.widget.FlowBus2
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.vip.Product
import com.solnevik.watcher.databinding.DialogVipRetainBinding
import com.solnevik.watcher.helper.AppConfigHelper
import com.solnevik.watcher.helper.ConfigureHelper
import com.solnevik.watcher.manager.ProductManager
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.VipPeriod
import com.solnevik.watcher.web.CommonWebActivity
import com.solnevik.watcher.widget.LiveDataBus
import config.VipBusinessShownEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.drake.spannable.movement.ClickableMovementMethod
import app.queue.AppTaskQueue
import app.queue.enqueueGlobalHeight
import com.drake.spannable.replaceSpan
import app.change.EventReporter

/**
 * 挽留弹窗-未购买
 */
class VipRetainDialog(context: Context, private val from: String) : BaseFrameDialog<DialogVipRetainBinding, VipRetainDialog>(context) {

    companion object {
        fun showIfAbsent(from: String) {
            // A new dialog is queued only when the queue reports no task named "VipRetainDialog",
            // so repeated calls don't stack copies.
            if (!AppTaskQueue.getInstance().hasTaskNamed("VipRetainDialog")) {
                // The dismiss listener writes true to the retain flag in AppConfigHelper, and
                // onCancel writes false.
                AppTaskQueue.getInstance().enqueueGlobalHeight(
                    dialogFactory = { VipRetainDialog(it, from).addOnDismissListener { AppConfigHelper.setRetainDialogShowing(true) } },
                    priority = 90,
                    onCancel = { AppConfigHelper.setRetainDialogShowing(false) }
                )
            }

        }
    }

    override var tag: String = "VipRetain"

    /**
     * Outside taps don't close the dialog, so it closes only through the close button, a pay
     * success, or a load without a product.
     */
    override var isDismissOnTouchOutside: Boolean = false

    /**
     * Stays null until the page data loads; onOpenClick ignores taps while it is null.
     */
    private var product: Product? = null

    private fun setSystemBars(window: Window) {
        // This property exists only from API 29, so older devices skip it; false stops the system
        // from enforcing contrast behind the navigation bar.
        if (Build.VERSION.SDK_INT >= 29) window.isNavigationBarContrastEnforced = false
    }

    override fun dismiss(delay: Long) {
        // Posts 1 as a sticky value so observers that register later still get it, unless the
        // cached banner state is already 2.
        if (CacheUtils.vipRetainBannerState != 2) {
            LiveDataBus.getEvent<Int>("vip_retain_banner_state").postStickyValue(1)
        }
        super.dismiss(delay)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreated() {
        dialog?.window?.let { setSystemBars(it) }
        EventReporter.trackUiLaunch("未购买挽留弹窗", from)
        // Runs in lifecycleScope, so the load and the nested countdown collector are cancelled
        // with the dialog's lifecycle.
        lifecycleScope.launch {
            val vipData = ProductManager.getInstance().getVipPageData()
            product = ProductManager.getInstance().findProductForPay(vipData)
            // Dismisses when no payable product exists, because every later step dereferences
            // product with !!.
            if (product == null) {
                dismiss()
                return@launch
            }
            binding.tvOpenDesc.isVisible = product!!.shareNum > 0
            // The countdown shows only when the page data enables it and the current time is
            // before the cached end time.
            val isRetainCount = vipData!!.retainCountdown > 0 && System.currentTimeMillis() < CacheUtils.vipRetainEndMills
            if (isRetainCount) {
                // The shown event is emitted only while the cache flag is false; setting the flag
                // right after stops repeat emits.
                if (!CacheUtils.isShownRetainDialog) {
                    FlowBus2.emit(VipBusinessShownEvent(7))
                    CacheUtils.isShownRetainDialog = true
                }
            }

            binding.countdownLayout.isVisible = isRetainCount
            // Per-period price: priceValue / add, then formatRoundedByFlag(2, true); for example
            // 90 with add 3 gives 30.
            binding.tvPrice.text = (product!!.priceValue.toFloat() / product!!.add).formatRoundedByFlag(2, true).toPlainText()
            // When inductionType > 0, the original price is shown as a monthly figure, for example
            // a yearly 240 / 12 = 20, with one decimal. Otherwise it is the full-period original
            // price.
            val priceStr = if (vipData.inductionType > 0) {
                val priceMonth = when (product!!.add) {
                    VipPeriod.QUARTER.type -> product!!.originPriceValue / 3f
                    VipPeriod.YEAR.type -> product!!.originPriceValue / 12f
                    else -> product!!.originPriceValue / 1f
                }
                context.getString(R.string.format_price_month, priceMonth.formatRoundedByFlag(1, true).toPlainText())
            } else {
                when (product!!.add) {
                    VipPeriod.QUARTER.type -> context.getString(R.string.format_price_quarter, product!!.originPriceValue.toString())
                    VipPeriod.YEAR.type -> context.getString(R.string.format_price_year, product!!.originPriceValue.toString())
                    else -> context.getString(R.string.format_price_month, product!!.originPriceValue.toString())
                }
            }
            binding.tvPriceOri.addStrikeThrough()
            // The currency sign is added here, so priceStr carries none.
            binding.tvPriceOri.text = context.getString(R.string.format_price_ori, "¥" + priceStr)

            val price = when (product!!.add) {
                VipPeriod.QUARTER.type -> context.getString(R.string.format_price_quarter, product!!.priceValue.toString())
                VipPeriod.YEAR.type -> context.getString(R.string.format_price_year, product!!.priceValue.toString())
                else -> context.getString(R.string.format_price_month, product!!.priceValue.toString())
            }

            // Saving = original minus actual price, for example 240 − 168 = 72, formatted and then
            // converted back to a float for plain text.
            val priceDiff = (product!!.originPriceValue - product!!.priceValue).formatRoundedByFlag(2, true).toFloat().toPlainText()

            // Yearly products use the "比原价省" wording and others use "立省". In both, the saving
            // phrase is colored first, then the bare number gets the heavy font.
            if (product!!.add == VipPeriod.YEAR.type) {
                binding.tvPriceDiscount.text = ("现在买比原价省${priceDiff}元，只需￥$price").replaceSpan("省${priceDiff}元") { ColorSpan("#EC5E55") }.replaceSpan(
                    priceDiff
                ) { HighlightSpan(typeface = ResourcesCompat.getFont(context, R.font.sf_pro_rounded_heavy_subset)) }
            } else {
                binding.tvPriceDiscount.text = ("现在买立省${priceDiff}元，只需￥$price").replaceSpan("立省${priceDiff}元") { ColorSpan("#EC5E55") }.replaceSpan(
                    priceDiff
                ) { HighlightSpan(typeface = ResourcesCompat.getFont(context, R.font.sf_pro_rounded_heavy_subset)) }
            }

            // Visible only for yearly products with a positive packet value, but the text below is
            // set in every case.
            binding.tvRedPacket.isVisible = product!!.add == VipPeriod.YEAR.type && product!!.packetPriceValue > 0

            // "N元" gets a size of 18 converted through pxToSpRound, then the number alone gets the
            // heavy font.
            binding.tvRedPacket.text = context.getString(R.string.dialog_vip_retain_red_packet, product!!.packetPriceValue.toString())
                .replaceSpan("${product!!.packetPriceValue}元") { AbsoluteSizeSpan(18.pxToSpRound()) }
                .replaceSpan("${product!!.packetPriceValue}") {
                    HighlightSpan(typeface = ResourcesCompat.getFont(context, R.font.sf_pro_rounded_heavy_subset))
                }

            val vipTitle = ConfigureHelper.vipCopy
            // The observer follows the dialog's lifecycle and swaps "新年" in the fixed title for
            // the configured copy.
            vipTitle.observe(this@VipRetainDialog) {
                val temp = "新年狂欢福利"
                binding.tvTitle1.text = temp.replace("新年", it!!)
            }

            // A child launch lets the countdown collect alongside the rest of the setup.
            launch {
                ProductManager.getInstance().retainCountdownFlow.collect {
                    // Splits milliseconds: 125340 gives minute 2, sec 5, mills 340, and msStr "34"
                    // fills the two digit views with 3 and 4.
                    val minute = it / 1000 / 60
                    val sec = it / 1000 % 60
                    val mills = it - minute * 1000 * 60 - sec * 1000
                    withContext(Dispatchers.Main) {
                        binding.tvMinute.text = minute.toString().padStart(2, '0')
                        binding.tvSeconds.text = sec.toString().padStart(2, '0')
                        val msStr = (mills / 10).toString().padStart(2, '0')
                        binding.tvMills1.text = msStr.first().toString()
                        binding.tvMills2.text = msStr[1].toString()
                        // At zero or below, the layout is hidden after the final digits are
                        // written.
                        if (it <= 0) {
                            binding.countdownLayout.setGone()
                        }
                    }

                }
            }
        }

        // Only the agreement substring becomes a clickable highlight.
        binding.tvVipService.text = context.getString(R.string.vip_service_statement_content2).replaceSpan(context.getString(R.string.vip_agreement_u)) {
            HighlightSpan(context.resolveColor(R.color.colorSpanClick), onClick = {
                openAgreement(it)
            })
        }

        // Without this movement method, the click span in the text would not receive taps.
        binding.tvVipService.movementMethod = ClickableMovementMethod.getInstance()

        binding.openLayout.setDebouncedClick {
            onOpenClick(it)
        }
        binding.ivClose.setDebouncedClick { onCloseClick(it) }

        // Any value on this bus event dismisses the dialog; the observer is tied to the dialog's
        // lifecycle.
        LiveDataBus.getEvent<Int>("wx_pay_success").observe(this) {
            onPaySuccess(it)
        }
    }

    private fun openAgreement(it: View) {
        CommonWebActivity.openMemberPurchase(context)
    }

    private fun onOpenClick(it: View) {
        // Ignores taps that arrive before the product has loaded.
        val product = this.product ?: return
        EventReporter.trackUiClick("未购买挽留弹窗-立即开通")
        // Passes the policy view and the pay type selected in payTypeView together with the loaded
        // product's ids and share count.
        ProductManager.getInstance().startPurchase(
            context,
            binding.llPolicy,
            binding.payTypeView.payType,
            productId = product.productId,
            from = 29,
            shareNum = product.shareNum,
            id = product.id,
        )
    }

    private fun onCloseClick(it: View) {
        EventReporter.trackUiClick("未购买挽留弹窗-关闭")
        dismiss()
    }

    private fun onPaySuccess(it: Int) {
        dismiss()
    }
}
