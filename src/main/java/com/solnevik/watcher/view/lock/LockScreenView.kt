/*
 * Shows a full-screen lock overlay built from a LockScreen record. It uses an app-lock layout when
 * the record lists apps and a phone-lock layout otherwise. setData drives the setup: it loads the
 * background and resolves a display name from the friend list. For timed locks it fixes an end
 * time, caches it, and runs a one-second countdown that resets the overlay through WindowHelper
 * when time runs out; untimed locks instead show an unlock button that opens a question. In phone
 * mode, the dial and message buttons fade this view and hide the overlay, then start watching app
 * changes to bring the overlay back. onDetachedFromWindow releases the receiver, the listener and
 * the timer.
 */
package com.solnevik.watcher.view.lock

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.mc.fastkit.ext.navigationBarHeight
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.setMarginBottom
import com.mc.fastkit.ext.show
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.lock.LockScreen
import com.solnevik.watcher.databinding.ViewLockScreenBinding
import com.solnevik.watcher.databinding.ViewLockScreenByAppBinding
import com.solnevik.watcher.databinding.ViewLockScreenByPhoneBinding
import com.solnevik.watcher.ext.dpToPxInt
import com.solnevik.watcher.ext.vibrateShort
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.utils.AppChangeMonitor
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.WindowHelper
import com.solnevik.watcher.widget.im.CmdMsgManager
import app.change.TimeFormatter

class LockScreenView @JvmOverloads constructor(context: Context) : RelativeLayout(context) {

