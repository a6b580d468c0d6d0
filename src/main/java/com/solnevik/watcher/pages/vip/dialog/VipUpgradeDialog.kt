/*
 * Shows a VIP upgrade offer built from the Pop's extra data and starts a purchase when the open
 * layout is tapped. A "wx_pay_success" event from LiveDataBus finishes the flow: it clears the
 * cached upgrade pop, may send share invites, and closes both this dialog and any retain dialog.
 * For typeId 4, tapping close first opens a retain dialog, and confirming it sets retainDismissed.
 * The companion queues the dialog's creation, gated by hadVipPlan and HomePopupManager.shouldShow,
 * and switches the popup-showing flag when the task runs and when the dialog is dismissed.
 */
package com.solnevik.watcher.pages.vip.dialog

import android.content.Context
import androidx.core.view.isVisible
import com.drake.spannable.span.ColorSpan
import com.drake.spannable.span.HighlightSpan
import com.mc.fastkit.dialog.DialogManager
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setStrikethrough
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.FlowBus2
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.common.bean.Pop
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogVipUpgradeBinding
import com.solnevik.watcher.helper.AppConfigHelper
import com.solnevik.watcher.helper.ConfigureHelper
import com.solnevik.watcher.manager.HomePopupManager
import com.solnevik.watcher.manager.ProductManager
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.im.CmdMsgManager
import com.solnevik.watcher.widget.queue.DialogQueueTask
import config.VipBusinessShownEvent
import app.change.EventReporter
import app.queue.AppTaskQueue
import app.queue.enqueueGlobalHeight
import com.drake.spannable.replaceSpan

/**
 * desc : 会员升级弹窗
 */
