/*
 * Confirms the relationship type to send with a friend verification request, showing the friend's
 * nickname, match code, avatar and a gender icon. initView picks a default relationship from the
 * two users' sexes, then wires four relationship labels, a close button, a confirm button and a
 * VIP purchase button. Every selection change goes through updateRelationViews, which animates the
 * chosen label larger and brand-tinted and the others smaller and muted. selectedType is the only
 * state shared between the click handlers and the confirm callback, which receives it after the
 * dialog is dismissed.
 */
package com.solnevik.watcher.dialog.friend

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.dpToPx
import com.mc.fastkit.ext.onClick
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.friend.Friend
import com.solnevik.watcher.bean.friend.RelationView
import com.solnevik.watcher.databinding.DialogVerifyInfoBinding
import com.solnevik.watcher.ext.loadImage
import com.solnevik.watcher.pages.vip.VipActivity
import com.solnevik.watcher.utils.CacheUtils

/**
 * 验证信息确认
 */
@SuppressLint("UseCompatLoadingForDrawables")
class VerifyInfoDialog(
    context: Context, private val friend: Friend,
    private val onSuccessful: (selectedType: Int) -> Unit
) :
    BindingDialog<DialogVerifyInfoBinding, VerifyInfoDialog>(context) {
    /**
     * Relationship code handed to onSuccessful: 1 lover, 2 good friend, 3 relatives, 4 other,
     * matching the label click handlers below.
     */
    private var selectedType = 0

    override var cancelableOutside: Boolean = true

    override var dialogGravity: Int = -1

    override fun initView() {
        requireBinding().tvName.text = friend.nickname
        // The match-code line is built from the string resource formatted with the friend's
        // userId.
        requireBinding().tvMatchCode.text = requireContext().getString(R.string.match_code_num, friend.userId)
        // Sex of the current user, read from CacheUtils.user2, compared with the friend's sex to
        // choose the default relationship.
        val sex = CacheUtils.user2.sex
        // Friend sex 1 is male and 2 is female, per the branch comments; any other value falls to
        // the "other" default with no gender icon.
        when (friend.sex.toInt()) {
            1 -> { //对方性别为男
                when (sex) {
                    1 -> { //两人都是男：默认选中关系为好友
                        selectedType = 2
                        updateRelationViews(R.id.label_good_friend)
                    }

                    2 -> { //我是女，对方是男：默认选中关系为情侣
                        selectedType = 1
                        updateRelationViews(R.id.label_lover)
                    }

                    else -> { //性别未设置：默认选中关系为其他
                        selectedType = 4
                        updateRelationViews(R.id.label_other)
                    }
                }
                updateRelationViews(
                    when (sex) {
                        1 -> R.id.label_good_friend
                        2 -> R.id.label_lover
                        else -> R.id.label_other
                    }
                )
                val drawableBoy: Drawable = requireContext().resources.getDrawable(R.drawable.ic_boy, null)
                // setCompoundDrawables draws a drawable using its own bounds, so they are set to
                // its intrinsic minimum size first.
                drawableBoy.setBounds(0, 0, drawableBoy.minimumWidth, drawableBoy.minimumHeight)
                requireBinding().tvName.setCompoundDrawables(null, null, drawableBoy, null)
            }

            2 -> { //对方性别为女
                when (sex) {
                    1 -> { //我是男，对方是女：默认选中关系为情侣
                        selectedType = 1
                        updateRelationViews(R.id.label_lover)
                    }

                    2 -> { //两人都是女：默认选中关系为好友
                        selectedType = 2
                        updateRelationViews(R.id.label_good_friend)
                    }

                    else -> { //性别未设置：默认选中关系为其他
                        selectedType = 4
                        updateRelationViews(R.id.label_other)
                    }
                }
                val drawableGirl: Drawable = requireContext().resources.getDrawable(R.drawable.ic_girl, null)
                drawableGirl.setBounds(0, 0, drawableGirl.minimumWidth, drawableGirl.minimumHeight)
                requireBinding().tvName.setCompoundDrawables(null, null, drawableGirl, null)
            }

            else -> { //其他情况: 都默认选中关系为其他
                selectedType = 4
                updateRelationViews(R.id.label_other)
                // Clears any compound drawable so no gender icon sits beside the name.
                requireBinding().tvName.setCompoundDrawables(null, null, null, null)
            }
        }
        requireBinding().ivAvatar.loadImage(
            friend.avatar,
            R.mipmap.ic_default_avatar,
            R.mipmap.ic_default_avatar
        )

        // When the friend limit is hit, confirming is replaced by the buy-VIP path, so the
        // callback cannot be reached from this dialog.
        if (friend.isFriendLimit) {
            requireBinding().tvConfirm.visibility = View.GONE
            requireBinding().tvBuyVip.visibility = View.VISIBLE
            requireBinding().ivLabelVip.visibility = View.VISIBLE
        }
        requireBinding().ivClose.onClick {
            dismiss()
        }
        //关系变化
        requireBinding().labelLover.onClick {
            // The view update runs before selectedType changes, but both happen in the same click,
            // so confirm always sees the last label tapped.
            updateRelationViews(R.id.label_lover)
            selectedType = 1
        }
        requireBinding().labelGoodFriend.onClick {
            updateRelationViews(R.id.label_good_friend)
            selectedType = 2
        }
        requireBinding().labelRelatives.onClick {
            updateRelationViews(R.id.label_relatives)
            selectedType = 3
        }
        requireBinding().labelOther.onClick {
            updateRelationViews(R.id.label_other)
            selectedType = 4
        }
        requireBinding().tvConfirm.onClick {
            // The dialog is dismissed before the caller is notified, so the callback runs after
            // dismiss() has been called.
            dismiss()
            onSuccessful.invoke(selectedType)
        }
        requireBinding().tvBuyVip.onClick {
            VipActivity.start(requireContext(), 1)
            dismiss()
        }
    }

    /**
     * Rebuilds the relationship table on each call and starts, for each of the four labels, a 300
     * ms set of size, tint and icon-fade animations. For example, tapping lover sends label_lover
     * to 100dp with colorBrand and fades its icon 0 to 1, while the other three go to 80dp with
     * colorCardVariant and fade 1 to 0.
     */
    private fun updateRelationViews(checkedId: Int) {
        val relationViews = listOf(
            RelationView(R.id.label_lover, R.id.iv_lover, R.id.tv_lover),
            RelationView(R.id.label_good_friend, R.id.iv_good_friend, R.id.tv_good_friend),
            RelationView(R.id.label_relatives, R.id.iv_relatives, R.id.tv_relatives),
            RelationView(R.id.label_other, 0, 0) // 其他没有图标和文本
        )

        for (view in relationViews) {
            val relativeLayout = findView<RelativeLayout>(view.layoutId)
            val layoutParams = relativeLayout.layoutParams

            // The checked label grows to 100dp and the rest shrink to 80dp; the same value later
            // becomes both width and height.
            val targetSize = (if (view.layoutId == checkedId) 100.dpToPx() else 80.dpToPx())

            val widthAnimator = ObjectAnimator.ofInt(relativeLayout, "width", targetSize).setDuration(300)
            // The listener writes each animated value into the layout params, which is what
            // actually resizes the label.
            widthAnimator.addUpdateListener { animation ->
                applyLayoutSizeAnimation(layoutParams, relativeLayout, animation)
            }

            val colorTo = if (view.layoutId == checkedId) {
                requireContext().getColor(com.solnevik.common.R.color.colorBrand)
            } else {
                requireContext().getColor(com.solnevik.common.R.color.colorCardVariant)
            }
            // Animates from the label's current tint, or from 0 when it has no tint list yet, so
            // the first call fades in from transparent.
            val colorAnimator = ValueAnimator.ofArgb(relativeLayout.backgroundTintList?.defaultColor ?: 0, colorTo)
                .setDuration(300)
            colorAnimator.addUpdateListener { animation ->
                applyBackgroundTintAnimation(relativeLayout, animation)
            }

            // The "other" label has 0 for its icon id, so no icon is looked up and iconView stays
            // null; the later null-safe calls skip it.
            val iconView = if (view.iconLayoutId != 0) findView<ImageView>(view.iconLayoutId) else null
            val iconVisibility = if (view.layoutId == checkedId) View.VISIBLE else View.GONE
            val iconAlphaAnimator = ObjectAnimator.ofFloat(
                iconView, "alpha",
                if (iconVisibility == View.VISIBLE) 0f else 1f,
                if (iconVisibility == View.VISIBLE) 1f else 0f
            ).setDuration(300)

            iconAlphaAnimator.addUpdateListener { animation ->
                applyIconAlphaAnimation(iconView, animation)
            }
            // Visibility is set right away, before the fade runs, so icons being hidden are
            // already gone while their alpha animates.
            iconView?.visibility = iconVisibility

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(widthAnimator, colorAnimator, iconAlphaAnimator)
            animatorSet.start()
            relativeLayout.layoutParams = layoutParams
        }
    }

    private fun applyLayoutSizeAnimation(
        params: ViewGroup.LayoutParams,
        relativeLayout: RelativeLayout,
        animation: ValueAnimator
    ) {
        // Width and height take the same value, keeping each label square throughout the
        // animation.
        val animatedValue = animation.animatedValue as Int
        params.width = animatedValue
        params.height = animatedValue
        relativeLayout.layoutParams = params
    }

    private fun applyBackgroundTintAnimation(
        relativeLayout: RelativeLayout,
        animation: ValueAnimator
    ) {
        val animatedValue = animation.animatedValue as Int
        // A single-color state list applies the animated ARGB value to every view state.
        relativeLayout.backgroundTintList = ColorStateList.valueOf(animatedValue)
    }

    private fun applyIconAlphaAnimation(
        iconView: ImageView?,
        animation: ValueAnimator
    ) {
        val animatedValue = animation.animatedValue as Float
        // The null-safe call lets the shared fade logic run for the "other" label, which has no
        // icon.
        iconView?.alpha = animatedValue
    }
}
