package app.db

import com.solnevik.common.bean.Sender
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.bean.ReceivedRealtimeVoice
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.DataProvider

/** The Room DAOs against the app's own database (DataProvider.database). */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseDaoTest {

    @Test
    fun locationsAndReceivedVoicesRoundTrip() = runBlocking {
        val locations = DataProvider.database.locationDao()
        listOf(0, 2, 3, 1).forEachIndexed { i, type -> locations.insert(Location(lat = 39.9 + i, lng = 116.4, timePeriod = 100L + i, type = type)) }
        // Plain fixes and stay/leave points (types 2, 3) are read apart; the first row is the oldest.
        assertEquals(listOf(0, 1), locations.getAll(10)!!.map { it.type })
        assertEquals(listOf(2, 3), locations.getSpecialLocations()!!.map { it.type }.sorted())
        assertEquals(100L, locations.getFirstLocation()!!.timePeriod)
        assertEquals(listOf(0), locations.getAll(1)!!.map { it.type })
        locations.delete(locations.getSpecialLocations()!!)
        assertEquals(2, locations.count())
        locations.deleteAll()
        assertEquals(0, locations.count())

        val voices = DataProvider.database.realtimeDao
        voices.insert(ReceivedRealtimeVoice(voiceUrl = "v/1.aac", voiceTitle = "Hi", sender = Sender(7L, "Mira")))
        val voice = voices.getFirstVoice()!!
        assertEquals("Mira" to "v/1.aac", voice.sender.nickName to voice.voiceUrl)
        voices.delete(voice)
        assertNull(voices.getFirstVoice())
    }
}
