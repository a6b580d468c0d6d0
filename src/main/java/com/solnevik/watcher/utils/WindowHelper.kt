/*
 * Shows a full-screen overlay window that blocks the phone, or only chosen apps, while a friend's
 * lock is active, and loads the quiz questions shown on it. Lock requests enter through lockPhone,
 * which moves to the main thread and calls applyLockScreen. That launches a coroutine to read or
 * write the cached lock snapshot and then adds the window. A sequence number plus the pending
 * lock, the screen-off flag and the current view let a newer request, a screen change or a reset
 * make any older coroutine drop its work. Unlock, reset and the screen listener all go through the
 * same view, timer and request counter.
 */
package com.solnevik.watcher.utils

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.getRealScreenHeight
import com.mc.fastkit.ext.getRealScreenWidth
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.lock.LockScreen
import com.solnevik.watcher.bean.lock.QuestionBean
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.manager.ScreenEventManager
import com.solnevik.watcher.view.lock.LockScreenView
import com.solnevik.watcher.widget.im.CmdMsgManager
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.AppScope
import session.DataProvider

class WindowHelper {

    companion object {
        /**
         * The getter is renamed so that Java sees instance() and it does not clash on the JVM with
         * the getInstance() function below.
         */
        @get:JvmName("instance")
        val instance by lazy { WindowHelper() }

        fun getInstance(): WindowHelper = instance

        fun get(): WindowHelper = instance
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Request counter that is only raised by nextRequestId. Each coroutine keeps the value it
     * started with and quits once the two differ. For example, if job 3 is running and the screen
     * turns off, the counter becomes 4, and job 3 then fails its check and returns.
     */
    private var requestSeq: Long = 0L

    /**
     * The most recent applyLockScreen coroutine. It is cancelled every time a new request id is
     * taken.
     */
    private var lockJob: Job? = null

    /**
     * Set in the same step that creates lockView, so it is initialised whenever lockView is
     * non-null. The hide and show methods rely on this and return first when there is no view.
     */
    private lateinit var lockScreenParams: WindowManager.LayoutParams
    private var lockView: LockScreenView? = null //手机锁屏的View
    private var countdown: TopAppHelper? = null //监听前台应用
    /**
     * Tracks whether screenListener is registered, so register and unregister each act only once
     * in a row.
     */
    private var listening = false

    var questions = mutableListOf<QuestionBean>()
    var lockScreens = CopyOnWriteArraySet<LockScreen>()

    /**
     * Lock data that has not yet been saved to the cache. It outlives a screen-off so that the
     * next screen-on can apply it again, and it is cleared once the snapshot is saved or on reset.
     */
    private var pendingLock: LockScreen? = null
    /**
     * True between a screen-off event and the next screen-on. While it is set, applyLockScreen
     * never adds a window.
     */
    private var screenOff = false

    /**
     * Built-in questions, used when the server call fails or returns an empty list.
     */
    private val defaultQuestionJson = """
        [
      {
        "id": 1,
        "content": "什么东西越洗越脏？",
        "type": 1,
        "options": [
          {
            "label": "A",
            "content": "清水"
          },
          {
            "label": "B",
            "content": "衣服"
          },
          {
            "label": "C",
            "content": "米饭"
          },
          {
            "label": "D",
            "content": "抹布"
          }
        ],
        "correctAnswer": "D",
        "analysis": "因为抹布是用来洗东西的，越洗越脏是它的特性。",
        "createAt": 1756980494,
        "updateAt": 1756980494
      },
      {
        "id": 2,
        "content": "什么门永远关不上？",
        "type": 1,
        "options": [
          {
            "label": "A",
            "content": "家门"
          },
          {
            "label": "B",
            "content": "球门"
          },
          {
            "label": "C",
            "content": "电梯门"
          },
          {
            "label": "D",
            "content": "嗓门"
          }
        ],
        "correctAnswer": "D",
        "analysis": "因为“嗓门”是声音的开口，永远无法关闭。",
        "createAt": 1756980494,
        "updateAt": 1756980494
      },
      {
        "id": 3,
        "content": "什么东西不能吃？",
        "type": 1,
        "options": [
          {
            "label": "A",
            "content": "饭碗"
          },
          {
            "label": "B",
            "content": "吃亏"
          },
          {
            "label": "C",
            "content": "鸡蛋"
          },
          {
            "label": "D",
            "content": "面包"
          }
        ],
        "correctAnswer": "A",
        "analysis": "因为“饭碗”是吃饭的工具，不能吃。",
        "createAt": 1756980494,
        "updateAt": 1756980494
      }
    ]
""".trimIndent()

    private fun getWindowManager(context: Context): WindowManager {
        return context.getSystemService(WindowManager::class.java)
    }

    fun getDefaultQuestions(): List<QuestionBean> {
        // Parses the embedded JSON again on each call. The anonymous TypeToken keeps the List
        // element type, so Gson builds QuestionBean objects instead of maps.
        return Gson().fromJson<List<QuestionBean>>(
            defaultQuestionJson, object : TypeToken<List<QuestionBean>>() {}.type
        )
    }

    /**
     * 协程版
     */
    suspend fun fetchQuestionList(): List<QuestionBean> {
        // Once anything is cached, whether from the server or the defaults, this returns the cache
        // without calling the server again.
        if (questions.isNotEmpty()) return questions
        val toast = false
        // A thrown error, such as a network failure, is turned by getOrElse into an error
        // response. Both paths therefore end in the same success and list check below.
        val response = runCatching {
            withContext(Dispatchers.IO) {
                DataProvider.accountDao.getLockQuestions()
            }.also {
                if (!it.isSuccess() && !ApiErrorHandler.isToastSuppressed() && toast) {
                    it.showErrorToast()
                }
            }
        }.onFailure { it.printStackTrace() }.getOrElse {
            if (!ApiErrorHandler.handleThrowable(it) && toast) {
                showToast(getApp().getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(it).toResponse()
        }
        // Uses the server list only on success with at least one item; otherwise it falls back to
        // the defaults.
        return if (response.isSuccess() && !response.data?.list.isNullOrEmpty()) {
            response.data!!.list.let {
                // The cache is filled only if it is still empty, so two calls running at once do
                // not add the list twice.
                if (questions.isEmpty()) questions.addAll(it)
                it
            }
        } else {
            getDefaultQuestions().let {
                if (questions.isEmpty()) questions.addAll(it)
                it
            }
        }
    }

    /** Questions loaded so far (empty until a fetch ran). */
    fun cachedQuestions(): List<QuestionBean> = questions

    @JvmName("questionsCached")
    fun getQuestions(): List<QuestionBean> = questions

    /** Loads the questions (server, else the built-in ones) and hands them to callback. */
    fun fetchQuestions(callback: (List<QuestionBean>?) -> Unit) = fetchQuestionListAsync(callback)

    /**
     * Like fetchQuestions, it passes the callback to fetchQuestionListAsync, which never hands it
     * null.
     */
    fun loadQuestions(callback: (List<QuestionBean>?) -> Unit) = fetchQuestionListAsync(callback)

    /**
     * 适合 Java
     */
    fun fetchQuestionListAsync(callback: (List<QuestionBean>) -> Unit = {}) {
        // Runs the fetch in AppScope and always calls the callback on the main dispatcher, so
        // callers may touch views inside it.
        AppScope.get().launch {
            fetchQuestionList().let {
                withContext(Dispatchers.Main) { callback(it) }
            }
        }
    }


    fun canDrawOverlays(context: Context): Boolean = Settings.canDrawOverlays(context)

    /**
     * Registered only while a lock is being applied or shown. It rebuilds the lock on screen-on
     * and tears down the window on screen-off.
     */
    private val screenListener = object : ScreenEventManager.ScreenEventListener {
        override fun onScreenChanged(screenOn: Boolean) {
            if (screenOn) {
                // 亮屏：先复位 screenOff，异步应用上次保存的锁机写回数据
                screenOff = false
                // With no patch, applyLockScreen uses pendingLock if one survived the screen-off;
                // otherwise it reloads the cached snapshot.
                lockPhone()
            } else {
                // 灭屏：直接暂停计时器
                // 灭屏时旧窗口已不可见，直接在这里移除，不需要包 reset()
                screenOff = true
                // With no pending data, the in-flight job is cancelled. With pending data it keeps
                // running so it can still save that data, and the screenOff check stops it before
                // it adds a window.
                if (pendingLock == null) nextRequestId()
                lockView?.let {
                    runCatching { getWindowManager(getApp()).removeView(it) }
                    lockView = null
                }
                countdown?.setResultCallback(null)
                countdown?.cancel(); countdown = null
            }
        }
    }

    /**
     * 应用锁屏配置，并在必要时移除旧浮窗展示新浮窗。
     *
     * 调用场景：
     * - [pendingLock] 非空：开屏后重新应用写回数据，或服务端推送了新的锁屏配置
     * - [pendingLock] 为空且已有 [lockView]：无状态变化，直接 return
     */
    private fun applyLockScreen(patch: LockScreen?) {
        // A null patch keeps any earlier unsaved pendingLock, so a restore after screen-on does
        // not lose it.
        if (patch != null) pendingLock = patch
        val incoming = pendingLock
        // 无可用数据且已有浮窗，无需操作
        if (incoming == null && lockView != null) return
        // Taking a new id cancels the previous job, so only this request can finish.
        val request = nextRequestId()
        registerScreenListener()

        lockJob = AppScope.get().launch {
            try {
                // ── IO 串行：加载快照并决定最终要写入缓存和应用的 LockScreen ──
                // incoming 为空（开屏恢复）时从缓存读取；否则直接用 incoming
                val (snapshot, effective) = withContext(Dispatchers.IO) {
                    // The flag is true only when there is no incoming data and the lock must come
                    // from the cache.
                    val s = CacheUtils.getLockPhoneSnapshot(incoming == null)
                    // New data wins over the cached data held in the snapshot.
                    s to (incoming ?: s.data)
                }
                ensureActive()

                // Quits if a newer request started while IO ran, or if CacheUtils no longer
                // matches the snapshot just read.
                if (request != requestSeq || !CacheUtils.matchesLockPhoneSnapshot(snapshot)) return@launch

                // A userId of 0 means no friend holds a lock, so the pending data is dropped and
                // screen events are no longer needed.
                if (snapshot.userId == 0L) {
                    // 没有锁定的朋友
                    pendingLock = null
                    unregisterScreenListener()
                    return@launch
                }
                effective ?: run {
                    unregisterScreenListener()
                    return@launch
                }

                // 亮屏且有倒计时时补设 lockEndTime
                val screen =
                    if (!screenOff && getApp()
                            .getSystemService(PowerManager::class.java).isInteractive
                        && effective.lockDuration > 0 && effective.lockEndTime == null
                    ) {
                        // lockDuration is in seconds. For example, 600 gives an end time of now +
                        // 600000 ms. The deadline is fixed only while the screen is on and no end
                        // time exists yet.
                        effective.copy(lockEndTime = System.currentTimeMillis() + effective.lockDuration * 1000)
                    } else effective

                // ── IO 串行：写缓存 ──
                if (incoming != null || screen !== effective) {
                    val json = withContext(Dispatchers.IO) { screen.toJson() }
                    ensureActive()
                    // Checked again because the job may have been replaced or the cache changed
                    // while the JSON was being built.
                    if (request != requestSeq || !CacheUtils.matchesLockPhoneSnapshot(snapshot)) return@launch
                    CacheUtils.saveLockPhoneSnapshot(snapshot, json)
                    pendingLock = null
                }

                // ── UI：移除已有窗口，再显示新窗口 ──
                // 有 incoming 时不管锁定类型，先清除旧浮窗再创建新浮窗以更换 LockType
                if (incoming != null) removeLockView()
                // A window is added only by the newest request, only if none exists, and only
                // while the screen is on and the device is interactive.
                if (request != requestSeq || lockView != null || screenOff ||
                    !getApp().getSystemService(PowerManager::class.java).isInteractive
                ) return@launch
                val appList = screen.appList
                LogUtils.d("[锁机]：开始锁定 userId=${screen.userid},type=${screen.lockType},appCount=${appList?.size ?: 0},endTime=${screen.lockEndTime}")
                // 显示新锁屏
                if (!appList.isNullOrEmpty()) showLockOverlay(screen) else showLockViewOnly(screen)
            } catch (e: CancellationException) {
                // Rethrown so cancellation by a newer request ends the coroutine instead of being
                // logged as a failure.
                throw e
            } catch (e: Exception) {
                // Only the current request may tear down the window, so a stale failure cannot
                // remove a newer lock.
                if (request == requestSeq) {
                    removeLockView()
                }
                LogUtils.d("[锁机]：恢复失败 type=${e::class.java.simpleName}")
            }
        }
    }

    private fun nextRequestId(): Long {
        lockJob?.cancel()
        lockJob = null
        requestSeq += 1
        return requestSeq
    }

    private fun runOnMainThread(action: () -> Unit) {
        // Runs at once on the main thread, otherwise posts. Window and view state is changed only
        // from the main thread this way.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }

    private fun registerScreenListener() {
        if (listening) return
        ScreenEventManager.getInstance()
            .registerOnScreenEventChangedListener(screenListener)
        listening = true
    }

    private fun unregisterScreenListener() {
        if (!listening) return
        ScreenEventManager.getInstance()
            .unregisterOnScreenEventChangedListener(screenListener)
        listening = false
    }

    fun reset() {
        // Raising the id cancels the running job and makes any queued unlock-toast callback do
        // nothing.
        nextRequestId()
        pendingLock = null
        screenOff = false
        removeLockView()
        unregisterScreenListener()
    }

    fun clearCallbacksOnMainThread(): Unit = runOnMainThread {
        // Drops every queued post on mainHandler, including pending removeLockViewOnMainThread
        // work, before resetting.
        mainHandler.removeCallbacksAndMessages(null)
        reset()
    }

    fun resetOnMainThread(): Unit = runOnMainThread {
        reset()
        // Unlike reset, this also clears the cached lock, so a later screen-on finds nothing to
        // restore.
        CacheUtils.setLockScreen(null)
    }

    /**
     * Returns whether the post was queued, not whether a view was removed.
     */
    fun removeLockViewOnMainThread(): Boolean =
        mainHandler.post {
            // Uses the unsaved pending lock first, then the shown one. With neither, nothing is
            // rebuilt.
            val lock = pendingLock ?: lockView?.lockScreen ?: return@post
            lockView?.let {
                runCatching { getWindowManager(getApp()).removeView(it) }
            }
            lockView = null
            countdown?.setResultCallback(null)
            countdown?.cancel(); countdown = null
            // Re-applies the same lock as new data, which rewrites the cache and creates a fresh
            // window.
            lockPhone(lock)
        }

    private fun removeLockView() {
        countdown?.setResultCallback(null)
        countdown?.cancel();countdown = null
        lockView?.let {
            runCatching { getWindowManager(getApp()).removeView(it) }
            lockView = null
        }
    }

    /** Shows the cached lock again (e.g. after the location SDK took over), if there is one. */
    fun refresh() = lockPhone()

    fun lockPhone(patch: LockScreen? = null) {
        runOnMainThread { applyLockScreen(patch) }
    }

    /**
     * Handles an unlock for data from a friend. Nothing happens unless it equals the lock
     * currently shown.
     */
    fun lockPhoneScreen(data: LockScreen): Unit = runOnMainThread {
        // 锁机后发送解锁请求，取消所有弹框
        LogUtils.d("[锁机]：解锁 userId=${data.userid},type=${data.lockType}")
        val lockView = lockView ?: run {
            // With no window there is nothing to compare against, so all state and the cache are
            // cleared.
            resetOnMainThread()
            return@runOnMainThread
        }
        if (lockView.lockScreen == data) {
            // The new id cancels any restore in flight and marks this unlock as the current
            // request.
            val requestId = nextRequestId()
            pendingLock = null
            CacheUtils.setLockScreen(null)
            this@WindowHelper.lockView?.showUnlockToast {
                // The reset runs after the toast only if no newer lock request arrived meanwhile.
                if (requestId == requestSeq) reset()
            }
        } else {
            LogUtils.d("[锁机]：解锁->不是同一个好友")
        }
    }

    fun reportUnlock(answerCount: Int = 1) {
        // Does nothing without a shown lock. The window itself is not removed here.
        val lock = lockView?.lockScreen ?: return
        // Sends an empty error answer plus the answer count to the friend before telling the
        // server.
        CmdMsgManager.getInstance().sendLockScreen(lock.userid, lock, "", answerCount)
        AppScope.get().launch(Dispatchers.IO) {
            var response = runCatching {
                withContext(Dispatchers.IO) {
                    // Asks the server to end the relation with the lock's friend, marked as done
                    // by this user.
                    DataProvider.accountDao.unlockRelation(
                        mapOf(
                            "friendId" to lock.userid, "bySelf" to true
                        )
                    )
                }.also {
                    // A failed response shows its error unless ApiErrorHandler suppresses toasts.
                    // A thrown error shows the network message unless ApiErrorHandler handled it.
                    if (!it.isSuccess() && !ApiErrorHandler.isToastSuppressed()) {
                        it.showErrorToast()
                    }
                }
            }.onFailure { it.printStackTrace() }.onFailure {
                if (!ApiErrorHandler.handleThrowable(it)) {
                    showToast(getApp().getString(R.string.tips_net_err))
                }
            }.getOrElse {
                ApiException.fromThrowable(it).toResponse()
            }
            if (!response.isSuccess()) LogUtils.d("上报服务器失败{${response.msg}}")
        }
    }

    /**
     * 同步给好友
     */
    fun reportErrorAnswer(errorAnswer: String) {
        // Sends the wrong answer to the friend with no answer count. Nothing happens if no lock is
        // shown.
        lockView?.lockScreen?.let { CmdMsgManager.getInstance().sendLockScreen(it.userid, it, errorAnswer, null) }
    }

    /**
     * 隐藏浮窗
     */
    fun hideOverlay() {
        val view = lockView ?: return
        // A transparent, non-touchable window lets the user see and use the app beneath it.
        lockScreenParams.alpha = 0f
        lockScreenParams.flags =
            FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or FLAG_LAYOUT_NO_LIMITS or FLAG_LAYOUT_IN_SCREEN or FLAG_NOT_TOUCHABLE or FLAG_NOT_FOCUSABLE
        getWindowManager(getApp()).updateViewLayout(view, lockScreenParams)
    }

    /**
     * 显示浮窗
     */
    fun showOverlay() {
        val view = lockView ?: return
        // Makes the window visible and able to take touches again. NOT_FOCUSABLE is kept in both
        // states.
        lockScreenParams.alpha = 1f
        lockScreenParams.flags =
            FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or FLAG_LAYOUT_NO_LIMITS or FLAG_LAYOUT_IN_SCREEN or FLAG_NOT_FOCUSABLE
        getWindowManager(getApp()).updateViewLayout(view, lockScreenParams)
    }

    /**
     * 显示提示弹框
     */
    private fun showLockOverlay(lock: LockScreen) {
        if (!canDrawOverlays(getApp())) {
            LogUtils.d("[锁机]：无悬浮窗权限")
            return
        }
        //判断当前时间是否小于锁机时间，如果大于，则不锁机
        if (lock.lockEndTime != null && System.currentTimeMillis() > lock.lockEndTime!!) {
            LogUtils.d("[锁机]：当前时间已超过锁机时间")
            resetOnMainThread()
            return
        }

        if (lockView == null) {
            lockView = LockScreenView(getApp()).also { it.setData(lock) }
            lockScreenParams = WindowManager.LayoutParams().also { params ->
                params.type = TYPE_APPLICATION_OVERLAY
                params.format = PixelFormat.RGBA_8888
                params.flags =
                    FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or FLAG_LAYOUT_NO_LIMITS or FLAG_LAYOUT_IN_SCREEN or FLAG_NOT_FOCUSABLE
                params.gravity = Gravity.START or Gravity.TOP
                params.width = getApp().getRealScreenWidth()
                params.height = getApp().getRealScreenHeight()
                params.x = 0
                params.y = 0
                // The window starts invisible, and the hideOverlay call after addView also makes
                // it non-touchable until the foreground check asks for it.
                params.alpha = 0f
            }
            LogUtils.d("[锁机]：锁机成功")
            getWindowManager(getApp()).addView(lockView, lockScreenParams)
            hideOverlay()
        }
        // Clearing the callback before cancelling stops an old timer from switching the new
        // window.
        countdown?.setResultCallback(null)
        countdown?.cancel()
        countdown = TopAppHelper().apply {
            setResultCallback { pkg ->
                lockScreenParams.alpha =
                    if (pkg != null && lock.appList?.any { it.packageName == pkg } == true) 1f else 0f
                if (lockScreenParams.alpha == 1f) showOverlay() else hideOverlay()
                lockView?.let {
                    getWindowManager(getApp()).updateViewLayout(
                        it,
                        lockScreenParams
                    )
                }
            }
        }
        countdown?.start()
    }

    /**
     * Covers the whole screen straight away, touchable and visible, with no timer. An existing
     * window is kept as it is.
     */
    private fun showLockViewOnly(lock: LockScreen) {
        if (!canDrawOverlays(getApp())) {
            LogUtils.d("[锁机]：无悬浮窗权限")
            return
        }
        val wm = getWindowManager(getApp())
        if (lockView == null) {
            lockView = LockScreenView(getApp()).also { it.setData(lock) }
            lockScreenParams = WindowManager.LayoutParams().also { params ->
                params.type = TYPE_APPLICATION_OVERLAY
                params.format = PixelFormat.RGBA_8888
                params.flags =
                    FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or FLAG_LAYOUT_NO_LIMITS or FLAG_LAYOUT_IN_SCREEN or FLAG_NOT_FOCUSABLE
                params.gravity = Gravity.START or Gravity.TOP
                params.width = getApp().getRealScreenWidth()
                params.height = getApp().getRealScreenHeight()
                params.x = 0
                params.y = 0
                params.alpha = 1f
            }
            LogUtils.d("[锁机]：锁机成功")
            wm.addView(lockView, lockScreenParams)
        }
    }

    /**
     * 回到桌面，并隐藏浮窗
     */
    fun goHome() {
        try {
            // NEW_TASK is needed because the home screen is started from the application context,
            // not from an activity.
            val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            getApp().startActivity(home)
            lockView?.let {
                // The window is hidden after going home, so the home screen can be used until the
                // foreground check shows it again.
                lockScreenParams.alpha = 0f
                hideOverlay()
                getWindowManager(getApp()).updateViewLayout(
                    it,
                    lockScreenParams
                )
            }
        } catch (t: Exception) {
            LogUtils.e("backHome:", t)
        }
    }
}
