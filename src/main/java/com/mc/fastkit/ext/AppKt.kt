package com.mc.fastkit.ext

import android.app.Application
import com.mc.fastkit.widget.ActivityStack
import core.AppHolder

//application
val app: Application = AppHolder.getApp()

/**
 * 应用是否在前台
 * @return Boolean
 */
fun isAppForeground(): Boolean {
    // Treats a foreground state that has not been set yet as background.
    return ActivityStack.getInstance().getStateLiveData().value ?: false
}
