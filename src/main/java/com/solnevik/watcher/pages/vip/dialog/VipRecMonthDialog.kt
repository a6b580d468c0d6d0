/*
 * Shows a price-drop VIP offer built from a Pop whose extra holds the prices and product ids. show
 * returns when the user has no plan, and otherwise queues the dialog. When the queue task runs, it
 * sets the pop-showing flag to false and marks the pop shown, and the flag is set back to true on
 * dismiss. onCreated fills in the discount, name and price and wires up purchase,
 * cancel-with-retain, close and payment-success handling. Both close and payment success emit
 * VipBusinessShownEvent(9).
 */
package com.solnevik.watcher.pages.vip.dialog

import android.content.Context
import android.view.View
import com.mc.fastkit.dialog.XDialog
import com.mc.fastkit.ext.formatRoundedByFlag
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.widget.FlowBus2
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.common.bean.Pop
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.databinding.DialogVipRecMonthBinding
import com.solnevik.watcher.helper.AppConfigHelper
import com.solnevik.watcher.manager.HomePopupManager
import com.solnevik.watcher.manager.ProductManager
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.queue.DialogQueueTask
import config.VipBusinessShownEvent
import app.queue.AppTaskQueue
import app.queue.enqueueHighPriorityDialog
import app.change.EventReporter

class VipRecMonthDialog constructor(context: Context,
                                    val pop: Pop,
                                    val from: String) :
    BaseFrameDialog<DialogVipRecMonthBinding, VipRecMonthDialog>(context) {

    /**
     * Touching outside cannot close the dialog; the close icon appears only after the retain
     * dialog's second action.
     */
    override var isDismissOnTouchOutside: Boolean = false

    companion object {
        fun show(pop: Pop, from: String) {
            val hadVipPlan = CacheUtils.getUser().hadVipPlan
            if (!hadVipPlan) {
                return //不弹窗了
            }

            // onExecute runs with the DialogQueueTask as its receiver, which is passed on as this.
            AppTaskQueue.instance.enqueueHighPriorityDialog(
                dialogFactory = { context ->
                    VipRecMonthDialog(context, pop, from).addOnDismissListener { dialog -> onDismissTrack(dialog) }
                },
                onExecute = {
                    onQueueTaskRun(pop, this)
                }
            )
        }

        /**
         * 弹窗关闭监听
         */
        private fun onDismissTrack(dialog: XDialog<*>) {
            AppConfigHelper.setPopShowing(true)
        }

        /**
         * 队列任务开始执行监听
         */
        private fun onQueueTaskRun(pop: Pop, task: DialogQueueTask) {
            AppConfigHelper.setPopShowing(false)
            HomePopupManager.markShown(pop)
        }
    }

    override fun onCreated() {
        val extra = pop.extra
        // With no extra, the dialog closes before anything is tracked or bound.
        if (extra == null) {
            this.dismiss()
            return
        }

        EventReporter.trackUiLaunch("会员狂降弹窗", from)

        // Example: original 30 and price 12 give (18/30)*100 = 60.0. The result must format as a
        // whole number, because animatePercent parses it with toInt.
        val pricePercent = ((extra.originPriceValue - extra.priceValue).toFloat() / extra.originPriceValue) * 100
        val percentString = pricePercent.formatRoundedByFlag(0)

        // Posted so the count-up animation starts after the view is laid out.
        binding.tvPercentSymbol.post {
            animatePercent(percentString)
        }

        binding.tvProductName.updateText(
            User().getVipTypeString(context, extra.vipSubType)
        )
        binding.tvPrice.text = extra.priceValue.toString()

        // A shareNum of 0 hides the open description; any other value shows it.
        if (extra.shareNum == 0) {
            binding.tvOpenDesc.visibility = View.GONE
        } else {
            binding.tvOpenDesc.visibility = View.VISIBLE
        }

        binding.openLayout.setDebouncedClick {
            EventReporter.trackEvent("会员狂降弹窗-光速入手")
            // The purchase uses the extra's productId, goodsId, entranceScenario and shareNum, and
            // the pay type currently selected in payTypeView.
            ProductManager.getInstance().startPurchase(
                context,
                binding.llPolicy,
                binding.payTypeView.payType,
                extra.productId,
                from = extra.entranceScenario,
                shareNum = extra.shareNum,
                id = extra.goodsId,
            )
        }

        binding.tvCancel.setDebouncedClick {
            EventReporter.trackEvent("会员狂降弹窗-狠心拒绝")
            var content = "可以先低价体验一下哦，优惠错过就没啦"
            // The first action replays the open-layout click and so takes the same purchase path.
            // The second hides cancel, keeping its space, and reveals the close icon, so declining
            // takes two steps.
            VipRetainAgainDialog(
                context, "", content,
                "体验一下",
                "放弃福利",
                "狂降关闭提示弹窗",
                {
                    binding.openLayout.callOnClick()
                },
                {
                    binding.tvCancel.visibility = View.INVISIBLE
                    binding.ivClose.visibility = View.VISIBLE
                }
            ).show()
        }

        binding.ivClose.setDebouncedClick {
            // Dismisses first and then emits the event, the reverse of the order used on payment
            // success.
            dismiss()
            FlowBus2.emit(
                VipBusinessShownEvent(9)
            )
        }

        /**
         * 微信支付成功的监听
         */
        LiveDataBus.getEvent<Int>("wx_pay_success").observe(this@VipRecMonthDialog) {
            // Emits the same event as the close icon before dismissing.
            FlowBus2.emit(
                VipBusinessShownEvent(9)
            )
            this@VipRecMonthDialog.dismiss()
        }
    }

    private fun animatePercent(percentString: String) {
        // Counts the percent view up to the parsed integer over 500 ms.
        binding.tvPercent.animateTo(percentString.toInt(), 500L)

    }
}
