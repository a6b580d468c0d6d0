/*
 * Detects when a stream of location samples settles at one place and when it leaves, using a
 * four-state machine: NO_PLACE, ARRIVAL_CANDIDATE, STAYING and DEPARTURE_CANDIDATE. Points enter
 * through processPointAt, which routes by state. Arrival points gather into a seed cluster until
 * buildVisit can derive a center and stay and exit radii, staying points are classified against
 * those radii, and an outside point opens a departure that either ends the visit or falls back to
 * staying. Time limits are checked separately through evaluateDeparture, which callers can
 * schedule from nextDeadlineMillis. createSnapshot and restoreState save and reload every field,
 * and a walking backoff hands out retry times from config.retryDelaysMillis.
 */
package app.tracking2

import app.location.track.PlaceEvent
import com.example.locationtracking.core.model.GeoSample
import com.example.locationtracking.core.model.PlaceVisit
import com.example.locationtracking.core.model.PlaceVisitState
import com.example.locationtracking.core.place.PlaceVisitStateSnapshot
import geo.GeoMath

/**
 * All state lives in plain mutable fields with no locking here, so each method reads and writes
 * them directly and calls are expected one at a time.
 */
internal class PlaceVisitDetector {
    val config: TrackingConfig

    /**
     * Falls back to a default TrackingConfig.
     */
    constructor() : this(TrackingConfig())

    /**
     * A null config fails here with IllegalArgumentException rather than later on first use.
     */
    constructor(config: TrackingConfig?) {
        this.config = requireNotNull(config) { "configuration must not be null" }
    }

    /**
     * Non-null only in STAYING and DEPARTURE_CANDIDATE; processStaying and processDeparture reset
     * everything if it is missing.
     */
    private var activeVisit: PlaceVisit? = null
    /**
     * Starts at NO_PLACE, and reset puts it back there.
     */
    private var state = PlaceVisitState.NO_PLACE

    /**
     * Seed cluster for a possible arrival, in arrival order; its per-axis median is the center
     * that isWithinArrivalRadius tests against.
     */
    private var arrivalCandidatePoints = mutableListOf<GeoSample>()
    /**
     * Start of the arrival window, taken from the seeding point's timestamp; confirmation waits
     * until config.accuracyWindowMillis has passed since it.
     */
    var arrivalCandidateStartedAtMillis: Long? = null
        private set

    /**
     * Start of the open departure; it becomes the visit's departure time when finishDeparture
     * runs, and tryAdvanceDeparture may move it earlier.
     */
    private var departureCandidateAtMillis: Long? = null
    /**
     * Outside points since the departure opened, with the opening point first;
     * hasDepartureEvidence reads their spread in time and distance.
     */
    private var departureEvidencePoints = mutableListOf<GeoSample>()
    /**
     * Current run of inside points during a departure; once the run reaches config.priority
     * points, the visit resumes.
     */
    private var returnEvidencePoints = mutableListOf<GeoSample>()
    /**
     * Latches true once hasDepartureEvidence holds; only a reset, a return or a cancel clears it,
     * and without it no departure deadline exists.
     */
    private var departureEvidenceMet = false
    // Position in the configured retry delays used for the walking backoff.
    private var walkingBackoffIndex = 0
    /**
     * Earliest time walking is allowed again; null means walking is allowed now.
     */
    var walkingNextAllowedAtMillis: Long? = null
        private set
    /**
     * Set while an arrival candidate must not be confirmed yet; cleared by the next point through
     * processPointAt or by reseeding.
     */
    private var arrivalRestartPending = false
    /**
     * Set only by restoring a departure candidate; while true, evaluateDeparture does not finish
     * the departure, and the next point clears it.
     */
    private var departureActive = false

    val currentState: PlaceVisitState get() = state
    val currentVisit: PlaceVisit? get() = activeVisit
    val isDepartureEvidenceMet: Boolean get() = departureEvidenceMet
    val isArrivalRestartPending: Boolean get() = arrivalRestartPending
    val isDepartureActive: Boolean get() = departureActive
    /**
     * Also gates isWithinArrivalRadius: a seed with fewer than config.minSamples points accepts
     * any point.
     */
    val isArrivalCandidateFull: Boolean get() = arrivalCandidatePoints.size >= config.minSamples

