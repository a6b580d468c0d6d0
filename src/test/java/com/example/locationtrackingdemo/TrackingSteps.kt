package com.example.locationtrackingdemo

import android.Manifest
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.content.ClipData
import android.content.Intent
import android.net.Network
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.PersistableBundle
import com.example.locationtracking.sdk.LocationTrackingSdk
import com.example.locationtrackingdemo.service.LocationTrackingService
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.manager.UserDataManager
import com.solnevik.watcher.waitFor
import com.solnevik.watcher.widget.report.KeepAliveManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** Test support: the next service intent of [action] the app asked for (Robolectric leaves running it to the test). */
fun requestedService(action: String): Intent {
    val app = RuntimeEnvironment.getApplication()
    var found: Intent? = null
    waitFor(action) {
        found = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.action == action }
        found != null
    }
    return found!!
}

/** As TrackingInTheAppTest: signed in with a friend and location permission, the app starts the SDK's tracking service. */
fun trackingStarted(phone: String, friendPhone: String): ServiceController<LocationTrackingService> {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
    )
    TestBackend.server
    val me = TestBackend.signIn(phone)
    val friend = TestBackend.account(friendPhone)
    TestBackend.befriend(me, friend, relation = 1)
    FriendManager.getInstance().refreshFriendList()
    waitFor("the friend list") { KeepAliveManager.hasMatchedFriends() }
    UserDataManager.getInstance().update()
    val service = Robolectric.buildService(LocationTrackingService::class.java, requestedService(LocationTrackingService.ACTION_START)).create().startCommand(0, 1)
    waitFor("the SDK running") { LocationTrackingSdk.isRunning() }
    return service
}

/** The parameters the job scheduler hands to the service of [job]. */
fun jobParameters(job: JobInfo): JobParameters = JobParameters::class.java.getConstructor(
    IBinder::class.java, String::class.java, Int::class.java, PersistableBundle::class.java, Bundle::class.java,
    ClipData::class.java, Int::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java,
    Array<Uri>::class.java, Array<String>::class.java, Network::class.java,
).newInstance(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null)
