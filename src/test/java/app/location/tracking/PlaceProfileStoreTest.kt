package app.location.tracking

import app.place.profile.PlaceProfileArrival
import app.place.profile.PlaceProfileDeparture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlaceProfileStoreTest {

    private val day = 24 * 3_600_000L
    private val t0 = 1_700_000_000_000L
    private val store = PlaceProfileStore(TrackingDatabaseHelper(RuntimeEnvironment.getApplication()))

    private fun arrival(id: String, northMetres: Double, at: Long) = PlaceProfileArrival(
        id, 39.9 + northMetres / 111_195.0, 116.4, 20.0, 60.0, 150.0, at, at + 300_000L, at + 300_000L,
    )

    @Test
    fun arrivalsAtOnePlaceOnTwoDaysShareAProfileAndAFarOneGetsItsOwn() {
        val first = store.recordArrival(arrival("v1", 0.0, t0))
        assertEquals("profile_created", first.status)

        val again = store.recordArrival(arrival("v2", 20.0, t0 + day))
        assertEquals("profile_matched", again.status)
        assertEquals(first.placeId, again.placeId)
        assertEquals(2, again.confirmedVisitCount)
        assertEquals(2, again.distinctVisitDays)

        assertEquals("duplicate_skipped", store.recordArrival(arrival("v2", 20.0, t0 + day)).status)
        assertNotEquals(first.placeId, store.recordArrival(arrival("v3", 2_000.0, t0)).placeId)
    }

    @Test
    fun departureCompletesTheVisitOnceWithItsStayTime() {
        val arrived = arrival("v1", 0.0, t0)
        store.recordArrival(arrived)
        val departure = PlaceProfileDeparture(arrived, t0 + 3_600_000L, t0 + 3_900_000L)

        val done = store.recordDeparture(departure)
        assertEquals("visit_completed", done.status)
        assertEquals(3_600_000L, done.stayDurationMillis)
        assertEquals("duplicate_skipped", store.recordDeparture(departure).status)
    }

    @Test
    fun departureWithoutAStoredArrivalRecoversIt() {
        val departure = PlaceProfileDeparture(arrival("v9", 0.0, t0), t0 + 1_800_000L, t0 + 1_900_000L)
        val done = store.recordDeparture(departure)
        assertEquals("visit_completed", done.status)
        assertEquals("arrival_recovered", done.reason)
    }
}
