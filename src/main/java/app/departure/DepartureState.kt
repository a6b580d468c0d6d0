package app.departure

enum class DepartureState {
    STAYING,
    DEPARTURE_CANDIDATE
}
