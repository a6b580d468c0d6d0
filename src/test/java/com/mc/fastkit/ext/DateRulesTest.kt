package com.mc.fastkit.ext

import app.util.DateUtils2
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/** isToday: from the start of today up to the start of tomorrow, at any hour; never the unset time 0. */
class DateRulesTest {

    @Test
    fun todayIsTheCalendarDayOfNow() {
        val start = DateUtils2.getStartOfDay()
        assertTrue(Date().isToday())
        assertTrue(Date(start).isToday())
        assertTrue(Date(DateUtils2.getEndOfDay()).isToday())
        assertFalse(Date(start - 1).isToday())
        assertFalse(Date(DateUtils2.getEndOfDay() + 1).isToday())
        assertFalse(0L.millisToDate().isToday())
    }
}
