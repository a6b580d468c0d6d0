/*
 * Persists place visits in SQLite and builds up the place profiles those visits belong to. An
 * arrival is validated and matched against every stored profile through PlaceProfilePolicy. It
 * then either creates a new profile or merges into the matched one, opens an active row in
 * place_visits, and bumps the per-day and per-weekday/hour counters. A departure finds the visit
 * row with the same visitId, inserting the arrival first if it was never stored. It closes the row
 * with durations and a stay kind, then folds the stay into the profile's totals, counters and time
 * stats. Both public methods hold one lock and run in one transaction, so the writes for an event
 * across place_profiles, place_visits, place_visit_days and place_time_stats commit together or
 * roll back together.
 */
package app.location.tracking

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.place.profile.PlaceProfileArrival
import app.place.profile.PlaceProfileCandidate
import app.place.profile.PlaceProfileDeparture
import app.place.profile.PlaceProfilePolicy
import app.place.profile.PlaceProfileQuality
import app.place.profile.PlaceProfileRecordResult
import app.place.profile.PlaceVisitRecorder
import app.place.profile.StayKind
import app.place.profile.VisitCounts
import app.place.profile.toVisitCounts
import geo.GeoMath
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.roundToLong

/**
 * The helper's writableDatabase is fetched on every call rather than kept in a field, and every
 * table name and column used below is hard-coded in this class.
 */
internal class PlaceProfileStore(private val databaseHelper: TrackingDatabaseHelper) : PlaceVisitRecorder {
    /**
     * One monitor serializes recordArrival and recordDeparture on this instance, so the
     * look-up-then-insert sequence in insertArrival cannot interleave between two threads using
     * the same store; it does not cover a second store instance built on the same helper.
     */
    private val lock = Any()

    override fun recordArrival(arrival: PlaceProfileArrival): PlaceProfileRecordResult = synchronized(lock) {
        // Rejected input returns before the database is opened, so nothing is written for it.
        if (!isValidArrival(arrival)) {
            return buildRejectedEvent("arrival", arrival, "invalid_arrival")
        }

        val db = databaseHelper.writableDatabase
        db.beginTransaction()
        return try {
            // The current time is read once, so created_at and updated_at on every row written for
            // this arrival get the same value.
            val result = insertArrival(db, arrival, System.currentTimeMillis())
            // Only a marked transaction commits; if insertArrival throws, for example from
            // insertOrThrow, the finally block ends the transaction unmarked, every write for this
            // arrival is rolled back, and the exception still reaches the caller.
            db.setTransactionSuccessful()
            result
        } finally {
            db.endTransaction()
        }
    }

