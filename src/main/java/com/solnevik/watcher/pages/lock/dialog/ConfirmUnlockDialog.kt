/*
 * Shows a confirmation dialog listing the apps to unlock. On confirm, it sends a ping command to a
 * device and waits for the device's matching reply before reporting success. When a userId is
 * given, the lock list is fetched from the server first and the entry for that user is used;
 * otherwise the supplied lockInfo is used directly. Each reply is matched by the millisecond
 * timestamp sent with the ping. A shared flag makes success handling run once and keeps the
 * failure dialog from appearing after a success.
 */
package com.solnevik.watcher.pages.lock.dialog

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.widget.FlowBus2
import com.mc.fastkit.widget.XDivider
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.lock.LockAppAdapter
import com.solnevik.watcher.bean.AppUsage
import com.solnevik.watcher.bean.CmdPing
import com.solnevik.watcher.bean.lock.LockInfo
import com.solnevik.watcher.databinding.DialogConfirmUnlockBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.pages.common.LoadingDialog
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.widget.im.CmdMsgManager
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.timeout
import session.DataProvider

class ConfirmUnlockDialog(
    context: Context,
    private val userId: Long?,
    private val appUsageList: List<AppUsage>?,
    private val lockInfo: LockInfo?,
    private val onUnlock: () -> Unit = {},
) : BaseFrameDialog<DialogConfirmUnlockBinding, ConfirmUnlockDialog>(context) {

    private val appAdapter: LockAppAdapter = LockAppAdapter(false)

    // Back presses and outside touches can't dismiss this loading dialog; pressing back instead
    // finishes the hosting activity when one is found, and the listener returns true.
    private val loadingDialog by lazy {
        LoadingDialog(context)
            .setDismissOnBackPressed(false)
            .setDismissOnTouchOutside(false)
            .addOnBackPressedListener {
                context.getActivity()?.finish()
                true
            }
    }

    override fun onCreated() {
        // The lock list takes precedence over the usage list; when both are null or empty, only
        // the title is shown.
        val showList = lockInfo?.lockAppList ?: appUsageList
        if (showList.isNullOrEmpty()) {
            binding.tvTitle.show()
            binding.appLayout.setGone()
        } else {
            binding.appLayout.show()
            binding.tvTitle.setGone()
            // For example, three apps fill the format string with 3.
            binding.tvDescIos.text = context.getString(R.string.format_unlock_desc_ios, showList.size)
            appAdapter.submitList(showList)

        }
        binding.appView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            // Color 0 is fully transparent, so this only adds 12dp spacing between the horizontal
            // items.
            XDivider().setColor(0)
                .setSizeDp(12f)
                .setIncludeAll(true)
                .attachTo(this)

            adapter = appAdapter
        }

        binding.tvCancel.debounceClick {
            dismiss()
        }
        binding.tvConfirm.debounceClick {
            unlock()
        }
    }

    /**
     * 解锁应用
     */
    private fun unlock() {
        // If both userId and lockInfo are null, pressing confirm does nothing.
        if (userId != null) {
            lifecycleScope.launch {
                loadingDialog.show()
                val response = try {
                    withContext(Dispatchers.IO) {
                        DataProvider.accountDao.getLockList()
                    }.apply {
                        // A failed response shows an error toast unless login redirection is
                        // disabled.
                        if (!isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled()) {
                            showErrorToast()
                        }
                    }
                } catch (e: Throwable) {
                    // Cancellation is rethrown so it still propagates; any other failure is turned
                    // into an error response so the branch below handles it like a server failure.
                    if (e is CancellationException) throw e
                    e.printStackTrace()
                    if (!HttpExceptionHandler.handleThrowable(e)) {
                        app.getString(R.string.tips_net_err).showToast()
                    }
                    ApiException.fromThrowable(e).toResponse()
                }
                loadingDialog.dismiss()

                if (response.isSuccess) {
                    // If no entry matches userId, the dialog stays open and no ping is sent.
                    response.data?.list?.firstOrNull { it.userId == userId }?.let {
                        unlockWithInfo(it)
                    }
                } else {
                    dismiss()
                }
            }
        } else if (lockInfo != null) {
            unlockWithInfo(lockInfo)
        }
    }

    private fun unlockWithInfo(info: LockInfo) {
        lifecycleScope.launch {
            val loadingDialog = LockLoadingDialog(context).show()
            // 以当前时间作为本次指令的标记
            val originPointer = System.currentTimeMillis()
            // This flag is shared by the catch and collect blocks below.
            val isCollect = Ref.BooleanRef()
            CmdMsgManager.get().sendPing(info.userId, originPointer)
            // 等待设备对本次指令的回应
            FlowBus2.getOrCreateFlow<CmdPing>(CmdPing::class.java.name, false)
                .filter { it.timestamp == originPointer }
                .timeout(9.seconds)
                .catch {
                    // The timeout counts from the last emission, so it also fires 9 seconds after
                    // a successful reply; the flag keeps the failure dialog from showing then. Any
                    // upstream error dismisses both dialogs.
                    if (it is TimeoutCancellationException && !isCollect.element) {
                        // 在规定时间内未收到上报，打开失败弹窗
                        LockFailedDialog(context, type = 1, friendId = info.userId)
                            .show()
                    }
                    loadingDialog.dismiss()
                    dismiss()
                }
                .collect {
                    // Ignores further replies carrying the same timestamp.
                    if (isCollect.element) return@collect
                    isCollect.element = true
                    loadingDialog.dismiss()
                    dismiss()
                    onUnlock()
                    UnlockSuccessDialog(context).show()
                }
        }
    }


}
