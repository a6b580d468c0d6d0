/*
 * Shows a VIP lowest-price offer dialog built from a Pop's extra data. onCreated fills in the
 * discount breakdown rows, starts an animated price and two looping bounce animations, and wires
 * up the purchase, cancel and close actions. Purchases go through ProductManager. Either the close
 * icon or a "wx_pay_success" bus event dismisses the dialog and emits VipBusinessShownEvent(3).
 * The companion show only queues the dialog through AppTaskQueue, and only for users whose cached
 * record has hadVipPlan. It sets AppConfigHelper's VIP-popup flag when the task runs and again
 * when the dialog is dismissed.
 */
package com.solnevik.watcher.pages.vip.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.show
import com.mc.fastkit.widget.FlowBus2
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.common.bean.Pop
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.databinding.DialogVipLowestPriceBinding
import com.solnevik.watcher.helper.AppConfigHelper
import com.solnevik.watcher.helper.ConfigureHelper
import com.solnevik.watcher.manager.HomePopupManager
import com.solnevik.watcher.manager.ProductManager
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.LiveDataBus
import app.change.EventReporter
import app.queue.AppTaskQueue
import app.queue.TaskCategory
import app.queue.enqueueActivityDialog
import config.VipBusinessShownEvent

// 会员史上最低价弹窗
class VipLowestPriceDialog(context: Context, private val pop: Pop) :
    BaseFrameDialog<DialogVipLowestPriceBinding, VipLowestPriceDialog>(context) {
    /**
     * Outside taps do nothing, so the dialog closes only through dismiss calls in this class: a
     * missing extra, the close icon, or a payment-success event.
     */
    override var isDismissOnTouchOutside: Boolean = false

    override fun onCreated() {
        val extra = pop.extra
        // Without extra there are no prices to show, so the dialog closes before any view text,
        // listener or animation is set up.
        if (extra == null) {
            dismiss()
            return
        }
        binding.tvProductName.text = User().getVipTypeString(context, extra.vipSubType)
        // Posting defers the price animation to a later turn of the main message loop, after the
        // current creation work has finished.
        binding.tvPriceSymbol.post {
            showDiscountPrice(extra)
        }
        // 再降
        val lowerAgain = "${extra.lowerAgainDiscountValue}"
        // The same lowerAgain string also fills the lowest-price row below, so both rows always
        // show the same number.
        binding.tvLowerAgainPrice.text = context.getString(R.string.lower_again_price, lowerAgain)
        // 新年狂欢折扣
        binding.tvActivityPrice.text = "-${extra.activityPriceValue}"
        // Year plans show the red-envelope row only when packetPriceValue is nonzero; for example,
        // 20 gives a label formatted with "20" and an amount of "-20". Other plans always show the
        // after-discount row instead.
        if (extra.isYearVip) {
            // 年周期
            if (extra.packetPriceValue != 0) {
                binding.rlRedDiscount.show()
                // 红包优惠
                val redEnvelope = "${extra.packetPriceValue}"
                binding.tvRedDiscountLabel.text =
                    context.getString(R.string.year_end_carnival_red_envelope, redEnvelope)
                binding.tvRedDiscount.text = "-$redEnvelope"
            }
        } else {
            // 其他周期
            binding.rlAfterDiscount.show()
            // 年末折扣
            binding.tvAfterDiscount.text = "-${extra.afterDiscountValue}"
        }
        // 史上最低价
        binding.tvLowestDiscount.text = "-${lowerAgain}"
        // 总共优惠
        binding.tvTotalDiscount.text = "${extra.totalDiscountValue}"
        // The opening description is hidden whenever shareNum is 0.
        binding.tvOpenDesc.isVisible = extra.shareNum != 0
        // 年末狂欢 新年 改名称
        ConfigureHelper.vipCopy.observe(this) {
            binding.tvActivityDiscountLabel.text =
                context.getString(R.string.year_end_carnival).replace("新年", it)
            binding.tvAfterDiscountLabel.text =
                context.getString(R.string.end_of_the_year_discount).replace("新年", it)
            binding.tvRedDiscountLabel.text =
                binding.tvRedDiscountLabel.text.toString().replace("新年", it)
        }
        binding.openLayout.setDebouncedClick {
            EventReporter.trackUiClick("会员史上最低价弹窗-立即开通")
            // The pay type comes from whatever payTypeView holds at click time, and llPolicy is
            // passed along with it.
            ProductManager.instance.startPurchase(
                context,
                binding.llPolicy,
                binding.payTypeView.payType,
                extra.productId,
                from = extra.entranceScenario,
                shareNum = extra.shareNum,
                id = extra.goodsId
            )
        }
        binding.tvCancel.setDebouncedClick {
            EventReporter.trackUiClick("会员史上最低价弹窗-以后按原价买")
            // The first callback re-clicks openLayout, so it repeats the same tracking and
            // purchase path. The second hides the cancel text and reveals the close icon, so
            // leaving the dialog takes a further tap.
            VipRetainAgainDialog(
                context,
                "",
                "要放弃专属于你们的史上最低价吗？这波福利千万别错过！",
                "我要福利",
                "放弃福利",
                "史上最低价关闭提示弹窗",
                { binding.openLayout.callOnClick() },
                { binding.tvCancel.visibility = View.INVISIBLE; binding.ivClose.visibility = View.VISIBLE }
            ).show()
        }
        // The close icon dismisses first, then emits the same event 3 that payment success emits.
        binding.ivClose.setDebouncedClick {
            dismiss()
            FlowBus2.emit(VipBusinessShownEvent(3))
        }
        // 动画效果
        startBounceAnimation()
        // 微信支付成功
        LiveDataBus.getEvent<Int>("wx_pay_success").observe(this) {
            FlowBus2.emit(VipBusinessShownEvent(3))
            // 关闭弹窗
            dismiss()
        }
    }

    // 显示折扣价
    private fun showDiscountPrice(extra: Pop.Extra) {
        binding.tvPrice.animateTo(extra.discountPriceValue, 500)
    }

    /**
     * markdown 和 再降提示展示动画
     */
    private fun startBounceAnimation() {
        // 向上跳动一下
        val deltaDistance = -16f
        // 动画时长
        val duration = 1200L

        // Each animator moves its view 0 → -16 px → 0 linearly over 1200 ms, peaking at 600 ms.
        // Both repeat forever and start back to back, so the tag and the lower-again text bounce
        // together.
        val translationYAnim1 = ObjectAnimator.ofPropertyValuesHolder(
            binding.ivMarkdownTag, PropertyValuesHolder.ofFloat("translationY", 0f, deltaDistance, 0f)
        ).apply {
            this.duration = duration
            repeatCount = ObjectAnimator.INFINITE  // 无限循环
            interpolator = LinearInterpolator()
        }

        val translationYAnim2 = ObjectAnimator.ofPropertyValuesHolder(
            binding.tvLowerAgainPrice, PropertyValuesHolder.ofFloat("translationY", 0f, deltaDistance, 0f)
        ).apply {
            this.duration = duration
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }

        translationYAnim1.start()
        translationYAnim2.start()
    }

    companion object {
        fun show(pop: Pop, from: String) {
            // When the cached user has no hadVipPlan, nothing is queued and no tracking happens.
            if (!CacheUtils.getUser().hadVipPlan) return
            // The dialog is created only when the HIGH-category task runs and an activity is
            // available. onExecute clears the VIP-popup flag, marks the pop as shown and logs the
            // launch with from. The dismiss listener sets the flag back to true.
            AppTaskQueue.instance.enqueueActivityDialog(
                { activity -> VipLowestPriceDialog(activity, pop).addOnDismissListener {
                    AppConfigHelper.setVipPopShowing(true)
                } },
                category = TaskCategory.HIGH,
                onExecute = {
                    AppConfigHelper.setVipPopShowing(false)
                    HomePopupManager.markShown(pop)
                    EventReporter.trackUiLaunch("会员史上最低价弹窗", from)
                },
            )
        }
    }


}
