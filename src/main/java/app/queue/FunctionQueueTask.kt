/*
 * A queue task whose execute and cancel behaviour come from lambdas that run with this task as
 * their receiver.
 */
package app.queue

/**
 * 函数式任务
 */
class FunctionQueueTask(
    category: TaskCategory= TaskCategory.LOW,
     priority: Int = 0,
     replaceable: Boolean = false,
    onCancel: FunctionQueueTask.() -> Unit = {},
   private val onExecute: FunctionQueueTask.() -> Unit,
) : QueueTask(category, priority, replaceable, { (it as FunctionQueueTask).onCancel() }) {


    // The cancel lambda reaches QueueTask through a cast back to FunctionQueueTask.
    override fun execute() {
        onExecute()
    }

}