class VipUpgradeDialog(context: Context, val pop: Pop) :
    BaseFrameDialog<DialogVipUpgradeBinding, VipUpgradeDialog>(context) {

    override fun onCreated() {
        val extra = pop.extra
        // Without extra the dialog closes at once, before any text, observer or click handler is
        // set up.
        if (extra == null) {
            dismiss()
            return
        }

        EventReporter.trackFirstEvent("第一次会员升级弹窗")

        // Types 11 and 14 are the two-person tiers named below and always show tvOpenDesc; other
        // types show it only when shareNum is non-zero.
        if (pop.typeId == 11 || pop.typeId == 14) {
            binding.ivTitle.setImageResource(R.drawable.img_dialog_upgrade_title2)
            binding.tvOpenDesc.isVisible = true
        } else {
            binding.tvOpenDesc.isVisible = extra.shareNum != 0
        }

        binding.tvProductOld.text = when (pop.typeId) {
            11 -> "双人月度会员"
            14 -> "双人季度会员"
            else -> CacheUtils.userBean.getVipTypeString(context)
        }
        binding.tvProductNew.text = CacheUtils.userBean.getVipTypeString(context, extra.vipSubType)
        binding.tvPriceOri.text = "活动价¥${extra.priceValue}".setStrikethrough()
        binding.tvPriceNow.text = "${extra.upgradePriceValue}"
        binding.tvDiscountPrice.text = "只需${extra.upgradePriceValue}元"
        // Subtypes 2, 4 and 6 promise two extra months and 3, 5 and 7 promise nine; any other
        // subtype gets the placeholder text.
        val willDeliveredText = when (extra.vipSubType) {
            2, 4, 6 -> "多享2个月VIP"
            3, 5, 7 -> "多享9个月VIP"
            else -> "多享X个月VIP"
        }
        val finalText = if (pop.typeId == 11 || pop.typeId == 14) {
            "和Ta$willDeliveredText"
        } else willDeliveredText
        binding.tvDiscountDesc.text = finalText

        // Observed with the dialog as lifecycle owner. The visibility of tvOpenDesc doubles as the
        // flag that decides whether each shareList user gets an invite.
        LiveDataBus.getEvent<Int>("wx_pay_success").observe(this) {
            if (binding.tvOpenDesc.isVisible) {
                CacheUtils.userBean.shareList?.forEach {
                    CmdMsgManager.getInstance().sendShareVipInviteOnline(it.userId!!, CacheUtils.userBean.vipSubType)
                }
            }
            CacheUtils.vipUpgradeTaskPop = null
            if (pop.typeId == 4) {
                FlowBus2.emit(VipBusinessShownEvent(4))
            }
            // Uses the tag passed to show("VipUpgrade-Retain") below, so an open retain dialog
            // also closes after payment.
            DialogManager.instance.findDialog("VipUpgrade-Retain")?.dismiss()
            dismiss()
        }

        binding.ivCancel.setDebouncedClick {
            EventReporter.trackEvent("会员升级弹窗-关闭")
            CacheUtils.vipUpgradeTaskPop = null
            if (pop.typeId != 4) {
                // 其他类型点击关闭直接关闭，不展示挽留弹窗
                dismiss()
                return@setDebouncedClick
            }
            // 挽留弹窗已确认关闭时，关闭并发送事件
            if (retainDismissed) {
                dismiss()
                FlowBus2.emit(VipBusinessShownEvent(4))
            }
            // The saving shown is the activity price minus the upgrade price and the current
            // price, so 298 − 98 − 100 gives 100. A negative result shows 0.
            val subPrice = (extra.priceValue - extra.upgradePriceValue - extra.currentPriceValue).coerceAtLeast(0)
            VipRetainAgainDialog(context, ("比${
                ConfigureHelper.vipCopy.value
            }活动期间直接购买还省${subPrice}元,非常非常非常建议入手！"
                .replaceSpan("省${subPrice}元") { ColorSpan("#EB4B4A") }
                .replaceSpan("$subPrice") { HighlightSpan(typeface = context.resources.getFont(R.font.sf_pro_rounded_heavy_subset)) }), "", "我要升级", "确认关闭", "关闭会员升级弹窗", {
                // "我要升级" reuses the open layout's click handler, so the purchase path stays the
                // same.
                binding.openLayout.callOnClick()
            }) { retainDismissed = true }.show("VipUpgrade-Retain")
        }

        binding.openLayout.setDebouncedClick {
            EventReporter.trackEvent("会员升级弹窗-一键升级")
            // Only the two-person types pass a friend id; every other type sends 0.
            val friendId = if (pop.typeId == 11
                || pop.typeId == 14
            ) pop.extra!!.friendId else 0L
            ProductManager.getInstance().startPurchase(
                context, binding.llPolicy, binding.payTypeView.payType, extra.productId, friendId, extra.entranceScenario,
                extra.shareNum, extra.goodsId,
            )
        }
    }

    companion object {
        fun show(pop: Pop) {
            // 展示条件：已有会员计划
            if (!CacheUtils.userBean.hadVipPlan) return

            // The factory returns null when HomePopupManager.shouldShow rejects the pop, and the
            // queue then shows nothing.
            AppTaskQueue.instance.enqueueGlobalHeight({ activity ->
                return@enqueueGlobalHeight if (HomePopupManager.shouldShow(pop)) {
                    VipUpgradeDialog(activity, pop).addOnDismissListener { onDismiss() }
                } else {
                    LogUtils.d("[任务队列]:VipUpgradeDialog展示拦截")
                    null
                }
            }, onExecute = { onQueueRun(pop, this) })
        }

        private fun onDismiss() {
            // 弹窗队列逻辑
            AppConfigHelper.setPopupShowing(true)
        }

        /**
         * Runs when the queued task executes: it clears the popup-showing flag and marks the pop
         * shown so it is not offered again.
         */
        private fun onQueueRun(pop: Pop, task: DialogQueueTask) {
            AppConfigHelper.setPopupShowing(false)
            // 标记已展示
            HomePopupManager.markShown(pop)
        }
    }

    /**
     * Touching outside or pressing back does nothing, so the dialog closes only through the cancel
     * button or a payment success.
     */
    override var isDismissOnTouchOutside: Boolean = false
    override var isDismissOnBackPressed: Boolean = false

    /**
     * Set by the retain dialog's "确认关闭" callback and read on the next cancel tap.
     */
    private var retainDismissed: Boolean = false
}
