/*
 * Registers the device with whichever vendor push service the phone supports. The Oppo, Huawei and
 * vivo tokens it obtains are forwarded to the IM server through bindDeviceToken.
 * initThirdPartyPush runs the Oppo, Honor, Huawei, Xiaomi and vivo set-ups in turn, and each one
 * tests its own vendor or support first. Huawei's token is fetched on a separate thread and vivo's
 * registration ID arrives through callbacks, so those binds happen after the init calls return.
 * Huawei and vivo tokens are also handed to the igexin PushManager with a vendor prefix.
 */
package com.solnevik.watcher.widget.im

import android.content.Context
import android.text.TextUtils
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.hihonor.push.sdk.HonorPushClient
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.push.EMPushHelper
import com.hyphenate.util.EMLog
import com.huawei.agconnect.AGConnectOptionsBuilder
import com.igexin.sdk.PushManager
import com.mc.fastkit.log.LogUtils
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.listener.IPushQueryActionListener
import com.xiaomi.mipush.sdk.MiPushClient
import com.solnevik.watcher.utils.RomUtils
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session.AppScope

class PushHelper {

    /**
     * Credentials passed to the vendor SDKs. HuaweiAppId, OppoAppKey and VivoAppId#VivoAppKey also
     * serve as the notifier names when a token is bound to the IM server.
     */
    companion object{
        const val HuaweiAppId = "YOUR_HUAWEI_APP_ID"
        const val XiaomiAppId = "YOUR_XIAOMI_APP_ID"
        const val XiaomiAppKey = "YOUR_XIAOMI_APP_KEY"
        const val VivoAppId = "YOUR_VIVO_APP_ID"
        const val VivoAppKey = "YOUR_VIVO_APP_KEY"
        const val OppoAppKey = "YOUR_OPPO_APP_KEY"
        const val OppoAppSecret = "YOUR_OPPO_APP_SECRET"
    }
    fun initHuaweiPush(context: Context) {
        // When the IM client reports FCM as available, Huawei set-up is skipped entirely and no
        // Huawei token is bound.
        if (EMClient.getInstance().isFCMAvailable()) {
            // 若有fcm通道, 无需调用
            return;
        }
        try {
            // Reads android.os.SystemProperties.get through reflection. A non-empty EMUI version
            // property is taken to mean HMS push can be used. A reflection failure or a null
            // result lands in the catch and is only logged.
            val systemProperties = Class.forName("android.os.SystemProperties");
            val get = systemProperties.getDeclaredMethod("get", String::class.java);
            val emui = get.invoke(systemProperties, "ro.build.version.emui") as String;
            if(!TextUtils.isEmpty(emui)){
                EMLog.d("HWHMSPush", "huawei hms push is available!");
                // The token is fetched on a new thread, so initHuaweiPush returns before any token
                // is bound.
                HuaweiTokenThread(context, this).start();
            }else{
                EMLog.d("HWHMSPush", "huawei hms push is unavailable!");
            }
        } catch (e: Exception) {
            EMLog.d("HWHMSPush", "no huawei hms push sdk or mobile is not a huawei phone");
        }
    }

    fun initHonorPush(context: Context) {
        // Honor push is only initialised here; no token is bound in this method.
        if (HonorPushClient.getInstance().checkSupportHonorPush(context)) {
            HonorPushClient.getInstance().init(context, false)
        }
    }

    /**
     * Fetches the HMS push token off the caller's thread. A non-empty token is sent both to the IM
     * server and, with an HW_ prefix, to the igexin PushManager.
     */
    class HuaweiTokenThread(
        private val context: Context,
        private val pushHelper: PushHelper
    ) : Thread() {
        override fun run() {
            try {
                // The app id for the token request comes from the AppGallery Connect
                // configuration. HuaweiAppId is used only as the notifier name when binding.
                val appId = AGConnectOptionsBuilder().build(context).getString("client/app_id") // 从AppGallery Connect上获取相关信息
                EMLog.e("AGConnectOptionsBuilder", "appId:$appId")
                val token = HmsInstanceId.getInstance(context).getToken(appId, "HCM") // 获取Push Token
                EMLog.d("HWHMSPush", "get huawei hms push token:$token")

                // 调用绑定token接口
                if (token != null && token != "") {
                    EMLog.d("HWHMSPush", "register huawei hms push token success token:$token")

                    // 将注册返回的token绑定到IM服务器
                    pushHelper.bindDeviceToken(HuaweiAppId, token)

                    // 将注册返回的token传递给个推云端
                    PushManager.getInstance().setDeviceToken(context, "HW_$token");
                } else {
                    EMLog.e("HWHMSPush", "register huawei hms push token fail!")
                }

            } catch (e: ApiException) {
                EMLog.e("HWHMSPush", "get huawei hms push token failed, $e")
            }
        }
    }