    override fun recordDeparture(departure: PlaceProfileDeparture): PlaceProfileRecordResult = synchronized(lock) {
        // Only the embedded arrival is validated; the departure's own timestamps are not checked
        // here but are clamped further down.
        if (!isValidArrival(departure.arrival)) {
            return buildRejectedEvent("departure", departure.arrival, "invalid_departure")
        }

        val db = databaseHelper.writableDatabase
        db.beginTransaction()
        return try {
            val nowMillis = System.currentTimeMillis()
            // The look-up matches on visit_id alone, so a completed visit is found as well and is
            // handled by the duplicate branch below.
            var visitRecord = findOpenVisit(db, departure.arrival.visitId)
            var recoveredArrival = false
            if (visitRecord == null) {
                // The arrival was never stored; record it now so the departure can complete it.
                insertArrival(db, departure.arrival, nowMillis)
                // Read back after inserting so the rest of the method works from the stored row,
                // including its arrival time rounded through epoch seconds.
                visitRecord = findOpenVisit(db, departure.arrival.visitId)
                recoveredArrival = true
            }
            // Reached only if the row still cannot be read after the insert; the transaction is
            // still committed, so anything written so far is kept while the event is reported as
            // rejected.
            if (visitRecord == null) {
                val result = buildRejectedEvent("departure", departure.arrival, "arrival_recovery_failed")
                db.setTransactionSuccessful()
                return result
            }

            // A second departure for the same visit changes no rows, so repeated departures are
            // reported with the existing place id and have no further effect.
            if (visitRecord.status == PlaceProfileStore.STATUS_COMPLETED) {
                val result = PlaceProfileRecordResult(
                    event = "departure",
                    status = "duplicate_skipped",
                    visitId = departure.arrival.visitId,
                    placeId = visitRecord.placeID,
                    reason = "already_completed",
                    eventAtMillis = departure.departureAtMillis,
                    eventConfirmedAtMillis = departure.confirmedAtMillis,
                )
                db.setTransactionSuccessful()
                return result
            }

            // Clamps the departure so it never precedes the stored arrival, and the confirmation
            // so it never precedes the departure; e.g. stored arrival 10_000 ms, departure 9_000
            // ms and confirmation 9_500 ms give 10_000 ms for both.
            val departureAtMillis = maxOf(visitRecord.arrivalAtMillis, departure.departureAtMillis)
            val departureConfirmedAtMillis = maxOf(departureAtMillis, departure.confirmedAtMillis)
            // The stay counts as restored either when this call had to insert the arrival itself
            // or when the caller reports that its runtime state came from a snapshot.
            val restoredEvidence = recoveredArrival || departure.restoredFromSnapshot
            val visitQuality = PlaceProfilePolicy.classifyArrival(
                arrival = departure.arrival,
                departureAtMillis = departureAtMillis,
                restoredEvidence = restoredEvidence,
                interruptedByObservationGap = departure.interruptedByObservationGap,
            )
            // Milliseconds become seconds for storage; e.g. 5_400_000 ms is written as 5400.0.
            val stayDuration = visitQuality.rawStayDurationMillis / 1000.0
            // A null effective duration is stored as SQL NULL on the visit, but it is added as 0.0
            // to the profile totals and the time stats below.
            val effectiveStayDuration = visitQuality.effectiveStayDurationMillis?.let { it / 1000.0 }

            // The status condition in the WHERE clause means this update only touches a visit row
            // that is not already completed.
            db.update(
                "place_visits",
                ContentValues().apply {
                    put("departure_at", PlaceProfileStore.toEpochSeconds(departureAtMillis))
                    put("departure_confirmed_at", PlaceProfileStore.toEpochSeconds(departureConfirmedAtMillis))
                    // Both columns receive the same raw duration; the effective duration is stored
                    // separately.
                    put("stay_duration", stayDuration)
                    put("raw_stay_duration", stayDuration)
                    effectiveStayDuration?.let { put("effective_stay_duration", it) } ?: putNull("effective_stay_duration")
                    put("duration_quality", visitQuality.quality.rawValue)
                    put("observation_gap_duration", visitQuality.observationGapMillis / 1000.0)
                    put("last_trusted_inside_at", PlaceProfileStore.toEpochSeconds(visitQuality.lastTrustedInsideAtMillis))
                    put("status", PlaceProfileStore.STATUS_COMPLETED)
                    put("updated_at", PlaceProfileStore.toEpochSeconds(nowMillis))
                },
                "visit_id = ? AND status != ?",
                arrayOf(departure.arrival.visitId, PlaceProfileStore.STATUS_COMPLETED),
            )

            // The counters are re-read from the profile row, so they include every departure
            // already folded into this place.
            val profileQuality = loadProfileQuality(db, visitRecord.placeID)
            // Exactly one stay-kind counter grows by one, chosen by the quality that
            // classifyArrival returned.
            val updatedVisitCounts = applyVisitKind(profileQuality.counts, visitQuality.quality)
            val quality = PlaceProfilePolicy.qualityOf(
                spatialConfidence = profileQuality.spatialConfidence,
                counts = updatedVisitCounts,
            )

            // The totals are added to the stored values in SQL, while the stay-kind counters,
            // confidence and classification overwrite the stored values. last_departure_at only
            // moves forward: stored 2000.0 with a new 1500.0 keeps 2000.0, and NULL takes the new
            // value.
            db.execSQL(
                """
                UPDATE place_profiles
                SET total_stay_duration = total_stay_duration + ?,
                    total_effective_stay_duration = total_effective_stay_duration + ?,
                    continuous_visit_count = ?,
                    restored_visit_count = ?,
                    transit_suspected_visit_count = ?,
                    interrupted_unknown_visit_count = ?,
                    stay_confidence = ?,
                    classification = ?,
                    runtime_eligible = 0,
                    last_departure_at = CASE WHEN last_departure_at IS NULL OR last_departure_at < ? THEN ? ELSE last_departure_at END,
                    updated_at = ?
                WHERE id = ?
                """.trimIndent(),
                arrayOf<Any>(
                    stayDuration,
                    effectiveStayDuration ?: 0.0,
                    updatedVisitCounts.continuousVisitCount,
                    updatedVisitCounts.restoredVisitCount,
                    updatedVisitCounts.transitSuspectedVisitCount,
                    updatedVisitCounts.interruptedUnknownVisitCount,
                    quality.stayConfidence,
                    quality.classification,
                    PlaceProfileStore.toEpochSeconds(departureAtMillis),
                    PlaceProfileStore.toEpochSeconds(departureAtMillis),
                    PlaceProfileStore.toEpochSeconds(nowMillis),
                    visitRecord.placeID,
                ),
            )

            // The departure is counted in the weekday/hour bucket of the clamped departure time
            // and adds the effective stay, or 0.0 when none was derived.
            updateTimeStats(db, visitRecord.placeID, departureAtMillis, arrivalCount = 0, departureCount = 1, stayDuration = effectiveStayDuration ?: 0.0)

            val result = PlaceProfileRecordResult(
                event = "departure",
                status = "visit_completed",
                visitId = departure.arrival.visitId,
                placeId = visitRecord.placeID,
                reason = when {
                    // Only one reason is reported, checked in this order, so a recovered arrival
                    // that was also cut by an observation gap reports only the gap reason.
                    departure.interruptedByObservationGap -> "observation_gap_departure_time_unknown"
                    recoveredArrival -> "arrival_recovered"
                    departure.restoredFromSnapshot -> "runtime_snapshot_restored"
                    else -> null
                },
                eventAtMillis = departureAtMillis,
                eventConfirmedAtMillis = departureConfirmedAtMillis,
                stayDurationMillis = visitQuality.rawStayDurationMillis,
                spatialConfidence = profileQuality.spatialConfidence,
                stayConfidence = quality.stayConfidence,
                classification = quality.classification,
                runtimeEligible = quality.runtimeEligible,
                durationQuality = visitQuality.quality.rawValue,
                rawStayDurationMillis = visitQuality.rawStayDurationMillis,
                effectiveStayDurationMillis = visitQuality.effectiveStayDurationMillis,
                observationGapMillis = visitQuality.observationGapMillis,
                lastTrustedInsideAtMillis = visitQuality.lastTrustedInsideAtMillis,
            )
            db.setTransactionSuccessful()
            result
        } finally {
            db.endTransaction()
        }
    }

