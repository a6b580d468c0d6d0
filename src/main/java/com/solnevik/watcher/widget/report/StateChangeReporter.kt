/*
 * Observations pass through the filter under one lock, and the reports it returns go into an
 * unbounded channel that a single coroutine reports one at a time. When the filter's pending wait
 * changes, the single timer coroutine is replaced. At the deadline that timer drains expired
 * events and schedules the next wait. After stop, observations are dropped.
 */
package com.solnevik.watcher.widget.report

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 高频状态事件上报器。
 *
 * 观察结果先经过滤器压缩，再按顺序逐条上报；
 * 过滤器给出的等待截止时间到达后，补发已到期的事件。
 */
class StateChangeReporter<K, V> internal constructor(
    private val scope: CoroutineScope,
    private val filter: FrequentStateFilter<K, V>,
    initial: FrequentStateFilter.Observation<K, V>,
    private val policy: () -> FrequentStateFilter.Policy,
    private val nowMillis: () -> Long,
    private val isSessionCurrent: () -> Boolean,
    private val onError: (Throwable) -> Unit,
    private val waitFor: suspend (Long) -> Unit = { delay(it) },
    private val report: suspend (FrequentStateFilter.Report<V>) -> Unit,
) {
    private val lock = Any()
    // With unlimited capacity, trySend under the lock never suspends or drops while the channel is
    // open.
    private val reportChannel = Channel<FrequentStateFilter.Report<V>>(Channel.UNLIMITED)
    private var waitJob: Job? = null
    private var lastState: FrequentStateFilter.Wait? = null

    init {
        filter.reset(initial, policy())
    }

    private val loopJob: Job = scope.launch {
        for (event in reportChannel) {
            // Events dequeued while the session is not current are skipped, not reported.
            if (isSessionCurrent()) {
                // Cancellation is rethrown so that stop can end the loop, while other failures go
                // to onError and the loop moves on.
                try {
                    report(event)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    onError(e)
                }
            }
        }
    }
    private var stopped = false

    fun stop() {
        synchronized(lock) {
            stopped = true
            waitJob?.cancel()
            loopJob.cancel()
            // Cancelling the channel discards queued reports, and resetting with null clears the
            // filter's state.
            reportChannel.cancel()
            filter.reset(null, policy())
        }
    }

    fun onObserved(observation: FrequentStateFilter.Observation<K, V>) {
        synchronized(lock) {
            if (stopped || !isSessionCurrent()) return
            filter.observe(observation, policy()).forEach(reportChannel::trySend)
            scheduleWait()
        }
    }

    private fun scheduleWait() {
        val wait = filter.pending
        if (wait == lastState) return
        waitJob?.cancel()
        lastState = wait
        waitJob = wait?.let { pending ->
            scope.launch {
                // A past deadline, such as 1000 at now 1200, waits 0 ms instead of a negative
                // delay.
                waitFor((pending.deadline - nowMillis()).coerceAtLeast(0L))
                synchronized(lock) {
                    // This rechecks under the lock, since stop or a newer observation may have
                    // replaced the wait during the sleep.
                    if (!stopped && isSessionCurrent() && filter.pending == pending) {
                        filter.drainExpired(nowMillis(), pending.generationNumber, policy())
                            .forEach(reportChannel::trySend)
                        // Cleared so that scheduleWait arms a timer for the next pending wait,
                        // even one equal to this one.
                        lastState = null
                        waitJob = null
                        scheduleWait()
                    }
                }
            }
        }
    }
}
