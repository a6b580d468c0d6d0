package app.queue

import com.mc.fastkit.dialog.XDialog
import java.util.concurrent.atomic.AtomicLong

/**
 * [AppTaskQueue] 中的任务。
 *
 * @param category 类别，决定优先级
 * @param order 同类别内的顺序，越大越先执行
 * @param isPreemptive HIGH 任务入队时是否抢占当前任务
 * @param onCancel 任务被取消时的回调
 */
abstract class QueueTask(
    val category: TaskCategory = TaskCategory.LOW,
    val order: Int = 0,
    val isPreemptive: Boolean = false,
    private val onCancel: (QueueTask) -> Unit = {}
) {

    enum class TaskState { CREATED, QUEUED, RUNNING, COMPLETED, CANCELLED, CLEARED }

    val id: Long = nextId.incrementAndGet()

    @Volatile
    var state: TaskState = TaskState.CREATED

    /** Arrival number given by the queue; keeps equal tasks in arrival order. */
    var sequence: Long = 0

    /** Listener the queue put on the task's dialog. */
    var dialogDismissListener: XDialog.OnDismissListener? = null

    private var completeRequest: ((QueueTask) -> Unit)? = null
    private var cancelRequest: ((QueueTask) -> Unit)? = null

    val isDone: Boolean
        get() = state == TaskState.COMPLETED || state == TaskState.CANCELLED || state == TaskState.CLEARED

    /** An invalid task is dropped when enqueued. */
    open val isValid: Boolean
        get() = true

    abstract fun execute()

    open fun onEnqueued() {}

    /** The dialog this task shows; the queue finishes the task when it is dismissed. */
    open fun getDialog(): XDialog<*>? = null

    open fun isLifecycleDestroyed(): Boolean = false

    /** Called by the queue when the task is cancelled. */
    open fun cancel() {
        onCancel(this)
    }

    /** Called by the queue once the task has ended. */
    open fun release() {
        completeRequest = null
        cancelRequest = null
        dialogDismissListener = null
    }

    /** The task ends itself. */
    fun complete() {
        completeRequest?.invoke(this)
    }

    fun onComplete(callback: (QueueTask) -> Unit) {
        completeRequest = callback
    }

    fun onCancel(callback: (QueueTask) -> Unit) {
        cancelRequest = callback
    }

    /** Asks the queue to cancel this task. */
    fun cancelCallback(): ((QueueTask) -> Unit)? = cancelRequest

    fun dismissListener(): XDialog.OnDismissListener? = dialogDismissListener

    companion object {
        private val nextId = AtomicLong()
    }
}
