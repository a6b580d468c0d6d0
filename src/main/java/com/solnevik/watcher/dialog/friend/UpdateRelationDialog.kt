/*
 * Lets the user pick one of four relation codes (1 lover, 2 good friend, 3 relatives, 4 other) and
 * returns the pick through onConfirm. initView highlights the starting code. Each label's click
 * handler then re-highlights and stores its code in the mutable relation field, which the confirm
 * button reads after dismissing. highlightSelected animates all four labels together: the chosen
 * label grows, takes the brand tint and shows its icon, while the others shrink, take the card
 * tint and hide their icons.
 */
package com.solnevik.watcher.dialog.friend

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.dp
import com.mc.fastkit.ext.onClick
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.friend.RelationView
import com.solnevik.watcher.databinding.DialogUpdateRelationBinding

/**
 * 更新好友关系
 */
class UpdateRelationDialog(
    context: Context,
    private var relation: Int,
    private val onConfirm: (relation: Int) -> Unit
) : BindingDialog<DialogUpdateRelationBinding, UpdateRelationDialog>(context) {

    override var isLightNavigationBar: Boolean = true

    override var navigationBarColor: Int = -1

    override fun initView() {
        // Any starting value other than 1 to 3 highlights "other"; for example, relation 7 selects
        // label_other yet stays 7 until a label is tapped, and confirming untouched returns 7.
        when (relation) {
            1 -> highlightSelected(R.id.label_lover)
            2 -> highlightSelected(R.id.label_good_friend)
            3 -> highlightSelected(R.id.label_relatives)
            else -> highlightSelected(R.id.label_other)
        }

        binding.ivClose.onClick { dismiss() }

        // Click handlers only move the highlight and store the code; nothing reaches onConfirm
        // until confirm is tapped.
        binding.labelLover.setOnClickListener {
            highlightSelected(R.id.label_lover)
            relation = 1
        }

        binding.labelGoodFriend.setOnClickListener {
            highlightSelected(R.id.label_good_friend)
            relation = 2
        }

        binding.labelRelatives.setOnClickListener {
            highlightSelected(R.id.label_relatives)
            relation = 3
        }

        binding.labelOther.setOnClickListener {
            highlightSelected(R.id.label_other)
            relation = 4
        }

        binding.tvConfirm.onClick {
            // The dialog is dismissed before the callback, which receives the most recently stored
            // code.
            dismiss()
            onConfirm(relation)
        }
    }

    /**
     * Rebuilds the four label, icon and text id triples on every call and starts a 300 ms
     * animation set for each label; checkId is compared with label ids only, so any other id
     * leaves every label unselected.
     */
    private fun highlightSelected(checkId: Int) {
        listOf(
            RelationView(
                R.id.label_lover,
                R.id.iv_lover,
                R.id.tv_lover
            ),
            RelationView(
                R.id.label_good_friend,
                R.id.iv_good_friend,
                R.id.tv_good_friend
            ),
            RelationView(
                R.id.label_relatives,
                R.id.iv_relatives,
                R.id.tv_relatives
            ),
            RelationView(
                R.id.label_other,
                0,
                0
            )
        ).forEach { (label, iconId, _) ->
            val labelLover = findViewById<RelativeLayout>(label)
            val layoutParams = labelLover.layoutParams
            val stdWidth = if (label == checkId) 100.dp else 80.dp

            val animatorSet = AnimatorSet()
            val widthAnimator = ObjectAnimator.ofInt(labelLover, "width", stdWidth).setDuration(300)
            // Each frame writes the same value into both height and width, so labels stay square
            // while moving between 80 dp and 100 dp.
            widthAnimator.addUpdateListener { animation ->
                layoutParams.height = (animation.animatedValue as Int)
                layoutParams.width = (animation.animatedValue as Int)
                labelLover.layoutParams = layoutParams
            }

            val colorAnimator = ValueAnimator.ofArgb(
                labelLover.backgroundTintList?.defaultColor ?: 0, if (label == checkId) {
                    dialogContext.getColor(
                        com.solnevik.common.R.color.colorBrand
                    )
                } else {
                    dialogContext.getColor(
                        com.solnevik.common.R.color.colorCardVariant
                    )
                }
            ).setDuration(300)
            colorAnimator.addUpdateListener { animation ->
                labelLover.backgroundTintList = ColorStateList.valueOf(animation.animatedValue as Int)
            }

            // the "other" entry has no icon
            val icon: View? = if (iconId == 0) {
                null
            } else {
                findViewById(iconId)
            }
            val visibility = if (label == checkId) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The chosen icon fades from 0 to 1 and the others fade from 1 to 0.
            val iconValueAnimator = ObjectAnimator.ofFloat(
                icon,
                "alpha",
                if (visibility == View.VISIBLE) 0f else 1f,
                if (visibility == View.VISIBLE) 1f else 0f,
            )
            iconValueAnimator.setDuration(300)
            iconValueAnimator.addUpdateListener { animation ->
                (icon as ImageView?)?.alpha = (animation.animatedValue as Float)
            }
            // For the "other" entry this cast yields null, so the safe calls skip both visibility
            // and alpha.
            val imageView = icon as ImageView?
            imageView?.visibility = visibility

            animatorSet.playTogether(widthAnimator, colorAnimator, iconValueAnimator)
            animatorSet.start()
            // Reassigning layoutParams requests a layout pass using the same params object the
            // width listener keeps mutating.
            labelLover.layoutParams = layoutParams
        }
    }


}
