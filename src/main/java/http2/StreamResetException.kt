package http2

import okhttp3.internal.http2.ErrorCode
import java.io.IOException

/** Carries the error code with which a stream was reset. */
class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode");
