/*
 * Resolves an icon URL for an app package, first from the string map given by `read` and otherwise
 * through `upload`, and stores new results back through `write`. Concurrent calls for the same
 * user id and package share one deferred: the first caller loads and later callers wait, each for
 * at most `timeoutMillis`. All map reads, writes and pending-entry changes happen under one lock,
 * and at most five uploads run at once. `isCurrent` is checked again after slow steps, so a result
 * is neither stored nor returned once it is false.
 */
package com.solnevik.watcher.helper

import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal class AppIconStore(
    private val read: () -> Map<String, String>,
    private val write: (Map<String, String>) -> Unit,
    private val upload: suspend (String, Long) -> String?,
    private val timeoutMillis: Long = 10_000,
) {
    private val lock = Any()
    private val pendingRequests = mutableMapOf<Pair<Long, String>, CompletableDeferred<String?>>()
    /**
     * Time spent waiting for a permit counts against the owner's timeout.
     */
    private val permits = Semaphore(5)

    fun getCachedUrl(packageName: String): String? = synchronized(lock) {
        read()[packageName]?.takeIf(String::isNotBlank)
    }

    suspend fun get(packageName: String, userId: Long, isCurrent: () -> Boolean): String? {
        if (userId <= 0 || !isCurrent()) return null
        val key = userId to packageName

        // Only the first caller for a key loads the icon; later callers wait for its result.
        var isOwner = false
        val deferred = synchronized(lock) {
            // This `return` leaves `get` itself with the cached URL; a blank stored value counts
            // as missing.
            read()[packageName]?.takeIf(String::isNotBlank)?.let { return it }
            pendingRequests[key] ?: CompletableDeferred<String?>().also { value ->
                pendingRequests[key] = value
                isOwner = true
            }
        }

        if (!isOwner) {
            // A waiter gets null on timeout even if the owner finishes later.
            val result = withTimeoutOrNull(timeoutMillis) { deferred.await() }
            return result.takeIf { isCurrent() }
        }

        var completedUrl: String? = null
        try {
            val resolved = withTimeoutOrNull(timeoutMillis) {
                permits.withPermit {
                    if (!isCurrent()) return@withPermit null
                    // The cache is read again because another owner may have stored this package
                    // while this one waited for a permit.
                    getCachedUrl(packageName) ?: upload(packageName, userId)
                }
            }?.takeIf(String::isNotBlank)
            // Rethrows if this coroutine was cancelled while the upload was finishing, so nothing
            // is cached.
            coroutineContext.ensureActive()
            if (!isCurrent()) return null
            cacheUrl(packageName, resolved, isCurrent)
            completedUrl = resolved
            return resolved
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failure in `read`, `upload` or `write` becomes null, and `finally` still hands
            // null to the waiters.
            return null
        } finally {
            // Release the pending entry and hand the outcome to any waiting callers.
            synchronized(lock) {
                // The identity check removes only the entry this owner created.
                if (pendingRequests[key] === deferred) pendingRequests.remove(key)
                // Completing here, even after a failure or cancellation, keeps waiters from
                // running out their full timeout.
                deferred.complete(completedUrl.takeIf { isCurrent() })
            }
        }
    }

    fun cacheUrl(packageName: String, url: String?, isCurrent: () -> Boolean) {
        synchronized(lock) {
            if (!url.isNullOrBlank() && isCurrent()) write(read() + (packageName to url))
        }
    }
}