    /**
     * A NaN or infinite radius fails isFinite, and an exit radius below the stay radius is
     * rejected; e.g. stay 50.0 with exit 40.0 fails. A confirmation or last-trusted-inside time
     * earlier than the arrival also fails.
     */
    private fun isValidArrival(arrival: PlaceProfileArrival): Boolean {
        return arrival.visitId.isNotBlank() &&
            GeoMath.isValidCoordinate(arrival.centerLatitude, arrival.centerLongitude) &&
            arrival.arrivalAtMillis > 0L &&
            arrival.confirmedAtMillis >= arrival.arrivalAtMillis &&
            arrival.stayRadius.isFinite() &&
            arrival.stayRadius > 0.0 &&
            arrival.exitRadius.isFinite() &&
            arrival.exitRadius >= arrival.stayRadius &&
            arrival.lastTrustedInsideAtMillis >= arrival.arrivalAtMillis
    }

    /**
     * The caller must hold the lock and have a transaction open, since this method issues several
     * dependent writes with no transaction of its own.
     */
    private fun insertArrival(
        db: SQLiteDatabase,
        arrival: PlaceProfileArrival,
        nowMillis: Long,
    ): PlaceProfileRecordResult {
        // Any existing row with this visitId counts as a duplicate, whatever its status, so
        // replaying an arrival neither adds a second visit nor bumps any counters.
        val existingVisit = findOpenVisit(db, arrival.visitId)
        if (existingVisit != null) {
            return PlaceProfileRecordResult(
                event = "arrival",
                status = "duplicate_skipped",
                visitId = arrival.visitId,
                placeId = existingVisit.placeID,
                reason = "visit_already_recorded",
                eventAtMillis = arrival.arrivalAtMillis,
                eventConfirmedAtMillis = arrival.confirmedAtMillis,
            )
        }

        // Every profile is loaded and passed to the matching policy, so the work for each arrival
        // grows with the number of stored places.
        val candidates = loadAllProfiles(db)
        val decision = PlaceProfilePolicy.matchArrival(candidates, arrival)
        val matchedProfile = decision.candidate
        // With no match, a fresh random UUID becomes the new profile's id and the visit's
        // place_id.
        val placeId = matchedProfile?.candidateId ?: UUID.randomUUID().toString()
        // The date string is computed in the device's default time zone, so the same instant can
        // fall on different local dates after a time-zone change.
        val localDate = PlaceProfileStore.formatLocalDate(arrival.arrivalAtMillis)
        val updatedVisitCount: Int
        val updatedVisitDays: Int
        val spatialConfidence: Double
        val quality: PlaceProfileQuality

        if (matchedProfile == null) {
            val observation = PlaceProfilePolicy.buildObservation(arrival)
            // A new profile starts at one visit on one day. Its stay-kind counters start at zero
            // because those grow only when a departure completes a visit.
            spatialConfidence = PlaceProfilePolicy.confidenceFromCounts(visitCount = 1, distinctVisitDays = 1)
            updatedVisitCount = 1
            updatedVisitDays = 1
            quality = PlaceProfilePolicy.qualityOf(
                spatialConfidence = spatialConfidence,
                counts = VisitCounts(
                    continuousVisitCount = 0,
                    restoredVisitCount = 0,
                    transitSuspectedVisitCount = 0,
                    interruptedUnknownVisitCount = 0,
                ),
            )
            // insertOrThrow throws on a constraint failure, which leaves the caller's transaction
            // unmarked so it rolls back.
            db.insertOrThrow(
                "place_profiles",
                null,
                ContentValues().apply {
                    put("id", placeId)
                    put("center_latitude", observation.centerLatitude)
                    put("center_longitude", observation.centerLongitude)
                    put("center_weight", observation.centerWeight)
                    put("radius_mean", observation.radiusMean)
                    put("radius_m2", observation.radiusM2)
                    put("radius_sample_count", observation.radiusSampleCount)
                    put("confirmed_visit_count", updatedVisitCount)
                    put("distinct_visit_days", updatedVisitDays)
                    put("total_stay_duration", 0.0)
                    put("total_effective_stay_duration", 0.0)
                    put("last_arrival_at", PlaceProfileStore.toEpochSeconds(arrival.arrivalAtMillis))
                    putNull("last_departure_at")
                    put("confidence", spatialConfidence)
                    put("spatial_confidence", spatialConfidence)
                    put("stay_confidence", quality.stayConfidence)
                    put("classification", quality.classification)
                    put("runtime_eligible", 0)
                    put("continuous_visit_count", 0)
                    put("restored_visit_count", 0)
                    put("transit_suspected_visit_count", 0)
                    put("interrupted_unknown_visit_count", 0)
                    put("created_at", PlaceProfileStore.toEpochSeconds(nowMillis))
                    put("updated_at", PlaceProfileStore.toEpochSeconds(nowMillis))
                },
            )
            // The new-day result is not needed here because the new profile already counts its
            // first day.
            recordVisitDay(db, placeId, localDate)
        } else {
            // The day row is written first so its result decides whether distinct days grow. E.g.
            // a profile with 4 visits over 3 days gets 5 visits and 3 days for a second visit on
            // the same date, and 5 visits and 4 days for the first visit on a new date.
            val isNewDay = recordVisitDay(db, placeId, localDate)
            updatedVisitCount = matchedProfile.confirmedVisitCount + 1
            updatedVisitDays = matchedProfile.distinctVisitDays + if (isNewDay) 1 else 0
            spatialConfidence = PlaceProfilePolicy.confidenceFromCounts(updatedVisitCount, updatedVisitDays)
            // Quality uses the profile's stored stay-kind counters unchanged, since an arrival
            // does not complete a stay.
            quality = PlaceProfilePolicy.qualityOf(spatialConfidence, matchedProfile.toVisitCounts())
            val merged = PlaceProfilePolicy.mergeCandidate(matchedProfile, arrival)
            db.update(
                "place_profiles",
                ContentValues().apply {
                    put("center_latitude", merged.centerLatitude)
                    put("center_longitude", merged.centerLongitude)
                    put("center_weight", merged.centerWeight)
                    put("radius_mean", merged.radiusMean)
                    put("radius_m2", merged.radiusM2)
                    put("radius_sample_count", merged.radiusSampleCount)
                    put("confirmed_visit_count", updatedVisitCount)
                    put("distinct_visit_days", updatedVisitDays)
                    put("last_arrival_at", PlaceProfileStore.toEpochSeconds(arrival.arrivalAtMillis))
                    put("confidence", spatialConfidence)
                    put("spatial_confidence", spatialConfidence)
                    put("stay_confidence", quality.stayConfidence)
                    put("classification", quality.classification)
                    put("runtime_eligible", 0)
                    put("updated_at", PlaceProfileStore.toEpochSeconds(nowMillis))
                },
                "id = ?",
                arrayOf(placeId),
            )
        }

        // The visit opens as active with every departure field NULL; recordDeparture fills them in
        // and flips the status to completed.
        db.insertOrThrow(
            "place_visits",
            null,
            ContentValues().apply {
                put("visit_id", arrival.visitId)
                put("place_id", placeId)
                put("center_latitude", arrival.centerLatitude)
                put("center_longitude", arrival.centerLongitude)
                put("horizontal_accuracy", arrival.horizontalAccuracy)
                put("stay_radius", arrival.stayRadius)
                put("exit_radius", arrival.exitRadius)
                put("arrival_at", PlaceProfileStore.toEpochSeconds(arrival.arrivalAtMillis))
                put("arrival_confirmed_at", PlaceProfileStore.toEpochSeconds(arrival.confirmedAtMillis))
                putNull("departure_at")
                putNull("departure_confirmed_at")
                putNull("stay_duration")
                putNull("raw_stay_duration")
                putNull("effective_stay_duration")
                putNull("duration_quality")
                putNull("observation_gap_duration")
                put("last_trusted_inside_at", PlaceProfileStore.toEpochSeconds(arrival.lastTrustedInsideAtMillis))
                put("status", PlaceProfileStore.STATUS_ACTIVE)
                put("created_at", PlaceProfileStore.toEpochSeconds(nowMillis))
                put("updated_at", PlaceProfileStore.toEpochSeconds(nowMillis))
            },
        )

        // The arrival is counted in the bucket for the arrival's weekday and hour, with no stay
        // time added.
        updateTimeStats(db, placeId, arrival.arrivalAtMillis, arrivalCount = 1, departureCount = 0, stayDuration = 0.0)

        // The status tells the caller which branch ran. The match reason, best distance and
        // eligible candidate count come straight from the policy decision.
        return PlaceProfileRecordResult(
            event = "arrival",
            status = if (matchedProfile == null) "profile_created" else "profile_matched",
            visitId = arrival.visitId,
            placeId = placeId,
            reason = decision.reason,
            eventAtMillis = arrival.arrivalAtMillis,
            eventConfirmedAtMillis = arrival.confirmedAtMillis,
            observationCenterLatitude = arrival.centerLatitude,
            observationCenterLongitude = arrival.centerLongitude,
            observationStayRadius = arrival.stayRadius,
            matchedDistanceMeters = decision.bestDistanceMeters,
            eligibleCandidateCount = decision.eligibleCandidateCount,
            confirmedVisitCount = updatedVisitCount,
            distinctVisitDays = updatedVisitDays,
            confidence = spatialConfidence,
            spatialConfidence = spatialConfidence,
            stayConfidence = quality.stayConfidence,
            classification = quality.classification,
            runtimeEligible = quality.runtimeEligible,
        )
    }

