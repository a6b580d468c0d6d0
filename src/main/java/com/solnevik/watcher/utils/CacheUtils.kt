/*
 * Persists app and per-account state in MMKV, opened in multi-process mode so every process of the
 * app reads the same values, with objects stored as JSON through Gson or JsonUtils. Device-wide
 * values live in defaultStore, while per-account values go to getUserStore(), an MMKV instance
 * whose id is the current userId in decimal, so user 1024 reads and writes the store "1024". The
 * current user is resolved on each access from the "user2" JSON, then a Parcelable under "user",
 * then a new User(), so changing user2 silently redirects every per-account property to another
 * store. The lock-phone snapshot trio is meant to be called in order: take a snapshot, check it
 * still matches, then save against the snapshot's own user id.
 */
package com.solnevik.watcher.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hyphenate.easeui.domain.EaseEmojicon
import com.mc.fastkit.ext.app
import com.mc.fastkit.log.LogUtils
import com.tencent.mmkv.MMKV
import com.solnevik.common.bean.PayTypeItem
import com.solnevik.common.bean.Pop
import com.solnevik.watcher.bean.AdConfig
import com.solnevik.watcher.bean.AddressTag
import com.solnevik.watcher.bean.AutoReportSettings
import com.solnevik.watcher.bean.CutConfig
import com.solnevik.watcher.bean.EvaluateData
import com.solnevik.watcher.bean.FeatureCard
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.bean.MapMode
import com.solnevik.watcher.bean.PermissionUpdateBean
import com.solnevik.watcher.bean.TosToken
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.bean.lock.LockScreen
import com.solnevik.watcher.bean.privacy.PrivacySetting
import com.solnevik.watcher.widget.im.ImLoginSession
import java.util.UUID

object CacheUtils {

