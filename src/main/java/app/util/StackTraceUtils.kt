package app.util

object StackTraceUtils {

    fun findCaller(clazz: Class<*>): StackTraceElement? {
        val className = clazz.name
        return findCallerByName(className)
    }

    /**
     * 返回调用栈中紧跟在 [className] 帧之后的第一个其他类的帧
     */
    fun findCallerByName(className: String): StackTraceElement? {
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

}