    private fun findOpenVisit(db: SQLiteDatabase, visitId: String): VisitRecord? {
        // Returns the first row for the visit id in any status; arrival_at is read back from
        // seconds and rounded to milliseconds.
        db.query(
            "place_visits",
            arrayOf("place_id", "arrival_at", "status"),
            "visit_id = ?",
            arrayOf(visitId),
            null,
            null,
            null,
            "1",
        ).use { cursor ->
            if (!cursor.moveToFirst()) {
                return null
            }
            return VisitRecord(
                placeID = cursor.getStringColumn("place_id"),
                arrivalAtMillis = PlaceProfileStore.toEpochMillis(cursor.getDoubleColumn("arrival_at")),
                status = cursor.getStringColumn("status"),
            )
        }
    }

    private fun loadAllProfiles(db: SQLiteDatabase): List<PlaceProfileCandidate> {
        // Reads every profile row in full with no filter or ordering; the list is presized to the
        // cursor's row count.
        db.query(
            "place_profiles",
            PLACE_PROFILE_COLUMNS,
            null,
            null,
            null,
            null,
            null,
        ).use { cursor ->
            val profiles = ArrayList<PlaceProfileCandidate>(cursor.count)
            while (cursor.moveToNext()) {
                profiles += PlaceProfileCandidate(
                    candidateId = cursor.getStringColumn("id"),
                    centerLatitude = cursor.getDoubleColumn("center_latitude"),
                    centerLongitude = cursor.getDoubleColumn("center_longitude"),
                    centerWeight = cursor.getDoubleColumn("center_weight"),
                    radiusMean = cursor.getDoubleColumn("radius_mean"),
                    radiusM2 = cursor.getDoubleColumn("radius_m2"),
                    radiusSampleCount = cursor.getIntColumn("radius_sample_count"),
                    confirmedVisitCount = cursor.getIntColumn("confirmed_visit_count"),
                    distinctVisitDays = cursor.getIntColumn("distinct_visit_days"),
                    continuousVisitCount = cursor.getIntColumn("continuous_visit_count"),
                    restoredVisitCount = cursor.getIntColumn("restored_visit_count"),
                    transitSuspectedVisitCount = cursor.getIntColumn("transit_suspected_visit_count"),
                    interruptedUnknownVisitCount = cursor.getIntColumn("interrupted_unknown_visit_count"),
                )
            }
            return profiles
        }
    }

