package app.place.profile

/**
 * Where [PlaceProfileRecorder] records arrivals and departures.
 */
interface PlaceVisitRecorder {
    fun recordArrival(arrival: PlaceProfileArrival): PlaceProfileRecordResult

    fun recordDeparture(departure: PlaceProfileDeparture): PlaceProfileRecordResult
}
