package app.util

import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/** The days together that the Mine card and the anniversary widget show. */
class DateUtils2Test {

    private fun daysAgo(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }.timeInMillis / 1000

    @Test
    fun theAnniversaryDayIsDayOneAFutureOneCountsNoneAndAClockChangeNoDay() {
        assertEquals(1, DateUtils2.daysSince(daysAgo(0)))
        assertEquals(0, DateUtils2.daysSince(daysAgo(-1)))
        // Clocks went forward five days ago: that day had 23 hours.
        val forward = LocalDate.now().minusDays(5)
        val back = LocalDate.now().plusDays(5)
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(SimpleTimeZone(0, "DST", forward.monthValue - 1, forward.dayOfMonth, 0, 3_600_000,
            back.monthValue - 1, back.dayOfMonth, 0, 3_600_000))
        try {
            assertEquals(11, DateUtils2.daysSince(daysAgo(10)))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
