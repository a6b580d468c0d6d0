/*
 * Runs a phone-binding screen that signs in through a one-tap login flow. start passes the
 * operator name, phone number, privacy policy name and URL, and an optional gyuid as Intent
 * extras, and onCreateContent reads them into the views and wires the buttons. Quick login needs
 * the policy checkbox ticked. It then takes the LoginManager pre-login path when a gyuid is
 * present, or device verification otherwise, and both paths call BindPhoneViewModel.loginByPhone
 * with bindingPhone = true. onSetupComplete observes loginResult and closes the screen on success.
 */
package com.solnevik.watcher.pages.user

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.activity.viewModels
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import com.mc.fastkit.dialog.DialogManager
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.ActivityBindPhoneBinding
import com.solnevik.watcher.ext.handleClick
import com.solnevik.watcher.manager.LoginManager
import com.solnevik.watcher.pages.login.dialog.PolicyRemindDialog
import com.solnevik.watcher.pages.user.viewmodel.BindPhoneViewModel
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.web.CommonWebActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BindPhoneActivity : Hilt_BindPhoneActivity<ActivityBindPhoneBinding>() {

    companion object {
        const val EXTRA_OPERATOR = "operator"
        const val EXTRA_SECURITY_PHONE = "securityPhone"
        const val EXTRA_PRIVACY_NAME = "privacyName"
        const val EXTRA_PRIVACY_URL = "privacyUrl"
        const val EXTRA_GYUID = "gyuid"

        fun start(
            context: Context?,
            operatorStr: String,
            securityPhone: String,
            privacyName: String,
            privacyUrl: String,
            gyuid: String,
        ) {
            // A null context makes the call do nothing, so callers holding a context that may be
            // gone need no check of their own.
            if (context == null) return
            context.startActivity(Intent(context, BindPhoneActivity::class.java).apply {
                putExtra(EXTRA_OPERATOR, operatorStr)
                putExtra(EXTRA_SECURITY_PHONE, securityPhone)
                putExtra(EXTRA_PRIVACY_NAME, privacyName)
                putExtra(EXTRA_PRIVACY_URL, privacyUrl)
                putExtra(EXTRA_GYUID, gyuid)
            })
        }
    }

    val viewModel: BindPhoneViewModel by viewModels()

    override fun onSetupComplete() {
        // Loading is shown when quick login is tapped, and this observer is the only place it is
        // hidden, on success and failure alike. A null result, or a failed result with a null or
        // empty msg, leaves the screen open with no toast.
        viewModel.loginResult.observe(this) {
            hideLoading()
            if (it?.isSuccess == true) {
                finish()
            } else {
                it?.msg?.let { msg ->
                    if (msg.isNotEmpty()) {
                        showToast(msg)
                    }
                }
            }
        }
    }

    override fun onCreateContent(data: Bundle?) {
        // Missing extras become empty strings. An empty gyuid selects the verifyDevice branch
        // below, and an empty privacyName leaves the agreement text without a terms link.
        val operator = intent.getStringExtra(EXTRA_OPERATOR) ?: ""
        val securityPhone = intent.getStringExtra(EXTRA_SECURITY_PHONE) ?: ""
        val privacyName = intent.getStringExtra(EXTRA_PRIVACY_NAME) ?: ""
        val privacyUrl = intent.getStringExtra(EXTRA_PRIVACY_URL) ?: ""
        val gyuid = intent.getStringExtra(EXTRA_GYUID) ?: ""

        setupPrivacyText(privacyName, privacyUrl)

        binding.tvPhone.text = securityPhone
        binding.tvHint.text = context.getString(R.string.provides_authentication_services, operator)
        with(ImageLoader) {
            binding.ivAvatar.loadImage(CacheUtils.user.avatar)
        }

        binding.ivBack.setDebouncedClick {
            finish()
        }

        binding.tvLoginQuick.handleClick {
            // An unticked box blocks login entirely. Confirming the dialog only ticks the box, so
            // the user must tap again to start the login.
            if (!binding.cbReadPrivacyPolicy.isChecked) {
                showPolicyDialog(privacyName, privacyUrl)
            } else {
                showLoading()

                // typeId 1 is sent for the gyuid pre-login path and typeId 3 for device
                // verification. Only the second path passes opToken and operator, taken
                // null-safely from a possibly null result.
                if (gyuid.isNotEmpty()) {
                    // GYID 一键登录
                    LoginManager.instance.loginWithPreLogin(gyuid) { token, uid ->
                        viewModel.loginByPhone(
                            typeId = 1,
                            token = token,
                            gyuId = uid,
                            bindingPhone = true,
                        )
                    }
                } else {
                    // 一键登录
                    LoginManager.instance.verifyDevice { data ->
                        viewModel.loginByPhone(
                            typeId = 3,
                            token = data?.token,
                            opToken = data?.opToken,
                            operator = data?.operator,
                            bindingPhone = true,
                        )
                    }
                }
            }
        }
        // The SMS binding screen replaces this one rather than stacking on it, so going back from
        // there does not return here.
        binding.tvLoginOther.handleClick {
            BindPhoneBySmsActivity.start(this)
            finish()
        }
    }

    private fun setupPrivacyText(privacyName: String = "", privacyUrl: String = "") {
        binding.tvReadPrivacyPolicy.movementMethod = ClickableMovementMethod.getInstance()
        // For example, with privacyName empty the label is just the agree string. With a name, the
        // formatted terms text is appended and becomes the link.
        val orginBindName = if (privacyName.isNotEmpty()) {
            getString(R.string.service_terms_text, privacyName)
        } else {
            ""
        }
        val orginText = getString(R.string.i_read_and_agree) + orginBindName
        // Only the appended terms part becomes a bold, highlighted span that opens privacyUrl
        // titled privacyName. The movement method set above lets that span receive taps.
        binding.tvReadPrivacyPolicy.text = orginText.replaceSpan(orginBindName) {
            HighlightSpan(
                context.getColor(R.color.colorSpanClick),
                Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            ) {
                CommonWebActivity.openUrl(
                    this@BindPhoneActivity, privacyUrl, privacyName
                )
            }
        }
    }

    /**
     * Shown when the user tries quick login before agreeing. Its confirm action only ticks the
     * checkbox.
     */
    fun showPolicyDialog(privacyName: String, privacyUrl: String) {
        with(DialogManager) {
            PolicyRemindDialog(
                context = this@BindPhoneActivity,
                name = privacyName,
                url = privacyUrl,
                agreed = true,
                onConfirm = {
                    binding.cbReadPrivacyPolicy.isChecked = true
                }
            ).showDialog()
        }
    }
}
