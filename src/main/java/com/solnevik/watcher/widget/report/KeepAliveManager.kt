package com.solnevik.watcher.widget.report

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import com.mc.fastkit.ext.app
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.manager.location.LocationEnginePolicy
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.ConfigUtils
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * True only if every job finished within timeMillis; timed-out jobs are not cancelled.
 */
internal suspend fun List<Job>.awaitReportJobs(timeMillis: Long): Boolean {
    return withTimeoutOrNull(timeMillis) {
        joinAll()
        true
    } == true
}

/**
 * Keeps the reporting of this device's state alive while the user has matched friends: an alarm
 * wakes ReportAlarmReceiver every alarmSeconds, which runs the report jobs for the session that
 * scheduled it. Friend-list changes are merged through versioned snapshots (FriendMatchState), so
 * a friend list fetched before a local add/remove cannot overwrite it.
 */
object KeepAliveManager {

    const val ACTION_WAKEUP = "com.solnevik.watcher.REPORT_WAKEUP"
    private const val REQUEST_ALARM = 0x52

    /** The user and keep-alive generation an alarm was scheduled for. */
    data class Session(val userId: Long, val generation: String)

    /** Friend-list version seen before a request, for applyMatchedFriends / postSnapshot. */
    class MatchSnapshot internal constructor(val userId: Long, val version: Long)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var generation = UUID.randomUUID().toString()

    @Volatile
    private var foreground = false
    private var listening = false

    private var matchUserId = 0L
    private var matchState = FriendMatchState(null)

    @Synchronized
    private fun state(): FriendMatchState {
        val userId = CacheUtils.userId
        if (userId != matchUserId) {
            matchUserId = userId
            matchState = FriendMatchState(CacheUtils.friendList?.map { it.userId }?.toSet())
        }
        return matchState
    }

    /** Starts keeping alive for the signed-in user (main screen start). */
    fun call() {
        if (!listening) {
            listening = true
            ActivityStack.instance.addOnAppStateChangedListener { isForeground, _ ->
                foreground = isForeground
            }
        }
        foreground = true
        rescheduleAlarm(false)
    }

    /** Signed in and consented: reporting may run at all. */
    fun canRunBusiness(): Boolean = CacheUtils.isAgreePrivacyPolicy &&
        CacheUtils.userId > 0 && CacheUtils.token.isNotEmpty()

    fun isReportableSession(): Boolean = canRunBusiness() && hasMatchedFriends()

    fun hasMatchedFriends(): Boolean = state().hasIds

    fun canReportNow(): Boolean = isReportableSession()

    fun isForegroundActive(): Boolean = foreground

    /** Remote switches with the intervals cached for the current user. */
    fun loadConfig(): KeepAliveSettings {
        val values = runCatching { ConfigUtils.getParamsAll() }.getOrNull()
            ?.filterValues { it != null }?.mapValues { it.value!! } ?: emptyMap()
        return KeepAliveSettings.fromRemoteValues(values, KeepAliveIntervalConfig.load(CacheUtils.userId))
    }

    fun postConfigChange() = rescheduleAlarm(true)

    fun snapshotMatchedFriends(): MatchSnapshot? {
        if (!canRunBusiness()) return null
        val state = state()
        return MatchSnapshot(matchUserId, state.version)
    }

    /** Replaces the matched friends with a fetched list; false when a local change came in between. */
    fun applyMatchedFriends(snapshot: MatchSnapshot, list: List<FriendList.Info>): Boolean {
        val (had, ok) = synchronized(this) {
            val state = state()
            if (snapshot.userId != matchUserId) return false
            state.hasIds to state.replaceIds(list.map { it.userId }.toSet(), snapshot.version)
        }
        if (ok) rescheduleAlarm(false)
        // At the first start the return to the foreground and the location engine's decision came before any friend was known: both run now.
        if (ok && !had) {
            ReportTasks.runPending()
            LocationEnginePolicy.reconcile("friends_matched")
        }
        return ok
    }

    /** A friend was added (add) or removed since snapshot. */
    @Synchronized
    fun postSnapshot(snapshot: MatchSnapshot, friendId: Long, add: Boolean) {
        val state = state()
        if (snapshot.userId != matchUserId) return
        state.update(friendId, add)
        rescheduleAlarm(false)
    }

    fun isSessionValid(session: Session): Boolean =
        session.generation == generation && session.userId == CacheUtils.userId && isReportableSession()

    /**
     * Arms the next wake-up alarm for the current session, or cancels it when nothing is to be
     * reported. force starts a new generation, so alarms already set are ignored.
     */
    @Synchronized
    fun rescheduleAlarm(force: Boolean) {
        if (force) generation = UUID.randomUUID().toString()
        val context = app
        val alarm = context.getSystemService(AlarmManager::class.java) ?: return
        val intent = Intent(context, ReportAlarmReceiver::class.java)
            .setAction(ACTION_WAKEUP)
            .putExtra("report_user", CacheUtils.userId)
            .putExtra("report_generation", generation)
        val pending = PendingIntent.getBroadcast(
            context, REQUEST_ALARM, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val config = loadConfig()
        if (!isReportableSession() || !config.alarmEnabled) {
            alarm.cancel(pending)
            return
        }
        alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + config.alarmSeconds * 1000L, pending)
    }

    /** Starts the report work for session; the next alarm is armed first. */
    fun triggerJobs(session: Session, tag: String, useStaging: Boolean, immediate: Boolean): List<Job> {
        if (!isSessionValid(session)) return emptyList()
        rescheduleAlarm(false)
        return listOf(scope.launch {
            WakeLockHelper.withLock { ReportTasks.reportState(tag) }
        })
    }

    /** True when every job finished within timeMillis. */
    suspend fun awaitJobs(jobs: List<Job>, timeMillis: Long, tag: String): Boolean {
        val done = jobs.awaitReportJobs(timeMillis)
        if (!done) LogUtils.d("[保活]:$tag 上报超时")
        return done
    }
}