    /**
     * Inflated and attached to this view once; its container holds exactly one mode layout, which
     * is cleared and rebuilt on every setData call.
     */
    private val binding: ViewLockScreenBinding =
        ViewLockScreenBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Last record passed to setData.
     */
    var lockScreen: LockScreen? = null
    private var appChangeListener: AppChangeMonitor.AppChangeListener? = null
    private var lockTimer: CountDownTimer? = null
    /**
     * Space-joined dialer, SMS and contacts package names, captured on the first refreshLockInfo
     * call only; it is tested with contains, which is a substring search over the whole string.
     */
    private var deviceInfo = ""
    /**
     * Ensures a single vibration per toast playback; playToastUnlock resets it before each run.
     */
    private var toastVibrated = false
    /**
     * Matched with String.contains(appName), so the pipes are plain characters, not a regex; an
     * app name found anywhere in this string counts as a phone app.
     */
    private val blockedKeywords = "电话|短信|联系人|通话|通话管理";
    /**
     * Returning false means this layout never claims a touch for itself; child views still receive
     * touches through normal dispatch.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // 不消费触摸事件
        return false
    }

    /**
     * Playback is posted so it starts after the toast container has been laid out.
     */
    fun showUnlockToast(callBack:()->Unit) {
        binding.rlToastLock.show()
        binding.rlToastLock.post {
            playToastUnlock(callBack)
        }
    }
    private fun playToastUnlock(callBack:()->Unit) {
        toastVibrated = false
        // The update listener fires the vibration mid-animation; the end listener hides the toast
        // and runs the caller's callback.
        binding.lottieToastUnlock.addAnimatorUpdateListener(this::onToastAnimationUpdate)
        binding.lottieToastUnlock.addAnimatorListener(UnlockToastListener(this,callBack))
        binding.lottieToastUnlock.playAnimation()
    }
    private fun onToastAnimationUpdate(animation: ValueAnimator) {
        val currentProgress:Float = animation.animatedValue as Float
        // Elapsed time is progress times duration; for example, progress 0.5 of a 1600 ms
        // animation gives 800, which passes the 790 threshold once.
        val currentTime:Long = (currentProgress * animation.duration).toLong()

        // 动画播放到约800ms时震动
        if (!toastVibrated && currentTime >= 790) {
            toastVibrated = true
            context.vibrateShort()
        }
    }
    /**
     * A nested, non-inner class, so it holds the view explicitly; being nested lets it read the
     * private binding.
     */
    class UnlockToastListener(private val view:LockScreenView,private val callBack:()->Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.binding.rlToastLock.setGone()
            callBack()
        }
    }
    private fun bindQuestionList(
        questionView: LockAnswerView,
        list: List<com.solnevik.watcher.bean.lock.QuestionBean>?
    ) {
        // 答题
        list?.let {
            // Picks one random question; a null or empty list shows nothing.
            list.randomOrNull()?.let { first ->
                questionView.setData(first)
                questionView.show()
            }
        }
    }

    private fun showQuestion(
        questionView: LockAnswerView,
        screen: LockScreen
    ) {
        // Without a question in the record, the list is fetched asynchronously and bound later;
        // otherwise the record's own question is shown at once.
        if (screen.question == null) {
            WindowHelper.instance.fetchQuestionListAsync { list ->
                this.bindQuestionList(questionView, list)
            }
        } else {
            questionView.setData(screen.question!!)
            questionView.show()
        }
    }

    private fun showAppQuestion(
        binding: ViewLockScreenByAppBinding,
        screen: LockScreen
    ) {
        showQuestion(binding.answerQuestionView, screen)
    }

    private fun showPhoneQuestion(
        binding: ViewLockScreenByPhoneBinding,
        screen: LockScreen
    ) {
        showQuestion(binding.answerQuestionView, screen)
    }

    /**
     * The listener is created and added only once per view, guarded by appChangeListener being
     * null; the monitor is restarted on every call. Both the dial and message flows call this
     * about one second after leaving the lock.
     */
    fun refreshLockInfo() {
        // 检测设备的电话 短信 和通信录是哪个应用
        if (appChangeListener == null) {
            val monitor = AppChangeMonitor.getInstance(context)
            val dialerPkg = monitor.dialerPackage ?: ""
            val smsPkg = monitor.smsPackage ?: ""
            val contactsAppPackage = monitor.contactsAppPackage ?: ""
            this@LockScreenView.deviceInfo =
                "$dialerPkg $smsPkg $contactsAppPackage"
            this@LockScreenView.appChangeListener = object : AppChangeMonitor.AppChangeListener {
                override fun onAppChanged(
                    packageName: String,
                    appName: String
                ) {
                    LogUtils.d(
                        TAG,
                        "onAppChanged:$packageName,",
                        "$appName,${!(this@LockScreenView.deviceInfo.contains(packageName))},",
                        (!blockedKeywords.contains(appName)).toString()
                    )
                    // The overlay returns only when the new foreground package is absent from
                    // deviceInfo and its name is absent from blockedKeywords. For example, with
                    // deviceInfo "a.dialer a.sms a.contacts", a switch to package "b.game"
                    // restores the lock.
                    if (!(this@LockScreenView.deviceInfo.contains(packageName)) && !blockedKeywords.contains(
                            appName
                        )
                    ) {
                        // 停止监听
                        AppChangeMonitor.getInstance(context).stop()
                        setVisibility(VISIBLE);
                        setAlpha(1f);
                        WindowHelper.instance
                                .showOverlay()
                    }
                }
            }
            AppChangeMonitor.getInstance(context)
                    .addListener(
                            appChangeListener!!
                    )
        }
        // 启动监听
        AppChangeMonitor.getInstance(context).start()
    }

    /**
     * Registered only in phone mode; on ACTION_CLOSE_SYSTEM_DIALOGS it restores the overlay in the
     * same way as the app-change listener.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // 处理系统关闭对话框广播
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == intent.action) {
                AppChangeMonitor.getInstance(context).stop()
                setVisibility(VISIBLE);
                setAlpha(1f);
                WindowHelper.instance
                        .showOverlay()
            }
        }
    }

    fun setData(lockScreen: LockScreen) {
        this.lockScreen = lockScreen
        // Removes any earlier mode layout so repeated calls do not stack layouts.
        binding.container.removeAllViews()
        with(ImageLoader) {
            binding.ivBg.load(lockScreen.lockBackPic)
        }
        // A null or empty appList falls through to the phone lock.
        if (lockScreen.appList?.isNotEmpty() == true) {
            setupAppLock(lockScreen)
        } else {
            setupPhoneLock(lockScreen)
        }
    }

    private fun setupAppLock(screen: LockScreen) {
        val appLockBinding =
                ViewLockScreenByAppBinding.inflate(LayoutInflater.from(context), binding.container, true)

        val imgPath = screen.tinyimg
        with(ImageLoader) {
            appLockBinding.ivImage.load(imgPath)
        }

        // 设置标题
        val friend = FriendManager.getInstance()
                .friendListData
                .value
                ?.find { it.userId == screen.userid }
        // The name preference is friend remark, then friend nickname, then the record's nickName.
        val nickName = friend?.remark ?: friend?.nickname ?: screen.nickName
        appLockBinding.tvSysTitle.text = context.getString(R.string.format_locked_app_by_friend, nickName)
        if (!screen.lockTitle.isNullOrEmpty()) {
            appLockBinding.tvUserTitle.text = screen.lockTitle
        }

        // 设置锁定时间
        val lockDuration = screen.lockDuration
        // 时间锁
        if (lockDuration > 0) {
            // 如果没有解锁时间
            if (screen.lockEndTime == null) {
                // lockDuration is in seconds; 300 gives an end time of now plus 300000 ms. Caching
                // the record keeps the same end time when the view is rebuilt, instead of
                // restarting the countdown.
                screen.lockEndTime = System.currentTimeMillis() + lockDuration * 1000
                // 更新
                CacheUtils.setLockScreen( screen)
            }

            appLockBinding.tvUnlockTime.show()
            appLockBinding.btnUnlockScreen.setGone()

            // 时间到了 去解锁
            if (System.currentTimeMillis() > screen.lockEndTime!!) {
                // 执行解锁
                WindowHelper.instance.resetOnMainThread()
                // An expired lock is reset right away; returning skips the countdown and the
                // button wiring below.
                return
            }

            // 开启计时器
            this.lockTimer = AppLockTimer(
                    screen.lockEndTime!! - System.currentTimeMillis(),
                screen,
                appLockBinding,
                this
            )
            // The timer length is the remaining milliseconds; for example, an end time 60500 ms
            // away ticks about every second for that span.
            this.lockTimer?.start()
        } else {
            // 不属于时间锁
            appLockBinding.tvUnlockTime.setGone()
            appLockBinding.btnUnlockScreen.show()
        }
        // The button is shown only for untimed locks, so this path is reachable only there; it
        // opens a question for the user to answer.
        appLockBinding.btnUnlockScreen.setUnLockCallback {
            showAppQuestion(appLockBinding, screen)
        }
        appLockBinding.ivBack.setDebouncedClick {
            // The back arrow sends the user home rather than dismissing the lock.
            WindowHelper.instance.goHome()
        }
    }

    private fun setupPhoneLock(screen: LockScreen) {
        val intentFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from the system or this app; the
        // matching unregister is in onDetachedFromWindow.
        ContextCompat.registerReceiver(
            context,
            broadcastReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        val phoneLockBinding =
                ViewLockScreenByPhoneBinding.inflate(LayoutInflater.from(context), binding.container, true)

        // 名称
        val friend = FriendManager.getInstance().friendListData.value?.find { it.userId == screen.userid };
        val nickName = friend?.remark ?: friend?.nickname ?: screen.nickName
        phoneLockBinding.tvName.text = nickName;
        // 封禁照片
        with(ImageLoader) {
            phoneLockBinding.ivImage.load(screen.tinyimg)
        }
        // 手表用户主动设置的标题
        if (!screen.lockTitle.isNullOrEmpty()) {
            phoneLockBinding.tvUserTitle.text = screen.lockTitle
        }
        // 导航栏高度超过30dp时
        if (context.navigationBarHeight > 30.dpToPxInt()) {
            // 调整短信和电话按钮的位置 避开导航栏
            phoneLockBinding.btnMessage.setMarginBottom(context.navigationBarHeight)
            phoneLockBinding.btnCall.setMarginBottom(context.navigationBarHeight)
        }
        // 设置锁定时间
        val lockDuration = screen.lockDuration
        // 时间锁
        if (lockDuration > 0) {
            // 如果没有解锁时间
            if (screen.lockEndTime == null) {
                screen.lockEndTime = System.currentTimeMillis() + lockDuration * 1000
                // 更新
                CacheUtils.setLockScreen( screen)
            }
            phoneLockBinding.tvUnlockTime.show()
            phoneLockBinding.btnUnlockScreen.setGone()
            // Minutes come from integer division: 90 seconds shows as 1.
            phoneLockBinding.tvSysTitle.text = context.getString(R.string.format_phone_locked_time, lockDuration / 60)
            // 时间到了 去解锁
            if (System.currentTimeMillis() > screen.lockEndTime!!) {
                // 执行解锁
                WindowHelper.instance.resetOnMainThread()
                return
            }

            // 开启计时器
            this.lockTimer = PhoneLockTimer(
                    screen.lockEndTime!! - System.currentTimeMillis(),
                    screen,
                    phoneLockBinding,
                    this
            )
            this.lockTimer?.start()
        } else {
            // 不属于时间锁
            phoneLockBinding.tvSysTitle.setText(R.string.screen_is_lock)
            phoneLockBinding.tvUnlockTime.setGone()
            phoneLockBinding.btnUnlockScreen.show()
        }
        phoneLockBinding.btnMessage.setDebouncedClick {
            openMessages()
        }
        phoneLockBinding.btnCall.setDebouncedClick {
            dialPhone()
        }
        phoneLockBinding.btnUnlockScreen.setUnLockCallback {
            showPhoneQuestion(phoneLockBinding, screen)
        }
    }

    /**
     * onTick ignores millisUntilFinished and recomputes the time left from lockEndTime, so the
     * label follows the wall clock. onFinish resets the overlay and reports the lock state for the
     * record's user.
     */
    class AppLockTimer(
        millisInFuture: Long,
        private val screen: LockScreen,
        private val binding: ViewLockScreenByAppBinding,
        private val view: LockScreenView
    ) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            val remainingTime = screen.lockEndTime!! - System.currentTimeMillis()
            binding.tvUnlockTime.text = view.context.getString(R.string.format_after_time_unlock, TimeFormatter.formatDuration(remainingTime, false, true))
        }

        override fun onFinish() {
            WindowHelper.instance.resetOnMainThread()
            CmdMsgManager.getInstance().reportLockState(screen.userid, screen)
        }
    }

    /**
     * Same countdown as AppLockTimer, but it writes to the phone-lock layout.
     */
    class PhoneLockTimer(
        millisInFuture: Long,
        private val screen: LockScreen,
        private val binding: ViewLockScreenByPhoneBinding,
        private val view: LockScreenView
    ) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            val remainingTime = screen.lockEndTime!! - System.currentTimeMillis()
            binding.tvUnlockTime.text = view.context.getString(R.string.format_after_time_unlock, TimeFormatter.formatDuration(remainingTime, false, true))
        }

        override fun onFinish() {
            WindowHelper.instance.resetOnMainThread()
            CmdMsgManager.getInstance().reportLockState(screen.userid, screen)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The receiver is registered only by setupPhoneLock; unregistering one that was never
        // registered throws IllegalArgumentException, which is caught here.
        try {
            context.unregisterReceiver(broadcastReceiver)
        } catch (ignored: Exception) {
        }
        this.appChangeListener?.let {
            AppChangeMonitor.getInstance(context).removeListener(it)
        }

        // Cancelling stops a detached view from still resetting the overlay when its countdown
        // ends.
        this.lockTimer?.cancel()
    }

    /**
     * Acts only when some activity can handle ACTION_DIAL. It fades the lock to 0.1 alpha and
     * hides the overlay so the dialer is usable, then re-arms app watching after 1000 ms.
     */
    private fun dialPhone() {
        val dialIntent = Intent(Intent.ACTION_DIAL).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        if (dialIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(dialIntent)
            // 把锁屏隐藏
            setAlpha(0.1f)
            WindowHelper.instance
                .hideOverlay()

            // 监听电话窗口
            this.postDelayed({
                refreshAfterDial()
            }, 1000)
        }
    }

    private fun refreshAfterDial() {
        // 检测窗口
        refreshLockInfo()
    }

    /**
     * Same flow as dialPhone, but it targets the default messaging app through
     * CATEGORY_APP_MESSAGING.
     */
    private fun openMessages() {
        val messageIntent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_APP_MESSAGING)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        if (messageIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(messageIntent)
            // 把锁屏隐藏
            setAlpha(0.1f)
            WindowHelper.instance
                .hideOverlay()

            // 监听短信窗口
            this.postDelayed({
                refreshAfterMessage()
            }, 1000)
        }
    }

    private fun refreshAfterMessage() {
        // 检测窗口
        refreshLockInfo()
    }

    companion object {
        /**
         * Log tag used by the app-change listener.
         */
        private const val TAG = "LockScreenView"
    }
}
