package com.solnevik.watcher.pages.permission

import android.Manifest
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.adapter.PermissionGroupListAdapter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The permission page lists each permission with its state, and shows a newly granted one as done. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PermissionListTest {

    /** The location row (title rows carry no type). */
    private fun location(adapter: PermissionGroupListAdapter) = adapter.items.first { it.type == 0 && !it.isTitle }

    @Test
    fun listsEachPermissionAndItsState() {
        TestBackend.signIn("13900000701")
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(PermissionListActivity::class.java, Intent(app, PermissionListActivity::class.java).putExtra("source", 1)).setup()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        val list = page.get().findViewById<RecyclerView>(R.id.rlv_permission_list)
        val adapter = list.adapter as PermissionGroupListAdapter
        assertTrue(adapter.items.count { !it.isTitle } > 2)
        assertFalse(location(adapter).completed)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        page.pause().resume()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertTrue(location(adapter).completed)
        assertTrue(adapter.items.any { !it.isTitle && !it.completed })
    }
}
