/*
 * The result of one detector step: the fix's classification, flags for candidate changes and
 * caller requests, and any confirmed departure.
 */
package app.departure

public data class DepartureUpdate(
    val classification: Classification? = null,
    val candidateStarted: Boolean = false,
    val candidateCancelled: Boolean = false,
    val evidenceBecameSatisfied: Boolean = false,
    val requestFreshLocation: Boolean = false,
    val requestMovementVerification: Boolean = false,
    val departure: DepartureEvent? = null
)
