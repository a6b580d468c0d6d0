package json

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JsonArrayCursorTest {

    private class Name(val value: String) : JsonEncodable {
        override fun encode() = value
    }

    @Test
    fun valuesAndListsReadBackInTheOrderWritten() {
        val out = JsonArrayCursor()
        out.writeInt(7)
        out.writeList(listOf(Name("a"), Name("b")))
        out.writeList<Name>(null)
        out.writeString("end")
        assertEquals("""[7,2,"a","b",null,"end"]""", out.toJsonString())

        val cursor = JsonArrayCursor(out.toJsonString())
        val names = mutableListOf<Name>()
        val missing = mutableListOf<Name>()
        assertEquals(7, cursor.readInt())
        cursor.readList({ Name(it) }, names)
        cursor.readList({ Name(it) }, missing)
        assertEquals(listOf("a", "b"), names.map { it.value })
        assertEquals(0, missing.size)
        assertEquals("end", cursor.readString())
    }

    @Test
    fun readsPastTheEndGiveZeroOrNull() {
        val cursor = JsonArrayCursor("[1]")
        assertEquals(1L, cursor.readLong())
        assertEquals(0, cursor.readInt())
        assertNull(cursor.readString())
    }
}