    /**
     * True when the departure evidence spans at least config.minPoints points and
     * config.staleAgeMillis of time, and the points either move away steadily or sit well outside
     * the exit radius.
     */
    val hasDepartureEvidence: Boolean
        get() {
            val visit = activeVisit ?: return false
            if (departureEvidencePoints.size < config.minPoints) return false
            val first = departureEvidencePoints[0]
            val last = departureEvidencePoints.lastOrNull() ?: return false
            // Measures the time span from the first evidence point to the last, so points arriving
            // out of order can shorten it.
            if (last.timestampMillis - first.timestampMillis < config.staleAgeMillis) return false
            // Each distance is reduced by that fix's accuracy and floored at zero, so a vague fix
            // counts only the distance it must at least be away.
            val horizontalDistances = departureEvidencePoints.map { point ->
                maxOf(0.0, GeoMath.distanceMeters(point, visit.center) - point.horizontalAccuracy)
            }
            val initialDistance = horizontalDistances[0]
            // Net gain from the first to the last adjusted distance; for example, distances 10, 20
            // and 45 give 35, which meets a smoothingFactor of 30.
            val monotonicImprovement = horizontalDistances.last() - initialDistance
            val monotonicDepartureMet = monotonicImprovement >= config.smoothingFactor
            // Takes at most the last three distances, so one stray fix cannot decide the median on
            // its own.
            val recentDistances = horizontalDistances.subList(
                maxOf(0, horizontalDistances.size - 3),
                horizontalDistances.size
            )
            // For example, with recent distances 80, 130 and 140, an exit radius of 100 and a
            // smoothing distance of 20, the median of 130 exceeds 120 and this test passes.
            val recentDepartureMet =
                median(recentDistances) > visit.exitRadius + config.smoothingDistanceMeters
            return monotonicDepartureMet || recentDepartureMet
        }

    /**
     * The next time a time-only check could change the outcome; null means only a new point can.
     */
    val nextDeadlineMillis: Long?
        get() = when (state) {
            PlaceVisitState.NO_PLACE, PlaceVisitState.STAYING -> null
            PlaceVisitState.ARRIVAL_CANDIDATE ->
                addOrNull(arrivalCandidateStartedAtMillis, config.accuracyWindowMillis)
            PlaceVisitState.DEPARTURE_CANDIDATE -> {
                if (!departureEvidenceMet) {
                    null
                } else {
                    // Before the evidence is met no departure can finish, so there is no deadline
                    // to wait for.
                    departureCandidateAtMillis?.let { it + config.retentionMillis }
                }
            }
        }

    /**
     * Uses the wall clock only as the evaluation time for departure checks; arrival timing still
     * comes from the point's own timestamps.
     */
    fun onPoint(point: GeoSample): PlaceTransition =
        processPointAt(point, System.currentTimeMillis())

    /**
     * Single entry point for new samples; NO_PLACE and ARRIVAL_CANDIDATE share processNoPlace,
     * which starts a candidate only when the state is NO_PLACE.
     */
    fun processPointAt(point: GeoSample, atMillis: Long): PlaceTransition =
        when (state) {
            PlaceVisitState.NO_PLACE -> processNoPlace(point)
            PlaceVisitState.ARRIVAL_CANDIDATE -> {
                // A pending restart with a point outside a full seed drops the old seed and starts
                // over from this point; a point inside the seed, or any point while the seed is
                // not yet full, clears the pending flag and is added normally.
                if (arrivalRestartPending && !isWithinArrivalRadius(point)) {
                    restartArrivalSeed(point)
                    PlaceTransition(
                        events = listOf(
                            PlaceEvent.candidateDecision(
                                "arrival_candidate",
                                "fresh_point_restarted_candidate",
                                addOrNull(arrivalCandidateStartedAtMillis, config.accuracyWindowMillis),
                                "fresh standard point was outside the existing arrival seed",
                            )
                        )
                    )
                } else {
                    arrivalRestartPending = false
                    processNoPlace(point)
                }
            }
            PlaceVisitState.STAYING -> processStaying(point)
            // Clears the restored-departure flag first so that this point's departure check is
            // allowed to finish the visit.
            PlaceVisitState.DEPARTURE_CANDIDATE -> {
                departureActive = false
                processDeparture(point, atMillis)
            }
        }

    /**
     * Point-driven check: arrivalReady is false, so an arrival candidate is never confirmed
     * through this path.
     */
    fun checkDeparture(atMillis: Long): PlaceTransition =
        evaluateDeparture(atMillis, arrivalReady = false)

