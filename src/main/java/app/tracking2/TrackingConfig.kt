/*
 * Holds tracking settings as an immutable snapshot taken from a mutable Builder. Callers set
 * values on a Builder through its chained with* methods and then call build. toBuilder goes the
 * other way, copying every value into a new Builder so that one setting can change without
 * touching the original. The retry delay list is copied at each hand-off, so neither side can
 * alter the other's list.
 */
package app.tracking2

import java.util.Collections

/**
 * Configuration for tracking behavior.
 * Every value has a default in [Builder].
 */
class TrackingConfig private constructor(builder: Builder) {
    /**
     * Every field is read once at construction, so changing the builder after build does not
     * affect this instance.
     */
    val minSamples: Int = builder.minSamples
    val accuracyWindowMillis: Long = builder.accuracyWindowMillis
    val dwellWindowMillis: Long = builder.dwellWindowMillis
    val gapMillis: Long = builder.gapMillis
    val mergeGapMillis: Long = builder.mergeGapMillis
    val stationaryRadiusMeters: Double = builder.stationaryRadiusMeters
    val clusterRadiusMeters: Double = builder.clusterRadiusMeters
    val accuracyThresholdMeters: Double = builder.accuracyThresholdMeters
    val maxSpeedMeters: Double = builder.maxSpeedMeters
    val minSpeedMeters: Double = builder.minSpeedMeters
    val transitRadiusMeters: Double = builder.transitRadiusMeters
    val bufferMeters: Double = builder.bufferMeters
    val minPoints: Int = builder.minPoints
    val staleAgeMillis: Long = builder.staleAgeMillis
    val smoothingFactor: Double = builder.smoothingFactor
    val smoothingDistanceMeters: Double = builder.smoothingDistanceMeters
    val retentionMillis: Long = builder.retentionMillis
    val pauseMillis: Long = builder.pauseMillis
    val priority: Int = builder.priority
    val flushIntervalMillis: Long = builder.flushIntervalMillis
    val checkpointMillis: Long = builder.checkpointMillis
    val sessionTimeoutMillis: Long = builder.sessionTimeoutMillis
    val idleMillis: Long = builder.idleMillis
    val batchSize: Int = builder.batchSize
    /**
     * Copies the builder's list and wraps it as unmodifiable, so the config cannot change through
     * that builder or through this getter.
     */
    val retryDelaysMillis: List<Long> = Collections.unmodifiableList(ArrayList(builder.retryDelaysMillis))

    /**
     * Produces a config with every default from Builder.
     */
    constructor() : this(Builder())

    /**
     * Lets a caller change a few values and build a new config while this one stays as it is.
     */
    fun toBuilder(): Builder {
        return Builder(this)
    }

    /**
     * The fields are public vars and can be set directly or through the with* methods. Each with*
     * method returns the same builder for chaining.
     */
    class Builder {
        var minSamples: Int = 3
        var accuracyWindowMillis: Long = 300_000
        var dwellWindowMillis: Long = 300_000
        var gapMillis: Long = 60_000
        var mergeGapMillis: Long = 300_000
        var stationaryRadiusMeters: Double = 50.0
        var clusterRadiusMeters: Double = 100.0
        var accuracyThresholdMeters: Double = 80.0
        var maxSpeedMeters: Double = 200.0
        var minSpeedMeters: Double = 150.0
        var transitRadiusMeters: Double = 250.0
        var bufferMeters: Double = 50.0
        var minPoints: Int = 3
        var staleAgeMillis: Long = 120_000
        var smoothingFactor: Double = 30.0
        var smoothingDistanceMeters: Double = 50.0
        var retentionMillis: Long = 300_000
        var pauseMillis: Long = 90_000
        var priority: Int = 2
        var flushIntervalMillis: Long = 60_000
        var checkpointMillis: Long = 90_000
        var sessionTimeoutMillis: Long = 300_000
        var idleMillis: Long = 90_000
        var batchSize: Int = 3
        /**
         * Each builder starts with its own mutable list, so editing one builder's list does not
         * affect another builder.
         */
        var retryDelaysMillis: List<Long> = mutableListOf(120_000, 300_000, 600_000, 1_200_000)

        constructor()