    private fun loadProfileQuality(db: SQLiteDatabase, placeId: String): ProfileQualityRecord {
        // Throws when the profile row is gone; inside recordDeparture that exception leaves the
        // transaction unmarked, so the visit update made just before is rolled back too.
        db.query(
            "place_profiles",
            arrayOf(
                "spatial_confidence",
                "continuous_visit_count",
                "restored_visit_count",
                "transit_suspected_visit_count",
                "interrupted_unknown_visit_count",
            ),
            "id = ?",
            arrayOf(placeId),
            null,
            null,
            null,
            "1",
        ).use { cursor ->
            if (!cursor.moveToFirst()) {
                throw IllegalStateException("Missing place profile for visit: $placeId")
            }
            return ProfileQualityRecord(
                spatialConfidence = cursor.getDoubleColumn("spatial_confidence"),
                counts = VisitCounts(
                    continuousVisitCount = cursor.getIntColumn("continuous_visit_count"),
                    restoredVisitCount = cursor.getIntColumn("restored_visit_count"),
                    transitSuspectedVisitCount = cursor.getIntColumn("transit_suspected_visit_count"),
                    interruptedUnknownVisitCount = cursor.getIntColumn("interrupted_unknown_visit_count"),
                ),
            )
        }
    }

    // Returns true when this is the first visit recorded for the place on that local date.
    private fun recordVisitDay(db: SQLiteDatabase, placeId: String, localDate: String): Boolean {
        // With CONFLICT_IGNORE, insertWithOnConflict returns -1 when the row is not inserted. In
        // that case the existing row's visit_count is incremented, so the first visit on a date
        // stores 1 and the second raises it to 2.
        val insertedRows = db.insertWithOnConflict(
            "place_visit_days",
            null,
            ContentValues().apply {
                put("place_id", placeId)
                put("local_date", localDate)
                put("visit_count", 1)
            },
            SQLiteDatabase.CONFLICT_IGNORE,
        )
        if (insertedRows != -1L) {
            return true
        }

        db.execSQL(
            """
            UPDATE place_visit_days
            SET visit_count = visit_count + 1
            WHERE place_id = ? AND local_date = ?
            """.trimIndent(),
            arrayOf(placeId, localDate),
        )
        return false
    }

