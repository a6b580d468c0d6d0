/*
 * Persists location track points and rejected location samples in SQLite and moves track points
 * through an upload lifecycle: pending, uploading, then uploaded or discarded, or back to pending
 * on a retry. Every public method holds one lock, so calls from different threads never interleave
 * on the database, and each multi-row status update runs as one transaction over a compiled
 * statement. Callers pass timestamps as epoch milliseconds, but they are stored as fractional
 * seconds so SQLite's date(..., 'unixepoch', 'localtime') can group rows by local day. Points
 * whose movement evidence is still verifying are held back from takePendingBatch until
 * confirmMovementBackfill promotes them, quarantineSession quarantines them, or they age past
 * CANDIDATE_EXPIRY_MILLIS. cleanup trims rows by age and by capacity and adds its deletion count
 * to a maintenance row that vacuumIfNeeded reads with the page statistics.
 */
package app.location.tracking

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import app.location.track.LocationPoint
import app.location.track.MotionState
import app.location.track.PointType
import app.location.track.SampleSource
import app.location.track.UploadStatus
import app.network.TrackPointJsonCodec
import com.example.locationtracking.core.model.GeoAddress
import com.example.locationtracking.core.model.PlaceVisitState
import com.example.locationtracking.sdk.DatabaseCleanupPolicy
import com.example.locationtracking.sdk.TrackPointMetadataRules
import engine.Evidence.MovementEvidence
import engine.Evidence.EvidenceFamily
import geo.GeoMath
import java.io.Closeable
import java.util.Collections

/**
 * Wraps one TrackingDatabaseHelper and opens its databases on demand through writableDatabase and
 * readableDatabase; close() closes that helper under the same lock as every other operation.
 */
