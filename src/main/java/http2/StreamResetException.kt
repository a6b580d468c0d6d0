package http2

import java.io.IOException

/** Carries the error code with which a stream was reset. */
class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode");
