/*
 * Changes the app lock PIN in three four-digit steps on one input view: the stored PIN must be
 * entered first, then a new PIN, then the same new PIN again. Each value from the input flow is
 * routed by oriVerified to either the old-PIN check or the new-PIN handler, and confirmingNew
 * splits the new-PIN handler into its entry and confirmation stages. Only a matching confirmation
 * writes CacheUtils.appPsw and closes the screen.
 */
package com.solnevik.watcher.pages.protection

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.mc.fastkit.ext.resolveColor
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityAppPswSettingsBinding
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 修改密码
 */
class AppPswChangeActivity : BaseFrameActivity<ActivityAppPswSettingsBinding>() {

    override var frameFlag: Boolean? = false

    private var oriVerified = false// 已验证原始密码
    private var confirmingNew = false// 正在确认新密码
    /**
     * Holds the first new PIN while it waits for confirmation. It is overwritten when the old PIN
     * is verified and again when the first new PIN is entered, so its starting value is never
     * compared.
     */
    private var pendingPsw: String? = CacheUtils.appPsw// 待确认密码

    override fun onCreated(savedInstanceState: Bundle?) {
        binding.tvPswTips.setText(R.string.app_psw_input_ori)
        // Each emission is the current input text. Shorter entries pass through both handlers with
        // no effect until the fourth digit arrives.
        binding.inputView.inputFlow.onEach {
            if (oriVerified) {
                onNewPswInput(it)
            } else {
                onOriPswInput(it)
            }
        }.launchIn(lifecycleScope)
        binding.ivClose.setDebouncedClick { finish() }
    }

    /**
     * 设置新密码
     */
    private fun onNewPswInput(it: String) {
        if (it.length == 4) {
            if (confirmingNew) {
                // A mismatch leaves confirmingNew set, so the user retries only the confirmation
                // and not the first entry.
                if (pendingPsw == it) {
                    toast("修改成功")
                    CacheUtils.appPsw = it
                    finish()
                } else {
                    binding.inputView.showError()
                }
            } else {
                pendingPsw = it
                confirmingNew = true
                binding.tvPswTips.setText(R.string.app_psw_confirm_psw)
                binding.tvPswTips.setTextColor(resolveColor(R.color.appPrimary))
            }
            // After every complete entry, right or wrong, the boxes are cleared after a 100 ms
            // pause, so the next four digits start from empty.
            lifecycleScope.launch {
                delay(100)
                binding.inputView.clearInput()
            }
        }
    }

    /**
     * 验证原密码
     */
    private fun onOriPswInput(input: String) {
        if (input.length == 4) {
            // A match switches the routing in onCreated to onNewPswInput for all later input.
            if (input == CacheUtils.appPsw) {
                pendingPsw = ""
                oriVerified = true
                binding.tvPswTips.setText(R.string.app_psw_settings_psw_new)
                binding.tvPswTips.setTextColor(resolveColor(R.color.appPrimary))
            } else {
                binding.inputView.showError()
            }
            lifecycleScope.launch {
                delay(100)
                binding.inputView.clearInput()
            }
        }
    }

}
