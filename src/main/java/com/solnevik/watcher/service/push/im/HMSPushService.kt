/*
 * Forwards each new HMS push token to the Hyphenate server on AppScope. Any exception is printed
 * instead of escaping the coroutine.
 */
package com.solnevik.watcher.service.push.im

import com.hyphenate.chat.EMClient
import com.huawei.hms.push.HmsMessageService
import kotlinx.coroutines.launch
import session.AppScope

class HMSPushService : HmsMessageService() {
    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        AppScope.get().launch {
            try {
                EMClient.getInstance().sendHMSPushTokenToServer(token)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }
}
