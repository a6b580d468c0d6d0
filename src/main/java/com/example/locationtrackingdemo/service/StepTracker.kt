/*
 * Turns step and significant-motion events, stamped with a non-negative elapsed-realtime clock,
 * into a throttled StepReport per step, a TriggerReport per trigger and a WindowSummary on demand.
 * The three entry points share session counters, window counters and last-event timestamps. Step
 * reports also keep gap statistics. UNSET (-1) marks absent timestamps and is returned for unknown
 * gaps and ages. Any call whose time is earlier than a recorded timestamp first wipes all state
 * through resetWindow.
 */
package com.example.locationtrackingdemo.service

import kotlin.math.max
import kotlin.math.min

/**
 * windowMillis is the minimum spacing between emitted StepReports. It does not end windows; only
 * summarizeWindow rolls one over.
 */
internal class StepTracker @JvmOverloads constructor(
    private val windowMillis: Long = DEFAULT_WINDOW_MILLIS,
) {
    /**
     * Session counters survive summarizeWindow and are cleared only by resetWindow; window
     * counters are zeroed by both.
     */
    private var stepsInSession: Long = 0
    private var triggersInSession: Long = 0
    private var stepsInWindow: Long = 0
    private var triggersInWindow: Long = 0
    private var windowStartedElapsedRealtime: Long = UNSET
    /**
     * Per-report statistics, cleared by resetReport after each emitted StepReport.
     */
    private var stepEventsInReport: Long = 0
    private var firstEventElapsedRealtime: Long = UNSET
    private var lastEventElapsedRealtime: Long = UNSET
    private var totalGapMillis: Long = 0
    private var gapCount: Long = 0
    private var minGapMillis: Long = UNSET
    private var maxGapMillis: Long = UNSET
    /**
     * lastStep is not cleared per report, so the first gap of a new report reaches back to the
     * previous report's last step.
     */
    private var lastStepElapsedRealtime: Long = UNSET
    private var lastSignificantMotionElapsedRealtime: Long = UNSET
    private var lastReportElapsedRealtime: Long = UNSET

    fun recordStep(elapsedRealtimeMillis: Long): StepReport? {
        // Negative times throw IllegalArgumentException, which keeps UNSET distinct from every
        // real timestamp.
        require(elapsedRealtimeMillis >= 0L)
        if (crossesWindowBoundary(elapsedRealtimeMillis)) {
            resetWindow()
        }
        if (windowStartedElapsedRealtime == UNSET) {
            windowStartedElapsedRealtime = elapsedRealtimeMillis
        }
        if (firstEventElapsedRealtime == UNSET) {
            firstEventElapsedRealtime = elapsedRealtimeMillis
        }
        if (lastStepElapsedRealtime != UNSET) {
            val gapMillis = elapsedRealtimeMillis - lastStepElapsedRealtime
            totalGapMillis += gapMillis
            gapCount += 1
            minGapMillis = if (minGapMillis == UNSET) {
                gapMillis
            } else {
                min(minGapMillis, gapMillis)
            }
            // UNSET needs no special case here because gaps are never negative: an earlier
            // timestamp would already have caused resetWindow.
            maxGapMillis = max(maxGapMillis, gapMillis)
        }

        stepEventsInReport += 1
        lastEventElapsedRealtime = elapsedRealtimeMillis
        lastStepElapsedRealtime = elapsedRealtimeMillis
        stepsInSession += 1
        stepsInWindow += 1

        // Reports are emitted at most once per window.
        val sinceLastReportMillis = elapsedSince(lastReportElapsedRealtime, elapsedRealtimeMillis)
        // Example with the 30 s default: a step at 1_000 reports at once. A step at 5_000 is
        // suppressed. A step at 31_000 reports events 2, first 5_000, elapsed 26_000, min 4_000,
        // mean 15_000 and max 26_000.
        if (sinceLastReportMillis != UNSET && sinceLastReportMillis < windowMillis) {
            return null
        }

        val report = StepReport(
            events = stepEventsInReport,
            firstEventElapsedRealtime = firstEventElapsedRealtime,
            lastEventElapsedRealtime = elapsedRealtimeMillis,
            elapsedMillis = max(0L, elapsedRealtimeMillis - firstEventElapsedRealtime),
            minGapMillis = minGapMillis,
            meanGapMillis = if (gapCount == 0L) UNSET else totalGapMillis / gapCount,
            maxGapMillis = maxGapMillis,
            stepsInSession = stepsInSession,
            sinceLastLineMillis = sinceLastReportMillis,
        )
        // Only an emitted report advances the throttle and clears the statistics; suppressed steps
        // keep accumulating into the next report.
        lastReportElapsedRealtime = elapsedRealtimeMillis
        resetReport()
        return report
    }

    /**
     * Never throttled: each trigger returns a report and leaves the step-report statistics
     * untouched.
     */
    fun recordTrigger(elapsedRealtimeMillis: Long): TriggerReport {
        require(elapsedRealtimeMillis >= 0L)
        if (crossesWindowBoundary(elapsedRealtimeMillis)) {
            resetWindow()
        }
        if (windowStartedElapsedRealtime == UNSET) {
            windowStartedElapsedRealtime = elapsedRealtimeMillis
        }

        val sinceLastMillis = elapsedSince(lastSignificantMotionElapsedRealtime, elapsedRealtimeMillis)
        val sinceLastStepMillis = elapsedSince(lastStepElapsedRealtime, elapsedRealtimeMillis)
        lastSignificantMotionElapsedRealtime = elapsedRealtimeMillis
        triggersInSession += 1
        val report = TriggerReport(
            triggersInSession = triggersInSession,
            sinceLastTriggerMillis = sinceLastMillis,
            sinceLastStepMillis = sinceLastStepMillis,
        )
        triggersInWindow += 1
        return report
    }

    /**
     * Rolls the window: the next window starts at this call even when no events arrived. Session
     * counters and last-event times are kept.
     */
    fun summarizeWindow(elapsedRealtimeMillis: Long): WindowSummary {
        require(elapsedRealtimeMillis >= 0L)
        if (crossesWindowBoundary(elapsedRealtimeMillis)) {
            resetWindow()
        }

        val startedElapsedRealtime = windowStartedElapsedRealtime
        // The observed span is 0 when no window has started, for example right after resetWindow.
        val observedWindowMillis = if (startedElapsedRealtime == UNSET) {
            0L
        } else {
            max(0L, elapsedRealtimeMillis - startedElapsedRealtime)
        }
        val summary = WindowSummary(
            windowMillis = observedWindowMillis,
            stepEvents = stepsInWindow,
            stepEventsInSession = stepsInSession,
            significantMotionTriggers = triggersInWindow,
            significantMotionTriggersInSession = triggersInSession,
            lastStepAgeMillis = elapsedSince(lastStepElapsedRealtime, elapsedRealtimeMillis),
            lastSignificantMotionAgeMillis =
                elapsedSince(lastSignificantMotionElapsedRealtime, elapsedRealtimeMillis),
        )
        windowStartedElapsedRealtime = elapsedRealtimeMillis
        stepsInWindow = 0
        triggersInWindow = 0
        return summary
    }

    /**
     * Clears session totals, window counters, the report throttle and the statistics alike, so the
     * next recordStep always emits a report.
     */
    fun resetWindow() {
        stepsInSession = 0
        triggersInSession = 0
        stepsInWindow = 0
        triggersInWindow = 0
        windowStartedElapsedRealtime = UNSET
        lastStepElapsedRealtime = UNSET
        lastSignificantMotionElapsedRealtime = UNSET
        lastReportElapsedRealtime = UNSET
        resetReport()
    }

    private fun resetReport() {
        stepEventsInReport = 0
        firstEventElapsedRealtime = UNSET
        lastEventElapsedRealtime = UNSET
        totalGapMillis = 0
        gapCount = 0
        minGapMillis = UNSET
        maxGapMillis = UNSET
    }

    // True when the timestamp is earlier than any recorded one, which invalidates all state.
    private fun crossesWindowBoundary(elapsedRealtimeMillis: Long): Boolean {
        return (lastStepElapsedRealtime != UNSET && elapsedRealtimeMillis < lastStepElapsedRealtime) ||
            (lastSignificantMotionElapsedRealtime != UNSET &&
                elapsedRealtimeMillis < lastSignificantMotionElapsedRealtime) ||
            (lastReportElapsedRealtime != UNSET && elapsedRealtimeMillis < lastReportElapsedRealtime) ||
            (windowStartedElapsedRealtime != UNSET &&
                elapsedRealtimeMillis < windowStartedElapsedRealtime)
    }

    /**
     * Returns UNSET when there is no earlier event and clamps a negative difference to 0. Example:
     * previous 4_000 and current 9_500 give 5_500.
     */
    private fun elapsedSince(previousElapsedRealtime: Long, currentElapsedRealtime: Long): Long {
        if (previousElapsedRealtime == UNSET) {
            return UNSET
        }
        return max(0L, currentElapsedRealtime - previousElapsedRealtime)
    }

    /**
     * sinceLastLineMillis is the time since the previous emitted report, UNSET for the first one
     * after a reset. Gap fields are UNSET only when no earlier step exists since the reset.
     */
    data class StepReport(
        val events: Long,
        val firstEventElapsedRealtime: Long,
        val lastEventElapsedRealtime: Long,
        val elapsedMillis: Long,
        val minGapMillis: Long,
        val meanGapMillis: Long,
        val maxGapMillis: Long,
        val stepsInSession: Long,
        val sinceLastLineMillis: Long,
    )

    /**
     * Age fields are UNSET when no trigger or step has been recorded since the last resetWindow.
     */
    data class TriggerReport(
        val triggersInSession: Long,
        val sinceLastTriggerMillis: Long,
        val sinceLastStepMillis: Long,
    )

    /**
     * windowMillis is the span observed since the window started, not the configured length.
     */
    data class WindowSummary(
        val windowMillis: Long,
        val stepEvents: Long,
        val stepEventsInSession: Long,
        val significantMotionTriggers: Long,
        val significantMotionTriggersInSession: Long,
        val lastStepAgeMillis: Long,
        val lastSignificantMotionAgeMillis: Long,
    )

    companion object {
        const val DEFAULT_WINDOW_MILLIS: Long = 30_000L
        const val UNSET: Long = -1L
    }
}
