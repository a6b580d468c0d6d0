/*
 * Shows a VIP price-reduction offer built from the `extra` data of the given `Pop`, and closes
 * right away when that data is absent. `initView` fills in the product name, the per-day price,
 * the struck-through original price and the policy checkbox, then wires the click handlers. The
 * open button hands the checkbox, the pay type and the product fields to `ProductManager` for the
 * policy check and payment. Both exits, the retain dialog's confirm callback and a
 * `wx_pay_success` event on `LiveDataBus`, refresh the VIP state with 3 and close the dialog.
 */
package com.solnevik.watcher.pages.vip.dialog

import android.content.Context
import androidx.core.view.isVisible
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.formatFixed
import com.mc.fastkit.ext.onClick
import com.mc.fastkit.ext.strikethrough
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.Pop
import com.solnevik.watcher.databinding.DialogVipReductionBinding
import com.solnevik.watcher.manager.ProductManager
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.EventTracker
import com.solnevik.watcher.utils.PrivacyPolicyHelper
import com.solnevik.watcher.web.CommonWebActivity
import com.solnevik.watcher.widget.LiveDataBus

class VipReductionDialog(context: Context, val pop: Pop) :
    BindingDialog<DialogVipReductionBinding, VipReductionDialog>(context) {
    /**
     * These flags are kept here and returned by the overrides below. By default back-press
     * cancelling is allowed and outside taps do not dismiss.
     */
    private var cancelable = true
    private var dismissOnTouchOutside = false

    override fun isCancelable(): Boolean {
        return cancelable
    }

    override fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    override fun isDismissOnTouchOutside(): Boolean {
        return dismissOnTouchOutside
    }

    override fun setDismissOnTouchOutside(cancelableTouchOutside: Boolean) {
        this.dismissOnTouchOutside = cancelableTouchOutside
    }

    override fun initView() {
        // Without `extra` there is no price to show, so the dialog closes before any tracking or
        // binding happens.
        val extra = pop.extra ?: return close()
        EventTracker.trackShow("会员史上最低价弹窗")
        requireBinding().ivAnimate.playAnimation()
        requireBinding().tvProduct.text =
            CacheUtils.user2.getVipTypeString(requireContext(), extra.vipSubType)

        // The daily figure is `priceValue` spread over 365 days at two decimals. For example, 199
        // gives 199 / 365 = 0.545, shown as 0.55.
        requireBinding().tvPriceSave.text = requireContext().getString(
            R.string.format_how_much_one_day,
            (extra.priceValue / 365F).formatFixed(2)
        )
        requireBinding().tvPriceOri.text =
            requireContext().getString(R.string.format_price_ori, extra.originPriceValue.toString()).strikethrough()
        requireBinding().tvPrice.text = extra.priceValue.toString()
        // The box starts checked only when no policy check is required, so the user must tick it
        // otherwise.
        requireBinding().cbReadVipPolicy.isChecked = !PrivacyPolicyHelper.isPolicyCheckRequired()
        // The description is shown only when `shareNum` is nonzero.
        requireBinding().tvOpenDesc.isVisible = extra.shareNum != 0

        requireBinding().llPolicy.onClick {
            requireBinding().cbReadVipPolicy.toggle()
        }
        requireBinding().tvVipAgreement.onClick {
            CommonWebActivity.openMemberPurchase(
                requireContext()
            )
        }
        requireBinding().openLayout.onClick {
            EventTracker.trackClick("会员史上最低价弹窗-立即开通")
            ProductManager.getInstance()
                .checkPolicyAndPay(
                    requireContext(),
                    requireBinding().cbReadVipPolicy,
                    requireBinding().payTypeView.payType,
                    extra.productId, extra.entranceScenario, extra.shareNum
                )
        }
        requireBinding().tvCancel.onClick {
            EventTracker.trackClick("会员史上最低价弹窗-以后按原价买")
            // Cancelling does not close this dialog directly. It shows a retain dialog with the
            // original price, and only that dialog's callback closes this one and refreshes the
            // VIP state.
            VipRetainAgainDialog(
                requireContext(),
                requireContext().getString(R.string.dialog_vip_reduction_retain),
                extra.originPriceValue,
                "史上最低价关闭提示弹窗"
            ) {
                close()
                ProductManager.getInstance().refreshVipState(3)
            }.show()
        }
        // Close once the WeChat payment has succeeded
        LiveDataBus.with<Int>("wx_pay_success").observe(this) {
            ProductManager.getInstance().refreshVipState(3)
            close()
        }
    }
}
