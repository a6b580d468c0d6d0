/*
 * Singleton tracker that accepts events only after a one-time setup in the main process, and
 * forwards each event kind to a shared DataHandle as a DataDescription tagged with a data type
 * string. Setup picks an app id from the config or the manifest metadata, stores it in
 * preferences, starts ASDKManager, sends an install event once per install and registers lifecycle
 * callbacks. Timed events live in mTrackTimer, which is also the lock for setup and for the
 * foreground and background bookkeeping. appEnterBackground and appBecomeActive move each timer's
 * start time so getEventDuration can later split foreground and background time. Failures go to
 * the registered ITrackerListener instead of being thrown, and closeReport clears the initialized
 * flag, so init can run again.
 */
package com.solnevik.yftracker

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ProcessUtils
import com.solnevik.yftracker.asdk.ASDKConfig
import com.solnevik.yftracker.asdk.ASDKManager
import com.solnevik.yftracker.entity.AttributeResult
import com.solnevik.yftracker.entity.EventTimer
import com.solnevik.yftracker.entity.StatusEntity
import com.solnevik.yftracker.helpers.AttributeHelper
import com.solnevik.yftracker.helpers.CommonPropertyHelper
import com.solnevik.yftracker.helpers.DataDescription
import com.solnevik.yftracker.helpers.DataHandle
import com.solnevik.yftracker.interf.DynamicSuperPropertiesTracker
import com.solnevik.yftracker.interf.ITrackerApi
import com.solnevik.yftracker.interf.ITrackerListener
import com.solnevik.yftracker.util.PfKeys
import com.solnevik.yftracker.util.PreferenceUtil
import com.solnevik.yftracker.util.PropertyUtils
import com.solnevik.yftracker.util.YfLogUtil
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

object YfTrackerSDKImpl : ITrackerApi {

    val TAG = "YfTrackerSDK"

    /**
     * One timer per event name; a later timeEvent with the same name replaces the earlier timer.
     * The map is also the monitor that serializes init, timeEvent, getEventDuration and the
     * foreground and background updates.
     */
    val mTrackTimer: MutableMap<String, EventTimer> = mutableMapOf()

    var mtoken: String? = null

    // SDK 是否已初始化
    var mIsInitialized = AtomicBoolean(false)

    //是否关闭日志上报
    var closeReport = false

    /**
     * Stays null until init succeeds; every event path checks it and reports
     * INIT_HANDLE_DATA_FAILED while it is null.
     */
    @SuppressLint("StaticFieldLeak")
    var mDataHandle: DataHandle? = null

    /**
     * Set during init, so callbacks raised before init, such as in activeApp, are dropped while
     * this is null.
     */
    var mITrackerListener: ITrackerListener? = null

    private var mDynamicSuperPropertiesTracker: DynamicSuperPropertiesTracker? = null

    // 是否立刻提交数据
    var enableFlushRightNow = false

    /**
     * activeApp requires this value, so activation only works after init has stored the config.
     */
    var mYfSDKConfig: YfSDKConfig? = null

    /**
     * Lazy, so the first init creates one callback instance and any later init registers that same
     * instance.
     */
    val mAppLifecycleCallback: YfLifecycleCallback by lazy {
        YfLifecycleCallback()
    }

    /**
     * 是否激活应用程序
     */
    fun activeApp(context: Context, getActiveEnable: Boolean = true) {
        YfLogUtil.w(TAG, "后台激活开关：getActiveEnable =$getActiveEnable")

        // Copied into a local so the null check smart-casts; the shared var could change between
        // the check and its use.
        val yfSDKConfig = mYfSDKConfig
        if (yfSDKConfig == null) {
            mITrackerListener?.onTrackCallBack(
                StatusEntity(
                    YfStatusCode.INIT_ERROR,
                    "YfSDKConfig 初始化配置为空"
                )
            )
            return
        }

        // With the switch on, activation still runs only when the config enables attribution;
        // otherwise the method returns silently.
        if (getActiveEnable) {
            if (!yfSDKConfig.enableAttribute) {
                return
            }
            val config = yfSDKConfig
            AttributeHelper.activeApp(context, config, mITrackerListener)
        } else
            YfLogUtil.w(TAG, "activeApp, severEnable = false，不调用激活")
    }


