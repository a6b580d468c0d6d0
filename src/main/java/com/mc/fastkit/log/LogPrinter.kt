package com.mc.fastkit.log

/**
 * Writes one log entry to the console; [element] is the calling frame, when known.
 */
interface LogPrinter {
    fun print(level: Int, tag: String, content: String, element: StackTraceElement?)
}
