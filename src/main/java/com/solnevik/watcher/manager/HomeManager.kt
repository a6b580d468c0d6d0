/*
 * A singleton coordinator for the home screen. onHomeStart starts the fetches for device mapping,
 * user data, home data, cut config, privacy permissions and friends, each on the manager's
 * coroutine scope. Network calls go through getOrRetry, which drops duplicate in-flight requests
 * per key, retries failures after a delay, and finally passes even a failed response to its
 * callback. Results are published through MutableLiveData fields, some also cached via CacheUtils.
 * Realtime voice playback takes the first stored voice, deletes it, plays it and reacts to
 * playback states with a dialog, an emit or a floating card; cancel clears the singleton so
 * getInstance builds a new manager.
 */
package com.solnevik.watcher.manager

import app.change.EventReporter
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.isAppForeground
import com.mc.fastkit.ext.toast
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.ActivityStack
import androidx.lifecycle.MutableLiveData
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.AutoReport
import com.solnevik.watcher.bean.AutoReportSettings
import com.solnevik.watcher.bean.CutConfig
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.bean.privacy.PrivacySetting
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.pages.home.dialog.ReceivedRtVoiceNotifyDialog
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.pages.voice.RealtimeVoiceActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.helper.ConfigureHelper
import com.solnevik.watcher.utils.FloatWindowHelper
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.view.voice.VoiceNotifyCard
import com.solnevik.watcher.widget.im.HxImHelper
import com.solnevik.watcher.widget.im.ImLoginSession
import com.solnevik.watcher.widget.im.MsgBackupHelper
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.DataProvider
import session.PayResultBus

/**
 * Every coroutine in this class is launched on the scope inherited from CoroutineScopeOwner.
 */
class HomeManager : CoroutineScopeOwner() {

    companion object {
        /**
         * The getter of instance would otherwise compile to getInstance() and clash with the
         * companion function of that name, so it is renamed for the JVM.
         */
        @get:JvmName("instance")
        val instance: HomeManager
            get() = getInstance()

        /**
         * Volatile so a manager published inside the synchronized block is fully visible to
         * threads that read sInstance outside the lock.
         */
        @Volatile
        private var sInstance: HomeManager? = null

        fun getInstance(): HomeManager {
            // Double-checked locking; cancel nulls sInstance, so the next call builds a new
            // manager.
            return sInstance ?: synchronized(this) {
                sInstance ?: HomeManager().also { sInstance = it }
            }
        }
    }

    /**
     * Consecutive failures per retry key; a success resets the key to 0, and a failed series
     * leaves the count where it ended.
     */
    internal val retryCounts: MutableMap<String, Int> = ConcurrentHashMap()
    /**
     * True while a request for the key is in flight; getOrRetry drops a second request for the
     * same key until the first finishes.
     */
    private val fetchingFlags: MutableMap<String, Boolean> = ConcurrentHashMap()

    /**
     * Posted only from a successful home response in updateHomeData.
     */
    internal val homeData = MutableLiveData<HomeData>()
    private val voiceCardVisible = MutableLiveData<Boolean>(false)
    private val autoReportSettings = MutableLiveData<AutoReportSettings>()
    internal val autoReportSettingsMap = MutableLiveData<Map<Long, AutoReportSettings>>()

    private val privacyPermissions = MutableLiveData<Map<String, List<PrivacySetting.UserList>>>()

    // 设备映射
    internal val deviceMapping = mutableMapOf<String, String>()
    private val cutConfigs = MutableLiveData<List<CutConfig>>()
    /**
     * Set true when showVoiceNotifyCard starts and reset only when no queued voice is found;
     * playRealtimeVoice and cancel read it.
     */
    private var realtimeVoicePlaying = false //是否正在播放实时语音
    var launchSource = 0 //启动来源（MainActivity 的 source 参数）
    /**
     * These getters return the same instances, not copies, so anything written through them is
     * shared with this manager.
     */
    val cutConfigLiveData: MutableLiveData<List<CutConfig>> get() = cutConfigs //CUT配置
    val deviceMappingMap: MutableMap<String, String> get() = deviceMapping //设备映射
    val autoReportSettingsMapLiveData: MutableLiveData<Map<Long, AutoReportSettings>> get() = autoReportSettingsMap //自动报备
    val homeDataLiveData: MutableLiveData<HomeData> get() = homeData //首页
    /**
     * Delegates to FriendManager, so observers here see the same LiveData that FriendManager
     * updates.
     */
    val friendList: MutableLiveData<MutableList<com.solnevik.watcher.bean.FriendList.Info>>
        get() = FriendManager.getInstance().friendList() //好友列表（FriendManager 的同一份数据）

