/*
 * Finds the stack frame that called into a given class in the current thread, scanning from
 * innermost to outermost. getCallerElement and findCallerElement both go through findCallerByName,
 * and findCallerElement adds a fallback to the outermost frame.
 */
package app.util

object StackTraceUtils {

    fun getCallerElement(clazz: Class<*>): StackTraceElement? {
        val className = clazz.name
        return findCallerByName(className)
    }

    /**
     * 返回调用栈中紧跟在 [className] 帧之后的第一个其他类的帧
     */
    fun findCallerByName(className: String): StackTraceElement? {
        // Holds whether the previous frame belonged to className, so a frame is returned only
        // right after a run of matching frames; frames Thread, Log, Log, Main with className Log
        // give Main.
        var isInvokerSeen = false
        for (element in Thread.currentThread().stackTrace) {
            val isInvokerAnnotationClass = (element.className == className)
            if (isInvokerSeen && !isInvokerAnnotationClass) {
                return element
            }
            isInvokerSeen = isInvokerAnnotationClass
        }
        return null
    }

    /** As [findCallerByName]; without a [className] frame, the outermost frame of this thread. */
    fun findCallerElement(className: String): StackTraceElement =
        findCallerByName(className) ?: Thread.currentThread().stackTrace.last()

}
