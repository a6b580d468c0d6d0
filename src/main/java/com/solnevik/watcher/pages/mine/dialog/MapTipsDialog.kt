/*
 * Shows a tip dialog whose background image and subtitle depend on the mode passed in, and whose
 * confirm button hands a code to context.startIfVip. Modes 0 and 1 share the first subtitle but
 * use different block images. Mode 2 uses the satellite image with the second subtitle. Any other
 * mode matches no branch, so those views keep whatever the layout sets. Both the close icon and
 * the confirm button dismiss the dialog immediately.
 */
package com.solnevik.watcher.pages.mine.dialog

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogMapTipsBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.ext.startIfVip
import com.solnevik.watcher.helper.ConfigureHelper

class MapTipsDialog(
    context: Context,
    private val mode: Int = 0
) : BindingDialog<DialogMapTipsBinding, MapTipsDialog>(context) {

    /**
     * Starts false, so tapping outside does not close the dialog unless setDismissOnTouchOutside
     * is called.
     */
    override var isDismissOnTouchOutside: Boolean = false

    /**
     * The colour is resolved from the context once, when the dialog is constructed.
     */
    override var navigationBarColor: Int = context.getColor(R.color.colorCard)

    /** 导航栏前景图标使用亮色 */
    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {
        // 初始化视图
        when (mode) {
            0 -> {
                binding.ivBg.setImageResource(R.drawable.img_map_tips_satellite_block)
                binding.lvSubTitle.text = context.getString(R.string.map_settings_tips_1)
            }
            1 -> {
                binding.ivBg.setImageResource(R.drawable.img_map_tips_classics_block)
                binding.lvSubTitle.text = context.getString(R.string.map_settings_tips_1)
            }
            // 卫星图
            2 -> {
                binding.ivBg.setImageResource(R.drawable.img_map_tips_satellite)
                binding.lvSubTitle.text = context.getString(R.string.map_settings_tips_2)
            }

        }

        // ConfigureHelper.vipCopy is read once, at creation, so a later change to it does not
        // update text that is already on screen.
        binding.lvLabel.text = context.getString(
            R.string.in_activity,
            ConfigureHelper.vipCopy.value
        )

        // 关闭
        binding.ivClose.setDebouncedClick {
            dismissImmediately()
        }

        binding.tvConfirm.debounceClick {
           // Mode 2 passes 38, and every other mode, including 0 and 1, passes 37. The dialog is
           // dismissed after the call returns.
           context.startIfVip(if (mode == 2) { 38 } else { 37})
            dismissImmediately()
        }
    }

}
