/*
 * Runs an SMS login form in a dialog, with a phone field and a code field. The two field watchers
 * enable the send-code and login buttons only when the fields hold exactly 11 and 4 characters.
 * Send-code and login requests go through the view model and open a shared loading dialog first.
 * The observed results close that loading dialog. A successful send starts the countdown on the
 * send-code button, and the countdown callbacks lock the phone field until it ends. A successful
 * login runs the callback, opens the next activity, closes this dialog and finishes the host
 * activity.
 */
package com.solnevik.watcher.pages.login.dialog

import app.change.EventReporter
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.mc.fastkit.dialog.XDialog
import com.mc.fastkit.ext.getNavigationBarHeight
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.toast
import com.mc.fastkit.utils.KeyboardUtils
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.databinding.DialogLoginSmsBinding
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.pages.common.LoadingDialog
import com.solnevik.watcher.pages.login.viewmodel.LoginSmsViewModel
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.pages.user.ImproveUserInfoActivity
import com.solnevik.watcher.utils.CacheUtils

/**
 * 短信登录Dialog
 */
class LoginSmsDialog(
    context: Context,
    private val viewModel: LoginSmsViewModel,
    private val userId: Long? = null,
    private val loginCallback: () -> Unit = {},
) : BaseFrameDialog<DialogLoginSmsBinding, LoginSmsDialog>(context) {

    // Touching outside does not close the form, so it closes through dismiss, for example from the
    // back arrow or after a login.
    override var isDismissOnTouchOutside: Boolean = false

    // Shared by the send-code and login requests; each result handler dismisses it before reading
    // the response.
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(context)
    }

    // Stops the countdown, hides the keyboard and closes any open loading dialog before the base
    // dismissal, so none of them outlives the form.
    override fun dismiss(delay: Long) {
        binding.tvSendCode.cancelTimer()
        dialog?.window?.let { KeyboardUtils.hideSoftInput(it) }//销毁时，关闭输入法
        loadingDialog.dismiss()
        super.dismiss(delay)
    }

    /**
     * 初始化视图、监听
     */
    override fun onCreated() {
        /**
         * 点击返回按钮，关闭当前页面
         */
        binding.ivBack.setDebouncedClick { dismiss() }

        /**
         * 输入框监听
         */
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Lengths are compared untrimmed here. With 10 characters, both buttons are disabled.
            // With 11 characters, send-code is enabled, and login is enabled only if the code
            // field also holds exactly 4 characters.
            override fun afterTextChanged(s: Editable?) {
                // 切换清除按钮的显示状态
                binding.ivDelete.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                // 获取验证码按钮可用
                val phoneComplete = s.toString().length == PHONE_LENGTH
                val codeComplete = binding.etCode.text.toString().length == CODE_LENGTH
                binding.tvLogin.isEnabled = phoneComplete && codeComplete
                binding.tvSendCode.isEnabled = phoneComplete
            }
        })

        /**
         * 清空电话号码
         */
        binding.ivDelete.setDebouncedClick { onClearPhoneClick() }

        /**
         * 验证码输入监听
         */
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, after: Int) {}
            // Both fields are trimmed. Typing the 4th code character while the phone holds 11
            // starts the login at once, with no button press. Unlike onLoginClick, this path
            // leaves the keyboard open.
            override fun afterTextChanged(s: Editable?) {
                // 号码和验证码都输入完整时自动登录
                val phone = binding.etPhone.text.toString().trim()
                val code = binding.etCode.text.toString().trim()
                val isPhone = phone.length == PHONE_LENGTH
                val isCode = code.length == CODE_LENGTH
                binding.tvLogin.isEnabled = isPhone && isCode
                if (isPhone && isCode) {
                    binding.tvLogin.isEnabled = true
                    showLoading()
                    viewModel.loginBySms(phone, code)
                }
            }
        })

        /**
         * 点击获取验证码
         */
        binding.tvSendCode.setDebouncedClick { onSendCodeClick() }

        /**
         * 获取验证码按钮倒计时
         */
        binding.tvSendCode.setCallbacks(
            onStart = { onCountdownStart() },
            onFinish = { onCountdownEnd() },
        )

        /**
         * 点击登录按钮
         */
        binding.tvLogin.debounceClick {
            onLoginClick()
        }

        /**
         * 观察发送验证码接口
         */
        viewModel.sendCodeResult.observe(this, ::handleSendCodeResult)

        /**
         * 观察登录接口
         */
        viewModel.loginResult.observe(this, ::handleLoginResult)
    }

    /**
     * 打开页面后软键盘控制
     */
    override fun onKeyboardChanged(isShow: Boolean, height: Int) {
        // Removes the navigation bar height from the reported keyboard height, clamped at zero.
        // For example, 900 − 120 gives 780, and a result below zero becomes 0.
        super.onKeyboardChanged(isShow, (height - context.getNavigationBarHeight()).coerceAtLeast(0))
    }

    /**
     * 打开页面后，延迟弹出软键盘
     */
    override fun onResume() {
        super.onResume()
        // Waits 100 ms and shows the keyboard only if the dialog is still showing, so a dialog
        // dismissed in the meantime stays without a keyboard.
        binding.etPhone.postDelayed({
            if (state == XDialog.State.Showing) {
                KeyboardUtils.showSoftInput(binding.etPhone)
            }
        }, 100)
    }

    /**
     * 显示不可取消的加载框
     */
    private fun showLoading() {
        // Back press and outside touch cannot close it, so only a result handler or dismiss closes
        // it.
        loadingDialog.setDismissOnBackPressed(false).setDismissOnTouchOutside(false).show("LoginSmsLoading")
    }

    /**
     * 点击登录按钮
     */
    private fun onLoginClick() {
        val phone = binding.etPhone.text.toString().trim()
        val code = binding.etCode.text.toString().trim()
        // Hides the keyboard before the request, then sends the same trimmed values that the
        // auto-login path uses.
        dialog?.window?.let { KeyboardUtils.hideSoftInput(it) }
        showLoading()
        viewModel.loginBySms(phone, code)
    }

    /**
     * 点击清空电话号码
     */
    private fun onClearPhoneClick() {
        // Clearing the text re-runs the phone watcher, which hides this icon and disables both
        // buttons.
        if (!binding.etPhone.text.isNullOrEmpty()) binding.etPhone.setText(null)
    }

    /**
     * 点击获取验证码
     */
    private fun onSendCodeClick() {
        // Records the event, then sends the trimmed phone number.
        EventReporter.trackKeyValues("\u53d1\u9001\u9a8c\u8bc1\u7801")
        val phone = binding.etPhone.text.toString().trim()
        showLoading()
        viewModel.sendCode(phone)
    }

    /**
     * 开始计时，不允许修改电话号码
     */
    private fun onCountdownStart() {
        // While the countdown runs, the phone cannot be edited or cleared, so the number stays the
        // one the code was sent to.
        binding.etPhone.isEnabled = false
        binding.etPhone.setTextColor(context.getColor(R.color.appSecondary))
        binding.ivDelete.setGone()
    }

    /**
     * 计时结束，允许修改电话号码
     */
    private fun onCountdownEnd() {
        binding.etPhone.isEnabled = true
        binding.etPhone.setTextColor(context.getColor(R.color.appPrimary))
        binding.ivDelete.show()
    }

    /**
     * 发送短信验证码结果
     */
    private fun handleSendCodeResult(response: ApiResponse<Any?>?) {
        loadingDialog.dismiss()
        // A null response counts as failure. A toast appears only when the message is non-empty.
        // On success, the code field is made focusable and focused before the countdown starts.
        if (response?.isSuccess() == true) {
            // 可获取焦点并聚焦
            binding.etCode.isFocusable = true
            binding.etCode.isFocusableInTouchMode = true
            binding.etCode.requestFocus()
            // 开始计时
            binding.tvSendCode.startCountDown()
        } else {
            val msg = response?.msg
            if (!msg.isNullOrEmpty()) toast(msg)
        }
    }

    /**
     * 执行短信验证码登录操作结果
     */
    private fun handleLoginResult(response: ApiResponse<User?>?) {
        loadingDialog.dismiss()
        if (response?.isSuccess() == true) {
            loginCallback.invoke()
            // The callback has already run, so if data is null the method returns here, leaving
            // the dialog open and opening no activity.
            val user = response.data ?: return
            // A user with isRegister set goes to ImproveUserInfoActivity with userId as matchCode,
            // or 0 when it is null; any other user goes to MainActivity.
            if (user.isRegister) ImproveUserInfoActivity.launch(
                context, matchCode = userId ?: 0L
            ) else MainActivity.start(context)
            // Stores 6 as the last login type before closing.
            CacheUtils.lastLoginType = 6
            dismiss()
            (context as? Activity)?.finish()
        } else {
            val msg = response?.msg
            if (!msg.isNullOrEmpty()) toast(msg)
        }
    }

    companion object {
        /**
         * Both lengths are checked by exact equality, so longer input also disables the buttons.
         */
        const val CODE_LENGTH = 4
        const val PHONE_LENGTH = 11

        /**
         * Forwards to the constructor, but userId has no default here and must be passed.
         */
        fun create(
            context: Context,
            viewModel: LoginSmsViewModel,
            userId: Long?,
            loginCallback: () -> Unit = {},
        ): LoginSmsDialog {
            return LoginSmsDialog(context, viewModel, userId, loginCallback)
        }
    }
}
