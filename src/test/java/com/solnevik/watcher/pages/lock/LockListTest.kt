package com.solnevik.watcher.pages.lock

import com.solnevik.watcher.waitFor
import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Locking a friend's phone is a VIP function: unpaid, the friend's card shows and the lock settings show the VIP entry instead of "next". */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LockListTest {

    @Test
    fun unpaidTheFriendsLockSettingsShowTheVipEntry() {
        TestBackend.server
        val me = TestBackend.signIn("13800004101")
        val friend = TestBackend.account("13800004102", "Friend")
        TestBackend.befriend(me, friend, relation = 1)

        val app = RuntimeEnvironment.getApplication()
        // As LockListActivity.start builds it for a friend (FriendAvatarClickDialog).
        val intent = Intent(app, LockListActivity::class.java).putExtra("friendId", friend.userId).putExtra("from", "test")
        val activity = Robolectric.buildActivity(LockListActivity::class.java, intent).setup().get()
        val cards = activity.findViewById<ViewPager2>(R.id.vp_user)
        waitFor("the friend's card") { cards.adapter?.itemCount == 1 }
        var settings: View? = null
        waitFor("the lock settings") {
            settings = activity.supportFragmentManager.fragments.filterIsInstance<LockSettingsFragment>().firstOrNull()?.view
            settings?.findViewById<View>(R.id.lv_not_vip)?.visibility == View.VISIBLE
        }
        assertEquals(View.GONE, settings!!.findViewById<View>(R.id.tv_next).visibility)
    }
}
