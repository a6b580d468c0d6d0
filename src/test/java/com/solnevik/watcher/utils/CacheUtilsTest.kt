package com.solnevik.watcher.utils

import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.bean.MapMode
import com.solnevik.watcher.manager.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Device-wide values stay across accounts; account values follow whoever is signed in; defaults before anything is stored. */
@RunWith(RobolectricTestRunner::class)
class CacheUtilsTest {

    @Test
    fun accountValuesFollowTheSignedInUserAndDeviceValuesStay() {
        assertFalse(CacheUtils.isLoggedIn())
        assertEquals(-1, CacheUtils.adChannel)
        assertEquals(MapMode.Classic, CacheUtils.mapMode)

        val first = TestBackend.signIn("13700000021")
        assertTrue(CacheUtils.isLoggedIn())
        CacheUtils.mapMode = MapMode.Satellite
        CacheUtils.isTrafficEnabled = true
        CacheUtils.adChannel = 3

        TestBackend.signIn("13700000022")
        assertEquals(MapMode.Classic, CacheUtils.mapMode)
        assertFalse(CacheUtils.isTrafficEnabled)
        assertEquals(3, CacheUtils.adChannel)

        LoginManager.getInstance().signIn(first)
        assertEquals(first.userId, CacheUtils.userId)
        assertEquals(MapMode.Satellite, CacheUtils.mapMode)
        assertTrue(CacheUtils.isTrafficEnabled)

        LoginManager.getInstance().logout(signOutIm = false)
        assertFalse(CacheUtils.isLoggedIn())
        assertTrue(CacheUtils.isAgreePrivacyPolicy)
    }
}
