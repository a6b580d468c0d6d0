/*
 * Shows the message notification switches. Sound and vibration are read from and written straight
 * to CacheUtils, while the message-detail switch is sent to the server through updatePermission.
 * initView sets every starting switch state before initListener attaches the handlers, so filling
 * in the switches does not fire them. A successful server update is copied into HomeManager's
 * cached home data and followed by CmdMsgManager.sendAutoReportSettings. A failed one flips the
 * switch back and shows the response message when there is one.
 */
package com.solnevik.watcher.pages.im

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.showToast
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.PermissionUpdateBean
import com.solnevik.watcher.databinding.ActivityChatMessageSettingBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.widget.im.CmdMsgManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.DataProvider

class ChatMessageSettingActivity : BaseFrameActivity<ActivityChatMessageSettingBinding>() {

    override fun onCreateContent(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        binding.btMessageSound.isChecked = CacheUtils.instance.isMessageReceiveRingtone
        binding.btMessageVibrate.isChecked = CacheUtils.instance.isMessageReceiveVibrate
        // The switch is on only for an explicit true; if the home data, selfPermission or
        // talkMsgDetail is missing, the detail switch starts off.
        val messageDetail = HomeManager.getInstance().homeDataLiveData.value?.selfPermission?.talkMsgDetail == true
        binding.btMessageDetail.isChecked = messageDetail

        // The observer uses this activity as its owner, so updates stop with the screen's
        // lifecycle. Only the sound switch is resynced, and it reads the cache rather than the
        // emitted value.
        HomeManager.getInstance().cutConfigLiveData.observe(this) {
            //数据变化时重新同步消息音开关
            binding.btMessageSound.isChecked = CacheUtils.instance.isMessageReceiveRingtone
        }

        initListener()
    }

    private fun initListener() {
        binding.ivBack.setDebouncedClick {
            finish()
        }
        binding.btMessageSound.setOnCheckedChangeListener { _, isChecked ->
            CacheUtils.instance.isMessageReceiveRingtone = isChecked
        }
        binding.btMessageVibrate.setOnCheckedChangeListener { _, isChecked ->
            CacheUtils.instance.isMessageReceiveVibrate = isChecked
        }
        binding.btMessageDetail.setOnCheckedChangeListener { _, isChecked ->
            updatePermission(isChecked)
        }
    }

    fun updatePermission(checked: Boolean) {
        // The request runs in lifecycleScope, so it is cancelled with the activity, and the result
        // handling after withContext runs back on the main thread, where the views can be touched.
        lifecycleScope.launch {
            val toast = false

            val permissionUpdateBean = PermissionUpdateBean().apply {
                talkMsgDetail = checked
            }
            val response = try {
                //请求网络
                val result = withContext(Dispatchers.IO) {
                    DataProvider.getAccountDao().updatePermissions(permissionUpdateBean)
                }
                if (!result.isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled()) {
                    if (toast) {
                        showErrorToast(result)
                    }
                }
                result
            } catch (e: Throwable) {
                // Rethrowing cancellation stops a closed screen from being handled as a network
                // failure and from touching its views.
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!HttpExceptionHandler.handleThrowable(e)) {
                    if (toast) {
                        showToast(getApp().getString(R.string.tips_net_err))
                    }
                }
                // The exception is turned into a response object, so the success and failure
                // checks below cover both the thrown and the returned path.
                ApiException.fromThrowable(e).toResponse()
            }
            if (response.isSuccess) {
                // Updating the cached home data keeps the value read in initView matching the
                // server the next time this screen opens.
                HomeManager.getInstance().homeDataLiveData.value?.selfPermission?.talkMsgDetail = checked
                CmdMsgManager.getInstance().sendAutoReportSettings()
                return@launch
            }
            // Every non-success response reaches this line, including one built from a caught
            // exception.
            binding.btMessageDetail.toggle(true)
            if (!response.msg.isNullOrEmpty()) {
                showToast(response.msg!!)
            }
        }
    }
}
