/*
 * Asks for the stored app password before letting the user into the app. Callers use start, which
 * copies the incoming intent's extras and data so unlockApp can forward them later. A complete
 * four-character entry is compared with savedPsw: a match unlocks, a mismatch shows a warning
 * prompt. The forgot-password link opens AppPswRestActivity for a result, and RESULT_OK also
 * unlocks. unlockApp opens MainActivity, passes the link to SchemeRouter or the intent to
 * PushManager, then finishes.
 */
package com.solnevik.watcher.pages.protection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.mc.fastkit.ext.resolveColor
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityAppPswVerifyBinding
import com.solnevik.watcher.manager.PushManager
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import router.SchemeRouter

class AppPswVerifyActivity : BaseFrameActivity<ActivityAppPswVerifyBinding>() {
    override var lightBars: Boolean? = false

    companion object {
        /**
         * The extras and the link (data) of data are copied into the new intent.
         */
        fun start(context: Context, data: Intent) {
            context.startActivity(Intent(context, AppPswVerifyActivity::class.java).also {
                it.putExtras(data)
                it.data = data.data
            })
        }
    }

    /**
     * Read once when the activity is constructed, so later changes to CacheUtils.appPsw are not
     * seen by this instance.
     */
    private val savedPsw = CacheUtils.appPsw

    /**
     * Registered as a field so it exists before the activity starts, which the Activity Result API
     * requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            unlockApp()
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) = binding.run {
        inputView.inputFlow.onEach {
            // Only a full four-character entry is checked; shorter inputs fall to the else branch.
            if (it.length == 4) {
                if (it == savedPsw) {
                    unlockApp()
                } else {
                    inputView.showError()
                    //密码错误
                    tvPswTips.setText(R.string.app_psw_input_error)
                    tvPswTips.setTextColor(resolveColor(R.color.colorWarning))
                }
                lifecycleScope.launch {
                    delay(100)
                    inputView.clearInput()
                }
            } else {
                tvPswTips.setText(R.string.app_psw_input)
                tvPswTips.setTextColor(resolveColor(R.color.appPrimary))
            }

        }.launchIn(lifecycleScope)

        ivClose.setDebouncedClick {
            finish()
        }

        tvForgotPsw.setDebouncedClick {
            resultLauncher.launch(Intent(this@AppPswVerifyActivity, AppPswRestActivity::class.java))
        }
    }

    private fun unlockApp() {
        MainActivity.start(context)
        val data = intent.data
        // A link with the ylwatcher scheme goes to the router; a null link or any other scheme
        // falls through to push handling of the whole intent.
        when (data?.scheme) {
            "ylwatcher" -> {
                //通过 scheme 打开的链接交给路由处理
                SchemeRouter.instance.route(data.toString())
            }
            else -> {
                PushManager.instance.handlePushIntent(this, intent)
            }
        }
        finish()
    }
}
