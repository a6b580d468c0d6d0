/*
 * Records how a visit was judged, with its raw and effective stay lengths.
 */
package app.place.profile

data class PlaceVisitQualityAssessment(
    val quality: StayKind,
    val rawStayDurationMillis: Long,
    val effectiveStayDurationMillis: Long?,
    val observationGapMillis: Long,
    val lastTrustedInsideAtMillis: Long
)
