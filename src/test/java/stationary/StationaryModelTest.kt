package stationary

import com.example.locationtracking.core.model.GeoSample
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StationaryModelTest {

    private val model = StationaryModel()

    private fun at(northMetres: Double, seconds: Long, speed: Double? = null) =
        GeoSample(39.9 + northMetres / 111_195.0, 116.4, null, 10.0, null, null, speed, seconds * 1_000L)

    @Test
    fun tightSamplesSpanningTheWindowConfirmAStayButAShorterSpanDoesNot() {
        val result = model.evaluateStationary(listOf(at(0.0, 0), at(20.0, 15), at(-20.0, 30)))
        assertTrue(result.isConfirmed)
        assertEquals(39.9, result.anchor!!.latitude, 1e-6)
        assertFalse(model.evaluateStationary(listOf(at(0.0, 0), at(20.0, 10), at(-20.0, 20))).isConfirmed)
    }

    @Test
    fun scatteredOrFastSamplesAreNoStay() {
        assertFalse(model.evaluateStationary(listOf(at(0.0, 0), at(400.0, 15), at(0.0, 30))).isConfirmed)
        val fast = listOf(at(0.0, 0), at(5.0, 15, speed = 5.0), at(0.0, 30))
        assertFalse(model.looksStationary(fast, 30_000L, 0L, 30_000L))
        assertTrue(model.looksStationary(listOf(at(0.0, 0), at(5.0, 15), at(0.0, 30)), 30_000L, 0L, 30_000L))
    }

    @Test
    fun leavingNeedsTheNewestSamplesAllOutsideTheRadius() {
        val anchor = StationaryModel.AnchorPoint(39.9, 116.4)
        val away = listOf(at(0.0, 0), at(500.0, 10), at(600.0, 20), at(700.0, 30))
        assertTrue(model.hasLeftAnchor(anchor, away))
        assertFalse(model.hasLeftAnchor(anchor, away + at(10.0, 40)))
    }
}
