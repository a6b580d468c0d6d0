/*
 * Encodes WebSocket frames as in RFC 6455 and writes them to an Okio sink. Control frames (close,
 * ping, pong) are written straight into the sink's buffer and flushed. Data frames are first
 * gathered in messageBuffer, then optionally deflated and masked there before being moved to the
 * sink. closed is set by writeClose, and after that every write throws.
 */
package app.websocket

import java.io.Closeable
import java.io.IOException
import java.util.Random
import okhttp3.internal.ws.MessageDeflater
import okhttp3.internal.ws.WebSocketProtocol
import okio.Buffer
import okio.BufferedSink
import okio.ByteString

class WebSocketWriter(
    private val maskingEnabled: Boolean,
    val sink: BufferedSink,
    val random: Random,
    private val perMessageDeflate: Boolean,
    private val noContextTakeover: Boolean,
    private val minimumDeflateSize: Long
) : Closeable {

    /**
     * Holds only the current data message while it is encoded. It is emptied again when
     * writeMessageFrame moves it to the sink.
     */
    private val messageBuffer = Buffer()
    private val sinkBuffer = sink.buffer

    private var deflater: MessageDeflater? = null
    /**
     * The mask key and cursor exist only when masking is enabled and are reused for every frame.
     */
    private val maskKey = if (maskingEnabled) ByteArray(4) else null
    private val maskCursor = if (maskingEnabled) Buffer.UnsafeCursor() else null

    var closed = false

    @Throws(IOException::class)
    fun writeClose(code: Int, reason: ByteString?) {
        var payload = ByteString.EMPTY
        // With code 0 and no reason, the close payload is empty. Otherwise the 2-byte code comes
        // first, even when it is 0 and only a reason is given.
        if (code != 0 || reason != null) {
            if (code != 0) {
                WebSocketProtocol.validateCloseCode(code)
            }
            val buffer = Buffer()
            buffer.writeShort(code)
            if (reason != null) {
                buffer.write(reason)
            }
            payload = buffer.readByteString()
        }
        // closed is set even when the write throws, so no frame can follow a close attempt.
        try {
            writeControlFrame(8, payload)
        } finally {
            closed = true
        }
    }

    @Throws(IOException::class)
    fun writeControlFrame(opcode: Int, payload: ByteString) {
        if (closed) {
            throw IOException("closed")
        }
        val length = payload.size.toLong()
        // A control payload fits the 7-bit length field (at most 125), so no extended length is
        // written.
        if (length > 125L) {
            throw IllegalArgumentException("Payload size must be less than or equal to 125")
        }

        // Write final frame and opcode
        sinkBuffer.writeByte(0x80 or opcode)

        if (maskingEnabled) {
            // Write length
            sinkBuffer.writeByte(length.toInt() or 0x80)

            // Write mask
            val key = checkNotNull(maskKey)
            random.nextBytes(key)
            sinkBuffer.write(key)

            // Write masked payload
            if (length > 0L) {
                // The payload is masked in place inside the sink buffer, starting where it was
                // appended.
                val payloadStart = sinkBuffer.size
                sinkBuffer.write(payload)
                val cursor = checkNotNull(maskCursor)
                sinkBuffer.readAndWriteUnsafe(cursor)
                cursor.seek(payloadStart)
                WebSocketProtocol.toggleMask(cursor, key)
                cursor.close()
            }
        } else {
            // Write length
            sinkBuffer.writeByte(length.toInt())
            // Write payload
            sinkBuffer.write(payload)
        }
        sink.flush()
    }

    @Throws(IOException::class)
    fun writeMessageFrame(opcode: Int, data: ByteString) {
        if (closed) {
            throw IOException("closed")
        }
        messageBuffer.write(data)

        // Writes the binary or text as a full frame without length restrictions.
        var b0 = 0x80 or opcode
        // Compression applies only to messages of at least minimumDeflateSize bytes and sets the
        // RSV1 bit (0x40). The deflater is created on first use and then reused.
        if (perMessageDeflate && data.size >= minimumDeflateSize) {
            val thisDeflater = deflater ?: MessageDeflater(noContextTakeover).also { deflater = it }
            thisDeflater.deflate(messageBuffer)
            b0 = b0 or 0x40
        }

        val dataSize = messageBuffer.size
        sinkBuffer.writeByte(b0)

        val packetType = if (maskingEnabled) 0x80 else 0
        // Sizes up to 125 go in the length byte. Sizes up to 65535 use marker 126 followed by 2
        // bytes, and larger sizes use marker 127 followed by 8 bytes. For example, 300 bytes are
        // written as 0x7e then 0x012c.
        if (dataSize <= 125) {
            sinkBuffer.writeByte(packetType or dataSize.toInt())
        } else if (dataSize <= 65535L) {
            sinkBuffer.writeByte(packetType or 0x7e)
            sinkBuffer.writeShort(dataSize.toInt())
        } else {
            sinkBuffer.writeByte(packetType or 0x7f)
            sinkBuffer.writeLong(dataSize)
        }

        if (maskingEnabled) {
            val key = checkNotNull(maskKey)
            random.nextBytes(key)
            sinkBuffer.write(key)


            if (dataSize > 0L) {
                val messageBufferCursor = checkNotNull(maskCursor)
                messageBuffer.readAndWriteUnsafe(messageBufferCursor)

                // Masking starts at offset 0 because messageBuffer holds only this message.
                messageBufferCursor.seek(0)
                WebSocketProtocol.toggleMask(messageBufferCursor, key)
                messageBufferCursor.close()
            }
        }
        // Moves exactly dataSize bytes, leaving messageBuffer empty. emit passes the bytes on
        // without the flush that control frames do.
        sinkBuffer.write(messageBuffer, dataSize)
        sink.emit()
    }

    @Throws(IOException::class)
    fun writePing(payload: ByteString) {
        writeControlFrame(0x09, payload)
    }

    @Throws(IOException::class)
    fun writePong(payload: ByteString) {
        writeControlFrame(0x0a, payload)
    }

    /**
     * Releases only the deflater; the sink is left open.
     */
    override fun close() {
        deflater?.close()
    }
}
