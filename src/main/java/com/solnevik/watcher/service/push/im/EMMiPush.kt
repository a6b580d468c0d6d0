/*
 * Handles Xiaomi push callbacks for the Hyphenate push channel. A notification tap always launches
 * SplashActivity as a new task. When the message content parses as JSON, the keys t, f, m, g and e
 * are copied into intent extras. A register result for the register command passes the token, or
 * the error code, on to EMPushHelper.
 */
package com.solnevik.watcher.service.push.im

import android.content.Context
import android.content.Intent
import com.hyphenate.push.EMPushHelper
import com.hyphenate.push.EMPushType
import com.hyphenate.push.platform.mi.EMMiMsgReceiver
import com.mc.fastkit.log.LogUtils
import com.xiaomi.mipush.sdk.ErrorCode
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.solnevik.watcher.pages.SplashActivity
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.coroutines.launch
import org.json.JSONObject
import session.AppScope

class EMMiPush : EMMiMsgReceiver() {

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        val intent = Intent(context, SplashActivity::class.java)
        val content = message?.content
        if (content.isNullOrBlank().not()) {
            try {
                // All getString calls run before any putExtra, so a missing key throws here and
                // the activity starts with no extras. A non-string "e" fails only at the cast,
                // after f, m, t and g have already been put.
                val jsonObject = JSONObject(content!!)
                val t = jsonObject.getString("t")
                val f = jsonObject.getString("f")
                val m = jsonObject.getString("m")
                val g = jsonObject.getString("g")
                val e = jsonObject.get("e")
                // A non-numeric "f" falls back to CacheUtils.mainUser, so "f" is always a Long
                // extra.
                intent.putExtra("f", f.toLongOrNull() ?: CacheUtils.mainUser)
                intent.putExtra("m", m)
                intent.putExtra("t", t)
                intent.putExtra("g", g)
                intent.putExtra("e", e as String)
            } catch (e: Throwable) {
               LogUtils.w("[推送]:环信小米通道消息格式错误")
            }
        }else{
            LogUtils.w("[推送]:环信小米通道消息内容为空")
        }
        // Starting an activity from a non-Activity context requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)

    }

    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {
        super.onReceiveRegisterResult(context, message)
        if (message == null) {
            return
        }
        val command = message.command
        val arguments = message.commandArguments
        // This is the first command argument, or null when the list is null or empty, so
        // onReceiveToken may receive null.
        val cmdArg1 = if (arguments != null && arguments.isNotEmpty()) arguments[0] else null
        if (MiPushClient.COMMAND_REGISTER == command) {
            if (message.resultCode == ErrorCode.SUCCESS.toLong()) {
                //处理token回调
                AppScope.get().launch {
                    EMPushHelper.getInstance().onReceiveToken(EMPushType.MIPUSH, cmdArg1)
                }
            } else {// 注册异常
                EMPushHelper.getInstance().onErrorResponse(EMPushType.MIPUSH, message.resultCode)
            }
        }
    }
}
