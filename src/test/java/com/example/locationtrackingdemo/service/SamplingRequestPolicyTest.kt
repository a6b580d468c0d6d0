package com.example.locationtrackingdemo.service

import android.location.LocationManager
import com.example.locationtrackingdemo.runtime.TrackingProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SamplingRequestPolicyTest {

    private fun request(profile: TrackingProfile, provider: String = LocationManager.GPS_PROVIDER) =
        FrameworkLocationRequestPolicy.createRequest(profile, provider)

    @Test
    fun drivingSamplesFasterThanWalkingAndStationarySlowest() {
        assertEquals(FrameworkLocationRequestPolicy.Request(10_000L, 10f), request(TrackingProfile.MOVING))
        assertEquals(FrameworkLocationRequestPolicy.Request(5_000L, 30f), request(TrackingProfile.DRIVING))
        assertEquals(60_000L, request(TrackingProfile.STATIONARY_CONFIRMED).intervalMillis)
        assertEquals(600_000L, request(TrackingProfile.DEEP_STATIONARY).intervalMillis)
    }

    @Test
    fun passiveKeepAliveUsesOneMinuteWhateverTheProfileInterval() {
        assertEquals(60_000L, request(TrackingProfile.STATIONARY_KEEP_ALIVE, LocationManager.PASSIVE_PROVIDER).intervalMillis)
        assertEquals(300_000L, request(TrackingProfile.STATIONARY_KEEP_ALIVE).intervalMillis)
    }

    @Test
    fun onlyMovingProfilesGetTheClampedGpsRequest() {
        assertEquals(
            FrameworkLocationRequestPolicy.Request(2_000L, 5f),
            FrameworkLocationRequestPolicy.createClampedRequest(TrackingProfile.DRIVING),
        )
        assertNull(FrameworkLocationRequestPolicy.createClampedRequest(TrackingProfile.STATIONARY_CONFIRMED))
    }

    @Test
    fun stationaryConfirmedIsActiveButKeepAliveIsNot() {
        assertTrue(SamplingProfileClassifier.isActiveProfile(TrackingProfile.STATIONARY_CONFIRMED))
        assertFalse(SamplingProfileClassifier.isActiveProfile(TrackingProfile.STATIONARY_KEEP_ALIVE))
        assertFalse(SamplingProfileClassifier.isActiveProfile(TrackingProfile.MOVING_RECOVERY))
    }
}
