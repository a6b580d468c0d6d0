/*
 * Shows up to three avatar images side by side plus a count badge, choosing which child views are
 * visible from the size of the list given to setAvatars. The layout is inflated in init, so
 * binding is ready before any setter runs. The other methods adjust image size, start and end
 * margins, and the badge's text style through the same binding, and they do not depend on each
 * other's order.
 */
package com.solnevik.watcher.view.mine

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.mc.fastkit.ext.getConstraintLayoutParams
import com.mc.fastkit.ext.setSize
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.databinding.ViewAvatarsBinding

class AvatarsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init, so it is always initialized once the view exists; it is public, so callers
     * can reach the child views directly.
     */
    lateinit var binding: ViewAvatarsBinding

    init {
        binding = ViewAvatarsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Every branch sets the visibility of all four child views, so each call fully replaces the
     * previous state; images are loaded only into views being shown.
     */
    fun setAvatars(avatars: List<String>) {
        when (avatars.size) {
            0 -> {
                hideAvatars()
            }

            1 -> {
                showSingleAvatar(avatars[0])
            }

            2 -> {
                showTwoAvatars(avatars[0], avatars[1])
            }

            3 -> {
                showThreeAvatars(avatars)
            }

            else -> {
                // Four or more entries: only the first three URLs are loaded, and the rest are
                // reflected in the badge.
                showOverflowAvatars(avatars)
            }
        }
    }

    fun hideAvatars() {
        binding.ivAvatarFirst.visibility = View.GONE
        binding.ivAvatarSecond.visibility = View.GONE
        binding.ivAvatarThird.visibility = View.GONE
        binding.tvNumber.visibility = View.GONE
    }

    fun showSingleAvatar(avatar: String) {
        binding.ivAvatarFirst.visibility = View.VISIBLE
        binding.ivAvatarSecond.visibility = View.GONE
        binding.ivAvatarThird.visibility = View.GONE
        binding.tvNumber.visibility = View.GONE
        ImageLoader.load(binding.ivAvatarFirst, avatar)
    }

    fun showTwoAvatars(avatar1: String, avatar2: String) {
        binding.ivAvatarFirst.visibility = View.VISIBLE
        binding.ivAvatarSecond.visibility = View.VISIBLE
        binding.ivAvatarThird.visibility = View.GONE
        binding.tvNumber.visibility = View.GONE
        ImageLoader.load(binding.ivAvatarFirst, avatar1)
        ImageLoader.load(binding.ivAvatarSecond, avatar2)
    }

    fun showThreeAvatars(avatars: List<String>) {
        binding.ivAvatarFirst.visibility = View.VISIBLE
        binding.ivAvatarSecond.visibility = View.VISIBLE
        binding.ivAvatarThird.visibility = View.VISIBLE
        binding.tvNumber.visibility = View.GONE
        ImageLoader.load(binding.ivAvatarFirst, avatars[0])
        ImageLoader.load(binding.ivAvatarSecond, avatars[1])
        ImageLoader.load(binding.ivAvatarThird, avatars[2])
    }

    fun showOverflowAvatars(avatars: List<String>) {
        binding.ivAvatarFirst.visibility = View.VISIBLE
        binding.ivAvatarSecond.visibility = View.VISIBLE
        binding.ivAvatarThird.visibility = View.VISIBLE
        binding.tvNumber.visibility = View.VISIBLE
        ImageLoader.load(binding.ivAvatarFirst, avatars[0])
        ImageLoader.load(binding.ivAvatarSecond, avatars[1])
        ImageLoader.load(binding.ivAvatarThird, avatars[2])
        // For five avatars, three images are shown and the badge text is 5 - 2 = 3.
        binding.tvNumber.text = "${avatars.size - 2}"
    }

    /**
     * Applies the same width and height to all three images; the count badge keeps its own size.
     */
    fun setAvatarSize(size: Int) {
        binding.ivAvatarFirst.setSize(size, size)
        binding.ivAvatarSecond.setSize(size, size)
        binding.ivAvatarThird.setSize(size, size)
    }

    /**
     * A null argument leaves that view's margin unchanged, and the first avatar has no
     * start-margin option. Reassigning layoutParams is what makes the edited margin take effect.
     */
    fun setAvatarMargins(
        secondMarginStart: Int? = null,
        thirdMarginStart: Int? = null
    ) {
        secondMarginStart?.let {
            val params = binding.ivAvatarSecond.getConstraintLayoutParams()
            params.marginStart = it
            binding.ivAvatarSecond.layoutParams = params
        }

        thirdMarginStart?.let {
            val params = binding.ivAvatarThird.getConstraintLayoutParams()
            params.marginStart = it
            binding.ivAvatarThird.layoutParams = params
        }
    }

    /**
     * 头像之间的间距：前两张头像后留 rightPadding，最后一张头像后留 lastRightPadding
     */
    fun setItemPadding(rightPadding: Int, lastRightPadding: Int) {
        listOf(binding.ivAvatarFirst, binding.ivAvatarSecond, binding.ivAvatarThird).forEachIndexed { i, view ->
            val params = view.getConstraintLayoutParams()
            // Index 2 is the third image, so arguments (4, 10) give end margins of 4, 4 and 10.
            params.marginEnd = if (i == 2) lastRightPadding else rightPadding
            view.layoutParams = params
        }
    }

    /**
     * The text size is interpreted in sp, and the typeface may be null. baseColor is set as the
     * content color on tvNumber's pressed attributes, which are then applied back to the same
     * view.
     */
    fun styleNumber(
        size: Float,
        textColor: Int,
        baseColor: Int,
        typeface: Typeface?
    ) {
        binding.tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        binding.tvNumber.setTextColor(textColor)
        binding.tvNumber.setTypeface(typeface)
        binding.tvNumber.getPressedAttrs().setContentColor(baseColor)
            .applyTo(binding.tvNumber)
    }
}
