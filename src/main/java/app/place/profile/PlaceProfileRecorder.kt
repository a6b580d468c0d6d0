/*
 * Turns place events and departure records into store writes that run as tasks on an executor,
 * which by default is one low-priority daemon thread, and logs each result. handleEvent maps
 * arrived, departed and restored events to operations. recordDeparture always enqueues a departure
 * flagged as interrupted by an observation gap. A restore only remembers its visit id, and a later
 * departure with that id is written as restored from a snapshot. Failures while running or
 * submitting a task are logged, not thrown.
 */
package app.place.profile

import app.location.track.PlaceEvent
import app.tracking2.TimedPlaceVisit
import com.example.locationtracking.core.model.PlaceVisit
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class PlaceProfileRecorder(
    private val store: PlaceVisitRecorder,
    private val executor: ExecutorService = createExecutor(),
    private val logger: (tag: String, message: String) -> Unit = { _, _ -> }
) {
    // Visit id from the most recent restore. It is read and written only inside executor tasks, so
    // the default single-thread executor applies these steps in the order they were enqueued.
    private var currentVisitId: String? = null

    fun handleEvent(event: PlaceEvent) {
        // Other event kinds, and events whose needed payload is null, map to null and return
        // without enqueuing anything.
        val operation = when (event.kind) {
            PlaceEvent.PlaceEventKind.ARRIVED -> event.visit?.toVisitSnapshot()?.let(Operation::Arrival)
            PlaceEvent.PlaceEventKind.DEPARTED -> event.timedVisit?.let { departure ->
                Operation.Departure(
                    PlaceProfileDeparture(
                        arrival = departure.visit.toVisitSnapshot(),
                        departureAtMillis = departure.timeOfDepartureMillis,
                        confirmedAtMillis = departure.recordedAtMillis
                    )
                )
            }
            PlaceEvent.PlaceEventKind.RESTORED -> event.visitId?.let(Operation::Restored)
            else -> null
        } ?: return

        enqueue(operation)
    }

    fun recordDeparture(departure: TimedPlaceVisit) {
        // Unlike the departed path in handleEvent, this departure sets
        // interruptedByObservationGap.
        enqueue(
            Operation.Departure(
                PlaceProfileDeparture(
                    arrival = departure.visit.toVisitSnapshot(),
                    departureAtMillis = departure.timeOfDepartureMillis,
                    confirmedAtMillis = departure.recordedAtMillis,
                    interruptedByObservationGap = true
                )
            )
        )
    }

    private fun enqueue(operation: Operation) {
        try {
            executor.execute {
                try {
                    val result = when (operation) {
                        is Operation.Arrival -> {
                            // An arrival for the restored visit clears the restore context, but
                            // the arrival itself carries no restore mark.
                            if (currentVisitId == operation.visitId) currentVisitId = null
                            store.recordArrival(operation.value)
                        }
                        is Operation.Departure -> {
                            // Example: a restore of visit "a" followed by a departure of "a"
                            // writes restoredFromSnapshot = true and clears the id, so a second
                            // departure of "a" writes false.
                            val restored = currentVisitId == operation.visitId
                            if (restored) currentVisitId = null
                            store.recordDeparture(operation.value.copy(restoredFromSnapshot = restored))
                        }
                        is Operation.Restored -> {
                            // Nothing is written to the store; only a fixed result naming this
                            // visit is logged.
                            currentVisitId = operation.visitId
                            PlaceProfileRecordResult(
                                event = "restore",
                                status = "context_recorded",
                                visitId = operation.visitId,
                                reason = "runtime_snapshot_restored",
                                runtimeEligible = false
                            )
                        }
                    }
                    report("Place Profile", result.toLogLine())
                } catch (error: RuntimeException) {
                    // Store failures are caught inside the task, so the executor thread survives
                    // and still runs later tasks; the error message is flattened and capped first.
                    report(
                        "Place Profile Failed",
                        "event=${operation.eventType} visit_id=${operation.visitId} error=${error::class.java.simpleName} message=${error.message.sanitize()}"
                    )
                }
            }
        } catch (error: RuntimeException) {
            // Reached when execute itself throws, such as a task rejected by a shut-down executor;
            // the operation is then dropped.
            report(
                "Place Profile Failed",
                "event=${operation.eventType} visit_id=${operation.visitId} reason=task_rejected error=${error::class.java.simpleName}"
            )
        }
    }

    private fun report(tag: String, message: String) {
        try {
            logger(tag, message)
        } catch (_: RuntimeException) {
            // Logger failures are ignored.
        }
    }

    // Flattens line breaks and caps the text at 200 characters for a single log line.
    private fun String?.sanitize(): String =
        (this ?: "").replace('\r', ' ').replace('\n', ' ').take(200)

    private sealed class Operation {
        abstract val eventType: String
        abstract val visitId: String

        data class Arrival(val value: PlaceProfileArrival) : Operation() {
            override val eventType = "arrival"
            override val visitId = value.visitId
        }

        data class Departure(val value: PlaceProfileDeparture) : Operation() {
            override val eventType = "departure"
            override val visitId = value.arrival.visitId
        }

        data class Restored(val visitID: String) : Operation() {
            override val eventType = "restore"
            override val visitId: String
                get() = visitID
        }
    }

    companion object {
        private fun createExecutor(): ExecutorService =
            Executors.newSingleThreadExecutor { runnable ->
                Thread(runnable, "place-profile").apply {
                    isDaemon = true
                    // Runs one step below normal priority; the coerce keeps the value no lower
                    // than the minimum.
                    priority = (Thread.NORM_PRIORITY - 1).coerceAtLeast(Thread.MIN_PRIORITY)
                }
            }

        /**
         * lastTrustedInsideAtMillis is taken from the timestamp of the visit's last trusted inside
         * point.
         */
        private fun PlaceVisit.toVisitSnapshot(): PlaceProfileArrival =
            PlaceProfileArrival(
                visitId = id,
                centerLatitude = center.latitude,
                centerLongitude = center.longitude,
                horizontalAccuracy = center.horizontalAccuracy,
                stayRadius = stayRadius,
                exitRadius = exitRadius,
                arrivalAtMillis = arrivalAtMillis,
                confirmedAtMillis = confirmedAtMillis,
                lastTrustedInsideAtMillis = lastTrustedInsidePoint.timestampMillis
            )
    }
}
