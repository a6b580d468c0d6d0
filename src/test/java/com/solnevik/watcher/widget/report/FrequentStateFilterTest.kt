package com.solnevik.watcher.widget.report

import com.solnevik.watcher.widget.report.FrequentStateFilter.Observation
import com.solnevik.watcher.widget.report.FrequentStateFilter.Report
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The throttle under the charging and network reports, at the channel's default policy (3 changes in 2 minutes, then 10 s holds). */
class FrequentStateFilterTest {

    private val policy = ReportPolicyKt.chargeNotifyPolicy(null)
    private val filter = FrequentStateFilter<Boolean, String>().apply { reset(Observation(false, "off", 0), policy) }
    private fun seen(on: Boolean, atSeconds: Long) = filter.observe(Observation(on, if (on) "on" else "off", atSeconds * 1000), policy)

    @Test
    fun changesGoAtOnceUntilTheThirdWithinTheWindowAndNoChangeIsNotCounted() {
        assertEquals(listOf(Report("on", false)), seen(true, 0))
        assertEquals(emptyList<Report<String>>(), seen(true, 5))
        assertEquals(listOf(Report("off", false)), seen(false, 10))
        // The third change within two minutes is held.
        assertEquals(emptyList<Report<String>>(), seen(true, 20))
        assertEquals(30_000L, filter.pending!!.deadline)
        assertEquals(listOf(Report("on", true)), filter.drainExpired(30_000, filter.pending!!.generationNumber, policy))
        // Once the earlier changes have left the window, a change goes at once again.
        assertEquals(listOf(Report("off", false)), seen(false, 135))
    }

    @Test
    fun aHoldKeepsItsDeadlineSendsOnlyTheLatestAndNothingWhenTheStateCameBack() {
        seen(true, 0); seen(false, 1); seen(true, 2)
        val wait = filter.pending!!
        seen(false, 5); seen(true, 8)
        assertEquals(wait, filter.pending)
        assertEquals(emptyList<Report<String>>(), filter.drainExpired(11_999, wait.generationNumber, policy))
        assertEquals(listOf(Report("on", true)), filter.drainExpired(12_000, wait.generationNumber, policy))
        // Still frequent: the next change is held anew, and back to the reported state by its deadline it sends nothing.
        seen(false, 20); seen(true, 25)
        assertEquals(emptyList<Report<String>>(), filter.drainExpired(30_000, filter.pending!!.generationNumber, policy))
        assertNull(filter.pending)
    }

    @Test
    fun aWaitFromBeforeAResetDrainsNothing() {
        seen(true, 0); seen(false, 1); seen(true, 2)
        val stale = filter.pending!!
        filter.reset(Observation(false, "off", 3_000), policy)
        assertNull(filter.pending)
        seen(true, 4); seen(false, 5); seen(true, 6)
        assertEquals(emptyList<Report<String>>(), filter.drainExpired(60_000, stale.generationNumber, policy))
        assertEquals(listOf(Report("on", true)), filter.drainExpired(60_000, filter.pending!!.generationNumber, policy))
    }
}
