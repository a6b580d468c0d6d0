/*
 * Default LogPrinter that draws each entry as a box in logcat: a top border, a header with time
 * and caller location, a divider, the content split into lines and byte-limited chunks, and a
 * bottom border. Each row is a separate Log.println call. Subclasses can override printChunked,
 * printLine or printHeader to change how rows are split, sent or headed.
 */
package com.mc.fastkit.log

import android.util.Log
import app.util.DateUtils2
import app.util.StackTraceUtils

open class Printer : LogPrinter {

    private val verticalLine = "┃"
    /**边框最大宽度*/
    private val maxWidth = 130
    /**日志内容缩进，单位 NBSP（\u00A0）*/
    private val indent = 1
    private val indentStr by lazy { "\u00A0".repeat(indent) }

    /**水平边框线*/
    private val horizontalBar by lazy { "━".repeat(maxWidth - 2) }

    /**水平边框线的 UTF-8 字节长度*/
    private val unicodeWidth by lazy {
        // The bar is 128 copies of a character that takes 3 bytes in UTF-8, so this is 384.
        horizontalBar.toByteArray(Charsets.UTF_8).size
    }

    private val topBorder    by lazy { "┏$horizontalBar┓" }
    private val bottomBorder by lazy { "┗$horizontalBar┛" }
    private val dividerLine  by lazy { "-".repeat(maxWidth - 2) }

    override fun print(level: Int, tag: String, content: String,element: StackTraceElement?) {
        printLine(level,tag, topBorder)
        printHeader(level, tag, element)
        printLine(level,tag,"$verticalLine$dividerLine")
        printChunked(level, tag, content)
        printLine(level,tag,bottomBorder)
    }


    // 按行拆分 + 按字节分块打印日志内容到 logcat
    open fun printChunked(level: Int, tag: String,content:String){
        // Only this separator splits lines; empty lines are dropped, not printed as blank rows.
        val lineSeparator = System.getProperty("line.separator") ?: "\n"
        // 第一步：按换行符拆分原始内容
        content.split(lineSeparator).forEach { line ->
            if (line.isEmpty()) return@forEach

            val bytes = line.toByteArray(Charsets.UTF_8)

            // 分块大小取水平边框线 UTF-8 字节数的 80%
            var chunkSize = (unicodeWidth * 0.8f).toInt()
            // 向下取整到偶数
            if (chunkSize % 2 != 0) chunkSize--

            if (bytes.size > chunkSize) {
                // 按字节截取分块
                var start = 0
                while (start < bytes.size) {
                    // If the cut falls on a UTF-8 continuation byte (10xxxxxx), end moves back to
                    // the character's lead byte. With one ASCII byte followed by 3-byte
                    // characters, index 306 is a continuation byte, so the chunk ends at 304.
                    var end = (start + chunkSize).coerceAtMost(bytes.size)
                    // 避免在多字节字符中间截断
                    while (end < bytes.size && end > start + 1 && (bytes[end].toInt() and 0xC0) == 0x80) end--
                    val chunk = String(bytes, start, end - start, Charsets.UTF_8)
                    printLine(level,tag,"$verticalLine${indentStr}$chunk")
                    // The next chunk starts at the lead byte where the last one stopped, so no
                    // byte is skipped or repeated.
                    start = end
                }
            } else {
                // Lines of up to 306 bytes are printed whole on one row.
                printLine(level,tag,"$verticalLine${indentStr}$line")
            }
        }
    }

    /**
     * 打印一行日志到 logcat。
     */
    protected open fun printLine(level: Int, tag: String, content: String) {
        Log.println(level,tag,content)
    }

    /**
     * 打印顶部 Header 信息（日期 + 调用位置 + 线程名）。
     * 可被子类重写以自定义 Header 格式。
     */
    protected open fun printHeader(level: Int, tag: String, element: StackTraceElement?) {
        // When no element is given and the lookup returns null, only the time is printed and the
        // caller part is skipped.
        val el = element?:StackTraceUtils.getCallerElement(LogUtils::class.java)?:let {
            val header = "$verticalLine$indentStr${DateUtils2.formatNow("HH:mm:ss.SS")}"
            Log.println(level,tag,header)
            return
        }
        // Keeps the text after the last dot, so "com.a.Foo" prints as "Foo".
        val className = el.className.substringAfterLast(".")
        val methodName = el.methodName
        val fileName = el.fileName
        val lineNumber = el.lineNumber

        // Example row: "┃ 10:15:02.37 Foo.bar(Foo.kt:42) 【ThreadName:main】". The thread is the one
        // that logged, since printing runs synchronously inside LogUtils.print.
        val header = "$verticalLine$indentStr${DateUtils2.formatNow("HH:mm:ss.SS")} " +
                "$className.$methodName($fileName:$lineNumber) 【ThreadName:${Thread.currentThread().name}】"

        Log.println(level,tag,header)
    }
}
