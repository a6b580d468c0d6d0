/*
 * Top-level accessors expose the Application held by AppHolder, both as properties and as
 * functions, and read ActivityStack's foreground flag.
 */
@file:JvmName("AppKt")

package com.mc.fastkit.ext

import android.app.Application
import android.content.Context
import com.mc.fastkit.widget.ActivityStack
import core.AppHolder

//application
val app: Application get() = AppHolder.getApp()

fun app(): Application = AppHolder.getApp()

@JvmName("currentApp")
fun getApp(): Application = AppHolder.getApp()

/**
 * 应用是否在前台
 * @return Boolean
 */
fun isAppForeground(): Boolean {
    // The result is false until the live data holds a value.
    return ActivityStack.instance.stateLiveData.value ?: false
}

val appContext: Context get() = AppHolder.getApp()

fun appContext(): Context = AppHolder.getApp()
