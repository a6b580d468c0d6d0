package queue

/**
 * Given to a queued work: the work calls [complete] when it is done, which starts the next one.
 */
interface WorkHandle {
    fun complete()

    fun isCancelled(): Boolean
}
