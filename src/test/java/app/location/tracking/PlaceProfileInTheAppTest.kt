package app.location.tracking

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import com.example.locationtrackingdemo.receiver.LocationUpdateReceiver
import com.example.locationtrackingdemo.trackingStarted
import com.solnevik.watcher.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** While a signed-in user's tracking runs, a stop of five minutes becomes a visit of a place profile in the tracking database. */
@RunWith(RobolectricTestRunner::class)
class PlaceProfileInTheAppTest {

    @Test
    fun aStopWhileTrackingIsRecordedAsAPlaceVisit() {
        val app = RuntimeEnvironment.getApplication()
        trackingStarted("13800004801", "13800004802")
        val start = System.currentTimeMillis()
        val store = TrackPointStore(app)
        for (minutes in 0..6 step 2) {
            val fix = Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 39.95; longitude = 116.40; accuracy = 10f; time = start + minutes * 60_000L
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            }
            app.sendBroadcast(Intent(app, LocationUpdateReceiver::class.java).putExtra(LocationManager.KEY_LOCATION_CHANGED, fix))
            waitFor("the fix stored") { store.getStats().totalCount == minutes / 2 + 1 }
        }
        val db = TrackingDatabaseHelper(app).readableDatabase
        waitFor("the visit recorded") {
            db.rawQuery("SELECT COUNT(*) FROM place_visits v JOIN place_profiles p ON p.id = v.place_id", null).use { it.moveToFirst() && it.getInt(0) == 1 }
        }
    }
}