    /**
     * Returns the next allowed walking time and steps through the delay list, staying on the last
     * entry. For example, with delays 1000, 5000 and 30000 and calls at time t, the results are
     * t+1000, then t+5000, then t+30000 for every later call.
     */
    fun advanceWalkingBackoff(atMillis: Long): Long? {
        val delays = config.retryDelaysMillis
        if (delays.isEmpty()) {
            walkingNextAllowedAtMillis = null
            return null
        }
        // Clamping here also covers an index restored from a snapshot that is larger than the
        // current list.
        val index = minOf(walkingBackoffIndex, delays.lastIndex)
        val delay = delays[index]
        walkingBackoffIndex = minOf(index + 1, delays.lastIndex)
        val target = atMillis + delay
        walkingNextAllowedAtMillis = target
        return target
    }

    fun resetWalkingBackoff() {
        walkingBackoffIndex = 0
        walkingNextAllowedAtMillis = null
    }

    /**
     * With no recorded target walking is allowed; otherwise it is allowed once the given time
     * reaches the target.
     */
    fun isWalkingAllowed(atMillis: Long): Boolean =
        walkingNextAllowedAtMillis?.let { atMillis >= it } != false

    /**
     * Moves the start of an open departure back to [atMillis], bounded by the
     * visit's arrival time. Returns whether the start was moved.
     */
    fun tryAdvanceDeparture(atMillis: Long): Boolean {
        if (state != PlaceVisitState.DEPARTURE_CANDIDATE) return false
        val startedAt = departureCandidateAtMillis ?: return false
        val visit = activeVisit ?: return false
        // For example, with an arrival at 1000 and a departure starting at 5000, a value of 3000
        // moves the start to 3000, 500 moves it to 1000, and 6000 leaves it unchanged and returns
        // false.
        val advanced = atMillis.coerceIn(visit.arrivalAtMillis, startedAt)
        if (advanced >= startedAt) return false
        departureCandidateAtMillis = advanced
        return true
    }

    /**
     * Evaluates the arrival and departure time limits at [atMillis].
     */
    fun evaluateDeparture(
        atMillis: Long,
        arrivalReady: Boolean
    ): PlaceTransition {
        if (state == PlaceVisitState.ARRIVAL_CANDIDATE) {
            return evaluateArrival(atMillis, arrivalReady)
        }
        // Outside DEPARTURE_CANDIDATE, including STAYING and NO_PLACE, nothing is evaluated and an
        // empty transition is returned.
        val startedAt = departureCandidateAtMillis
        if (state != PlaceVisitState.DEPARTURE_CANDIDATE ||
            !departureEvidenceMet ||
            startedAt == null
        ) {
            return PlaceTransition()
        }
        // For example, with a start at 0, config.retentionMillis of 60000, a last evidence point
        // at 65000 and config.idleMillis of 30000, a check at 70000 finishes the visit; at 100000
        // the evidence is too old and only the flagged transition comes back.
        if (atMillis - startedAt < config.retentionMillis) return PlaceTransition()
        val lastEvidence = departureEvidencePoints.lastOrNull()?.timestampMillis
        if (departureActive || lastEvidence == null ||
            atMillis - lastEvidence > config.idleMillis
        ) {
            return PlaceTransition(emptyList(), null, false, false, true, false)
        }
        return finishDeparture(atMillis)
    }

    private fun evaluateArrival(
        atMillis: Long,
        arrivalReady: Boolean
    ): PlaceTransition {
        // With no start time there is no window to measure, so nothing happens.
        val startedAt = arrivalCandidateStartedAtMillis ?: return PlaceTransition()
        if (atMillis - startedAt < config.accuracyWindowMillis) {
            return PlaceTransition()
        }
        if (arrivalCandidatePoints.size < config.minSamples) {
            // Too few samples to build a visit: keep the candidate and mark a restart as pending.
            arrivalRestartPending = true
            return PlaceTransition(emptyList(), null, true, false, false, false)
        }
        // A seed that no longer fits within config.clusterRadiusMeters is reseeded from its newest
        // point rather than cleared.
        val visit = buildVisit(arrivalCandidatePoints, atMillis)
            ?: run {
                val latest = arrivalCandidatePoints.lastOrNull()
                if (latest != null) restartArrivalSeed(latest)
                return PlaceTransition(
                    events = listOf(
                        PlaceEvent.candidateDecision(
                            "arrival_candidate",
                            "spatial_seed_restarted",
                            addOrNull(arrivalCandidateStartedAtMillis, config.accuracyWindowMillis),
                            "candidate points no longer satisfy the arrival radius",
                        )
                    )
                )
            }
        // Confirmation needs the caller's readiness and no pending restart; otherwise the flag is
        // set, so a later confirmation also waits for the next point to clear it in
        // processPointAt.
        return if (arrivalReady && !arrivalRestartPending) enterStaying(visit) else {
            arrivalRestartPending = true
            PlaceTransition(emptyList(), null, true, false, false, false)
        }
    }

