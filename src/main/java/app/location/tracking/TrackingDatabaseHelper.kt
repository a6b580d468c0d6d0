/*
 * Opens and maintains the SQLite database for location tracking. onCreate builds the current
 * schema in one pass: track points, a one-row state snapshot, rejected samples, the maintenance
 * row and the place tables. onUpgrade brings an older file forward through ordered version steps.
 * The schema builders createMaintenanceSchema and createPlaceSchema are shared by both paths, so
 * fresh and upgraded files get the same definitions. onConfigure turns on foreign keys for every
 * connection, and the place child tables rely on that for their cascading deletes.
 */
package app.location.tracking

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * databaseName defaults to DATABASE_NAME. Another name opens a separate file with the same schema
 * and version. The application context is passed on, so the helper holds no reference to a
 * shorter-lived context.
 */
class TrackingDatabaseHelper(
    context: Context,
    databaseName: String = DATABASE_NAME
) : SQLiteOpenHelper(context.applicationContext, databaseName, null, DATABASE_VERSION) {
    init {
        // Write-ahead logging lets reads run alongside a write. It has to be set before the first
        // connection opens, which is why it happens in init.
        setWriteAheadLoggingEnabled(true)
    }

    override fun onConfigure(database: SQLiteDatabase) {
        super.onConfigure(database)
        // SQLite leaves foreign keys off on each new connection. Without this line, deleting a
        // place_profiles row would leave its place_visits, place_visit_days and place_time_stats
        // rows behind instead of cascading. onConfigure runs before onCreate and onUpgrade.
        database.setForeignKeyConstraintsEnabled(true)
    }

    override fun onCreate(database: SQLiteDatabase) {
        // Measurement columns other than position, horizontal accuracy and timestamp may be NULL.
        // upload_status, retry_count and point_type default to 0 when an insert omits them.
        // movement_recent_motion is an INTEGER holding a boolean.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS track_points (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                session_id TEXT NOT NULL,
                latitude REAL NOT NULL,
                longitude REAL NOT NULL,
                horizontal_accuracy REAL NOT NULL,
                vertical_accuracy REAL,
                speed REAL,
                course REAL,
                altitude REAL,
                timestamp REAL NOT NULL,
                source TEXT NOT NULL,
                provider TEXT,
                provider_family TEXT,
                movement_evidence TEXT,
                movement_evidence_reason TEXT,
                movement_distance REAL,
                movement_effective_accuracy REAL,
                movement_candidate_points INTEGER,
                movement_trusted_points INTEGER,
                movement_recent_motion INTEGER,
                state TEXT NOT NULL,
                upload_status INTEGER NOT NULL DEFAULT 0,
                retry_count INTEGER NOT NULL DEFAULT 0,
                last_error_at REAL,
                last_error TEXT,
                terminal_at REAL,
                created_at REAL NOT NULL,
                place_state TEXT,
                place_visit_id TEXT,
                place_events_json TEXT,
                host_metadata_json TEXT,
                point_type INTEGER NOT NULL DEFAULT 0,
                address_province TEXT,
                address_city TEXT,
                address_district TEXT,
                address_street TEXT,
                address_street_number TEXT,
                address_poi_name TEXT
            );
            """.trimIndent()
        )
        // Serves lookups by upload_status that walk rows in id order.
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS idx_track_points_upload ON track_points(upload_status, id);"
        )
        // Serves per-session queries ordered or ranged by timestamp.
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS idx_track_points_session_time ON track_points(session_id, timestamp);"
        )
        // Serves retention queries that filter by upload_status and terminal_at, with id breaking
        // ties.
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS idx_track_points_retention ON track_points(upload_status, terminal_at, id);"
        )
        // CHECK (id = 1) allows at most one row. A writer must replace or update row 1; inserting
        // a second row fails.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS tracking_state_snapshot (
                id INTEGER PRIMARY KEY CHECK (id = 1),
                snapshot_json TEXT NOT NULL,
                saved_at REAL NOT NULL
            );
            """.trimIndent()
        )
        // Unlike track_points, every measurement column here is NOT NULL, so a writer must supply
        // vertical accuracy, speed, course and altitude even when a sample lacks them. received_at
        // is kept apart from the sample's own timestamp.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS rejected_location_samples (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                session_id TEXT NOT NULL,
                latitude REAL NOT NULL,
                longitude REAL NOT NULL,
                horizontal_accuracy REAL NOT NULL,
                vertical_accuracy REAL NOT NULL,
                speed REAL NOT NULL,
                course REAL NOT NULL,
                altitude REAL NOT NULL,
                timestamp REAL NOT NULL,
                received_at REAL NOT NULL,
                source TEXT NOT NULL,
                provider TEXT,
                state TEXT NOT NULL,
                rejection_reason TEXT NOT NULL
            );
            """.trimIndent()
        )
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS idx_rejected_location_samples_session_time ON rejected_location_samples(session_id, timestamp, id);"
        )
        // Retention over rejected samples is keyed on received_at, not on the sample timestamp.
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS idx_rejected_location_samples_retention ON rejected_location_samples(received_at, id);"
        )
        // Both builders use IF NOT EXISTS and INSERT OR IGNORE, so running them again on an
        // existing file changes nothing.
        createMaintenanceSchema(database)
        createPlaceSchema(database)
    }

    /**
     * Each `oldVersion < N` block is cumulative, so a version 1 file runs every step in order, and
     * later steps rely on earlier ones; for example, the retention index needs terminal_at.
     * Example: oldVersion 5 runs the <6 and <7 blocks. createPlaceSchema then creates the place
     * tables with the version 8 columns already in place. The 7-until-8 block is skipped, because
     * adding those columns again would fail as duplicates.
     */
    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // All columns added here are nullable, so existing rows simply read NULL for them.
        if (oldVersion < 2) {
            database.execSQL("ALTER TABLE track_points ADD COLUMN provider TEXT")
            database.execSQL("ALTER TABLE track_points ADD COLUMN provider_family TEXT")
            database.execSQL("ALTER TABLE track_points ADD COLUMN movement_evidence TEXT")
            database.execSQL("ALTER TABLE track_points ADD COLUMN movement_evidence_reason TEXT")
            database.execSQL("ALTER TABLE track_points ADD COLUMN movement_distance REAL")
            database.execSQL("ALTER TABLE track_points ADD COLUMN movement_effective_accuracy REAL")
            database.execSQL("ALTER TABLE track_points ADD COLUMN movement_candidate_points INTEGER")
            database.execSQL("ALTER TABLE track_points ADD COLUMN movement_trusted_points INTEGER")
            database.execSQL("ALTER TABLE track_points ADD COLUMN movement_recent_motion INTEGER")
            database.execSQL("ALTER TABLE rejected_location_samples ADD COLUMN provider TEXT")
        }
        if (oldVersion < 3) {
            database.execSQL("ALTER TABLE track_points ADD COLUMN terminal_at REAL")
            // Backfills a terminal time only for rows whose upload_status is 2 or 3, using the
            // upgrade moment in seconds. For example, 12_345 ms becomes 12.345. Rows already
            // carrying a value are left alone.
            database.execSQL(
                "UPDATE track_points SET terminal_at = ? WHERE upload_status IN (2, 3) AND terminal_at IS NULL",
                arrayOf(System.currentTimeMillis() / 1_000.0)
            )
            // This index must come after terminal_at is added above, because it references that
            // column.
            database.execSQL(
                "CREATE INDEX IF NOT EXISTS idx_track_points_retention ON track_points(upload_status, terminal_at, id);"
            )
            database.execSQL(
                "CREATE INDEX IF NOT EXISTS idx_rejected_location_samples_retention ON rejected_location_samples(received_at, id);"
            )
            // Adds the maintenance table and seeds its single row for files that predate it.
            createMaintenanceSchema(database)
        }
        if (oldVersion < 4) {
            database.execSQL("ALTER TABLE track_points ADD COLUMN host_metadata_json TEXT")
        }
        if (oldVersion < 5) {
            // SQLite only accepts ADD COLUMN with NOT NULL when a default is given. DEFAULT 0
            // fills every existing row with 0.
            database.execSQL("ALTER TABLE track_points ADD COLUMN point_type INTEGER NOT NULL DEFAULT 0")
        }
        if (oldVersion < 6) {
            database.execSQL("ALTER TABLE track_points ADD COLUMN address_province TEXT")
            database.execSQL("ALTER TABLE track_points ADD COLUMN address_city TEXT")
            database.execSQL("ALTER TABLE track_points ADD COLUMN address_district TEXT")
            database.execSQL("ALTER TABLE track_points ADD COLUMN address_street TEXT")
            database.execSQL("ALTER TABLE track_points ADD COLUMN address_street_number TEXT")
            database.execSQL("ALTER TABLE track_points ADD COLUMN address_poi_name TEXT")
        }
        if (oldVersion < 7) {
            // Creates the place tables with their full current column set, which is why
            // migrateToVersion8 must not run after this in the same upgrade.
            createPlaceSchema(database)
        }
        // Older databases got the full place schema above; only version 7 lacks the newer columns.
        if (oldVersion in 7 until 8) {
            migrateToVersion8(database)
        }
    }

    /**
     * Called from onCreate and from the version 3 upgrade step. Row 1 starts with
     * deleted_since_vacuum at 0 and both timestamps NULL. If the row already exists, INSERT OR
     * IGNORE leaves its values untouched.
     */
    fun createMaintenanceSchema(database: SQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS database_maintenance_state (
                id INTEGER PRIMARY KEY CHECK (id = 1),
                last_cleanup_at REAL,
                last_vacuum_at REAL,
                deleted_since_vacuum INTEGER NOT NULL DEFAULT 0
            );
            """.trimIndent()
        )
        database.execSQL(
            "INSERT OR IGNORE INTO database_maintenance_state (id, deleted_since_vacuum) VALUES (1, 0);"
        )
    }

    /**
     * place_profiles is the parent table; the three tables after it reference its id with ON
     * DELETE CASCADE. Those cascades only take effect because onConfigure enables foreign keys.
     */
    fun createPlaceSchema(database: SQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS place_profiles (
                id TEXT PRIMARY KEY,
                center_latitude REAL NOT NULL,
                center_longitude REAL NOT NULL,
                center_weight REAL NOT NULL,
                radius_mean REAL NOT NULL,
                radius_m2 REAL NOT NULL,
                radius_sample_count INTEGER NOT NULL,
                confirmed_visit_count INTEGER NOT NULL,
                distinct_visit_days INTEGER NOT NULL,
                total_stay_duration REAL NOT NULL,
                total_effective_stay_duration REAL NOT NULL DEFAULT 0,
                last_arrival_at REAL NOT NULL,
                last_departure_at REAL,
                confidence REAL NOT NULL,
                spatial_confidence REAL NOT NULL,
                stay_confidence REAL NOT NULL DEFAULT 0,
                classification TEXT NOT NULL DEFAULT 'insufficient_data',
                runtime_eligible INTEGER NOT NULL DEFAULT 0,
                continuous_visit_count INTEGER NOT NULL DEFAULT 0,
                restored_visit_count INTEGER NOT NULL DEFAULT 0,
                transit_suspected_visit_count INTEGER NOT NULL DEFAULT 0,
                interrupted_unknown_visit_count INTEGER NOT NULL DEFAULT 0,
                created_at REAL NOT NULL,
                updated_at REAL NOT NULL
            );
            """.trimIndent()
        )
        // Descending order on last_arrival_at serves most-recent-first listings of places.
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS idx_place_profiles_last_visit ON place_profiles(last_arrival_at DESC);"
        )

        // The departure, duration and last_trusted_inside_at columns are nullable, so a visit row
        // can be stored before those values are known.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS place_visits (
                visit_id TEXT PRIMARY KEY,
                place_id TEXT NOT NULL,
                center_latitude REAL NOT NULL,
                center_longitude REAL NOT NULL,
                horizontal_accuracy REAL NOT NULL,
                stay_radius REAL NOT NULL,
                exit_radius REAL NOT NULL,
                arrival_at REAL NOT NULL,
                arrival_confirmed_at REAL NOT NULL,
                departure_at REAL,
                departure_confirmed_at REAL,
                stay_duration REAL,
                raw_stay_duration REAL,
                effective_stay_duration REAL,
                duration_quality TEXT,
                observation_gap_duration REAL,
                last_trusted_inside_at REAL,
                status TEXT NOT NULL,
                created_at REAL NOT NULL,
                updated_at REAL NOT NULL,
                FOREIGN KEY(place_id) REFERENCES place_profiles(id) ON DELETE CASCADE
            );
            """.trimIndent()
        )
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS idx_place_visits_place_arrival ON place_visits(place_id, arrival_at DESC);"
        )
        // Serves queries that filter visits by status and order or range them by arrival time.
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS idx_place_visits_status ON place_visits(status, arrival_at);"
        )

        // The composite key allows one row per place per local_date string. A second visit on the
        // same date must update visit_count, because a plain insert would violate the key.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS place_visit_days (
                place_id TEXT NOT NULL,
                local_date TEXT NOT NULL,
                visit_count INTEGER NOT NULL,
                PRIMARY KEY(place_id, local_date),
                FOREIGN KEY(place_id) REFERENCES place_profiles(id) ON DELETE CASCADE
            );
            """.trimIndent()
        )
        // The key allows one row per place, weekday and hour, so counts and durations for that
        // slot are accumulated into a single row.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS place_time_stats (
                place_id TEXT NOT NULL,
                weekday INTEGER NOT NULL,
                hour INTEGER NOT NULL,
                arrival_count INTEGER NOT NULL,
                departure_count INTEGER NOT NULL,
                total_stay_duration REAL NOT NULL,
                PRIMARY KEY(place_id, weekday, hour),
                FOREIGN KEY(place_id) REFERENCES place_profiles(id) ON DELETE CASCADE
            );
            """.trimIndent()
        )
    }

    /**
     * Expects the version 7 place tables without these columns. Run on a file whose tables already
     * have them, the first ALTER fails with a duplicate column error. Every NOT NULL column added
     * here carries a default, as ALTER requires.
     */
    fun migrateToVersion8(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE place_profiles ADD COLUMN total_effective_stay_duration REAL NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE place_profiles ADD COLUMN spatial_confidence REAL NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE place_profiles ADD COLUMN stay_confidence REAL NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE place_profiles ADD COLUMN classification TEXT NOT NULL DEFAULT 'legacy_unclassified'")
        database.execSQL("ALTER TABLE place_profiles ADD COLUMN runtime_eligible INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE place_profiles ADD COLUMN continuous_visit_count INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE place_profiles ADD COLUMN restored_visit_count INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE place_profiles ADD COLUMN transit_suspected_visit_count INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE place_profiles ADD COLUMN interrupted_unknown_visit_count INTEGER NOT NULL DEFAULT 0")
        // Copies the existing confidence so that old profiles keep their value instead of the 0
        // default just added.
        database.execSQL("UPDATE place_profiles SET spatial_confidence = confidence")

        database.execSQL("ALTER TABLE place_visits ADD COLUMN raw_stay_duration REAL")
        database.execSQL("ALTER TABLE place_visits ADD COLUMN effective_stay_duration REAL")
        database.execSQL("ALTER TABLE place_visits ADD COLUMN duration_quality TEXT")
        database.execSQL("ALTER TABLE place_visits ADD COLUMN observation_gap_duration REAL")
        database.execSQL("ALTER TABLE place_visits ADD COLUMN last_trusted_inside_at REAL")
        // raw_stay_duration takes the old stay_duration, and only completed visits are marked
        // 'legacy_unclassified' for duration quality. effective_stay_duration,
        // observation_gap_duration and last_trusted_inside_at stay NULL for every migrated row.
        database.execSQL(
            """
            UPDATE place_visits
            SET raw_stay_duration = stay_duration,
                duration_quality = CASE
                    WHEN status = 'completed' THEN 'legacy_unclassified'
                    ELSE NULL
                END
            """.trimIndent()
        )
    }

    companion object {
        const val DATABASE_NAME = "location_tracking.sqlite"
        /**
         * Must equal the highest step handled in onUpgrade. Raising it needs a new upgrade block
         * and a matching change to the schema in onCreate.
         */
        const val DATABASE_VERSION = 8
    }
}
