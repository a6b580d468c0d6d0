package app.closeable

import app.runtime.DeprecatedSinceAnnotation
import app.runtime.internal.OptInAnnotation

@OptInAnnotation
@SinceKotlin("2.0")
fun createAutoCloseable(
    closeAction: () -> Unit
): AutoCloseable {
    // close() runs closeAction on every call, with no guard against closing twice.
    return object : AutoCloseable {
        override fun close() {
            closeAction.invoke()
        }
    }
}

@SinceKotlin("2.0")
fun noop() { }

/**
 * Closes this [AutoCloseable], suppressing possible exception or error thrown by [AutoCloseable.close] function when
 * it's being closed during handling of another exception.
 *
 * The suppressed exception is added to the list of suppressed exceptions of [cause] exception.
 */
@DeprecatedSinceAnnotation
@SinceKotlin("1.2")
fun AutoCloseable?.closeFinally(cause: Throwable?) = when {
    // A null receiver is ignored whether or not there is a cause.
    this == null -> {}
    // With no pending exception, a failure from close() reaches the caller.
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            // The close failure is attached to cause, so the original exception is the one that
            // propagates.
            cause.addSuppressed(closeException)
        }
}

/**
 * Runs [block] on this resource and closes it afterwards, also when [block] throws.
 */
@OptInAnnotation
@SinceKotlin("1.2")
inline fun <T : AutoCloseable?, R> T.use(block: (T) -> R): R {
    val result = try {
        block(this)
    } catch (e: Throwable) {
        try {
            // Rethrowing inside try/finally closes with e as the cause and still throws e itself.
            throw e
        } finally {
            closeFinally(e)
        }
    }
    // On success, close() runs with no cause, so its exception replaces the result.
    closeFinally(null)
    return result
}
