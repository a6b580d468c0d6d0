/*
 * Wraps dialogs and callbacks into queue tasks, hands them to a task queue and returns the Long
 * that enqueue yields. The activity-based helpers pass DialogQueueTask a lambda instead of a
 * dialog. When that lambda is called, findTopDialog picks the topmost usable activity and runs the
 * factory there, so the dialog binds to whatever is on top at that moment. The HIGH and "global"
 * variants only fix the category, or adapt their arguments, and then forward to
 * enqueueActivityDialog.
 */
package app.queue

import android.app.Activity
import com.alipay.sdk.app.H5PayActivity
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.pages.EmptySplashActivity
import com.solnevik.watcher.pages.SplashActivity
import com.solnevik.watcher.widget.queue.DialogQueueTask
import com.solnevik.watcher.wxapi.WXPayEntryActivity

/**
 * The task's lambda returns this same dialog instance and does no activity lookup. The task always
 * goes to the shared AppTaskQueue.instance.
 */
fun BaseFrameDialog<*, *>.enqueueDialog(
    category: TaskCategory = TaskCategory.LOW,
    priority: Int = 0,
    replaceable: Boolean = false,
    onCancel: DialogQueueTask.() -> Unit = {},
    onExecute: DialogQueueTask.() -> Unit = {}
): Long {
    return AppTaskQueue.instance.enqueue(
        DialogQueueTask(
            { this },
            category,
            priority,
            replaceable,
            onCancel,
            onExecute
        )
    )
}

/**
 * Sends an already built task to the shared queue.
 */
fun FunctionQueueTask.enqueueTask(): Long {
    return AppTaskQueue.instance.enqueue(this)
}

fun enqueueTask(task: QueueTask): Long {
    return AppTaskQueue.instance.enqueue(task)
}

/**
 * Unlike enqueueDialog, this uses the receiver queue, not the shared instance.
 */
fun AppTaskQueue.enqueueActivityDialog(
    dialogFactory: (Activity) -> BaseFrameDialog<*, *>?,
    category: TaskCategory = TaskCategory.LOW,
    priority: Int = 0,
    replaceable: Boolean = false,
    onCancel: DialogQueueTask.() -> Unit = {},
    onExecute: DialogQueueTask.() -> Unit = {}
): Long {
    // This log line is written at enqueue time, before any dialog is built.
    LogUtils.i("[任务队列]->全局弹窗->等待执行")
    return enqueue(
        DialogQueueTask(
            { findTopDialog(dialogFactory) },
            category,
            priority,
            replaceable,
            onCancel,
            onExecute
        )
    )
}

/**
 * Forwards everything unchanged except the category, which is forced to HIGH.
 */
fun AppTaskQueue.enqueueHighPriorityDialog(
    dialogFactory: (Activity) -> BaseFrameDialog<*, *>?,
    priority: Int = 0,
    replaceable: Boolean = false,
    onCancel: DialogQueueTask.() -> Unit = {},
    onExecute: DialogQueueTask.() -> Unit = {}
): Long = enqueueActivityDialog(
    dialogFactory = dialogFactory,
    category = TaskCategory.HIGH,
    priority = priority,
    replaceable = replaceable,
    onCancel = onCancel,
    onExecute = onExecute
)

// 从栈顶开始找第一个可用的 Activity（跳过启动页、正在销毁的页面和支付页），再由它创建弹窗
private fun findTopDialog(
    dialogFactory: (Activity) -> BaseFrameDialog<*, *>?
): BaseFrameDialog<*, *>? {
    // asReversed puts the last entry of the stack list first. Splash pages are dropped here, and
    // the loop below skips the remaining unusable pages.
    val activities = ActivityStack.instance.getActivityList().asReversed()
        .filter { it !is SplashActivity && it !is EmptySplashActivity }
    var index = 0
    var activity: Activity? = activities.getOrNull(0)
    // getOrNull returns null once the index passes the end, which stops the loop when every
    // activity is unusable.
    while (activity != null && (activity.isFinishing || activity.isDestroyed
                    || activity is WXPayEntryActivity
                    || activity is H5PayActivity)
    ) {
        index++
        activity = activities.getOrNull(index)
    }
    if (activity != null) {
        // The factory may return null; that null is logged and returned as is.
        val dialog = dialogFactory(activity)
        LogUtils.i("[任务队列]->全局弹窗->${dialog?.javaClass?.simpleName}->${activity.javaClass.simpleName}")
        return dialog
    }
    LogUtils.i("[任务队列]->全局弹窗->无Activity")
    // With no usable activity, the factory is never called.
    return null
}

/**
 * A HIGH dialog task over the top usable activity; [onExecute] runs when it is shown.
 */
fun AppTaskQueue.enqueueGlobalHeight(
    dialogFactory: (Activity) -> BaseFrameDialog<*, *>?,
    priority: Int = 0,
    onCancel: DialogQueueTask.() -> Unit = {},
    onExecute: DialogQueueTask.() -> Unit = {}
): Long = enqueueHighPriorityDialog(
    dialogFactory = dialogFactory,
    priority = priority,
    onCancel = onCancel,
    onExecute = onExecute
)

/**
 * As [enqueueGlobalHeight] on [taskQueue]; [force] lets the dialog preempt the running task, and
 * [onDismiss] runs when the dialog is dismissed.
 */
fun enqueueGlobalHeight(
    taskQueue: AppTaskQueue,
    factory: (Activity) -> BaseFrameDialog<*, *>?,
    force: Boolean = false,
    onDismiss: (() -> Unit)? = null
): Long = taskQueue.enqueueHighPriorityDialog(
    dialogFactory = { activity ->
        factory(activity)?.also { dialog ->
            if (onDismiss != null) dialog.addOnDismissListener { onDismiss() }
        }
    },
    replaceable = force
)

/**
 * Forwards with the defaults: LOW category, priority 0, not replaceable, and empty callbacks.
 */
fun enqueueActivityDialog(
    taskQueue: AppTaskQueue,
    factory: (Activity) -> BaseFrameDialog<*, *>?
): Long = taskQueue.enqueueActivityDialog(dialogFactory = factory)