    /**
     * Captures every field except arrivalRestartPending and departureActive, which restoreState
     * derives from the state instead.
     */
    fun createSnapshot(): PlaceVisitStateSnapshot =
        PlaceVisitStateSnapshot(
            state = state,
            activeVisit = activeVisit,
            arrivalCandidatePoints = arrivalCandidatePoints,
            arrivalCandidateStartedAtMillis = arrivalCandidateStartedAtMillis,
            departureCandidateAtMillis = departureCandidateAtMillis,
            departureEvidencePoints = departureEvidencePoints,
            returnEvidencePoints = returnEvidencePoints,
            isDepartureEvidenceSatisfied = departureEvidenceMet,
            walkingBackoffIndex = walkingBackoffIndex,
            walkingNextAllowedAtMillis = walkingNextAllowedAtMillis,
        )

    /**
     * Rejects invalid snapshots through validateSnapshot before any field changes, so a failed
     * restore leaves the current state as it was.
     */
    @Throws(PlaceVisitStateException::class)
    fun restoreState(snapshot: PlaceVisitStateSnapshot?): PlaceEvent {
        validateSnapshot(snapshot)

        state = snapshot!!.state!!
        activeVisit = snapshot.activeVisit
        // Each list is copied into a new ArrayList, so later edits here do not change the
        // snapshot's lists.
        arrivalCandidatePoints = ArrayList(snapshot.arrivalCandidatePoints!!)
        // An arrival candidate saved without a start time uses its first point's timestamp
        // instead.
        arrivalCandidateStartedAtMillis =
            snapshot.arrivalCandidateStartedAtMillis
                ?: arrivalCandidatePoints.firstOrNull()?.timestampMillis
        departureCandidateAtMillis = snapshot.departureCandidateAtMillis
        departureEvidencePoints = ArrayList(snapshot.departureEvidencePoints!!)
        returnEvidencePoints = ArrayList(snapshot.returnEvidencePoints!!)
        departureEvidenceMet = snapshot.isDepartureEvidenceSatisfied
        // Only the lower bound is clamped here; advanceWalkingBackoff clamps the upper bound when
        // it runs.
        walkingBackoffIndex = maxOf(0, snapshot.walkingBackoffIndex)
        walkingNextAllowedAtMillis = snapshot.walkingNextAllowedAtMillis
        // A restored arrival candidate cannot be confirmed until a new point arrives, and a
        // restored departure cannot finish until a new point clears departureActive.
        arrivalRestartPending = state == PlaceVisitState.ARRIVAL_CANDIDATE
        departureActive = state == PlaceVisitState.DEPARTURE_CANDIDATE

        return PlaceEvent.restoredState(
            state,
            activeVisit?.id,
            departureActive,
        )
    }

    /**
     * Clears every field, including the walking backoff; it is also used to recover when a visit
     * is missing in STAYING or DEPARTURE_CANDIDATE.
     */
    fun reset() {
        state = PlaceVisitState.NO_PLACE
        activeVisit = null
        arrivalCandidatePoints = mutableListOf()
        arrivalCandidateStartedAtMillis = null
        departureCandidateAtMillis = null
        departureEvidencePoints = mutableListOf()
        returnEvidencePoints = mutableListOf()
        departureEvidenceMet = false
        walkingBackoffIndex = 0
        walkingNextAllowedAtMillis = null
        arrivalRestartPending = false
        departureActive = false
    }

    /**
     * Adds a point to the arrival seed and confirms a visit once the seed has config.minSamples
     * points spanning config.accuracyWindowMillis of point time.
     */
    private fun processNoPlace(point: GeoSample): PlaceTransition {
        val events = mutableListOf<PlaceEvent>()
        // The transition event is emitted only when the candidate starts from NO_PLACE, never for
        // later points.
        if (state == PlaceVisitState.NO_PLACE) {
            val previous = state
            state = PlaceVisitState.ARRIVAL_CANDIDATE
            arrivalCandidateStartedAtMillis = point.timestampMillis
            events += PlaceEvent.stateTransition(previous, state)
        }

        // A gap longer than config.dwellWindowMillis since the last seed point reseeds when the
        // seed is still short, or when it is full and the new point lies outside it; a full seed
        // keeps a point that lies inside.
        val gapExceeded = arrivalCandidatePoints.lastOrNull()?.let { last ->
            point.timestampMillis - last.timestampMillis > config.dwellWindowMillis
        } ?: false
        when {
            gapExceeded &&
                arrivalCandidatePoints.size >= config.minSamples &&
                !isWithinArrivalRadius(point) ->
                restartArrivalSeed(point)
            gapExceeded && arrivalCandidatePoints.size < config.minSamples ->
                restartArrivalSeed(point)
            else -> arrivalCandidatePoints.add(point)
        }

        // Elapsed time is measured from point timestamps, so a burst of old points can confirm a
        // visit without waiting in real time.
        val started = arrivalCandidateStartedAtMillis
        if (
            arrivalCandidatePoints.size >= config.minSamples &&
            started != null &&
            point.timestampMillis - started >= config.accuracyWindowMillis
        ) {
            // If the cluster is too spread out, it restarts from this point and keeps only the
            // events gathered so far.
            val visit = buildVisit(arrivalCandidatePoints, point.timestampMillis)
                ?: run {
                    restartArrivalSeed(point)
                    return PlaceTransition(events = events)
                }
            return enterStaying(visit).prependEvents(events)
        }
        return PlaceTransition(events = events)
    }

