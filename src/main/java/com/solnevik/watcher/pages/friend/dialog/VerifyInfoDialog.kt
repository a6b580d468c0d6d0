/*
 * Shows a dialog with a friend's nickname, match code and avatar, lets the user pick a relation,
 * and passes that choice to the caller on confirm. onCreated reports a launch event labelled by
 * source, fills the views, and sets a starting relation from both users' sexes through
 * applySexStyle. After that, the relation button overwrites the shared relation field on every
 * change. A limited friend gets the VIP label in place of the confirm button.
 */
package com.solnevik.watcher.pages.friend.dialog

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import app.change.EventReporter

import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.friend.Friend
import com.solnevik.watcher.databinding.DialogVerifyInfoBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.ext.startIfVip
import com.solnevik.watcher.utils.CacheUtils

/**
 * 核对信息弹窗
 */
class VerifyInfoDialog(
    context: Context,
    val friend: Friend,
    val source: Int = 0,
    val onSuccessful: (relation: Int, openChatWindow: () -> Unit) -> Unit,
) : BindingDialog<DialogVerifyInfoBinding, VerifyInfoDialog>(context) {
    /**
     * Value handed to onSuccessful; kept in step with relationButton by the style methods and
     * onRelationChanged.
     */
    var relation = 0

    override var isDismissOnTouchOutside: Boolean = true
    override var navigationBarColor: Int = context.getColor(R.color.colorCard)
    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {
        EventReporter.trackUiLaunch("核对信息弹窗", sourceLabel(source))

        binding.tvName.text = friend.nickname
        binding.tvMatchCode.text = context.getString(R.string.match_code_num, friend.userId)

        // A sex string that is not a number becomes 0, which falls through to resetRelation.
        applySexStyle(friend.sex.toIntOrNull() ?: 0)

        ImageLoader.load(binding.ivAvatar, friend.avatar)

        // Exactly one of the VIP label and the confirm button is visible, chosen by isFriendLimit.
        binding.ivLabelVip.isVisible = friend.isFriendLimit
        binding.tvConfirm.isVisible = !friend.isFriendLimit

        binding.relationButton.setOnRelationChanged(::onRelationChanged)

        binding.ivClose.setDebouncedClick(::onCloseClicked)
        binding.tvConfirm.debounceClick(onClick = ::onConfirmClicked)
        binding.ivLabelVip.debounceClick(onClick = ::onVipLabelClicked)
    }

    fun resetRelation() {
        // Used when the friend's sex is neither 1 nor 2: relation 4 and no sign beside the name.
        this@VerifyInfoDialog.relation = 4
        binding.relationButton.setRelation(this@VerifyInfoDialog.relation)

        binding.tvName.setCompoundDrawables(null, null, null, null)
    }

    /** Picks the sign and default relation from the friend's sex and the current user's sex. */
    fun applySexStyle(sex: Int) {
        // The current user's sex decides which relation the male or female style picks.
        val mySex = CacheUtils.user.sex
        when (sex) {
            1 -> applyMaleStyle(mySex)
            2 -> applyFemaleStyle(mySex)
            else -> resetRelation()
        }
    }

    fun applyFemaleStyle(sex: Int) {
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_common_female_sign)
        drawable?.apply {
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // used.
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        binding.tvName.setCompoundDrawables(null, null, drawable, null)

        // Different sexes give 1, the same sex gives 2, and an unknown user sex gives 4; e.g.
        // friend 2 and user 1 gives relation 1.
        when (sex) {
            1 -> {
                binding.relationButton.setRelation(1)
                this@VerifyInfoDialog.relation = 1
            }

            2 -> {
                binding.relationButton.setRelation(2)
                this@VerifyInfoDialog.relation = 2
            }

            else -> {
                binding.relationButton.setRelation(4)
                this@VerifyInfoDialog.relation = 4
            }
        }
    }

    fun applyMaleStyle(sex: Int) {
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_common_male_sign)
        drawable?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        binding.tvName.setCompoundDrawables(null, null, drawable, null)

        // Mirrors applyFemaleStyle: with friend 1, user 1 gives 2 and user 2 gives 1.
        when (sex) {
            1 -> {
                binding.relationButton.setRelation(2)
                this@VerifyInfoDialog.relation = 2
            }

            2 -> {
                binding.relationButton.setRelation(1)
                this@VerifyInfoDialog.relation = 1
            }

            else -> {
                binding.relationButton.setRelation(4)
                this@VerifyInfoDialog.relation = 4
            }
        }
    }

    private fun onRelationChanged(relation: Int) {
        this@VerifyInfoDialog.relation = relation
    }

    private fun onCloseClicked(it: View) {
        dismissDialog()
    }

    private fun onConfirmClicked(it: View) {
        // The click is tracked before the limit check, so clicks on a limited friend are counted
        // too.
        EventReporter.trackUiClick("添加好友")
        if (friend.isFriendLimit) {
            return
        }
        // The caller receives dismissDialog as its openChatWindow callback.
        onSuccessful.invoke(relation, ::dismissDialog)
        dismissDialog()
    }

    private fun onVipLabelClicked(it: View) {
        context.startIfVip(16, "多个好友")
    }

    companion object {
        /**
         * Maps source codes 1 to 5 to report labels; any other code, including the default 0,
         * takes the else branch.
         */
        fun sourceLabel(s: Int): String = when (s) {
            1 -> "扫一扫"
            2 -> "搜索匹配码"
            3 -> "搜索手机号"
            4 -> "手机通讯录"
            5 -> "H5"
            else -> ""
        }
    }
}
