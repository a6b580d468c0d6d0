/*
 * Shows a purchase offer built from a Pop's extra data: plan name, two per-unit prices and pay
 * types, a ten-second countdown, content revealed after an opening animation, and an endlessly
 * repeating auto-scrolling strip of benefit icons. Tapping the buy area starts a purchase through
 * ProductManager. The close button and a pay-success event seen while isVip2 is set both emit the
 * same VipBusinessShownEvent and dismiss. show() queues the dialog through AppTaskQueue and sets
 * the app-config shown flag around it.
 */
package com.solnevik.watcher.pages.vip.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.formatRoundedByFlag
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.startPageAutoScroll
import com.mc.fastkit.widget.FlowBus2
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.common.bean.Pop
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.databinding.DialogVip4DayBinding
import com.solnevik.watcher.helper.AppConfigHelper
import com.solnevik.watcher.manager.HomePopupManager
import com.solnevik.watcher.manager.ProductManager
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.LiveDataBus
import app.change.EventReporter
import app.queue.AppTaskQueue
import app.queue.enqueueGlobalHeight
import config.VipBusinessShownEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class Vip4DayDialog(context: Context, val pop: Pop) : BaseFrameDialog<DialogVip4DayBinding, Vip4DayDialog>(context) {

    /**
     * Back press and outside taps are disabled, so the close button and the pay-success observer
     * are the closing paths in this class.
     */
    override var isDismissOnBackPressed: Boolean = false

    override var isDismissOnTouchOutside: Boolean = false

    override fun onCreated() {
        // Without extra nothing below runs: no tracking, no countdown, no click handlers and no
        // icons, so the layout stays as inflated.
        val extra = pop.extra ?: return
        EventReporter.trackShow("第四天不付费弹窗")
        binding.tvVipType.text = User().getVipTypeString(context, extra.vipSubType)

        // Both prices divide priceValue as floats, by 60 here and by 30 below; a priceValue of 120
        // gives 2 and 4 before formatting.
        binding.tvPricePerson.text = (extra.priceValue / 60f).formatRoundedByFlag(2, false)
        binding.tvPriceDay.text = (extra.priceValue / 30f).formatRoundedByFlag(2, false)

        binding.payTypeView.setPayTypes(extra.payTypes)

        binding.tvOpenDesc.isVisible = extra.shareNum != 0

        binding.ivClose.setDebouncedClick {
            EventReporter.trackClick("第四天不付费弹窗-关闭按钮")
            FlowBus2.emit(
                VipBusinessShownEvent(
                    15
                )
            )
            dismiss()
        }

        // The content layout is untouched until the composition loads; 1100 ms after playback
        // starts it becomes visible and grows from 20% to full size over 250 ms.
        binding.ivAnimate.addLottieOnCompositionLoadedListener {
            binding.ivAnimate.playAnimation()
            binding.ivAnimate.postDelayed({
                binding.contentLayout.apply {
                    scaleX = 0.2f
                    scaleY = 0.2f
                    visibility = View.VISIBLE
                    animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(250)
                        .start()
                }
            }, 1100)
        }

        // Runs in the dialog's lifecycleScope, showing 10 down to 1 in one-second steps, then
        // hides the label; it neither changes the offer nor closes the dialog.
        lifecycleScope.launch {
            binding.tvCountdown.visibility = View.VISIBLE
            for (index in 10 downTo 1) {
                binding.tvCountdown.text = context.getString(
                    R.string.buy_it_now_countdown,
                    index
                )
                delay(1.seconds)
            }
            binding.tvCountdown.visibility = View.GONE

        }

        val icons = getRightsIcons()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = PaymentRightsAdapter().apply { submitList(icons) }

            // 从一个大概的中点值开始，并对齐到第一张图片
            if (icons.isNotEmpty()) {
                val startIndex = 0x7FFFFFFF / 2
                // Rounds down to a multiple of the icon count so that the first visible item is
                // icon 0: with 8 icons, 1073741823 % 8 is 7, giving position 1073741816.
                val initialPos = startIndex - (startIndex % icons.size)
                scrollToPosition(initialPos)
            }
            startPageAutoScroll(2)
        }

        binding.openLayout.setDebouncedClick {
            EventReporter.trackClick("第四天不付费弹窗-立即抢购")
            // The pay type is read from payTypeView at tap time, so the current selection is used;
            // product, scenario, share count and goods id all come from the Pop extra.
            ProductManager.instance.startPurchase(
                context,
                binding.llPolicy,
                binding.payTypeView.payType,
                productId = extra.productId,
                from = extra.entranceScenario,
                shareNum = extra.shareNum,
                id = extra.goodsId
            )
        }

        LiveDataBus.event<Int>("wx_pay_success").observe(this) {
            // A pay success without isVip2 set leaves the dialog open.
            if (CacheUtils.isVip2) {
                FlowBus2.emit(
                    VipBusinessShownEvent(
                        15
                    )
                )
                dismiss()
            }
        }
    }

    private fun getRightsIcons(): List<Int> {
        return listOf(
            R.drawable.ic_vip_4_day_rights1,
            R.drawable.ic_vip_4_day_rights2,
            R.drawable.ic_vip_4_day_rights3,
            R.drawable.ic_vip_4_day_rights4,
            R.drawable.ic_vip_4_day_rights5,
            R.drawable.ic_vip_4_day_rights6,
            R.drawable.ic_vip_4_day_rights7,
            R.drawable.ic_vip_4_day_rights8
        )
    }

    private class PaymentRightsAdapter : BaseQuickAdapter<Int, QuickViewHolder>() {
        // 关键点：返回一个极大的数字，让 RecyclerView 认为内容是无限的
        override fun getItemCount(items: List<Int>): Int {
            // 只有当数据不为空时，才返回极大值，这样 RecyclerView 才会认为它可以滚动
            return if (items.isNullOrEmpty()) 0 else Int.MAX_VALUE
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_dialog_vip_4_day, parent)
        }

        /**
         * The item argument is ignored; the icon is looked up in items by index, so with 8 icons
         * position 9 binds icon 1.
         */
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Int?) {
            // 关键点：使用取模实现数据的循环复用，避免 data 越界
            val actualData = items.getOrNull(position % items.size)
            if (actualData != null) {
                holder.setImageResource(R.id.iv_image, actualData)
            }
        }
    }

    companion object {
        fun show(pop: Pop) {
            // The dismiss listener in the factory sets the four-day flag to true, while onExecute
            // clears it and marks the pop as shown.
            AppTaskQueue.instance.enqueueGlobalHeight(
                dialogFactory = { activity -> Vip4DayDialog(activity, pop)
                    .addOnDismissListener {
                        AppConfigHelper.setFourDayDialogShown(true)
                    } },
                onExecute = {
                    AppConfigHelper.setFourDayDialogShown(false)
                    HomePopupManager.markShown(pop)
                }
            )
        }
    }
}