    /**
     * INSIDE and UNCERTAIN points keep the visit as it is; only an OUTSIDE point opens a
     * departure.
     */
    private fun processStaying(point: GeoSample): PlaceTransition {
        val visit = activeVisit ?: run {
            reset()
            return PlaceTransition()
        }
        val measurement = classify(point, visit)
        return when (measurement.zone) {
            PlaceClassification.Zone.INSIDE -> {
                // Updates the shared visit object in place, so the latest trusted point is also
                // part of any snapshot.
                visit.lastTrustedInsidePoint = point
                PlaceTransition(measurement = measurement)
            }
            PlaceClassification.Zone.UNCERTAIN ->
                PlaceTransition(measurement = measurement)
            // The opening outside point becomes the first departure evidence, so
            // hasDepartureEvidence measures time and distance from it; the walking backoff starts
            // over.
            PlaceClassification.Zone.OUTSIDE -> {
                resetWalkingBackoff()
                val previous = state
                state = PlaceVisitState.DEPARTURE_CANDIDATE
                departureCandidateAtMillis = point.timestampMillis
                departureEvidencePoints = mutableListOf(point)
                returnEvidencePoints = mutableListOf()
                departureEvidenceMet = false
                departureActive = false
                PlaceTransition(
                    listOf(
                        PlaceEvent.stateTransition(previous, state),
                        PlaceEvent.departureStarted(visit.id, point.timestampMillis)
                    ),
                    measurement,
                    false,
                    true,
                    false,
                    false
                )
            }
        }
    }

    /**
     * Inside points can resume the visit, uncertain points only break the run of return points,
     * and outside points add departure evidence; afterwards the time limits are checked.
     */
    private fun processDeparture(
        point: GeoSample,
        atMillis: Long
    ): PlaceTransition {
        val visit = activeVisit ?: run {
            reset()
            return PlaceTransition()
        }
        val measurement = classify(point, visit)
        val events = mutableListOf<PlaceEvent>()
        when (measurement.zone) {
            PlaceClassification.Zone.INSIDE -> {
                visit.lastTrustedInsidePoint = point
                // The return run starts over when it is empty, when a point is older than the last
                // one (negative gap), or when the gap exceeds config.flushIntervalMillis. For
                // example, with a limit of 30000, points at 0 and 20000 form a run of two, and a
                // third point at 60000 starts a new run.
                val lastReturn = returnEvidencePoints.lastOrNull()
                val gap = lastReturn?.timestampMillis
                    ?.let { point.timestampMillis - it }
                    ?: Long.MIN_VALUE
                if (lastReturn == null ||
                    gap < 0L ||
                    gap > config.flushIntervalMillis
                ) {
                    returnEvidencePoints = mutableListOf(point)
                } else {
                    returnEvidencePoints.add(point)
                }
                // Returning to STAYING keeps the same visit and its radii, and the departure check
                // below is skipped.
                if (returnEvidencePoints.size >= config.priority) {
                    val previous = state
                    state = PlaceVisitState.STAYING
                    departureCandidateAtMillis = null
                    departureEvidencePoints = mutableListOf()
                    returnEvidencePoints = mutableListOf()
                    departureEvidenceMet = false
                    departureActive = false
                    events += PlaceEvent.stateTransition(previous, state)
                    events += PlaceEvent.returnDetected(
                        visit.id,
                        atMillis,
                        "two trusted inside points within return window"
                    )
                    return PlaceTransition(events = events, measurement = measurement)
                }
            }
            PlaceClassification.Zone.UNCERTAIN -> {
                // Uncertain fixes keep the departure evidence but break the run of return evidence.
                returnEvidencePoints = mutableListOf()
            }
            PlaceClassification.Zone.OUTSIDE -> {
                // Once set, the evidence flag stays true for the rest of this departure even if
                // later points would fail the test.
                departureEvidencePoints.add(point)
                returnEvidencePoints = mutableListOf()
                if (hasDepartureEvidence) {
                    departureEvidenceMet = true
                }
            }
        }
        // Checks the time limits with the point's evaluation time, then puts this point's events
        // first and attaches its measurement.
        return checkDeparture(atMillis)
            .prependEvents(events)
            .withMeasurement(measurement)
    }

