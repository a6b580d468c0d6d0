package core

import android.annotation.SuppressLint
import android.app.Application

/**
 * Holds the running Application; until one is handed in, it is taken from the process's
 * ActivityThread.
 */
object AppHolder {

    @Volatile
    private var application: Application? = null

    fun init(app: Application) {
        application = app
    }

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    fun getApp(): Application {
        application?.let { return it }
        val app = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication")
            .invoke(null) as Application
        application = app
        return app
    }
}
