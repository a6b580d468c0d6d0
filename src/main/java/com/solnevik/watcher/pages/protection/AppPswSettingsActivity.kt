/*
 * Lets the user choose a four-digit app password by typing it twice. The first complete entry is
 * kept in firstPsw and sets pswConfirmState to true, whose collector switches the prompt to the
 * confirm text. A matching second entry is saved to CacheUtils.appPsw and closes the screen, while
 * a mismatch shows an error.
 */
package com.solnevik.watcher.pages.protection

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityAppPswSettingsBinding
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AppPswSettingsActivity : BaseFrameActivity<ActivityAppPswSettingsBinding>() {
    override var lightBars: Boolean? = false
    //true 表示正在再次输入以确认密码
    private val pswConfirmState = MutableStateFlow(false)
    /**
     * First entry, compared against the second; emptied whenever the confirm state is false,
     * including at start.
     */
    private var firstPsw: String = ""

    override fun onCreateContent(savedInstanceState: Bundle?) = binding.run {
        // A StateFlow emits its current value on collection, so this also sets the initial prompt.
        pswConfirmState.onEach {
            if (it) {
                tvPswTips.setText(R.string.app_psw_confirm_psw)
            } else {
                firstPsw = ""
                tvPswTips.setText(R.string.app_psw_settings_psw)
            }
        }.launchIn(lifecycleScope)

        inputView.inputFlow.onEach {
            // Shorter inputs are ignored; only a full four-character entry triggers a step.
            if (it.length == 4) {
                if (!pswConfirmState.value) {
                    firstPsw = it
                    pswConfirmState.value = true
                } else {
                    // A mismatch leaves the confirm state true, so the next entry is checked
                    // against the same firstPsw.
                    if (it == firstPsw) {
                        //保存
                        CacheUtils.appPsw = it
                        finish()
                    } else {
                        inputView.showError()
                    }
                }
                //延迟一段时间后
                lifecycleScope.launch {
                    delay(100)
                    inputView.clearInput()
                }
            }
        }.launchIn(lifecycleScope)

        ivClose.setDebouncedClick {
            finish()
        }
    }
}