    /**
     * Sorts a point against a visit: INSIDE uses the raw distance, while OUTSIDE uses the distance
     * left after subtracting the fix's accuracy.
     */
    fun classify(point: GeoSample, visit: PlaceVisit): PlaceClassification {
        val distance = GeoMath.distanceMeters(point, visit.center)
        val accuracy = point.horizontalAccuracy
        // Distance left beyond the accuracy circle; zero when the accuracy is unusable.
        val margin = maxOf(
            0.0,
            distance - if (accuracy.isFinite() && accuracy >= 0.0) accuracy else Double.POSITIVE_INFINITY
        )
        // For example, with a stay radius of 50 and an exit radius of 100, a point 150 m away with
        // 30 m accuracy has a margin of 120 and is OUTSIDE; with 60 m accuracy its margin is 90
        // and it is UNCERTAIN. A fix with unusable accuracy can never be OUTSIDE.
        val zone = when {
            distance <= visit.stayRadius -> PlaceClassification.Zone.INSIDE
            margin > visit.exitRadius -> PlaceClassification.Zone.OUTSIDE
            else -> PlaceClassification.Zone.UNCERTAIN
        }
        return PlaceClassification(zone, distance, margin)
    }

    /**
     * The visit's departure time is the departure start, not the time of the check that finished
     * it.
     */
    private fun finishDeparture(atMillis: Long): PlaceTransition {
        val visit = activeVisit ?: return PlaceTransition()
        val startedAt = departureCandidateAtMillis ?: return PlaceTransition()
        val timedVisit = TimedPlaceVisit(
            visit = visit,
            timeOfDepartureMillis = startedAt,
            recordedAtMillis = atMillis
        )
        val previous = state
        // Reset runs before the events are built, so the detector is already in NO_PLACE when the
        // caller sees them.
        reset()
        return PlaceTransition(
            events = listOf(
                PlaceEvent.visitEnded(timedVisit),
                PlaceEvent.stateTransition(previous, PlaceVisitState.NO_PLACE)
            ),
            shouldStopTracking = true
        )
    }

    /**
     * Does nothing in NO_PLACE or ARRIVAL_CANDIDATE; in STAYING it only clears the already empty
     * departure fields.
     */
    fun cancelDeparture() {
        if (state != PlaceVisitState.STAYING &&
            state != PlaceVisitState.DEPARTURE_CANDIDATE
        ) return
        if (activeVisit == null) {
            reset()
            return
        }
        state = PlaceVisitState.STAYING
        departureCandidateAtMillis = null
        departureEvidencePoints = mutableListOf()
        returnEvidencePoints = mutableListOf()
        departureEvidenceMet = false
        departureActive = false
    }

    /**
     * Clears the arrival seed and the pending flag and resets the walking backoff; the departure
     * fields are already empty on every path that reaches here.
     */
    private fun enterStaying(visit: PlaceVisit): PlaceTransition {
        val previous = state
        state = PlaceVisitState.STAYING
        activeVisit = visit
        arrivalCandidatePoints = mutableListOf()
        arrivalCandidateStartedAtMillis = null
        arrivalRestartPending = false
        resetWalkingBackoff()
        return PlaceTransition(
            events = listOf(
                PlaceEvent.stateTransition(previous, state),
                PlaceEvent.visitConfirmed(visit)
            )
        )
    }

    /**
     * The given point alone becomes the new seed and its timestamp starts a new accuracy window.
     */
    private fun restartArrivalSeed(point: GeoSample) {
        arrivalCandidatePoints = mutableListOf(point)
        arrivalCandidateStartedAtMillis = point.timestampMillis
        arrivalRestartPending = false
    }

