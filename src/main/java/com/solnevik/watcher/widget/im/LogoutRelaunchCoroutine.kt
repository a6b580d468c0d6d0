package com.solnevik.watcher.widget.im

import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.manager.LoginManager
import com.solnevik.watcher.pages.login.LoginActivity

/** Logs out locally and reopens the login page after the IM connection reports a logout */
internal suspend fun logoutRelaunchCoroutine() {
    LoginManager.instance.logout()
    // Login opens from the bottom activity; if the stack is empty, no login page opens.
    ActivityStack.instance
        .getBottomActivity()
        ?.let { activity ->
            LoginActivity.start(activity, logout = true)
        }
}
