/*
 * Tracks whether the device has left one place, using only the location fixes and clock times the
 * caller passes in. beginTracking sets the place. processLocation sorts each fix as inside,
 * outside or uncertain against two radii. The first outside fix opens a candidate, later outside
 * fixes add departure evidence, and enough consecutive inside fixes cancel it. evaluateCandidate
 * confirms the departure once the evidence holds, the grace period since the candidate start has
 * passed and the latest outside fix is fresh; it then clears all state. snapshot and restore
 * persist the state, and a restored candidate needs a new outside fix before it can confirm.
 */
package app.departure

/**
 * Departure state machine. It receives location observations and the current time
 * from the caller.
 */
internal class DepartureDetector(
    private val configuration: DepartureConfiguration
) {
    @Suppress("PropertyName")
    var activePlace: Place? = null
        private set
    @Suppress("PropertyName")
    var state = DepartureState.STAYING
        private set
    @Suppress("PropertyName")
    private var candidateAtMillis: Long? = null
    @Suppress("PropertyName")
    private var departureEvidence = ArrayList<LocationObservation>()
    // Counts every departure point, including ones dropped from the retained trail.
    @Suppress("PropertyName")
    private var departurePointCount: Int = 0
    @Suppress("PropertyName")
    private var returnEvidence = ArrayList<LocationObservation>()
    @Suppress("PropertyName")
    private var evidenceSatisfied = false
    @Suppress("PropertyName")
    private var verificationPending = false
    /**
     * Earliest time the grace check in evaluateCandidate can pass, e.g. candidate 1000 and grace
     * 60000 give 61000; freshness and pending verification can still delay confirmation past it.
     */
    @Suppress("PropertyName")
    internal val confirmAtMillis: Long?
        get() = if (state == DepartureState.DEPARTURE_CANDIDATE && evidenceSatisfied) {
            candidateAtMillis?.plus(configuration.graceDurationMillis)
        } else {
            null
        }

    fun beginTracking(place: Place) {
        state = DepartureState.STAYING
        activePlace = place
        candidateAtMillis = null
        departureEvidence.clear()
        departurePointCount = 0
        returnEvidence.clear()
        evidenceSatisfied = false
        verificationPending = false
    }

    @Suppress("PropertyName")
    private fun addDepartureEvidence(point: LocationObservation) {
        // Saturates instead of wrapping, so a very long trail cannot turn the count negative.
        if (departurePointCount < Int.MAX_VALUE) departurePointCount++
        if (departureEvidence.size >= MAX_EVIDENCE_POINTS) {
            // Preserve the first movement point while retaining the most recent samples.
            departureEvidence.removeAt(1)
        }
        // When full, index 1 was removed above, so the size stays at MAX_EVIDENCE_POINTS: the
        // first point plus the newest ones.
        departureEvidence.add(point)
    }

    /**
     * Moves the candidate start backward only, never before the place's arrival. With arrival 1000
     * and candidate 5000, callback 500 clamps to 1000 and returns true, while callback 6000 clamps
     * to 5000 and returns false.
     */
    fun moveCandidateEarlier(callbackMillis: Long): Boolean {
        if (state != DepartureState.DEPARTURE_CANDIDATE) return false
        val current = candidateAtMillis ?: return false
        val place = activePlace ?: return false
        val conservative = callbackMillis.coerceIn(place.arrivedAtMillis, current)
        if (conservative >= current) return false
        candidateAtMillis = conservative
        return true
    }

    fun processLocation(point: LocationObservation, nowMillis: Long): DepartureUpdate {
        // Without beginTracking or restore, every fix is ignored.
        val place = activePlace ?: return DepartureUpdate()
        val classification = classify(point, place)
        return when (state) {
            DepartureState.STAYING ->
                when (classification) {
                    Classification.OUTSIDE -> {
                        state = DepartureState.DEPARTURE_CANDIDATE
                        // The candidate starts at the fix time of the first outside point, not at
                        // nowMillis.
                        candidateAtMillis = point.fixTime
                        departureEvidence = arrayListOf(point)
                        departurePointCount = 1
                        returnEvidence.clear()
                        evidenceSatisfied = false
                        verificationPending = false
                        // No evaluation here, because evidenceSatisfied was just cleared and
                        // evaluateCandidate would return nothing.
                        DepartureUpdate(
                            classification = classification,
                            candidateStarted = true,
                            requestMovementVerification = true
                        )
                    }
                    Classification.INSIDE,
                    Classification.UNCERTAIN -> DepartureUpdate(classification = classification)
                }
            DepartureState.DEPARTURE_CANDIDATE -> {
                var cancelled = false
                var evidenceBecameSatisfied = false
                when (classification) {
                    Classification.OUTSIDE -> {
                        // Any outside fix counts as the fresh measurement that a restored
                        // candidate waits for.
                        verificationPending = false
                        addDepartureEvidence(point)
                        returnEvidence.clear()
                        // Once satisfied, the flag stays set for this candidate; later points do
                        // not re-check it.
                        if (!evidenceSatisfied && hasDepartureEvidence(place)) {
                            evidenceSatisfied = true
                            evidenceBecameSatisfied = true
                        }
                    }
                    Classification.INSIDE -> {
                        val previous = returnEvidence.lastOrNull()
                        val timeSincePrevious = previous?.let { point.fixTime - it.fixTime }
                        // A fix continues the run only if it is 0 to the maximum interval after
                        // the previous inside fix. Otherwise the run restarts with this point
                        // alone. Example: maximum 30000, previous fix 10000, new fix 45000 gives a
                        // gap of 35000, so the run resets to size 1.
                        val canBeConsecutive =
                            previous != null &&
                                timeSincePrevious != null &&
                                timeSincePrevious in 0L..configuration.returnMaximumPointIntervalMillis
                        returnEvidence =
                            if (canBeConsecutive) {
                                ArrayList(returnEvidence).apply {
                                    add(point)
                                }
                            } else {
                                arrayListOf(point)
                            }
                        // Example: with a minimum of 3, three inside fixes each within the
                        // interval of the one before cancel the candidate.
                        if (returnEvidence.size >= configuration.returnMinimumPointCount) {
                            // The place was re-entered: drop the candidate but keep tracking the place.
                            state = DepartureState.STAYING
                            candidateAtMillis = null
                            departureEvidence.clear()
                            departurePointCount = 0
                            returnEvidence.clear()
                            evidenceSatisfied = false
                            cancelled = true
                        }
                    }
                    // An uncertain fix breaks the run of return points but adds no departure
                    // evidence.
                    Classification.UNCERTAIN -> returnEvidence.clear()
                }
                if (cancelled) {
                    DepartureUpdate(
                        classification = classification,
                        candidateCancelled = true
                    )
                } else {
                    // Runs on every fix that does not cancel, so the same call that first
                    // satisfies the evidence can confirm the departure if the grace period has
                    // already passed.
                    val evaluation = evaluateCandidate(nowMillis)
                    evaluation.copy(
                        classification = classification,
                        evidenceBecameSatisfied = evidenceBecameSatisfied ||
                            evaluation.evidenceBecameSatisfied
                    )
                }
            }
        }
    }

    fun evaluateCandidate(nowMillis: Long): DepartureUpdate {
        // Can also be called without a new fix, so the candidate can be confirmed purely as time
        // passes.
        if (state != DepartureState.DEPARTURE_CANDIDATE || !evidenceSatisfied) {
            return DepartureUpdate()
        }
        val candidate = candidateAtMillis ?: return DepartureUpdate()
        // Example: candidate 1000, grace 60000, now 50000 gives 49000 < 60000, so nothing happens
        // yet.
        if (nowMillis - candidate < configuration.graceDurationMillis) {
            return DepartureUpdate()
        }

        val latest = departureEvidence.lastOrNull()
        // After the grace period, a stale last fix or a pending verification asks the caller for a
        // new location instead of confirming. Example: freshness 30000, latest fix 40000, now
        // 80000 gives 40000 > 30000, so a fix is requested.
        if (
            verificationPending ||
            latest == null ||
            nowMillis - latest.fixTime > configuration.evidenceFreshnessMillis
        ) {
            return DepartureUpdate(requestFreshLocation = true)
        }

        // The departure time is the candidate start, possibly moved earlier, not the confirmation
        // time.
        val event =
            DepartureEvent(
                departureAtMillis = candidate,
                confirmedAtMillis = nowMillis,
                latestOutsideObservation = latest
            )
        // reset also clears activePlace, so later fixes are ignored until tracking begins again.
        reset()
        return DepartureUpdate(departure = event)
    }

    fun reset() {
        state = DepartureState.STAYING
        activePlace = null
        candidateAtMillis = null
        departureEvidence.clear()
        departurePointCount = 0
        returnEvidence.clear()
        evidenceSatisfied = false
        verificationPending = false
    }

    /**
     * Rejects non-finite coordinates, a non-positive inside radius, or an exit radius not strictly
     * larger than the inside radius.
     */
    private fun isRestorable(snapshot: DepartureDetectorSnapshot): Boolean {
        val place = snapshot.activePlace
        if (
            !place.latitude.isFinite() ||
            !place.longitude.isFinite() ||
            place.insideRadiusMeters <= 0.0 ||
            place.exitRadiusMeters <= place.insideRadiusMeters
        ) {
            return false
        }

        return when (snapshot.state) {
                DepartureState.STAYING ->
                    // A staying state must not carry any departure data.
                    snapshot.candidateAtMillis == null &&
                        snapshot.departureEvidence.isEmpty() &&
                        snapshot.returnEvidence.isEmpty() &&
                        !snapshot.evidenceSatisfied
                // A candidate needs a start time and at least one evidence point, because
                // hasDepartureEvidence reads first() and last() of the trail.
                DepartureState.DEPARTURE_CANDIDATE ->
                    snapshot.candidateAtMillis != null && snapshot.departureEvidence.isNotEmpty()
            }
    }

    fun restore(snapshot: DepartureDetectorSnapshot): Boolean {
        if (!isRestorable(snapshot)) return false
        state = snapshot.state
        activePlace = snapshot.activePlace
        candidateAtMillis = snapshot.candidateAtMillis
        // Restored trails longer than the cap are cut to the same first-plus-newest shape as the
        // live trail.
        departureEvidence = trimEvidence(snapshot.departureEvidence)
        // The visible evidence is a lower bound for the total point count.
        departurePointCount =
            maxOf(snapshot.departureEvidencePointCount, snapshot.departureEvidence.size)
        returnEvidence = ArrayList(snapshot.returnEvidence)
        evidenceSatisfied = snapshot.evidenceSatisfied
        // A restored candidate needs a fresh measurement before it can be confirmed.
        verificationPending = state == DepartureState.DEPARTURE_CANDIDATE
        return true
    }

    /**
     * Returns null when no place is tracked. The lists are copied, so later detector changes don't
     * change the snapshot. verificationPending is not saved, because restore sets it again.
     */
    fun snapshot(): DepartureDetectorSnapshot? {
        val place = activePlace ?: return null
        return DepartureDetectorSnapshot(
            state = state,
            activePlace = place,
            candidateAtMillis = candidateAtMillis,
            departureEvidence = departureEvidence.toList(),
            returnEvidence = returnEvidence.toList(),
            evidenceSatisfied = evidenceSatisfied,
            departureEvidencePointCount = departurePointCount
        )
    }

    @Suppress("PropertyName")
    private fun classify(point: LocationObservation, place: Place): Classification {
        // Inside uses the raw distance, but outside needs the distance minus the accuracy to
        // exceed the exit radius. Example: inside 50, exit 100, distance 180: accuracy 50 gives
        // 130, which is OUTSIDE, while accuracy 90 gives 90, which is UNCERTAIN. A missing or
        // invalid accuracy subtracts infinity, so the fix is never OUTSIDE.
        val distance = PlaceGeometry.distanceMeters(place, point)
        val reportedAccuracy = point.accuracy.takeIf { it.isFinite() && it >= 0.0 }
        val conservativeDistance =
            maxOf(0.0, distance - (reportedAccuracy ?: Double.POSITIVE_INFINITY))
        return when {
            distance <= place.insideRadiusMeters -> Classification.INSIDE
            conservativeDistance > place.exitRadiusMeters -> Classification.OUTSIDE
            else -> Classification.UNCERTAIN
        }
    }

    @Suppress("PropertyName")
    private fun hasDepartureEvidence(place: Place): Boolean {
        // Uses the total count, so points dropped from the trail still count toward the minimum.
        if (departurePointCount < configuration.minimumPointCount) {
            return false
        }
        // The retained trail contains the first fix and the most recent samples.
        val first = departureEvidence.first()
        val last = departureEvidence.last()
        // The duration is measured from the first to the last retained point.
        if ((last.fixTime - first.fixTime) < configuration.minimumEvidenceDurationMillis) {
            return false
        }

        val distances =
            departureEvidence.map { observation ->
                val raw = PlaceGeometry.distanceMeters(place, observation)
                // Negative accuracy counts as zero, so the adjusted distance is never more than
                // the raw one.
                val accuracy = observation.accuracy.coerceAtLeast(0.0)
                maxOf(0.0, raw - accuracy)
            }
        // Example: first adjusted distance 120, last 200, minimum increase 50 gives a gain of 80,
        // which is enough.
        val relativeGain = distances.last() - distances.first()
        val hasDirectionalIncrease =
            relativeGain >= configuration.minimumDistanceIncreaseMeters

        // Median of up to the last three distances; with two it takes the larger. Example:
        // [130,150,110] sorts to [110,130,150], so 130.
        val recentMedian = distances.takeLast(3).sorted().let { it[it.size / 2] }
        val hasConsistentOutsidePosition =
            recentMedian > place.exitRadiusMeters + configuration.medianMarginMeters

        // Either test alone satisfies the evidence.
        return hasDirectionalIncrease || hasConsistentOutsidePosition
    }

    /**
     * Example: 100 points become the first point plus the last 63, which is 64 in all.
     */
    private fun trimEvidence(points: List<LocationObservation>): ArrayList<LocationObservation> =
        if (points.size <= MAX_EVIDENCE_POINTS) {
            ArrayList(points)
        } else {
            ArrayList<LocationObservation>(MAX_EVIDENCE_POINTS).apply {
                // Same shape as the live trail: the first point plus the most recent ones.
                add(points.first())
                addAll(points.takeLast(MAX_EVIDENCE_POINTS - 1))
            }
        }


    private companion object {
        const val MAX_EVIDENCE_POINTS = 64
    }
}
