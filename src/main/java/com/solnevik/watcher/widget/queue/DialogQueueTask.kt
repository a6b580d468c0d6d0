/*
 * Wraps a dialog in a queued task. execute builds the dialog through the factory and ties the task
 * to the hosting activity's lifecycle when that activity is a LifecycleOwner. It then either
 * completes at once when no dialog is produced, or hands itself to onExecute. Destruction of that
 * activity is reported through the cancel callback. release detaches the observer and the dismiss
 * listener before clearing the dialog.
 */
package com.solnevik.watcher.widget.queue

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.log.LogUtils
import com.solnevik.common.base.BaseFrameDialog
import app.queue.QueueTask
import app.queue.TaskCategory

/**
 * 支持弹窗的队列任务
 *
 * @param dialogFactory 弹窗 获取
 * @param onCancel 任务取消时的回调
 * @param onExecute 弹窗执行时的回调
 */
class DialogQueueTask(
    private val dialogFactory:  () -> BaseFrameDialog<*, *>?,
    category: TaskCategory = TaskCategory.LOW,
    priority: Int = 0,
    isUrgent: Boolean = false,
    onCancel : (DialogQueueTask)-> Unit = {  },
    private val onExecute: (DialogQueueTask)-> Unit = { }
) : QueueTask(category, priority, isUrgent,
    onCancel  = { onCancel(it as DialogQueueTask) }) {

    var lifecycleOwner: LifecycleOwner? = null
    private var dialog: BaseFrameDialog<*, *>? = null

    override fun execute() {
        dialog = dialogFactory()
        // The owner comes from the dialog's context. A null dialog, or an activity that is not a
        // LifecycleOwner, leaves it null, so no observer is added and isLifecycleDestroyed returns
        // false.
        lifecycleOwner = (dialog?.context?.getActivity() as? LifecycleOwner)
        lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
        if (dialog == null) {
            LogUtils.i("[任务队列]: dialog is null")
            complete()
            return
        }
        onExecute(this)
    }

    override fun getDialog(): BaseFrameDialog<*, *>? {
        return dialog
    }

    override fun release() {
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        dismissListener()?.let { dialog?.removeOnDismissListener(it) }
        dialog = null
        super.release()
    }

    override fun isLifecycleDestroyed(): Boolean {
        return lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.DESTROYED
    }

    // 宿主页面销毁时按取消处理
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // Host destruction goes through the same cancel callback the queue task was built
            // with, passing this task.
            cancelCallback()?.invoke(this@DialogQueueTask)
        }
    }
}
