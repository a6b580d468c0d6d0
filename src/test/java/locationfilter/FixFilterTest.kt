package locationfilter

import com.example.locationtracking.core.model.GeoSample
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.function.LongSupplier

class FixFilterTest {

    private val now = 1_700_000_000_000L
    private val filter = FixFilter(LongSupplier { now })

    private fun fix(lat: Double, accuracy: Double = 10.0, t: Long = now) =
        GeoSample(lat, 116.4, null, accuracy, null, null, null, t)

    @Test
    fun checksRunInOrderAndTheFirstFailureIsReported() {
        assertNull(filter.rejectionFor(fix(39.9)))
        assertEquals(Rejection.Reason.INVALID_COORDINATE, filter.rejectionFor(fix(95.0, accuracy = -1.0))!!.reason)
        assertEquals(Rejection.Reason.INVALID_ACCURACY, filter.rejectionFor(fix(39.9, accuracy = Double.NaN))!!.reason)
        assertEquals(Rejection.Reason.INVALID_ACCURACY, filter.rejectionFor(fix(39.9, accuracy = 500.0))!!.reason)
        assertEquals(Rejection.Reason.TIME_GAP_EXCEEDED, filter.rejectionFor(fix(39.9, t = now + 30_001))!!.reason)
        assertTrue(filter.isAccepted(fix(39.9, t = now - 30_000)))
    }

    @Test
    fun aDuplicateNeedsBothTheSameTimeAndTheSamePlace() {
        val previous = fix(39.9)
        assertTrue(filter.isDuplicate(fix(39.9), previous))
        assertFalse(filter.isDuplicate(fix(39.9, t = now + 1), previous))
        assertFalse(filter.isDuplicate(fix(39.90002), previous))
        assertFalse(filter.isDuplicate(fix(39.9), null))
    }
}
