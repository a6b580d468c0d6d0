package router

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.App
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.web.CommonWebActivity

/**
 * Opens the page a link names: http(s) links in the in-app browser; `ylwatcher://<page>?k=v`
 * links on the main screen, which reads the page name as a true flag and each query parameter as
 * a string extra (`tab` picks the tab).
 */
class SchemeRouter private constructor() {

    companion object {
        const val SCHEME = "ylwatcher"

        @get:JvmName("instance")
        val instance: SchemeRouter by lazy { SchemeRouter() }

        fun getInstance(): SchemeRouter = instance
    }

    /**
     * @return false when the link is empty or of a kind no page handles.
     */
    fun route(target: String, fromType: Int = 0): Boolean {
        val uri = runCatching { Uri.parse(target.trim()) }.getOrNull()
        val scheme = uri?.scheme?.lowercase()
        val context: Context = ActivityStack.instance.getTopActivity() ?: App.app
        val newTask = context !is android.app.Activity
        return when (scheme) {
            "http", "https" -> {
                if (newTask) {
                    context.startActivity(
                        Intent(context, CommonWebActivity::class.java)
                            .putExtra("url", target)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } else {
                    CommonWebActivity.openUrl(context, target)
                }
                true
            }

            SCHEME -> {
                val page = uri.host.orEmpty()
                if (page.isEmpty()) return false
                val tab = uri.getQueryParameter("tab")
                MainActivity.start(context, tag = tab ?: MainActivity.TAB_GUARD) { intent ->
                    intent.putExtra(page, true)
                    uri.queryParameterNames.filter { it != "tab" }.forEach { key ->
                        intent.putExtra(key, uri.getQueryParameter(key))
                    }
                    intent.putExtra("fromType", fromType)
                    if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                true
            }

            else -> {
                LogUtils.d("[路由]:无法处理的链接 $target")
                false
            }
        }
    }
}
