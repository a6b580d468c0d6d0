package com.solnevik.watcher.pages.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.util.DateUtils2
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.toast
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.App
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.Anniversary
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.databinding.ActivityUserInfoEditBinding
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.pages.camera.dialog.SelectFriendDialog
import com.solnevik.watcher.pages.common.ConfirmDialog
import com.solnevik.watcher.pages.login.LoginActivity
import com.solnevik.watcher.pages.user.dialog.ChooseAvatarDialog
import com.solnevik.watcher.pages.user.dialog.ConfirmUpdatePhoneDialog
import com.solnevik.watcher.pages.user.dialog.DatePickerHelper
import com.solnevik.watcher.pages.user.dialog.SexSelectDialog
import com.solnevik.watcher.pages.user.dialog.UnregisterRemindDialog
import com.solnevik.watcher.pages.user.dialog.UpdateUsernameDialog
import com.solnevik.watcher.pages.user.viewmodel.UserInfoEditViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

/**
 * 编辑个人信息：头像、昵称、性别、纪念日、换绑手机号、退出登录与注销
 */
@AndroidEntryPoint
class UserInfoEditActivity : Hilt_UserInfoEditActivity<ActivityUserInfoEditBinding>() {

    companion object {
        fun start(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, UserInfoEditActivity::class.java))
        }
    }

    private val viewModel: UserInfoEditViewModel by viewModels()

    override fun onSetupComplete() {
        // Each change is sent on its own; the screen shows the user the server returns.
        viewModel.updateResult.observe(this) {
            hideLoading()
            if (it.isSuccess()) {
                showUser(it.data ?: App.user)
            } else {
                showError(it.msg)
            }
        }
        // Both anniversary calls answer the saved anniversary, which the repository put in the user.
        viewModel.getCreateOrEditAnniversaryResult().observe(this) { showAnniversaryResult(it) }
        viewModel.getChooseAnniversaryResult().observe(this) { showAnniversaryResult(it) }
        // Logout and unregister end on the login page, which clears the task.
        viewModel.getLogoutResult().observe(this) {
            hideLoading()
            if (it.isSuccess()) {
                LoginActivity.start(this, logout = true)
                finish()
            } else {
                showError(it.msg)
            }
        }
        viewModel.getUnregisterResult().observe(this) {
            hideLoading()
            if (it.isSuccess()) {
                toast(getString(R.string.user_done_unregister))
                LoginActivity.start(this)
                finish()
            } else {
                showError(it.msg)
            }
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        binding.ivBack.setDebouncedClick { finish() }
        binding.rlAvatar.setDebouncedClick {
            ChooseAvatarDialog(context, App.user.avatar) { avatarUrl ->
                // An empty url means the dialog closed without a choice.
                if (avatarUrl.isNotEmpty() && avatarUrl != App.user.avatar) {
                    showLoading()
                    viewModel.updateUserInfo(avatarUrl, null, null)
                }
            }.showDialog()
        }
        binding.llUsername.setDebouncedClick {
            UpdateUsernameDialog(
                context,
                getString(R.string.update_nickname),
                App.user.nickname,
                getString(R.string.update_nickname),
            ) { nickname ->
                if (nickname.isNotEmpty() && nickname != App.user.nickname) {
                    showLoading()
                    viewModel.updateUserInfo(null, nickname, null)
                }
            }.showDialog()
        }
        binding.llSex.setDebouncedClick {
            SexSelectDialog(context) { sex ->
                if (sex != App.user.sex) {
                    showLoading()
                    viewModel.updateUserInfo(null, null, sex)
                }
            }.showDialog()
        }
        binding.rlAnniversaryDate.setDebouncedClick {
            val selected = Calendar.getInstance()
            App.user.anniversary?.anniversaryTime?.let { selected.timeInMillis = it * 1000 }
            // An anniversary lies no later than today; the title hides the lunar toggle.
            DatePickerHelper().showTimePicker(
                context, selected, false, getString(R.string.set_your_anniversary), Calendar.getInstance(),
                onTimeSelect = { date, _ ->
                    showLoading()
                    viewModel.createOrEditAnniversary(anniversary().copy(anniversaryTime = date.time / 1000))
                },
            )
        }
        binding.llAnniversaryName.setDebouncedClick {
            val title = App.user.anniversary?.title.orEmpty()
            UpdateUsernameDialog(
                context,
                getString(R.string.set_your_anniversary),
                title,
                getString(R.string.we_have_been_together),
            ) { name ->
                if (name.isNotEmpty() && name != title) {
                    showLoading()
                    viewModel.createOrEditAnniversary(anniversary().copy(title = name))
                }
            }.showDialog()
        }
        binding.rlAnniversaryFriend.setDebouncedClick {
            val friends = FriendManager.getInstance().friendListData.value?.filter { it.userId > 0L }
            if (friends.isNullOrEmpty()) {
                toast(getString(R.string.no_friend_to_add))
            } else {
                SelectFriendDialog(context, friends, maxSelectCount = 3, selectedUserId = App.user.anniversary?.userId ?: 0L) {
                    showLoading()
                    viewModel.chooseAnniversary(App.user.userId, it.userId, it.avatar)
                }.showDialog()
            }
        }
        binding.llPhone.setDebouncedClick {
            // Another phone is bound by SMS code; the bind page saves it and this page reads it
            // again on resume.
            ConfirmUpdatePhoneDialog(context, App.user.phone) {
                BindPhoneBySmsActivity.start(context, rebind = true)
            }.showDialog()
        }
        binding.tvLogout.setDebouncedClick {
            ConfirmDialog(context, getString(R.string.sign_out))
                .setConfirmListener {
                    showLoading()
                    viewModel.logout()
                }
                .showDialog()
        }
        binding.tvUnsubscribe.setDebouncedClick {
            UnregisterRemindDialog(context) {
                showLoading()
                viewModel.unregister()
            }.showDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        showUser(App.user)
    }

    private fun showUser(user: User) {
        ImageLoader.load(binding.ivAvatar, user.avatar)
        binding.tvUsername.text = user.nickname
        binding.tvSex.text = when (user.sex) {
            1 -> getString(R.string.man)
            2 -> getString(R.string.woman)
            else -> ""
        }
        binding.tvPhone.text = user.phone
        binding.tvMatchCode.text = user.userId.toString()
        val anniversary = user.anniversary
        binding.tvAnniversaryDate.text = anniversary?.anniversaryTime?.let { DateUtils2.formatTime(it * 1000, "yyyy-MM-dd") }.orEmpty()
        binding.tvAnniversaryName.text = anniversary?.title.orEmpty()
        ImageLoader.load(binding.ivAnniversaryFriendAvatar, anniversary?.avatar)
    }

    /** The user's anniversary, or a new one with nothing set. */
    private fun anniversary() = App.user.anniversary ?: Anniversary(null, null, null, null, null)

    private fun showAnniversaryResult(result: ApiResponse<Anniversary?>) {
        hideLoading()
        if (result.isSuccess()) showUser(App.user) else showError(result.msg)
    }

    private fun showError(msg: String?) {
        if (!msg.isNullOrEmpty()) toast(msg)
    }
}
