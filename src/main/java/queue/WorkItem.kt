package queue

import android.content.Context
import java.lang.ref.WeakReference

/**
 * 工作队列中的任务
 *
 * 执行完成后调用 [WorkHandle.complete] 推进队列
 */
class WorkItem(context: Context? = null, val work: (WorkHandle) -> Unit) {
    /** 任务 ID */
    val id: Int = hashCode()
    /** 是否已取消 */
    @Volatile
    var cancelled: Boolean = false
    /** 可选的关联 Context */
    var contextRef: WeakReference<Context>? = null

    init {
        // A weak reference lets the Context be collected while the item waits, so execute checks
        // it again before running.
        if (context != null) contextRef = WeakReference(context)
    }
}
