/*
 * Collects a real name and an ID number, keeps the submit button enabled only while both fields
 * pass a length check, and sends them through the account DAO on the IO dispatcher. Text watchers
 * on both fields drive the button state, and the debounced submit click starts a coroutine on the
 * activity's lifecycle scope. Every outcome, whether a thrown error or an unsuccessful response,
 * is turned into one result value. Success clears the risk state, closes this screen and shows a
 * success toast; failure shows the server message or a fallback.
 */
package com.solnevik.watcher.pages.risk

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.mc.fastkit.ext.app
import com.solnevik.watcher.ext.onClick
import com.mc.fastkit.ext.toast
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityRealNameAuthBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.setDebouncedClick
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.manager.RiskManager
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.widget.AnimateToast
import session.DataProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RealNameAuthActivity : BaseFrameActivity<ActivityRealNameAuthBinding>() {

    override fun onCreateContent(savedInstanceState: Bundle?) {
        binding.ivBack.onClick { finish() }
        binding.tvSubmit.setDebouncedClick { submit() }
        // Both watchers call the same check, so editing either field re-evaluates the button using
        // the current text of both.
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etId.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun updateSubmitEnabled() {
        val name = binding.etName.text.toString()
        val id = binding.etId.text.toString()
        // The ID must be exactly 18 characters with no trimming, so spaces count: 17 or 19
        // characters leave the button disabled, as does an empty name.
        binding.tvSubmit.isEnabled = name.isNotEmpty() && id.length == 18
    }

    private fun submit() {
        lifecycleScope.launch {
            showLoading()
            // Errors of this call are not toasted by the request itself
            val showToast = false
            val result = try {
                withContext(Dispatchers.IO) {
                    DataProvider.accountDao.submitRealNameAuth(
                        mapOf(
                            "realName" to binding.etName.text.toString(),
                            "idCard" to binding.etId.text.toString()
                        )
                    )
                }.also {
                    if (!it.isSuccess) {
                        if (!HttpExceptionHandler.isLoginRedirectDisabled() && showToast) {
                            it.showErrorToast()
                        }
                    }
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so that leaving the screen stops the coroutine instead
                // of being reported as a failed submission.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // If the handler reports the throwable as consumed, the network-error toast is
                // skipped even when toasts are on.
                val consumed = HttpExceptionHandler.handleThrowable(e)
                if (!consumed && showToast) {
                    toast(app.getString(R.string.tips_net_err))
                }
                // Converting the throwable into a response lets the success and failure handling
                // below follow a single path for both thrown and returned errors.
                ApiException.fromThrowable(e).toResponse()
            }
            hideLoading()

            if (result.isSuccess) {
                RiskManager.getInstance().clearRisk()
                finish()
                val activities = ActivityStack.instance.getActivityList()
                // The toast is shown on the activity below this one
                val previous = activities.getOrNull(activities.lastIndex - 1)
                if (previous != null) {
                    AnimateToast(
                        previous, getString(R.string.auth_success),
                        showSuccessIcon = true
                    ).show()
                }
            } else {
                // A null message from the server falls back to the generic failure string.
                toast(result.msg ?: getString(R.string.auth_failed))
            }
        }
    }
}
