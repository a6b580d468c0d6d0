package com.mc.fastkit.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

object ActivityUtils {

    /** Starts [clazz]; from a context that is no activity, in a new task. */
    fun startActivity(context: Context, clazz: Class<out Activity>) {
        val intent = Intent(context, clazz)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
