/*
 * Shows a static mock of the lock screen, picked by intent extras. With the iOS flag set it uses
 * an iOS-style layout on a white background; otherwise it loads the background image and shows
 * either the locked-app layout or the floating-window layout. Each variant loads the tiny image,
 * shows the current user's nickname or the given title, hides the unlock countdown, and makes the
 * unlock button close the preview. Tapping the root view also closes it. start and finish both
 * turn off transition animations, so the preview appears and disappears instantly.
 */
package com.solnevik.watcher.pages.lock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityLockedPreviewBinding
import com.solnevik.watcher.utils.CacheUtils

/**
 * 锁机预览界面
 *
 */
class LockScreenPreviewActivity : BaseFrameActivity<ActivityLockedPreviewBinding>() {

    override var isDarkTheme: Boolean = false

    override var isFullScreen: Boolean = false

    override fun onCreateContent(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra("title")
        // Defaults to true, so an intent without this extra previews the locked-app layout.
        val isLockedApp = intent.getBooleanExtra("isLockedApp", true)
        val tiny = intent.getStringExtra("tiny")
        // The iOS flag takes priority: when it is set, the bg and isLockedApp extras are ignored.
        if (intent.getBooleanExtra("isIos", false)) {
            binding.ivBg.setImageResource(R.color.colorWhite)
            binding.lockedAppLayout.root.setGone()
            binding.lockedWindowLayout.root.setGone()
            binding.lockedIosLayout.root.show()
            with(ImageLoader) { binding.lockedIosLayout.ivImage.loadImg(tiny) }
            binding.lockedIosLayout.tvSysTitle.text =
                context.getString(
                    R.string.format_locked_app_by_friend,
                    CacheUtils.user.nickname
                )
            // A null or empty title leaves the layout's default user title, while the system title
            // still shows the nickname-based text.
            if (!title.isNullOrEmpty())
                binding.lockedIosLayout.tvUserTitle.text = title
        } else {
            with(ImageLoader) { binding.ivBg.loadImg(intent.getStringExtra("bg")) }
            binding.lockedAppLayout.root.isVisible = isLockedApp
            binding.lockedWindowLayout.root.isVisible = !isLockedApp
            // 锁应用预览
            if (isLockedApp) {
                with(ImageLoader) { binding.lockedAppLayout.ivImage.loadImg(tiny) }
                binding.lockedAppLayout.tvSysTitle.text =
                    context.getString(
                        R.string.format_locked_app_by_friend,
                        CacheUtils.user.nickname
                    )
                // Here a non-empty title overwrites the nickname-based system title set just
                // above, unlike the iOS layout where it goes to a separate view.
                if (!title.isNullOrEmpty())
                    binding.lockedAppLayout.tvSysTitle.text = title
                binding.lockedAppLayout.tvUnlockTime.setGone()
                binding.lockedAppLayout.btnUnlockScreen.show()
                // The first touch event of any kind, including the initial press, closes the
                // preview, and returning true consumes it.
                binding.lockedAppLayout.btnUnlockScreen.setOnTouchListener { _, _ ->
                    finish()
                    true
                }

            } else {  // 悬浮锁预览
                with(ImageLoader) { binding.lockedWindowLayout.ivImage.loadImg(tiny) }
                binding.lockedWindowLayout.tvName.text = CacheUtils.user.nickname
                if (!title.isNullOrEmpty())
                    binding.lockedWindowLayout.tvUserTitle.text = title
                binding.lockedWindowLayout.tvUnlockTime.setGone()
                binding.lockedWindowLayout.btnUnlockScreen.show()
                binding.lockedWindowLayout.btnUnlockScreen.setOnTouchListener { _, _ ->
                    finish()
                    true
                }
            }
        }
        binding.root.setDebouncedClick { finish() }
    }

    /**
     * Removes the exit animation to match start, which removes the enter animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        fun start(
            context: Context,
            bg: String?,
            title: String?,
            tiny: String?,
            isLockedApp: Boolean,
            isIosUi: Boolean
        ) {
            val intent = Intent(context, LockScreenPreviewActivity::class.java).apply {
                putExtra("bg", bg)
                putExtra("title", title)
                putExtra("tiny", tiny)
                putExtra("isLockedApp", isLockedApp)
                putExtra("isIos", isIosUi)
            }
            context.startActivity(intent)
            // getActivity can yield null for a non-activity context; in that case the default
            // enter transition is left in place.
            context.getActivity()?.overridePendingTransition(0, 0)
        }
    }
}
