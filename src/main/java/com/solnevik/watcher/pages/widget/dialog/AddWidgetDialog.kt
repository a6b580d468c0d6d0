/*
 * Dialog that guides the user through adding a home-screen widget with instruction text and a
 * looping guide video, both chosen for the device's ROM. onCreated picks the text and the video,
 * then wires the close and confirm buttons. onResume restarts the video when the dialog comes back
 * into view. Confirming reports the caller's source label as an event and moves the host task to
 * the background.
 */
package com.solnevik.watcher.pages.widget.dialog

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import androidx.core.net.toUri
import app.change.EventReporter
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.ext.getStatusBarHeight
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setMarginTop
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogAddWidgetBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.utils.RomUtils

class AddWidgetDialog(context: Context, private val source: String) :
    BindingDialog<DialogAddWidgetBinding, AddWidgetDialog>(context) {

    override var isDismissOnTouchOutside: Boolean = false

    override var navigationBarColor: Int = context.getColor(R.color.colorCard)

    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {
        // Pushes the content down by the status bar height so it is not drawn under the status
        // bar.
        binding.root.setMarginTop(context.getStatusBarHeight())
        binding.tvTips.text = getAddDesc()
        binding.videoView.apply {
            setVideoURI(getGuideVideoUri())
            // AUDIOFOCUS_NONE lets the guide play without taking audio focus from other apps.
            setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
            setOnPreparedListener { mp ->
                mp.isLooping = true
            }
        }
        binding.ivDown.setDebouncedClick {
            dismiss()
        }
        binding.tvConfirm.debounceClick {
            EventReporter.trackEvent(source)
            // Sending the task to the back leaves the user on the launcher, where the widget can
            // be added. The dialog itself is not dismissed here.
            context.getActivity()?.moveTaskToBack(true)
        }
    }

    private fun getGuideVideoUri(): Uri {
        // The first matching ROM check wins, and an unrecognised ROM falls back to the Huawei
        // guide video.
        return when {
            RomUtils.isHuawei() -> "android.resource://${context.packageName}/${R.raw.mp_widget_guide_huawei}".toUri()
            RomUtils.isHonor() -> "android.resource://${context.packageName}/${R.raw.mp_widget_guide_honor}".toUri()
            RomUtils.isOppo() -> "android.resource://${context.packageName}/${R.raw.mp_widget_guide_oppo}".toUri()
            RomUtils.isVivo() -> "android.resource://${context.packageName}/${R.raw.mp_widget_guide_vivo}".toUri()
            RomUtils.isXiaomi() -> "android.resource://${context.packageName}/${R.raw.mp_widget_guide_xiaomi}".toUri()
            else -> "android.resource://${context.packageName}/${R.raw.mp_widget_guide_huawei}".toUri()
        }
    }

    fun getAddDesc(): String {
        return when {
            RomUtils.isHuawei() -> context.getString(R.string.widget_add_desc_huawei)
            RomUtils.isHonor() -> context.getString(R.string.widget_add_desc_honor)
            RomUtils.isOppo() -> context.getString(R.string.widget_add_desc_oppo)
            // There is no Vivo case here, so Vivo devices get the default text along with the Vivo
            // video.
            RomUtils.isXiaomi() -> context.getString(R.string.widget_add_desc_miui)
            else -> context.getString(R.string.widget_add_desc_default)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checking isPlaying first avoids calling start on a video that is already running.
        if (!binding.videoView.isPlaying) {
            binding.videoView.start()
        }
    }
}
