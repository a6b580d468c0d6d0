/*
 * Coordinates starting and stopping a location engine so that it follows the target returned by
 * resolve, and drops work that a newer start or stop has made stale. onStart and stop bump a
 * ticket and a generation under a plain lock. reconcile and stopForLogout run one at a time
 * through a coroutine mutex, and each checks the ticket before acting. reconcile either refreshes
 * current, or calls prepareStop then stopAll before taking a freshly resolved target. It calls
 * start only if no onStart or stop happened in the meantime.
 */
package com.solnevik.watcher.manager.location

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class LocationEngineCoordinator(
    private val resolve: () -> LocationEngineTarget,
    private val enabled: () -> Boolean,
    private val prepareStop: (LocationEngineTarget?, LocationEngineTarget) -> Unit,
    private val stopAll: suspend () -> Unit,
    private val start: (LocationEngineTarget) -> Unit
) {
    @Volatile
    var current: LocationEngineTarget? = null
        private set

    @Volatile
    var generation = 0L
        private set

    @Volatile
    var dirty = true
        private set

    @Volatile
    private var stopped = false

    // Bumped on every start/stop so that in-flight work can detect it has been superseded.
    private var ticket = 0L

    private val mutex = Mutex()
    private val lock = Any()

    fun onStart() {
        synchronized(lock) {
            ticket += 1L
            generation += 1L
            dirty = true
            stopped = false
        }
    }

    /**
     * Returns the ticket to pass to stopForLogout; repeated stops do not bump it, so every caller
     * gets the same value until onStart runs again.
     */
    fun stop(): Long = synchronized(lock) {
        if (!stopped) {
            ticket += 1L
            generation += 1L
        }
        dirty = true
        stopped = true
        ticket
    }

    /**
     * Reads the volatile fields without the lock, so the answer is only a snapshot.
     */
    fun matches(userId: Long, engine: LocationEngine): Boolean = !dirty &&
        !stopped &&
        current.let { it != null && it.userId == userId && it.engine == engine }

    fun isActive(): Boolean = synchronized(lock) {
        !dirty &&
            !stopped &&
            current?.userId?.let { it > 0L } == true &&
            current?.engine == LocationEngine.SDK &&
            current?.service == LocationService.SDK
    }

    /**
     * Resolves only while current is null; dirty ends false only when force is true, enabled
     * holds, and both engine and service are SDK, so force=false always leaves it dirty.
     */
    fun ensureCurrent(force: Boolean = false) {
        synchronized(lock) {
            if (current == null) {
                current = resolve()
                dirty = !force ||
                    !enabled() ||
                    current?.engine != LocationEngine.SDK ||
                    current?.service != LocationService.SDK
            }
        }
    }

    /**
     * Brings the running engine in line with the resolved target, restarting it when the
     * target changed; gives up whenever a newer start/stop happened meanwhile.
     */
    suspend fun reconcile() {
        mutex.withLock {
            if (stopped || !enabled()) return
            // Later comparisons against this value detect an onStart or stop that ran during
            // resolve or stopAll.
            val startTicket = synchronized(lock) { ticket }
            try {
                val target = resolve()
                // A differing service only forces a restart when the engine is SDK.
                val shouldRefreshOnly = !dirty &&
                    current?.userId == target.userId &&
                    current?.engine == target.engine &&
                    (
                        current?.engine != LocationEngine.SDK ||
                            current?.service == target.service
                        )
                if (shouldRefreshOnly) {
                    val proceed = synchronized(lock) {
                        if (stopped || ticket != startTicket || !enabled()) {
                            false
                        } else {
                            current = resolve()
                            true
                        }
                    }
                    if (!proceed) return
                } else {
                    // Marking dirty before stopAll makes matches and isActive report false while
                    // the engine is being torn down.
                    synchronized(lock) {
                        dirty = true
                        generation += 1L
                    }
                    prepareStop(current, target)
                    stopAll()
                    val cleared = synchronized(lock) {
                        if (stopped || ticket != startTicket || !enabled()) {
                            false
                        } else {
                            current = resolve()
                            dirty = false
                            true
                        }
                    }
                    if (!cleared) return
                }
                if (stopped || !enabled()) return
                if (synchronized(lock) { ticket != startTicket }) return
                current?.let(start)
            } catch (error: Exception) {
                // Leaves the state dirty so the next reconcile takes the full restart path.
                dirty = true
                throw error
            }
        }
    }

    suspend fun stopForLogout(logoutTicket: Long) {
        mutex.withLock {
            val shouldStop = synchronized(lock) {
                // Stops only if no onStart has run since the stop that issued logoutTicket.
                ticket == logoutTicket && stopped
            }
            if (shouldStop) {
                prepareStop(current, resolve())
                stopAll()
            }
        }
    }
}
