/*
 * Keeps the CPU awake while a suspending report block runs, using a partial wake lock with a
 * configured timeout when privacy consent, a reportable session and the config allow it. Acquired
 * locks go into a shared set, synchronized on itself, so withLock's cleanup and releaseAllLocks
 * can each release them.
 */
package com.solnevik.watcher.widget.report

import android.os.PowerManager
import android.os.SystemClock
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.utils.CacheUtils

object WakeLockHelper {

    private val activeLocks = mutableSetOf<PowerManager.WakeLock>()

    suspend fun <T> withLock(block: suspend () -> T): T {
        // Without consent or a reportable session, the block runs with no lock and no timing log.
        if (!CacheUtils.isAgreePrivacyPolicy || !KeepAliveManager.isReportableSession()) return block()

        val config = KeepAliveManager.loadConfig()
        var wakeLock: PowerManager.WakeLock? = null
        if (config.wakeLockEnabled) {
            try {
                val newLock = getApp().getSystemService(PowerManager::class.java)!!
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LinkUp:Report")
                    .apply {
                        // Not reference counted, so a single release undoes the acquire.
                        setReferenceCounted(false)
                    }
                synchronized(activeLocks) {
                    // The session may have ended meanwhile; only acquire while it is still reportable
                    if (KeepAliveManager.isReportableSession()) {
                        newLock.acquire(config.wakeLockTimeoutMillis)
                        activeLocks.add(newLock)
                    }
                    // This is kept even when the lock was not acquired, because releaseLock's
                    // isHeld check then makes the release a no-op.
                    wakeLock = newLock
                }
            } catch (e: Exception) {
                LogUtils.d("上报持锁失败 type=${e.javaClass.simpleName}")
            }
        }
        val start = SystemClock.elapsedRealtime()
        return try {
            block()
        } finally {
            wakeLock?.let { lock ->
                synchronized(activeLocks) {
                    activeLocks.remove(lock)
                    // The release runs under the set's monitor so it cannot interleave with
                    // releaseAllLocks.
                    releaseLock(lock)
                }
                LogUtils.d("上报持锁结束 elapsedMs=${SystemClock.elapsedRealtime() - start}")
            }
        }
    }

    fun releaseAllLocks() {
        synchronized(activeLocks) {
            activeLocks.forEach(::releaseLock)
            activeLocks.clear()
        }
    }

    private fun releaseLock(lock: PowerManager.WakeLock) {
        try {
            // This skips locks already released by releaseAllLocks or expired by the acquire
            // timeout.
            if (lock.isHeld) lock.release()
        } catch (e: RuntimeException) {
            LogUtils.d("上报释放锁失败 type=${e.javaClass.simpleName}")
        }
    }
}
