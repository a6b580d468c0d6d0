/*
 * Handles alarm broadcasts: restore actions reschedule the keep-alive alarm, and the wake-up
 * action starts report jobs for a validated session. goAsync keeps the broadcast open while the
 * report work runs on an IO coroutine. A main-thread 8000 ms deadline races that coroutine.
 * Whichever ends first calls finishOnce, whose atomic flag lets PendingResult.finish run only
 * once.
 */
package com.solnevik.watcher.widget.report

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.mc.fastkit.log.LogUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 保活广播接收器：
 * - 系统重启、应用更新或精确闹钟权限变化时恢复闹钟调度
 * - 收到上报唤醒闹钟时异步执行上报任务
 */
class ReportAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            val action = intent.action
            val restoreActions = setOf(
                Intent.ACTION_BOOT_COMPLETED,
                Intent.ACTION_MY_PACKAGE_REPLACED,
                "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED"
            )
            if (action in restoreActions) {
                KeepAliveManager.rescheduleAlarm(true)
                return
            }
            if (action == "com.solnevik.watcher.REPORT_WAKEUP") {
                val session = KeepAliveManager.Session(
                    intent.getLongExtra("report_user", 0L),
                    intent.getStringExtra("report_generation") ?: ""
                )
                // The extras are read into a Session, and async work starts only when
                // KeepAliveManager accepts it; otherwise the broadcast ends at once.
                if (KeepAliveManager.isSessionValid(session)) {
                    executeAsync(session)
                }
            }
        } catch (e: Exception) {
            // Any failure is logged by exception type only, and onReceive still returns normally.
            LogUtils.d("保活广播失败 type=${e.javaClass.simpleName}")
        }
    }

    /**
     * 开启异步的后台流程
     * 1. 调用 goAsync() 延长广播的存活期，直到协程结束
     * 2. 在 IO 协程中触发上报任务，并等待完成（含超时）
     * 3. 收尾后调用 pendingResult.finish() 通知系统本次广播处理结束
     */
    private fun executeAsync(session: KeepAliveManager.Session) {
        val pendingResult = goAsync()
        val handler = Handler(Looper.getMainLooper())
        val finished = AtomicBoolean(false)
        lateinit var deadline: Runnable

        // LAZY start keeps the coroutine from running until deadline is assigned and posted. Its
        // finally block reads the lateinit deadline, so an eager start could reach removeCallbacks
        // before the assignment.
        val asyncJob: Job = CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
            try {
                val jobs = KeepAliveManager.triggerJobs(session, "Alarm", useStaging = true, immediate = true)
                KeepAliveManager.awaitJobs(jobs, 8000L, "Alarm")
            } catch (e: CancellationException) {
                // This is rethrown so a cancel from the deadline still ends the coroutine as
                // cancelled; the finally block runs either way.
                throw e
            } catch (e: Exception) {
                // 不中断后续收尾
                LogUtils.d("保活广播任务失败 type=${e.javaClass.simpleName}")
            } finally {
                // For example, if the jobs finish after 3 s, the pending deadline is removed and
                // this call finishes the broadcast. If the deadline already fired at 8 s, the flag
                // is set and this call does nothing.
                handler.removeCallbacks(deadline)
                finishOnce(finished, pendingResult)
            }
        }

        // 保底超时：到时取消任务并结束广播
        deadline = Runnable { cancelAndFinish(asyncJob, finished, pendingResult) }

        handler.postDelayed(deadline, 8000L)
        asyncJob.start()

    }

}

/**
 * 超时截杀：取消仍在执行的流程，再结束广播
 */
private fun cancelAndFinish(
    asyncJob: Job,
    finished: AtomicBoolean,
    pendingResult: BroadcastReceiver.PendingResult
) {
    asyncJob.cancel()
    finishOnce(finished, pendingResult)
}

private fun finishOnce(finished: AtomicBoolean, pendingResult: BroadcastReceiver.PendingResult) {
    // compareAndSet lets only the first caller, coroutine or deadline, reach finish.
    if (finished.compareAndSet(false, true)) {
        try {
            pendingResult.finish()
        } catch (e: Exception) {
            // 结束失败只记录日志
            LogUtils.d("保活广播结束失败 type=${e::class.java.simpleName}")
        }
    }
}
