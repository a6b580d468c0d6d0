/*
 * Serializes departure decisions for one tracked place under a single lock, combining a movement
 * evidence gate with the detector. Each location goes to the gate first and reaches the detector
 * only if the gate passes or confirms it. A flag remembers confirmed movement so that later points
 * skip the gate. A cancelled candidate, an inside point while staying, or a departure clears both
 * the flag and the gate. recordPlace or restore must come first.
 */
package app.departure

import geo.GeoMath

/**
 * Thread-safe owner of the detector lifecycle.
 *
 * Location points pass the movement gate before they are fed to the detector.
 */
internal class DepartureCoordinator(configuration: DepartureConfiguration) {
    private val lock = Any()
    private val tracker = DepartureDetector(configuration)
    private val exitTimer = MovementEvidenceGate()

    /**
     * Starting a new place also drops the gate evidence and confirmed movement left from the
     * previous one.
     */
    fun recordPlace(place: Place) = synchronized(lock) {
        tracker.beginTracking(place)
        exitTimer.reset()
        movementConfirmed = false
    }

    fun currentPlace() = synchronized(lock) { tracker.activePlace }

    fun getState() = synchronized(lock) { tracker.state }

    fun getExitTimeMillis() = synchronized(lock) { tracker.confirmAtMillis }

    fun onTime(atMillis: Long) = synchronized(lock) {
        if (tracker.activePlace != null) exitTimer.recordSatelliteFix(atMillis)
    }

    fun onLocation(
        point: LocationObservation,
        satelliteFix: Boolean,
        atMillis: Long
    ): DepartureUpdate = synchronized(lock) {
        // With no active place an empty DepartureUpdate is returned and not even the satellite fix
        // is recorded.
        val place = tracker.activePlace ?: return@synchronized DepartureUpdate()
        if (satelliteFix) exitTimer.recordSatelliteFix(atMillis)
        // Once movement is confirmed, this fixed evaluation feeds the detector without confirming
        // again, so the backdating below is not repeated.
        val movementEvidence = if (movementConfirmed) {
            MovementEvidenceGate.Evaluation(
                isFeedingPlaceDetector = true,
                isConfirmed = false,
                needsVerification = false,
                durationMillis = 0L,
                reason = "movement_already_confirmed"
            )
        } else {
            exitTimer.evaluate(point, place, atMillis)
        }
        // Points the gate neither passes nor confirms stop here, and only its verification request
        // reaches the caller.
        if (!movementEvidence.isFeedingPlaceDetector && !movementEvidence.isConfirmed) {
            return@synchronized DepartureUpdate(
                requestMovementVerification = movementEvidence.needsVerification
            )
        }
        if (movementEvidence.isConfirmed) movementConfirmed = true

        val baseUpdate = tracker.processLocation(point, atMillis)
        // When confirmation and a new candidate arrive together, the candidate start is moved back
        // by the evidence duration and evaluated at once; for example, atMillis 600000 with 120000
        // ms of evidence backdates it to 480000.
        val confirmed = if (movementEvidence.isConfirmed && baseUpdate.candidateStarted) {
            tracker.moveCandidateEarlier(atMillis - movementEvidence.durationMillis)
            tracker.evaluateCandidate(atMillis).let { fresh ->
                if (fresh.departure != null || fresh.requestFreshLocation) {
                    baseUpdate.copy(
                        requestFreshLocation = fresh.requestFreshLocation,
                        departure = fresh.departure
                    )
                } else {
                    baseUpdate
                }
            }
        } else {
            baseUpdate
        }
        if (confirmed.candidateCancelled) {
            exitTimer.reset()
            movementConfirmed = false
        }
        if (
            movementConfirmed &&
            tracker.state == DepartureState.STAYING &&
            confirmed.classification == Classification.INSIDE
        ) {
            exitTimer.reset()
            movementConfirmed = false
        }
        if (confirmed.departure != null) {
            exitTimer.reset()
            movementConfirmed = false
        }
        confirmed.copy(
            requestMovementVerification =
                confirmed.requestMovementVerification || movementEvidence.needsVerification
        )
    }

    /**
     * Evaluates a pending candidate on a timer without a new location; a departure clears the gate
     * and the flag as onLocation does.
     */
    fun poll(atMillis: Long): DepartureUpdate = synchronized(lock) {
        tracker.evaluateCandidate(atMillis).also { update ->
            if (update.departure != null) {
                exitTimer.reset()
                movementConfirmed = false
            }
        }
    }

    fun reset() = synchronized(lock) {
        tracker.reset()
        exitTimer.reset()
        movementConfirmed = false
    }

    /**
     * Returns false without touching the gate when the place or the detector snapshot is rejected;
     * the confirmed flag restarts false, so the next point goes through the restored gate.
     */
    fun restore(snapshot: DepartureCoordinatorSnapshot, expectedPlace: Place): Boolean = synchronized(lock) {
        if (!isSamePlace(snapshot.detector.activePlace, expectedPlace)) return@synchronized false
        if (!tracker.restore(snapshot.detector)) return@synchronized false
        exitTimer.restore(snapshot.movementGate)
        movementConfirmed = false
        true
    }

    // Places match when they share an id and lie within 10 metres of each other
    private fun isSamePlace(first: Place, second: Place): Boolean {
        return first.id == second.id &&
            GeoMath.haversineMeters(first.latitude, first.longitude, second.latitude, second.longitude) <=
            10.0
    }

    /**
     * Returns null when the detector has nothing to save, so gate state is never saved on its own.
     */
    fun snapshot(): DepartureCoordinatorSnapshot? = synchronized(lock) {
        tracker.snapshot()?.let { detector ->
            DepartureCoordinatorSnapshot(
                detector = detector,
                movementGate = exitTimer.snapshot(),
                movementConfirmed = movementConfirmed
            )
        }
    }

    /**
     * Declared last but read and written only under lock; it stays true until one of the clearing
     * paths resets it.
     */
    private var movementConfirmed = false
}
