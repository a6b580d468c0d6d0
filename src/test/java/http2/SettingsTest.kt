package http2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsTest {

    @Test
    fun mergeCopiesOnlyTheIdsTheOtherSet() {
        val ours = Settings().set(Settings.HEADER_TABLE_SIZE, 4096).set(Settings.MAX_FRAME_SIZE, 16384)
        ours.merge(Settings().set(Settings.MAX_FRAME_SIZE, 32768).set(Settings.INITIAL_WINDOW_SIZE, 1))
        assertEquals(4096, ours.getValue(Settings.HEADER_TABLE_SIZE))
        assertEquals(32768, ours.getValue(Settings.MAX_FRAME_SIZE))
        assertEquals(3, ours.size())
    }

    @Test
    fun pushIsEnabledOnlyByAStoredOneAndOutOfRangeIdsAreIgnored() {
        val settings = Settings()
        assertTrue(settings.isPushEnabled(true))
        assertFalse(settings.set(Settings.ENABLE_PUSH, 2).isPushEnabled(true))
        assertTrue(settings.set(Settings.ENABLE_PUSH, 1).isPushEnabled(false))
        settings.set(Settings.COUNT, 5)
        assertEquals(1, settings.size())
    }
}
