/*
 * Screen for signing in, or binding a phone when opened as a rebind, with a phone number and an
 * SMS code. Typing an 11-character phone number enables the send button. A successful send starts
 * a countdown, whose start callback sets countingDown and locks the phone field. Login is enabled
 * only when the phone has 11 characters, the code has 4 and countingDown is set. Both network
 * calls go through the view model, and their observers hide the loading shown by the click
 * handlers. A successful login closes the activity.
 */
package com.solnevik.watcher.pages.user

import app.change.EventReporter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.toast
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.ActivityBindPhoneBySmsBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.pages.user.viewmodel.BindPhoneBySmsViewModel
import com.solnevik.watcher.utils.CacheUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BindPhoneBySmsActivity : Hilt_BindPhoneBySmsActivity<ActivityBindPhoneBySmsBinding>() {
    companion object {
        const val PHONE_LENGTH = 11
        const val CODE_LENGTH = 4

        /**
         * rebind defaults to false; onCreateContent reads the same "isRebind" key to swap the
         * login button label.
         */
        fun start(context: Context, rebind: Boolean = false) {
            Intent(context, BindPhoneBySmsActivity::class.java).apply {
                putRebindExtra(rebind, this)
            }.let { context.startActivity(it) }
        }

        private fun putRebindExtra(rebind: Boolean, intent: Intent) {
            intent.putExtra("isRebind", rebind)
        }
    }

    private val viewModel: BindPhoneBySmsViewModel by viewModels()

    // Set once the code countdown has started; login stays disabled until then.
    private var countingDown = false

    override fun onSetupComplete() {
        // Every send result hides the loading shown by the send click. Only success starts the
        // countdown. A failure with a null or empty msg shows nothing.
        viewModel.sendCodeResult.observe(this) {
            hideLoading()
            if (it?.isSuccess == true) {
                binding.tvSendCode.startCountDown()
            } else {
                val msg = it?.msg
                if (!msg.isNullOrEmpty()) {
                    toast(msg)
                }
            }
        }

        // A successful login closes the screen. A failed one stays open with a toast, or silently
        // when msg is null or empty.
        viewModel.loginResult.observe(this) {
            hideLoading()
            if (it?.isSuccess == true) {
                finish()
            } else {
                val msg = it?.msg
                if (!msg.isNullOrEmpty()) {
                    toast(msg)
                }
            }
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // A missing extra reads as false, which keeps the layout's default login label.
        intent.getBooleanExtra("isRebind", false).let {
            if (it) {
                binding.tvLogin.setText(R.string.bind_now)
            }
        }

        // The avatar comes from the cached user, not from anything typed here.
        ImageLoader.load(binding.ivAvatar, CacheUtils.getUser().avatar)
        binding.ivBack.setDebouncedClick {
            finish()
        }

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.ivDelete.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                val length = s.toString().length
                // The raw, untrimmed length is checked, so "13800000000" (11 chars) enables
                // sending, while a 10-char entry disables it.
                val enableSendCode = length == PHONE_LENGTH
                // The phone length also gates login, so the login state is rechecked on every
                // phone edit.
                updateLoginButton()
                binding.tvSendCode.isEnabled = enableSendCode
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.ivDelete.setDebouncedClick {
            if (!binding.etPhone.text.isNullOrEmpty()) {
                // Clearing the text fires the phone watcher, which hides this icon and disables
                // the send button.
                binding.etPhone.setText(null)
            }
        }
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateLoginButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        binding.tvSendCode.setDebouncedClick {
            EventReporter.trackUiClick("发送验证码")
            val phone = binding.etPhone.text.toString().trim()
            showLoading()
            viewModel.sendCode(phone)
        }
        // The phone field is locked while the countdown runs, so the number cannot change after a
        // code is sent. countingDown is never cleared in onFinish, so login stays possible after
        // the countdown ends.
        binding.tvSendCode.setCallbacks(
            onStart = {
                countingDown = true
                updateLoginButton()
                binding.etPhone.isEnabled = false
                binding.etPhone.setTextColor(context.getColor(R.color.appSecondary))
                binding.ivDelete.setGone()
            },
            onFinish = {
                binding.etPhone.isEnabled = true
                binding.etPhone.setTextColor(context.getColor(R.color.appPrimary))
                binding.ivDelete.show()
            }
        )
        binding.tvLogin.debounceClick {
            val phone = binding.etPhone.text.toString().trim()
            val code = binding.etCode.text.toString().trim()
            showLoading()
            viewModel.loginBySms(phone, code, true)
        }
    }

    /**
     * Example: phone "13800000000" and code "1234" enable login only after a countdown has
     * started. A 3-digit code, or no successful send, keeps it disabled.
     */
    private fun updateLoginButton() {
        val phone = binding.etPhone.text.toString().trim()
        val code = binding.etCode.text.toString().trim()
        val enable = phone.length == PHONE_LENGTH && code.length == CODE_LENGTH && countingDown
        binding.tvLogin.isEnabled = enable
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the send-code countdown when the screen is destroyed.
        binding.tvSendCode.cancelTimer()
    }
}
