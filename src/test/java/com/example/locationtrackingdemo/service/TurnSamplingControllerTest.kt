package com.example.locationtrackingdemo.service

import com.example.locationtracking.core.model.GeoSample
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TurnSamplingControllerTest {

    private val start = 1_700_000_000_000L
    private val northStep = 20.0 / 111_195.0
    private val eastStep = 20.0 / (111_195.0 * Math.cos(Math.toRadians(39.9)))

    /** Feeds fixes 2 s apart; each pair is (metres-north steps, metres-east steps) from the origin. */
    private fun feed(controller: TurnSamplingController, steps: List<Pair<Int, Int>>): List<TurnSamplingController.Event?> =
        steps.mapIndexed { i, (north, east) ->
            val t = start + i * 2_000L
            val sample = GeoSample(39.9 + north * northStep, 116.4 + east * eastStep, null, 4.0, null, null, null, t)
            controller.onObservation(
                TurnSamplingController.Observation(sample, "gps", null, eligible = true, trusted = true),
                now = t,
                nowClock = 100_000L + i * 2_000L,
            )
        }

    @Test
    fun rightAngleTurnStartsATurnAndStraightLineDoesNot() {
        val straight = feed(TurnSamplingController(), listOf(0 to 0, 1 to 0, 2 to 0, 3 to 0, 4 to 0))
        assertTrue(straight.all { it == null })

        val controller = TurnSamplingController()
        val events = feed(controller, listOf(0 to 0, 1 to 0, 2 to 0, 2 to 1))
        val started = events.last()!!
        assertEquals("开始", started.kind)
        assertEquals(90.0, started.angleDegrees, 2.0)
        assertTrue(controller.isTurning())
    }

    @Test
    fun turnEndsWhenItsTenSecondsRunOut() {
        val controller = TurnSamplingController()
        feed(controller, listOf(0 to 0, 1 to 0, 2 to 0, 2 to 1))
        assertNull(controller.checkDeadline(100_000L + 6_000L + 9_999L))
        val ended = controller.checkDeadline(100_000L + 6_000L + 10_000L)
        assertEquals("结束", ended!!.kind)
        assertFalse(controller.isTurning())
    }

    @Test
    fun atMostThreeTurnStartsInTwoMinutes() {
        val limiter = TurnSamplingController.RateLimiter()
        assertTrue(limiter.tryAcquire(0L))
        assertTrue(limiter.tryAcquire(10_000L))
        assertTrue(limiter.tryAcquire(20_000L))
        assertFalse(limiter.tryAcquire(119_000L))
        assertTrue(limiter.tryAcquire(120_000L))
    }

    @Test
    fun bearingDifferenceWrapsAroundNorth() {
        assertEquals(20.0, TurnSamplingController.angleDiff(350.0, 10.0), 1e-9)
    }
}