class TrackPointStore internal constructor(
    private val helper: TrackingDatabaseHelper,
) : Closeable {
    /**
     * Builds its own helper from the given Context.
     */
    constructor(context: Context) : this(TrackingDatabaseHelper(context))

    /**
     * The single monitor behind every public method. The private helpers that take a
     * SQLiteDatabase, and queryPoints, take no lock themselves and rely on the caller already
     * holding it.
     */
    private val lock = Any()
    /**
     * Turns place events and host metadata into JSON text columns on insert and parses them back
     * in readTrackPoint.
     */
    private val jsonCodec = TrackPointJsonCodec()

    /**
     * Returns the new row id. insertOrThrow raises SQLException on a constraint failure instead of
     * returning -1. When evidence is null, every movement column is NULL, so the point never
     * counts as verifying and takePendingBatch can return it as soon as it is pending.
     */
    fun insert(point: LocationPoint, evidence: TrackPointEvidence? = null): Long =
        synchronized(lock) {
            val values = ContentValues().apply {
                put("session_id", point.sessionId)
                put("latitude", point.latitude)
                put("longitude", point.longitude)
                put("horizontal_accuracy", point.accuracy)
                putNullableDouble("vertical_accuracy", point.altitude)
                putNullableDouble("speed", point.bearing)
                putNullableDouble("course", point.speed)
                putNullableDouble("altitude", point.verticalAccuracy)
                // Milliseconds become seconds, for example 1_700_000_123_456 ms is stored as
                // 1700000123.456.
                put("timestamp", point.timestamp.toDatabaseSeconds())
                put("source", point.source.rawValue)
                putNullableString("provider", evidence?.provider)
                putNullableString("provider_family", evidence?.providerFamily)
                putNullableString("movement_evidence", evidence?.decision)
                putNullableString("movement_evidence_reason", evidence?.reason)
                putNullableDouble("movement_distance", evidence?.distanceFromCenterMeters)
                putNullableDouble(
                    "movement_effective_accuracy",
                    evidence?.effectiveAccuracyMeters,
                )
                putNullableInt("movement_candidate_points", evidence?.candidatePointCount)
                putNullableInt("movement_trusted_points", evidence?.trustedCandidatePointCount)
                // Stored as 1 or 0, or NULL when there is no evidence.
                putBoolean("movement_recent_motion", evidence?.recentMotion)
                put("state", point.state.rawValue)
                put("upload_status", point.uploadStatus.storedValue)
                put("retry_count", point.retryCount)
                putNullableLong("last_error_at", point.remoteId)
                // A fresh row never carries an error message; markRetryPending and markDiscarded
                // fill it in later.
                putNull("last_error")
                // Only the two terminal statuses get terminal_at. cleanup's age-based deletion
                // keys on that column, so a row inserted as already uploaded or discarded can
                // expire, while pending and uploading rows keep NULL and are never removed by age.
                if (point.uploadStatus == UploadStatus.UPLOADED ||
                    point.uploadStatus == UploadStatus.DISCARDED
                ) {
                    put("terminal_at", point.dwellTime.toDatabaseSeconds())
                } else {
                    putNull("terminal_at")
                }
                put("created_at", point.dwellTime.toDatabaseSeconds())
                put("place_state", point.visitState?.rawValue)
                putNullableString("place_visit_id", point.placeName)
                putNullableString(
                    "place_events_json",
                    jsonCodec.placeEventsToJsonString(point.events),
                )
                putNullableString(
                    "host_metadata_json",
                    jsonCodec.metadataToJsonString(point.metadata),
                )
                // Stored as the protocol integer; readTrackPoint maps any value other than ARRIVAL
                // or LEAVE back to NORMAL.
                put("point_type", point.pointType.protocolValue)
                putNullableString("address_province", point.address?.province)
                putNullableString("address_city", point.address?.city)
                putNullableString("address_district", point.address?.district)
                putNullableString("address_street", point.address?.street)
                putNullableString("address_street_number", point.address?.streetNumber)
                putNullableString("address_poi_name", point.address?.poiName)
            }
            // Throws on failure instead of returning -1, so callers never receive an invalid id.
            helper.writableDatabase.insertOrThrow("track_points", null, values)
        }

    /**
     * Returns up to batchSize pending points, oldest row id first, as an unmodifiable list. It
     * does not change their status, so the caller must call markUploading itself or a later call
     * returns the same rows again.
     */
    fun takePendingBatch(batchSize: Int = DEFAULT_BATCH_SIZE): List<LocationPoint> =
        synchronized(lock) {
            // Zero or a negative size throws IllegalArgumentException before the database is
            // touched.
            require(batchSize > 0) { "batchSize 必须大于 0" }
            // Runs before the query. Expired candidates then carry the quarantined marker instead
            // of VERIFYING, so the filter below no longer excludes them and they can come back in
            // this same batch.
            quarantineExpiredCandidates(System.currentTimeMillis())
            // The IS NULL branch matters because in SQL `NULL != ?` is NULL rather than true, so
            // without it every point inserted with no evidence would be filtered out.
            val points = queryPoints(
                selection = "upload_status = ? AND " +
                    "(movement_evidence IS NULL OR movement_evidence != ?)",
                selectionArgs = arrayOf(
                    UploadStatus.PENDING.storedValue.toString(),
                    MovementEvidence.VERIFYING.rawValue,
                ),
                orderBy = "id ASC",
                limit = batchSize.toString(),
            )
            points
        }

    /**
     * Marks the session's satellite-family points that are still VERIFYING, with created_at inside
     * the inclusive window, as MOVING and as confirmed backfill. It returns how many rows changed.
     * Once they leave VERIFYING, takePendingBatch can return them. The window is matched on
     * created_at, not on the sample timestamp.
     */
    fun confirmMovementBackfill(sessionID: String, fromTimestamp: Long, toTimestamp: Long): Int =
        synchronized(lock) {
            val values = ContentValues().apply {
                put("state", MotionState.MOVING.rawValue)
                put(
                    "movement_evidence",
                    "movement_confirmed_backfill",
                )
                put(
                    "movement_evidence_reason",
                    "confirmed_candidate_path",
                )
            }
            helper.writableDatabase.update(
                "track_points",
                values,
                "session_id = ? AND created_at >= ? AND created_at <= ? AND " +
                    "provider_family = ? AND movement_evidence = ?",
                arrayOf(
                    sessionID,
                    fromTimestamp.toDatabaseSeconds().toString(),
                    toTimestamp.toDatabaseSeconds().toString(),
                    EvidenceFamily.SATELLITE.rawValue,
                    MovementEvidence.VERIFYING.rawValue,
                ),
            )
        }

    /**
     * Quarantines the session's VERIFYING points in the inclusive created_at window whatever their
     * provider family, and stores the caller's reason. It returns the number of rows changed; rows
     * already confirmed or quarantined are left as they are.
     */
    fun quarantineSession(
        sessionID: String,
        fromTimestamp: Long,
        toTimestamp: Long,
        reason: String,
    ): Int = synchronized(lock) {
        val values = ContentValues().apply {
            put("movement_evidence", MovementEvidence.QUARANTINED.rawValue)
            put("movement_evidence_reason", reason)
        }
        helper.writableDatabase.update(
            "track_points",
            values,
            "session_id = ? AND created_at >= ? AND created_at <= ? AND " +
                "movement_evidence = ?",
            arrayOf(
                sessionID,
                fromTimestamp.toDatabaseSeconds().toString(),
                toTimestamp.toDatabaseSeconds().toString(),
                MovementEvidence.VERIFYING.rawValue,
            ),
        )
    }

    /**
     * A null or empty list does nothing, and null ids inside the list are skipped. terminal_at is
     * cleared because an uploading row is not terminal.
     */
    fun markUploading(ids: List<Long?>?) {
        markStatusWithTerminal(ids, UploadStatus.UPLOADING, null)
    }

    /**
     * Stamps terminal_at with the current time, so the uploaded-retention period in cleanup counts
     * from this call.
     */
    fun markUploaded(ids: List<Long?>?) {
        markUploadedAt(ids, System.currentTimeMillis())
    }

    /**
     * Same as markUploaded but with a caller-chosen terminal time, converted to seconds in
     * markStatusWithTerminal.
     */
    fun markUploadedAt(ids: List<Long?>?, uploadedAt: Long) {
        markStatusWithTerminal(ids, UploadStatus.UPLOADED, uploadedAt)
    }

    /**
     * Puts each row back to PENDING, adds one to its retry_count, and records when and why it
     * failed. terminal_at is cleared so age-based cleanup cannot delete a row that still has to be
     * sent.
     */
    fun markRetryPending(ids: List<Long?>?, errorAt: Long, errorMessage: String?) {
        if (ids.isNullOrEmpty()) return
        synchronized(lock) {
            val database = helper.writableDatabase
            // All ids are updated in one transaction, so an exception part way through rolls back
            // every row in the list rather than leaving some retried and some not.
            database.beginTransaction()
            try {
                val statement = database.compileStatement(
                    "UPDATE track_points " +
                        "SET upload_status = ?, retry_count = retry_count + 1, " +
                        "last_error_at = ?, last_error = ?, terminal_at = NULL " +
                        "WHERE id = ?",
                )
                try {
                    ids.forEach { id ->
                        if (id == null) return@forEach
                        // Clears the previous row's values so the optional error slot cannot carry
                        // over from one id to the next.
                        statement.clearBindings()
                        statement.bindLong(1, UploadStatus.PENDING.storedValue.toLong())
                        statement.bindDouble(2, errorAt.toDatabaseSeconds())
                        if (errorMessage == null) {
                            statement.bindNull(3)
                        } else {
                            statement.bindString(3, errorMessage)
                        }
                        statement.bindLong(4, id)
                        // An id that matches no row simply updates nothing; the count is not
                        // checked.
                        statement.executeUpdateDelete()
                    }
                } finally {
                    statement.close()
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Discarded is terminal. discardedAt is written to both last_error_at and terminal_at, so the
     * discarded-retention period starts from it.
     */
    fun markDiscarded(ids: List<Long?>?, discardedAt: Long, errorMessage: String?) {
        markWithStatus(ids, UploadStatus.DISCARDED, discardedAt, errorMessage)
    }

    /**
     * Moves every UPLOADING row back to PENDING and clears terminal_at, so takePendingBatch can
     * pick those rows again. It returns the number of rows reset.
     */
    fun resetUploadingToPending(): Int {
        return synchronized(lock) { resetUploadingRows(helper.writableDatabase) }
    }

    /**
     * Expects the caller to hold the lock; it is a single UPDATE with no transaction of its own.
     */
    private fun resetUploadingRows(database: SQLiteDatabase): Int {
        val values = ContentValues().apply {
            put("upload_status", UploadStatus.PENDING.storedValue)
            putNull("terminal_at")
        }
        return database.update(
            "track_points",
            values,
            "upload_status = ?",
            arrayOf(UploadStatus.UPLOADING.storedValue.toString()),
        )
    }

    /**
     * Deletes in a fixed order inside one transaction: uploaded, discarded and rejected rows past
     * their retention, then track rows over the capacity limit (uploaded first, then discarded),
     * then rejected samples over their limit. Pending and uploading rows are never deleted, so any
     * overflow they account for is left over and reported in trackCapacityOverflow. If any step
     * throws, endTransaction rolls everything back and the exception reaches the caller.
     */
    fun cleanup(
        policy: DatabaseCleanupPolicy,
        now: Long = System.currentTimeMillis(),
    ): DatabaseCleanupResult {
        return synchronized(lock) {
            val database = helper.writableDatabase
            var uploadedDeleted: Int
            var discardedDeleted: Int
            var rejectedDeleted: Int
            var trackCapacityDeleted: Int
            var trackCapacityOverflow: Int
            var rejectedCapacityDeleted: Int
            database.beginTransaction()
            try {
                // Each retention cutoff is a time in seconds, compared with terminal_at for track
                // rows and with received_at for rejected samples.
                val uploadedCutoff = VacuumDecider.elapsedSeconds(
                    now,
                    policy.uploadedRetentionMillis,
                )
                val discardedCutoff = VacuumDecider.elapsedSeconds(
                    now,
                    policy.discardedRetentionMillis,
                )
                val rejectedCutoff = VacuumDecider.elapsedSeconds(
                    now,
                    policy.rejectedRetentionMillis,
                )
                uploadedDeleted = deleteTerminalBefore(
                    database,
                    UploadStatus.UPLOADED,
                    uploadedCutoff,
                )
                discardedDeleted = deleteTerminalBefore(
                    database,
                    UploadStatus.DISCARDED,
                    discardedCutoff,
                )
                rejectedDeleted = deleteRejectedBefore(database, rejectedCutoff)
                // Excess track rows over maxTrackPointsPerDevice, counted after the age-based
                // deletions so rows already removed are not counted twice.
                trackCapacityOverflow = VacuumDecider.nonNegativeDifference(
                    countRows(database, "track_points", null, null),
                    policy.maxTrackPointsPerDevice,
                )
                if (trackCapacityOverflow > 0) {
                    // Uploaded rows go first, oldest terminal time first, falling back to
                    // created_at when terminal_at is NULL. For example, an overflow of 2,500 with
                    // only 1,800 uploaded rows deletes 1,800 here and leaves 700 for the discarded
                    // pass.
                    trackCapacityDeleted = deleteOldestByStatus(
                        database,
                        UploadStatus.UPLOADED,
                        trackCapacityOverflow,
                        "COALESCE(terminal_at, created_at) ASC, id ASC",
                    )
                    // What is left is the part of the overflow that uploaded rows could not cover.
                    trackCapacityOverflow -= trackCapacityDeleted
                } else {
                    trackCapacityDeleted = 0
                }
                // Discarded rows are used only for overflow the uploaded rows left; anything still
                // remaining after this pass stays in trackCapacityOverflow.
                if (trackCapacityOverflow > 0) {
                    val deleted = deleteOldestByStatus(
                        database,
                        UploadStatus.DISCARDED,
                        trackCapacityOverflow,
                        "COALESCE(terminal_at, created_at) ASC, id ASC",
                    )
                    trackCapacityDeleted += deleted
                    trackCapacityOverflow -= deleted
                }
                // Same capacity check for rejected samples, which are deleted oldest received_at
                // first.
                val rejectedCapacity = VacuumDecider.nonNegativeDifference(
                    countRows(database, "rejected_location_samples", null, null),
                    policy.maxRejectedSamplesPerDevice,
                )
                rejectedCapacityDeleted = if (rejectedCapacity > 0) {
                    deleteOldestRejected(database, rejectedCapacity)
                } else {
                    0
                }
                // Every deletion of this run, age-based and capacity-based, adds to the same
                // total.
                val deleted = uploadedDeleted + discardedDeleted + rejectedDeleted +
                    rejectedCapacityDeleted + trackCapacityDeleted
                // Adds the total to deleted_since_vacuum and stamps the cleanup time on the
                // maintenance row with id 1; if that row does not exist, the UPDATE changes
                // nothing and no error is raised.
                database.execSQL(
                    "UPDATE database_maintenance_state " +
                        "SET last_cleanup_at = ?, deleted_since_vacuum = " +
                        "deleted_since_vacuum + ? WHERE id = 1",
                    arrayOf<Any>(now.toDatabaseSeconds(), deleted),
                )
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            // Counted after the commit, so they reflect the state the transaction left behind.
            val remainingTrackPoints = countRows(database, "track_points", null, null)
            val remainingRejected = countRows(
                database,
                "rejected_location_samples",
                null,
                null,
            )
            /* 本次有删除时执行一次 PASSIVE 检查点。 */
            val walCheckpoint = if (uploadedDeleted + discardedDeleted +
                rejectedDeleted + rejectedCapacityDeleted + trackCapacityDeleted > 0
            ) {
                // A PASSIVE checkpoint copies whatever WAL frames it can without waiting on other
                // connections, so the result may show only part of the log checkpointed; failures
                // come back as null from walCheckpoint.
                walCheckpoint(database, "PASSIVE")
            } else {
                null
            }
            // pendingDeleted is always 0 because no step deletes pending rows. rejectedDeleted
            // adds the age-based and capacity-based counts together.
            DatabaseCleanupResult(
                uploadedDeleted = uploadedDeleted,
                discardedDeleted = discardedDeleted,
                rejectedDeleted = rejectedDeleted + rejectedCapacityDeleted,
                trackCapacityDeleted = trackCapacityDeleted,
                pendingDeleted = 0,
                trackCapacityOverflow = trackCapacityOverflow,
                remainingTrackPoints = remainingTrackPoints,
                remainingRejectedSamples = remainingRejected,
                walCheckpoint = walCheckpoint,
            )
        }
    }

    /**
     * Reads the page statistics and the last vacuum time and lets VacuumDecider decide.
     * reclaimableBytes is free-list pages times page size, for example 2,000 free pages × 4,096
     * bytes = 8,192,000 bytes, and it is reported whether or not a vacuum runs.
     */
    fun vacuumIfNeeded(
        policy: DatabaseCleanupPolicy,
        now: Long = System.currentTimeMillis(),
    ): DatabaseVacuumResult {
        return synchronized(lock) {
            val database = helper.writableDatabase
            val pageCount = database.readPragmaLong("page_count")
            val freelistPages = database.readPragmaLong("freelist_count")
            val pageSize = database.readPragmaLong("page_size")
            val reclaimableBytes = freelistPages * pageSize
            val lastVacuumAt = database.readMaintenanceTimestamp("last_vacuum_at")
            val decision = VacuumDecider.shouldVacuum(
                policy = policy,
                nowMillis = now,
                lastVacuumMillis = lastVacuumAt,
                pageCount = pageCount,
                freePages = freelistPages,
                pageSize = pageSize,
            )
            // The reason string covers both a threshold that was not met and a cooldown that has
            // not passed; the two are not told apart.
            if (!decision) {
                DatabaseVacuumResult(
                    attempted = false,
                    completed = false,
                    reclaimableBytes = reclaimableBytes,
                    reason = "threshold_or_cooldown_not_met",
                )
            } else {
                // Checkpoints the WAL into the main file and truncates it before VACUUM rewrites
                // the database. Its result is ignored, and walCheckpoint handles its own
                // exceptions, so this call cannot abort the vacuum.
                walCheckpoint(database, "TRUNCATE")
                try {
                    // VACUUM cannot run inside an open transaction, which is why this method opens
                    // none, unlike cleanup.
                    database.execSQL("VACUUM")
                    // Resets the deletion counter and records the vacuum time only after VACUUM
                    // succeeds, so a failed attempt leaves the cooldown unchanged.
                    database.execSQL(
                        "UPDATE database_maintenance_state " +
                            "SET last_vacuum_at = ?, deleted_since_vacuum = 0 WHERE id = 1",
                        arrayOf(now.toDatabaseSeconds()),
                    )
                    DatabaseVacuumResult(
                        attempted = true,
                        completed = true,
                        reclaimableBytes = reclaimableBytes,
                        reason = "completed",
                    )
                } catch (exception: RuntimeException) {
                    // SQLiteException is a RuntimeException, so a database failure comes back as
                    // an incomplete result carrying the exception message, or the class name when
                    // there is no message, instead of being thrown.
                    DatabaseVacuumResult(
                        attempted = true,
                        completed = false,
                        reclaimableBytes = reclaimableBytes,
                        reason = exception.message ?: exception.javaClass.simpleName,
                    )
                }
            }
        }
    }

    /**
     * Null when the maintenance row is missing or no cleanup has been recorded.
     */
    fun getLastCleanupAt(): Long? =
        synchronized(lock) { helper.readableDatabase.readMaintenanceTimestamp("last_cleanup_at") }

    /**
     * Returns null both for an unknown id and for a row whose last_error is NULL.
     */
    fun getLastError(pointId: Long): String? = synchronized(lock) {
        helper.readableDatabase.query(
            "track_points",
            arrayOf("last_error"),
            "id = ?",
            arrayOf(pointId.toString()),
            null,
            null,
            null,
            "1",
        ).use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
        }
    }

    /**
     * localDay must be text of the form YYYY-MM-DD as produced by SQLite date(), and it is matched
     * against each timestamp converted to the device's local time zone. getLocalDays returns
     * values in this form.
     */
    fun getPointsForDay(
        localDay: String,
        sessionId: String? = null,
    ): List<LocationPoint> = synchronized(lock) {
        var selection = "date(timestamp, 'unixepoch', 'localtime') = ?"
        val selectionArguments = mutableListOf(localDay)
        // The session filter is added only when an id is given; without one, points from every
        // session on that day are returned.
        sessionId?.let {
            selection += " AND session_id = ?"
            selectionArguments += it
        }
        queryPoints(
            selection = selection,
            selectionArgs = selectionArguments.toTypedArray(),
            orderBy = "timestamp ASC, id ASC",
        )
    }

    /**
     * The range is half-open: a point exactly at endTimestamp is excluded, so adjacent ranges
     * never return the same point twice.
     */
    fun getPointsInRange(
        startTimestamp: Long,
        endTimestamp: Long,
        sessionId: String? = null,
    ): List<LocationPoint> = synchronized(lock) {
        var selection = "timestamp >= ? AND timestamp < ?"
        val selectionArguments = mutableListOf(
            startTimestamp.toDatabaseSeconds().toString(),
            endTimestamp.toDatabaseSeconds().toString(),
        )
        sessionId?.let {
            selection += " AND session_id = ?"
            selectionArguments += it
        }
        queryPoints(
            selection = selection,
            selectionArgs = selectionArguments.toTypedArray(),
            orderBy = "timestamp ASC, id ASC",
        )
    }

    /**
     * 返回半径内带有地址字段的轨迹点地址；按时间从新到旧最多检查
     * [NEARBY_ADDRESS_CANDIDATE_LIMIT] 个经纬度范围内的候选点。
     */
    fun findNearbyAddress(
        latitude: Double,
        longitude: Double,
        radiusMeters: Double,
    ): GeoAddress? = synchronized(lock) {
        // Invalid coordinates, a NaN or infinite radius, or a radius of zero or less return null
        // without querying.
        if (!GeoMath.isValidCoordinate(latitude, longitude) ||
            !radiusMeters.isFinite() ||
            radiusMeters <= 0.0
        ) {
            null
        } else {
            // One degree of latitude is about 111,320 m, so a 500 m radius becomes about 0.00449°
            // either side.
            val latitudeDegrees = radiusMeters / 111_320.0
            // Longitude degrees shrink with the cosine of the latitude: at 60° the cosine is 0.5
            // and 500 m spans about 0.00898°. The 0.1 floor keeps the span finite near the poles,
            // where the cosine approaches zero.
            val cosine = kotlin.math.cos(Math.toRadians(latitude))
                .coerceAtLeast(MIN_LONGITUDE_SCALE)
            val longitudeDegrees = radiusMeters / (111_320.0 * cosine)
            val database = helper.readableDatabase
            val columns = arrayOf(
                "latitude",
                "longitude",
                "address_province",
                "address_city",
                "address_district",
                "address_street",
                "address_street_number",
                "address_poi_name",
            )
            val arguments = arrayOf(
                (latitude - latitudeDegrees).toString(),
                (latitude + latitudeDegrees).toString(),
                (longitude - longitudeDegrees).toString(),
                (longitude + longitudeDegrees).toString(),
            )
            // The latitude/longitude box is only a coarse prefilter that can use plain column
            // comparisons; its corners lie outside the circle, so each candidate is checked again
            // by great-circle distance below. Only the 50 newest rows in the box are read, so an
            // older match beyond them is never found.
            database.query(
                "track_points",
                columns,
                "latitude BETWEEN ? AND ? AND longitude BETWEEN ? AND ? AND " +
                    "(address_province IS NOT NULL OR address_city IS NOT NULL OR " +
                    "address_district IS NOT NULL OR address_street IS NOT NULL OR " +
                    "address_poi_name IS NOT NULL)",
                arguments,
                null,
                null,
                "timestamp DESC",
                NEARBY_ADDRESS_CANDIDATE_LIMIT.toString(),
            ).use { cursor ->
                var result: GeoAddress? = null
                while (cursor.moveToNext()) {
                    val distance = GeoMath.haversineMeters(
                        latitude,
                        longitude,
                        cursor.getDouble(0),
                        cursor.getDouble(1),
                    )
                    // The first candidate inside the radius wins, which is the newest one because
                    // of the timestamp DESC order.
                    if (distance <= radiusMeters) {
                        result = GeoAddress(
                            province = cursor.getNullableString("address_province"),
                            city = cursor.getNullableString("address_city"),
                            district = cursor.getNullableString("address_district"),
                            street = cursor.getNullableString("address_street"),
                            streetNumber = cursor.getNullableString("address_street_number"),
                            poiName = cursor.getNullableString("address_poi_name"),
                        )
                        break
                    }
                }
                result
            }
        }
    }

    /**
     * Each local day with at least one point, once each and in ascending order, as an unmodifiable
     * list.
     */
    fun getLocalDays(): List<String> = synchronized(lock) {
        helper.readableDatabase.rawQuery(
            "SELECT date(timestamp, 'unixepoch', 'localtime') AS day " +
                "FROM track_points GROUP BY day ORDER BY day ASC",
            null,
        ).use { cursor ->
            Collections.unmodifiableList(
                buildList<String> {
                    while (cursor.moveToNext()) add(cursor.getString(0))
                },
            )
        }
    }

    /**
     * Every session id, in the order its first row was inserted.
     */
    fun getSessionIds(): List<String> = getSessionIdsOnDay(null)

    /**
     * Sessions are ordered by their lowest row id, so they come back in the order they first
     * appeared. With a null day there is no WHERE clause and the bind arguments are null as well.
     */
    fun getSessionIdsOnDay(localDay: String?): List<String> = synchronized(lock) {
        val whereClause = if (localDay == null) {
            ""
        } else {
            "WHERE date(timestamp, 'unixepoch', 'localtime') = ? "
        }
        helper.readableDatabase.rawQuery(
            "SELECT session_id, MIN(id) AS first_id FROM track_points " +
                "$whereClause" +
                "GROUP BY session_id ORDER BY first_id ASC",
            localDay?.let { arrayOf(it) },
        ).use { cursor ->
            Collections.unmodifiableList(
                buildList<String> {
                    while (cursor.moveToNext()) add(cursor.getString(0))
                },
            )
        }
    }

    /**
     * Runs all five counts of getStats to return one of them.
     */
    fun getPendingCount(): Int = getStats().pendingCount

    /**
     * Five separate count queries. Holding the lock keeps this store's own writes out from between
     * them. Discarded rows are not counted on their own but are included in totalCount.
     */
    fun getStats(): StoreCounts =
        synchronized(lock) {
            val database = helper.readableDatabase
            StoreCounts(
                totalCount = countRows(database, "track_points", null, null),
                pendingCount = countRows(
                    database,
                    "track_points",
                    "upload_status = ?",
                    arrayOf(UploadStatus.PENDING.storedValue.toString()),
                ),
                uploadingCount = countRows(
                    database,
                    "track_points",
                    "upload_status = ?",
                    arrayOf(UploadStatus.UPLOADING.storedValue.toString()),
                ),
                uploadedCount = countRows(
                    database,
                    "track_points",
                    "upload_status = ?",
                    arrayOf(UploadStatus.UPLOADED.storedValue.toString()),
                ),
                rejectedCount = countRows(
                    database,
                    "rejected_location_samples",
                    null,
                    null,
                ),
            )
        }

    fun insertRejectedSample(sample: RejectedLocationSample): Long =
        insertRejectedSampleWithProvider(sample, null)

    /**
     * Non-finite measurements are stored through putDouble as text markers, and readRejectedSample
     * turns them back into NaN or infinity.
     */
    fun insertRejectedSampleWithProvider(sample: RejectedLocationSample, provider: String?): Long =
        synchronized(lock) {
            val values = ContentValues().apply {
                put("session_id", sample.sessionId)
                putDouble("latitude", sample.latitude)
                putDouble("longitude", sample.longitude)
                putDouble("horizontal_accuracy", sample.horizontalAccuracy)
                putDouble("vertical_accuracy", sample.verticalAccuracy)
                putDouble("speed", sample.speed)
                putDouble("course", sample.course)
                putDouble("altitude", sample.altitude)
                put("timestamp", sample.timestamp.toDatabaseSeconds())
                put("received_at", sample.receivedAt.toDatabaseSeconds())
                put("source", sample.source.rawValue)
                putNullableString("provider", provider)
                put("state", sample.state.rawValue)
                put("rejection_reason", sample.rejectionReason)
            }
            helper.writableDatabase.insertOrThrow("rejected_location_samples", null, values)
        }

    /**
     * Half-open timestamp range as in getPointsInRange, but ordered by row id rather than by
     * timestamp.
     */
    fun getRejectedSamples(
        startTimestamp: Long,
        endTimestamp: Long,
        sessionId: String? = null,
    ): List<RejectedLocationSample> = synchronized(lock) {
        var selection = "timestamp >= ? AND timestamp < ?"
        val arguments = mutableListOf(
            startTimestamp.toDatabaseSeconds().toString(),
            endTimestamp.toDatabaseSeconds().toString(),
        )
        sessionId?.let {
            selection += " AND session_id = ?"
            arguments += it
        }
        helper.readableDatabase.query(
            "rejected_location_samples",
            null,
            selection,
            arguments.toTypedArray(),
            null,
            null,
            "id ASC",
        ).use { cursor ->
            Collections.unmodifiableList(
                buildList<RejectedLocationSample> {
                    while (cursor.moveToNext()) add(readRejectedSample(cursor))
                },
            )
        }
    }

    fun countRejectedSamples(): Int =
        synchronized(lock) {
            helper.readableDatabase.let { database ->
                countRows(database, "rejected_location_samples", null, null)
            }
        }

    /**
     * The snapshot table holds at most one row, with id 1; CONFLICT_REPLACE overwrites the
     * previous snapshot. The return value of insertWithOnConflict is not checked.
     */
    fun saveTrackingSnapshot(snapshotJson: String, savedAt: Long) {
        synchronized(lock) {
            val values = ContentValues().apply {
                put("id", 1)
                put("snapshot_json", snapshotJson)
                put("saved_at", savedAt.toDatabaseSeconds())
            }
            helper.writableDatabase.insertWithOnConflict(
                "tracking_state_snapshot",
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE,
            )
        }
    }

    /**
     * Null when no snapshot has been saved; savedAt is converted back from seconds to
     * milliseconds.
     */
    fun loadTrackingSnapshot(): TrackingStateSnapshotRecord? =
        synchronized(lock) {
            helper.readableDatabase.query(
                "tracking_state_snapshot",
                arrayOf("snapshot_json", "saved_at"),
                "id = 1",
                null,
                null,
                null,
                null,
            ).use { cursor ->
                if (!cursor.moveToFirst()) {
                    null
                } else {
                    TrackingStateSnapshotRecord(
                        json = cursor.getString(0),
                        savedAt = cursor.getDouble(1).toTimestampMillis(),
                    )
                }
            }
        }

    /**
     * Deletes the single snapshot row; calling it with no snapshot is harmless.
     */
    fun clearSnapshot() {
        synchronized(lock) {
            helper.writableDatabase.delete("tracking_state_snapshot", "id = 1", null)
        }
    }

    /**
     * Taking the lock means any operation already in progress finishes before the helper is
     * closed.
     */
    override fun close() {
        synchronized(lock) {
            helper.close()
        }
    }

    /**
     * Shared by markUploading and the markUploaded variants. A null terminalAt binds NULL, so the
     * status can be changed without giving the row an expiry time.
     */
    private fun markStatusWithTerminal(
        ids: List<Long?>?,
        status: UploadStatus,
        terminalAt: Long?,
    ) {
        if (ids.isNullOrEmpty()) return
        synchronized(lock) {
            val database = helper.writableDatabase
            database.beginTransaction()
            try {
                val statement = database.compileStatement(
                    "UPDATE track_points SET upload_status = ?, terminal_at = ? WHERE id = ?",
                )
                try {
                    ids.forEach { id ->
                        if (id == null) return@forEach
                        statement.clearBindings()
                        statement.bindLong(1, status.storedValue.toLong())
                        // bindDouble returns Unit, never null, so the elvis branch runs only when
                        // terminalAt itself is null.
                        terminalAt?.let { statement.bindDouble(2, it.toDatabaseSeconds()) }
                            ?: statement.bindNull(2)
                        statement.bindLong(3, id)
                        statement.executeUpdateDelete()
                    }
                } finally {
                    statement.close()
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Used for discarding: the one error time fills both last_error_at and terminal_at, and unlike
     * markRetryPending it leaves retry_count unchanged.
     */
    private fun markWithStatus(
        ids: List<Long?>?,
        status: UploadStatus,
        errorAt: Long,
        errorMessage: String?,
    ) {
        if (ids.isNullOrEmpty()) return
        synchronized(lock) {
            val database = helper.writableDatabase
            database.beginTransaction()
            try {
                val statement = database.compileStatement(
                    "UPDATE track_points " +
                        "SET upload_status = ?, last_error_at = ?, last_error = ?, " +
                        "terminal_at = ? WHERE id = ?",
                )
                try {
                    ids.forEach { id ->
                        if (id == null) return@forEach
                        statement.clearBindings()
                        statement.bindLong(1, status.storedValue.toLong())
                        statement.bindDouble(2, errorAt.toDatabaseSeconds())
                        if (errorMessage == null) {
                            statement.bindNull(3)
                        } else {
                            statement.bindString(3, errorMessage)
                        }
                        statement.bindDouble(4, errorAt.toDatabaseSeconds())
                        statement.bindLong(5, id)
                        statement.executeUpdateDelete()
                    }
                } finally {
                    statement.close()
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Android's delete has no LIMIT clause, so each pass deletes at most 1,000 ids chosen through
     * a subquery. The loop goes on while a pass deletes a full batch. For example, 2,500 eligible
     * rows are removed as 1,000, 1,000 and 500; exactly 2,000 rows take a third pass that deletes
     * 0. Rows with NULL terminal_at never match.
     */
    private fun deleteTerminalBefore(
        database: SQLiteDatabase,
        status: UploadStatus,
        cutoffSeconds: Double,
    ): Int {
        var deleted = 0
        do {
            val batch = database.delete(
                "track_points",
                "id IN (SELECT id FROM track_points WHERE upload_status = ? " +
                    "AND terminal_at IS NOT NULL AND terminal_at < ? " +
                    "ORDER BY terminal_at ASC, id ASC LIMIT $MAX_DELETE_BATCH)",
                arrayOf(status.storedValue.toString(), cutoffSeconds.toString()),
            )
            deleted += batch
        } while (batch == MAX_DELETE_BATCH)
        return deleted
    }

    /**
     * Deletes up to maxCount rows of one status in batches of at most 1,000. A short batch means
     * no rows of that status are left, so the loop stops early. orderBy is pasted into the SQL
     * text, and both callers pass the same fixed string. For example, maxCount 2,500 uses limits
     * of 1,000, 1,000 and 500.
     */
    private fun deleteOldestByStatus(
        database: SQLiteDatabase,
        status: UploadStatus,
        maxCount: Int,
        orderBy: String,
    ): Int {
        var deleted = 0
        var remaining = maxCount
        while (remaining > 0) {
            val batchLimit = remaining.coerceAtMost(MAX_DELETE_BATCH)
            val batch = database.delete(
                "track_points",
                "id IN (SELECT id FROM track_points WHERE upload_status = ? " +
                    "ORDER BY $orderBy LIMIT $batchLimit)",
                arrayOf(status.storedValue.toString()),
            )
            deleted += batch
            remaining -= batch
            if (batch < batchLimit) break
        }
        return deleted
    }

    /** 把创建已超过 [CANDIDATE_EXPIRY_MILLIS] 仍处于验证中的待上传点标记为隔离。 */
    private fun quarantineExpiredCandidates(now: Long): Int {
        // Expired candidates keep their PENDING status and only their evidence changes, so they
        // are sent rather than deleted.
        val values = ContentValues().apply {
            put(
                "movement_evidence",
                MovementEvidence.QUARANTINED.rawValue,
            )
            put("movement_evidence_reason", CANDIDATE_EXPIRED_REASON)
        }
        // Runs under the lock taken by takePendingBatch. The cutoff is now minus 120,000 ms, so
        // candidates created two minutes ago or earlier are quarantined.
        return helper.writableDatabase.update(
            "track_points",
            values,
            "upload_status = ? AND movement_evidence = ? AND created_at <= ?",
            arrayOf(
                UploadStatus.PENDING.storedValue.toString(),
                MovementEvidence.VERIFYING.rawValue,
                (now - CANDIDATE_EXPIRY_MILLIS).toDatabaseSeconds().toString(),
            ),
        )
    }

    /**
     * @return 本次成功删除的原始拒绝定位记录数量
     */
    private fun deleteRejectedBefore(
        database: SQLiteDatabase,
        cutoffSeconds: Double,
    ): Int {
        // Same batching as deleteTerminalBefore, but age is judged by received_at rather than by
        // the sample timestamp.
        var deleted = 0
        do {
            val batch = database.delete(
                "rejected_location_samples",
                "id IN (SELECT id FROM rejected_location_samples " +
                    "WHERE received_at < ? ORDER BY received_at ASC, id ASC " +
                    "LIMIT $MAX_DELETE_BATCH)",
                arrayOf(cutoffSeconds.toString()),
            )
            deleted += batch
        } while (batch == MAX_DELETE_BATCH)
        return deleted
    }

    private fun deleteOldestRejected(
        database: SQLiteDatabase,
        maxCount: Int,
    ): Int {
        // Removes the oldest received samples with no filter, stopping early when the table runs
        // out.
        var deleted = 0
        var remaining = maxCount
        while (remaining > 0) {
            val batchLimit = remaining.coerceAtMost(MAX_DELETE_BATCH)
            val batch = database.delete(
                "rejected_location_samples",
                "id IN (SELECT id FROM rejected_location_samples " +
                    "ORDER BY received_at ASC, id ASC LIMIT $batchLimit)",
                null,
            )
            deleted += batch
            remaining -= batch
            if (batch < batchLimit) break
        }
        return deleted
    }

    private fun walCheckpoint(database: SQLiteDatabase, mode: String): WalCheckpoint? =
        try {
            database.rawQuery("PRAGMA wal_checkpoint($mode)", null).use { cursor ->
                if (!cursor.moveToFirst()) {
                    null
                } else {
                    WalCheckpoint(
                        busy = cursor.getInt(0),
                        log = cursor.getInt(1),
                        checkpointed = cursor.getInt(2),
                    )
                }
            }
        } catch (exception: RuntimeException) {
            null
        }

    /**
     * Expects the caller to hold the lock. Each row is read by column name, so the projection must
     * contain every column readTrackPoint asks for.
     */
    private fun queryPoints(
        selection: String?,
        selectionArgs: Array<String>?,
        orderBy: String?,
        limit: String? = null,
    ): List<LocationPoint> = helper.readableDatabase.query(
        "track_points",
        COLUMNS.split(", ").toTypedArray(),
        selection,
        selectionArgs,
        null,
        null,
        orderBy,
        limit,
    ).use { cursor ->
        Collections.unmodifiableList(
            buildList<LocationPoint> {
                while (cursor.moveToNext()) add(readTrackPoint(cursor))
            },
        )
    }

    /**
     * Rebuilds a point from a row. Unknown source, state and upload-status values fall back to
     * STANDARD, MOVING and PENDING instead of failing. Metadata is sanitized again on every read.
     * Seconds are rounded back to milliseconds, so 1700000123.456 returns 1_700_000_123_456 even
     * when the double product is slightly below it.
     */
    private fun readTrackPoint(cursor: Cursor): LocationPoint = LocationPoint(
        rowId = cursor.getLong("id"),
        sessionId = cursor.getNonNullString("session_id"),
        latitude = cursor.getDouble("latitude"),
        longitude = cursor.getDouble("longitude"),
        accuracy = cursor.getDouble("horizontal_accuracy"),
        altitude = cursor.getNullableDouble("vertical_accuracy"),
        bearing = cursor.getNullableDouble("speed"),
        speed = cursor.getNullableDouble("course"),
        verticalAccuracy = cursor.getNullableDouble("altitude"),
        timestamp = cursor.getDouble("timestamp").toTimestampMillis(),
        source = SampleSource.fromRawValue(cursor.getNonNullString("source"))
            ?: SampleSource.STANDARD,
        state = MotionState.fromRawValue(cursor.getNonNullString("state"))
            ?: MotionState.MOVING,
        visitState = PlaceVisitState.fromRawValue(cursor.getNullableString("place_state")),
        placeName = cursor.getNullableString("place_visit_id"),
        events = jsonCodec.parsePlaceEvents(cursor.getNullableString("place_events_json")),
        uploadStatus = UploadStatus.fromRawValue(cursor.getInt("upload_status"))
            ?: UploadStatus.PENDING,
        retryCount = cursor.getInt("retry_count"),
        remoteId = cursor.getNullableLong("last_error_at"),
        dwellTime = cursor.getDouble("created_at").toTimestampMillis(),
        metadata = TrackPointMetadataRules.sanitize(
            jsonCodec.parseMetadata(cursor.getNullableString("host_metadata_json")),
        ),
        pointType = when (cursor.getInt("point_type")) {
            // Any point_type value other than the arrival or leave protocol values becomes NORMAL.
            PointType.ARRIVAL.protocolValue -> PointType.ARRIVAL
            PointType.LEAVE.protocolValue -> PointType.LEAVE
            else -> PointType.NORMAL
        },
        address = cursor.readGeoAddress(),
    )

    /**
     * The seven measurements go through readDoubleValue, which understands the text markers
     * written by putDouble for non-finite values.
     */
    private fun readRejectedSample(cursor: Cursor): RejectedLocationSample =
        RejectedLocationSample(
            id = cursor.getLong("id"),
            sessionId = cursor.getNonNullString("session_id"),
            latitude = cursor.readDoubleValue("latitude"),
            longitude = cursor.readDoubleValue("longitude"),
            horizontalAccuracy = cursor.readDoubleValue("horizontal_accuracy"),
            verticalAccuracy = cursor.readDoubleValue("vertical_accuracy"),
            speed = cursor.readDoubleValue("speed"),
            course = cursor.readDoubleValue("course"),
            altitude = cursor.readDoubleValue("altitude"),
            timestamp = cursor.getDouble("timestamp").toTimestampMillis(),
            receivedAt = cursor.getDouble("received_at").toTimestampMillis(),
            source = SampleSource.fromRawValue(cursor.getNonNullString("source"))
                ?: SampleSource.STANDARD,
            state = MotionState.fromRawValue(cursor.getNonNullString("state"))
                ?: MotionState.MOVING,
            rejectionReason = cursor.getNonNullString("rejection_reason"),
        )

    companion object {
        // Used by takePendingBatch when no size is given.
        const val DEFAULT_BATCH_SIZE = 100
        // Upper bound on the rows removed by any single DELETE during cleanup.
        private const val MAX_DELETE_BATCH = 1_000
        /** 经度范围换算时纬度余弦的下限。 */
        private const val MIN_LONGITUDE_SCALE = 0.1
        /** 候选点扣留窗口，单位毫秒。 */
        const val CANDIDATE_EXPIRY_MILLIS: Long = 120_000
        // Written to movement_evidence_reason for candidates quarantined by age.
        private const val CANDIDATE_EXPIRED_REASON = "candidate_expired_before_upload"
        // How many of the newest rows in the box findNearbyAddress checks by distance.
        private const val NEARBY_ADDRESS_CANDIDATE_LIMIT = 50

        // queryPoints splits this on ", ", so the separators must stay exactly that. Each name
        // that readTrackPoint reads must be here, or getColumnIndexOrThrow throws. last_error is
        // left out and read only by getLastError.
        private const val COLUMNS =
            "id, session_id, latitude, longitude, horizontal_accuracy, " +
                "vertical_accuracy, speed, course, altitude, timestamp, source, state, " +
                "upload_status, retry_count, last_error_at, created_at, place_state, " +
                "place_visit_id, place_events_json, host_metadata_json, point_type, " +
                "address_province, address_city, address_district, " +
                "address_street, address_street_number, address_poi_name"

        // DatabaseUtils.queryNumEntries returns a Long, which is narrowed to Int here.
        private fun countRows(
            database: SQLiteDatabase,
            table: String,
            selection: String?,
            selectionArgs: Array<String>?,
        ): Int = DatabaseUtils.queryNumEntries(database, table, selection, selectionArgs).toInt()

        // Milliseconds to seconds, keeping the fraction: 1,500 becomes 1.5.
        private fun Long.toDatabaseSeconds(): Double = toDouble() / 1_000.0

        // Rounds to the nearest millisecond rather than truncating, so values that came back
        // slightly low from floating point still return the original milliseconds.
        private fun Double.toTimestampMillis(): Long = Math.round(this * 1_000.0)

        // getColumnIndexOrThrow raises IllegalArgumentException when the projection lacks the
        // column.
        private fun Cursor.getNonNullString(columnName: String): String =
            getString(getColumnIndexOrThrow(columnName))

        private fun Cursor.getNullableString(columnName: String): String? {
            val index = getColumnIndexOrThrow(columnName)
            return if (isNull(index)) null else getString(index)
        }

        // Null when every address field is empty according to GeoAddress.isEmpty, so points
        // without an address carry no empty object.
        private fun Cursor.readGeoAddress(): GeoAddress? =
            GeoAddress(
                province = getNullableString("address_province"),
                city = getNullableString("address_city"),
                district = getNullableString("address_district"),
                street = getNullableString("address_street"),
                streetNumber = getNullableString("address_street_number"),
                poiName = getNullableString("address_poi_name"),
            ).takeUnless(GeoAddress::isEmpty)

        private fun Cursor.getNullableDouble(columnName: String): Double? {
            val index = getColumnIndexOrThrow(columnName)
            return if (isNull(index)) null else getDouble(index)
        }

        // For columns holding timestamps in seconds: returns milliseconds, or null for NULL.
        private fun Cursor.getNullableLong(columnName: String): Long? =
            getNullableDouble(columnName)?.toTimestampMillis()

        private fun Cursor.getDouble(columnName: String): Double =
            getDouble(getColumnIndexOrThrow(columnName))

        private fun Cursor.getInt(columnName: String): Int =
            getInt(getColumnIndexOrThrow(columnName))

        private fun Cursor.getLong(columnName: String): Long =
            getLong(getColumnIndexOrThrow(columnName))

        // Reads the column as text: the three markers written by putDouble map back to non-finite
        // values, and any other text is parsed as a number, so a stored 12.5 reads back as "12.5"
        // and then 12.5.
        private fun Cursor.readDoubleValue(columnName: String): Double =
            when (getString(getColumnIndexOrThrow(columnName))) {
                "nan" -> Double.NaN
                "inf" -> Double.POSITIVE_INFINITY
                "-inf" -> Double.NEGATIVE_INFINITY
                else -> getString(getColumnIndexOrThrow(columnName)).toDouble()
            }

        private fun SQLiteDatabase.readPragmaLong(name: String): Long =
            rawQuery("PRAGMA $name", null).use { cursor ->
                if (cursor.moveToFirst()) cursor.getLong(0) else 0
            }

        // column is pasted into the SQL text, and the callers pass fixed maintenance column names.
        // Returns milliseconds, or null when the row or the value is missing.
        private fun SQLiteDatabase.readMaintenanceTimestamp(column: String): Long? =
            rawQuery("SELECT $column FROM database_maintenance_state WHERE id = 1", null).use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    cursor.getDouble(0).toTimestampMillis()
                } else {
                    null
                }
            }

        private fun ContentValues.putNullableDouble(key: String, value: Double?) {
            if (value == null) putNull(key) else put(key, value)
        }

        // true is stored as 1 and false as 0, which are the values SQLite uses for booleans.
        private fun ContentValues.putBoolean(key: String, value: Boolean?) {
            if (value == null) putNull(key) else put(key, if (value) 1 else 0)
        }

        private fun ContentValues.putNullableLong(key: String, value: Long?) {
            // Only for millisecond timestamps, since the value is written in seconds.
            if (value == null) putNull(key) else put(key, value.toDatabaseSeconds())
        }

        // Finite values are stored as REAL. NaN and the two infinities are stored as the text
        // markers that readDoubleValue recognizes, so these values are not lost on the way through
        // SQLite.
        private fun ContentValues.putDouble(key: String, value: Double) {
            when {
                value.isFinite() -> put(key, value)
                value.isNaN() -> put(key, "nan")
                // Non-finite and not NaN leaves only the infinities, so the sign alone picks the
                // marker.
                value > 0 -> put(key, "inf")
                else -> put(key, "-inf")
            }
        }

        private fun ContentValues.putNullableInt(key: String, value: Int?) {
            if (value == null) putNull(key) else put(key, value)
        }

        private fun ContentValues.putNullableString(key: String, value: String?) {
            if (value == null) putNull(key) else put(key, value)
        }
    }
}
