/*
 * Runs app tasks one at a time on the main thread, ordered by category priority, then by order,
 * then by submission sequence. Every public mutation goes through runOnMain, so queue state is
 * touched from one thread and listeners are told after each change. A task is taken from the queue
 * in runNext, marked RUNNING and executed; it ends through its completion callback, through
 * cancellation, or through the dismiss of its dialog. A preemptive HIGH task cancels a running
 * HIGH task but parks a running LOW task in pendingTask, which releaseCurrent restores once the
 * preempting task finishes.
 */
package app.queue

import android.os.Handler
import android.os.Looper
import app.queue.QueueTask.TaskState
import app.queue.QueueTask.TaskState.CANCELLED
import app.queue.QueueTask.TaskState.CLEARED
import app.queue.QueueTask.TaskState.COMPLETED
import app.queue.QueueTask.TaskState.CREATED
import app.queue.QueueTask.TaskState.QUEUED
import app.queue.QueueTask.TaskState.RUNNING
import app.queue.TaskCategory.HIGH
import app.queue.TaskCategory.LOW
import com.mc.fastkit.dialog.XDialog
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.widget.queue.DialogQueueTask

/**
 * 应用级任务队列。
 *
 * 运行模型：
 * 1. 全局任务按 Category 分优先级执行，同级内按 Order 排序
 * 2. 同优先级、同顺序时按 sequence 稳定执行
 * 3. 队列自身管理任务生命周期，任务侧通过回调声明当前阶段
 *    - onEnqueued：任务已进入队列
 *    - execute：任务开始执行
 *    - release：任务释放资源
 *
 * 当前任务支持三种收敛方式：
 * - 完成回调主动结束
 * - 外部取消时由队列销毁
 * - 若任务绑定了 Dialog，则监听其 dismiss 结束
 */
class AppTaskQueue private constructor() {

    /**
     * Posts work from other threads onto the main looper.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Waiting tasks, kept sorted by insertSorted so index 0 is always the next to run.
     */
    private val queue = ArrayList<QueueTask>()
    private val listeners = LinkedHashSet<() -> Unit>()

    @Volatile
    var currentTask: QueueTask? = null
        private set

    @Volatile
    var taskCount: Int = 0
        private set

    private var started: Boolean = false
    /**
     * Set by pause; it only stops new tasks from starting and does not touch the current one.
     */
    private var suspended: Boolean = false
    /**
     * Increases once per accepted task, giving equal-priority, equal-order tasks
     * first-in-first-out order.
     */
    private var sequence: Long = 0
    /**
     * A LOW task pushed out of currentTask by a preemptive HIGH task; its state stays RUNNING
     * while it waits.
     */
    private var pendingTask: QueueTask? = null

    fun start() = runOnMain {
        started = true
        suspended = false
        runNext()
    }

    fun pause() = runOnMain {
        if (!started) {
            return@runOnMain
        }
        suspended = true
    }

    fun resume() = runOnMain {
        if (!started) {
            return@runOnMain
        }
        suspended = false
        runNext()
    }

    /**
     * The id is returned at once, even when the submission is only posted and has not run yet.
     */
    fun enqueue(task: QueueTask): Long {
        runOnMain {
            submit(task)
        }
        return task.id
    }

    fun completeCurrent(task: QueueTask) = runOnMain {
        if (task !== currentTask) {
            return@runOnMain
        }
        // Called from the dialog dismiss listener; a task already marked CANCELLED keeps that
        // state instead of becoming COMPLETED.
        releaseCurrent(task, if (task.state != CANCELLED) COMPLETED else CANCELLED)
    }

    fun cancelCurrent() = runOnMain {
        currentTask?.let { interruptCurrent(it) }
    }

    /**
     * A running task is interrupted, a pending one is cleared, and a queued one is removed; queued
     * HIGH tasks are cancelled, and any other category is only released.
     */
    private fun removeTask(task: QueueTask) {
        if (task === currentTask) {
            interruptCurrent(task)
            return
        }
        if (task === pendingTask) {
            pendingTask = null
            clearTask(task)
            return
        }
        if (!queue.remove(task)) {
            return
        }
        taskCount = queue.size
        if (task.category == HIGH) {
            cancelHighPriority(task)
            return
        }
        clearTask(task)
    }

    fun cancelById(taskId: Long) = runOnMain {
        // Looks only at the current task and the queue, so an id held only by pendingTask is not
        // found.
        val task = currentTask?.takeIf { it.id == taskId } ?: queue.firstOrNull { it.id == taskId }
        if (task != null) {
            removeTask(task)
        }
    }

    fun cancelTask(task: QueueTask) = runOnMain {
        removeTask(task)
    }


    fun clearCategory(category: TaskCategory) = runOnMain {
        // Queued tasks go first, so the runNext inside releaseCurrent cannot start a task of the
        // category being cleared.
        removeTasksOf(category)

        pendingTask?.takeIf { it.category == category }?.let {
            pendingTask = null
            clearTask(it)
        }

        currentTask?.takeIf { it.category == category }?.let {
            // force releases the task right away instead of waiting for its dialog's dismiss
            // callback.
            interruptCurrent(it, true)
        }
    }

