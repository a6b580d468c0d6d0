/*
 * Shows an about screen whose rows open sharing, the store page, legal pages, feedback and filing
 * lookup sites, plus a version check and a log upload. onCreated wires every handler once. The
 * version check and the upload run in lifecycleScope: network work goes to Dispatchers.IO, and
 * toasts are shown back on the main thread. The uploading flag and the disabled row allow one
 * upload at a time, and both are restored in finally. Ten avatar taps flip an easter-egg flag kept
 * in CacheUtils.
 */
package com.solnevik.watcher.pages.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import app.util.ToastUtils
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.toast
import com.mc.fastkit.ext.toastRes
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityAboutUsBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.pages.common.ShareDialog
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.utils.MarketUtils
import com.solnevik.watcher.web.CommonWebActivity
import com.solnevik.watcher.widget.im.CmdMsgManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.DataProvider
import ui.feedback.toastSuccessRes
import ui.feedback.toastWarningRes
import java.util.concurrent.CancellationException

class AboutUsActivity : BaseFrameActivity<ActivityAboutUsBinding>() {

    companion object {
        fun start(context: Context?) {
            // A null context is ignored silently and nothing is started.
            if (context == null) return
            context.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }

    /**
     * Counts avatar taps since the last toggle and is reset only when it reaches ten.
     */
    private var clickCount = 0 // 连续点击次数
    /**
     * Touched only on the main thread: in uploadLog and in its finally block, which runs on the
     * main dispatcher.
     */
    private var uploading = false

    override fun onCreated(savedInstanceState: Bundle?) {
        binding.tvVersion.text = "1.6.7"
        binding.ivBack.setDebouncedClick {
            finish()
        }
        binding.tvGoShare.setDebouncedClick {
            val dialog = ShareDialog(context, httpURL = "https://share.example/index/#/", shareType = 2)
            dialog.show()
        }
        binding.tvLikes.setDebouncedClick {
            MarketUtils.openMarketPage(context)
        }
        binding.tvPrivacyPolicy.setDebouncedClick {
            CommonWebActivity.openPrivacyPolicy(context)
        }
        binding.tvUserAgreement.setDebouncedClick {
            CommonWebActivity.openUserAgreement(context)
        }
        binding.tvFeedback.setDebouncedClick {
            FeedbackActivity.launch(context, 1)
        }

        // 设置小图标颜色
        val regular = binding.tvUploadLog.compoundDrawablesRelative
        // Slot 0 is the start drawable. mutate() keeps the tint from spreading to other views that
        // share this drawable's state.
        val image = regular[0]?.mutate()?.let { DrawableCompat.wrap(it) }
        if (image != null)
            DrawableCompat.setTint(image, ContextCompat.getColor(this, R.color.appPrimary))
        // All four slots are set again, keeping top, end and bottom as they were, because wrap may
        // return a new Drawable instance.
        binding.tvUploadLog.setCompoundDrawablesRelativeWithIntrinsicBounds(
            image, regular[1], regular[2], regular[3]
        )
        binding.tvUploadLog.setDebouncedClick {
            uploadLog()
        }
        binding.tvSecurity.setDebouncedClick {
            FilingLinks.openUrl(this, "https://beian.mps.gov.cn/#/query/webSearch")
        }
        binding.tvIcp.setDebouncedClick {
            FilingLinks.openUrl(this, "https://beian.miit.gov.cn/#/Integrated/recordQuery")
        }
        binding.tvUpdate.setDebouncedClick {
            lifecycleScope.launch {
                // Errors of the version check are not shown as toasts
                val showToast = false
                val response: ApiResponse<HashMap<String, Any>> = try {
                    val result = withContext(Dispatchers.IO) {
                        DataProvider.getApiService().checkVersion(CacheUtils.userId.toString())
                    }
                    if (!result.isSuccess() && !HttpExceptionHandler.isSilent() && showToast) {
                        result.showErrorToast()
                    }
                    result
                } catch (e: Throwable) {
                    // Rethrown so that leaving the screen cancels the coroutine instead of turning
                    // into an error response.
                    if (e is CancellationException) throw e
                    e.printStackTrace()
                    if (!HttpExceptionHandler.isIgnored(e) && showToast) {
                        toast(app.getString(R.string.tips_net_err))
                    }
                    // Any other failure becomes a failed ApiResponse, so the branch below handles
                    // network and server errors the same way.
                    ApiException.fromThrowable(e).toResponse()
                }
                if (response.isSuccess()) {
                    val data = response.data
                    // Comparing with true means null data, a missing key or a non-Boolean value
                    // all count as outdated and open the store.
                    if (data?.get("isLatest") != true) {
                        MarketUtils.openMarketPage(context)
                    } else {
                        toastRes(R.string.it_is_currently_the_latest_version)
                    }
                } else {
                    // A failed check still shows the latest-version toast.
                    toastRes(R.string.it_is_currently_the_latest_version)
                }
            }
        }
        binding.ivAvatar.setOnClickListener {
            // The tap count is incremented before it is compared, so the 10th tap toggles the flag
            // and resets the count, and the 20th tap toggles it back. The plain listener has no
            // debounce, so rapid taps all count.
            if (++clickCount >= 10) {
                CacheUtils.isEggState = !CacheUtils.isEggState
                ToastUtils.showShort(
                    if (CacheUtils.isEggState) "已开启彩蛋" else "已关闭彩蛋"
                )
                clickCount = 0
            }

        }
    }

    fun uploadLog() {
        // Taps while an upload is running return here without doing anything.
        if (uploading) return
        uploading = true
        binding.tvUploadLog.isEnabled = false
        lifecycleScope.launch {
            try {
                showLoading()
                val result = withContext(Dispatchers.IO) {
                    CmdMsgManager.instance.uploadLog()
                }
                // An empty result counts as a failed upload.
                if (result.isEmpty()) {
                    toastWarningRes(R.string.upload_log_failure)
                } else {
                    toastSuccessRes(R.string.upload_log_success)
                }
            } catch (e: CancellationException) {
                // Cancellation skips the failure toast, but finally still runs.
                throw e
            } catch (e: Exception) {
                toastWarningRes(R.string.upload_log_failure)
            } finally {
                // Runs after success, failure or cancellation, so the loading view, the flag and
                // the row are always restored.
                hideLoading()
                uploading = false
                binding.tvUploadLog.isEnabled = true
            }
        }
    }

}
