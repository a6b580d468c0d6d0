/*
 * Runs the chat risk controls: it loads a risk config from the server, checks for VPN or proxy
 * use, and scans incoming text messages for risky links and words. A single instance keeps the
 * config in riskConfigLiveData and a riskState flag. Every app state change calls applyRiskPolicy,
 * which picks onVpnDetected or clearRisk from the VPN check and the config's useVpnCheck. Both
 * paths can report through reportRisk; a successful report sends a command message and reloads the
 * config, and a successful load applies the policy again and starts message backup. The link and
 * word checks do nothing until a config has loaded.
 */
package com.solnevik.watcher.manager

import app.change.EventReporter
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import session.DataProvider
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.utils.PathUtils
import com.mc.fastkit.ext.appContext
import com.mc.fastkit.ext.toast
import com.mc.fastkit.ext.update
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.App
import com.solnevik.watcher.R
import com.solnevik.watcher.annotation.CmdType
import com.solnevik.watcher.bean.im.TalkRiskInit
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.pages.im.ChatActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.NetErrorHandler
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.im.HxImHelper
import com.solnevik.watcher.widget.im.CmdMsgManager
import com.solnevik.watcher.widget.im.MsgBackupHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkUtils

class RiskManager private constructor() : CoroutineScopeOwner() {
    val riskConfigLiveData = MutableLiveData<TalkRiskInit?>()
    /**
     * Holds the last result of isVpnActive, which rewrites it on each call.
     */
    val vpnState = MutableStateFlow(false)

    /**
     * Starts at -1, which cancel restores; clearRisk sets 0 and onVpnDetected sets 1. The guards
     * on these values stop the cycle reportRisk, updateRiskConfig, applyRiskPolicy from reporting
     * the same state again.
     */
    var riskState = -1

    /**
     * Registered in init and removed in cancel; it ignores both arguments and always applies the
     * policy again.
     */
    private val appStateListener = ActivityStack.AppStateListener { _, _ ->
        applyRiskPolicy()
    }

    init {
        ActivityStack.getInstance().addOnAppStateChangedListener(appStateListener)
    }

    fun clearRisk() {
        // Sends closeVpn = true. The IM login in the callback runs only after the report succeeds,
        // and a login error is ignored.
        if (riskState == 0) return
        riskState = 0
        reportRisk(1, true, null) {
            //登陆环信
            HxImHelper.getInstance().login(CacheUtils.imUserId, object : EMCallBack {
                override fun onSuccess() {
                    FriendManager.getInstance().refreshFriendList()
                }

                override fun onError(code: Int, error: String?) {
                }
            })
        }
    }

    /**
     * VPN检测报错
     */
    fun onVpnDetected() {
        if (riskState == 1) return
        riskState = 1
        // Special users still move riskState to 1, but nothing is reported and they are not logged
        // out.
        if (CacheUtils.isSpecialUser()) return
        reportRisk(1, false)
        if (HxImHelper.getInstance().isLoggedIn()) {
            HxImHelper.getInstance().hyphenateUserLogout()
            EMClient.getInstance().logout(true)
        }
    }

    private fun sendAlarmMessage(id: String) {
        val last = CacheUtils.lastChatAlarmTime
        // The window is 5 * 60 * 1000 = 300000 ms. With a last alarm at t, a risky message at t +
        // 120000 adds no alarm. A stored 0 means no alarm has been sent yet.
        if (last != 0L && (System.currentTimeMillis() - last) < 5 * 60 * 1000) {
            return
        }
        CacheUtils.lastChatAlarmTime = System.currentTimeMillis()
        HxImHelper.getInstance().saveSystemMessage(App.app.getString(R.string.alarm_msg), id)

        // Only an open ChatActivity is refreshed so that it shows the new system message.
        ActivityStack.getInstance().getTopActivity()?.let {
            if (it is ChatActivity) {
                it.refreshToLatestMessages()
            }
        }
    }

