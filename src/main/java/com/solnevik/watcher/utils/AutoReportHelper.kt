package com.solnevik.watcher.utils

import com.mc.fastkit.log.LogUtils
import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.widget.im.HxImHelper
import com.solnevik.watcher.widget.report.KeepAliveManager
import com.solnevik.watcher.widget.report.ReportTasks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Auto-reports (sensed events the friends are told about) go to the server, which passes them on
 * to the friends allowed to see them. Reports wait in a queue until they can be sent (signed in,
 * settings loaded); a failed send stays queued for the next flush.
 */
object AutoReportHelper {

    private val queue = ConcurrentLinkedQueue<SensBean>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()

    /**
     * Queues bean for the server. With friendId, the report goes straight to that friend's chat
     * instead, and onResult (if given) learns whether it was sent.
     */
    fun send(bean: SensBean, friendId: Long? = null, onResult: ((Boolean) -> Unit)? = null) {
        if (friendId == null) {
            queue.add(bean)
            flushQueue()
            onResult?.invoke(true)
            return
        }
        val sent = HxImHelper.instance.sendAutoReportMessage(friendId.toString(), bean)
        onResult?.invoke(sent)
    }

    fun sendBean(bean: SensBean) = send(bean)

    fun flushQueue() {
        if (!KeepAliveManager.canRunBusiness() || queue.isEmpty()) return
        scope.launch {
            mutex.withLock {
                while (true) {
                    val bean = queue.peek() ?: break
                    val sent = runCatching { ReportTasks.report(bean).isSuccess }.getOrDefault(false)
                    if (!sent) {
                        LogUtils.d("[自动报备]:发送失败 type=${bean.type}，稍后重试")
                        break
                    }
                    queue.poll()
                }
            }
        }
    }
}