    private fun updateTimeStats(
        db: SQLiteDatabase,
        placeId: String,
        timestampMillis: Long,
        arrivalCount: Int,
        departureCount: Int,
        stayDuration: Double,
    ) {
        // The Calendar uses the default time zone; DAY_OF_WEEK runs from 1 for Sunday to 7 for
        // Saturday, and HOUR_OF_DAY from 0 to 23.
        val calendar = Calendar.getInstance().apply { timeInMillis = timestampMillis }
        val weekday = calendar.get(Calendar.DAY_OF_WEEK)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)

        // Making sure a zeroed bucket row exists before the additive UPDATE lets arrivals and
        // departures share one upsert path with different deltas.
        db.insertWithOnConflict(
            "place_time_stats",
            null,
            ContentValues().apply {
                put("place_id", placeId)
                put("weekday", weekday)
                put("hour", hour)
                put("arrival_count", 0)
                put("departure_count", 0)
                put("total_stay_duration", 0.0)
            },
            SQLiteDatabase.CONFLICT_IGNORE,
        )

        // Each call adds its deltas to the existing values; an arrival passes 1, 0, 0.0 and a
        // departure passes 0, 1 and the effective stay.
        db.execSQL(
            """
            UPDATE place_time_stats
            SET arrival_count = arrival_count + ?,
                departure_count = departure_count + ?,
                total_stay_duration = total_stay_duration + ?
            WHERE place_id = ? AND weekday = ? AND hour = ?
            """.trimIndent(),
            arrayOf<Any>(arrivalCount, departureCount, stayDuration, placeId, weekday, hour),
        )
    }

    /**
     * Values that failed validation are reported as null rather than echoed back; e.g. an
     * arrivalAtMillis of 0 gives a null eventAtMillis, and a NaN latitude gives a null observation
     * latitude.
     */
    private fun buildRejectedEvent(event: String, arrival: PlaceProfileArrival, reason: String): PlaceProfileRecordResult {
        return PlaceProfileRecordResult(
            event = event,
            status = "rejected",
            visitId = arrival.visitId,
            reason = reason,
            eventAtMillis = arrival.arrivalAtMillis.takeIf { it > 0L },
            eventConfirmedAtMillis = arrival.confirmedAtMillis.takeIf { it > 0L },
            observationCenterLatitude = arrival.centerLatitude.takeIf { it.isFinite() },
            observationCenterLongitude = arrival.centerLongitude.takeIf { it.isFinite() },
            observationStayRadius = arrival.stayRadius.takeIf { it.isFinite() },
        )
    }

    /**
     * A minimal view of a visit row: the owning profile id, the arrival time in milliseconds and
     * the status string used for the duplicate check.
     */
    private data class VisitRecord(
        val placeID: String,
        val arrivalAtMillis: Long,
        val status: String,
    )

    /**
     * The profile's stored spatial confidence and stay-kind counters, read just before a departure
     * adds to them.
     */
    private data class ProfileQualityRecord(
        val spatialConfidence: Double,
        val counts: VisitCounts,
    )

    private fun applyVisitKind(counts: VisitCounts, kind: StayKind): VisitCounts {
        /**
         * The when is exhaustive over StayKind, so adding a kind will not compile until it is
         * given a counter here.
         */
        return when (kind) {
            StayKind.CONTINUOUS -> counts.copy(continuousVisitCount = counts.continuousVisitCount + 1)
            StayKind.RESTORED_INFERRED -> counts.copy(restoredVisitCount = counts.restoredVisitCount + 1)
            StayKind.TRANSIT_SUSPECTED -> counts.copy(transitSuspectedVisitCount = counts.transitSuspectedVisitCount + 1)
            StayKind.INTERRUPTED_UNKNOWN -> counts.copy(interruptedUnknownVisitCount = counts.interruptedUnknownVisitCount + 1)
        }
    }

    companion object {
        /**
         * These strings are written to and compared against the status column of place_visits.
         */
        const val STATUS_ACTIVE = "active"
        const val STATUS_COMPLETED = "completed"

        /**
         * Every column is read by name through getColumnIndexOrThrow, so the order here does not
         * matter, but a missing column makes loadAllProfiles throw.
         */
        private val PLACE_PROFILE_COLUMNS = arrayOf(
            "id",
            "center_latitude",
            "center_longitude",
            "center_weight",
            "radius_mean",
            "radius_m2",
            "radius_sample_count",
            "confirmed_visit_count",
            "distinct_visit_days",
            "continuous_visit_count",
            "restored_visit_count",
            "transit_suspected_visit_count",
            "interrupted_unknown_visit_count",
        )

        private fun Cursor.getDoubleColumn(name: String): Double = getDouble(getColumnIndexOrThrow(name))

        private fun Cursor.getIntColumn(name: String): Int = getInt(getColumnIndexOrThrow(name))

        private fun Cursor.getStringColumn(name: String): String = getString(getColumnIndexOrThrow(name))

        private fun formatLocalDate(timestampMillis: Long): String {
            // A new formatter is created on each call, so no SimpleDateFormat instance is shared
            // between threads; Locale.US keeps the digits ASCII.
            return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(timestampMillis))
        }

        // Timestamps are stored as fractional epoch seconds.
        private fun toEpochSeconds(value: Long): Double = value / 1_000.0

        /**
         * Rounds to the nearest millisecond, so a stored 1.5 comes back as 1500 ms.
         */
        private fun toEpochMillis(value: Double): Long = (value * 1_000.0).roundToLong()
    }
}
