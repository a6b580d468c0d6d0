/*
 * Shows one incoming friend request and lets the user accept it. `start` packs the request and the
 * caller's own friend-limit flag into Intent extras, and `onCreateContent` reads them back to fill
 * the profile views and guard the accept button. `onSetupComplete` observes the view model's
 * results. A successful `confirmAdd` either goes straight to `AgreeAddActivity`, or, when
 * `DeviceCodeHelper.isAltCode3301()` is true, first opens a permissions dialog. In that case the
 * chosen permissions are sent through `updatePermissions`, and the `permissionData` observer does
 * the same navigation.
 */
package com.solnevik.watcher.pages.friend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.mc.fastkit.dialog.DialogManager
import com.mc.fastkit.ext.click
import com.mc.fastkit.ext.millisToDate
import com.mc.fastkit.ext.setCompoundDrawableAt
import com.mc.fastkit.ext.showLongToast
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.showToastRes
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.friend.FriendRequest
import com.solnevik.watcher.bean.friend.Permission
import com.solnevik.watcher.databinding.ActivityFriendRequestDetailBinding
import com.solnevik.watcher.ext.setDebouncedClick
import com.solnevik.watcher.ext.toSpanned
import com.solnevik.watcher.pages.friend.dialog.FriendNumLimitDialog
import com.solnevik.watcher.pages.friend.dialog.FriendPermissionsSettingsDialog
import com.solnevik.watcher.pages.friend.viewmodel.FriendRequestDetailViewModel
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.DeviceCodeHelper
import app.util.DateUtils2
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import kotlin.math.abs

@AndroidEntryPoint
class FriendRequestDetailActivity : Hilt_FriendRequestDetailActivity<ActivityFriendRequestDetailBinding>() {

    companion object {
        /**
         * Returns silently when context is null. The extra keys "data" and "myFriendLimit" must
         * match the ones read in `onCreateContent`.
         */
        fun start(
            context: Context?,
            friendRequest: FriendRequest,
            myFriendLimit: Boolean
        ) {
            if (null == context) return
            val intent = Intent(context, FriendRequestDetailActivity::class.java)
            intent.putExtra("data", friendRequest)
            intent.putExtra("myFriendLimit", myFriendLimit)
            context.startActivity(intent)
        }
    }

    private val viewModel: FriendRequestDetailViewModel by viewModels()

    private lateinit var friendRequest: FriendRequest
    private var myFriendLimit = false
    override fun onCreateContent(savedInstanceState: Bundle?) {

        // The `!!` throws if the activity is opened without a "data" extra, so launch it through
        // `start`.
        friendRequest = intent.getParcelableExtra("data")!!
        myFriendLimit = intent.getBooleanExtra("myFriendLimit",false)
        binding.ivBack.click {
            finish()
        }

        binding.tvAgree.setDebouncedClick {
            // `createAt` is multiplied by 1000, so it is treated as seconds. For example, a
            // request made 31 days ago gives a diff of 31, which is at least 30, so the expired
            // toast shows and nothing is sent. `abs` makes the check hold whichever sign
            // `daysBetween` returns.
            val diff = DateUtils2.daysBetween(friendRequest.createAt.times(1000).millisToDate(), Date())
            if (abs(diff) >= 30) {
                showToastRes(R.string.apply_expired)
                return@setDebouncedClick
            }
            // The checks run in order: expiry, then the user's own limit (bypassed when `isVip2`),
            // then the other side's limit. `confirmAdd` is called only when all three pass.
            if (!CacheUtils.isVip2 && myFriendLimit){
                DialogManager.show(FriendNumLimitDialog(this))
                return@setDebouncedClick
            }
            if (friendRequest.isFriendLimit) {
                showLongToast(getString(R.string.ta_friend_num_limit_tips))
                return@setDebouncedClick
            }
            viewModel.confirmAdd(friendRequest)
        }
        val sex = friendRequest.sex

        ImageLoader.load(binding.ivAvatar, friendRequest.avatar)
        binding.tvName.text = friendRequest.nickname
        binding.tvBirthday.text = friendRequest.birthday.date

        // Only codes 1 and 2 are mapped. Any other value leaves the text and the end drawable
        // empty.
        binding.tvSex.text = when (sex) {
            1 -> getString(R.string.man)
            2 -> getString(R.string.woman)
            else -> null
        }
        val sexDrawable = when (sex) {
            1 -> ContextCompat.getDrawable(context, R.drawable.ic_common_male_sign)
            2 -> ContextCompat.getDrawable(context, R.drawable.ic_common_female_sign)
            else -> null
        }
        binding.tvSex.setCompoundDrawableAt(Gravity.END, sexDrawable)

        bindRelation(friendRequest.relation)

        binding.tvMatchCode.text =
            getString(R.string.mine_match_code, friendRequest.userId).toSpanned()

        // Only status 0 keeps the button enabled. Any other status disables it and replaces its
        // label with the deleted-request text.
        binding.tvAgree.isEnabled = friendRequest.status == 0

        if (friendRequest.status != 0) {
            binding.tvAgree.text = getString(R.string.friend_request_del_tips)
        }

    }

    override fun onSetupComplete() {
        // Fires with the result of `confirmAdd`. On failure the screen stays open and `msg` is
        // toasted only if it is non-null.
        viewModel.confirmAddData.observe(this) {
            if (it.isSuccess) {
                if (DeviceCodeHelper.isAltCode3301()) {
                    DialogManager.show(
                        FriendPermissionsSettingsDialog(
                            context,
                            1,
                            Permission.allSelected
                        ) { permission ->
                            if (permission == null) {
                                // A null choice from the dialog skips the permission update and
                                // leaves the same way as the plain success path.
                                AgreeAddActivity.start(this@FriendRequestDetailActivity)
                                finish()
                                return@FriendPermissionsSettingsDialog
                            }
                            // `old` is the same `allSelected` value the dialog was opened with.
                            // The outcome arrives through `permissionData`.
                            viewModel.updatePermissions(
                                old = Permission.allSelected,
                                update = permission,
                                friendId = friendRequest.userId
                            )
                        }
                    )
                }else {
                    AgreeAddActivity.start(this@FriendRequestDetailActivity)
                    finish()
                }
            }
            else
                it.msg?.let { msg -> showToast(msg) }
        }
        // On success it navigates and finishes. On failure it stays on this screen and shows `msg`
        // if present.
        viewModel.permissionData.observe(this) {
            if (it.isSuccess){
                AgreeAddActivity.start(this@FriendRequestDetailActivity)
                finish()
                return@observe
            }
            it.msg?.let { msg -> showToast(msg) }
        }
    }

    private fun bindRelation(relation: Int) {
        // Codes 1 to 3 pick a specific label and icon. Every other value, including unknown ones,
        // falls back to "other".
        when (relation) {
            1 -> {
                binding.tvRelation.text = getString(R.string.lover)
                binding.ivRelation.setImageResource(R.drawable.ic_common_relation_lover)
            }

            2 -> {
                binding.tvRelation.text = getString(R.string.good_friend)
                binding.ivRelation.setImageResource(R.drawable.ic_common_relation_friend)
            }

            3 -> {
                binding.tvRelation.text = getString(R.string.relatives)
                binding.ivRelation.setImageResource(R.drawable.ic_common_relation_family)
            }

            else -> {
                binding.tvRelation.text = getString(R.string.other)
                binding.ivRelation.setImageResource(R.drawable.ic_common_relation_other)
            }
        }
    }
}