    /**
     * Same object as homeDataLiveData.
     */
    fun getData(): MutableLiveData<HomeData> = homeData

    /** Fetches the home data again (after a friend switch). */
    fun refresh() = updateHomeData()
    val voiceCardVisibleLiveData: MutableLiveData<Boolean> get() = voiceCardVisible //实时语音卡片可见性
    val privacyPermissionsLiveData: MutableLiveData<Map<String, List<PrivacySetting.UserList>>> get() = privacyPermissions
    val autoReportSettingsLiveData: MutableLiveData<AutoReportSettings> get() = autoReportSettings //自动报备设置

    /**
     * 首页启动接口
     */
    fun onHomeStart() {
        //清除过期日志
        LogUtils.cleanOverdueLogs()
        //备份消息
        MsgBackupHelper.backupIfNeeded()
        //个推cid
        refreshGetuiCid()

        // Fetches only while the mapping is still empty.
        refreshDeviceMapping() //设备映射
        loadUserData()
        // Home data is requested only when a main user is cached (non-zero id).
        if (CacheUtils.mainUser != 0L) updateHomeData()
        refreshCutConfig()
        scope.launch { ConfigureHelper.init() } //预埋配置
        // With fromLaunch true, no floating card is built and playback is tracked as a cold-start
        // play.
        showVoiceNotifyCard(true)
        // Runs on Default; savePrivacySettings switches back to the main thread before applying
        // the result.
        scope.launch(Dispatchers.Default) {
            refreshPrivacyPermissionsSync()
        }
        UserDataManager.getInstance().refresh()
        //好友刷新
        FriendManager.getInstance().refreshFriendList()
    }

    //是否配置cut
    fun hasEnabledCut(): Boolean =
        cutConfigs.value?.any { (it.type == 3 || it.type == 13) && it.result == "1" } ?: false

    //是否是特殊cut
    fun isSpecialCutEnabled(): Boolean =
        cutConfigs.value?.find { it.type == 10 }?.result == "2"

    //cut设置
    fun isCutSwitchOn(): Boolean =
        cutConfigs.value?.find { it.type == 11 }?.result?.equals("1") ?: true

    /**
     * Without a logged-in account nothing is fetched. Configs are cached per account and posted
     * together, and a response without a list changes neither.
     */
    fun refreshCutConfig() {
        val account = HxImHelper.getInstance().getAccount() ?: return
        scope.launch {
            getOrRetry({
                DataProvider.api.fetchCutConfig()
            }, "cutConfig") { response ->
                response.data?.list?.let { configs ->
                    CacheUtils.setCutConfig(account, configs)
                    cutConfigs.postValue(configs)
                }
            }
        }
    }


    /**
     * Only codes 101 through 105 are uploaded; for example, 100 or 106 is ignored.
     */
    fun dispatchReportCode(reportCode: Int) {
        if (reportCode in 101..105) {
            scope.launch {
                uploadChannel(reportCode)
            }
        }
    }

    fun refreshPrivacyPermissions() {
        scope.launch {
            refreshPrivacyPermissionsSync()
        }
    }

    /**
     * Suspends until the fetch and any retries end. The isSuccess check matters because getOrRetry
     * passes the final failed response to its callback once retries run out.
     */
    suspend fun refreshPrivacyPermissionsSync() {
        val account = HxImHelper.getInstance().getAccount() ?: return
        getOrRetry({
            DataProvider.api.getPrivacyPermissions()
        }, "privacyPermissions") {
            if (it.isSuccess) it.data?.let { data ->
                val list = data.list ?: emptyList()
                savePrivacySettings(list, account)
            }
        }
    }

    /**
     * 获取首页具体数据
     */
    fun updateHomeData() {
        scope.launch {
            getOrRetry({
                DataProvider.api.getHomeData()
            }, "home") {
                // Only a successful response is posted, so a failure after retries keeps the
                // current home data.
                if (it.isSuccess) homeData.postValue(it.data)
            }
        }
    }

    /**
     * 更新隐私设置
     */
    internal suspend fun savePrivacySettings(list: List<PrivacySetting>, account: ImLoginSession.Account) {
        // Main.immediate runs updatePrivacySettings on the main thread without re-dispatching when
        // the caller is already there.
        withContext(Dispatchers.Main.immediate) {
            updatePrivacySettings(account, list)
        }
    }

