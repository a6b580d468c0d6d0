package com.solnevik.watcher.pages.home.dialog

import com.mc.fastkit.ext.toast
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.VoiceAdapter
import com.solnevik.watcher.bean.HomeVoiceRoute
import com.solnevik.watcher.bean.Voice
import com.solnevik.watcher.bean.VoiceRsp
import com.solnevik.watcher.ext.ErrorConverter
import com.solnevik.watcher.manager.RecordStateMachine.RecordState
import com.solnevik.watcher.pages.common.LoadingDialog
import com.solnevik.watcher.utils.EventTracker
import com.solnevik.watcher.utils.FileUploader
import com.solnevik.watcher.utils.NetworkErrorHelper
import java.io.File
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeVoiceDialog {

    /** 页面路由栈 */
    private val routeStack: Stack<HomeVoiceRoute> by lazy { Stack() }

    /**
     * 加载语音列表（刷新列表）
     * onlyCustom = true 时只返回我的语音列表
     */
    private suspend fun getVoiceList(
        onlyCustom: Boolean = false,
        callback: (
            voices: List<Voice>,
            sendLimit: Int,
            remainTimes: Int
        ) -> Unit,
    ) {
        val showToast = false
        val response = try {
            withContext(Dispatchers.IO) { FetchVoiceListCall() }.also {
                if (!it.isSuccess && !NetworkErrorHelper.isIgnorable(it) && showToast) {
                    val message = it.msg
                    if (!message.isNullOrEmpty()) {
                        toast(message)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()

            // 非网络错误时才显示通用提示
            if (!NetworkErrorHelper.isNetworkError(e) && showToast) {
                toast("请检查网络状况!")
            }

            // Any thrown failure becomes an unsuccessful response, so it takes the same early
            // return below.
            ErrorConverter.convert(e).toResponse()
        }

        // On failure or null data the callback is never invoked, so callers keep their previous
        // list.
        if (!response.isSuccess) return
        val voices = mutableListOf<Voice>()
        val data = response.data as VoiceRsp? ?: return

        val customVoices = data.myList
        val commonVoices = data.commonList

        customVoices.forEach { it.isCustom = true }

        // Fewer than 8 custom voices prepends the add entry at index 0, so the order is add entry,
        // custom voices, then common voices. At 8 or more the add entry is hidden.
        if (customVoices.size < 8) {
            voices.add(0, Voice.addItem)
        }

        // Both branches add the add entry when it applies. The flag only drops the common voices.
        if (onlyCustom) {
            voices.addAll(customVoices)
        } else {
            voices.addAll(customVoices)
            voices.addAll(commonVoices)
        }

        callback(voices, data.sendLimit, data.remainTimes)
    }

    private suspend fun coverUpload(
        byteArray: ByteArray,
        file: File,
        loading: LoadingDialog,
        callback: (url: String) -> Unit
    ) {
        val url = withContext(Dispatchers.IO) {
            FileUploader.upload(byteArray, file.name)
        }
        // The loading dialog is dismissed on the main thread before the URL is handed to the
        // callback.
        withContext(Dispatchers.Main) {
            loading.dismissDialog()
            callback(url)
        }
    }

    /**
     * 语音录制状态监听
     */
    private class RecordStateListener(
        private val dialog: HomeVoiceDialog
    ) : (RecordState) -> Unit {
        override fun invoke(state: RecordState) {
            if (state == RecordState.StartState) {
                dialog.binding.recordLayout.voiceTimes.startTiming()
            } else if (state == RecordState.StopState || state == RecordState.CancelState) {
                dialog.binding.recordLayout.voiceTimes.stopTiming()
                dialog.binding.recordLayout.voiceButton.resetState()
            }
        }
    }

    private class RefreshAction(
        private val dialog: HomeVoiceDialog
    ) : () -> Unit {
        override fun invoke() {
            dialog.selectVoiceFileThen()
        }
    }

    private class DurationCheckHandler(
        private val dialog: HomeVoiceDialog,
        private val path: String
    ) : (Long?) -> Unit {
        override fun invoke(duration: Long?) {
            // Only durations from 1 to 15 are accepted. Null, zero, negative or anything above 15
            // shows the limit toast and stays on the current route.
            if (duration == null || (duration <= 0 || duration > 15)) {
                toast(R.string.only_within_15_seconds)
            } else {
                // The path is stored before navigating so the Edit route can read it.
                dialog.pendingPath = path
                dialog.navigateToRoute(HomeVoiceRoute.Edit)
            }
        }
    }

    private class ClearSelectedVoiceAction(
        private val dialog: HomeVoiceDialog,
        private val id: Int
    ) : () -> Unit {
        override fun invoke() {
            // The selection is cleared only when the removed voice is the selected one. The list
            // is refreshed either way.
            if (dialog.selectedVoice?.id == id) {
                dialog.selectedVoice = null
                // 禁用发送按钮
                dialog.binding.sendLayout.tvSend.isEnabled = false
            }
            // 刷新语音列表
            dialog.triggerRefreshVoiceList()
        }
    }

    private class VoiceItemClickHandler(
        private val adapter: VoiceAdapter,
        private val dialog: HomeVoiceDialog
    ) : (Int) -> Unit {
        override fun invoke(position: Int) {
            val voice = adapter.getItem(position)
            // An item with id 0 is treated as the add entry rather than a selectable voice.
            if (voice != null && voice.id == 0) {
                // 点击为添加拦截
                EventTracker.track("实时语音弹窗-自定义音频")
                dialog.navigateToRoute(HomeVoiceRoute.Select)

                // Leaving for selection drops any prior choice, so sending stays disabled until a
                // voice is picked again.
                dialog.selectedVoice = null
                dialog.binding.sendLayout.tvSend.isEnabled = false
            } else {
                // 点击为语音选择
                adapter.notifyDataSetChanged()
                dialog.selectedVoice = adapter.getItem(position)
                dialog.binding.sendLayout.tvSend.isEnabled = true
            }
        }
    }

}