    /**
     * Tests a point against the per-axis median of the seed, minus the point's accuracy; a seed
     * that is not yet full accepts every point.
     */
    private fun isWithinArrivalRadius(point: GeoSample): Boolean {
        if (!isArrivalCandidateFull) return true
        val centerLatitude = median(arrivalCandidatePoints.map { it.latitude })
        val centerLongitude = median(arrivalCandidatePoints.map { it.longitude })
        val distance = GeoMath.coordinateDistanceMeters(
            point.latitude,
            point.longitude,
            centerLatitude,
            centerLongitude
        )
        val accuracy = point.horizontalAccuracy
        // An unusable accuracy does not shrink the distance.
        val usableAccuracy = if (accuracy.isFinite() && accuracy >= 0.0) accuracy else 0.0
        // For example, a point 70 m from the median with 25 m accuracy counts as 45 m and fits a
        // 50 m config.clusterRadiusMeters.
        return maxOf(0.0, distance - usableAccuracy) <= config.clusterRadiusMeters
    }

    /**
     * Returns null when there are too few points or when the 80th-percentile distance from the
     * median center is larger than config.clusterRadiusMeters.
     */
    private fun buildVisit(
        points: List<GeoSample>,
        recordedAtMillis: Long
    ): PlaceVisit? {
        if (points.size < config.minSamples) return null
        val first = points[0]
        val last = points.lastOrNull() ?: return null
        val latitude = median(points.map { it.latitude })
        val longitude = median(points.map { it.longitude })
        val altitude = median(points.map { it.altitudeOrZero() })
        val center = GeoSample(
            latitude,
            longitude,
            altitude,
            median(points.map { it.horizontalAccuracy }),
            null,
            null,
            null,
            recordedAtMillis
        )
        val distances = points.map { GeoMath.distanceMeters(it, center) }
        // Using the 80th percentile lets up to a fifth of the points lie far away without
        // rejecting the cluster.
        val spread = percentile(distances, 0.80)
        if (spread > config.clusterRadiusMeters) return null

        // For example, a 90th-percentile distance of 20 m plus a median accuracy of 15 m gives 35
        // m; with config.accuracyThresholdMeters of 25 and config.maxSpeedMeters of 100, the stay
        // radius is 35.
        val typicalAccuracy = percentile(distances, 0.90) +
            median(points.map { it.horizontalAccuracy })
        val stayRadius = GeoMath.clamp(
            value = maxOf(config.accuracyThresholdMeters, typicalAccuracy),
            minimum = config.accuracyThresholdMeters,
            maximum = config.maxSpeedMeters
        )
        // The exit radius sits config.bufferMeters beyond the stay radius, held between
        // config.minSpeedMeters and config.transitRadiusMeters.
        val exitRadius = GeoMath.clamp(
            value = maxOf(config.minSpeedMeters, config.bufferMeters + stayRadius),
            minimum = config.minSpeedMeters,
            maximum = config.transitRadiusMeters
        )
        // The arrival time is the first seed point's timestamp, so it is earlier than the
        // confirmation time.
        return PlaceVisit(
            center = center,
            stayRadius = stayRadius,
            exitRadius = exitRadius,
            arrivalAtMillis = first.timestampMillis,
            confirmedAtMillis = recordedAtMillis,
            lastTrustedInsidePoint = last
        )
    }

    private fun median(values: List<Double>): Double = percentile(values, 0.50)

    /**
     * Interpolates linearly between the nearest sorted values, working on a sorted copy so the
     * input order is kept; an empty list gives 0.0.
     */
    private fun percentile(values: List<Double>, fraction: Double): Double {
        if (values.isEmpty()) {
            return 0.0
        }
        val sorted = values.sorted()
        if (sorted.size == 1) {
            return sorted[0]
        }
        // For example, values 1, 2, 3 and 4 at a fraction of 0.5 give a rank of 1.5, so the result
        // is 2 + (3 − 2) × 0.5 = 2.5.
        val rank = maxOf(0.0, minOf(1.0, fraction)) * (sorted.size - 1)
        val lower = kotlin.math.floor(rank).toInt()
        val upper = kotlin.math.ceil(rank).toInt()
        if (lower == upper) {
            return sorted[lower]
        }
        val lowerValue = sorted[lower]
        val upperValue = sorted[upper]
        return lowerValue + (upperValue - lowerValue) * (rank - lower)
    }

    /**
     * Lets a deadline stay null when its start time is null.
     */
    private fun addOrNull(value: Long?, delta: Long): Long? =
        if (value != null) value + delta else null

