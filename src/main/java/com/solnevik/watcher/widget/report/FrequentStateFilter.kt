package com.solnevik.watcher.widget.report

/**
 * 高频状态过滤器：决定状态（键 K）的哪些变化上报（值 V）以及何时上报。
 *
 * A change is reported at once while fewer than [Policy.times] changes fall within
 * [Policy.windowMillis]. From then on changes are held: the first held one starts a wait of
 * [Policy.delayMillis] and each later one replaces it; when the wait is over the latest is
 * reported, marked frequent, unless the state went back to the one last reported. A state equal
 * to the current one is no change. Not thread-safe: StateChangeReporter calls it under its lock.
 */
class FrequentStateFilter<K, V> {

    /** The throttle of one kind of state. */
    class Policy(val windowMillis: Long, val times: Int, val delayMillis: Long) {
        companion object {
            /**
             * [time] in minutes, [times] a count, [delay] in seconds, as ChannelConfig's
             * sens*NotifyFrequentTime, sens*NotifyFrequentTimes and sens*NotifyDelay; a missing
             * one takes ChannelConfig's default (2, 3, 10).
             */
            fun create(time: Int?, times: Int?, delay: Int?): Policy =
                Policy((time ?: 2) * 60_000L, times ?: 3, (delay ?: 10) * 1000L)
        }
    }

    /** The state [key] seen at [atMillis], with the [value] to report for it. */
    class Observation<K, V>(val key: K, val value: V, val atMillis: Long)

    /** A value to report; [frequent] when it was held among frequent changes. */
    data class Report<V>(val value: V, val frequent: Boolean)

    /** The held change is due at [deadline]; [generationNumber] tells this hold from later ones. */
    data class Wait(val deadline: Long, val generationNumber: Long)

    private var reported: K? = null
    private var held: Observation<K, V>? = null
    private val changes = ArrayDeque<Long>()
    private var generation = 0L

    /** The wait of the change held now, or null when none is held. */
    var pending: Wait? = null
        private set

    /** Starts over from [initial], which is taken as reported (null: no state known). */
    @Suppress("UNUSED_PARAMETER")
    fun reset(initial: Observation<K, V>?, policy: Policy) {
        reported = initial?.key
        held = null
        changes.clear()
        pending = null
        generation++
    }

    /** The reports that [observation] gives now (none while changes are held). */
    fun observe(observation: Observation<K, V>, policy: Policy): List<Report<V>> {
        if (observation.key == (held?.key ?: reported)) return emptyList()
        changes.addLast(observation.atMillis)
        changes.removeAll { it <= observation.atMillis - policy.windowMillis }
        if (held == null && changes.size < policy.times) {
            reported = observation.key
            return listOf(Report(observation.value, false))
        }
        if (held == null) pending = Wait(observation.atMillis + policy.delayMillis, ++generation)
        held = observation
        return emptyList()
    }

    /** The held change, once its wait of [generationNumber] is over at [nowMillis]. */
    @Suppress("UNUSED_PARAMETER")
    fun drainExpired(nowMillis: Long, generationNumber: Long, policy: Policy): List<Report<V>> {
        val wait = pending ?: return emptyList()
        val due = held ?: return emptyList()
        if (wait.generationNumber != generationNumber || nowMillis < wait.deadline) return emptyList()
        held = null
        pending = null
        if (due.key == reported) return emptyList()
        reported = due.key
        return listOf(Report(due.value, true))
    }
}