    private fun bindDeviceToken(notifierName:String,deviceToken:String){
        // Binding runs on the app-wide scope with the IO dispatcher, so callers on the main thread
        // or the Huawei thread return at once. Both callbacks are empty, so a failed bind is
        // neither reported nor retried.
        AppScope.get().launch(Dispatchers.IO) {
            EMClient.getInstance().pushManager().bindDeviceToken(notifierName,
                deviceToken, object : EMCallBack {
                    // 调用成功，Push Token绑定成功
                    override fun onSuccess() {

                    }

                    // 绑定失败，IM服务器返回错误信息
                    override fun onError(code: Int, error: String?) {
                    }
                })

        }

    }

    /**
     * 小米推送注册
     */
    fun initXiaomiPush(context: Context) {
        // Non-Xiaomi phones skip registration. The Xiaomi token is not bound in this method.
        if (!RomUtils.isXiaomiDevice()) {
            return
        }

        // 注册小米推送通道
        MiPushClient.registerPush(context, XiaomiAppId, XiaomiAppKey)
    }

    /**
     * 初始化Oppo推送通道
     */
    fun initOppoPush(context: Context) {
        if (!RomUtils.isOppoDevice()) {
            return
        }
        HeytapPushManager.init(context, true) // 开启debug模式
        HeytapPushManager.register(
            context,
            OppoAppKey,
            OppoAppSecret,
            object : ICallBackResultService {
                override fun onRegister(
                    responseCode: Int,
                    registerId: String?,
                    packageName: String?,
                    miniPackageName: String?
                ) {
                    // 获取Registration ID成功后，调用IM提供的bindDeviceToken方法，绑定Push Token至IM服务器
                    if (responseCode == 0 && EMPushHelper.getInstance() != null && registerId != null) {
                        bindDeviceToken(OppoAppKey, registerId)
                    }
                }

                override fun onUnRegister(responseCode: Int, packageName: String?, miniPackageName: String?) {

                }

                override fun onGetPushStatus(responseCode: Int, status: Int) {
                }

                override fun onGetNotificationStatus(responseCode: Int, status: Int) {

                }

                override fun onError(errorCode: Int, message: String?, packageName: String?, miniPackageName: String?) {

                }

                override fun onSetPushTime(responseCode: Int, pushTime: String?) {
                }

            }
        )
        // Creates both notification channels at maximum importance. This runs only on Oppo
        // devices, because other devices return earlier.
        NotificationManagerCompat.from(context).createNotificationChannel(NotificationChannelCompat.Builder("hyphenate_chatuidemo_notification", NotificationManagerCompat.IMPORTANCE_MAX).setName("消息提醒").build())
        NotificationManagerCompat.from(context).createNotificationChannel(NotificationChannelCompat.Builder("location_notification", NotificationManagerCompat.IMPORTANCE_MAX).setName("地点通知").build())
    }

    /**
     * 初始化第三方推送通道
     */
    fun initThirdPartyPush(context: Context) {
        // Each init applies its own device or support test, so all five can be called on any
        // phone.
        initOppoPush(context)
        initHonorPush(context)
        initHuaweiPush(context)
        initXiaomiPush(context)
        initVivoPush(context)
    }

    /**
     * vivo推送注册
     */
    fun initVivoPush(context: Context) {
        if (!RomUtils.isVivoDevice()) return

        // Push is initialised and turned on only when the vivo client reports support.
        if (PushClient.getInstance(context).isSupport) {
            PushClient.getInstance(context).initialize(PushConfig.Builder().build())
            // The lambda receives the result of turning push on. onVivoStateChange decides from it
            // whether to ask for the registration ID.
            PushClient.getInstance(context).turnOnPush { state -> onVivoStateChange(context,this, state) }
        } else {
            LogUtils.d("VivoRegister", "this device is not support vivo push")
        }
    }

    private fun onVivoStateChange(context: Context, pushHelper: PushHelper, state: Int) {
        // Only state 0 leads to a registration ID request; any other state ends vivo set-up
        // without a bind.
        if (state == 0) {
            PushClient.getInstance(context).getRegId(VivoRegisterCallback(pushHelper, context))
        }
    }

    /**
     * Receives the vivo registration ID and binds it to the IM server. It also passes the ID with
     * a VV_ prefix to the igexin PushManager. A failed query is ignored.
     */
    private class VivoRegisterCallback(private val pushHelper: PushHelper, private val context: Context) :
        IPushQueryActionListener {
        override fun onSuccess(regId: String) {
            // The notifier name joins id and key with '#'; an app id of 123 and key abc give
            // 123#abc.
            pushHelper.bindDeviceToken(VivoAppId + "#" + VivoAppKey, regId)

            // 将注册返回的regID传递给个推云端
            PushManager.getInstance().setDeviceToken(context, "VV_$regId")
        }

        override fun onFail(errorCode: Int?) {
        }
    }
}