    fun clearAll() = runOnMain {

        //其他可能存在的任务
        removeTasksOf(null)

        //待执行队列
        pendingTask?.let {
            pendingTask = null
            clearTask(it)
        }

        //当前正在执行的耗时任务 , 如弹窗
        currentTask?.let {
            interruptCurrent(it, true)
        }

    }


    /**
     * pendingTask is not counted, so this can be true while a preempted task is still parked.
     */
    fun isIdle(): Boolean = currentTask == null && taskCount == 0

    fun addListener(listener: () -> Unit) = runOnMain(false) {
        listeners.add(listener)
        // The new listener is called once right away; the false flag keeps the other listeners
        // from being called.
        listener()
    }

    fun removeListener(listener: () -> Unit) = runOnMain(false) {
        listeners.remove(listener)
    }

    private fun submit(task: QueueTask) {
        // A task already submitted, or already finished, is ignored, so enqueueing it twice has no
        // effect.
        if (task.state != CREATED) {
            return
        }
        // An invalid task never enters the queue; it is cancelled and released at once.
        if (!task.isValid) {
            task.state = CANCELLED
            task.cancel()
            task.release()
            return
        }
        task.sequence = sequence++
        task.onComplete(::requestComplete)
        task.onCancel(::requestCancel)
        task.state = QUEUED
        task.onEnqueued()
        // Before start or while paused, tasks are only sorted in; runNext will pick them up later.
        if (!started || suspended) {
            insertSorted(task)
            return
        }
        if (task.category == HIGH && task.isPreemptive) {
            // Every queued HIGH task is cancelled before the preemptive one is inserted, so it
            // cannot be left behind a sibling.
            clearHighPriority()
            insertSorted(task)
            // 抢占：高优先级的当前任务被取消，低优先级的当前任务挂起等待恢复
            val previous = currentTask
            if (previous != null && previous.category == HIGH) {
                interruptCurrent(previous)
            } else if (previous != null && previous.category == LOW) {
                pendingTask = previous
                currentTask = null
            }
            runNext()
        } else {
            insertSorted(task)
            runNext()
        }
    }

