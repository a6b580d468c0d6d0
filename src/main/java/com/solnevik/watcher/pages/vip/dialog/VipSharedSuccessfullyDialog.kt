/*
 * Shows a dialog confirming a VIP share. It picks a title and a Lottie asset by friend count, and
 * once the composition loads it swaps avatars and names into it before playing. Avatars come from
 * a callback loader wrapped as a suspend function and are rounded; a bundled default drawable
 * stands in when one fails. The confirm button dismisses the dialog and then runs the optional
 * callback.
 */
package com.solnevik.watcher.pages.vip.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.TextDelegate
import com.mc.fastkit.ext.resize
import com.mc.fastkit.ext.spToPx2
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.databinding.DialogVipSharedSuccessfullyBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.ext.setFont
import com.solnevik.watcher.utils.BitmapUtil
import com.solnevik.watcher.utils.CacheUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class VipSharedSuccessfullyDialog(
    context: Context,
    /** 共享的好友 */
    private val friends: List<FriendList.Info>,
    private val otherName: String? = null,
    private val isUpgrade: Boolean = false,
    private val onConfirm: (() -> Unit)? = null
) : BaseFrameDialog<DialogVipSharedSuccessfullyBinding, VipSharedSuccessfullyDialog>(context) {

    override var navigationBarColor: Int = context.getColor(R.color.colorCard)

    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {
        // With no friends there is nothing to animate, so the dialog closes at once and no
        // listener or click handler is set up.
        if (friends.isEmpty()) {
            dismiss()
            return
        }
        val lottie: String
        // One friend uses the two-person asset (the user plus that friend), two friends use the
        // three-person asset, and three or more use the shared "more" asset.
        if (friends.size == 1) {
            binding.tvTitle.text = context.getString(R.string.vip_successfully_shared)
            lottie = twoFriendsAnimation
        } else if (friends.size == 2) {
            binding.tvTitle.text =
                context.getString(R.string.with_friends_shared_success, friends.size)
            lottie = threeFriendsAnimation
        } else {
            binding.tvTitle.text =
                context.getString(R.string.with_friends_shared_success, friends.size)
            lottie = moreFriendsAnimation
        }

        // When otherName is given, it replaces the count-based title, and isUpgrade chooses
        // between the upgrade text and the shared-with-you text.
        if (otherName != null) {
            if (isUpgrade) {
                binding.tvTitle.text = context.getString(R.string.the_other_person_upgrade_vip, otherName)
            } else {
                binding.tvTitle.text = context.getString(R.string.the_other_person_shares_with_you, otherName)
            }
        }

        binding.animateView.setFont(R.font.alibaba_puhuiti_medium_lite, Typeface.BOLD)
        LottieCompositionFactory.fromAsset(context, lottie)
            .addListener {
                // Image loading waits until the dialog's lifecycle is resumed, and each loadBitmap
                // call suspends in turn, so the avatars arrive one after another before the
                // composition is shown.
                lifecycleScope.launchWhenResumed {
                    it.images.forEach { entry ->
                        val bitmap = when (entry.key) {
                            // With two or more friends, the self slot shows friends[1] and the
                            // user moves to the sharedTwo slot. For example, with friends [A, B]
                            // the slots become B, A and the user. Friends past the second never
                            // appear in the animation.
                            AnimationId.self().imageId -> {
                                if (friends.size >= 2) {
                                    loadBitmap(friends[1].avatar)
                                } else {
                                    loadBitmap(CacheUtils.getUser().avatar)
                                }
                            }

                            AnimationId.sharedOne().imageId -> {
                                if (friends.isNotEmpty()) {
                                    loadBitmap(friends[0].avatar)
                                } else {
                                    null
                                }
                            }

                            AnimationId.sharedTwo().imageId -> {
                                if (friends.size > 1) {
                                    loadBitmap(CacheUtils.getUser().avatar)
                                } else {
                                    null
                                }
                            }

                            else -> null
                        } ?: BitmapFactory.decodeResource(context.resources, R.drawable.ic_avatar_male)
                        // Each bitmap is resized to the width and height the asset declares for
                        // that image, so the animation frame keeps its layout.
                        entry.value.setBitmap(
                            bitmap?.resize(entry.value.width, entry.value.height)
                        )
                    }
                    // The composition is set only after every image asset has a bitmap, so the
                    // first frame already shows the avatars.
                    binding.animateView.setComposition(it)
                    val textDelegate = TextDelegate(binding.animateView)
                    val mySelf = context.getString(R.string.me)
                    // Names are cut to six characters. The label for the user follows the same
                    // slot swap as the avatars above.
                    friends.apply {
                        if (size >= 2) {
                            textDelegate.setText(
                                AnimationId.self().textId,
                                friends[1].name.take(6)
                            )
                        } else {
                            textDelegate.setText(AnimationId.self().textId, mySelf)
                        }

                        if (isNotEmpty()) {
                            textDelegate.setText(
                                AnimationId.sharedOne().textId,
                                friends[0].name.take(6)
                            )
                        }

                        if (size > 1) {
                            textDelegate.setText(AnimationId.sharedTwo().textId, mySelf)
                        }
                    }
                    binding.animateView.setTextDelegate(textDelegate)
                    binding.animateView.playAnimation()
                }
            }

        // The dialog is dismissed before onConfirm runs.
        binding.tvConfirm.debounceClick {
            dismiss()
            onConfirm?.invoke()
        }
    }

    /**
     * 加载头像
     */
    private suspend fun loadBitmap(url: String): Bitmap? =
        suspendCoroutine<Bitmap?> { continuation ->
            BitmapUtil.loadBitmap(context, url, object : (Bitmap?) -> Unit {
                // A failed load resumes with null, so the caller's elvis fallback supplies the
                // default avatar.
                override fun invoke(bitmap: Bitmap?) {
                    if (bitmap == null) {
                        continuation.resume(null)
                    } else {
                        // Avatars become 52sp squares with a 16sp corner radius, converted to
                        // pixels, before the per-asset resize.
                        val roundedBitmap = BitmapUtil.createRoundedScaledBitmap(
                            bitmap, 52f.spToPx2(), 52f.spToPx2(), 16f.spToPx2()
                        )
                        continuation.resume(roundedBitmap)
                    }
                }
            })
        }

    /**
     *
     * @param imageId 图片资源id
     * @param textId 文本资源ID
     */
    data class AnimationId(
        var imageId: String,
        var textId: String
    ) {
        companion object AnimationIdPresets {
            /**
             * The imageId values must match the image asset ids in the JSON. TextDelegate replaces
             * text that equals a textId, so those strings must match the text layers in each asset
             * exactly.
             */
            fun self() = AnimationId("image_0", "我的名字")
            fun sharedOne() = AnimationId("image_1", "共享1的名字")
            fun sharedTwo() = AnimationId("image_2", "共享2的名字")
        }
    }

    companion object {
        /**
         * 一位好友时的动画
         */
        private const val twoFriendsAnimation = "vip_shared_two.json"

        /**
         * 两位好友时的动画
         */
        private const val threeFriendsAnimation = "vip_shared_three.json"

        /**
         * 三位及以上好友时的动画
         */
        private const val moreFriendsAnimation = "vip_shared_more.json"
    }
}