    /**
     * Looks the friend up by parsing conversationId as a user id. For a new friend who has already
     * received a first message, it marks the first message as sent, clears newFriend, sends the
     * anti-fraud tip, runs callback and saves. If nothing has been received yet, it only marks the
     * first message as sent and saves.
     */
    fun checkNewFriend(conversationId: String, callback: () -> Unit = {}) {
        val friends = CacheUtils.friendList ?: return
        val friend = friends.find { it.userId == conversationId.toLongOrNull() } ?: return
        if (friend.newFriend) {
            // Both flags are already set here, so the flag is cleared on the cached object and the
            // method returns before replaceFriendInfo.
            if (friend.sendFirstMsg && friend.receivedFirstMsg) {
                friend.newFriend = false
                return
            }

            if (!friend.sendFirstMsg) {
                friend.sendFirstMsg = true
            }

            if (friend.receivedFirstMsg) {
                friend.newFriend = false
                //发送安全提醒
                val safeMessage = App.app.getString(R.string.anti_fraud_tips)
                HxImHelper.getInstance().sendSystemMessage(safeMessage, conversationId)
                callback()
            }
            FriendManager.getInstance().replaceFriendInfo(friend)
        }
    }

    companion object {
        /**
         * Volatile, together with the second null check inside synchronized, makes sure only one
         * instance is built and every thread sees it.
         */
        @Volatile
        private var instance: RiskManager? = null

        fun getInstance(): RiskManager {
            return instance ?: synchronized(this) {
                instance ?: RiskManager().also {
                    instance = it
                }
            }
        }
    }

