/*
 * Shows a queued VIP upgrade offer built from a Pop's extra data and drives its payment flow.
 * showInQueue drops users without a VIP plan. Otherwise it enqueues a high-priority task whose
 * factory, create, can still veto the dialog through HomePopupManager. The queue's execute
 * callback then marks the pop as shown. While the dialog is open, onCreated stores the pop in
 * CacheUtils.vipUpgradeTaskPop, and both the close button and a "wx_pay_success" event clear it
 * before dismissing. The purchase is handed to ProductManager, and the dialog reacts to its
 * outcome only through that bus event.
 */
package com.solnevik.watcher.pages.vip.dialog

import app.change.EventReporter
import android.content.Context
import androidx.core.view.isVisible
import com.mc.fastkit.dialog.XDialog
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setStrikethrough
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.common.bean.Pop
import com.solnevik.watcher.databinding.DialogVipUpgradeSecondBinding
import com.solnevik.watcher.helper.AppConfigHelper
import com.solnevik.watcher.manager.HomePopupManager
import com.solnevik.watcher.manager.ProductManager
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.im.CmdMsgManager
import com.solnevik.watcher.widget.queue.DialogQueueTask
import app.queue.AppTaskQueue
import app.queue.TaskCategory

/**
 * 第二次升级提示弹窗
 * 关闭时清空 CacheUtils.vipUpgradeTaskPop
 */
class VipUpgradeSecondDialog(context: Context, private val pop: Pop) :
    BaseFrameDialog<DialogVipUpgradeSecondBinding, VipUpgradeSecondDialog>(context) {

    /**
     * The backing value starts false, so a back press does not dismiss the dialog unless a caller
     * sets it.
     */
    private var _dismissOnBackPressed: Boolean = false
    override var isDismissOnBackPressed: Boolean
        get() = _dismissOnBackPressed
        set(dismiss) {
            _dismissOnBackPressed = dismiss
        }

    /**
     * Touches outside the dialog follow the same pattern and are also off by default.
     */
    private var _dismissOnTouchOutside: Boolean = false
    override var isDismissOnTouchOutside: Boolean
        get() = _dismissOnTouchOutside
        set(dismiss) {
            _dismissOnTouchOutside = dismiss
        }

    override fun onCreated() {
        // Without extra there is nothing to render or buy, so the dialog closes at once and
        // CacheUtils.vipUpgradeTaskPop is left untouched.
        val extra = pop.extra ?: run {
            dismiss()
            return
        }
        EventReporter.trackExposure("第二次会员升级弹窗")

        CacheUtils.vipUpgradeTaskPop = pop

        with(ImageLoader) { binding.ivAvatar.load(extra.friendAvatar) }
        binding.tvProductOld.text = "双人季度会员"
        binding.tvProductNew.text = CacheUtils.user.getVipTypeString(context, extra.vipSubType)

        //分享助力标识
        binding.tvOpenDesc.isVisible = extra.shareNum != 0

        // For example, a priceValue of 99 renders a struck-through "活动价¥99" next to the plain
        // upgrade price.
        binding.tvPriceOri.text = "活动价¥${extra.priceValue}".setStrikethrough()
        binding.tvPriceNow.text = extra.upgradePriceValue.toString()

        // The observer is tied to this dialog as lifecycle owner. The visibility of tvOpenDesc,
        // set from shareNum above, decides whether each entry of the user's shareList gets an
        // online share-invite message carrying the current vipSubType.
        LiveDataBus.getEvent<Int>("wx_pay_success").observe(this) {
            // 支付成功
            //如果是分享助力的话则给助力人发送消息
            if (binding.tvOpenDesc.isVisible) {
                // userId is force-unwrapped, so an entry with a null id throws here before the
                // cache is cleared or the dialog dismissed.
                CacheUtils.user.shareList?.forEach {
                    CmdMsgManager.getInstance()
                        .sendShareVipInviteOnline(it.userId!!, CacheUtils.user.vipSubType)
                }
            }
            CacheUtils.vipUpgradeTaskPop = null
            dismiss()
        }

        binding.ivCancel.setDebouncedClick {
            EventReporter.trackEvent("会员升级弹窗-关闭")
            CacheUtils.vipUpgradeTaskPop = null
            dismiss()
        }

        // Passes the pay type chosen in payTypeView and the policy layout, along with extra's
        // product, friend, scenario, share-count and goods values. The dialog does not close here.
        binding.openLayout.setDebouncedClick {
            EventReporter.trackEvent("会员升级弹窗-一键升级")
            ProductManager.getInstance()
                .startPurchase(
                    context,
                    binding.llPolicy,
                    binding.payTypeView.payType,
                    extra.productId,
                    extra.friendId,
                    extra.entranceScenario,
                    extra.shareNum,
                    extra.goodsId
                )
        }
    }

    companion object {

        /**
         * 通过任务队列显示弹窗
         */
        fun showInQueue(context: Context, pop: Pop) {
            //如果没有会员直接丢弃
            if (!CacheUtils.user.hadVipPlan) return
            // The dialog is not built now. The queue calls the factory later, and create may
            // return null instead of a dialog.
            AppTaskQueue.getInstance().enqueue(
                DialogQueueTask(
                    dialogFactory = { create(pop, context) },
                    category = TaskCategory.HIGH,
                    onExecute = { runQueuedTask(pop, it) }
                )
            )
        }

        /**
         * 创建弹窗，供任务队列使用。
         */
        private fun create(pop: Pop, context: Context): BaseFrameDialog<*, *>? {
            // This is a second gate at build time, after the VIP-plan check made when the task was
            // enqueued.
            if (!HomePopupManager.shouldShow(pop)) {
                LogUtils.d("[任务队列]:VipUpgradeSecondDialog展示拦截")
                return null
            }

            return VipUpgradeSecondDialog(context, pop)
                .addOnDismissListener { onDismissed(it) }
        }

        /**
         * Registered through addOnDismissListener in create. It writes the VIP-dialog flag through
         * AppConfigHelper when the dialog closes.
         */
        private fun onDismissed(dialog: XDialog<*>) {
            AppConfigHelper.setVipDialogShowing(true)
        }

        /**
         * Runs as the task's onExecute callback. It writes the VIP-dialog flag and records the pop
         * as shown in HomePopupManager.
         */
        private fun runQueuedTask(pop: Pop, task: DialogQueueTask) {
            AppConfigHelper.setVipDialogShowing(false)
            HomePopupManager.markShown(pop)
        }
    }
}
