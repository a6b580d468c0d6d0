/*
 * Collects an 11-character phone number and a 4-character code, asks the shared LoginViewModel to
 * send a code or log in, and passes the results to SendCodeResultHandler and LoginResultHandler.
 * Text watchers on both fields switch the send and login buttons on and off. A complete code
 * starts login at once, with no tap needed. One LoadingDialog is shown before each request, and
 * whichever handler receives the result dismisses it. The send-code view's countdown callbacks
 * lock and unlock the phone field, and dismiss stops that countdown and hides the keyboard.
 */
package com.solnevik.watcher.dialog.login

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.onClick
import com.mc.fastkit.ext.visible
import com.mc.fastkit.utils.KeyboardUtils
import com.solnevik.watcher.databinding.DialogLoginCodeBinding
import com.solnevik.watcher.dialog.LoadingDialog

class LoginCodeDialog(context: Context) :
    BindingDialog<DialogLoginCodeBinding, LoginCodeDialog>(context) {
    companion object {
        const val PHONE_LENGTH = 11
        const val CODE_LENGTH = 4
    }

    override var gravity: Int = -1

    //供结果处理类访问视图绑定
    internal val loginBinding: DialogLoginCodeBinding
        get() = binding

    /**
     * Stops the countdown and hides the soft keyboard before the base dismissal, so neither
     * outlives the dialog. The window lookup is null-safe in case no window exists.
     */
    override fun dismiss() {
        binding.tvSendCode.stopCountdown()
        dialog?.window?.let { KeyboardUtils.hideSoftInput(it) }
        super.dismiss()
    }

    override fun onCreated() {
        //返回
        binding.ivBack.onClick {
            dismiss()
        }

        //监听用电话号码监听，显示和隐藏删除按钮
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The delete icon shows only while the phone field holds at least one character.
                val phoneLen = s?.length ?: 0
                binding.ivDelete.visibility = if (phoneLen > 0) View.VISIBLE else View.GONE
                //判断信息输入是否完成
                val phoneComplete = s.toString().length == PHONE_LENGTH
                val codeComplete = binding.etCode.text.toString().length == CODE_LENGTH
                binding.tvLogin.isEnabled = phoneComplete && codeComplete
                binding.tvSendCode.isEnabled = phoneComplete
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        //删除手机输入框中的电话号码
        binding.ivDelete.onClick {
            val phone = binding.etPhone.text
            if (phone?.isNotEmpty() == true) {
                binding.etPhone.setText(null)
            }
        }

        // This single loading dialog is shared by the send, manual-login and auto-login paths, and
        // by both result handlers, which dismiss it.
        val loadingDialog = LoadingDialog(context)

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Both values are trimmed here, so surrounding spaces do not count toward the
                // required lengths.
                val phone = binding.etPhone.text.toString().trim()
                val code = binding.etCode.text.toString().trim()

                //判断信息输入是否完成
                val phoneComplete = phone.length == PHONE_LENGTH
                val codeComplete = code.length == CODE_LENGTH
                binding.tvLogin.isEnabled = phoneComplete && codeComplete

                // Typing the fourth code character while the phone number is complete makes the
                // same loginByPhone call as the login button.
                if (phoneComplete && codeComplete) {
                    //判断按钮状态
                    binding.tvLogin.isEnabled = true
                    //验证码输入完成，立即进行登录
                    loadingDialog.show()
                    loginViewModel.loginByPhone(phone, code)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        binding.tvSendCode.onClick {
            //发送验证码
            val phone = binding.etPhone.text.toString().trim()
            loadingDialog.show()
            loginViewModel.sendCode(phone)
        }

        //倒计时
        binding.tvSendCode.setCountdownListener({
            // The first callback disables and greys the phone field and hides its delete icon, so
            // the number cannot change under a sent code.
            binding.etPhone.isEnabled = false
            binding.etPhone.setTextColor(context.getColor(com.solnevik.common.R.color.appSecondary))
            binding.ivDelete.gone()
        }, {
            // The second callback makes the phone field editable again and restores its colour and
            // delete icon.
            binding.etPhone.isEnabled = true
            binding.etPhone.setTextColor(context.getColor(com.solnevik.common.R.color.appPrimary))
            binding.ivDelete.visible()
        })

        binding.tvLogin.onClick {
            val phone = binding.etPhone.text.toString().trim()
            val code = binding.etCode.text.toString().trim()

            //隐藏软键盘
            KeyboardUtils.hideSoftInput(dialog!!.window!!)

            //执行登录操作
            loadingDialog.show()
            loginViewModel.loginByPhone(phone, code)
        }

        // Both observers use this dialog as owner. Send results start the countdown, and login
        // results navigate away.
        loginViewModel.let { viewModel ->
            //处理短信发送结果
            viewModel.sendCodeLiveData.observeValue(this, SendCodeResultHandler(loadingDialog, this))

            //处理登录结果
            viewModel.userLiveData.observeValue(this, LoginResultHandler(loadingDialog, this))
        }

        binding.root.postDelayed({
            KeyboardUtils.showSoftInput(binding.etPhone)
        }, 200)
    }

    /**
     * Resolved lazily on first use inside onCreated. The initializer casts context to
     * ViewModelStoreOwner, so the dialog must be built with such a context, and it shares that
     * owner's ViewModel.
     */
    private val loginViewModel by lazy(LoginViewModelInitializer(context))
}
