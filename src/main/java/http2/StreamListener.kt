/*
 * Callbacks for events on HTTP/2 streams, keyed by stream id: request headers, response headers,
 * data and reset. defaultListener supplies a no-op implementation that returns true from every
 * Boolean callback and ignores resets.
 */
package http2

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

interface StreamListener {
    fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>) : Boolean
    fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean) : Boolean
    fun onData(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean) : Boolean
    fun onReset(streamId: Int, errorCode: ErrorCode);

    companion object {
        /**
         * Exposed to Java as a field rather than through a getter.
         */
        @JvmField
        val defaultListener: StreamListener = NoOpListener();

        class NoOpListener : StreamListener {
            override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean {
                return true;
            }

            override fun onResponseHeaders(
                streamId: Int,
                responseHeaders: List<Header>,
                inFinished: Boolean
            ): Boolean {
                return true;
            }

            override fun onData(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean {
                // Skips exactly length bytes so this frame's payload is consumed rather than left
                // in the source.
                source.skip(length.toLong());
                return true;
            }

            override fun onReset(streamId: Int, errorCode: ErrorCode) {

            }
        }
    }

}
