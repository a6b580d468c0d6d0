/*
 * Turns Retrofit HTTP errors into session handling: a 401 is logged and tracked, then the user is
 * logged out and sent to LoginActivity unless the app is on an entry screen. handleThrowable
 * returns true when the error counts as consumed, and false for non-HTTP errors and for a 401 seen
 * on those screens. The one-line aliases delegate either to handleThrowable, with all its side
 * effects, or to isLoginRedirectDisabled, which always returns false.
 */
package com.solnevik.watcher.utils

import android.app.job.JobScheduler
import app.change.EventReporter
import com.mc.fastkit.ext.app
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.manager.LoginManager
import com.solnevik.watcher.pages.SplashActivity
import com.solnevik.watcher.pages.guide.GuideActivity
import com.solnevik.watcher.pages.login.EmptyLoginActivity
import com.solnevik.watcher.pages.login.LoginActivity
import com.solnevik.watcher.widget.report.ReportService
import kotlinx.coroutines.launch
import retrofit2.HttpException
import session.UserScopeHolder

object HttpExceptionHandler {
    /**
     * Any HttpException other than 401 is also reported as handled, with no action taken.
     */
    fun handleThrowable(throwable: Throwable): Boolean {
        if (throwable is HttpException) {
            if (throwable.code() == 401) {
                LogUtils.d("401\u9519\u8bef\uff0c\u9000\u51fa\u767b\u5f55")
                EventReporter.trackKeyValues("token_fail", "error_code", 401)
                // Anything ActivityStack throws is treated as no activity, which takes the
                // background path.
                val topActivity = try {
                    ActivityStack.instance.getBottomActivity()
                } catch (e: Throwable) {
                    null
                }
                // With no activity, an empty token returns at once; otherwise logout runs in the
                // user scope and the method falls through to return true without navigating.
                if(topActivity == null ){
                    if (CacheUtils.token.isEmpty()) {
                        return true
                    }
                    UserScopeHolder.getUserScope().launch {
                        LoginManager.getInstance().logout()
                    }
                }else if (topActivity is SplashActivity || topActivity is GuideActivity || topActivity is EmptyLoginActivity || topActivity is LoginActivity) {
                    return false
                } else {
                    if (CacheUtils.token.isEmpty()) {
                        LoginActivity.start(topActivity, logout = true)
                        return true
                    }
                    // LoginActivity.start runs only after logout() returns inside this same
                    // coroutine, so navigation follows logout.
                    UserScopeHolder.getUserScope().launch {

                        LoginManager.getInstance().logout()

                        LoginActivity.start(topActivity, logout = true)
                    }
                }
            }
            return true
        }

        return false
    }

    // 登录失效时需要关闭上传，我们可以在这里调用上传的关闭接口。
    fun handleSessionInvalid() {
        // Stops reporting with a reason tag, then cancels every JobScheduler job this app has
        // scheduled.
        ReportService.stopReport("http_session_invalid")
        val targetApp = app.getSystemService(JobScheduler::class.java)
        targetApp?.cancelAll()
    }

    fun isLoginRedirectDisabled(): Boolean {
        return false
    }

    fun handle(throwable: Throwable) = handleThrowable(throwable)

    fun isHandling() = isLoginRedirectDisabled()

    fun handleError(throwable: Throwable) = handleThrowable(throwable)

    fun isHandled(throwable: Throwable) = handleThrowable(throwable)

    fun isIgnorable(throwable: Throwable) = handleThrowable(throwable)

    fun isIgnored(throwable: Throwable) = handleThrowable(throwable)

    fun isSilentError(throwable: Throwable) = handleThrowable(throwable)

    fun isErrorHandled() = isLoginRedirectDisabled()

    fun isErrorSuppressed() = isLoginRedirectDisabled()

    fun isErrorToastSuppressed() = isLoginRedirectDisabled()

    fun isSilent() = isLoginRedirectDisabled()

    fun isSuppressed() = isLoginRedirectDisabled()

    fun isToastSuppressed() = isLoginRedirectDisabled()

    fun shouldSkipErrorTip() = isLoginRedirectDisabled()

    fun shouldSkipToast() = isLoginRedirectDisabled()
}
