/*
 * Uploads track points through a host handler in two blocking phases. First the host is asked for
 * a report context using the first deduplicated coordinate; then a single-point or batch request
 * is sent with that context's user id. Each callback-based host call is turned into a synchronous
 * Result by awaitResult, which has a timeout. Host errors, timeouts, interrupts and an invalid
 * context all become RetryableFailure.
 */
package com.example.locationtracking.sdk

import com.example.locationtracking.protocol.BaseRequest
import com.example.locationtracking.protocol.LocationBatchReportRequest
import com.example.locationtracking.protocol.LocationReportRequest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import app.protocol.removeDuplicateTrackPoints
import app.protocol.toCoordinate
import app.location.track.LocationPoint

/**
 * 使用宿主回调上报定位点，并以 [CountDownLatch] 等待回调。
 *
 * **不要在主线程调用** [upload]（会阻塞等待宿主回调）。
 */
class LocationReportTrackPointUploader(
    private val handler: LocationReportHandler,
) : TrackPointUploader {

    override fun upload(points: List<LocationPoint>): TrackPointUploadResult {
        // Empty input counts as success without ever contacting the host.
        if (points.isEmpty()) {
            return TrackPointUploadResult.Success
        }
        // Deduplication happens before the preparation step, so the context and the upload both
        // see the same coordinates.
        val list = points.removeDuplicateTrackPoints().map { it.toCoordinate() }

        val prepareRes = awaitResult<LocationReportContext> { callback ->
            handler.prepareReport(list.first(), callback)
        }
        // The return inside onFailure leaves upload itself, passing the exception message on as
        // the failure reason.
        val ctx = prepareRes.fold(
            onSuccess = { it },
            onFailure = { e ->
                return TrackPointUploadResult.RetryableFailure(e.message)
            },
        )
        if (ctx.userId <= 0L || ctx.token.isBlank()) {
            return TrackPointUploadResult.RetryableFailure("userId 或 token 为空")
        }

        val base = BaseRequest.newBuilder().setUserId(ctx.userId).build()
        // Exactly one point goes as a single request; two or more go as one batch.
        val uploadRes = if (list.size == 1) {
            awaitResult<Unit> { callback ->
                val req = LocationReportRequest.newBuilder()
                    .setBase(base)
                    .setCoordinate(list.first())
                    .build()
                handler.uploadPoint(req, ctx, callback)
            }
        } else {
            awaitResult<Unit> { callback ->
                val req = LocationBatchReportRequest.newBuilder()
                    .setBase(base)
                    .addAllPoints(list)
                    .build()
                handler.uploadBatch(req, ctx, callback)
            }
        }
        return uploadRes.fold(
            onSuccess = { TrackPointUploadResult.Success },
            onFailure = { e ->
                TrackPointUploadResult.RetryableFailure(e.message)
            },
        )
    }

    // Only the first result delivered by the host is kept.
    private fun <T> awaitResult(register: ((Result<T>) -> Unit) -> Unit): Result<T> {
        val latch = CountDownLatch(1)
        val ref = AtomicReference<Result<T>?>(null)
        try {
            // compareAndSet makes sure a second or concurrent callback neither overwrites the
            // stored result nor counts the latch down twice.
            register { r ->
                if (ref.compareAndSet(null, r)) {
                    latch.countDown()
                }
            }
        } catch (t: Throwable) {
            // An exception thrown while registering, including one thrown while building the
            // request, fails at once instead of waiting for the timeout.
            return Result.failure(t)
        }
        return try {
            if (!latch.await(CALLBACK_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                Result.failure(IllegalStateException("宿主上报回调超时"))
            } else {
                ref.get()
                    ?: Result.failure(IllegalStateException("宿主未返回上报结果"))
            }
        } catch (ie: InterruptedException) {
            // The interrupt flag is restored so that callers further up can still see it.
            Thread.currentThread().interrupt()
            Result.failure(ie)
        }
    }

    private companion object {
        /**
         * This limit applies to each host call, so one upload can block for up to 60 seconds.
         */
        private const val CALLBACK_TIMEOUT_SECONDS = 30L
    }
}
