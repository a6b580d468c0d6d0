package oss.request;

import java.io.InputStream;

/**
 * An input stream that already reads a request's body the way the transport wants it; request
 * bodies take it as given instead of wrapping it in a buffer.
 */
public abstract class RequestStream extends InputStream {
}
