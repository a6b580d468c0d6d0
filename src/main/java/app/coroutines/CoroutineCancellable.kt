package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.g2_2
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Resumes the continuation with the given failure and rethrows it.
 *
 * @param cont The continuation to resume with failure.
 * @param e The exception to resume with.
 */
private fun resumeWithFailure(cont: Continuation<*>, e: Throwable) {
    // Resume with the failure, then rethrow it to the caller.
    cont.resumeWith(Result.failure(e))
    throw e
}

/**
 * Runs a block immediately in a try-catch block, resuming with the exception if any.
 *
 * @param cont The continuation to resume with failure if an exception occurs.
 * @param block The block to run.
 */
private inline fun runOrResumeWithFailure(cont: Continuation<*>, block: () -> Unit) {
    // A throw from creating, intercepting or dispatching goes to the completion and is also
    // rethrown to the caller.
    try {
        block()
    } catch (e: Throwable) {
        resumeWithFailure(cont, e)
    }
}

/**
 * Resumes this continuation with [Unit] through its interceptor in a cancellable way.
 *
 * @param completion The continuation resumed with the failure if resuming throws.
 */
fun Continuation<Unit>.startCoroutineCancellable(completion: Continuation<*>) =
    runOrResumeWithFailure(completion) {
        // intercepted() routes the resume through the continuation's dispatcher. The cancellable
        // resume checks for cancellation before the resume takes effect.
        intercepted().resumeCancellableWith(Result.success(Unit))
    }


/**
 * Starts a coroutine from this function with the completion continuation in a cancellable way.
 *
 * @param completion The continuation to be resumed when the coroutine completes.
 */
@g2_2
fun <T> (suspend () -> T).startCoroutineCancellable(
    completion: Continuation<T>
) = runOrResumeWithFailure(completion) {
    // The coroutine is created without starting. It is intercepted so even its first step runs on
    // the dispatcher, and resuming with Unit starts the body.
    createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
}


/**
 * Starts a coroutine with a receiver of type [R] and a completion continuation of type [Continuation]
 * in a cancellable way.
 *
 * @param R The type parameter that represents the type of the receiver.
 * @param T The type parameter that represents the type of the completion continuation.
 *
 * @param receiver The receiver object of type [R].
 * @param completion The completion continuation of type [Continuation].
 * @param onCancellation An optional lambda function to be called when the coroutine is canceled.
 */
internal fun <R, T> (suspend (R) -> T).startCoroutineCancellableWithReceiver(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) =
    runOrResumeWithFailure(completion) {
        // onCancellation is passed to the cancellable resume. When it is null, nothing extra runs
        // on cancellation.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(
            result = Result.success(Unit),
            onCancellation = onCancellation
        )
    }
