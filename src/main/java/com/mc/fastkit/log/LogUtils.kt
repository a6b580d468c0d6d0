/*
 * Global logging entry point. Each level method turns its arguments into one string and passes it
 * to print, which sends it to the console, through printer if set or else android Log, and, when
 * enabled, to logSaver. All settings are mutable properties of this object and are read on every
 * call, so changing them affects later calls without any setup step.
 */
package com.mc.fastkit.log

import android.annotation.SuppressLint
import android.util.Log
import org.json.JSONObject

object LogUtils {

    /**
     * Used by the methods that take no tag; it is read at call time, not captured.
     */
    var tag: String = "LogUtils"
    /**
     * When set, it replaces Log.println for console output and draws its own layout.
     */
    var printer:LogPrinter?=null
    /**
     * Receives entries only while fileEnabled is also true.
     */
    var logSaver:LogSink?=null
    /** 是否输出到控制台，默认开启 */
    var consoleEnabled = true
    /** 是否写入日志文件，默认关闭 */
    var fileEnabled = false

    fun v(vararg content:Any) = vTag(tag,*content)

    fun vTag(tag:String, vararg content:Any)=
        print(Log.VERBOSE,tag, content = *content)

    fun w(vararg content:Any) = wTag(tag,*content)

    fun wTag(tag:String, vararg content:Any)=
        print(Log.WARN,tag, content = *content)

    fun wtf(vararg content:Any)  = wtfTag(tag,*content)

    fun wtfTag(tag:String, vararg content:Any)=
        print(Log.ASSERT,tag, content = *content)

    fun d(vararg content:Any) = dTag(tag,*content)

    fun dTag(tag:String, vararg content:Any)=
        print(Log.DEBUG,tag, content = *content)


    /**
     * 立即清理过期日志文件，不受 [fileEnabled] 影响。
     */
    fun cleanOverdueLogs() {
        logSaver?.deleteOverdue()
    }

    fun e(vararg content:Any) = eTag(tag,*content)

    fun eTag(tag:String, vararg content:Any)=
        print(Log.ERROR,tag, content = *content)

    fun i(vararg content:Any)= iTag(tag,*content)

    /**
     * Alias that logs at debug level with the default tag.
     */
    fun log(vararg content:Any) = d(*content)

    fun iTag(tag:String, vararg content:Any)=
        print(Log.INFO,tag, content = *content)

    private fun formatJson(json: String): String {
        // Only text that starts with { and ends with } is parsed and printed with a two-space
        // indent, so '{"a":1}' is spread over lines while "[1]" is left as it is. Text that fails
        // to parse has its stack trace printed and is returned unchanged.
        return if (json.startsWith("{") && json.endsWith("}")) {
            try {
                JSONObject(json).toString(2)
            }catch (e:Exception){
                e.printStackTrace()
                json
            }
        } else json
    }

    /**
     * Recurses into arrays, lists and map values, so nested items are formatted the same way as
     * top-level arguments; listOf(1, "x", null) gives "[1, x, null]". Strings found inside
     * collections also go through formatJson.
     */
    private fun stringify(content:Any):String{
        return when (content) {
            is String ->formatJson(content)
            is Array<*> ->content.joinToString(prefix = "[", postfix = "]") {stringifyArrayItem(it)  }
            is IntArray ->content.contentToString()
            is FloatArray -> content.contentToString()
            is DoubleArray -> content.contentToString()
            is LongArray -> content.contentToString()
            is ShortArray -> content.contentToString()
            is ByteArray -> content.contentToString()
            is CharArray -> content.contentToString()
            is Throwable -> Log.getStackTraceString(content)
            is List<*> -> content.joinToString(prefix = "[", postfix = "]") {stringifyListItem(it) }
            is Map<*, *> ->content.entries.joinToString(prefix = "{", postfix = "}") {formatMapEntry(it)}
            else -> content.toString()
        }
    }

    /**
     * The elvis return yields "null" for null items without calling stringify, which takes only
     * non-null values.
     */
    private fun stringifyArrayItem(it: Any?): String = stringify(it?:return "null")
    private fun stringifyListItem(it: Any?): String = stringify(it?:return "null")
    private fun stringifyContent(it: Any?): String = stringify(it?:return "null")
    private fun formatMapEntry(it: Map.Entry<*, *>): CharSequence {
        val key = it.key
        val value: Any? = it.value
        val valueString = if (value == null)
            "null"
        else {stringify(value)}
        // The key's toString is wrapped in quotes but the value is not, so mapOf("a" to "b") gives
        // {"a":b}.
        return "\"$key\":$valueString"
    }

    /**
     * Content comes after defaulted parameters, so callers must name it with content = and spread
     * their array.
     */
    @SuppressLint("WrongConstant")
    private fun print(
        level: Int,
        tag:String = this.tag,
        printer: LogPrinter?=this.printer,
        logSaver: LogSink?= this.logSaver,
        element: StackTraceElement? = null,
        vararg content: Any,
    ) {
        // Pieces are joined with no separator, so d("a", 1) logs "a1".
        val joinToString = if (content.isNotEmpty()) {
            content.joinToString("", transform = {stringifyContent(it)})
        } else ""
        if (consoleEnabled) {
            // Every call in this object leaves element null, so the printer has to find the caller
            // itself.
            if (printer!=null) printer.print(level, tag, joinToString,element)
            else Log.println(level,tag,joinToString)
        }
        // Console and file output are switched independently; either, both or neither may run.
        if (fileEnabled && logSaver != null) {
            logSaver.save(joinToString, level, tag)
        }
    }


}
