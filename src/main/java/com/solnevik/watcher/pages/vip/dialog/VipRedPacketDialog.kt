/*
 * Shows a VIP red-packet Lottie dialog only to users whose cached profile has hadVipPlan set. The
 * companion show hands the global task queue two things: a factory that builds the dialog for an
 * activity, and a block that tracks the launch, disables config tips and marks the pop shown. On
 * creation the dialog emits a shown event, loads and customizes the animation, and reveals the
 * close button after three seconds.
 */
package com.solnevik.watcher.pages.vip.dialog

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.change.EventReporter
import app.queue.AppTaskQueue
import app.queue.enqueueGlobalHeight
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.TextDelegate
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.show
import com.mc.fastkit.widget.FlowBus2
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.common.bean.Pop
import com.solnevik.watcher.databinding.DialogVipRedPacketBinding
import com.solnevik.watcher.ext.openVipPage
import com.solnevik.watcher.helper.AppConfigHelper
import com.solnevik.watcher.helper.ConfigureHelper
import com.solnevik.watcher.manager.HomePopupManager
import com.solnevik.watcher.utils.CacheUtils
import config.VipBusinessShownEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * VIP 红包策略弹窗
 *
 * 仅当用户购买过VIP（不区分是否过期）时展示
 *
 * ## 调用入口
 * ```kotlin
 * VipRedPacketDialog.show(pop, from)
 * ```
 *
 * @param pop 弹窗数据，包含动画参数
 */
class VipRedPacketDialog(
    context: Context,
    private val pop: Pop,
) : BaseFrameDialog<DialogVipRedPacketBinding, VipRedPacketDialog>(context) {

    companion object {

        /**
         * 判断是否满足展示条件并在满足时展示弹窗
         * @param pop 弹窗数据
         */
        fun show(pop: Pop, from: String) {
            // 条件1：用户已购买过VIP（不区分是否过期）
            val user = CacheUtils.getUser()
            // Without a past VIP plan nothing is queued, no launch is tracked and the pop is not
            // marked shown.
            if (!user.hadVipPlan) {
                return
            }

            // Config tips are disabled in the second block and re-enabled only by the dismiss
            // listener, so the two must stay paired.
            AppTaskQueue.getInstance().enqueueGlobalHeight(
                { activity ->
                     VipRedPacketDialog(activity, pop).addOnDismissListener {
                        //配置提示 重置
                        AppConfigHelper.setConfigTipEnabled(true)
                    }
                }
            ) {
                EventReporter.trackUiLaunch("红包策略弹窗",from)
                //配置提示
                AppConfigHelper.setConfigTipEnabled(false)
                HomePopupManager.markShown(pop)
            }
        }
        
        /**
         * The task queue is paused before the 250 ms dismiss is requested, so the pause is already
         * in place when the dismiss listener runs.
         */
        private fun VipRedPacketDialog.onDetailClick(it: View) {
            EventReporter.trackClick("红包策略弹窗-立即查看")
            context.openVipPage(23)
            AppTaskQueue.getInstance().pause()
            dismiss(250L)
        }
        
        private fun VipRedPacketDialog.onCloseClick(it: View) {
            EventReporter.trackClick("红包策略弹窗-关闭")
            dismiss()
        }
    }

    override fun onCreated() {
        FlowBus2.emit(VipBusinessShownEvent(1))
        // 3 秒后显示关闭按钮
        lifecycleScope.launch {
            // The delay runs in lifecycleScope, so it is cancelled if that lifecycle ends within
            // three seconds, and the close button is then never shown.
            withContext(Dispatchers.Main) {
                delay(3000)
            }
            binding.ivClose.show()
        }
        // Loading is asynchronous and setupAnimation runs only once a composition arrives, while
        // the click handlers below are attached immediately.
        LottieCompositionFactory
            .fromAsset(context, "vip/vip_red_packet.json")
            .addListener { setupAnimation(it) }

        binding.ivAnimate.setDebouncedClick { onDetailClick(it) }
        binding.ivClose.setDebouncedClick { onCloseClick(it) }

    }

    /**
     * 设置动画和文字替换
     */
    private fun setupAnimation(composition: LottieComposition) {
        // 设置动画组合
        binding.ivAnimate.setComposition(composition)

        // 创建文字代理
        val textDelegate = TextDelegate(binding.ivAnimate)

        // 替换文字：1008611 -> packetPriceValue
        textDelegate.setText("1008611", "${pop.extra?.packetPriceValue ?: 80}")

        // 替换文字：新年 -> vipCopy.value
        val vipCopy = ConfigureHelper.vipCopy.value
        val vipCopyText: String = vipCopy ?: ""
        // For example, a vipCopy of "春节" turns "新年狂欢" into "春节狂欢", and a null vipCopy yields "狂欢".
        // The price placeholder becomes "80" when extra or its value is null.
        textDelegate.setText("新年狂欢", "新年狂欢".replace("新年", vipCopyText))

        // 应用文字代理
        binding.ivAnimate.setTextDelegate(textDelegate)

        // 设置字体代理
        binding.ivAnimate.setFontAssetDelegate(FontDelegate(this))

        // 播放动画
        binding.ivAnimate.playAnimation()
    }
}
