/*
 * Function object that passes each foreground flag it receives, unchanged, to
 * MainActivity.onAppForegroundChanged.
 */
package com.solnevik.watcher.pages.main

class MainActivityAppStateListenerCopy(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(isForeground: Boolean) {
        activity.onAppForegroundChanged(isForeground)
    }
}
