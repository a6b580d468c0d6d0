package com.solnevik.watcher.manager.location

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withTimeout

internal suspend fun awaitLocationScopeStop(scope: CoroutineScope, shutdown: () -> Unit) {
    // Children are captured before shutdown runs, so jobs that shutdown itself launches are
    // neither cancelled nor awaited.
    val ownedJobs = scope.coroutineContext[Job]?.children?.toList().orEmpty()
    // A shutdown failure is held until the owned jobs are cancelled and joined, then rethrown.
    val result = runCatching(shutdown)
    ownedJobs.forEach(Job::cancel)
    ownedJobs.joinAll()
    result.getOrThrow()
}

internal suspend fun stopLocationResources(
    steps: List<Pair<String, suspend () -> Unit>>,
    timeoutMillis: Long = 15_000L,
    onFailure: (String, Exception) -> Unit = { _, _ -> }
) {
    var firstFailure: Exception? = null
    steps.forEach { (label, step) ->
        try {
            withTimeout(timeoutMillis) { step() }
        } catch (exception: Exception) {
            // A timeout counts as a step failure, but any other cancellation aborts the remaining
            // steps.
            if (exception is CancellationException && exception !is TimeoutCancellationException) throw exception
            if (firstFailure == null) firstFailure = exception
            onFailure(label, exception)
        }
    }
    // Every step runs even after a failure. Only the first failure is rethrown.
    firstFailure?.let { throw it }
}
