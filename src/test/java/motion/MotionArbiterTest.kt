package motion

import org.junit.Assert.assertEquals
import org.junit.Test

class MotionArbiterTest {

    private fun walking(t: Long) = MotionFeature(1.5f, 110f, 1.4f, true, t)
    private fun still(t: Long) = MotionFeature(0.1f, 0f, 0f, true, t)
    private fun driving(t: Long) = MotionFeature(0.5f, 0f, 15f, true, t)

    @Test
    fun walkingIsReportedOnlyOnceItFillsItsWindow() {
        val arbiter = MotionArbiter()
        assertEquals(MotionState.UNKNOWN, arbiter.evaluate(walking(1_000)))
        assertEquals(MotionState.WALKING, arbiter.currentState())
        (2..4).forEach { assertEquals(MotionState.UNKNOWN, arbiter.evaluate(walking(it * 1_000L))) }
        assertEquals(MotionState.WALKING, arbiter.evaluate(walking(5_000)))
    }

    @Test
    fun aFlappingFrameDoesNotFlipTheSteadyState() {
        val arbiter = MotionArbiter()
        (1..20).forEach { arbiter.evaluate(walking(it * 1_000L)) }
        assertEquals(MotionState.WALKING, arbiter.evaluate(still(21_000)))
        assertEquals(MotionState.STILL, arbiter.currentState())
    }

    @Test
    fun drivingIsKeptThroughAStopShorterThanTheTolerance() {
        val arbiter = MotionArbiter()
        (1..20).forEach { arbiter.evaluate(driving(it * 1_000L)) }
        assertEquals(MotionState.DRIVING, arbiter.current())
        (21..100).forEach { assertEquals(MotionState.DRIVING, arbiter.evaluate(still(it * 1_000L))) }
        (101..115).forEach { arbiter.evaluate(still(it * 1_000L)) }
        assertEquals(MotionState.STILL, arbiter.current())
    }
}
