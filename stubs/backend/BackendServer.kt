// Stand-in for the app's backend (the API behind api.ApiService): an in-memory HTTP server on this machine's loopback.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.ToNumberPolicy
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.Struct
import com.google.protobuf.Value
import com.hyphenate.chat.EMChatServer
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.solnevik.common.bean.Address
import java.awt.image.BufferedImage
import java.awt.image.IndexColorModel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Logger
import javax.imageio.ImageIO
import javax.sound.sampled.AudioFileFormat
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioInputStream
import javax.sound.sampled.AudioSystem
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Accounts are made by phone number and SMS code (the code it would text is written to the log);
 * every other call needs the account's token (header `token`, or `Authorization: Bearer`), else
 * HTTP 401. Answers are `{status, msg, data}`; status 200 is success. VIP orders stay unpaid.
 * Start it with [start] (or `main`); the app finds it through `config.ApiConfig`.
 */
class BackendServer(private val port: Int = DEFAULT_PORT) {

    companion object {
        const val DEFAULT_PORT = 18080
        const val FRIEND_LIMIT = 3
        const val SMS_CODE_TTL_MS = 5 * 60_000L
        const val VOICE_SENDS_PER_DAY = 5
        /** Where the chat GIFs are kept among the served files. */
        const val GIF_FOLDER = "files/gifs/"
        const val GIFS_PER_PAGE = 20
        /** The current app version (the version the app declares to its config service); friend/checkVersion compares with it. */
        const val APP_VERSION = "1.6.7"
        /** Seconds the retention offer runs for a member who has not paid. */
        const val RETAIN_OFFER_S = 15 * 60L
        const val STAY_RADIUS_M = 100.0
        const val STAY_MIN_S = 300L
        /** Minutes without a report (position or event) after which a friend counts as offline. */
        const val OFFLINE_TIP_MIN = 60
        /** How many of the friend's latest events the home's sensitive-records card shows. */
        const val SENS_CARD_SIZE = 3
        /** The pages the app opens under `ApiConfig.webBaseUrl`, each served as a plain page with its title. */
        val PAGES = mapOf("business/protocol/privacy.html" to "Privacy Policy", "business/protocol/user.html" to "User Agreement",
            "business/protocol/logout.html" to "Account Cancellation Agreement", "business/protocol/member-purchase.html" to "Membership Agreement",
            "business/protocol/member-renewal.html" to "Membership Renewal Agreement", "business/protocol/auto-renewal.html" to "Auto-Renewal Agreement")
        private val log: Logger = Logger.getLogger("backend")

        private var shared: BackendServer? = null

        /** The one server of this process on [DEFAULT_PORT], started on first use (for the start command and tests). */
        @JvmStatic
        @Synchronized
        fun ensureStarted(): BackendServer = shared ?: BackendServer().also { it.start(); shared = it }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer(args.firstOrNull()?.toIntOrNull() ?: DEFAULT_PORT).start()
            log.info("backend stand-in listening on ${server.address}")
        }
    }

    class Failure(val status: Int, message: String) : RuntimeException(message)

    class Account(val userId: Long, var phone: String) {
        var token = ""
        var nickname = ""
        var avatar = ""
        var sex = 0
        var stage = 0
        var mainUser = 0L
        /** No order is ever paid here, so this stays 0 (unpaid); only a test may set it. */
        var vipSubType = 0
        var isRegister = true
        var pushCid = ""
        val createAt = System.currentTimeMillis() / 1000
        val settings = mutableMapOf<String, Any?>()
        var realName: String? = null
        /** The app version (`av`) that its app sent when it signed up. */
        var registerAv = ""
        /** The app version that the account's app sent last (its common parameter `av`). */
        var av = ""
        /** The platform that the account's app sent last (its common parameter `client`: android, ios). */
        var client = ""
    }

    data class Point(val lat: Double, val lng: Double, val time: Long, val speed: Float = 0f, val address: Any? = null)

    class Link(val a: Long, val b: Long, var relation: Int) {
        val createAt = System.currentTimeMillis() / 1000
        val remark = mutableMapOf<Long, String>()
        /** permissions[owner]: what owner lets the other one see. */
        val permissions = mutableMapOf<Long, MutableMap<String, Boolean>>()
        fun other(userId: Long) = if (userId == a) b else a
    }

    /** A friendship that ended, as the one left behind sees it: the friend deleted them, or unregistered. */
    class Ended(val viewer: Long, val link: Link, val friend: Account, val deleteAt: Long, val unregisterTime: Long)

    class Request(val id: Long, val from: Long, val to: Long, val relation: Int, val sens: JsonObject?) {
        var status = 0
        val createAt = System.currentTimeMillis() / 1000
    }

    // Numbers stored from the app's calls keep the digits that were sent ("100" stays 100, not 100.0).
    private val gson: Gson = GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create()
    private val ids = AtomicLong(1)
    private val userIds = AtomicLong(10_000_001)
    private val lock = Any()
    private val random = SecureRandom()
    private val rsa: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()

    private val accounts = mutableMapOf<Long, Account>()
    private val smsCodes = mutableMapOf<String, Pair<String, Long>>()
    private val links = mutableListOf<Link>()
    private val ended = mutableListOf<Ended>()
    private val requests = mutableListOf<Request>()
    private val locations = mutableMapOf<Long, MutableList<Point>>()
    private val sensEvents = mutableMapOf<Long, MutableList<MutableMap<String, Any?>>>()
    /** The system permission states (sys*) each account's phone last reported. */
    private val systemStates = mutableMapOf<Long, MutableMap<String, Boolean>>()
    private val tags = mutableMapOf<Long, MutableMap<String, Any?>>()
    private val todos = mutableMapOf<Long, MutableMap<String, Any?>>()
    private val anniversaries = mutableMapOf<Long, MutableMap<String, Any?>>()
    private val voices = mutableMapOf<Long, MutableMap<String, Any?>>()
    /** The stock voice clips every account may send (`voice/list`'s commonList). */
    private val stockVoices = mutableListOf<Map<String, Any?>>()
    private val voiceSends = mutableListOf<Triple<Long, Long, Long>>()
    private val locks = mutableMapOf<Pair<Long, Long>, MutableMap<String, Any?>>()
    private val lockCommands = mutableListOf<Map<String, Any?>>()
    private val collections = mutableMapOf<Long, MutableMap<String, Any?>>()
    private val orders = mutableMapOf<String, Map<String, Any?>>()
    val feedback = mutableListOf<Map<String, Any?>>()
    /** The source each account chose in the app's picker (`config/channel`), by user id. */
    val channelChoices = mutableMapOf<Long, Int>()
    private val shownBusiness = mutableListOf<Map<String, Any?>>()
    private val files = mutableMapOf<String, ByteArray>()
    /** This server's own address ("http://host:port/"), known once started; file URLs start with it. */
    private var base = ""

    init {
        // The chat GIF panel's list is the GIFs served under GIF_FOLDER: a few plain ones to begin with.
        listOf(0xE53935, 0x43A047, 0x1E88E5, 0xFB8C00).forEachIndexed { i, rgb -> files["${GIF_FOLDER}gif_${i + 1}.gif"] = solidGif(rgb) }
        // The default avatars offered to a new profile, served like any file.
        (1..8).forEach { files["files/avatars/default_$it.gif"] = solidGif(0x5E35B1 + it * 0x1A2B0C) }
        // The lock-screen images offered when locking a friend's phone.
        (1..4).forEach { files["files/lock/image_$it.gif"] = solidGif(0x00897B + it * 0x21304A) }
        // The chat backgrounds offered in every chat, and the stock voice clips (a short tone each, with a plain cover).
        listOf(0xFFF3E0, 0xE3F2FD, 0xE8F5E9).forEachIndexed { i, rgb -> files["files/backgrounds/background_${i + 1}.gif"] = solidGif(rgb) }
        listOf("Hello" to 440, "Good night" to 330, "Call me" to 550).forEachIndexed { i, (title, hz) ->
            files["files/voices/stock_${i + 1}.wav"] = toneWav(hz)
            files["files/voices/stock_${i + 1}.gif"] = solidGif(0x26A69A + i * 0x202000)
            stockVoices += mapOf("id" to ids.getAndIncrement(), "voice" to "files/voices/stock_${i + 1}.wav", "title" to title,
                "cover" to "files/voices/stock_${i + 1}.gif", "sort" to i + 1, "status" to 1)
        }
    }

    fun start(): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        base = "http://${server.address.address.hostAddress}:${server.address.port}/"
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
        return server
    }

    /** The code most recently sent to [phone], as the log shows it. */
    fun lastSmsCode(phone: String): String? = synchronized(lock) { smsCodes[phone]?.first }

    private fun handle(exchange: HttpExchange) {
        if (exchange.requestURI.path.trim('/').startsWith("files/")) return handleFile(exchange)
        if (exchange.requestURI.path.trim('/').startsWith("api/app/")) return handleTracker(exchange)
        if (exchange.requestURI.path.trim('/').startsWith("web/")) return handlePage(exchange)
        val (status, body) = try {
            val path = exchange.requestURI.path.trim('/')
            val params = params(exchange)
            val token = exchange.requestHeaders.getFirst("token")
                ?: exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            val data = synchronized(lock) { route(path, params, token, params.remove("av")?.asString, params.remove("client")?.asString) }
            200 to gson.toJson(mapOf("status" to 200, "msg" to "", "data" to data))
        } catch (e: Failure) {
            if (e.status == 401) 401 to gson.toJson(mapOf("status" to 401, "msg" to e.message))
            else 200 to gson.toJson(mapOf("status" to e.status, "msg" to e.message, "data" to null))
        } catch (e: Exception) {
            log.warning("backend: ${exchange.requestURI}: $e")
            500 to gson.toJson(mapOf("status" to 500, "msg" to (e.message ?: e.toString())))
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** Uploaded files (TosUtils): PUT stores the body under the path, GET/HEAD read it back. */
    /** Activation reports of the analytics tracker (yftracker), as the JSON it sent, in arrival order. */
    private val trackerActivations = mutableListOf<JsonObject>()

    fun trackerActivations(): List<JsonObject> = synchronized(lock) { trackerActivations.toList() }

    /**
     * The tracker's protobuf calls, answered `{int32 code = 1; string msg = 2; Struct data = 3}`: the
     * activation report (`{string req = 1}`, JSON) is kept and answered with whether its device was
     * seen before and the channel the install is attributed to; no SLS token is served (code 404), so
     * its events stay on the device.
     */
    private fun handleTracker(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val input = CodedInputStream.newInstance(exchange.requestBody.use { it.readBytes() })
        var req = ""
        while (true) {
            val tag = input.readTag()
            if (tag == 0) break
            if (tag ushr 3 == 1) req = input.readString() else input.skipField(tag)
        }
        val (code, data) = if (path == "api/app/data/report/protobuf" && req.isNotEmpty()) synchronized(lock) {
            val report = JsonParser.parseString(req).asJsonObject
            val device = report.getAsJsonArray("devices")?.firstOrNull()?.asJsonObject?.get("distinct_id")?.asString
            val seen = trackerActivations.any { it.getAsJsonArray("devices")?.firstOrNull()?.asJsonObject?.get("distinct_id")?.asString == device }
            trackerActivations += report
            // No ad platform reports its clicks here, so no ad source is known for any device: channel 0.
            200 to Struct.newBuilder().putFields("rsp", Value.newBuilder().setStringValue(gson.toJson(mapOf("newDevice" to !seen, "adChannel" to 0))).build()).build()
        } else 404 to Struct.getDefaultInstance()
        val bytes = java.io.ByteArrayOutputStream()
        CodedOutputStream.newInstance(bytes).apply {
            writeInt32(1, code)
            writeString(2, if (code == 200) "" else "not served here")
            writeMessage(3, data)
            flush()
        }
        exchange.responseHeaders.add("Content-Type", "application/x-protobuf")
        exchange.sendResponseHeaders(200, bytes.size().toLong())
        exchange.responseBody.use { it.write(bytes.toByteArray()) }
    }

    private fun handleFile(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val bytes = when (exchange.requestMethod) {
            "PUT", "POST" -> exchange.requestBody.use { it.readBytes() }.also { synchronized(lock) { files[path] = it } }.let { ByteArray(0) }
            else -> synchronized(lock) { files[path] }
        }
        if (bytes == null) exchange.sendResponseHeaders(404, -1)
        else exchange.sendResponseHeaders(200, if (exchange.requestMethod == "HEAD" || bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { if (bytes != null && exchange.requestMethod != "HEAD") it.write(bytes) }
    }

    /** A page of [PAGES]: plain HTML with its title. */
    private fun handlePage(exchange: HttpExchange) {
        val title = PAGES[exchange.requestURI.path.trim('/').removePrefix("web/")]
        val bytes = title?.let { "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$it</title></head><body><h1>$it</h1></body></html>".toByteArray() }
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
        exchange.responseBody.use { if (bytes != null) it.write(bytes) }
    }

    /** Query parameters and a JSON object body, merged; a query value stays the text sent (a number or boolean only when it reads back as that text). */
    private fun params(exchange: HttpExchange): JsonObject {
        val p = JsonObject()
        exchange.requestURI.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val k = URLDecoder.decode(it.substringBefore('='), "UTF-8")
            val v = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            p.add(k, runCatching { JsonParser.parseString(v) }.getOrNull()?.takeIf { e -> e.isJsonPrimitive && e.asString == v } ?: JsonPrimitive(v))
        }
        val raw = exchange.requestBody.use { it.readBytes() }.toString(Charsets.UTF_8)
        if (raw.isNotBlank()) runCatching { JsonParser.parseString(raw) }.getOrNull()?.takeIf { it.isJsonObject }?.asJsonObject
            ?.entrySet()?.forEach { (k, v) -> p.add(k, v) }
        return p
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
    private fun JsonObject.long(key: String): Long? = str(key)?.toDoubleOrNull()?.toLong()
    private fun JsonObject.int(key: String): Int? = long(key)?.toInt()
    private fun JsonObject.bool(key: String): Boolean? = str(key)?.let { it == "true" || it == "1" }
    private fun JsonObject.need(key: String): String = str(key)?.takeIf { it.isNotEmpty() } ?: throw Failure(400, "missing $key")
    private fun JsonElement?.obj(): JsonObject? = this?.takeIf { it.isJsonObject }?.asJsonObject
        ?: this?.takeIf { it.isJsonPrimitive }?.asString?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }

    private fun route(path: String, p: JsonObject, token: String?, av: String?, client: String?): Any? {
        when (path) {
            "user/smsCode" -> return sendSmsCode(p.need("phone"))
            // The app sends an SMS login's code (loginType 2) in `pd`; other types carry their token in `verifyCode`.
            // `loginByCode` is the app's binding flag: the phone is bound to the signed-in account.
            "user/loginByPhone" -> return login(p.str("phone"), if (p.int("loginType") == 2) p.str("pd") else p.str("verifyCode"),
                if (p.bool("loginByCode") == true) current(token, required = true) else null, av)
            "user/loginByClick", "user/changeBind" -> return login(p.str("phone"), p.str("smsCode"), current(token, required = path == "user/changeBind"), av)
            "user/loginByThird" -> throw Failure(403, "third-party sign-in is not available, sign in by SMS")
            "sns/oauth2/access_token", "sns/userinfo" -> throw Failure(403, "WeChat sign-in is not available")
            "user/loginCut" -> return mapOf("loginType" to "1")
            "user/publicKey" -> return mapOf("publicKey" to Base64.getEncoder().encodeToString(rsa.public.encoded))
            "user/avatars" -> return mapOf("list" to (1..8).map { mapOf("id" to it, "avatar" to base + "files/avatars/default_$it.gif") })
            "weather" -> throw Failure(503, "weather is not available")
            "config/channel" -> return if (!p.has("choiceChannel")) mapOf<String, Any?>() else {
                channelChoices[current(token, required = true)!!.userId] = p.int("choiceChannel") ?: throw Failure(400, "invalid choiceChannel"); null }
            "config/devices" -> return mapOf<String, String>()
            "config/cut" -> return mapOf("list" to emptyList<Any>())
            "config/checkUpdate" -> return mapOf("isLatest" to true)
            "risk/config" -> return mapOf("riskDataConfig" to mapOf<String, Any?>(), "riskBlackLinks" to emptyList<String>(),
                "riskWhiteLinks" to emptyList<String>(), "riskWords" to emptyList<String>(), "riskIpList" to emptyList<String>())
            "vip/payTypes" -> return mapOf("payTypes" to listOf(mapOf("type" to 1, "name" to "WeChat"), mapOf("type" to 2, "name" to "Alipay")))
        }
        val me = current(token, required = true)!!
        av?.let { me.av = it }
        client?.let { me.client = it }
        return when (path) {
            "user/info" -> user(me)
            "user/update" -> {
                p.str("nickname")?.let { me.nickname = it }
                p.str("avatar")?.let { me.avatar = it }
                p.int("sex")?.let { me.sex = it }
                p.int("stage")?.let { me.stage = it }
                if (me.nickname.isNotEmpty()) me.isRegister = false
                user(me)
            }
            "user/logout" -> { me.token = ""; null }
            "user/unregister" -> { unregister(me); null }
            "user/pushCid" -> { me.pushCid = p.str("getuiCid").orEmpty(); null }
            "user/retryImRegister" -> mapOf("userId" to me.userId, "imPassword" to imPassword(me))
            "user/realNameAuth" -> {
                val idCard = p.need("idCard")
                if (!Regex("\\d{17}[\\dXx]").matches(idCard)) throw Failure(400, "invalid ID card number")
                me.realName = p.need("realName"); null
            }
            "user/feedback" -> { feedback += mapOf("userId" to me.userId, "content" to p.need("content"), "contact" to p.str("contact")); null }
            "user/feedbackPop" -> mapOf("feedbackPop" to false)
            "friend/list" -> friendList(me, p.str("keyword"), p.str("key"))
            "friend/info" -> friendInfo(me, ended.firstOrNull { it.viewer == me.userId && it.friend.userId == p.long("friendId") }?.friend ?: account(p.long("friendId")))
            "friend/search" -> search(me, p)
            "friend/preConfirm" -> preConfirm(me, account(p.long("friendId") ?: p.long("code")))
            "friend/apply" -> apply(me, p)
            "friend/confirm" -> confirm(me, p)
            "friend/requests" -> requestList(me, p.int("page") ?: 1, p.int("limit") ?: 20)
            "friend/permissions" -> { updatePermissions(me, p); null }
            "friend/relation" -> { link(me, p.long("friendId")).relation = p.int("relation") ?: 0; null }
            "friend/remark" -> { link(me, p.long("friendId")).remark[me.userId] = p.str("remark").orEmpty(); null }
            "friend/main" -> { val friend = p.long("friendId") ?: 0; if (friend != 0L) link(me, friend); me.mainUser = friend; null }
            "friend/delete" -> { deleteFriend(me, p.long("friendId") ?: 0); null }
            "friend/phoneState" -> { val f = account(p.long("friendId")); link(me, f.userId)
                mapOf("friendState" to friendState(f, me).takeIf { allowed(f, me, "sensPhoneState") }, "sensPhoneState" to allowed(f, me, "sensPhoneState")) }
            "friend/checkVersion" -> mapOf("isLatest" to !older(account(p.long("friendId")).av))
            "anniversary/choose", "anniversary/save" -> saveAnniversary(me, p)
            "home/data" -> homeData(me)
            "home/locationWidget" -> friendOf(me)?.let { f -> mapOf("sensLocation" to allowed(f, me, "sensLocation"), "sysLocation" to sysLocation(f),
                "serverTime" to now(), "friendState" to friendState(f, me).takeIf { allowed(f, me, "sensPhoneState") }, "friendLocation" to location(f, me)) } ?: mapOf("serverTime" to now())
            "home/trackWidget" -> friendOf(me)?.let { f -> mapOf("sensTrack" to allowed(f, me, "sensTrack"), "sysLocation" to sysLocation(f),
                "serverTime" to now()) + staysToday(me, f).let { mapOf("stayNumToday" to it.size, "stays" to it) } } ?: mapOf("serverTime" to now())
            "track/days" -> trackDays(me, account(p.long("friendId")))
            "track/record" -> trackRecord(me, account(p.long("friendId")), p.str("date") ?: throw Failure(400, "missing date"))
            "tag/list" -> tags.values.filter { it["userId"] == me.userId }
            "tag/save" -> save(tags, me, p, "tag")
            "sens/report" -> { sensEvents.getOrPut(me.userId) { mutableListOf() } += p.entrySet()
                .associate { (k, v) -> k to gson.fromJson(v, Any::class.java) }.toMutableMap().apply { put("userId", me.userId); putIfAbsent("createdAt", now()) }; tellSens(me); null }
            "sens/dates" -> sensOf(me, me.mainUser).map { day(it["createdAt"]) }.distinct()
            "sens/records" -> sensOf(me, p.long("friendId") ?: me.mainUser).filter { day(it["createdAt"]) == p.str("date") }
            "sens/autoReport" -> mapOf("list" to links.filter { it.a == me.userId || it.b == me.userId }
                .flatMap { sensOf(me, it.other(me.userId)) }.filter { ((it["createdAt"] as? Number)?.toLong() ?: 0) > (p.long("since") ?: 0) })
            "settings/autoReport" -> mapOf("friendsImSetting" to emptyList<Any>(), "imSetting" to me.settings)
            "settings/update" -> { p.entrySet().forEach { (k, v) -> me.settings[k] = gson.fromJson(v, Any::class.java) }; null }
            "privacy/permissions" -> mapOf("list" to PERMISSIONS.map { key ->
                mapOf("key" to key, "userList" to links.filter { (it.a == me.userId || it.b == me.userId) && it.permissions[me.userId]?.get(key) != false }
                    .map { l -> accounts.getValue(l.other(me.userId)).let { f -> mapOf("userId" to f.userId, "nickname" to f.nickname, "avatar" to f.avatar, "sex" to f.sex) } })
            })
            "privacy/settings" -> mapOf("list" to links.filter { it.a == me.userId || it.b == me.userId }.map { l ->
                val f = accounts.getValue(l.other(me.userId))
                mapOf("user" to user(f), "sensSettings" to PERMISSIONS.map { mapOf("key" to it, "value" to (l.permissions[me.userId]?.get(it) ?: true)) })
            })
            "todo/list" -> todoList(me)
            "todo/edit" -> { save(todos, me, p, "content"); null }
            "todo/delete" -> { remove(todos, me, p.long("id")); null }
            "voice/list" -> voiceList(me)
            "voice/upload" -> save(voices, me, p, "voice").also { it["isCustom"] = true }
            "voice/delete" -> { remove(voices, me, p.long("id")); null }
            "voice/send" -> { sendVoice(me, p); null }
            "lock/list" -> mapOf("list" to links.filter { it.a == me.userId || it.b == me.userId }
                .map { lockInfo(me, accounts.getValue(it.other(me.userId))) })
            "lock/images" -> mapOf("list" to (1..4).map { mapOf("id" to it, "image" to base + "files/lock/image_$it.gif",
                "tinyimg" to base + "files/lock/image_$it.gif", "client" to "android") })
            "lock/questions" -> mapOf("list" to QUESTIONS.map { (q, options, answer) -> mapOf("content" to q, "correctAnswer" to answer,
                "options" to options.mapIndexed { i, o -> mapOf("label" to "ABCD"[i].toString(), "content" to o) }) })
            "lock/covers" -> mapOf("list" to emptyList<Any>())
            "lock/covers/delete" -> null
            "lock/relation" -> { val f = account(p.long("friendId")); link(me, f.userId)
                if (!allowed(f, me, "sensLockPhone")) throw Failure(403, "the friend does not allow locking the phone")
                val lock = p.entrySet().associate { (k, v) -> k to gson.fromJson(v, Any::class.java) }.toMutableMap().apply { put("lockTime", now()) }
                locks[me.userId to f.userId] = lock
                sendLock(me, f, lock); null }
            "lock/unrelation" -> { val f = p.long("friendId") ?: 0; locks.remove(me.userId to f); locks.remove(f to me.userId); null }
            "lock/phone" -> { val f = account(p.long("friendId")); link(me, f.userId)
                if (!allowed(f, me, "sensLockPhone")) throw Failure(403, "the friend does not allow locking the phone")
                lockCommands += mapOf("from" to me.userId, "to" to f.userId, "time" to now()); null }
            "chat/backgrounds" -> mapOf("background_list" to files.keys.filter { it.startsWith("files/backgrounds/") }.sorted()
                .mapIndexed { i, name -> mapOf("id" to i + 1, "image_url" to base + name, "sort" to i + 1, "update_at" to 0) })
            "chat/gifs" -> gifList(p.int("page") ?: 1)
            "chat/collect" -> { save(collections, me, p, "url"); collectionList(me) }
            "chat/collections" -> collectionList(me)
            "chat/collections/top", "chat/collections/delete" -> {
                val chosen = p.getAsJsonArray("ids")?.map { it.asLong }.orEmpty()
                if (path.endsWith("delete")) chosen.forEach { remove(collections, me, it) }
                else chosen.forEach { id -> collections[id]?.takeIf { it["userId"] == me.userId }?.set("sort", -now()) }
                collectionList(me)
            }
            "risk/report" -> null
            "config/popList" -> mapOf("popList" to offers(me), "delayRefresh" to 0)
            "vip/data" -> mapOf("productList" to PRODUCTS, "expireTime" to 0, "vipType" to 0, "retainCountdown" to RETAIN_OFFER_S,
                "randomBroadcast" to emptyList<Any>())
            "vip/order" -> {
                val product = PRODUCTS.firstOrNull { it["productId"] == p.need("productId") } ?: throw Failure(404, "no such product")
                val orderId = UUID.randomUUID().toString()
                orders[orderId] = mapOf("userId" to me.userId, "productId" to product["productId"], "payType" to p.int("payType"))
                // Alipay (pay type 2) gets an order string for its SDK; unsigned, so no payment completes.
                val alipay = if (p.int("payType") != 2) "" else listOf("app_id" to "watcher", "method" to "alipay.trade.app.pay",
                    "charset" to "utf-8", "version" to "1.0", "biz_content" to gson.toJson(mapOf("out_trade_no" to orderId,
                        "total_amount" to "%.2f".format(Locale.US, (product["price"] as Double) / 100), "subject" to product["productName"])))
                    .joinToString("&") { (k, v) -> k + "=" + java.net.URLEncoder.encode(v, "UTF-8") }
                mapOf("orderId" to orderId, "WNLOrderId" to orderId, "alipay" to alipay, "wechat" to null, "deepLink" to "")
            }
            "vip/orderStatus" -> { if (orders[p.need("orderId")]?.get("userId") != me.userId) throw Failure(404, "no such order")
                mapOf("completed" to false) }
            "vip/share" -> throw Failure(403, "only VIP members can share VIP")
            "config/evaluate" -> mapOf("isPop" to false, "typeIds" to emptyList<Int>())
            "config/businessShown" -> { shownBusiness += mapOf("userId" to me.userId, "type" to p.int("type")); null }
            "location/report" -> { report(me, p); mapOf("accepted" to 1, "inserted" to 1, "duplicates" to 0) }
            else -> throw Failure(404, "unknown call $path")
        }
    }

    // ---- accounts ----

    private fun sendSmsCode(phone: String): Any? {
        if (!Regex("1\\d{10}").matches(phone)) throw Failure(400, "invalid phone number")
        val code = (1000 + random.nextInt(9000)).toString() // the app's code fields take 4 digits
        smsCodes[phone] = code to System.currentTimeMillis()
        log.info("SMS to $phone: your code is $code")
        return null
    }

    private fun login(phone: String?, code: String?, bindTo: Account? = null, av: String? = null): Map<String, Any?> {
        if (phone.isNullOrEmpty()) throw Failure(400, "missing phone")
        val sent = smsCodes[phone]
        if (sent == null || code != sent.first || System.currentTimeMillis() - sent.second > SMS_CODE_TTL_MS) throw Failure(400, "wrong or expired verification code")
        smsCodes.remove(phone)
        val account = if (bindTo != null) {
            if (accounts.values.any { it.phone == phone && it !== bindTo }) throw Failure(409, "this phone number is bound to another account")
            bindTo.apply { this.phone = phone }
        } else accounts.values.firstOrNull { it.phone == phone }
            ?: Account(userIds.getAndIncrement(), phone).also { it.registerAv = av.orEmpty(); accounts[it.userId] = it }
        // Binding a phone keeps the signed-in session; a login starts a new one.
        if (bindTo == null) account.token = UUID.randomUUID().toString().replace("-", "")
        return user(account)
    }

    private fun current(token: String?, required: Boolean): Account? {
        val account = token?.takeIf { it.isNotEmpty() }?.let { t -> accounts.values.firstOrNull { it.token == t } }
        if (account == null && required) throw Failure(401, "not signed in")
        return account
    }

    private fun account(userId: Long?): Account = accounts[userId ?: 0] ?: throw Failure(404, "no such user")

    private fun imPassword(a: Account) = Integer.toHexString((a.userId * 7919).hashCode())

    private fun user(a: Account) = mapOf(
        "userId" to a.userId, "token" to a.token, "mainUser" to a.mainUser, "avatar" to a.avatar, "sex" to a.sex,
        "nickname" to a.nickname, "phone" to a.phone, "vipExpireTime" to 0, "vipType" to 0, "vipSubType" to a.vipSubType,
        "getuiCid" to a.pushCid, "imPassword" to imPassword(a), "isRegister" to a.isRegister, "stage" to a.stage,
        "hadFriend" to links.any { it.a == a.userId || it.b == a.userId }, "shareToMeList" to emptyList<Any>(),
        "shareList" to emptyList<Any>(), "anniversary" to anniversaryOf(a),
        "registerAv" to a.registerAv, "hadVipPlan" to true, "showSkipButton" to false, "locationUploadProtocol" to 2,
        "birthday" to mapOf("date" to "", "isLunar" to false),
    )

    private fun unregister(a: Account) {
        links.filter { it.a == a.userId || it.b == a.userId }.forEach { ended += Ended(it.other(a.userId), it, a, 0, now()) }
        ended.removeAll { it.viewer == a.userId }
        links.removeAll { it.a == a.userId || it.b == a.userId }
        requests.removeAll { it.from == a.userId || it.to == a.userId }
        accounts.values.filter { it.mainUser == a.userId }.forEach { it.mainUser = 0 }
        listOf(tags, todos, anniversaries, voices, collections).forEach { m -> m.values.removeAll { it["userId"] == a.userId } }
        locations.remove(a.userId)
        sensEvents.remove(a.userId)
        accounts.remove(a.userId)
        EMChatServer.get().removeAccount(a.userId.toString())
    }

    // ---- friends ----

    private fun linkOrNull(a: Long, b: Long) = links.firstOrNull { (it.a == a && it.b == b) || (it.a == b && it.b == a) }

    private fun link(me: Account, friendId: Long?): Link = linkOrNull(me.userId, friendId ?: 0) ?: throw Failure(404, "not your friend")

    private fun friendCount(userId: Long) = links.count { it.a == userId || it.b == userId }

    private fun friendOf(me: Account): Account? = accounts[me.mainUser]?.takeIf { linkOrNull(me.userId, it.userId) != null }

    private fun allowed(owner: Account, viewer: Account, key: String): Boolean =
        linkOrNull(owner.userId, viewer.userId)?.permissions?.get(owner.userId)?.get(key) ?: true

    /** The permissions plus the chat message-detail setting, which is off until set, and the system permission states the owner's phone reported. */
    private fun permission(owner: Account, viewer: Account) = PERMISSIONS.associateWith { allowed(owner, viewer, it) } +
        ("talkMsgDetail" to (linkOrNull(owner.userId, viewer.userId)?.permissions?.get(owner.userId)?.get("talkMsgDetail") ?: false)) + systemStates[owner.userId].orEmpty()

    /** With a permission [key], permissionValue tells whether the caller grants it to each friend. */
    private fun friendList(me: Account, keyword: String?, key: String?) = mapOf("list" to links.filter { it.a == me.userId || it.b == me.userId }.mapNotNull { l ->
        val f = accounts.getValue(l.other(me.userId))
        if (!keyword.isNullOrEmpty() && !f.nickname.contains(keyword) && l.remark[me.userId]?.contains(keyword) != true) return@mapNotNull null
        mapOf("id" to f.userId, "userId" to f.userId, "avatar" to f.avatar, "sex" to f.sex, "nickname" to f.nickname, "relation" to l.relation,
            "createAt" to l.createAt, "location" to location(f, me), "remark" to l.remark[me.userId], "remarkToMe" to l.remark[f.userId],
            "permissionValue" to if (key != null) allowed(me, f, key) else allowed(f, me, "sensLocation"), "vipExpireTime" to 0, "av" to f.av)
    } + ended.filter { it.viewer == me.userId && keyword.isNullOrEmpty() && key == null }.map { e ->
        mapOf("id" to e.friend.userId, "userId" to e.friend.userId, "avatar" to e.friend.avatar, "sex" to e.friend.sex, "nickname" to e.friend.nickname,
            "relation" to e.link.relation, "createAt" to e.link.createAt, "deleteAt" to e.deleteAt, "unregisterTime" to e.unregisterTime,
            "remark" to e.link.remark[me.userId], "permissionValue" to false, "vipExpireTime" to 0, "av" to e.friend.av)
    })

    /** A friend, or one who deleted me or unregistered: then as the kept friendship tells, with its deleteAt. */
    private fun friendInfo(me: Account, f: Account): Map<String, Any?> {
        val e = ended.firstOrNull { it.viewer == me.userId && it.friend.userId == f.userId }
        val l = linkOrNull(me.userId, f.userId)
        return mapOf("userId" to f.userId, "nickname" to f.nickname, "avatar" to f.avatar, "client" to f.client, "sex" to f.sex.toString(),
            "relation" to ((l ?: e?.link)?.relation ?: 0).toString(), "permission" to l?.let { permission(me, f) }, "createAt" to ((l ?: e?.link)?.createAt ?: 0),
            "otherFriendLimit" to (friendCount(f.userId) >= FRIEND_LIMIT), "remark" to ((l ?: e?.link)?.remark?.get(me.userId) ?: ""), "deleteAt" to (e?.deleteAt ?: 0))
    }

    private fun preConfirm(me: Account, f: Account): Map<String, Any?> {
        if (f.userId == me.userId) throw Failure(400, "that is your own code")
        return mapOf("nickname" to f.nickname, "sex" to f.sex.toString(), "avatar" to f.avatar, "userId" to f.userId,
            "isFriendLimit" to (friendCount(me.userId) >= FRIEND_LIMIT), "otherFriendLimit" to (friendCount(f.userId) >= FRIEND_LIMIT))
    }

    /** By match code (the user id), or by phone numbers sent encrypted with the server's public key. */
    private fun search(me: Account, p: JsonObject): Map<String, Any?> {
        val phones = p.str("fastCode")?.let { encrypted -> p.str("mobile")?.let { decryptPhones(encrypted, it) } }
        val found = if (phones != null) accounts.values.filter { it.phone in phones && it.userId != me.userId }
        else listOfNotNull(p.long("fastCode")?.let { accounts[it] })
        return mapOf("list" to found.map { friendInfo(me, it) }, "isFriendLimit" to (friendCount(me.userId) >= FRIEND_LIMIT))
    }

    private fun decryptPhones(encrypted: String, keyEncrypted: String): List<String>? = runCatching {
        val rsaCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        rsaCipher.init(Cipher.DECRYPT_MODE, rsa.private)
        val key = rsaCipher.doFinal(Base64.getMimeDecoder().decode(keyEncrypted))
        val aes = Cipher.getInstance("AES/CBC/PKCS5Padding")
        aes.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(key))
        val envelope = JsonParser.parseString(String(aes.doFinal(Base64.getMimeDecoder().decode(encrypted)))).asJsonObject
        val plain = String(Base64.getMimeDecoder().decode(envelope.get("ciphertext").asString))
        JsonParser.parseString(plain).asJsonObject.getAsJsonArray("phoneList").map { it.asString }
    }.getOrNull()

    private fun apply(me: Account, p: JsonObject): Map<String, Any?> {
        val f = account(p.long("friendId") ?: p.long("code"))
        if (f.userId == me.userId) throw Failure(400, "you cannot add yourself")
        if (linkOrNull(me.userId, f.userId) != null) throw Failure(409, "already friends")
        if (friendCount(me.userId) >= FRIEND_LIMIT) throw Failure(4001, "friend limit reached")
        requests.removeAll { it.from == me.userId && it.to == f.userId && it.status == 0 }
        val pending = requests.firstOrNull { it.from == f.userId && it.to == me.userId && it.status == 0 }
        val status = if (pending != null) {
            // Both asked: they become friends right away.
            makeFriends(pending, me, p.get("sensSetting").obj()); 1
        } else {
            requests += Request(ids.getAndIncrement(), me.userId, f.userId, p.int("relation") ?: 0, p.get("sensSetting").obj()); 0
        }
        return mapOf("nickname" to f.nickname, "sex" to f.sex.toString(), "avatar" to f.avatar, "userId" to f.userId,
            "applyStatus" to status, "friendId" to f.userId)
    }

    private fun confirm(me: Account, p: JsonObject): Map<String, Any?> {
        val fromId = p.long("friendId") ?: p.long("code") ?: 0
        val request = requests.firstOrNull { it.from == fromId && it.to == me.userId && it.status == 0 } ?: throw Failure(404, "no such request")
        if (friendCount(me.userId) >= FRIEND_LIMIT || friendCount(fromId) >= FRIEND_LIMIT) throw Failure(4001, "friend limit reached")
        makeFriends(request, me, p.get("sensSetting").obj())
        return mapOf("friendLimit" to FRIEND_LIMIT, "friendUserId" to fromId)
    }

    private fun makeFriends(request: Request, me: Account, mySens: JsonObject?) {
        request.status = 1
        ended.removeAll { setOf(it.viewer, it.friend.userId) == setOf(request.from, request.to) }
        EMChatServer.get().setContacts(request.from.toString(), request.to.toString(), true)
        val l = Link(request.from, request.to, request.relation).also { links += it }
        fun grant(owner: Long, sens: JsonObject?) {
            l.permissions[owner] = PERMISSIONS.associateWith { sens?.get(it)?.takeIf { v -> v.isJsonPrimitive }?.asBoolean ?: true }.toMutableMap()
        }
        grant(request.from, request.sens)
        grant(me.userId, mySens)
        listOf(request.from, request.to).mapNotNull { accounts[it] }.forEach { if (it.mainUser == 0L) it.mainUser = l.other(it.userId) }
    }

    private fun requestList(me: Account, page: Int, limit: Int): Map<String, Any?> {
        val mine = requests.filter { it.to == me.userId }.sortedByDescending { it.id }
        return mapOf("list" to mine.drop((page - 1).coerceAtLeast(0) * limit).take(limit).map { r ->
            val f = accounts.getValue(r.from)
            mapOf("userId" to f.userId, "nickname" to f.nickname, "avatar" to f.avatar, "sex" to f.sex, "relation" to r.relation,
                "status" to r.status, "isFriendLimit" to (friendCount(me.userId) >= FRIEND_LIMIT), "isUnregister" to false,
                "birthday" to mapOf("date" to "", "isLunar" to false), "createAt" to r.createAt)
        }, "isFriendLimit" to (friendCount(me.userId) >= FRIEND_LIMIT), "unreadCount" to mine.count { it.status == 0 },
            "lastApplyUser" to mine.firstOrNull { it.status == 0 }?.let { r -> accounts[r.from]?.let { mapOf("nickname" to it.nickname, "userId" to it.userId, "avatar" to it.avatar, "sex" to it.sex) } })
    }

    /** The caller's permissions for the given friends (all without friendIds); the phone's own system permission states (sys*) are kept for the account. */
    private fun updatePermissions(me: Account, p: JsonObject) {
        SYSTEM_STATES.forEach { key -> p.bool(key)?.let { systemStates.getOrPut(me.userId) { mutableMapOf() }[key] = it } }
        val friends = p.get("friendIds")?.let { if (it.isJsonArray) it else JsonParser.parseString(it.asString) }?.asJsonArray?.map { it.asLong } ?: links.filter { it.a == me.userId || it.b == me.userId }.map { it.other(me.userId) }
        friends.forEach { id ->
            val l = link(me, id)
            val mine = l.permissions.getOrPut(me.userId) { PERMISSIONS.associateWith { true }.toMutableMap() }
            (PERMISSIONS + "talkMsgDetail").forEach { key -> p.bool(key)?.let { mine[key] = it } }
            // The friend's app hears what changed, in the form the app sends it.
            (PERMISSIONS + "talkMsgDetail" + SYSTEM_STATES).filter { p.has(it) }.associateWith { p.bool(it) }.takeIf { it.isNotEmpty() }?.let { tell(me, id, "friend_perm_changed", it) }
        }
    }

    private fun deleteFriend(me: Account, friendId: Long) {
        val l = link(me, friendId)
        links.remove(l)
        accounts[friendId]?.let { ended += Ended(friendId, l, me, now(), 0) }
        EMChatServer.get().setContacts(me.userId.toString(), friendId.toString(), false)
        locks.remove(me.userId to friendId); locks.remove(friendId to me.userId)
        listOf(me, accounts[friendId]).filterNotNull().forEach { a ->
            if (a.mainUser == l.other(a.userId)) a.mainUser = links.firstOrNull { it.a == a.userId || it.b == a.userId }?.other(a.userId) ?: 0
        }
    }

    // ---- home, locations, tracks ----

    private fun report(me: Account, p: JsonObject) {
        val lat = p.get("lat")?.asDouble ?: throw Failure(400, "missing lat")
        val lng = p.get("lng")?.asDouble ?: throw Failure(400, "missing lng")
        locations.getOrPut(me.userId) { mutableListOf() } +=
            Point(lat, lng, p.long("timePeriod")?.takeIf { it > 0 } ?: now(), p.get("speed")?.asFloat ?: 0f, p.get("address").obj()?.let { gson.fromJson(it, Any::class.java) })
    }

    /** A friend's (or one's own) reported events, when the friend shares them. */
    private fun sensOf(me: Account, userId: Long): List<Map<String, Any?>> {
        val owner = accounts[userId] ?: return emptyList()
        if (owner.userId != me.userId && (linkOrNull(me.userId, owner.userId) == null || !allowed(owner, me, "sensSensitive"))) return emptyList()
        return sensEvents[owner.userId].orEmpty()
    }

    private fun day(seconds: Any?) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(((seconds as? Number)?.toLong() ?: 0L) * 1000))

    /** The latest position; staying (type 2, since the stay's arrival) while its run is a stay by [runs], else moving (type 0). */
    private fun location(owner: Account, viewer: Account): Map<String, Any?>? {
        if (owner.userId != viewer.userId && !allowed(owner, viewer, "sensLocation")) return null
        val run = runs(locations[owner.userId].orEmpty()).lastOrNull() ?: return null
        val last = run.last()
        val staying = isStay(run)
        return mapOf("lat" to last.lat, "lng" to last.lng, "speed" to last.speed, "type" to if (staying) 2 else 0, "address" to last.address,
            "timePeriod" to last.time, "arrivalTime" to if (staying) run.first().time else 0L)
    }

    /** When the friend's last report (position or event) came, once none came for [OFFLINE_TIP_MIN] minutes since; else 0. */
    private fun lastOffline(f: Account): Long {
        val last = (locations[f.userId].orEmpty().map { it.time } + sensEvents[f.userId].orEmpty().map { (it["createdAt"] as? Number)?.toLong() ?: 0L }).maxOrNull() ?: 0L
        return if (last > 0 && now() - last > OFFLINE_TIP_MIN * 60) last else 0L
    }

    /**
     * The friend's phone as its latest reported events tell, when the friend lets [viewer] see its phone state (else none of it):
     * battery/charging from any (type 29's charging in its ext_info), network (6/14/28) and screen (10/11) from their own;
     * a battery never reported is none and a network never reported -1, both of which the app shows as unknown.
     */
    private fun friendState(f: Account, viewer: Account): Map<String, Any?> {
        val events = sensEvents[f.userId].orEmpty().takeIf { allowed(f, viewer, "sensPhoneState") }.orEmpty()
        fun last(vararg types: Int) = events.lastOrNull { e -> types.any { it == (e["type"] as? Number)?.toInt() } }
        val net = last(6, 14, 28); val screen = last(10, 11); val power = events.lastOrNull { it["battery"] != null }
        return mapOf("currentBattery" to power?.get("battery"), "isCharging" to (power?.get("isCharging") ?: (power?.get("ext_info") as? Map<*, *>)?.get("isCharging") ?: false),
        "networkType" to (net?.get("networkType") ?: -1), "screenTime" to (screen?.get("createdAt") ?: 0), "screenType" to (screen?.get("type") ?: 0),
        "serverTime" to now(), "wifi" to net?.get("wifi"), "lastOfflineTime" to lastOffline(f), "lastRecoverTime" to 0, "offlineTimeConf" to 0, "offlineTipTimeConf" to OFFLINE_TIP_MIN, "lockTime" to 0)
    }

    private fun homeData(me: Account): Map<String, Any?> {
        val f = friendOf(me) ?: throw Failure(404, "no friend chosen yet")
        val l = link(me, f.userId)
        val state = friendState(f, me)
        return mapOf("friendState" to state,
            "relationInfo" to mapOf("avatar" to f.avatar, "av" to f.av, "client" to f.client, "osVersion" to "", "nickname" to f.nickname, "relation" to l.relation, "sex" to f.sex),
            // The friend's device has location on (foreground included) once it has reported a position, unless it reported its permission states.
            "friendPermission" to locations[f.userId].isNullOrEmpty().not().let { mapOf("sysLocation" to it, "sysLocationFront" to it) } + permission(f, me),
            "selfPermission" to permission(me, f), "callRecordList" to emptyList<Any>(),
            "friendLocation" to location(f, me), "sensitiveCard" to sensOf(me, f.userId).sortedByDescending { (it["createdAt"] as? Number)?.toLong() ?: 0L }.take(SENS_CARD_SIZE),
            // The phone-state card: what the friend's reports tell of its phone (none before it reported its battery).
            "phoneInfoCard" to if (!allowed(f, me, "sensPhoneState") || state["currentBattery"] == null) null else
                state.filterKeys { it in setOf("currentBattery", "isCharging", "networkType", "wifi") } + ("battery" to state["currentBattery"]),
            "trackCardForStay" to if (!allowed(f, me, "sensTrack")) null else staysToday(me, f).let { mapOf("stays" to it, "stayNumToday" to it.size) })
    }

    /** The friend's stays of today as [trackRecord] finds them, latest first, with their address parts; none when the track is private. */
    private fun staysToday(me: Account, f: Account): List<Map<String, Any?>> {
        if (!allowed(f, me, "sensTrack")) return emptyList()
        val today = day(now())
        return runs(locations[f.userId].orEmpty().filter { day(it.time) == today }).filter(::isStay).reversed().map { run ->
            val address = run.first().address as? Map<*, *>
            listOf("province", "city", "district", "street", "poiName", "streetNumber").associateWith { address?.get(it)?.toString() } +
                mapOf("arriveTime" to run.first().time, "duration" to run.last().time - run.first().time)
        }
    }

    private fun trackDays(me: Account, f: Account): List<String> {
        if (f.userId != me.userId) { link(me, f.userId); if (!allowed(f, me, "sensTrack")) throw Failure(403, "the friend keeps the track private") }
        return locations[f.userId].orEmpty().map { day(it.time) }.distinct()
    }

    /** The points in time order, in runs staying within [STAY_RADIUS_M] of the run's first point. */
    private fun runs(points: List<Point>): List<List<Point>> {
        val runs = mutableListOf<MutableList<Point>>()
        for (pt in points.sortedBy { it.time }) {
            val run = runs.lastOrNull()
            if (run != null && meters(run.first(), pt) <= STAY_RADIUS_M) run += pt else runs += mutableListOf(pt)
        }
        return runs
    }

    /** A run lasting [STAY_MIN_S] or more is a stay. */
    private fun isStay(run: List<Point>) = run.last().time - run.first().time >= STAY_MIN_S

    /**
     * A day's track: the reported points in [runs]; a stay (see [isStay]) is an arrival with its duration, and
     * the way between two runs is a move (a departure with its distance and duration). Times in seconds, distances in metres.
     */
    private fun trackRecord(me: Account, f: Account, date: String): Map<String, Any?> {
        if (f.userId != me.userId) link(me, f.userId)
        val shared = f.userId == me.userId || allowed(f, me, "sensTrack")
        val runs = if (shared) runs(locations[f.userId].orEmpty().filter { day(it.time) == date }) else emptyList()
        val tracks = mutableListOf<Map<String, Any?>>()
        val points = mutableListOf<Map<String, Any?>>()
        var distance = 0.0
        var stayTime = 0L
        // A place within the radius of one of the viewer's address tags is named by the tag (first one in list order).
        fun tagAt(pt: Point) = tags.values.firstOrNull { t -> t["userId"] == me.userId && (t["lat"] as? Number)?.toDouble()?.takeIf { it != 0.0 } != null &&
            meters(pt, Point((t["lat"] as Number).toDouble(), (t["lng"] as Number).toDouble(), 0)) <= ((t["radius"] as? Number)?.toDouble() ?: 200.0) }?.get("tag")?.toString()
        fun track(pt: Point, type: Int, timePeriod: Long, line: Map<String, Any?>) = mapOf("lat" to pt.lat, "lng" to pt.lng,
            "address" to (tagAt(pt) ?: placeName(pt) ?: "%.5f, %.5f".format(Locale.US, pt.lat, pt.lng)), "type" to type,
            "timePeriod" to timePeriod, "lostType" to 0, "line" to line)
        runs.forEachIndexed { i, run ->
            if (i > 0) {
                val from = runs[i - 1].last()
                val d = meters(from, run.first())
                distance += d
                tracks += track(from, 3, from.time, mapOf("type" to 2, "distance" to d, "duration" to run.first().time - from.time))
            }
            val stay = run.last().time - run.first().time
            if (isStay(run)) {
                stayTime += stay
                points += mapOf("lat" to run.first().lat, "lng" to run.first().lng, "timePeriod" to stay, "type" to 2, "time" to run.first().time)
                tracks += track(run.first(), 2, run.first().time, mapOf("type" to 1, "distance" to 0.0, "duration" to stay))
            }
        }
        return mapOf("userId" to f.userId, "arrivalPointCount" to points.size, "totalStayTime" to stayTime, "totalDistance" to distance,
            "points" to points, "tracks" to tracks, "friendLocation" to if (shared) location(f, me) else null,
            // As on the home: the friend's reported location state, else on once it has reported a position.
            "permission" to permission(f, me) + ("sysLocation" to sysLocation(f)))
    }

    /** The point's reported address as the app words it ([Address.addressStr]), when it has one. */
    private fun placeName(pt: Point): String? =
        pt.address?.let { runCatching { gson.fromJson(gson.toJsonTree(it), Address::class.java).addressStr }.getOrNull() }?.takeIf { it.isNotEmpty() }

    private fun meters(a: Point, b: Point): Double {
        val dLat = Math.toRadians(b.lat - a.lat)
        val dLng = Math.toRadians(b.lng - a.lng)
        val h = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.sin(dLng / 2).let { it * it }
        return 2 * 6_371_000.0 * Math.asin(Math.sqrt(h))
    }

    // ---- to-dos, anniversaries, voices, collections ----

    /** Stores a record of the caller's (new, or the caller's own with the given id) from the parameters. */
    private fun save(store: MutableMap<Long, MutableMap<String, Any?>>, me: Account, p: JsonObject, required: String): MutableMap<String, Any?> {
        p.need(required)
        val id = p.long("id")?.takeIf { it > 0 }
        val record = if (id != null) store[id]?.takeIf { it["userId"] == me.userId } ?: throw Failure(404, "no such record")
        else mutableMapOf<String, Any?>("id" to ids.getAndIncrement()).also { store[it["id"] as Long] = it }
        p.entrySet().forEach { (k, v) -> if (k != "id") record[k] = gson.fromJson(if (k == "address") v.obj() else v, Any::class.java) }
        record["userId"] = me.userId
        return record
    }

    private fun remove(store: MutableMap<Long, MutableMap<String, Any?>>, me: Account, id: Long?) {
        if (store[id ?: 0]?.get("userId") != me.userId) throw Failure(404, "no such record")
        store.remove(id)
    }

    private fun todoList(me: Account): Map<String, Any?> {
        val visible = setOf(me.userId) + (friendOf(me)?.userId?.let { setOf(it) } ?: emptySet())
        fun of(listType: Int) = todos.values.filter { it["userId"] in visible && (it["listType"] as? Number)?.toInt() == listType }.map { t ->
            val owner = accounts[t["userId"] as Long]
            t + mapOf("nickname" to owner?.nickname, "avatar" to owner?.avatar, "sex" to owner?.sex)
        }
        return mapOf("importantAndUrgent" to of(1), "importantButNutAndUrgent" to of(2), "notImportantButUrgent" to of(3), "notImportantNotUrgent" to of(4))
    }

    /**
     * The caller's one anniversary: date, title and partner, each kept until sent again. The partner
     * comes as `friendId`, or as the saved anniversary's `userId` when the app sends that back.
     */
    private fun saveAnniversary(me: Account, p: JsonObject): Map<String, Any?> {
        val friendId = p.long("friendId") ?: p.long("userId")?.takeIf { it != me.userId }
        if (friendId != null && friendId > 0) link(me, friendId)
        val record = anniversaries.values.firstOrNull { it["userId"] == me.userId }
            ?: mutableMapOf<String, Any?>("id" to ids.getAndIncrement()).also { anniversaries[it["id"] as Long] = it }
        record["userId"] = me.userId
        if (friendId != null && friendId > 0) record["friendId"] = friendId
        record["title"] = p.str("title") ?: record["title"]
        record["avatar"] = p.str("friendAvatar") ?: p.str("avatar") ?: record["avatar"]
        record["anniversaryTime"] = p.long("anniversaryTime") ?: record["anniversaryTime"] ?: now()
        return anniversaryOf(me)!!
    }

    /** The app reads an anniversary's `userId` as the partner's (0 while none is chosen). */
    private fun anniversaryOf(a: Account) =
        anniversaries.values.firstOrNull { it["userId"] == a.userId }?.let { it + ("userId" to (it["friendId"] ?: 0L)) }

    private fun sentToday(from: Long, to: Long): Int {
        val start = now() - now() % 86_400
        return voiceSends.count { it.first == from && it.second == to && it.third >= start }
    }

    private fun voiceList(me: Account) = mapOf(
        "friendList" to links.filter { it.a == me.userId || it.b == me.userId }.map { l ->
            val f = accounts.getValue(l.other(me.userId))
            mapOf("userId" to f.userId, "nickname" to f.nickname, "avatar" to f.avatar, "sex" to f.sex, "av" to f.av, "client" to f.client,
                "remainTimes" to VOICE_SENDS_PER_DAY - sentToday(me.userId, f.userId), "sensRealtimeVoice" to allowed(f, me, "sensRealtimeVoice"),
                "remark" to (l.remark[me.userId] ?: ""), "isLowerVersion" to false)
        },
        "myList" to voices.values.filter { it["userId"] == me.userId }, "commonList" to stockVoices.map { it + mapOf("voice" to base + it["voice"], "cover" to base + it["cover"]) },
        "remainTimes" to VOICE_SENDS_PER_DAY, "sendLimit" to VOICE_SENDS_PER_DAY)

    private fun sendVoice(me: Account, p: JsonObject) {
        val f = account(p.long("friendId")); link(me, f.userId)
        if (!allowed(f, me, "sensRealtimeVoice")) throw Failure(403, "the friend does not take voice clips")
        if (if (p.bool("isCommon") == true) stockVoices.none { it["id"] == p.long("id") } else voices[p.long("id") ?: 0]?.get("userId") != me.userId) throw Failure(404, "no such voice clip")
        if (sentToday(me.userId, f.userId) >= VOICE_SENDS_PER_DAY) throw Failure(429, "no voice clips left today")
        voiceSends += Triple(me.userId, f.userId, now())
    }

    /** One page of the GIFs served under [GIF_FOLDER] (any GIF put there joins), in name order. */
    private fun gifList(page: Int) = mapOf("gif_list" to files.keys.filter { it.startsWith(GIF_FOLDER) }.sorted().withIndex()
        .drop((page - 1).coerceAtLeast(0) * GIFS_PER_PAGE).take(GIFS_PER_PAGE).map { (i, name) -> mapOf("id" to i + 1, "image_url" to base + name) })

    /** A second of a [hz] tone, as an 8 kHz 8-bit mono WAV file. */
    private fun toneWav(hz: Int): ByteArray {
        val pcm = ByteArray(8000) { (Math.sin(2 * Math.PI * hz * it / 8000) * 100).toInt().toByte() }
        return ByteArrayOutputStream().also {
            AudioSystem.write(AudioInputStream(ByteArrayInputStream(pcm), AudioFormat(8000f, 8, 1, true, false), pcm.size.toLong()), AudioFileFormat.Type.WAVE, it)
        }.toByteArray()
    }

    /** A 64x64 GIF of one colour. */
    private fun solidGif(rgb: Int): ByteArray {
        val colour = { shift: Int -> byteArrayOf((rgb shr shift).toByte(), 0) }
        val image = BufferedImage(64, 64, BufferedImage.TYPE_BYTE_BINARY, IndexColorModel(1, 2, colour(16), colour(8), colour(0)))
        return ByteArrayOutputStream().also { ImageIO.write(image, "gif", it) }.toByteArray()
    }

    private fun collectionList(me: Account) = mapOf("talk_enshrine_list" to collections.values.filter { it["userId"] == me.userId }
        .sortedBy { (it["sort"] as? Number)?.toLong() ?: 0L }
        .map { mapOf("id" to it["id"], "image" to it["url"], "image_thumb" to it["url"]) })

    private fun lockInfo(me: Account, f: Account): Map<String, Any?> {
        val l = link(me, f.userId)
        val lock = locks[me.userId to f.userId].orEmpty()
        val state = friendState(f, me)
        return mapOf("userId" to f.userId, "remark" to l.remark[me.userId], "nickname" to f.nickname, "sex" to f.sex, "avatar" to f.avatar,
            "av" to f.av, "client" to f.client, "relation" to l.relation, "createAt" to l.createAt, "permission" to permission(f, me),
            "lockTime" to ((lock["lockTime"] as? Number)?.toLong() ?: 0L), "serverTime" to now(), "screenTime" to state["screenTime"],
            "screenType" to state["screenType"], "lastOfflineTime" to state["lastOfflineTime"], "lastRecoverTime" to 0,
            "offlineTipTimeConf" to 60, "lockTitle" to lock["lockTitle"], "lockBackPic" to lock["lockBackPic"], "tinyimg" to lock["tinyimg"],
            "lockDuration" to ((lock["lockDuration"] as? Number)?.toLong() ?: 0L), "lockAppList" to lock["appList"])
    }

    /**
     * The friend's app gets the lock through the chat server, in the form the app sends a lock itself
     * (CmdMsgManager.sendLockScreen): command "lockScreen" from the locker, data `{"lock": LockScreen, "errorAnswer": ""}`.
     */
    private fun sendLock(me: Account, f: Account, lock: Map<String, Any?>) {
        val screen = mapOf("userid" to me.userId, "nickName" to me.nickname, "avatar" to me.avatar, "lockType" to 1,
            "lockTitle" to lock["lockTitle"], "lockBackPic" to lock["lockBackPic"], "question" to lock["question"], "tinyimg" to lock["tinyimg"],
            "appList" to lock["appList"], "lockDuration" to ((lock["lockDuration"] as? Number)?.toLong() ?: 0L))
        EMChatServer.get().send(EMMessage.createSendMessage(EMMessage.Type.CMD).apply {
            from = me.userId.toString(); to = f.userId.toString(); addBody(EMCmdMessageBody("lockScreen"))
            setAttribute("data", gson.toJson(mapOf("lock" to screen, "errorAnswer" to "")))
        })
    }

    /**
     * A command to [to]'s app through the chat server while it is online, as a lock goes ([sendLock]): named as the event its
     * screens wait for (CmdMsgManager hands it on), with [data] in its `data` attribute.
     */
    private fun tell(me: Account, to: Long, action: String, data: Any? = null) {
        EMChatServer.get().send(EMMessage.createSendMessage(EMMessage.Type.CMD).apply {
            from = me.userId.toString(); this.to = to.toString(); addBody(EMCmdMessageBody(action).apply { deliverOnlineOnly(true) })
            data?.let { setAttribute("data", gson.toJson(it)) }
        })
    }

    /** [me]'s new event: to each friend who may see the phone state, the event with the phone's battery now; to each who may see the records, word of new ones. */
    private fun tellSens(me: Account) = links.filter { it.a == me.userId || it.b == me.userId }.mapNotNull { accounts[it.other(me.userId)] }.forEach { v ->
        val state = friendState(me, v)
        if (allowed(me, v, "sensPhoneState")) tell(me, v.userId, "friend_device_event",
            sensEvents.getValue(me.userId).last() + mapOf("battery" to state["currentBattery"], "isCharging" to state["isCharging"]))
        if (allowed(me, v, "sensSensitive")) tell(me, v.userId, "fetch_auto_report_from_server")
    }

    private fun now() = System.currentTimeMillis() / 1000

    /** Whether app version [av] is older than [APP_VERSION], compared part by part. */
    private fun older(av: String): Boolean {
        val a = av.split('.').map { it.toIntOrNull() ?: 0 }
        val b = APP_VERSION.split('.').map { it.toInt() }
        return (0 until maxOf(a.size, b.size)).map { a.getOrElse(it) { 0 } - b.getOrElse(it) { 0 } }.firstOrNull { it != 0 }?.let { it < 0 } ?: false
    }

    /** The friend's phone has location on as it last reported, else once it has reported a position (as on the home). */
    private fun sysLocation(f: Account) = systemStates[f.userId]?.get("sysLocation") ?: locations[f.userId].isNullOrEmpty().not()

    /** The system unlock questions (`lock/questions`): the question, its four options A-D and the right one. */
    private val QUESTIONS = listOf(
        Triple("How many days are in a week?", listOf("Five", "Six", "Seven", "Eight"), "C"),
        Triple("What colour is the sky on a clear day?", listOf("Blue", "Green", "Red", "Black"), "A"),
        Triple("What is 3 + 4?", listOf("6", "7", "8", "9"), "B"))

    private val SYSTEM_STATES = listOf("sysLocation", "sysLocationFront", "sysAppUse", "sysMotion", "sysPush", "sysCall", "sysCallLog",
        "sysFloatWindow", "sysBarrierFree")

    private val PERMISSIONS = listOf("sensLocation", "sensTrack", "sensPhoneUse", "sensAppUse", "sensCall", "sensPhoneState",
        "sensSensitive", "sensLockPhone", "sensRealtimeVoice", "sensScreenShot")

    /**
     * The home pop-ups: an account that has not paid is offered the year plan, first at its lowest
     * price, then with a red packet, each once (popType 3) within a week of sign-up; a member none.
     */
    private fun offers(me: Account): List<Map<String, Any?>> {
        if (me.vipSubType != 0 || now() > me.createAt + 7 * 86_400) return emptyList()
        val year = PRODUCTS.single { it["productId"] == "vip_year" }
        val price = (year["price"] as Double).toInt()
        val extra = mapOf("productId" to year["productId"], "goodsId" to year["id"], "vipSubType" to 3, "price" to price,
            "originPrice" to (year["originPrice"] as Double).toInt(), "discountPrice" to price - 2000, "packetPrice" to 2000,
            "entranceScenario" to 0, "shareNum" to 0, "closeButton" to true, "showButton" to true)
        fun pop(id: Int, typeId: Int, sort: Int, title: String) = mapOf("id" to id, "typeId" to typeId, "popType" to 3, "sort" to sort,
            "title" to title, "beginTime" to me.createAt, "endTime" to me.createAt + 7 * 86_400, "cutPopType" to 0, "extra" to extra)
        return listOf(pop(1, typeId = 3, sort = 1, title = "VIP lowest price"), pop(2, typeId = 1, sort = 2, title = "VIP red packet"))
    }

    private val PRODUCTS = listOf(
        mapOf("id" to 1, "productId" to "vip_month", "productName" to "VIP 1 month", "productType" to 1, "vip_type" to 1, "price" to 2500.0, "originPrice" to 3000.0, "add" to 30),
        mapOf("id" to 2, "productId" to "vip_year", "productName" to "VIP 1 year", "productType" to 1, "vip_type" to 1, "price" to 16800.0, "originPrice" to 36000.0, "add" to 365),
        mapOf("id" to 3, "productId" to "vip_quarter", "productName" to "VIP 3 months", "productType" to 1, "vip_type" to 1, "price" to 6800.0, "originPrice" to 9000.0, "add" to 90),
    )
}