    /**
     * 播放实时语音
     */
    fun showVoiceNotifyCard(fromLaunch: Boolean? = false) {
        // A card is built only in the background and when fromLaunch is exactly false; a null
        // fromLaunch gives no card, just like true.
        val voiceNotifyCard = if (!isAppForeground() && fromLaunch == false) {
            LogUtils.d("实时语音：展示卡片")
            VoiceNotifyCard(getApp())
        } else null

        // The card is boxed in a Ref so the later playback coroutines all share the same nullable
        // card reference.
        val notifyCard = Ref.ObjectRef<VoiceNotifyCard>().apply { element = voiceNotifyCard }

        // A tap removes the floating card and opens the realtime voice screen from the bottom
        // activity of the stack.
        voiceNotifyCard?.setOnClickListener {
            FloatWindowHelper.removeView(voiceNotifyCard)

            RealtimeVoiceActivity.start(ActivityStack.instance.getBottomActivity())
        }

        // 设置播放标志为true，防止重复触发
        realtimeVoicePlaying = true
        scope.launch {

            // A null result means no voice is queued, which ends the playing state below.
            val voice = DataProvider.database.realtimeVoiceDao().getFirstVoice()
            if (voice != null) {
                // The delete runs in its own coroutine, so playback does not wait for it.
                scope.launch {
                    DataProvider.database.realtimeVoiceDao().delete(voice)
                }
                // Held weakly so this long-lived callback does not keep the dialog, and through it
                // the activity, alive.
                var dialog: WeakReference<ReceivedRtVoiceNotifyDialog>? = null
                LogUtils.d("[实时语音]:播放-${voice}")

                RealtimeVoiceManager.getInstance().playVoice(voice.voiceUrl) {
                    LogUtils.d("[实时语音]:播放状态-${it}")
                    when (it) {
                        is RealtimeVoiceManager.PlaybackState.PlaybackPlaying -> {
                            //播放开始
                            if (fromLaunch == true) {
                                // The tracked value depends on the start path: cold start first,
                                // otherwise foreground versus background at the moment playback
                                // begins.
                                EventReporter.trackKeyValues(
                                    "receive_type",
                                    "name",
                                    "LinkUp冷启动时播放"
                                )
                            } else {
                                if (isAppForeground()) {
                                    EventReporter.trackKeyValues(
                                        "receive_type",
                                        "name",
                                        "LinkUp在前台时播放"
                                    )
                                } else {
                                    EventReporter.trackKeyValues(
                                        "receive_type",
                                        "name",
                                        "LinkUp在后台时播放"
                                    )
                                }
                            }
                            val activity = ActivityStack.instance.getBottomActivity()
                            // When MainActivity is at the bottom and PayResultBus holds that exact
                            // value, the voice is emitted on Default instead of showing a dialog.
                            if (activity is MainActivity && PayResultBus.current
                                    .value == "守护"
                            ) {
                                scope.launch(Dispatchers.Default) {
                                    EmitRealtimeVoice(voice)()
                                }
                            } else if (activity != null) {
                                dialog =
                                    WeakReference(ReceivedRtVoiceNotifyDialog(activity, voice))
                                dialog?.get()?.show()
                            }
                            // In the background, the shared card is also handed to
                            // RealtimeVoiceCardShower on the main thread, together with the
                            // activity when there is one.
                            if (!isAppForeground()) {
                                scope.launch(Dispatchers.Main) {
                                    if (activity != null) RealtimeVoiceCardShower(it, notifyCard, voice, activity)
                                }
                            }

                        }

                        // Error and completion are handled alike: the dialog, if still alive, is
                        // dismissed, and the same card reference goes to the playback-end
                        // coroutine.
                        RealtimeVoiceManager.PlaybackState.PlaybackError,
                        RealtimeVoiceManager.PlaybackState.PlaybackComplete -> {
                            //播放结束
                            dialog?.get()?.dismiss()
                            scope.launch(Dispatchers.Default) {
                                RealtimeVoicePlaybackCoroutine(fromLaunch, notifyCard)
                            }
                        }

                        else -> {
                            LogUtils.d("实时语音：正在下载")
                        }
                    }
                }
            } else {
                // Clearing the flag here lets a later playRealtimeVoice start again.
                realtimeVoicePlaying = false
                LogUtils.d("实时语音：没有数据")
            }
        }
    }

