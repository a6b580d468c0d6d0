/*
 * Builds a review-request dialog whose title, header image and accent colors depend on which
 * device code check passes first. onCreated reports a launch event, then fills the views from
 * getChannelName, getChannelColor and getChannelBgRes. All three test the same checks in the same
 * order, so they agree for a given device. The confirm button calls the ShareUtil join helper.
 * Only a true result clears the AppConfigHelper flag and closes the dialog; otherwise a toast
 * appears and the dialog stays open.
 */
package com.solnevik.watcher.pages.home.dialog

import android.content.Context
import androidx.core.content.ContextCompat
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.showToast
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogChannelBinding
import com.solnevik.watcher.helper.AppConfigHelper
import com.solnevik.watcher.utils.DeviceCodeHelper
import com.solnevik.watcher.utils.ShareUtil
import app.change.EventReporter

class ChannelDialog(context: Context) : BaseFrameDialog<DialogChannelBinding, ChannelDialog>(context) {

    override fun onCreated() {
        // The name is resolved here before any view is set, so when no check matches the event is
        // sent with an empty name.
        EventReporter.trackKeyValues(
            "ui_launch",
            "ui_path", "各渠道好评弹窗",
            "name", getChannelName()
        )
        binding.ivTop.setImageResource(getChannelBgRes())
        binding.tvTitleTag.shapeBuilder().setContentColor(getChannelColor()).commit()
        binding.tvTitle.text = context.getString(R.string.channel_dialog_title, getChannelName())
        binding.tvConfirm.shapeBuilder().setContentColor(getChannelColor()).commit()
        binding.ivClose.setDebouncedClick { dismiss() }
        binding.tvConfirm.setDebouncedClick {
            // setFg(false) runs only after a successful join, so a failed attempt leaves the flag
            // unchanged and the user can tap confirm again.
            if (ShareUtil.joinQqGroup(context)) {
                AppConfigHelper.setFg(false)
                dismiss()
            } else {
                showToast(R.string.please_install_qq_first)
            }
        }
    }

    private fun getChannelName(): String {
        // The first match wins, so if more than one check were true, the earlier branch decides.
        // No match yields an empty string, and the title is then formatted with an empty name.
        return when {
            DeviceCodeHelper.isAltCode3301() -> context.getString(R.string.channel_huawei)
            DeviceCodeHelper.isCode3300() -> context.getString(R.string.channel_honor)
            DeviceCodeHelper.isCode3302() -> context.getString(R.string.channel_oppo)
            DeviceCodeHelper.isCode3303() -> context.getString(R.string.channel_vivo)
            DeviceCodeHelper.isCode3304() -> context.getString(R.string.channel_xiaomi)
            else -> ""
        }
    }

    /**
     * Unlike the name, an unmatched device falls back to the same color as the first branch, so
     * the tag and confirm button always get a color.
     */
    fun getChannelColor(): Int {
        return when {
            DeviceCodeHelper.isAltCode3301() -> ContextCompat.getColor(context, R.color.color_e83323)
            DeviceCodeHelper.isCode3300() -> ContextCompat.getColor(context, R.color.appPrimary)
            DeviceCodeHelper.isCode3302() -> ContextCompat.getColor(context, R.color.color_55c26a)
            DeviceCodeHelper.isCode3303() -> ContextCompat.getColor(context, R.color.color_475ef6)
            DeviceCodeHelper.isCode3304() -> ContextCompat.getColor(context, R.color.color_ec7d54)
            else -> ContextCompat.getColor(context, R.color.color_e83323)
        }
    }

    /**
     * This falls back to the first branch's drawable, as getChannelColor does. A device with no
     * match therefore gets the first channel's visuals but an empty name.
     */
    fun getChannelBgRes(): Int {
        return when {
            DeviceCodeHelper.isAltCode3301() -> R.drawable.img_dialog_hw_bg
            DeviceCodeHelper.isCode3300() -> R.drawable.img_dialog_honour_bg
            DeviceCodeHelper.isCode3302() -> R.drawable.img_dialog_oppo_bg
            DeviceCodeHelper.isCode3303() -> R.drawable.img_dialog_vivo_bg
            DeviceCodeHelper.isCode3304() -> R.drawable.img_dialog_mi_bg
            else -> R.drawable.img_dialog_hw_bg
        }
    }
}
