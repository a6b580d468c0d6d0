package transport

import okhttp3.MediaType.Companion.toMediaType
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import oss.request.RequestStream
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream

class InputStreamRequestBodyTest {

    @Test
    fun theBodyWritesItsWholeStreamAndClosesItAndARequestStreamIsSentAsGiven() {
        var closed = false
        val plain = object : ByteArrayInputStream("hello body".toByteArray()) {
            override fun close() { closed = true; super.close() }
        }
        val body = InputStreamRequestBody("text/plain".toMediaType(), plain, -7)
        assertEquals(-1L, body.contentLength())
        assertTrue(body.inputStream is BufferedInputStream)
        val sink = Buffer()
        body.writeTo(sink)
        assertEquals("hello body", sink.readUtf8())
        assertTrue(closed)

        val given = object : RequestStream() {
            val bytes = ByteArrayInputStream(byteArrayOf(1, 2, 3))
            override fun read() = bytes.read()
        }
        val own = InputStreamRequestBody(null, given, 3)
        assertSame(given, own.inputStream)
        own.writeTo(sink)
        assertEquals(3L, sink.size)
    }
}
