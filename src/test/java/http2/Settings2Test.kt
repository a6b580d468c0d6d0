package http2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class Settings2Test {

    @Test
    fun mergeCopiesOnlyTheIdsTheOtherSet() {
        val ours = Settings2().set(Settings2.HEADER_TABLE_SIZE, 4096).set(Settings2.MAX_FRAME_SIZE, 16384)
        ours.merge(Settings2().set(Settings2.MAX_FRAME_SIZE, 32768).set(Settings2.INITIAL_WINDOW_SIZE, 1))
        assertEquals(4096, ours.getValue(Settings2.HEADER_TABLE_SIZE))
        assertEquals(32768, ours.getValue(Settings2.MAX_FRAME_SIZE))
        assertEquals(3, ours.size())
    }

    @Test
    fun pushIsEnabledOnlyByAStoredOneAndOutOfRangeIdsAreIgnored() {
        val settings = Settings2()
        assertTrue(settings.isPushEnabled(true))
        assertFalse(settings.set(Settings2.ENABLE_PUSH, 2).isPushEnabled(true))
        assertTrue(settings.set(Settings2.ENABLE_PUSH, 1).isPushEnabled(false))
        settings.set(Settings2.COUNT, 5)
        assertEquals(1, settings.size())
    }
}
