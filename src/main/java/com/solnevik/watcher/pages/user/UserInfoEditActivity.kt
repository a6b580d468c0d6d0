package com.solnevik.watcher.pages.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.toast
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.App
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.databinding.ActivityUserInfoEditBinding
import com.solnevik.watcher.pages.common.ConfirmDialog
import com.solnevik.watcher.pages.login.LoginActivity
import com.solnevik.watcher.pages.user.dialog.ChooseAvatarDialog
import com.solnevik.watcher.pages.user.dialog.ConfirmUpdatePhoneDialog
import com.solnevik.watcher.pages.user.dialog.SexSelectDialog
import com.solnevik.watcher.pages.user.dialog.UnregisterRemindDialog
import com.solnevik.watcher.pages.user.dialog.UpdateUsernameDialog
import com.solnevik.watcher.pages.user.viewmodel.UserInfoEditViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 编辑个人信息：头像、昵称、性别、换绑手机号、退出登录与注销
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
        // The anniversary rows need the anniversary date picker, which this screen does not open.
        binding.llAnniversary.isVisible = false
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
    }

    private fun showError(msg: String?) {
        if (!msg.isNullOrEmpty()) toast(msg)
    }
}