    /**
     * 注册
     */
    override fun init(
        context: Context,
        yfConfig: YfSDKConfig,
        mITrackerListener: ITrackerListener?
    ) {
        // Checked before taking the lock, so secondary processes get INIT_ERROR and never touch
        // shared state.
        if (ProcessUtils.isMainProcess().not()) {
            mITrackerListener?.onTrackCallBack(
                StatusEntity(
                    YfStatusCode.INIT_ERROR,
                    "请在主进程中初始化，若主进程正常初始化，请忽略此错误"
                )
            )
            return
        }
        // The lock makes the initialized check and the final set one step, so two concurrent init
        // calls cannot both run setup.
        synchronized(mTrackTimer) {
            try {
                //如果已经初始化，不允许重新初始化
                if (mIsInitialized.get()) {
                    mITrackerListener?.onTrackCallBack(
                        StatusEntity(
                            YfStatusCode.INIT_ERROR,
                            "SDK 已经初始化，请勿重复调用！"
                        )
                    )
                    return
                }

                //初始化失败
                val manifestAppId = getAppId(context)
                val configAppId = yfConfig.appId
                // Fails only when both sources are missing: the manifest lookup gives "none" when
                // the key is absent or "" on an exception, and the config id is null or empty. For
                // example, manifest "none" with config "abc" passes.
                if ((manifestAppId.isEmpty() || manifestAppId == "none") && (configAppId == null || configAppId.isEmpty())) {
                    mITrackerListener?.onTrackCallBack(YfStatusCode.INIT_ERROR_NO_APP_ID)
                    return
                }

                // A non-empty config id wins; otherwise the manifest value is used. Config "" with
                // manifest "xyz" gives "xyz".
                val effectiveAppId = getAppId(configAppId, manifestAppId)

                // Reset so that an init after closeReport resumes reporting.
                closeReport = false
                //内容初始化
                PreferenceUtil.init(context)

                // The parameter shadows the field, so the field must be written through this.
                this.mITrackerListener = mITrackerListener
                mYfSDKConfig = yfConfig
                CommonPropertyHelper.setChannel(yfConfig.channel ?: "")

                //初始化阿里上报SDK
                val trackConfig = ASDKConfig()
                ASDKManager.INSTANCE.initAliSDK(context, trackConfig, mITrackerListener)
                //保存appKey信息
                PreferenceUtil.put("#app_key", effectiveAppId)

                //获取当前的app的版本信息
                CommonPropertyHelper.getSystemInfo(context)
                // The DataHandle must exist before trackInstallApp, because autoTrack drops the
                // event when it is null.
                mDataHandle = DataHandle.getInstance(context)
                //初始化调用成功
                trackInstallApp()
                (context.applicationContext as Application).registerActivityLifecycleCallbacks(mAppLifecycleCallback)
                // Set last, so an exception earlier in setup leaves the flag false and a later
                // init can retry.
                mIsInitialized.set(true)
            } catch (e: Throwable) {
                // Any Throwable during setup is reported as SDK_CODE_ERROR rather than thrown to
                // the host app.
                mITrackerListener?.onTrackCallBack(
                    StatusEntity(
                        YfStatusCode.SDK_CODE_ERROR,
                        "sdk init 方法代码调用异常：${e.message}"
                    )
                )
            }
        }
    }

