/*
 * Shows a realtime-voice notification as a banner view added straight to the window manager rather
 * than in a dialog window, sliding down from above the top edge and back up. The constructor
 * attaches the view offscreen and fills in the sender and title. show() then animates it into
 * place, and dismiss() animates it away and detaches it. A lifecycle observer on the host activity
 * removes the banner at once, without animation, when that activity is destroyed. Both removal
 * paths call the optional listener set through the chainable setOnDismissListener.
 */
package com.solnevik.watcher.pages.home.dialog

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mc.fastkit.ext.dpToPx
import com.mc.fastkit.ext.dpToPxRound
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.getFragmentActivity
import com.mc.fastkit.ext.getScreenWidth
import com.mc.fastkit.ext.gone
import com.solnevik.watcher.bean.ReceivedRealtimeVoice
import com.solnevik.watcher.databinding.DialogReceivedRtVoiceNotifyBinding
import java.lang.ref.WeakReference

class ReceivedRtVoiceNotifyDialog(context: Context, data: ReceivedRealtimeVoice) {
    /**
     * Held weakly so the banner does not keep its context alive. Once the context is cleared, the
     * window manager and activity lookups give null and those steps are skipped.
     */
    private val contextRef = WeakReference<Context>(context)
    private val binding =
        DialogReceivedRtVoiceNotifyBinding.inflate(LayoutInflater.from(contextRef.get()), null, false)
    /**
     * Resolved on first use and then cached, including a null result if the context was already
     * gone at that moment.
     */
    private val windowManagerLazy = lazy { contextRef.get()?.getSystemService(WindowManager::class.java) }
    private var onDismissListener: (() -> Unit)? = null

    fun setOnDismissListener(onDismissListener: () -> Unit): ReceivedRtVoiceNotifyDialog {
        this.onDismissListener = onDismissListener
        return this
    }

    init {
        val lp = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            getApp().dpToPxRound(66),
            getType(),
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSPARENT
        ).apply {
            // The width leaves a 16 dp margin on each side. On a 1080 px screen where 16 dp is 48
            // px, the banner is 1080 − 96 = 984 px wide.
            width = getApp().getScreenWidth() - getApp().dpToPxRound(16) * 2
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }
        // Skip when the host activity is finishing and already destroyed
        if (!(contextRef.get()?.getActivity()?.isFinishing == true && contextRef.get()?.getActivity()?.isDestroyed == true)) {
            getWindowManager()?.addView(
                binding.root,
                lp
            )
            // Starts one banner height above its resting spot so show() can slide it down to
            // translation 0.
            binding.root.translationY = getApp().dpToPx(-66)
            binding.tvName.text = data.sender.nickName
            binding.tvTitle.text = data.voiceTitle
            // When the activity is destroyed, the observer removes itself and takes the banner
            // down at once, so the view does not outlive its window.
            contextRef.get()?.getFragmentActivity()?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    contextRef.get()?.getFragmentActivity()?.lifecycle?.removeObserver(this)
                    binding.root.animate().cancel()
                    if (binding.root.windowToken != null) {
                        binding.root.gone()
                        getWindowManager()?.removeViewImmediate(binding.root)
                        onDismissListener?.invoke()
                    }
                }
            })
        }
    }


    fun getWindowManager(): WindowManager? {
        return windowManagerLazy.value
    }

    fun dismiss() {
        // Returns at once if the view was never attached or has already been removed.
        if (binding.root.windowToken == null) return
        binding.root.post {
            binding.root.animate()
                .translationY(-getApp().dpToPx(66))
                .withEndAction {
                    // The listener fires once the slide-out ends, before the view is detached.
                    onDismissListener?.invoke()
                    if (binding.root.windowToken != null) {
                        binding.root.gone()
                        getWindowManager()?.removeViewImmediate(binding.root)
                    }
                }
                .start()
        }
    }

    fun show() {
        binding.root.post {
            binding.root.animate()
                .translationY(0f)
                .start()
        }
    }

    private fun getType(): Int {
        return WindowManager.LayoutParams.TYPE_APPLICATION
    }
}