    /**
     * Shared, account-independent store: token, device id, privacy consent, ad channel and other
     * values that must survive a change of signed-in user.
     */
    private val defaultStore: MMKV = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)

    /**
     * Returns the object itself, so CacheUtils.instance.x and CacheUtils.x reach the same state.
     */
    val instance: CacheUtils get() = this

    var user2: User
        set(value) {
            // The whole User is written as JSON under "user2"; readers never see a partly written
            // user because MMKV writes the string as one value.
            defaultStore.encode("user2", JsonUtils.toJson(value))
        }
        get() {
            // Re-read and re-parsed on every access, so each call that needs userId or
            // getUserStore() pays for a JSON decode.
            val user2Value = defaultStore.decodeString("user2")
            val targetUser = if (user2Value != null) {
                JsonUtils.fromJson<User?>(user2Value, User::class.java)
            } else null
            // Resolution order: parsed "user2", else a Parcelable stored under "user", else an
            // empty User(), so this getter never returns null even before sign-in.
            return targetUser ?: defaultStore.decodeParcelable("user", User::class.java) ?: User()
        }

    /**
     * Device-wide, so the token is not split per account; signing in as another user must
     * overwrite it.
     */
    var token: String
        set(value) {
            LogUtils.d("设置token")
            defaultStore.encode("token", value)
        }
        get() {
            // Missing token reads as "", which isLoggedIn treats as signed out.
            return defaultStore.decodeString("token") ?: ""
        }

    /**
     * Kept in the per-user store, so each account has its own value and switching user2 hides the
     * previous one.
     */
    var appPsw: String?
        set(value) = getUserStore().encode("appPsw", value)
        get() = getUserStore().decodeString("appPsw")

    /**
     * Evaluated from a freshly decoded user each time, so it reflects the latest saveUser without
     * any refresh call.
     */
    val isVip2: Boolean
        get() {
            return user2.isVip()
        }

    val mainUser: Long
        get() = user2.mainUser

    fun getMainUserId(): Long = mainUser

    fun getUser(): User = user2

    val user: User
        /**
         * The JVM name is needed because the default getter getUser() would clash with the fun
         * getUser() declared above.
         */
        @JvmName("user") get() = user2

    fun currentUser(): User = user2

    val userBean: User
        get() = user2

    /**
     * Same as assigning user2; after this call every per-account property resolves to the store of
     * user.userId.
     */
    fun saveUser(user: User) {
        user2 = user
    }

    fun isVip(): Boolean = isVip2

    /**
     * Both parts are required: a stored token with userId 0 still reads as signed out, as does a
     * positive id with an empty token.
     */
    fun isLoggedIn(): Boolean = userId > 0 && token.isNotEmpty()

    /**
     * 临时user
     */
    var tempUser: User?
        set(value) = defaultStore.encode("tempUser", Gson().toJson(value))
        get() {
            // Gson returns null for a null string, so an unset key yields null; a null written by
            // the setter is stored as the JSON text "null", which also parses back to null.
            return Gson().fromJson(defaultStore.decodeString("tempUser"), User::class.java)
        }

    var geTuiCid: String?
        set(value) {
            // Device-wide and not tied to the signed-in account.
            defaultStore.encode("geTuiCid", value)
        }
        get() {
            return defaultStore.decodeString("geTuiCid")
        }

    var isMessageReceiveRingtone: Boolean
        set(value) {
            defaultStore.encode("MESSAGE_RECEIVE_RINGTONE", value)
        }
        get() {
            // The default is the CUT switch (type 11) last stored by setCutConfig. It only applies
            // until a value is written, and after that the stored value always wins.
            return defaultStore.decodeBool("MESSAGE_RECEIVE_RINGTONE", defaultStore.decodeBool("cutSwitchOn", true))
        }

    var isMessageReceiveVibrate: Boolean
        set(value) {
            // Unlike the ringtone flag, this one defaults to true with no dependency on the CUT
            // switch.
            defaultStore.encode("MESSAGE_RECEIVE_VIBRATE", value)
        }
        get() {
            return defaultStore.decodeBool("MESSAGE_RECEIVE_VIBRATE", true)
        }

    var isTrafficEnabled: Boolean
        set(value) {
            // Per-user; a newly signed-in account starts with traffic off.
            getUserStore().encode("isTrafficEnabled", value)
        }
        get() {
            return getUserStore().decodeBool("isTrafficEnabled", false)
        }

    var mapMode: MapMode
        set(value) = getUserStore().encode("mapMode", value::class.java.simpleName)
        get() {
            // Any name other than the two known ones, including an unexpected stored string, maps
            // to Classic.
            return when (getUserStore().decodeString("mapMode", MapMode.Classic::class.java.simpleName)) {
                "Classic" -> MapMode.Classic
                "Satellite" -> MapMode.Satellite
                else -> MapMode.Classic
            }
        }

    var mapPageCards: List<FeatureCard>
        set(value) = getUserStore().encode("mapPageCards", Gson().toJson(value))
        get() {
            getUserStore().decodeString("mapPageCards")?.let {
                // An empty string is treated like a missing value and falls through to the full
                // default list.
                if (it.isNotEmpty()) {
                    return Gson().fromJson<List<FeatureCard>>(it, object : TypeToken<List<FeatureCard>>() {}.type)!!
                }
            }
            // 没有缓存时使用全部卡片并写回
            val newList = mutableListOf<FeatureCard>()
            // A new list copies FeatureCard.all, so callers that mutate the returned list do not
            // change FeatureCard.all itself.
            newList.addAll(FeatureCard.all)
            // Assigning through the setter stores the defaults, so the next read takes the cached
            // path.
            mapPageCards = newList
            return newList
        }

    var departureDetectorSnapshot: String?
        get() = getUserStore().decodeString("departureDetectorSnapshot")
        set(value) {
            // Null removes the key instead of storing anything, so the getter returns null again
            // afterwards.
            if (value == null) {
                getUserStore().removeValueForKey("departureDetectorSnapshot")
            } else {
                getUserStore().encode("departureDetectorSnapshot", value)
            }
        }

    var vipExpiredPop: Pop?
        set(value) = getUserStore().encode("vipExpiredPop", if (value != null) value.toJson() else null)
        get() {
            // An absent key gives a null string, which Gson turns into a null Pop.
            return Gson().fromJson(getUserStore().decodeString("vipExpiredPop"), Pop::class.java)
        }

    var vipExpiredSoonPop: Pop?
        set(value) = getUserStore().encode("vipExpiredSoonPop", if (value != null) value.toJson() else null)
        get() {
            return Gson().fromJson(getUserStore().decodeString("vipExpiredSoonPop"), Pop::class.java)
        }

    var vipFreePop: Pop?
        set(value) = getUserStore().encode("vipFreePop", if (value != null) value.toJson() else null)
        get() {
            return Gson().fromJson(getUserStore().decodeString("vipFreePop"), Pop::class.java)
        }

    /**
     * The lock image values are kept separately for iOS and Android targets, each in the per-user
     * store.
     */
    var customLockImageIos: String?
        set(value) = getUserStore().encode("customLockImageIos", value)
        get() = getUserStore().decodeString("customLockImageIos")

    var customLockImageAndroid: String?
        set(value) = getUserStore().encode("customLockImageAndroid", value)
        get() = getUserStore().decodeString("customLockImageAndroid")

    var lastLockImageIos: String?
        set(value) = getUserStore().encode("lastLockImageIos", value)
        get() = getUserStore().decodeString("lastLockImageIos")

    var lastLockImageAndroid: String?
        set(value) = getUserStore().encode("lastLockImageAndroid", value)
        get() = getUserStore().decodeString("lastLockImageAndroid")

    /**
     * String sets use MMKV's native set encoding, not JSON; the getter returns null when nothing
     * was stored.
     */
    var lastLockApps: Set<String>?
        set(value) = getUserStore().encode("lastLockApps", value)
        get() = getUserStore().decodeStringSet("lastLockApps")

    var lastLockAppsIos: Set<String>?
        set(value) = getUserStore().encode("lastLockAppsIos", value)
        get() = getUserStore().decodeStringSet("lastLockAppsIos")

    var lastLockDuration: Long
        set(value) = getUserStore().encode("lastLockDuration", value)
        get() = getUserStore().decodeLong("lastLockDuration")

    var closePermissionRemind: Long
        set(value) = getUserStore().encode("closePermissionRemind", value)
        get() = getUserStore().decodeLong("closePermissionRemind", 0)

    var isCloseDialogIntercept: Boolean
        set(value) = getUserStore().encode("isCloseDialogIntercept", value)
        get() = getUserStore().decodeBool("isCloseDialogIntercept", false)

    var closeLockListPermTips: Boolean
        set(value) = getUserStore().encode("closeLockListPermTips", value)
        get() = getUserStore().decodeBool("closeLockListPermTips", false)

    var isCloseAccessibilityPermTips: Boolean
        set(value) = getUserStore().encode("isCloseAccessibilityPermTips", value)
        get() = getUserStore().decodeBool("isCloseAccessibilityPermTips", false)

    /**
     * Device-wide; these two flags keep their value across sign-ins.
     */
    var isAutoStartup: Boolean
        set(value) = defaultStore.encode("autoStartup", value)
        get() = defaultStore.decodeBool("autoStartup", false)

    var isPinAppBackground: Boolean
        set(value) = defaultStore.encode("pinAppBackground", value)
        get() = defaultStore.decodeBool("pinAppBackground", false)

    /**
     * 当前用户独立的存储
     */
    fun getUserStore(): MMKV = MMKV.mmkvWithID(userId.toString(), MMKV.MULTI_PROCESS_MODE)

    var adChannel: Int
        set(value) = defaultStore.encode("adChannel", value)
        get() = defaultStore.decodeInt("adChannel", -1)

    var adCodeLaunchCount: Int
        set(value) = defaultStore.encode("adCodeLaunchCount", value)
        get() = defaultStore.decodeInt("adCodeLaunchCount", 0)

    var isHasDeniedOnce: Boolean
        set(value) = defaultStore.encode("hasDeniedOnce", value)
        get() = defaultStore.decodeBool("hasDeniedOnce", false)

    var isInitYfSDK: Boolean
        set(value) = defaultStore.encode("isInitYfSDK", value)
        get() = defaultStore.decodeBool("isInitYfSDK", false)

    var guideIndex: Int
        set(value) = defaultStore.encode("guideIndex", value)
        get() = defaultStore.decodeInt("guideIndex", 0)

    /**
     * Device-wide, so it is still readable after sign-out, when the per-user store of the old id
     * is no longer current.
     */
    var lastLoginType: Int
        set(value) = defaultStore.encode("lastLoginType", value)
        get() = defaultStore.decodeInt("lastLoginType", 0)

    /**
     * Java-facing accessor; the userId property below renames its getter to userIdValue so both
     * compile to distinct JVM methods.
     */
    fun getUserId(): Long = userId

    /** Now, in milliseconds (the time sent with a request). */
    fun getTimestamp(): Long = System.currentTimeMillis()

    /** The signed-in user's id (Kotlin callers read it as a property; Java keeps getUserId()). */
    @get:JvmName("userIdValue")
    val userId: Long
        get() = user2.userId

    /**
     * Alias of userId, resolved through user2 on every read.
     */
    val currentUserId: Long
        get() = userId

    /**
     * The chat account is the user id.
     */
    val imUserId: String
        get() = userId.toString()

    var isInterstitialAdCodeLaunchEnable: Boolean
        set(value) = getUserStore().encode("isInterstitialAdCodeLaunchEnable", value)
        get() = getUserStore().decodeBool("isInterstitialAdCodeLaunchEnable", false)

    var interstitialAdLashShowTime: Long
        set(value) = getUserStore().encode("interstitialAdLashShowTime", value)
        get() = getUserStore().decodeLong("interstitialAdLashShowTime", 0L)

    var interstitialAdPreloadTime: Long
        set(value) = getUserStore().encode("interstitialAdPreloadTime", value)
        get() = getUserStore().decodeLong("interstitialAdPreloadTime", System.currentTimeMillis())

    var splashAdLashShowTime: Long
        set(value) = getUserStore().encode("splashAdLashShowTime", value)
        get() = getUserStore().decodeLong("splashAdLashShowTime", 0L)

    var splashAdPreloadTime: Long
        set(value) = getUserStore().encode("splashAdPreloadTime", value)
        get() = getUserStore().decodeLong("splashAdPreloadTime", System.currentTimeMillis())

    var isAdHotLaunchEnable: Boolean
        set(value) = getUserStore().encode("isAdHotLaunchEnable", value)
        get() = getUserStore().decodeBool("isAdHotLaunchEnable", true)

    /**
     * 上次返回app 的时间
     */
    var lastForegroundTime: Long
        set(value) = getUserStore().encode("lastForegroundTime", value)
        get() = getUserStore().decodeLong("lastForegroundTime", 0L)

    /**
     * 上次触发app 启动时 回到前台的时间
     */
    var lastForegroundStartTime: Long
        set(value) = getUserStore().encode("lastForegroundStartTime2", value)
        get() = getUserStore().decodeLong("lastForegroundStartTime2", 0L)

    /**
     * 上次触发app 启动时 回到后台的时间
     */
    var lastBackgroundTime: Long
        set(value) = getUserStore().encode("lastBackgroundTime", value)
        get() = getUserStore().decodeLong("lastBackgroundTime", System.currentTimeMillis())

    var isAgreePrivacyPolicy: Boolean
        set(value) = defaultStore.encode("isAgreePrivacyPolicy", value)
        get() = defaultStore.decodeBool("isAgreePrivacyPolicy")

    fun getInstalledLauncherApps(): Map<String, String> {
        return try {
            // A null stored string makes Gson return null, mapped to an empty map by the elvis
            // below.
            Gson().fromJson<Map<String, String>>(defaultStore.decodeString("installedLauncherApps"), object : TypeToken<Map<String, String>>() {}.type)
                ?: emptyMap()
        } catch (t: Throwable) {
            // Malformed JSON or a type mismatch lands here and reads as an empty map instead of
            // throwing.
            emptyMap()
        }
    }

    fun setInstalledLauncherApps(value: Map<String, String>) {
        // Replaces the whole stored map; there is no merge with the previous value.
        defaultStore.encode("installedLauncherApps", Gson().toJson(value))
    }

    /**
     * No error handling here: absent data returns null, but a malformed string would throw from
     * the getter.
     */
    var deviceMapping: Map<String, String>?
        set(value) = defaultStore.encode("deviceMapping", Gson().toJson(value))
        get() = Gson().fromJson(
            defaultStore.decodeString("deviceMapping"),
            object : TypeToken<MutableMap<String, String>>() {}.type
        )

    var usageAccumulatedTime: Long
        set(value) = getUserStore().encode("usageAccumulatedTime", value)
        get() = getUserStore().decodeLong("usageAccumulatedTime", 0L)

    var lastReportAppUsageTime: Long
        set(value) = getUserStore().encode("lastReportAppUsageTime", value)
        get() = getUserStore().decodeLong("lastReportAppUsageTime")

    var lastReportScreenUsageTime: Long
        set(value) = getUserStore().encode("lastReportScreenUsageTime", value)
        get() = getUserStore().decodeLong("lastReportScreenUsageTime")

    var isDeviceFirstLaunch: Boolean
        set(value) = defaultStore.encode("isDeviceFirstLaunch", value)
        get() = defaultStore.decodeBool("isDeviceFirstLaunch", true)

    var lastReportEnterAppTime: Long
        set(value) = getUserStore().encode("lastReportEnterAppTime", value)
        get() = getUserStore().decodeLong("lastReportEnterAppTime")

    var isEggState: Boolean
        set(value) = getUserStore().encode("eggState", value)
        get() = getUserStore().decodeBool("eggState", false)


    val deviceId: String
        get() {
            // A stored empty string is ignored like a missing one, so an empty id is never
            // returned.
            return defaultStore.decodeString("deviceId").takeUnless { it.isNullOrEmpty() }
                ?: run {
                    // 没有缓存时优先使用 androidId，取不到再生成 uuid，并缓存下来
                    var androidId = DeviceUtils.getAndroidId()
                    if (androidId.isNullOrEmpty()) {
                        // A random UUID with its four hyphens removed leaves 32 hex characters.
                        androidId = UUID.randomUUID().toString().replace("-", "")
                    }
                    // Caching here means the id stays stable on later reads, even if a UUID had to
                    // be generated.
                    setDeviceId(androidId)
                    androidId
                }
        }

    fun isFlagSet(title: String): Boolean {
        // The title is used directly as a key in defaultStore, so it must not equal any key used
        // by other properties here, such as "deviceId" or "token".
        return defaultStore.decodeBool(title, false)
    }

    fun markFlagSet(title: String) {
        // Only sets the flag; nothing in this object clears it again.
        defaultStore.encode(title, true)
    }

    fun setDeviceId(value: String) {
        // Overwrites any cached id, including one derived from the android id.
        defaultStore.encode("deviceId", value)
    }

    fun getLockPhoneSnapshot(parseLockPhone: Boolean = true): LockPhoneSnapshot {
        // The raw JSON is kept so matchesLockPhoneSnapshot can compare strings instead of parsed
        // objects.
        val json = defaultStore.decodeString("user2")
        val user: User = json?.let { JsonUtils.fromJson<User?>(it, User::class.java) }
            ?: defaultStore.decodeParcelable("user", User::class.java)
            ?: User()
        // Opens the store for the user just resolved rather than calling getUserStore(), so the
        // user and the lock data come from one consistent read.
        val lockPhoneJson = MMKV.mmkvWithID(user.userId.toString(), MMKV.MULTI_PROCESS_MODE)
            .decodeString("lockPhone")
        // With parseLockPhone false the JSON is returned raw and data is null, skipping the parse
        // cost.
        val lockPhone = if (parseLockPhone && lockPhoneJson != null) {
            JsonUtils.fromJson<LockScreen?>(lockPhoneJson, LockScreen::class.java)
        } else null
        return LockPhoneSnapshot(json, user.userId, lockPhoneJson, lockPhone)
    }

    /**
     * 快照对应的用户与锁屏数据是否仍与当前存储一致
     */
    fun matchesLockPhoneSnapshot(snapshot: LockPhoneSnapshot): Boolean {
        // Any change to the stored user JSON, including it appearing or disappearing, makes the
        // snapshot stale.
        if (defaultStore.decodeString("user2") != snapshot.userJson) return false
        // When no JSON existed, the id came from the Parcelable or from User(), so the Parcelable
        // id is compared instead.
        if (snapshot.userJson == null) {
            val user = defaultStore.decodeParcelable("user", User::class.java)
            // A missing Parcelable is compared as id 0.
            if ((user?.userId ?: 0L) != snapshot.userId) return false
        }
        // Compares raw lock JSON in the snapshot user's store; equal strings mean nothing changed
        // since the snapshot.
        val currentLockPhoneJson = MMKV.mmkvWithID(snapshot.userId.toString(), MMKV.MULTI_PROCESS_MODE)
            .decodeString("lockPhone")
        return currentLockPhoneJson == snapshot.lockJson
    }

    fun saveLockPhoneSnapshot(snapshot: LockPhoneSnapshot, json: String) {
        // Writes to the snapshot user's store even if the current user has changed since, so
        // callers check matchesLockPhoneSnapshot first.
        MMKV.mmkvWithID(snapshot.userId.toString(), MMKV.MULTI_PROCESS_MODE)
            .encode("lockPhone", json)
    }

    fun getLockScreen(): LockScreen? {
        // Same "lockPhone" key as the snapshot functions, but in the current user's store.
        getUserStore().decodeString("lockPhone")?.let {
            return JsonUtils.fromJson<LockScreen?>(
                it, LockScreen::class.java
            )
        }
        return null
    }

    fun setLockScreen(lockScreen: LockScreen?) {
        // A null lock screen passes a null string to encode.
        getUserStore().encode("lockPhone", lockScreen?.toJson())
    }


    var evaluateData: EvaluateData?
        set(value) = getUserStore().encode(
            "evaluateData" + userId,
            Gson().toJson(value)
        )
        get() {
            return Gson().fromJson(getUserStore().decodeString("evaluateData" + userId), EvaluateData::class.java)
        }


    var showEvaluateDialogTimes: Int
        set(value) = defaultStore.encode("showEvaluateDialogTimes", value)
        get() = defaultStore.decodeInt("showEvaluateDialogTimes", 0)

    var adConfigs: List<AdConfig>?
        get() = getUserStore().decodeString("adConfigs")?.let { JsonUtils.fromJsonList(it, AdConfig::class.java) }
        set(value) {
            getUserStore().encode("adConfigs", if (value != null) value.toJson() else null)
        }

    var fetchAutoReportTime: Long
        set(value) = getUserStore().encode("fetchAutoReportTime", value)
        get() = getUserStore().decodeLong("fetchAutoReportTime", 0)

    var selfAutoReport: AutoReportSettings?
        set(value) = getUserStore().encode("selfAutoReport", Gson().toJson(value))
        get() = Gson().fromJson(getUserStore().decodeString("selfAutoReport"), AutoReportSettings::class.java)


    var friendAutoReport: Map<Long, AutoReportSettings>?
        set(value) = getUserStore().encode("friendAutoReport", Gson().toJson(value))
        get() = Gson().fromJson(
            getUserStore().decodeString("friendAutoReport"),
            object : TypeToken<MutableMap<Long, AutoReportSettings>>() {}.type
        )

    var friendList: MutableList<FriendList.Info>?
        set(value) = getUserStore().encode("friendList", Gson().toJson(value))
        get() = Gson().fromJson(
            getUserStore().decodeString("friendList"),
            object : TypeToken<MutableList<FriendList.Info>>() {}.type
        )

    var lastLocation: Location?
        set(value) = getUserStore().encode("lastLocation", Gson().toJson(value))
        get() = Gson().fromJson(getUserStore().decodeString("lastLocation"), Location::class.java)

    var lastStayLocation: Location?
        set(value) = getUserStore().encode("lastStayLocation", Gson().toJson(value))
        get() = Gson().fromJson(getUserStore().decodeString("lastStayLocation"), Location::class.java)

    /**
     * 各个弹窗的展示时间
     */
    fun setQueuePopShowMills(map: MutableMap<Int, Long>, type: Int) {
        // The whole map is serialized and replaces the previous value; callers must pass the full
        // map, not only the changed entry.
        getUserStore().encode("queuePopShowMills", Gson().toJson(map), type)
    }

    fun getQueuePopShowMills(): MutableMap<Int, Long>? {
        // Absent data reads as null, not an empty map.
        return Gson().fromJson(
            getUserStore().decodeString("queuePopShowMills"),
            object : TypeToken<MutableMap<Int, Long>>() {}.type
        )
    }

    fun getTenMinTriggerDate(): String? =
        getUserStore().decodeString("tenMinTriggerDate")

    fun setTenMinTriggerDate(value: String?) {
        getUserStore().encode("tenMinTriggerDate", value)
    }


    var miDialogShownMills: Long
        set(value) = getUserStore().encode("miDialogShownMills", value)
        get() = getUserStore().decodeLong("miDialogShownMills", 0L)

    var msgBackupMills: Long
        set(value) = getUserStore().encode("msgBackupMills", value)
        get() = getUserStore().decodeLong("msgBackupMills")

    var lastChatAlarmTime: Long
        set(value) = getUserStore().encode("lastChatAlarmTime", value)
        get() = getUserStore().decodeLong("lastChatAlarmTime", 0L)

    var isLoadChatRoamData: Boolean
        set(value) = getUserStore().encode("LOAD_CHAT_ROAM_DATA", value)
        get() = getUserStore().decodeBool("LOAD_CHAT_ROAM_DATA", true)

    var isClickHomeTabMore: Boolean
        set(value) = getUserStore().encode("isClickHomeTabMore2", value)
        get() = getUserStore().decodeBool("isClickHomeTabMore2", false)

    var isLoadConversionFromNet: Boolean
        set(value) = getUserStore().encode("isLoadConversionFromNet", value)
        get() = getUserStore().decodeBool("isLoadConversionFromNet", true)

    var isRequestedNotification: Boolean
        set(value) = getUserStore().encode("isRequestedNotification", value)
        get() = getUserStore().decodeBool("isRequestedNotification", false)

    var notificationRemindDialogTime: Long
        set(value) = getUserStore().encode("notificationRemindDialogTime", value)
        get() {
            return getUserStore().decodeLong("notificationRemindDialogTime")
        }

    var optionalChannel: Int
        set(value) = getUserStore().encode("optionalChannel", value)
        get() {
            return getUserStore().decodeInt("optionalChannel", 0)
        }

    var payWay: Int
        set(value) = getUserStore().encode("payWay", value)
        get() {
            return getUserStore().decodeInt("payWay", 0)
        }

    fun getPayTypes(): List<PayTypeItem>? {
        // Pay types are device-wide, not per-user.
        val payTypes = defaultStore.decodeString("payTypes")
        if (payTypes == null) {
            // Nothing stored yields the built-in two-item list.
            return defaultPayTypes
        }
        val gson = Gson()
        // After setPayTypes(null) the stored empty string is not null, so Gson parses it to null
        // and this returns null instead of the defaults.
        return gson.fromJson(payTypes, object : TypeToken<List<PayTypeItem>>() {}.type)
    }

    fun setPayTypes(value: List<PayTypeItem>?) {
        // Null is written as an empty string rather than removing the key.
        defaultStore.encode("payTypes", if (value != null) Gson().toJson(value) else "")
    }

    /**
     * Built-in pay options used only while "payTypes" has never been written.
     */
    private val defaultPayTypes: List<PayTypeItem> = mutableListOf(
        PayTypeItem(1, "微信支付"),
        PayTypeItem(2, "支付宝")
    )

    var tosToken: TosToken?
        set(value) = defaultStore.encode("tosToken", Gson().toJson(value, TosToken::class.java))
        get() = try {
            // Any parse failure reads as null rather than throwing to the caller.
            Gson().fromJson(defaultStore.decodeString("tosToken"), TosToken::class.java)
        } catch (e: Throwable) {
            null
        }

    var isShownRetainDialog: Boolean
        set(value) = getUserStore().encode("shownRetainDialog", value)
        get() = getUserStore().decodeBool("shownRetainDialog", false)

    var imRemindUpdateVersion: Long
        set(value) = getUserStore().encode("imRemindUpdateVersion", value)
        get() = getUserStore().decodeLong("imRemindUpdateVersion", 0)

    var vipPageDiscount: Int
        set(value) = getUserStore().encode("vipPageDiscount", value)
        get() = getUserStore().decodeInt("vipPageDiscount", 5)

    /** Whether the chat should load its history from the server once more (after a new sign-in). */
    fun needFetchHistory(): Boolean = getUserStore().decodeBool("needFetchHistory", true)

    /**
     * The default for this key is true, so each new account fetches history until this is set to
     * false.
     */
    fun setNeedFetchHistory(value: Boolean) = getUserStore().encode("needFetchHistory", value)

    /** The "your chat is banned" dialog was shown (it shows once). */
    fun isImBanDialogShown(): Boolean = getUserStore().decodeBool("imBanDialogShown", false)

    /**
     * Clearing it back to false lets the dialog show again for this account.
     */
    fun setImBanDialogShown(value: Boolean) = getUserStore().encode("imBanDialogShown", value)

    /** The "this friend may be a scammer" warning was shown (it shows once). */
    fun isSuspectWarningShown(): Boolean = getUserStore().decodeBool("suspectWarningShown", false)

    /**
     * Per-user, so each account sees the warning once.
     */
    fun setSuspectWarningShown(value: Boolean) = getUserStore().encode("suspectWarningShown", value)

    /** Discount level of the year product (1 = 1折, 5 = 5折): the same stored value as [vipPageDiscount]. */
    fun getVipYearDiscount(): Int = vipPageDiscount

    /** [vipPageDiscount] as the text put into the red-packet label. */
    fun getVipDiscount(): String = vipPageDiscount.toString()

    /** Id of the bound friend shown on the home page; 0 when none (the main user). */
    fun getRelationId(): Long = mainUser

    /** Time the user set for the status label (ms); 0 when never set. */
    fun getStatusTime(): Long = getUserStore().decodeLong("statusTime", 0L)

    /**
     * Per-user status time; pass 0 to read back as "never set".
     */
    fun setStatusTime(value: Long) = getUserStore().encode("statusTime", value)

    var isShownVipPage: Boolean
        set(value) = getUserStore().encode("shownVipPage", value)
        get() = getUserStore().decodeBool("shownVipPage", false)

    var vipUpgradeTaskPop: Pop?
        set(value) = getUserStore().encode("vipUpgradeTaskPop", value?.toJson() ?: "")
        get() = getUserStore().decodeString("vipUpgradeTaskPop", null)?.let { JsonUtils.fromJson<Pop?>(it, Pop::class.java) }

    /**
     * 上次付费时选择的 商品id
     */
    var clickedPayProductId: String?
        set(value) = getUserStore().encode("clickedPayProductId", value)
        get() = getUserStore().decodeString("clickedPayProductId")

    var addressTags: List<AddressTag>?
        set(value) = defaultStore.encode("addressTagList", Gson().toJson(value))
        get() = Gson().fromJson(defaultStore.decodeString("addressTagList"), object : TypeToken<List<AddressTag>>() {}.type)

    var appIcons: Map<String, String>?
        set(value) = defaultStore.encode("appIcons", Gson().toJson(value))
        get() = try {
            // Malformed JSON is caught below.
            Gson().fromJson(defaultStore.decodeString("appIcons"), object : TypeToken<Map<String, String>>() {}.type)
        } catch (e: Exception) {
            // Removes the broken value so later reads return null directly instead of failing
            // again.
            defaultStore.removeValueForKey("appIcons")
            null
        }
    var vipRetainBannerState: Int
        set(value) = getUserStore().encode("vipRetainBannerState", value)
        get() = getUserStore().decodeInt("vipRetainBannerState", 0)
    var vipRetainEndMills: Long
        set(value) = getUserStore().encode("vipRetainEndMills", value)
        get() = getUserStore().decodeLong("vipRetainEndMills", 0)
    var vipUpgradeCompleteDataList: MutableList<String>?
        set(value) = defaultStore.encode("vipUpgradeCompleteDataList", if (value != null) value.toJson() else null)
        get() = defaultStore.decodeString("vipUpgradeCompleteDataList")?.let { JsonUtils.fromJsonList(it, String::class.java) }?.toMutableList()


    var latestUseEmoji: List<EaseEmojicon>?
        set(value) = defaultStore.encode("latest_use_emoji_key", Gson().toJson(value))
        get() {
            // A null or empty string short-circuits to null before Gson is called.
            return defaultStore.decodeString("latest_use_emoji_key").takeUnless {
                it.isNullOrEmpty()
            }?.let {
                // This return exits the getter itself, not only the let block.
                return Gson().fromJson(it, object : TypeToken<List<EaseEmojicon>>() {}.type)
            }
        }

    /**
     * In-memory only: lost on process restart and not shared with other processes, unlike the MMKV
     * values.
     */
    var popShowMillsCache: MutableMap<Int, Long>? = null

    var shownMiddleIds: Set<String>
        set(value) = getUserStore().encode("shownMiddleIds", value)
        get() = getUserStore().decodeStringSet("shownMiddleIds", mutableSetOf())!!

    /**
     * 已展示的 IM 停用 ID
     */
    var shownImSuspendIds: Set<String>
        set(value) = getUserStore().encode("shownImSuspendIds", value)
        get() = getUserStore().decodeStringSet("shownImSuspendIds", mutableSetOf())!!

    /**
     * 敏感词次数
     */
    var sensitiveWordTimes: Int
        set(value) = getUserStore().encode("sensitiveWordTimes", value)
        get() = getUserStore().decodeInt("sensitiveWordTimes", 0)

    /**
     * 上次活动识别权限状态，未记录时为 null
     */
    var lastActivityRecognitionGranted: Boolean?
        set(value) {
            // Removing the key restores the null (never recorded) state that the getter detects.
            val store = getUserStore()
            if (value == null) {
                store.removeValueForKey("lastActivityRecognitionGranted")
            } else {
                store.encode("lastActivityRecognitionGranted", value)
            }
        }
        get() {
            val store = getUserStore()
            // containsKey separates "never recorded" from a stored false, which decodeBool alone
            // cannot.
            if (!store.containsKey("lastActivityRecognitionGranted")) {
                return null
            }
            return store.decodeBool("lastActivityRecognitionGranted")
        }

    /**
     * 已展示的风险 IP ID
     */
    var shownRiskIpIds: Set<String>
        set(value) = getUserStore().encode("shownRiskIpIds", value)
        get() = getUserStore().decodeStringSet("shownRiskIpIds", mutableSetOf())!!

    var shownRiskQuestionAnswerId: Set<String>
        set(value) = getUserStore().encode("shownRiskQuestionAnswerId", value)
        get() = getUserStore().decodeStringSet("shownRiskQuestionAnswerId", mutableSetOf())!!

    var unknownLinkTimes: Int
        set(value) = getUserStore().encode("unknownLinkTimes", value)
        get() = getUserStore().decodeInt("unknownLinkTimes", 0)

    var locationTest: MutableList<Location>?
        set(value) = defaultStore.encode("locationTest", Gson().toJson(value))
        get() = Gson().fromJson(defaultStore.decodeString("locationTest"), object : TypeToken<MutableList<Location>>() {}.type)

    var lowPowerReportRecord: MutableMap<Int, Boolean>?
        set(value) = getUserStore().encode("lowPowerReportRecord", Gson().toJson(value))
        get() = Gson().fromJson(getUserStore().decodeString("lowPowerReportRecord"), object : TypeToken<MutableMap<Int, Boolean>>() {}.type)

    var privacyPermissions: Map<String, List<PrivacySetting.UserList>>?
        set(value) = getUserStore().encode("privacyPermissions", Gson().toJson(value))
        get() = Gson().fromJson(
            getUserStore().decodeString("privacyPermissions"),
            object : TypeToken<Map<String, List<PrivacySetting.UserList>>>() {}.type
        )

    var sysPermissionsV2: PermissionUpdateBean?
        set(value) = getUserStore().encode("sysPermissionsV2", Gson().toJson(value))
        get() = Gson().fromJson(getUserStore().decodeString("sysPermissionsV2"), PermissionUpdateBean::class.java)

    var keepAliveIntervalsSeconds: String?
        get() = getUserStore().decodeString("keep_alive_intervals_seconds")
        set(value) {
            getUserStore().encode("keep_alive_intervals_seconds", value)
        }

    var isRequestedCameraPermission: Boolean
        set(value) = defaultStore.encode("isCameraPageRequestedCameraPermission", value)
        get() = defaultStore.decodeBool("isCameraPageRequestedCameraPermission", false)

    var fullFriendList: MutableList<FriendList.Info>?
        set(value) = defaultStore.encode("fullFriendList", Gson().toJson(value))
        get() {
            // Absent data reads as null.
            return Gson().fromJson(
                defaultStore.decodeString("fullFriendList"),
                object : TypeToken<MutableList<FriendList.Info>>() {}.type
            )
        }

    var isMapAvatarDot: Boolean
        set(value) = getUserStore().encode("mapAvatarDot", value)
        get() = getUserStore().decodeBool("mapAvatarDot")

    var friendAppForegroundStates: Map<Long, Boolean>
        set(value) = getUserStore().encode("friendAppForegroundStates", Gson().toJson(value))
        get() = try {
            // Null or malformed data both read as an empty map.
            Gson().fromJson<Map<Long, Boolean>>(
                getUserStore().decodeString("friendAppForegroundStates"),
                object : TypeToken<Map<Long, Boolean>>() {}.type
            ) ?: emptyMap()
        } catch (t: Throwable) {
            emptyMap()
        }

    var friendAddAnimationShown: MutableMap<Long, Boolean>
        set(value) = getUserStore().encode("isFriendAddAnimationShown", Gson().toJson(value))
        get() = Gson().fromJson<MutableMap<Long, Boolean>>(
            getUserStore().decodeString("isFriendAddAnimationShown"),
            object : TypeToken<MutableMap<Long, Boolean>>() {}.type
        ) ?: mutableMapOf()

    var friendDataRecoverDialogShown: Map<Long, Boolean>
        set(value) = getUserStore().encode("isFriendDataRecoverDialogShown", Gson().toJson(value))
        get() = Gson().fromJson<Map<Long, Boolean>>(
            getUserStore().decodeString("isFriendDataRecoverDialogShown"),
            object : TypeToken<Map<Long, Boolean>>() {}.type
        ) ?: mutableMapOf()

    var sendStayTimePeriod: Long
        set(value) = getUserStore().encode("sendStayTimePeriod", value)
        get() = getUserStore().decodeLong("sendStayTimePeriod", 0L)

    var isShowFeedbackPop: Boolean
        set(value) = getUserStore().encode("isShowFeedbackPop", value)
        get() = getUserStore().decodeBool("isShowFeedbackPop")

    /** Key id sent with contact matching ("" when none is stored). */
    fun getKeyId(): String = defaultStore.decodeString("keyId") ?: ""

    /** This app's version code. */
    fun getVersionCode(): Long = runCatching {
        // The app's own package, read through the package manager.
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        // PackageInfoCompat picks the long version code API or the older int field depending on
        // platform level.
        androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(info)
    }.getOrDefault(0L)

    /** The feedback popup may still be offered (the user has not answered it yet). */
    fun isFeedbackPopOpen(): Boolean = !isShowFeedbackPop

    var isShownIOSScreenshotHint: Boolean
        set(value) = getUserStore().encode("isShownIOSScreenshotHint", value)
        get() = getUserStore().decodeBool("isShownIOSScreenshotHint")

    var isShownLockPhone: Boolean
        set(value) = getUserStore().encode("isShownLockPhone", value)
        get() = getUserStore().decodeBool("isShownLockPhone", false)

    var isShownRtVoice: Boolean
        set(value) = getUserStore().encode("isShownRTVoice", value)
        get() = getUserStore().decodeBool("isShownRTVoice")

    var isShownScreenshotGuide: Boolean
        set(value) = getUserStore().encode("isShownScreenshotGuide", value)
        get() = getUserStore().decodeBool("isShownScreenshotGuide")

    var isShownSelfChatBanDialog: Boolean
        set(value) = getUserStore().encode("isShownSelfChatBanDialog", value)
        get() = getUserStore().decodeBool("isShownSelfChatBanDialog", false)

    var isShownSelfMiddleRiskDialog: Boolean
        set(value) = getUserStore().encode("isShownSelfMiddleRiskDialog", value)
        get() = getUserStore().decodeBool("isShownSelfMiddleRiskDialog", false)


    /**
     * Conversion reporting (GDT) needs the user's consent to the privacy policy.
     */
    val canAutoReport: Boolean
        get() = isAgreePrivacyPolicy

    /**
     * App-rating prompt state: null before the first prompt, "PENDING" while it shows, then the
     * date of the first prompt, and "DONE" after the second.
     */
    var evaluationState: String?
        set(value) = getUserStore().encode("evaluationState", value)
        get() = getUserStore().decodeString("evaluationState")

    /**
     * 评价弹窗已弹出次数
     */
    var popTime: Int
        set(value) = getUserStore().encode("evaluatePopTime", value)
        get() = getUserStore().decodeInt("evaluatePopTime", 0)

    /**
     * Milliseconds of foreground use counted towards the next rating prompt.
     */
    var usageInterval: Long
        set(value) = getUserStore().encode("usageInterval", value)
        get() = getUserStore().decodeLong("usageInterval", 0L)

    /**
     * When the app last came to the foreground, 0 when not counting.
     */
    var operateInterval: Long
        set(value) = getUserStore().encode("operateInterval", value)
        get() = getUserStore().decodeLong("operateInterval", 0L)

    /**
     * Friends whose local data is kept as is (true) instead of refreshed from friend updates.
     */
    var persistTimes: Map<Long, Boolean>
        set(value) = getUserStore().encode("persistTimes", Gson().toJson(value))
        get() = try {
            // Null or malformed data both read as an empty map.
            Gson().fromJson<Map<Long, Boolean>>(
                getUserStore().decodeString("persistTimes"),
                object : TypeToken<Map<Long, Boolean>>() {}.type
            ) ?: emptyMap()
        } catch (t: Throwable) {
            emptyMap()
        }

    /**
     * Unread messages counted for the launcher badge; kept in memory only.
     */
    var unReadCount: Long = 0L

    var showedMoreTip: Boolean
        set(value) = getUserStore().encode("showedMoreTip", value)
        get() = getUserStore().decodeBool("showedMoreTip", false)

    var isFirstEnterMain: Boolean
        set(value) = getUserStore().encode("isFirstEnterMain", value)
        get() = getUserStore().decodeBool("isFirstEnterMain", true)

    /**
     * When the keep-in-background reminder was last shown.
     */
    var pinAppBackgroundTime: Long
        set(value) = getUserStore().encode("pinAppBackgroundTime", value)
        get() = getUserStore().decodeLong("pinAppBackgroundTime", 0L)

    var hasShownRtVoiceIntro: Boolean
        set(value) = getUserStore().encode("hasShownRtVoiceIntro", value)
        get() = getUserStore().decodeBool("hasShownRtVoiceIntro", false)

    /**
     * Accounts exempt from the VPN / proxy risk checks.
     */
    fun isSpecialUser(): Boolean = getUserStore().decodeBool("isSpecialUser", false)

    /**
     * CUT settings kept per chat account; the CUT switch (type 11, "1" = on, on when absent) is
     * kept for the ringtone default.
     */
    internal fun setCutConfig(account: ImLoginSession.Account, configs: List<CutConfig>) {
        // Configs are keyed by the chat account id inside the current user's store, so both ids
        // affect where they land.
        getUserStore().encode("cutConfig_${account.userId}", Gson().toJson(configs))
        // Type 11 with result "1" gives true, any other result gives false, and a missing entry or
        // a null result gives true; [type 11, result "0"] turns the ringtone default off until the
        // user sets it.
        defaultStore.encode("cutSwitchOn", configs.find { it.type == 11 }?.result?.equals("1") ?: true)
    }

    /**
     * Holds the raw user JSON, the resolved user id, the raw lock JSON and the parsed lock screen,
     * or null when parsing was skipped or nothing was stored.
     */
    data class LockPhoneSnapshot(
        val userJson: String?,
        val userId: Long,
        val lockJson: String?,
        val data: LockScreen?,
    )

}
