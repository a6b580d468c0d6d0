/*
 * Shows the About screen with a fixed version label, a back button, links to the privacy policy
 * and user agreement pages, and an update check. The update button starts a coroutine in
 * lifecycleScope and sends the cached version code to checkUpdate on the IO dispatcher. Any
 * failure becomes an ApiResponse, and the response either opens QQ chat or shows a "latest
 * version" toast.
 */
package com.solnevik.watcher.pages.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import session.DataProvider
import com.mc.fastkit.ext.onClick
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.showToastRes
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityAboutBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.utils.ApiErrorHandler
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.QqChatLauncher
import com.solnevik.watcher.web.CommonWebActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description: 关于页面
 *
 */
class AboutActivity : BaseFrameActivity<ActivityAboutBinding>() {

    override fun onCreated(savedInstanceState: Bundle?) {
        binding.tvVersion.text = "1.2.6"

        binding.ivBack.onClick {
            finish()
        }

        binding.tvPrivacyPolicy.onClick {
            CommonWebActivity.openPrivacyPolicy(context)
        }

        binding.tvUserAgreement.onClick {
            CommonWebActivity.openUserAgreement(context)
        }

        binding.tvUpdate.onClick {
            lifecycleScope.launch {
                // failures of this request are not toasted
                val toast = false
                // Both branches yield an ApiResponse, and thrown errors become one through
                // ApiException.fromThrowable, so the code below treats them the same way.
                val response: ApiResponse<HashMap<String, Any>> = try {
                    val result = withContext(Dispatchers.IO) {
                        DataProvider.accountDao.checkUpdate(CacheUtils.getVersionCode().toString())
                    }
                    // The && order matters: handleResponseError runs only for unsuccessful
                    // results, and it still runs even though toasting is off.
                    if (!result.isSuccess() && !ApiErrorHandler.handleResponseError(result) && toast) {
                        if (!result.msg.isNullOrEmpty()) {
                            showToast(result.msg!!)
                        }
                    }
                    result
                } catch (e: Throwable) {
                    // Cancellation is rethrown so that leaving the screen stops the coroutine
                    // instead of being handled as a network error.
                    if (e is CancellationException) throw e
                    e.printStackTrace()
                    if (!ApiErrorHandler.handleException(e) && toast) {
                        showToast("请检查网络状况!")
                    }
                    ApiException.fromThrowable(e).toResponse()
                }
                if (response.isSuccess()) {
                    val data = response.data
                    // Anything other than a Boolean true counts as "not latest", including null
                    // data, a missing key or the string "true", and each of these opens QQ chat.
                    if (data == null || data["isLatest"] != true) {
                        QqChatLauncher.launch(context)
                    } else {
                        showToastRes(R.string.it_is_currently_the_latest_version)
                    }
                } else {
                    // A failed request shows the same "latest version" message as an up-to-date
                    // result.
                    showToastRes(R.string.it_is_currently_the_latest_version)
                }
            }

        }
    }

    companion object {
        fun start(context: Context?) {
            // A null context is ignored without any message.
            context ?: return
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }
}
