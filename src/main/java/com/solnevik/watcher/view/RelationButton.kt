/*
 * A four-way picker whose labels stand for relation codes 1 to 4. A tap calls setRelation, which
 * stores the code and reports it through the registered callback. It then runs animateSelection
 * over every entry from RelationView.getRelationViews(). For each entry, animateSelection resizes
 * the layout, animates its background tint and avatar alpha, and shows or hides its indicator
 * image.
 */
package com.solnevik.watcher.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mc.fastkit.ext.spToPxRound
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.friend.RelationView
import com.solnevik.watcher.databinding.ViewRelationButtonBinding

class RelationButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: ViewRelationButtonBinding
    /**
     * Starts at 0, so the first setRelation call with any code 1 to 4 is never skipped as a
     * repeat.
     */
    private var relation = 0
    /**
     * Defaults to a no-op, so selections made before setOnRelationChanged is called are simply not
     * reported.
     */
    private var relationChangedCallback: (Int) -> Unit = {}

    init {
        binding = ViewRelationButtonBinding.inflate(LayoutInflater.from(context), this, true)
        binding.run {
            labelLover.setOnClickListener {
                setRelation(1)
            }
            labelGoodFriend.setOnClickListener {
                setRelation(2)
            }
            labelRelatives.setOnClickListener {
                setRelation(3)
            }
            labelOther.setOnClickListener {
                setRelation(4)
            }
        }

    }

    fun setOnRelationChanged(block: (Int) -> Unit) {
        relationChangedCallback = block
    }

    /**
     * A repeated value returns early, with no callback and no animation. The callback runs before
     * the animation starts. Any value other than 1, 2 or 3 selects label_other; for example, 5 is
     * stored as 5 and shows label_other.
     */
    fun setRelation(value: Int) {
        if (relation == value) {
            return
        }
        relation = value
        relationChangedCallback(value)
        when (relation) {
            1 -> {
                animateSelection(R.id.label_lover)
            }

            2 -> {
                animateSelection(R.id.label_good_friend)
            }

            3 -> {
                animateSelection(R.id.label_relatives)
            }

            else -> {
                animateSelection(R.id.label_other)
            }
        }
    }


    /**
     * Runs on every entry in RelationView.getRelationViews(). The chosen one grows to a 100 sp square
     * with the brand tint, and the rest shrink to 80 sp with the card tint.
     */
    private fun animateSelection(toViewId: Int) {
        RelationView.getRelationViews().forEach {
            // The !! makes a missing starId view throw at once instead of failing later.
            val indicator = findViewById<ImageView>(it.starId)!!
            indicator.visibility = if (it.layoutId == toViewId) VISIBLE else GONE

            val targetView = findViewById<ViewGroup>(it.layoutId)

            val lp = targetView.layoutParams
            val targetHeight = (if (it.layoutId == toViewId) 100 else 80).spToPxRound()
            val animatorSet = AnimatorSet()
            // Given a single value, ObjectAnimator reads the start from the view's current width.
            // The update listener below is what applies the size: it copies each animated value
            // into both height and width, so the layout stays square while moving between 80 and
            // 100 sp.
            val animator = ObjectAnimator.ofInt(targetView, "width", targetHeight).apply {
                duration = 300
            }
            animator.addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Int
                lp.height = value
                lp.width = value
                targetView.layoutParams = lp
            }
            val toColor = if (it.layoutId == toViewId) {
                context.getColor(R.color.colorBrand)
            } else context.getColor(R.color.colorCardVariant)
            // A view with no tint list starts its color animation from 0, fully transparent black.
            val fromColor = targetView.backgroundTintList?.defaultColor ?: 0
            val colorAnimator = ValueAnimator.ofArgb(fromColor, toColor).apply {
                duration = 300
            }
            colorAnimator.addUpdateListener { animator ->
                val color = animator.animatedValue as Int
                targetView.backgroundTintList = ColorStateList.valueOf(color)
            }

            val avatarView = when {
                // An iconId of 0 means the entry has no avatar image.
                it.iconId == 0 -> {
                    null
                }

                else -> {
                    findViewById<ImageView>(it.iconId)
                }
            }
            val visibility = if (it.layoutId == toViewId) {
                VISIBLE
            } else {
                GONE
            }
            // The selected avatar fades from 0 to 1 and every other avatar fades from 1 to 0. All
            // three animations in the set last 300 ms.
            val alpha = ObjectAnimator.ofFloat(
                avatarView,
                "alpha",
                if (visibility == VISIBLE) 0f else 1f,
                if (visibility == VISIBLE) 1f else 0f
            ).apply {
                duration = 300
            }
            alpha.addUpdateListener {
                val alphaValue = it.animatedValue as Float
                avatarView?.alpha = alphaValue
            }
            (avatarView as? ImageView).apply {
                // Visibility is applied right away rather than at the end of the fade.
                this?.visibility = visibility
            }
            animatorSet.playTogether(animator, colorAnimator, alpha)
            animatorSet.start()
            // Assigning the params again asks for a new layout pass.
            targetView.layoutParams = lp
        }
    }
}
