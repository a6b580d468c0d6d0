/*
 * Shows a VIP renewal offer for a Pop whose typeId picks one of two variants: 5 uses the "expiring
 * soon" texts, events and banner key, and any other value uses the "expired" ones. The companion
 * enqueue puts the dialog on AppTaskQueue at HIGH category, and the queue builds it through a
 * factory. onCreated fills the views from pop.extra, optionally plays an intro animation before
 * revealing the content, and wires the purchase and cancel buttons. Every dismiss stores the pop
 * in CacheUtils and posts it as a sticky LiveDataBus value so a banner can pick it up.
 */
package com.solnevik.watcher.pages.vip.dialog

import app.change.EventReporter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.setStrikethrough
import com.mc.fastkit.ext.show
import com.mc.fastkit.widget.FlowBus2
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.common.bean.Pop
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogVipRenewalBinding
import com.solnevik.watcher.helper.AppConfigHelper
import com.solnevik.watcher.helper.ConfigureHelper
import com.solnevik.watcher.manager.HomePopupManager
import com.solnevik.watcher.manager.ProductManager
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.LiveDataBus
import config.VipBusinessShownEvent
import app.queue.AppTaskQueue
import app.queue.TaskCategory
import app.queue.enqueueActivityDialog

class VipRenewalDialog(
    context: Context,
    private val pop: Pop,
    val showAnimation: Boolean,
    private val from: String
) : BaseFrameDialog<DialogVipRenewalBinding, VipRenewalDialog>(context) {

    companion object {
        /**
         * Queues the dialog instead of showing it at once; onExecute runs when the queue executes
         * the task, and marks the pop as shown in HomePopupManager.
         */
        fun enqueue(pop: Pop, showAnimation: Boolean = true, from: String) {
            // Users without hadVipPlan get nothing queued, so no popup state is touched for them.
            if (!CacheUtils.getUser().hadVipPlan) {
                return
            }
            AppTaskQueue.getInstance().enqueueActivityDialog(
                dialogFactory = { activity ->
                    VipRenewalDialog(activity, pop,showAnimation, from).addOnDismissListener {
                        AppConfigHelper.setPopShowing(true)
                    }
                },
                category = TaskCategory.HIGH,
                onExecute = {
                    AppConfigHelper.setPopShowing(false)
                    HomePopupManager.markShown(pop)
                },
            )
        }
    }

    /**
     * The dialog cannot be closed by tapping outside it, so the user must press the open button or
     * the cancel button, or a payment-success event must arrive.
     */
    override var isDismissOnTouchOutside: Boolean = false

    override fun onCreated() {
        // Without extra there are no prices or product id to show, so the dialog closes right
        // away; the dismiss override still caches and posts this pop.
        val extra = pop.extra ?: run {
            dismiss()
            return
        }
        // Fade and scale the content in when it appears
        binding.root.layoutTransition = LayoutTransition().apply {
            // LayoutTransition runs the APPEARING animator on the child that becomes visible, so
            // contentLayout fades and scales from 0 to 1 when it is shown.
            val animators = arrayOf(
                ObjectAnimator.ofFloat(binding.root, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(binding.root, View.SCALE_X, 0f, 1f),
                ObjectAnimator.ofFloat(binding.root, View.SCALE_Y, 0f, 1f),
            )
            setAnimator(LayoutTransition.APPEARING, AnimatorSet().apply {
                playTogether(*animators)
            })
            // Only APPEARING stays enabled, so hiding ivImage and other layout changes happen
            // without animation.
            disableTransitionType(LayoutTransition.DISAPPEARING)
            disableTransitionType(LayoutTransition.CHANGE_APPEARING)
            disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
            disableTransitionType(LayoutTransition.CHANGING)
        }
        if (pop.typeId == 5) {
            EventReporter.trackUiLaunch("会员即将到期弹窗",from)
            binding.tvTitle1.text = "此刻续费"
            // The word in the literal is replaced by the configured vipCopy text, or dropped when
            // vipCopy is null.
            binding.tvTitle2.text = "享新年狂欢价".replace("新年",
                ConfigureHelper.vipCopy.value ?: "")
            FlowBus2.emit(VipBusinessShownEvent(5))
        } else {
            EventReporter.trackUiLaunch("会员已到期弹窗",from)
            binding.tvTitle1.text = "恢复全部权益"
            binding.tvTitle2.text = "让彼此更安心"
            FlowBus2.emit(VipBusinessShownEvent(6))
        }

        // Subtypes 3, 5 and 7 add the red-packet discount to the label, for example
        // packetPriceValue 10 gives "5折+红包减10元".
        if (extra.vipSubType == 3 || extra.vipSubType == 5 || extra.vipSubType == 7) {
            binding.lvVipLabel.setLabelText("5折+红包减${extra.packetPriceValue}元")
        } else {
            binding.lvVipLabel.setLabelText("5折半价")
        }

        // The animation file matches the typeId variant, and contentLayout stays hidden until the
        // animation finishes.
        if (showAnimation) {
            if (pop.typeId == 5) {
                binding.ivImage.apply {
                    setAnimation("vip/vip_expired_soon.json")
                }
            } else {
                binding.ivImage.apply {
                    setAnimation("vip/vip_expired.json")
                }
            }
            binding.ivImage.apply {
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    // When playback ends, the image is removed and the content is shown, which
                    // starts the APPEARING transition.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.ivImage.setGone()
                        binding.contentLayout.show()
                    }
                })
                playAnimation()
            }
        } else {
            binding.ivImage.setGone()
            // Alpha is forced to 1 so the content is fully visible even though no intro animation
            // runs.
            binding.contentLayout.alpha = 1f
            binding.contentLayout.show()
        }
        binding.tvProduct.text = CacheUtils.getUser().getVipTypeString(context,extra.vipSubType)
        binding.tvPriceOri.text = context
            .getString(R.string.format_price_ori, extra.originPriceValue.toString())
            .setStrikethrough()
        binding.tvPrice.text = "${extra.priceValue}"

        // The description is shown only when the offer has a nonzero shareNum.
        binding.tvOpenDesc.setVisibility(if (extra.shareNum==0)View.GONE else View.VISIBLE)
        binding.openLayout.setDebouncedClick {
            if (pop.typeId == 5) {
                EventReporter.trackEvent("会员即将到期弹窗-立即续费")
            } else {
                EventReporter.trackEvent("会员已到期弹窗-立即续费")
            }
            // The purchase uses the pay type selected in payTypeView, and passes the offer's
            // entranceScenario rather than this dialog's from value.
            ProductManager.getInstance().startPurchase(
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
            if (pop.typeId == 5) {
                EventReporter.trackEvent("会员即将到期弹窗-以后按原价买")
            } else {
                EventReporter.trackEvent("会员已到期弹窗-以后按原价买")
            }
            dismiss()
        }

        // Any value on this channel closes the dialog; observing with the dialog as owner ties the
        // subscription to its lifecycle.
        LiveDataBus.with<Int>("wx_pay_success").observe(this@VipRenewalDialog) {
            dismiss()
        }
    }

    /**
     * Runs on every close, whether from cancel, payment success or missing extra, and overwrites
     * the cached pop of the same variant.
     */
    override fun dismiss(delayMillis: Long) {
        super.dismiss(delayMillis)
        if (pop.typeId == 5) {
            CacheUtils.vipExpiredSoonPop = pop
            LiveDataBus.with<Pop>("vip_expired_soon_banner").postStickyValue(pop)
        } else {
            CacheUtils.vipExpiredPop = pop
            LiveDataBus.with<Pop>("vip_expired_banner").postStickyValue(pop)
        }
    }
}