    private fun runNext() {
        // Only one task runs at a time; a parked pendingTask does not block this check because it
        // is not currentTask.
        if (!started || suspended || currentTask != null || queue.isEmpty()) {
            return
        }
        val task = queue.removeAt(0)
        taskCount = queue.size
        currentTask = task
        task.state = RUNNING
        try {
            task.execute()
            val dialog = task.getDialog()
            if (dialog != null) {
                val dismissListener = XDialog.OnDismissListener { view ->
                    LogUtils.i("[任务队列]:dialog隐藏->" + view.javaClass.simpleName)
                    completeCurrent(task)
                }
                task.dialogDismissListener = dismissListener
                dialog.addOnDismissListener(dismissListener)
                // The dismiss listener is attached before this check, so interrupting here still
                // ends the task through the normal release path.
                if (!isActivityAlive(dialog)) {
                    interruptCurrent(task)
                    return
                }
            }
            // execute may have completed or cancelled the task synchronously; in that case its
            // dialog is not shown.
            if (task.state == RUNNING && dialog != null) {
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            interruptCurrent(task)
        }
    }

    private fun requestComplete(task: QueueTask) = runOnMain {
        // Ignores late or repeated callbacks from tasks that have already ended.
        if (task.state != RUNNING) {
            return@runOnMain
        }
        when {
            task === currentTask -> this.finishTask(task, COMPLETED)
            task === pendingTask -> {
                task.state = COMPLETED
                task.release()
                pendingTask = null
                // The pending task finished on its own, so the queue is free to start its head
                // task unless a preemptor is still running.
                if (currentTask == null) {
                    runNext()
                }
            }
        }
    }

    /**
     * @see removeTask
     */
    private fun requestCancel(task: QueueTask) = runOnMain {
        removeTask(task)
    }

    /**
     * With an active dialog, the task's state is set and the dialog is dismissed; release is then
     * left to the dismiss listener, through completeCurrent, unless force is set or the page is
     * gone and no callback can be expected.
     */
    private fun finishTask(task: QueueTask, state: TaskState, force: Boolean = false) {
        val dialog = task.getDialog()
        if (dialog != null && isDialogActive(dialog)) {
            task.state = state
            dialog.dismiss()
            // 非强制结束且页面仍存活时，等待 dismiss 回调再释放
            if (force || task.isLifecycleDestroyed() || !isActivityAlive(dialog)) {
                releaseCurrent(task, state)
            }
        } else {
            releaseCurrent(task, state)
        }
    }

    private fun isDialogActive(dialog: XDialog<*>): Boolean {
        return dialog.state == XDialog.State.Showing
                || dialog.state == XDialog.State.Shown
                || dialog.state == XDialog.State.Dismissing
    }

    /**
     * The identity check makes this a no-op when the dismiss listener fires after the task has
     * already been released.
     */
    private fun releaseCurrent(task: QueueTask, finalState: TaskState) {
        if (task !== currentTask) {
            return
        }
        task.state = finalState
        task.release()
        currentTask = null

        // 恢复被抢占挂起的任务
        pendingTask?.let {
            val next = queue.firstOrNull()
            val preempted = next != null && next.category == HIGH && next.isPreemptive
            if (it.isDone) {
                pendingTask = null
            } else if (!preempted) {
                pendingTask = null
                currentTask = it
                return
            }
        }

        runNext()
    }

    private fun interruptCurrent(task: QueueTask, force: Boolean = false) {
        if (task !== currentTask || task.isDone) {
            return
        }
        // State is set before cancel, so the callbacks fired during cancel see CANCELLED; finally
        // makes sure the task is finished even if cancel throws.
        task.state = CANCELLED
        try {
            task.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            finishTask(task, CANCELLED, force)
        }
    }

    private fun clearTask(task: QueueTask) {
        if (task.isDone) {
            return
        }
        task.state = CLEARED
        task.release()
    }


    private fun removeTasksOf(category: TaskCategory?) {
        // A null category matches every task. The matching tasks are copied before removal so they
        // can be released afterwards.
        val removed = queue.filter {
            category == null || it.category == category
        }

        queue.removeAll {
            category == null || it.category == category
        }

        taskCount = queue.size

        // taskCount is updated before these callbacks, so listeners and re-entrant calls see the
        // smaller queue.
        removed.forEach {
            if (it.category == HIGH) {
                cancelHighPriority(it)
            } else {
                clearTask(it)
            }
        }
    }


    fun clearHighPriority() = removeTasksOf(HIGH)


    /**
     * A queued HIGH task never ran through finishTask, so its dialog, if active, is dismissed here
     * directly and the task is released without waiting.
     */
    private fun cancelHighPriority(task: QueueTask) {
        if (task.isDone || task.category != HIGH) return
        task.state = CANCELLED
        try {
            task.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            task.getDialog()?.takeIf {
                isDialogActive(it)
            }?.let {
                it.dismiss()
            }
            task.release()
        }
    }

    private fun insertSorted(task: QueueTask) {
        // Example: with queue [A(p2), B(p1)], a new C(p1) has a higher sequence than B, so it
        // sorts after B and is appended at the end (-1 case).
        val newOrderAnchor = queue.indexOfFirst {
            compareTasks(task, it) < 0
        }
        when (newOrderAnchor) {
            -1 -> queue.add(task)
            else -> queue.add(newOrderAnchor, task)
        }
        taskCount = queue.size
    }

    /**
     * A negative result means task goes before other: higher priority first, then higher order,
     * then lower sequence.
     */
    private fun compareTasks(task: QueueTask, other: QueueTask): Int {
        other.category.priority.compareTo(task.category.priority).takeIf {
            it != 0
        }?.let {
            return it
        }

        other.order.compareTo(task.order).takeIf {
            it != 0
        }?.let {
            return it
        }

        return task.sequence.compareTo(other.sequence)
    }

    private fun isActivityAlive(dialog: XDialog<*>): Boolean {
        val activity = dialog.context.getActivity() ?: return false
        return !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * On the main thread the action runs synchronously; otherwise it is posted. Either way,
     * listeners run afterwards only when reserialize is true.
     */
    private fun runOnMain(reserialize: Boolean = true, action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
            if (reserialize) {
                runListeners()
            }
            return
        }
        handler.post {
            action.invoke()
            if (reserialize) {
                runListeners()
            }
        }
    }

    private fun runListeners() {
        // Iterates over a copy, so a listener may add or remove listeners; one listener throwing
        // does not stop the others.
        listeners.toList().forEach {
            try {
                it.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only dialog tasks match, by the simple class name of their dialog. The state is read
     * directly, without switching to the main thread.
     */
    fun hasTaskNamed(vararg names: String): Boolean {
        val matchesTask = fun(task: QueueTask?): Boolean {
            when (task) {
                !is DialogQueueTask -> return false
                else -> {
                    val simpleName = task.getDialog()?.javaClass?.simpleName
                    return simpleName != null && simpleName in names
                }
            }
        }
        if (matchesTask(currentTask)) {
            return true
        }
        if (matchesTask(pendingTask)) {
            return true
        }
        queue.forEach {
            if (matchesTask(it)) {
                return true
            }
        }
        return false
    }

    companion object {
        @get:JvmName("instance")
        val instance: AppTaskQueue by lazy {
            AppTaskQueue()
        }

        @JvmStatic
        fun getInstance(): AppTaskQueue = instance

        fun newInstance(): AppTaskQueue {
            return AppTaskQueue()
        }
    }
}