    /**
     * A null snapshot or any null list is rejected before the per-state checks run.
     */
    @Throws(PlaceVisitStateException::class)
    private fun validateSnapshot(snapshot: PlaceVisitStateSnapshot?) {
        if (snapshot == null) {
            throw createException(PlaceVisitStateException.Reason.INVALID_ACTIVE_VISIT)
        }
        val snapshotState = snapshot.state
        val arrivalPoints = snapshot.arrivalCandidatePoints
        val departurePoints = snapshot.departureEvidencePoints
        val returnPoints = snapshot.returnEvidencePoints
        if (snapshotState == null ||
            arrivalPoints == null ||
            departurePoints == null ||
            returnPoints == null
        ) {
            throw createException(PlaceVisitStateException.Reason.INVALID_ACTIVE_VISIT)
        }

        // Each state must carry only its own data: NO_PLACE carries nothing, an arrival candidate
        // carries only valid seed points, STAYING carries only a valid visit, and a departure
        // carries a visit, a start time and valid evidence.
        when (snapshotState) {
            PlaceVisitState.NO_PLACE -> {
                val noPlaceValid = snapshot.activeVisit == null &&
                    arrivalPoints.isEmpty() &&
                    snapshot.arrivalCandidateStartedAtMillis == null &&
                    snapshot.departureCandidateAtMillis == null &&
                    departurePoints.isEmpty() &&
                    returnPoints.isEmpty() &&
                    !snapshot.isDepartureEvidenceSatisfied
                if (!noPlaceValid) {
                    throw createException(PlaceVisitStateException.Reason.INVALID_ACTIVE_VISIT)
                }
            }
            // The arrival start time may be null here, because restoreState falls back to the
            // first seed point.
            PlaceVisitState.ARRIVAL_CANDIDATE -> {
                val arrivalValid = snapshot.activeVisit == null &&
                    arrivalPoints.isNotEmpty() &&
                    areValidSamples(arrivalPoints) &&
                    snapshot.departureCandidateAtMillis == null &&
                    departurePoints.isEmpty() &&
                    returnPoints.isEmpty() &&
                    !snapshot.isDepartureEvidenceSatisfied
                if (!arrivalValid) {
                    throw createException(PlaceVisitStateException.Reason.INVALID_ARRIVAL_CANDIDATE)
                }
            }
            PlaceVisitState.STAYING -> {
                val stayingValid = isValidVisit(snapshot.activeVisit) &&
                    arrivalPoints.isEmpty() &&
                    snapshot.arrivalCandidateStartedAtMillis == null &&
                    snapshot.departureCandidateAtMillis == null &&
                    departurePoints.isEmpty() &&
                    returnPoints.isEmpty() &&
                    !snapshot.isDepartureEvidenceSatisfied
                if (!stayingValid) {
                    throw createException(PlaceVisitStateException.Reason.INVALID_ACTIVE_VISIT)
                }
            }
            // This state does not check the evidence flag, and return points are allowed as long
            // as they are valid samples.
            PlaceVisitState.DEPARTURE_CANDIDATE -> {
                val departureValid = isValidVisit(snapshot.activeVisit) &&
                    arrivalPoints.isEmpty() &&
                    snapshot.arrivalCandidateStartedAtMillis == null &&
                    snapshot.departureCandidateAtMillis != null &&
                    departurePoints.isNotEmpty() &&
                    areValidSamples(departurePoints) &&
                    areValidSamples(returnPoints)
                if (!departureValid) {
                    throw createException(PlaceVisitStateException.Reason.INVALID_DEPARTURE_CANDIDATE)
                }
            }
        }
    }

    /**
     * An empty list passes this check; the state checks require non-empty lists where they are
     * needed.
     */
    private fun areValidSamples(points: List<GeoSample>): Boolean =
        points.all { isValidSample(it) }

    /**
     * The radius bounds match the clamps in buildVisit, and the exit radius must be strictly
     * larger than the stay radius.
     */
    private fun isValidVisit(visit: PlaceVisit?): Boolean =
        visit != null &&
            !visit.id.isNullOrEmpty() &&
            isValidSample(visit.center) &&
            isValidSample(visit.lastTrustedInsidePoint) &&
            visit.stayRadius >= config.accuracyThresholdMeters &&
            visit.stayRadius <= config.maxSpeedMeters &&
            visit.exitRadius >= config.minSpeedMeters &&
            visit.exitRadius <= config.transitRadiusMeters &&
            visit.exitRadius > visit.stayRadius

    /**
     * Rejects infinite, NaN or negative accuracy, whereas classify and isWithinArrivalRadius
     * accept such fixes and treat their accuracy as unusable.
     */
    private fun isValidSample(point: GeoSample?): Boolean =
        point != null &&
            GeoMath.isValidCoordinate(point.latitude, point.longitude) &&
            point.horizontalAccuracy.run { !isInfinite() && !isNaN() && this >= 0 }

    private fun createException(reason: PlaceVisitStateException.Reason): PlaceVisitStateException =
        PlaceVisitStateException(reason)
}