        /**
         * Copies every field of the given config. Scalar values are copied as they are.
         */
        constructor(configuration: TrackingConfig) {
            minSamples = configuration.minSamples
            accuracyWindowMillis = configuration.accuracyWindowMillis
            dwellWindowMillis = configuration.dwellWindowMillis
            gapMillis = configuration.gapMillis
            mergeGapMillis = configuration.mergeGapMillis
            stationaryRadiusMeters = configuration.stationaryRadiusMeters
            clusterRadiusMeters = configuration.clusterRadiusMeters
            accuracyThresholdMeters = configuration.accuracyThresholdMeters
            maxSpeedMeters = configuration.maxSpeedMeters
            minSpeedMeters = configuration.minSpeedMeters
            transitRadiusMeters = configuration.transitRadiusMeters
            bufferMeters = configuration.bufferMeters
            minPoints = configuration.minPoints
            staleAgeMillis = configuration.staleAgeMillis
            smoothingFactor = configuration.smoothingFactor
            smoothingDistanceMeters = configuration.smoothingDistanceMeters
            retentionMillis = configuration.retentionMillis
            pauseMillis = configuration.pauseMillis
            priority = configuration.priority
            flushIntervalMillis = configuration.flushIntervalMillis
            checkpointMillis = configuration.checkpointMillis
            sessionTimeoutMillis = configuration.sessionTimeoutMillis
            idleMillis = configuration.idleMillis
            batchSize = configuration.batchSize
            // A mutable copy is made because the config's list is unmodifiable and the builder's
            // list is meant to be editable.
            retryDelaysMillis = configuration.retryDelaysMillis.toMutableList()
        }

        /**
         * The with* setters store values as given, without range or consistency checks.
         */
        fun withMinSamples(minSamples: Int): Builder {
            this.minSamples = minSamples
            return this
        }

        fun withAccuracyWindowMillis(accuracyWindowMillis: Long): Builder {
            this.accuracyWindowMillis = accuracyWindowMillis
            return this
        }

        fun withDwellWindowMillis(dwellWindowMillis: Long): Builder {
            this.dwellWindowMillis = dwellWindowMillis
            return this
        }

        fun withGapMillis(gapMillis: Long): Builder {
            this.gapMillis = gapMillis
            return this
        }

        fun withMergeGapMillis(mergeGapMillis: Long): Builder {
            this.mergeGapMillis = mergeGapMillis
            return this
        }

        fun withStationaryRadiusMeters(stationaryRadiusMeters: Double): Builder {
            this.stationaryRadiusMeters = stationaryRadiusMeters
            return this
        }

        fun withClusterRadiusMeters(clusterRadiusMeters: Double): Builder {
            this.clusterRadiusMeters = clusterRadiusMeters
            return this
        }

        fun withAccuracyThresholdMeters(accuracyThresholdMeters: Double): Builder {
            this.accuracyThresholdMeters = accuracyThresholdMeters
            return this
        }

        fun withMaxSpeedMeters(maxSpeedMeters: Double): Builder {
            this.maxSpeedMeters = maxSpeedMeters
            return this
        }

        fun withMinSpeedMeters(minSpeedMeters: Double): Builder {
            this.minSpeedMeters = minSpeedMeters
            return this
        }

        fun withTransitRadiusMeters(transitRadiusMeters: Double): Builder {
            this.transitRadiusMeters = transitRadiusMeters
            return this
        }

        fun withBufferMeters(bufferMeters: Double): Builder {
            this.bufferMeters = bufferMeters
            return this
        }

        fun withMinPoints(minPoints: Int): Builder {
            this.minPoints = minPoints
            return this
        }

        fun withStaleAgeMillis(staleAgeMillis: Long): Builder {
            this.staleAgeMillis = staleAgeMillis
            return this
        }

        fun withSmoothingFactor(smoothingFactor: Double): Builder {
            this.smoothingFactor = smoothingFactor
            return this
        }

        fun withSmoothingDistanceMeters(smoothingDistanceMeters: Double): Builder {
            this.smoothingDistanceMeters = smoothingDistanceMeters
            return this
        }

        fun withRetentionMillis(retentionMillis: Long): Builder {
            this.retentionMillis = retentionMillis
            return this
        }

        fun withPauseMillis(pauseMillis: Long): Builder {
            this.pauseMillis = pauseMillis
            return this
        }

        fun withPriority(priority: Int): Builder {
            this.priority = priority
            return this
        }

        fun withFlushIntervalMillis(flushIntervalMillis: Long): Builder {
            this.flushIntervalMillis = flushIntervalMillis
            return this
        }

        fun withCheckpointMillis(checkpointMillis: Long): Builder {
            this.checkpointMillis = checkpointMillis
            return this
        }

        fun withSessionTimeoutMillis(sessionTimeoutMillis: Long): Builder {
            this.sessionTimeoutMillis = sessionTimeoutMillis
            return this
        }

        fun withIdleMillis(idleMillis: Long): Builder {
            this.idleMillis = idleMillis
            return this
        }

        fun withBatchSize(batchSize: Int): Builder {
            this.batchSize = batchSize
            return this
        }

        /**
         * Copies the argument, so later changes to the caller's list do not reach this builder.
         */
        fun withRetryDelaysMillis(value: List<Long>): Builder {
            this.retryDelaysMillis = value.toMutableList()
            return this
        }

        /**
         * The builder can be reused after build; later changes only affect configs built
         * afterwards.
         */
        fun build(): TrackingConfig {
            return TrackingConfig(this)
        }
    }
}
