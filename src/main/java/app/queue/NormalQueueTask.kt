package app.queue

/**
 * 普通任务：执行 [onExecute]，由任务自己调用 [finish] 结束。
 */
class NormalQueueTask(
    category: TaskCategory = TaskCategory.LOW,
    private val onExecute: NormalQueueTask.() -> Unit
) : QueueTask(category) {

    override fun execute() {
        onExecute()
    }

    fun finish() = complete()
}
