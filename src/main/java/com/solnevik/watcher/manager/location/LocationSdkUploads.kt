/*
 * Asks the tracking SDK to upload queued track points and, when a caller wants the outcome,
 * confirms it on a background scope. With no callback the flush is fire-and-forget; with one,
 * flush snapshots the keys of points still pending or uploading, triggers the upload, then polls
 * up to 60 seconds until each snapshotted key shows as uploaded. The session account is rechecked
 * before flushing, on every poll and before delivery, so an account change yields 409.
 */
package com.solnevik.watcher.manager.location

import com.example.locationtracking.sdk.LocationTrackingSdk
import com.solnevik.watcher.ext.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.location.track.UploadStatus
import app.location.track.LocationPoint

object LocationSdkUploads {
    /**
     * SupervisorJob keeps one failed child from cancelling the shared scope for later flushes.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    fun flush(callback: ((ApiResponse<Unit>) -> Unit)? = null) {
        val account = LocationEnginePolicy.LocationSessionStore.sdkAccount() ?: run {
            callback?.invoke(ApiResponse<Unit>(status = 409))
            return
        }
        if (callback == null) {
            LocationTrackingSdk.flushUploads()
        } else {
            scope.launch {
                val result = runCatching {
                    val localDays = LocationTrackingSdk.listLocalDays()
                    // Keys waiting at this moment, per local day; days with none are dropped, so
                    // an empty queue lets the poll succeed on its first pass.
                    val waiting =
                        localDays.associateWith { localDay ->
                            LocationTrackingSdk.queryTrackPointsOnLocalDay(localDay)
                                .filter {
                                    it.uploadStatus == UploadStatus.PENDING ||
                                        it.uploadStatus == UploadStatus.UPLOADING
                                }
                                .map { it.dedupKey() }
                                .toSet()
                        }
                            .filterValues { it.isNotEmpty() }
                    // check throws when the account changed, which the getOrElse below turns into
                    // 409.
                    check(LocationEnginePolicy.LocationSessionStore.matchesAccount(account))
                    LocationTrackingSdk.flushUploads()
                    // Points queued after the snapshot are not waited for; the block yields true
                    // only when the loop breaks, and a timeout yields null, which == true maps to
                    // false and so to 408.
                    val uploaded = withTimeoutOrNull(60_000) {
                        // Poll until every pending point is reported as uploaded.
                        while (true) {
                            check(LocationEnginePolicy.LocationSessionStore.matchesAccount(account))
                            if (waiting.all { (localDay, keys) ->
                                    LocationTrackingSdk.queryTrackPointsOnLocalDay(localDay)
                                        .filter { it.uploadStatus == UploadStatus.UPLOADED }
                                        .mapTo(HashSet()) { it.dedupKey() }
                                        .containsAll(keys)
                                }
                            ) {
                                break
                            }
                            delay(1_000)
                        }
                        true
                    } == true
                    ApiResponse<Unit>(status = if (uploaded) 200 else 408)
                }.getOrElse {
                    ApiResponse<Unit>(status = 409)
                }
                // The callback runs on the main thread, and the account is checked once more there
                // so a result for a previous account is replaced by 409.
                withContext(Dispatchers.Main.immediate) {
                    callback(
                        if (LocationEnginePolicy.LocationSessionStore.matchesAccount(account)) result
                        else ApiResponse<Unit>(status = 409)
                    )
                }
            }
        }
    }
}

/** Key of a stored point: its second and exact coordinates, as place-visit events are keyed. */
private fun LocationPoint.dedupKey(): LocationSdkUploadKey =
    LocationSdkUploadKey.fromRaw(timestamp / 1000L, latitude, longitude)