    fun updateRiskConfig(callback: ((TalkRiskInit?) -> Unit)? = null) {
        scope.launch {
            // showToast is a constant false, so no toast is shown in either error branch.
            // handleThrowable is still called.
            val showToast = false
            val riskData = try {
                val result = withContext(Dispatchers.IO) {
                    DataProvider.accountDao.getRiskConfig()
                }
                if (!result.isSuccess && !NetErrorHandler.isLoginRedirectDisabled() && showToast) {
                    result.showErrorToast()
                }
                result
            } catch (e: Throwable) {
                // Cancellation is rethrown so that cancelling the scope stops the coroutine
                // instead of turning it into an error response.
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!NetErrorHandler.handleThrowable(e) && showToast) {
                    toast(appContext.getString(R.string.tips_net_err))
                }
                // The failure becomes a response object, so one success check below handles both
                // outcomes.
                ApiException.fromThrowable(e).toResponse()
            }
            if (riskData.isSuccess && riskData.data != null) {
                // risk/config sends the config alone; the per-user fields of the wrapper stay at
                // their "no risk" values (the chat page reads those from the friend's info).
                val init = TalkRiskInit(riskData.data!!, imSuspend = false, riskLevel = 0, riskTypes = null)
                riskConfigLiveData.update(init)
                callback?.invoke(init)
                // The policy runs after the update so that useVpnCheck from the new config
                // applies.
                applyRiskPolicy()
                MsgBackupHelper.startBackup()
            } else {
                // A null config turns off the link and word checks, and applyRiskPolicy then reads
                // useVpnCheck as false.
                riskConfigLiveData.update(null)
                callback?.invoke(null)
            }
        }
    }

    override fun cancel() {
        super.cancel()
        // Clearing instance means the next getInstance builds a fresh manager with its own
        // listener.
        instance = null
        riskState = -1
        ActivityStack.getInstance().removeAppStateChangedListener(appStateListener)
    }

    private fun checkLinkRisk(message: EMMessage) {
        val riskConfig = riskConfigLiveData.value?.riskConfig ?: return
        val riskDataConfig = riskConfig.riskDataConfig  ?: return
        if (!riskDataConfig.riskLinkCheck) return
        if (message.type != EMMessage.Type.TXT) return
        val txt = (message.body as EMTextMessageBody).message
        val urls = PathUtils.extractUrls(txt)
        if (urls.isNotEmpty()) {
            //判断是否在白名单中
            val riskWhiteLinks = riskConfigLiveData.value?.riskConfig?.riskWhiteLinks ?: emptyList()
            // The tip is skipped only when every URL's host is a whitelisted domain or a
            // subdomain of one.
            if (urls.all { url -> riskWhiteLinks.any { isWhiteHost(url, it) } }) {
                return
            }
            // The tip is dated 10 ms after the message it warns about.
            HxImHelper.getInstance().saveSystemMessage("LinkUp温馨提示：该网站安全性未知，请谨慎打开，切勿轻信投资诱导等，谨防网络诈骗", message.from, message.msgTime + 10)
            LiveDataBus.with<Int>("IM_REFRESH_TO_LATEST").post(0)
        }
    }

    private fun hostOf(link: String): String? =
        Uri.parse(if (link.contains("://")) link else "http://$link").host?.lowercase()

    private fun isWhiteHost(url: String, white: String): Boolean {
        val host = hostOf(url) ?: return false
        val whiteHost = hostOf(white) ?: return false
        // With the whitelist entry "example.com", "a.example.com" matches but "badexample.com"
        // does not, because a leading dot is required.
        return host == whiteHost || host.endsWith(".$whiteHost")
    }

    /**
     * Runs the link check first, then the word check.
     */
    fun checkMessageRisk(message: EMMessage){
        checkLinkRisk(message)
        handleRiskMessage(message)
    }

    private fun handleRiskMessage(message: EMMessage) {
        if (containsRiskWord(message)) {
            sendAlarmMessage(message.from)
        }
    }

    fun applyRiskPolicy() {
        val vpnActive = isVpnActive()
        // With no config, useVpnCheck counts as false, so clearRisk runs.
        val vpnDetecting = riskConfigLiveData.value?.riskConfig?.riskDataConfig?.useVpnCheck ?: false
        if (vpnActive && vpnDetecting) {
            onVpnDetected()
        } else {
            clearRisk()
        }
    }

    fun refreshRiskConfig() {
        updateRiskConfig()
    }

    private fun hasSystemProxy(): Boolean {
        val proxyHost = System.getProperty("http.proxyHost")
        val proxyPort = System.getProperty("http.proxyPort")
        // Both host and port must be non-empty; HTTP is checked before HTTPS.
        if (!proxyHost.isNullOrEmpty() && !proxyPort.isNullOrEmpty()) {
            LogUtils.d("检测到连接了http代理：$proxyHost:$proxyPort")
            return true
        }
        val httpsProxyHost = System.getProperty("https.proxyHost")
        val httpsProxyPort = System.getProperty("https.proxyPort")
        if (!httpsProxyHost.isNullOrEmpty() && !httpsProxyPort.isNullOrEmpty()) {
            LogUtils.d("检测到连接了http代理：$httpsProxyHost:$httpsProxyPort")
            return true
        }
        return false
    }

    fun containsRiskWord(message: EMMessage): Boolean {
        val riskConfig = riskConfigLiveData.value?.riskConfig ?: return false
        if (!riskConfig.riskDataConfig.riskWordsCheck) return false
        if (message.type != EMMessage.Type.TXT) return false
        val txt = (message.body as EMTextMessageBody).message
        val riskWords = riskConfig.riskWords
        riskWords.forEach {
            // Matches in both directions. The text "buy gold now" matches the word "gold", and the
            // text "go" also matches it because "gold" contains "go".
            if (txt.contains(it) || it.contains(txt)) {
                return true
            }
        }
        return false
    }

    /**
     * 检查网络代理状态
     */
    fun isVpnActive(): Boolean {
        // 网络类型为6时视为VPN
        vpnState.update {
            // A network type of 6 alone makes the result true. Exceptions from the lookup count as
            // false.
            try {
                NetworkUtils.getNetworkType() == 6
            } catch (e: Exception) {
                false
            }
        }
        if (vpnState.value) {
            LogUtils.d("检测到连接了VPN")
            return vpnState.value
        }
        // The proxy check runs only when the network type was not 6, and the special-user override
        // applies only on this path.
        vpnState.update { isProxyEnabled() }
        // 特例用户
        if (CacheUtils.isSpecialUser()) {
            vpnState.update { false }
        }
        return vpnState.value
    }

    /**
     * 判断手机是否开启代理网络
     */
    private fun isProxyEnabled(): Boolean {
        val connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // 判断是否存在默认活跃的网络
        val activeNetwork: Network? = connectivityManager.activeNetwork

        // When there is an active network, only its link proxy counts. The system property check
        // runs only when there is no active network.
        if (activeNetwork != null) {
            val linkProperties =
                connectivityManager.getLinkProperties(activeNetwork)
            val httpProxy = linkProperties?.httpProxy
            if (httpProxy?.host != null) {
                LogUtils.d("检测到连接了代理：${httpProxy.host}:${httpProxy.port}")
                return true
            }
            return false
        }
        return hasSystemProxy()
    }

    fun hasRiskIp(): Boolean {
        val riskConfig = riskConfigLiveData.value ?: return false
       // Needs both riskIpCheck and type 7 in riskTypes. Configs loaded by updateRiskConfig set
       // riskTypes to null, so those give false.
       if (riskConfig.riskConfig.riskDataConfig.riskIpCheck && riskConfig.riskTypes?.contains(7) == true) {
           return true
        }
        return false
    }

    fun reportRisk(type: Int, closeVpn: Boolean = false, name: String? = null, callback: () -> Unit = {}) {
       // Types 2 and 3 are counted in the cache and reported only after the count passes the
       // configured limit. With riskLinkCount 3, calls 1 to 3 return and the 4th reports. With no
       // config the limit is 0, so the first call reports. These counters are never reset here.
       if (type == 2) {
           //未知链接风险
           val count = riskConfigLiveData.value?.riskConfig?.riskDataConfig?.riskLinkCount ?: 0
           //超过配置次数，则上报风险
           val linkTimes = CacheUtils.unknownLinkTimes
           CacheUtils.unknownLinkTimes = linkTimes + 1
           if (CacheUtils.unknownLinkTimes <= count) {
               return
           }

           EventReporter.trackKeyValues("risk_link", "name", name ?: "")
       }else if (type == 3) {
           //敏感词风险
           val count = riskConfigLiveData.value?.riskConfig?.riskDataConfig?.riskWordsCount ?: 0
           val sensitiveWordTimes = CacheUtils.sensitiveWordTimes
           CacheUtils.sensitiveWordTimes = sensitiveWordTimes + 1
           if (CacheUtils.sensitiveWordTimes <= count) {
               return
           }
           EventReporter.trackKeyValues("sensitive_word", "name", name ?: "")
       }
        // Every other type is reported at once.
        scope.launch {
            val showToast = false
            val res = try {
                val result = withContext(Dispatchers.IO) {
                    val body = mapOf(
                        "riskType" to type,
                        "closeVpn" to closeVpn
                    )
                    DataProvider.accountDao.reportRisk(body)
                }
                if (!result.isSuccess && !NetErrorHandler.isLoginRedirectDisabled() && showToast) {
                    result.showErrorToast()
                }
                result
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!NetErrorHandler.handleThrowable(e) && showToast) {
                    toast(appContext.getString(R.string.tips_net_err))
                }
                ApiException.fromThrowable(e).toResponse()
            }
            // On failure nothing more runs, including the callback.
            if (res.isSuccess) {
                //风险状态变更
                CmdMsgManager.instance.sendCmdMessage(CmdType.RiskTypeChanged, null)

                updateRiskConfig()
                callback()
            }
        }
    }
}
