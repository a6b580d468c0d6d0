package com.solnevik.watcher.manager

import android.content.Intent
import app.queue.AppTaskQueue
import com.mc.fastkit.dialog.XDialog
import com.solnevik.common.bean.Pop
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.waitFor
import org.junit.Assert.assertEquals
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

/** Which home pops may show: always-pops always, once-pops until shown, unknown kinds never; the intercept switch lets all through. */
@RunWith(RobolectricTestRunner::class)
class HomePopupRulesTest {

    private fun pop(popType: Int, typeId: Int) = Pop(1, null, 0, null, 0, null, 3600, null, popType, null, null, null, "", typeId, 0, null)

    @Test
    fun oncePopsShowUntilShownAndUnknownKindsNever() {
        val always = pop(popType = 1, typeId = 1)
        val once = pop(popType = 3, typeId = 9)
        val unknown = pop(popType = 7, typeId = 3)
        assertTrue(HomePopupManager.shouldShow(always))
        assertTrue(HomePopupManager.shouldShow(once))
        assertFalse(HomePopupManager.shouldShow(unknown))

        HomePopupManager.markShown(always)
        HomePopupManager.markShown(once)
        assertTrue(HomePopupManager.shouldShow(always))
        assertFalse(HomePopupManager.shouldShow(once))

        CacheUtils.isCloseDialogIntercept = true
        assertTrue(HomePopupManager.shouldShow(once))
        assertTrue(HomePopupManager.shouldShow(unknown))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun anUnpaidUserIsOfferedVipOnTheMapHomeInQueueOrder() {
        val me = TestBackend.signIn("13600000901", "Vera")
        val app = RuntimeEnvironment.getApplication()
        MainActivity.start(app) { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The map home runs its pop-up queue on a change of the user's data after its first fetch
        // (as when the push id is uploaded; the push stand-ins give none): here a new nickname.
        waitFor("the user fetched") { UserDataManager.instance.getUserEventFlow().value != null }
        TestBackend.call("user/update", mapOf("nickname" to "Vera K"), me.token)
        UserDataManager.instance.update()
        // The user closes each pop-up the queue shows, until the last offer has come.
        val shown = mutableListOf<String>()
        waitFor("the VIP offers") {
            val dialog = AppTaskQueue.instance.currentTask?.getDialog()
            if (dialog?.state == XDialog.State.Shown) { shown += dialog.javaClass.simpleName; dialog.dismiss() }
            "VipRedPacketDialog" in shown
        }
        // No friend chosen yet: that reminder comes first (queue priority 100), then the offers in the backend's order.
        assertEquals(listOf("DefaultFriendRemindDialog", "VipLowestPriceDialog", "VipRedPacketDialog"), shown)
    }
}
