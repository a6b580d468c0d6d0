package com.solnevik.watcher.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.change.EventReporter
import com.google.gson.Gson
import com.mc.fastkit.log.LogUtils
import com.qq.gdt.action.GDTAction
import com.solnevik.watcher.App
import com.solnevik.watcher.bean.ActivationResult
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.im.HxImHelper
import com.solnevik.watcher.widget.im.PushHelper
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.solnevik.yftracker.YfSDKConfig
import com.solnevik.yftracker.YfTrackerSDKImpl
import com.solnevik.yftracker.entity.ASDKState
import com.solnevik.yftracker.entity.AttributeResult
import com.solnevik.yftracker.entity.StatusEntity
import com.solnevik.yftracker.interf.ITrackerListener
import config.ApiConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Starts the third-party SDKs. Nothing that collects personal data starts before the privacy
 * policy is agreed; App calls initAll on every start and the consent page calls it again right
 * after consent.
 */
class SdkInitManager private constructor() {

    companion object {
        const val WX_APP_ID = "YOUR_WECHAT_APP_ID"
        const val QQ_APP_ID = "YOUR_QQ_APP_ID"
        const val YF_APP_ID = "YOUR_YF_APP_ID"

        @get:JvmName("instance")
        val instance: SdkInitManager by lazy { SdkInitManager() }

        fun getInstance(): SdkInitManager = instance
    }

    private var sdkInitialized = false
    private var analyticsInitialized = false

    /**
     * The media channel the user came from: the channel the tracker's activation attributes the install
     * to (0: none known, so the user is to be asked), -1 chosen (or never asked), -2 still to be chosen.
     */
    val adChannelFlow = MutableStateFlow(CacheUtils.adChannel)

    /**
     * Result of the install-conversion step, as the tracker reports it: 0 means this install could
     * not be attributed to a channel, so the user is asked where they came from.
     */
    val initStatus = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** The tracker's reports: its activation answer (the server's `rsp` JSON) gives the install's channel. */
    private val trackerListener = object : ITrackerListener {
        override fun onASDKCallBack(state: ASDKState) = Unit

        override fun onActiveCallBack(state: AttributeResult) {
            val channel = runCatching { Gson().fromJson(state.data, ActivationResult::class.java)?.adChannel }.getOrNull() ?: return
            CacheUtils.adChannel = channel
            adChannelFlow.value = channel
            initStatus.tryEmit(channel)
        }

        override fun onTrackCallBack(entity: StatusEntity, extra: Any?) {
            LogUtils.d("[SDK]:$entity")
        }
    }

    val wxApi: IWXAPI by lazy { WXAPIFactory.createWXAPI(App.app, WX_APP_ID, true) }

    val tencent: Tencent by lazy {
        Tencent.createInstance(QQ_APP_ID, App.app, "${App.app.packageName}.fileprovider")
    }

    /**
     * Registers WeChat, the chat SDK, the vendor push channels and the tracker (its activation
     * report goes to the app's server) once consent is given.
     */
    @Synchronized
    fun initAll(app: Application) {
        if (sdkInitialized || !CacheUtils.isAgreePrivacyPolicy) return
        sdkInitialized = true
        wxApi.registerApp(WX_APP_ID)
        HxImHelper.instance.init(app)
        PushHelper().initThirdPartyPush(app)
        val trackerConfig = YfSDKConfig.instance(CacheUtils.adChannel.toString())
            .setAppId(YF_APP_ID).setHostUrl(ApiConfig.baseUrl.trimEnd('/'))
        YfTrackerSDKImpl.init(app, trackerConfig, trackerListener)
        YfTrackerSDKImpl.activeApp(app)
        LogUtils.d("[SDK]:初始化完成")
    }

    /**
     * Per-start work that needs no consent-gated SDK: the cached channel is published, and the
     * signed-in user is attached to analytics once consent exists.
     */
    fun initAtStartup(app: Application) {
        adChannelFlow.value = CacheUtils.adChannel
        if (CacheUtils.isAgreePrivacyPolicy) {
            initAnalytics()
        }
    }

    /**
     * Reports the app's activation once per install, right after consent. initStatus reports the
     * tracker's attribution when its answer arrives.
     */
    fun trackAppConvertInit(activity: Activity) {
        if (!CacheUtils.isAgreePrivacyPolicy || CacheUtils.isFlagSet(KEY_ACTIVATE_REPORTED)) return
        CacheUtils.markFlagSet(KEY_ACTIVATE_REPORTED)
        GDTAction.logAction("ACTIVATE_APP")
        EventReporter.trackKeyValues("app_activate", "channel", CacheUtils.adChannel)
    }

    /**
     * Starts analytics once consent is stored, then runs onReady on the main thread.
     */
    fun initAnalyticsWhenAgreed(context: Context, onReady: () -> Unit) {
        if (CacheUtils.isAgreePrivacyPolicy) {
            initAnalytics()
        }
        Handler(Looper.getMainLooper()).post(onReady)
    }

    @Synchronized
    private fun initAnalytics() {
        if (analyticsInitialized) return
        analyticsInitialized = true
        val userId = CacheUtils.userId
        if (userId > 0) {
            EventReporter.login(userId.toString())
        }
    }
}

private const val KEY_ACTIVATE_REPORTED = "sdk_activate_reported"
