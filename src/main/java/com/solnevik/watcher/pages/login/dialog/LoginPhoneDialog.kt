/*
 * Shows a one-tap phone login dialog with the given phone string and an operator hint, and drives
 * the login through LoginManager and LoginPhoneViewModel. Tapping quick login shows a loading
 * dialog, gets tokens either from a preset token or from device verification, and passes them to
 * viewModel.loginByPhone. The dialog observes viewModel.loginResult: on success it dismisses
 * itself, opens ImproveUserInfoActivity or MainActivity, records the login type and finishes the
 * host activity; on failure it shows the returned message. The other-login button opens
 * LoginSmsDialog with a callback that dismisses this dialog.
 */
package com.solnevik.watcher.pages.login.dialog

import android.app.Activity
import android.content.Context
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.showToast
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogLoginPhoneBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.manager.LoginManager
import com.solnevik.watcher.pages.common.LoadingDialog
import com.solnevik.watcher.pages.login.viewmodel.LoginPhoneViewModel
import com.solnevik.watcher.pages.login.viewmodel.LoginSmsViewModel
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.pages.user.ImproveUserInfoActivity
import com.solnevik.watcher.utils.CacheUtils

/**
 * 本机号码一键登录 Dialog
 */
class LoginPhoneDialog(
    context: Context,
    private val viewModel: LoginPhoneViewModel,
    private val smsViewModel: LoginSmsViewModel,
    private val securityPhone: String,
    private val operatorStr: String,
    /** 非空时用它登录，否则改走本机号码校验 */
    private val presetToken: String? = null,
    /** 传给 ImproveUserInfoActivity 与 LoginSmsDialog 的 ID */
    private val targetId: Long? = null,
) : BaseFrameDialog<DialogLoginPhoneBinding, LoginPhoneDialog>(context) {

    private val loadingDialog by lazy {
        LoadingDialog(context)
    }

    /**
     * Outside taps leave the dialog open; it is closed by the close icon, the SMS dialog callback
     * or a successful login.
     */
    override var isDismissOnTouchOutside: Boolean = false

    override val isUpKeyboard: Boolean = false

    /**
     * Binds the texts, then wires the clicks and the result observer; the observer uses this
     * dialog as lifecycle owner.
     */
    override fun onCreated() {
        binding.tvPhone.setText(securityPhone)
        // The operator name fills the placeholder in the provides_authentication_services string.
        binding.tvHint.setText(context.getString(R.string.provides_authentication_services, operatorStr))

        binding.ivClose.setDebouncedClick {
            dismiss()
        }

        binding.tvLoginQuick.debounceClick {
            // Loading shows before either login path and ignores back presses and outside taps; it
            // closes when loginResult emits or in onStop.
            loadingDialog.setDismissOnBackPressed(false).setDismissOnTouchOutside(false).show("LoginPhoneLoading")
            // A non-empty presetToken takes the pre-login path with typeId 1; a null or empty one
            // falls to device verification with typeId 3.
            if (!presetToken.isNullOrEmpty()) {
                // loginToken is sent as token and availableToken as gyuId.
                LoginManager.instance.loginWithPreLogin(presetToken) { loginToken, availableToken ->
                    viewModel.loginByPhone(
                        typeId = 1,
                        token = loginToken,
                        gyuId = availableToken,
                        bindingPhone = false
                    )
                }
            } else {
                // result may be null, in which case token, opToken and operator are all sent as
                // null.
                LoginManager.instance.verifyDevice { result ->
                    viewModel.loginByPhone(
                        typeId = 3,
                        token = result?.token,
                        opToken = result?.opToken,
                        operator = result?.operator,
                        bindingPhone = false
                    )
                }
            }
        }
        binding.tvLoginOther.debounceClick {
            // Opens SMS login with the same targetId; the callback passed in dismisses this
            // dialog.
            LoginSmsDialog.create(context, smsViewModel, targetId) {
                dismiss()
            }
                .show()
        }

        // Every emission, including null, hides the loading dialog first, whatever the outcome.
        viewModel.loginResult.observe(this, LoginPhoneFunctionObserver { e ->
            loadingDialog.dismiss()
            // Success needs both isSuccess and non-null data; a success with null data returns
            // early, leaving this dialog open with loading hidden.
            if (e != null && e.isSuccess()) {
                (e.data ?: return@LoginPhoneFunctionObserver).run {
                    // Dismisses before navigating; the host is finished afterwards only if context
                    // is an Activity.
                    dismiss()
                    // 新用户去完善信息页，老用户直接进首页
                    if (this.isRegister) {
                        // A null targetId is sent as match code 0 (no match).
                        ImproveUserInfoActivity.launch(
                            context,
                            matchCode = targetId ?: 0L
                        )
                    } else {
                        MainActivity.start(context)
                    }
                    // 6 is recorded as the last login type for both new and returning users.
                    CacheUtils.lastLoginType = 6
                    (this@LoginPhoneDialog.context as? Activity)?.finish()
                }
            } else {
                // A failure or null result whose msg is null or empty shows no toast.
                e?.msg.takeIf { !it.isNullOrEmpty() }?.let { msg ->
                    showToast(msg)
                }
            }
        })
    }

    /**
     * Closes loading when this dialog stops; since loadingDialog is lazy, this also builds it if
     * it was never shown.
     */
    override fun onStop() {
        loadingDialog.dismiss()
        super.onStop()
    }

    companion object {
        /**
         * 创建登录弹窗
         */
        fun create(
            context: Context,
            viewModel: LoginPhoneViewModel,
            smsViewModel: LoginSmsViewModel,
            securityPhone: String,
            operatorStr: String,
            presetToken: String? = null,
            targetId: Long? = null,
        ): LoginPhoneDialog {
            // Forwards every argument to the constructor, keeping the same null defaults for
            // presetToken and targetId.
            return LoginPhoneDialog(context, viewModel, smsViewModel, securityPhone, operatorStr, presetToken, targetId)
        }
    }
}
