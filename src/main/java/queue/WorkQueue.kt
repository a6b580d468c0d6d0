/*
 * Runs queued work items one at a time, always on the main thread. Each enqueue method adds an
 * item at the back or the front and calls dispatch. dispatch calls runNext directly on the main
 * thread, or posts it through a lazily created main-looper Handler. runNext starts an item only
 * when none is current, so the running item holds the queue until its handle's complete, a cancel
 * or an exception calls finishCurrent, which clears current and dispatches again. An item tied to
 * a Context is skipped when its Activity is missing, destroyed or finishing.
 */
package queue

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.ext.isMainThread
import java.util.concurrent.ConcurrentLinkedDeque

/** 工作队列 */
class WorkQueue private constructor() {
    /** FIFO 任务队列 */
    private val queue: ConcurrentLinkedDeque<WorkItem> = ConcurrentLinkedDeque()
    /** 当前执行中的任务 */
    private var current: WorkItem? = null
    /** 主线程 Handler（延迟创建） */
    private val handlerLazy: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
    /** 主线程 Handler */
    private val handler: Handler
        get() = handlerLazy.value

    /** 取消所有任务 */
    fun cancelAll() {
        // Marking the running and waiting items cancelled makes any handle still held report
        // isCancelled, and turns its complete into a no-op; nothing is dispatched afterwards, so
        // the queue stays idle until the next enqueue.
        current?.cancelled = true
        queue.forEach { it.cancelled = true }
        clearCurrent()
        queue.clear()
    }

    /** 完成当前任务并继续 */
    fun finishCurrent() {
        // current must be cleared first, because runNext refuses to start anything while an item
        // is current.
        clearCurrent()
        dispatch()
    }

    /** 清空当前任务引用 */
    private fun clearCurrent() {
        current = null
    }

    /** 执行下一个任务 */
    private fun runNext() {
        // This guard keeps at most one item running; later items wait until finishCurrent clears
        // current.
        if (current != null || queue.isEmpty()) return
        val item = queue.poll() ?: return
        execute(item)
    }

    /** 分发任务到主线程执行 */
    private fun dispatch() {
        // Off the main thread the call is posted, so enqueue returns before the work has started.
        if (isMainThread()) {
            runNext()
        } else {
            handler.post {
                runNext()
            }
        }
    }

    /** 入队任务 */
    fun enqueue(work: (WorkHandle) -> Unit): Int {
        val item = WorkItem(null, work)
        queue.offer(item)
        dispatch()
        return item.id
    }

    /** 入队任务 */
    fun enqueue(workAction: WorkItem): Int {
        queue.offer(workAction)
        dispatch()
        return workAction.id
    }

    /** 优先入队任务 */
    @Suppress("unused")
    fun enqueueFirst(work: (WorkHandle) -> Unit): Int {
        val item = WorkItem(null, work)
        // offerFirst puts the item ahead of the waiting items but never interrupts the one already
        // running.
        queue.offerFirst(item)
        dispatch()
        return item.id
    }

    /** 优先入队任务 */
    @Suppress("unused")
    fun enqueueFirst(workAction: WorkItem): Int {
        queue.offerFirst(workAction)
        dispatch()
        return workAction.id
    }

    /** 入队任务（关联 Context） */
    @Suppress("unused")
    fun enqueueWithContext(context: Context, work: (WorkHandle) -> Unit): Int {
        val item = WorkItem(context, work)
        queue.offer(item)
        dispatch()
        return item.id
    }

    /** 优先入队任务（关联 Context） */
    @Suppress("unused")
    fun enqueueFirstWithContext(context: Context, work: (WorkHandle) -> Unit): Int {
        val item = WorkItem(context, work)
        queue.offerFirst(item)
        dispatch()
        return item.id
    }

    /** 按 ID 取消任务 */
    @Suppress("unused")
    fun cancelById(id: Int) {
        // Only waiting items are searched, so the id of the running item finds nothing, and an
        // unknown id returns silently.
        val item = queue.firstOrNull { it.id == id } ?: return
        cancelItem(item)
    }

    /** 取消任务 */
    fun cancelItem(workAction: WorkItem) {
        // Cancelling the running item marks it cancelled, clears it and starts the next one.
        if (workAction == current) {
            // The flag is set before finishCurrent so a later complete from this item's handle
            // does nothing, instead of finishing whichever item runs next.
            workAction.cancelled = true
            finishCurrent()
            return
        }
        // A waiting item is just dropped; an item not in the queue leaves it unchanged.
        queue.remove(workAction)
    }

    /** 设置当前任务 */
    fun setCurrent(item: WorkItem) {
        current = item
    }

    /** 执行任务 */
    private fun execute(item: WorkItem) {
        // current is set before the work runs, so an enqueue made from inside the work cannot
        // start a second item at the same time.
        setCurrent(item)
        try {
            val handle = QueuedWorkHandle(item, this)
            if (item.contextRef != null) {
                // 关联的 Activity 已不存在、已销毁或正在结束时跳过该任务
                val context = item.contextRef!!.get()
                val activity = context?.getActivity()
                // A skipped item still calls finishCurrent so the queue moves on to the next one.
                if (activity == null || activity.isDestroyed || activity.isFinishing) {
                    finishCurrent()
                } else {
                    item.work(handle)
                }
            } else {
                item.work(handle)
            }
        } catch (e: Exception) {
            // Only exceptions thrown synchronously by work land here; the item is finished so the
            // queue does not stall.
            e.printStackTrace()
            finishCurrent()
        }
    }

    /** 任务执行句柄 */
    private class QueuedWorkHandle(
        private val item: WorkItem,
        private val queue: WorkQueue
    ) : WorkHandle {
        override fun complete() {
            // A cancelled item has already been finished by the cancel path, so finishing again
            // here would end the next item.
            if (!item.cancelled) {
                queue.finishCurrent()
            }
        }

        override fun isCancelled(): Boolean = item.cancelled
    }

    /**
     * shared is built on first access; newQueue gives a separate queue with its own current item
     * and pending list.
     */
    companion object {
        /** 共享实例（延迟创建） */
        private val instanceLazy: Lazy<WorkQueue> = lazy { WorkQueue() }

        /** 共享队列 */
        val shared: WorkQueue by instanceLazy

        /** 创建独立队列 */
        fun newQueue(): WorkQueue = WorkQueue()
    }
}
