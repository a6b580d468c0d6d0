package com.solnevik.watcher.manager.location

import com.example.locationtracking.protocol.Coordinate
import com.example.locationtracking.protocol.LocationBatchReportRequest
import com.example.locationtracking.protocol.LocationReportRequest
import com.example.locationtracking.sdk.LocationReportContext
import com.example.locationtracking.sdk.LocationReportHandler
import com.solnevik.common.bean.Address
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import session.DataProvider
import java.util.concurrent.atomic.AtomicInteger

/**
 * How the location SDK's points reach the backend: each point (or each point of a batch) is sent
 * to `location/report` for the signed-in account. The SDK keeps a point pending until its callback
 * reports success, so a failed upload is retried by the SDK later.
 */
object LocationSdkReportHandler : LocationReportHandler {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Bumped by [cancelUploads]: uploads started before it fail instead of sending more points. */
    private val generation = AtomicInteger()

    override fun prepareReport(coordinate: Coordinate, callback: (Result<LocationReportContext>) -> Unit) {
        val userId = CacheUtils.userId
        val token = CacheUtils.token
        callback(
            if (userId > 0 && token.isNotEmpty()) Result.success(LocationReportContext(userId, token))
            else Result.failure(IllegalStateException("not signed in"))
        )
    }

    override fun uploadPoint(request: LocationReportRequest, context: LocationReportContext, callback: (Result<Unit>) -> Unit) =
        upload(listOf(request.coordinate), context, callback)

    override fun uploadBatch(request: LocationBatchReportRequest, context: LocationReportContext, callback: (Result<Unit>) -> Unit) =
        upload(request.pointsList, context, callback)

    /** Uploads still running stop before their next point and report failure (engine switch). */
    fun cancelUploads() {
        generation.incrementAndGet()
    }

    private fun upload(points: List<Coordinate>, context: LocationReportContext, callback: (Result<Unit>) -> Unit) {
        val started = generation.get()
        scope.launch {
            val result = runCatching {
                points.forEach { point ->
                    check(generation.get() == started) { "uploads cancelled" }
                    // Points of a previous account are not sent under the current one.
                    check(context.userId == CacheUtils.userId) { "account changed" }
                    val response = DataProvider.api.reportLocation(point.toLocation())
                    check(response.isSuccess) { "location/report failed: ${response.status}" }
                }
            }
            callback(result)
        }
    }

    private fun Coordinate.toLocation(): Location = Location(
        lat = lat,
        lng = lng,
        speed = speed.toFloat(),
        accuracy = accuracy.toFloat(),
        address = if (hasAddress()) address.let {
            Address(it.province, it.city, it.district, it.street, it.streetNumber, it.poiName.ifEmpty { null })
        } else null,
        timePeriod = timePeriod,
        type = typeValue,
    )
}
