package app.queue

/**
 * 任务类别：[priority] 越大越先执行；HIGH 任务可抢占（见 [AppTaskQueue]）。
 */
enum class TaskCategory(val priority: Int) {
    LOW(0),
    HIGH(1)
}
