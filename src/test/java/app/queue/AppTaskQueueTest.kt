package app.queue

import app.queue.QueueTask.TaskState
import app.queue.TaskCategory.HIGH
import app.queue.TaskCategory.LOW
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The queue the app's dialogs wait in: its order (HIGH before LOW, then the higher order, then arrival; a preemptive HIGH task parks a running LOW one), and the tasks it drops. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppTaskQueueTest {

    private val queue = AppTaskQueue.newInstance()
    private val cancelled = mutableListOf<String>()

    private fun task(name: String, category: TaskCategory = LOW, order: Int = 0, preemptive: Boolean = false) =
        FunctionQueueTask(category, order, preemptive, { cancelled += name }) {}

    @Test
    fun aPreemptiveTaskCancelsTheQueuedHighOnesAndClearingACategoryEndsEvenAResumedTask() {
        queue.start()
        val low = task("low").also { queue.enqueue(it) }
        val waiting = task("waiting", HIGH).also { queue.enqueue(it) }
        assertSame(low, queue.currentTask)
        val urgent = task("urgent", HIGH, preemptive = true).also { queue.enqueue(it) }
        // The queued HIGH task gives way and the LOW one waits until the urgent one is done.
        assertEquals(TaskState.CANCELLED, waiting.state)
        assertSame(urgent, queue.currentTask)
        urgent.complete()
        assertSame(low, queue.currentTask)

        val later = task("later").also { queue.enqueue(it) }
        queue.clearCategory(LOW)
        assertEquals(TaskState.CANCELLED, low.state)
        assertEquals(TaskState.CLEARED, later.state)
        assertEquals(listOf("waiting", "low"), cancelled)
        assertEquals(true, queue.isIdle())
    }

    @Test
    fun aSecondPreemptiveTaskTakesOverWhileALowOneIsParked() {
        queue.start()
        val low = task("low").also { queue.enqueue(it) }
        val first = task("first", HIGH, preemptive = true).also { queue.enqueue(it) }
        val second = task("second", HIGH, preemptive = true).also { queue.enqueue(it) }
        assertEquals(TaskState.CANCELLED, first.state)
        assertSame(second, queue.currentTask)
        second.complete()
        assertSame(low, queue.currentTask)
    }

    @Test
    fun runsByCategoryThenOrderThenArrivalAndResumesAPreemptedTask() {
        val ran = mutableListOf<String>()
        fun task(name: String, category: TaskCategory, order: Int = 0, preemptive: Boolean = false) =
            FunctionQueueTask(category, order, preemptive) { ran += name }
        fun finishCurrent() = queue.currentTask!!.complete()

        listOf(task("low", LOW, 50), task("high", HIGH), task("high100", HIGH, 100), task("high-later", HIGH))
            .forEach { queue.enqueue(it) }
        queue.start()
        repeat(3) { finishCurrent() }
        assertEquals(listOf("high100", "high", "high-later", "low"), ran)

        val low = queue.currentTask
        queue.enqueue(task("urgent", HIGH, preemptive = true))
        assertEquals("urgent", ran.last())
        finishCurrent()
        assertEquals(low, queue.currentTask)
        finishCurrent()
        assertEquals(listOf("high100", "high", "high-later", "low", "urgent"), ran)
        assertEquals(true, queue.isIdle())
    }
}
