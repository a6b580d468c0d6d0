/*
 * Adapts an InputStream into an OkHttp request body that is written only once: writeTo copies the
 * whole stream into the sink, and isOneShot tells OkHttp not to replay the body on retries or
 * redirects. The declared length is reported through contentLength, where -1 means the length is
 * unknown.
 */
package transport;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import oss.request.RequestStream;
import util.IoUtils;

@Deprecated
public class InputStreamRequestBody extends RequestBody implements Closeable {
    public InputStream inputStream;
    public long length;
    public final MediaType mediaType;

    public InputStreamRequestBody(MediaType mediaType, InputStream inputStream, long length) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        this.mediaType = mediaType;
        this.length = length;
        // Any value below -1 is clamped to -1, which OkHttp reads as an unknown length.
        if (length < -1) {
            this.length = -1;
        }
        this.inputStream = inputStream;
        // A RequestStream is kept as it is; any other stream is wrapped in a BufferedInputStream
        // with an 8192-byte buffer.
        if (!(this.inputStream instanceof RequestStream)) {
            this.inputStream = new BufferedInputStream(inputStream, 8192);
        }
    }

    public InputStream getInputStream() {
        return this.inputStream;
    }

    @Override
    public void close() throws IOException {
        if (this.inputStream != null) {
            this.inputStream.close();
        }
    }

    @Override
    public long contentLength() {
        return this.length;
    }

    @Override
    public MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public boolean isOneShot() {
        return true;
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(this.inputStream);
            bufferedSink.writeAll(source);
        } finally {
            // The finally block passes the source to IoUtils.closeQuietly whether or not writeAll
            // throws; closing an Okio source built from a stream also closes that stream.
            IoUtils.closeQuietly(source);
        }
    }
}