    /**
     * 播放实时语音
     */
    fun playRealtimeVoice() {
        // Prevents a second playback while one is marked as running.
        if (!realtimeVoicePlaying) {
            showVoiceNotifyCard()
        } else {
            LogUtils.d("实时语音：正在播放中")
        }
    }

    /**
     * 本地个推cid与用户信息不一致时上报
     */
    fun refreshGetuiCid() {
        val cid = CacheUtils.geTuiCid
        // Reported only when the locally cached cid is non-empty and differs from the cid stored
        // on the user.
        if (cid != CacheUtils.user.getuiCid && cid != null && cid.isNotEmpty()) {
            scope.launch {
                PushGeTuiCidCoroutine(cid)
            }
        }
    }

    /**
     * 更新自动报备设置
     */
    fun updateAutoReportSettings(settings: AutoReportSettings?) {
        LogUtils.d("更新自动报备设置")
        // Both the LiveData and the cache take the value as given, including null.
        autoReportSettings.postValue(settings)
        CacheUtils.selfAutoReport = settings
    }

    fun loadUserData() {
        scope.launch {
            CheckPopCoroutine()()
        }
    }

    /**
     * 刷新自动报备设置
     */
    fun refreshAutoReportSettings(getAutoReport: ((ApiResponse<AutoReport>) -> Unit)? = null) {
        val account = HxImHelper.getInstance().getAccount() ?: return
        scope.launch {
            getOrRetry({
                DataProvider.api.getAutoReport()
            }, "autoReport") {
                AutoReportApplier(it, account, getAutoReport)
            }
        }
    }

    /**
     * 刷新设备映射
     */
    fun refreshDeviceMapping() {
        // Once filled, the mapping is not fetched again by this method.
        if (deviceMapping.isNotEmpty()) return

        scope.launch {
            getOrRetry({
                DataProvider.api.getDeviceMapping()
            }, "deviceMapping") {
                DeviceMappingApplier(it)
            }
        }
    }

    /**
     * Runs call on Default and sends a success to the callback. On failure it waits RetryDelay,
     * increments the key's count and calls itself while the count is at most 3. A run of failures
     * makes four calls: counts 1, 2 and 3 retry, and count 4 calls success with the failed
     * response and shows its error toast. Because only a success resets the count, a key already
     * above 3 gets no further retries.
     */
    private suspend fun <T> getOrRetry(
        call: suspend CoroutineScope.() -> ApiResponse<T>,
        retryKey: String,
        success: suspend (ApiResponse<T>) -> Unit
    ) {

        // put returns the previous flag, so true here means another request for this key is still
        // running.
        if (fetchingFlags.put(retryKey, true) == true) {
            //请求中 不重复请求
            return
        }

        // 请求失败时不弹出提示
        val showToast = false
        val response = try {
            withContext(Dispatchers.Default) {
                call()
            }.also {
                // showToast is fixed false, so neither branch toasts during attempts; only the
                // final failure toasts.
                if (!it.isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled() && showToast)
                    it.showErrorToast()
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so it ends the coroutine instead of becoming a failed
            // response that would be retried.
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!HttpExceptionHandler.handleThrowable(e) && showToast) {
                toast(getApp().getString(R.string.tips_net_err))
            }
            // Converts the exception into a failed response so it follows the same retry path as a
            // server failure.
            ApiException.fromThrowable(e).toResponse<T>()
        }

        // Cleared before the callback and before any retry, otherwise the recursive call would be
        // dropped as a duplicate.
        fetchingFlags[retryKey] = false

        if (response.isSuccess) {
            retryCounts[retryKey] = 0
            success(response)
            LogUtils.d("refresh success:${retryKey}")
        } else {
            withContext(Dispatchers.Default) {
                RetryDelay()
            }
            retryCounts[retryKey] = retryCounts.getOrDefault(retryKey, 0) + 1
            if (retryCounts.getOrDefault(retryKey, 0) <= 3) {
                LogUtils.d("retry $retryKey:${retryCounts.getOrDefault(retryKey, 0)}")
                getOrRetry(call, retryKey, success)
            } else {
                success(response)
                response.showErrorToast()
            }
        }
    }

    override fun cancel() {
        // Cleared first, so a getInstance call made after this point builds a new manager. The
        // player is released only while playback is marked as running.
        sInstance = null
        if (realtimeVoicePlaying) {
            RealtimeVoiceManager.getInstance().releasePlayer()
        }
        super.cancel()
    }
}
