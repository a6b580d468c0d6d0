/*
 * Sets up the whole process when the application starts. onCreate first stores the instance in the
 * companion's lateinit app, so the companion accessors only work after that point. It then sets up
 * activity tracking, logging and toast defaults, a crash hook that logs before passing on to the
 * earlier handler, the dialog animation, MMKV, SDK startup and a session listener.
 * attachBaseContext runs before onCreate and gives each non-main process its own WebView data
 * directory. WorkManager reads its configuration from this class on demand.
 */
package com.solnevik.watcher

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import androidx.work.Configuration
import anim.AnimationEvent
import anim.DialogAnimator
import app.di.BaseApplication
import app.util.ToastUtils
import com.mc.fastkit.dialog.AnimatorFactory
import com.mc.fastkit.dialog.XDialog
import com.mc.fastkit.ext.spToPxRound
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.ActivityStack
import com.tencent.mmkv.MMKV
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.manager.SdkInitManager
import dagger.hilt.android.HiltAndroidApp
import hook.HookHelper
import session.SessionListener
import setup.DatabaseCleanupCheckpoint

@HiltAndroidApp
class App : BaseApplication(), Configuration.Provider {

    companion object {
        @get:JvmName("app")
        lateinit var app: App
        /**
         * Holds the cached user, which stays null until the user property is first read or
         * assigned.
         */
        private var current: User? = null

        /** The signed-in user in memory, first read from the stored one. */
        var user: User
            get() = current ?: com.solnevik.watcher.utils.CacheUtils.user.also { current = it }
            set(value) { current = value }

        /**
         * These accessors all read the lateinit app, so calling them before onCreate assigns it
         * throws UninitializedPropertyAccessException.
         */
        val instance: App get() = app

        fun getContext(): Context = app

        fun getApp(): App = app

        fun getCurrentUser(): User = user

        /**
         * This is an extension on LogUtils, so the bare properties belong to LogUtils; it also
         * sets the app-wide toast layout and the default toast config of bottom gravity, 0, and
         * 100sp converted to pixels.
         */
        fun LogUtils.configureLog(app: App) {
            //日志内容开关
            consoleEnabled = false

            //日志文件开关
            fileEnabled = true

            //日志保存目录
            logSaver?.config?.logDir = "${app.filesDir.absolutePath}/Log"

            //日志保留多少天
            logSaver?.config?.saveDays = 7

            ToastUtils.customLayout = R.layout.view_toast
            ToastUtils.defaultConfig = ToastUtils.Config(Gravity.BOTTOM, 0, app.spToPxRound(100))
        }

        /**
         * The handler is the one that was installed before ours, so the crash still reaches it;
         * when it is null, only the log entry happens.
         */
        fun logCrash(handler: Thread.UncaughtExceptionHandler?, thread: Thread, e: Throwable) {
            LogUtils.e("Crash", ",thread=" + thread.name + ",", e)
            handler?.uncaughtException(thread, e)
        }
    }

    /**
     * JobScheduler ids for WorkManager jobs stay within 20000–29999, and the package name marks
     * the main process as the default process WorkManager runs in.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setJobSchedulerJobIdRange(20000, 29999)
            .setDefaultProcessName(packageName)
            .build()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // From API 28, WebView needs a distinct data directory for each process; the main process,
        // whose name equals the package name, keeps the default one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if (!TextUtils.isEmpty(processName) && base.packageName != processName) {
                WebView.setDataDirectorySuffix(processName!!)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        ActivityStack.instance.init(this)

        DatabaseCleanupCheckpoint.attach(this).log {
            configureLog(this@App)
        }
        // 设置全局异常处理器
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            logCrash(defaultHandler, thread, e)
        }
        //初始化弹窗控制器
        XDialog.setAnimatorFactory(AnimatorProvider())
        MMKV.initialize(this)
        SdkInitManager.instance.initAll(this)
        SdkInitManager.instance.initAtStartup(this)
        HookHelper.registry.register(SessionListener())
    }

    class AnimatorProvider : AnimatorFactory() {
        override fun create(): DialogAnimator {
            return ScaleAnimator()
        }

        class ScaleAnimator : DialogAnimator() {
            override fun onPrepare(item: AnimationEvent, animator: AnimatorSet) {
                super.onPrepare(item, animator)
                // Only the enter stage is changed: each axis goes from its current scale up to 1.2
                // and settles at 1, and the X and Y animators start at the same time.
                if (item is AnimationEvent.Stage.Enter) {
                    animator.playTogether(ObjectAnimator.ofFloat(targetView()!!, View.SCALE_X, targetView()!!.scaleX, 1.2f, 1f))
                    animator.playTogether(ObjectAnimator.ofFloat(targetView()!!, View.SCALE_Y, targetView()!!.scaleY, 1.2f, 1f))
                }
            }
        }
    }
}