    /**
     * App启动时记录一下
     */
    fun appBecomeActive() {
        // Adds the time since each timer's startTime to its background duration and restarts the
        // timer. Example: startTime 10000 (set at backgrounding), backgroundDuration 0, now 25000
        // gives backgroundDuration 15000 and startTime 25000.
        synchronized(mTrackTimer) {
            try {
                val iterator = mTrackTimer.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val value: EventTimer = entry.value
                    val duration =
                        value.backgroundDuration + SystemClock.elapsedRealtime() - value.startTime
                    value.startTime = SystemClock.elapsedRealtime()
                    value.backgroundDuration = duration
                }
            } catch (e: Exception) {
                YfLogUtil.i(TAG, "appBecomeActive error:" + e.message)
            }
        }
    }

    fun getDynamicSuperPropertiesTracker(): DynamicSuperPropertiesTracker? {
        return mDynamicSuperPropertiesTracker
    }

    /**
     * 设置动态公共属性
     *
     * @param dynamicSuperPropertiesTracker 动态公共属性回调接口
     */
    override fun setDynamicSuperPropertiesTracker(dynamicSuperPropertiesTracker: DynamicSuperPropertiesTracker) {
        this.mDynamicSuperPropertiesTracker = dynamicSuperPropertiesTracker
    }

    override fun closeReport() {
        YfLogUtil.w(TAG, "关闭日志上报-closeReport")
        closeReport = true
        mIsInitialized.set(false)
    }

    /**
     * App退到后台的保存一下
     */
    fun appEnterBackground() {
        // Adds the foreground time since startTime to each timer's accumulated duration and
        // restarts it. Example: startTime 5000, accumulated 0, now 12000 gives accumulated 7000
        // and startTime 12000.
        synchronized(mTrackTimer) {
            try {
                val iterator = mTrackTimer.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (entry != null) {
                        //排除结束事件
                        if (AutoTrackEvent.YF_APP_END.eventName.equals(entry.key)) {
                            continue
                        }

                        val value: EventTimer = entry.value
                        value.eventAccumulatedDuration =
                            value.eventAccumulatedDuration + SystemClock.elapsedRealtime() - value.startTime
                        value.startTime = SystemClock.elapsedRealtime()
                    }
                }
            } catch (e: Exception) {
                YfLogUtil.i(TAG, "appEnterBackground error:" + e.message)
            }
        }
    }

    /**
     * 激活相关
     */
    override fun getActiveAppResult(): AttributeResult? {
        // Returns null when nothing is stored or the stored JSON cannot be parsed; a parse failure
        // is also reported to the listener.
        val activeInfo = PreferenceUtil.getString(PfKeys.ACTIVE_INFO)
        var result: AttributeResult? = null
        try {
            if (activeInfo.isNotEmpty()) {
                result = GsonUtils.fromJson(activeInfo, AttributeResult::class.java)
            }
        } catch (e: Throwable) {
            mITrackerListener?.onTrackCallBack(
                StatusEntity(
                    YfStatusCode.SDK_CODE_ERROR,
                    "getActiveAppResult 方法异常"
                )
            )
        }
        return result
    }

    /**
     * 内部使用方法
     */
    fun timeEvent(eventName: String) {
        // The start time is taken on the caller's thread before moving to IO, so dispatch delay
        // does not shorten the measured time.
        val startTime: Long = SystemClock.elapsedRealtime()
        launchIoScope {
            try {
                // An invalid name is only logged here; the timer is still stored.
                if (PropertyUtils.isInvalidName(eventName)) {
                    YfLogUtil.v(
                        TAG,
                        "YfTrackerSDK, timeEvent event name[$eventName]"
                    )
                }

                val timeEvent: EventTimer = EventTimer(TimeUnit.SECONDS, startTime)
                // put replaces any running timer of the same name, which restarts it.
                synchronized(mTrackTimer) { mTrackTimer.put(eventName, timeEvent) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 取出并移除事件的计时器，获取事件的duration
     *
     * @param eventName   事件名称
     * @param systemUpdateTime     当前时间戳
     * @return duration 事件的时长
     */
    fun getEventDuration(
        eventName: String,
        systemUpdateTime: Long
    ): Pair<Double, Double> {
        // Pair 中存放的事件时长：前面表示事件时长，后面表示后台时长
        var duration: Double = 0.0
        var eventAccumulatedDurationSe: Double = 0.0

        // The timer is removed under the lock, so each timer yields one result; an unknown name
        // returns (0.0, 0.0).
        val timer: EventTimer
        synchronized(mTrackTimer) {
            timer = mTrackTimer[eventName] ?: return Pair(
                duration,
                eventAccumulatedDurationSe
            )

            mTrackTimer.remove(eventName)
        }

        // The first value comes from the timer's duration at systemUpdateTime, the second from the
        // background time gathered by appBecomeActive.
        return Pair(
            timer.duration(systemUpdateTime).toDouble(),
            timer.backgroundDuration.toDouble()
        )
    }

    /**
     * Ad, order, UI and login events all go through handlePreEvent with a fixed event name and
     * data type dt_pre_track.
     */
    override fun adEvent(params: Map<String, Any>) {
        handlePreEvent("#ad_event", params)
    }

    override fun orderEvent(params: Map<String, Any>) {
        handlePreEvent("#order_event", params)
    }

    override fun uiLaunch(params: Map<String, Any>) {
        handlePreEvent("#ui_launch", params)
    }

    override fun uiClick(params: Map<String, Any>) {
        handlePreEvent("#ui_click", params)
    }


    /*用户事件*/
    override fun userLogin(params: Map<String, Any>) {
        handlePreEvent("#user_login", params)
    }

    /**
     * User property operations go through handleUserEvent; the DataType value becomes the record's
     * data type.
     */
    override fun userSet(params: Map<String, Any>) {
        handleUserEvent(DataType.USER_SET.type, params)
    }

    override fun userSetOnce(params: Map<String, Any>) {
        handleUserEvent(DataType.USER_SET_ONCE.type, params)
    }

    override fun userAdd(params: Map<String, Any>) {
        handleUserEvent(DataType.USER_ADD.type, params)
    }

    /**
     * 语法糖， 内部使用
     */
    fun autoTrack(eventName: String, params: Map<String, Any>) {
        //数据处理
        if (mDataHandle != null) {
            // Used for SDK-generated events such as the install event, tagged dt_auto_track.
            mDataHandle?.addLog(
                DataDescription(
                    dataType = "dt_auto_track",
                    event = eventName,
                    properties = params
                )
            )
        } else {
            mITrackerListener?.onTrackCallBack(YfStatusCode.INIT_HANDLE_DATA_FAILED)
        }

    }


    override fun trackEvent(eventName: String, properties: Map<String, Any>?): DataDescription {
        // Properties are copied into a new map, so later changes to the caller's map do not alter
        // the queued record.
        val params: MutableMap<String, Any> = mutableMapOf()
        if (properties != null && properties.isNotEmpty()) {
            params.putAll(properties)
        }

        val track = DataDescription(
            dataType = "dt_track",
            event = eventName,
            properties = params
        )

        try {
            if (mDataHandle != null) {
                // Any Throwable from addLog is caught and discarded; the description is returned
                // whether or not it was queued.
                mDataHandle?.addLog(track)
            } else {
                // Adds the process check to the report, because init refuses to run outside the
                // main process.
                mITrackerListener?.onTrackCallBack(
                    YfStatusCode.INIT_HANDLE_DATA_FAILED,
                    "isMainProcess = ${ProcessUtils.isMainProcess()}"
                )
            }
        } catch (e: Throwable) {

        }
        return track

    }

    /**
     * Delegates with null, which yields an empty property map.
     */
    override fun trackEvent(eventName: String): DataDescription =
        trackEvent(eventName, null)


    override fun isInitialized(): Boolean {
        return mIsInitialized.get()
    }


    override fun getSDKVersion(): String {
        return "1.0.5"
    }


    /**
     * Returns "" before init and after closeReport, since both leave the flag false.
     */
    override fun getDeviceId(): String? {
        return if (mIsInitialized.get().not())
            ""
        else
            CommonPropertyHelper.deviceId
    }


    override fun getDistinctId(): String {
        return if (mIsInitialized.get().not())
            ""
        else
            IdsManager.mDistinctId
    }


    /**
     * 登录
     */
    override fun login(accountId: String) {
        // getPresetProperties reads this key; logout stores "", which that method treats as no
        // account.
        PreferenceUtil.put("#account_id", accountId)
    }


    /**
     * 退出登录
     */
    override fun logout() {
        PreferenceUtil.put("#account_id", "")
    }


    /**
     * null passes the check and is forwarded as is; invalid properties are reported and not
     * stored.
     */
    override fun setSuperProperties(customProperties: Map<String, Any>?) {
        //参数检测
        if (!checkProperty(customProperties)) return
        CommonPropertyHelper.setCustomProperties(customProperties)
    }

    /**
     * 获取预置属性
     */
    override fun getPresetProperties(): Map<String, Any> {
        // Base properties are extended with the account id and distinct id, each added only when
        // non-empty.
        val currentProperties: MutableMap<String, Any> =
            CommonPropertyHelper.currentBaseProperties()

        //账号
        val accountId = PreferenceUtil.getString("#account_id")
        if (accountId.isNotEmpty())
            currentProperties["#account_id"] = accountId
        //应用内设备id
        val deviceId: String = IdsManager.mDistinctId
        if (deviceId.isNotEmpty())
            currentProperties["#solnevik_did"] = deviceId

        return currentProperties
    }

    /**
     * Only stored and read here; whatever acts on it reads it through getFlushRightNow.
     */
    override fun getFlushRightNow(): Boolean {
        return this.enableFlushRightNow
    }

    override fun setFlushRightNow(flush: Boolean) {
        this.enableFlushRightNow = flush
    }

    /**
     * 检测事件名称
     */
    fun checkEventName(eventName: String?): Boolean {
        //检测事件名称
        if (PropertyUtils.isInvalidName(eventName)) {
            // The name rules live in PropertyUtils.isInvalidName; an invalid name is logged,
            // reported as RECORD_ERROR and rejected.
            YfLogUtil.w(
                TAG,
                "$eventName isInvalidName, 事件名称, 以字母开头，只能包含：数字，小写字母和下划线“_”，长度最大为50个字符，建议一个功能模块一个事件，行为通过属性拆分"
            )
            mITrackerListener?.onTrackCallBack(YfStatusCode.RECORD_ERROR)
            return false
        }
        return true
    }


    /**
     * 检测属性
     */
    fun checkProperty(properties: Map<String, Any>?): Boolean {
        if (properties == null) {
            return true
        }

        // Converted to a JSONObject for validation; a failed check is reported as PROPERTY_ERROR.
        if (!PropertyUtils.checkProperty(JSONObject(properties))) {
            mITrackerListener?.onTrackCallBack(YfStatusCode.PROPERTY_ERROR)
            return false
        }
        return true
    }


    /**
     * Reads the YF_APP_ID metadata value, defaulting to "none". Any exception, such as a missing
     * package or null metaData when the manifest has no meta-data, returns "".
     */
    private fun getAppId(context: Context): String {
        val packageManager = context.packageManager
        try {
            val applicationInfo =
                packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
            return applicationInfo.metaData.getString("YF_APP_ID", "none")
        } catch (e: Exception) {
        }
        return ""
    }


    /**
     * Prefers the first id when non-empty, else falls back to the second, which can itself be null
     * or "none".
     */
    private fun getAppId(appId: String?, oldAppId: String?): String? {
        return if (appId.isNullOrEmpty()) {
            oldAppId
        } else {
            appId
        }
    }


    /**
     * 处理预埋事件通用入口
     */
    private fun handlePreEvent(event: String, params: Map<String, Any>) {
        // With no DataHandle the event is dropped and INIT_HANDLE_DATA_FAILED is reported.
        if (mDataHandle != null) {
            mDataHandle?.addLog(
                DataDescription(
                    dataType = "dt_pre_track",
                    event = event,
                    properties = params
                )
            )
        } else {
            mITrackerListener?.onTrackCallBack(YfStatusCode.INIT_HANDLE_DATA_FAILED)
        }
    }

    private fun handleUserEvent(
        dataType: String,
        params: Map<String, @JvmSuppressWildcards Any>?
    ) {
        if (mDataHandle != null) {
            val description =
                DataDescription(
                    dataType = "dt_user_event",
                    event = "",
                    properties = params
                )
            // The constructor's dt_user_event is overwritten, so the record carries the specific
            // operation type passed in.
            description.dataType = dataType
            mDataHandle?.addLog(description)

        } else {
            mITrackerListener?.onTrackCallBack(YfStatusCode.INIT_HANDLE_DATA_FAILED)
        }
    }

    /**
     * 在子线程中执行任务，结束后取消该协程作用域
     */
    private fun launchIoScope(block: suspend CoroutineScope.() -> Unit) {
        // Each call makes its own IO scope; exceptions from the block are logged, and cancelling
        // afterwards also cancels any child coroutines the block started.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                block()
            } catch (e: Exception) {
                YfLogUtil.w(TAG, "call", e)
                e.printStackTrace()
            }
            this.cancel()
        }
    }

    /**
     * 上报App激活事件
     */
    private fun trackInstallApp() {
        val ldPreference: PreferenceUtil = PreferenceUtil
        val event = AutoTrackEvent.YF_APP_INSTALL
        // -1 means no install time is stored. On first launch the current time is saved and the
        // event is sent; later launches read a positive value and skip it. The time is saved
        // before sending, so a failed send is not retried.
        val installFirst = ldPreference.getLong(event.eventName, -1L)

        //一次安装只发送一次激活事件
        if (installFirst <= 0L) {
            ldPreference.put(event.eventName, System.currentTimeMillis())
            val params: MutableMap<String, Any> = mutableMapOf()
            autoTrack(AutoTrackEvent.YF_APP_INSTALL.eventName, params)
        }
    }

}
