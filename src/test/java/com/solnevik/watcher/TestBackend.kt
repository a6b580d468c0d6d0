package com.solnevik.watcher

import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.manager.LoginManager
import com.solnevik.watcher.manager.UserDataManager
import com.solnevik.watcher.utils.CacheUtils
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Test support: the backend stand-in of this test sandbox on a free loopback port (ApiConfig's
 * `watcher.api.url` points at it), and accounts signed in through it as the login page signs in.
 */
object TestBackend {

    private val started = BackendServer(0).let { it to "http://127.0.0.1:${it.start().address.port}/" }

    /** The server; each sandbox has its own, so the setting is pointed at this one on every use. */
    val server: BackendServer get() = started.first.also { System.setProperty("watcher.api.url", started.second) }

    /** POSTs [path] with query [params] (and the [token] when given); returns the answer's `data`. */
    fun call(path: String, params: Map<String, Any?> = emptyMap(), token: String? = null): String {
        server
        val query = params.entries.joinToString("&") { "${it.key}=${java.net.URLEncoder.encode(it.value.toString(), "UTF-8")}" }
        val connection = URL(started.second + path + "?" + query).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        token?.let { connection.setRequestProperty("token", it) }
        val answer = JsonParser.parseString(connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }).asJsonObject
        check(answer["status"].asInt == 200) { "$path: $answer" }
        return answer["data"]?.toString() ?: "null"
    }

    /** An account for [phone] made by SMS code, its profile completed with [nickname]. */
    fun account(phone: String, nickname: String = "user$phone"): User {
        call("user/smsCode", mapOf("phone" to phone))
        val user = Gson().fromJson(call("user/loginByPhone", mapOf("phone" to phone, "verifyCode" to server.lastSmsCode(phone))), User::class.java)
        return Gson().fromJson(call("user/update", mapOf("nickname" to nickname), user.token), User::class.java)
    }

    /** [from] asks [to] to be friends (as [relation]) and [to] agrees. */
    fun befriend(from: User, to: User, relation: Int = 2) {
        call("friend/apply", mapOf("friendId" to to.userId, "relation" to relation), from.token)
        call("friend/confirm", mapOf("friendId" to from.userId), to.token)
    }

    /** Marks [user] a paying member on the stand-in (only a test may); this device's app reads it back when signed in as [user], else at its sign-in. */
    fun makeVip(user: User) {
        @Suppress("UNCHECKED_CAST")
        val accounts = BackendServer::class.java.getDeclaredField("accounts").apply { isAccessible = true }.get(server) as Map<Long, BackendServer.Account>
        accounts.getValue(user.userId).vipSubType = 1
        if (CacheUtils.token != user.token) return
        var read = false
        UserDataManager.getInstance().update { read = true }
        repeat(100) { if (!read) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) } }
        check(CacheUtils.isVip2)
    }

    /** [account], then signed in on this device as the login page does it (consent given). */
    fun signIn(phone: String, nickname: String = "user$phone"): User = account(phone, nickname).also {
        com.solnevik.watcher.utils.CacheUtils.isAgreePrivacyPolicy = true
        LoginManager.getInstance().signIn(it, isPhoneSignIn = true)
    }
}
