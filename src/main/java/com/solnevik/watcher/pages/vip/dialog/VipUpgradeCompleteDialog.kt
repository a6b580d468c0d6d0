/*
 * Shows a dialog that announces a completed VIP upgrade, with a title, a message in which the spec
 * text is highlighted, and a Lottie animation whose image slots are filled with rounded avatar
 * bitmaps. Creating the dialog removes the head of the cached pending list. Pressing OK dismisses
 * it and, if another entry is waiting, parses that entry and queues the next dialog through the
 * companion. When the animation starts, the text and button fade in one after another, and each
 * time it ends it replays its tail.
 */
package com.solnevik.watcher.pages.vip.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.drake.spannable.span.ColorSpan
import com.mc.fastkit.ext.dpToPx
import com.mc.fastkit.ext.resize
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogVipUpgradeCompleteBinding
import com.solnevik.watcher.utils.BitmapUtil
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.JsonUtils
import app.queue.AppTaskQueue
import app.queue.enqueueHighPriorityDialog
import com.drake.spannable.replaceSpan
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.HashMap

class VipUpgradeCompleteDialog(
    context: Context,
    private val avatar: String?,
    private val title: String?,
    private val msg: String?,
    private val spec: String?
) :
    BaseFrameDialog<DialogVipUpgradeCompleteBinding, VipUpgradeCompleteDialog>(context) {
    override var tag: String = "VipUpgradeCompleteDialog"

    override var bgColor: Int = 0

    override var isStatusBarLight: Boolean? = true

    override var navigationBarColor: Int = 0

    override var isDismissOnTouchOutside: Boolean = false

    override fun onCreated() {
        // Remove the first pending entry
        CacheUtils.vipUpgradeCompleteDataList =
            CacheUtils.vipUpgradeCompleteDataList?.also {
                it.removeFirstOrNull()
            }
        binding.tvTitle.text = title
        // Each occurrence of spec inside msg is colored red; a null msg leaves the description
        // empty.
        binding.tvDesc.text = msg?.replaceSpan(
            spec.orEmpty()
        ) {
            ColorSpan("#FF5F5F")
        } ?: ""
        binding.root.animate().alpha(1f).setDuration(300).start()
        LottieCompositionFactory.fromAsset(context, "vip/vip_upgrade_complete.json").addListener {
            playAnimation(it)
        }
        binding.tvOk.setDebouncedClick {
            onOkClick()
        }
    }

    private fun onOkClick() {
        dismiss()
        // An empty or null list ends the chain here, after the dismiss.
        val queueItem = CacheUtils.vipUpgradeCompleteDataList?.takeIf {
            it.isNotEmpty()
        }?.get(0) ?: return
        // The entry is JSON parsed into an untyped map, so each field is cast to String? and a
        // missing key yields null.
        val map = JsonUtils.fromJson(queueItem, HashMap::class.java)
        showDialog(
            map["friendAvatar"] as String?,
            map["title"] as String?,
            map["msg"] as String?,
            map["spec"] as String?
        )
    }

    private fun playAnimation(composition: LottieComposition) {
        // Avatar loading and playback run only while the lifecycle is resumed; otherwise the block
        // waits.
        lifecycleScope.launchWhenResumed {
            for (entry in composition.images) {
                // "image_0" shows the given avatar, the other images the user's own
                val avatarBitmap = if (entry.key == "image_0") {
                    loadAvatar(avatar ?: CacheUtils.user.avatar)
                } else {
                    loadAvatar(CacheUtils.user.avatar)
                } ?: BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ic_avatar_male
                )
                // The bitmap is resized to the asset's declared size so that it fills its slot in
                // the composition.
                entry.value.setBitmap(avatarBitmap?.resize(entry.value.width, entry.value.height))
            }
            binding.ivAnimate.apply {
                setComposition(composition)
                addAnimatorListener(AnimationListener(this@VipUpgradeCompleteDialog))
                playAnimation()
            }
        }
    }

    private class AnimationListener(val dialog: VipUpgradeCompleteDialog) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            dialog.binding.ivAnimate.apply {
                // After the first full run, the range is limited to 0.32–1 and playback restarts,
                // so the part before 0.32 plays once and the rest repeats after each end.
                setMinAndMaxProgress(0.32f, 1f)
                playAnimation()
            }
        }

        override fun onAnimationStart(animation: Animator) {
            dialog.binding.apply {
                // The delays of 150, 300 and 450 ms reveal the title, then the description, then
                // the button.
                tvTitle.animate().alpha(1f).setDuration(500).setStartDelay(150).start()
                tvDesc.animate().alpha(1f).setDuration(500).setStartDelay(300).start()
                tvOk.animate().alpha(1f).setDuration(500).setStartDelay(450).start()
            }
        }

    }

    /**
     * Turns the callback-based loader into a suspend call that returns a 52×52 dp bitmap with 16
     * dp rounded corners, or null; the isActive checks skip resuming a continuation that was
     * already cancelled.
     */
    private suspend fun loadAvatar(avatar: String): Bitmap? {
        return suspendCancellableCoroutine { cont ->
            BitmapUtil.loadBitmap(context, avatar) {
                if (it == null) {
                     if (cont.isActive) {
                         cont.resume(null)
                     }
                } else {
                    val bitmap = BitmapUtil.createRoundedScaledBitmap(
                        it,
                        52f.dpToPx(),
                        52f.dpToPx(), 16f.dpToPx()
                    )
                    if (cont.isActive) {
                        cont.resume(bitmap)
                    }
                }
            }
        }
    }

    companion object {
        fun showDialog(avatar: String?, title: String?, msg: String?, spec: String?) {
            // The pending pop is cleared before the dialog is enqueued at high priority with
            // replaceable set.
            CacheUtils.vipUpgradeTaskPop = null
            AppTaskQueue.getInstance().enqueueHighPriorityDialog(
                {
                    VipUpgradeCompleteDialog(it, avatar, title, msg, spec)
                }, replaceable = true
            )
        }
    }
}
