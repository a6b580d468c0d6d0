/*
 * Shows a phone number with an operator hint and lets the user log in with it in one tap, or
 * switch to code login. A tap on quick login shows a loading dialog, runs a verification through
 * LoadingDialog2 and passes the tokens it returns to LoginViewModel.loginByPhone. The result
 * arrives through userLiveData, which is subscribed in onCreated and decides where the user goes
 * next. The view model is scoped to the context passed in, so that context must be a
 * ViewModelStoreOwner.
 */
package com.solnevik.watcher.dialog.login

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.onSingleClick
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogLoginPhoneBinding
import com.solnevik.watcher.dialog.LoadingDialog
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.pages.user.UserInfoActivity
import com.solnevik.watcher.viewmodel.login.LoginViewModel
import com.solnevik.watcher.widget.LoadingDialog2

class LoginPhoneDialog(
    context: Context,
    securityPhone: String,
    operatorStr: String,
    gyuid: String? = null,
) :
        BindingDialog<DialogLoginPhoneBinding, LoginPhoneDialog>(context) {
    private val phone = securityPhone
    private val operatorName = operatorStr
    private val gyuid = gyuid
    private val viewModel by lazy {
        // The cast throws ClassCastException if the context is not a ViewModelStoreOwner; the
        // provider returns the LoginViewModel already held by that owner, if there is one.
        ViewModelProvider(context as ViewModelStoreOwner).get(LoginViewModel::class.java)
    }
    override var state: Int = -1

    override fun onCreated() {
        binding.tvPhone.text = phone
        binding.tvHint.text = hostContext.getString(R.string.provides_authentication_services, operatorName)
        binding.ivClose.onSingleClick {
            dismiss()
        }
        // A single loading dialog serves both branches and is closed by the userLiveData observer.
        val loadingDialog = LoadingDialog(hostContext)
        binding.tvLoginQuick.onSingleClick {
            // Without a gyuid the one-tap verification result is used, otherwise the gyuid based tokens
            if (gyuid.isNullOrEmpty()) {
                loadingDialog.showDialog()
                LoadingDialog2.getInstance().verify {
                    viewModel.loginByPhone(
                        3,
                        opToken = it?.opToken,
                        operator = it?.operator,
                        token = it?.token,
                        needBind = false,
                    )
                }
            } else {
                loadingDialog.showDialog()
                LoadingDialog2.getInstance().verifyWithGyuid(gyuid) { token, accessToken ->
                    viewModel.loginByPhone(
                        1,
                        accessToken = accessToken,
                        token = token,
                        needBind = false,
                    )
                }
            }
        }
        binding.tvLoginOther.onSingleClick {
            // The code dialog is shown before this one is dismissed, so the user is never left
            // without a login dialog.
            LoginCodeDialog(hostContext).showDialog()
            dismiss()
        }
        viewModel.userLiveData.subscribe(this) {
            // Every emission closes the loading dialog first, whether the login succeeded or
            // failed.
            loadingDialog.dismiss()
            if (it?.isSuccess() == true) {
                it.data?.let { user ->
                    if (user.nickname.isEmpty()) {
                        UserInfoActivity.start(hostContext)
                    } else {
                        val context = hostContext
                        context.startActivity(Intent(context, MainActivity::class.java))
                    }
                    dismiss()
                }
            } else {
                // On failure this dialog stays open so the user can retry, and a toast is shown
                // only when the message is non-empty.
                val msg = it?.msg
                if (!msg.isNullOrEmpty()) {
                    toast(msg)
                }
            }
        }
    }
}
