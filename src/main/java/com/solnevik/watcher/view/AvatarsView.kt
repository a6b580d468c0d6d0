/*
 * Shows up to three avatar images from a list of URL strings, with a number label when the list
 * holds more than three. setAvatars picks a display method by list size. Each of those methods
 * sets the visibility of all three image views and the label before loading images through
 * loadImage, so nothing stays visible from an earlier call with a different count.
 */
package com.solnevik.watcher.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnevik.watcher.databinding.ViewAvatarsBinding
import com.solnevik.watcher.ext.loadImage

class AvatarsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout at construction, so the child views exist before any
     * setter runs.
     */
    var binding: ViewAvatarsBinding =
        ViewAvatarsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * For example, a list of 2 URLs shows the first two images and hides the third image and the
     * label.
     */
    fun setAvatars(avatars: List<String>) {
        when (avatars.size) {
            0 -> hideAvatars()
            1 -> showSingleAvatar(avatars[0])
            2 -> showTwoAvatars(avatars[0], avatars[1])
            3 -> showThreeAvatars(avatars)
            else -> showAvatarsWithCount(avatars)
        }
    }

    /**
     * Needs at least three URLs, or indexing fails. The label shows the list size minus two, so
     * for 5 URLs it reads 3.
     */
    fun showAvatarsWithCount(avatars: List<String>) {
        binding.ivAvatarFirst.visibility = View.VISIBLE
        binding.ivAvatarSecond.visibility = View.VISIBLE
        binding.ivAvatarThird.visibility = View.VISIBLE
        binding.tvNumber.visibility = View.VISIBLE

        binding.ivAvatarFirst.loadImage(avatars[0])
        binding.ivAvatarSecond.loadImage(avatars[1])
        binding.ivAvatarThird.loadImage(avatars[2])
        binding.tvNumber.text = (avatars.size - 2).toString()
    }

    /**
     * Reads only the first three entries, and a shorter list throws.
     */
    fun showThreeAvatars(avatars: List<String>) {
        binding.ivAvatarFirst.visibility = View.VISIBLE
        binding.ivAvatarSecond.visibility = View.VISIBLE
        binding.ivAvatarThird.visibility = View.VISIBLE
        binding.tvNumber.visibility = View.GONE

        binding.ivAvatarFirst.loadImage(avatars[0])
        binding.ivAvatarSecond.loadImage(avatars[1])
        binding.ivAvatarThird.loadImage(avatars[2])
    }

    fun showSingleAvatar(firstUrl: String) {
        binding.ivAvatarFirst.visibility = View.VISIBLE
        binding.ivAvatarSecond.visibility = View.GONE
        binding.ivAvatarThird.visibility = View.GONE
        binding.tvNumber.visibility = View.GONE

        binding.ivAvatarFirst.loadImage(firstUrl)
    }

    fun showTwoAvatars(firstUrl: String, secondUrl: String) {
        binding.ivAvatarFirst.visibility = View.VISIBLE
        binding.ivAvatarSecond.visibility = View.VISIBLE
        binding.ivAvatarThird.visibility = View.GONE
        binding.tvNumber.visibility = View.GONE

        binding.ivAvatarFirst.loadImage(firstUrl)
        binding.ivAvatarSecond.loadImage(secondUrl)
    }

    /**
     * Used for an empty list. It loads nothing and does not clear images already set in the hidden
     * views.
     */
    fun hideAvatars() {
        binding.ivAvatarFirst.visibility = View.GONE
        binding.ivAvatarSecond.visibility = View.GONE
        binding.ivAvatarThird.visibility = View.GONE
        binding.tvNumber.visibility = View.GONE
    }

}
