package com.solnevik.watcher.pages.home

import android.content.Intent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.click
import com.solnevik.watcher.nextPage
import com.solnevik.watcher.pages.friend.ScreenSteps.row
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.waitFor
import com.solnevik.watcher.utils.CacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Card editing, from the map home's "more" card: a card hidden and a card moved stay so on the next visit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CardEditTest {

    private fun open(): RecyclerView {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(CardEditActivity::class.java, Intent(app, CardEditActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return activity.findViewById(R.id.recyclerView)
    }

    /** The main screen's map home; its card list ends in the "more" card, which opens card editing. */
    private fun openFromHome(): RecyclerView {
        val app = RuntimeEnvironment.getApplication()
        MainActivity.start(app) { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val cards = main.supportFragmentManager.fragments.first { it is MapFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the cards") { cards.adapter!!.itemCount > 1 }
        while (shadowOf(main).nextStartedActivity != null) Unit
        click(cards.row(cards.adapter!!.itemCount - 1))
        return nextPage(main).findViewById(R.id.recyclerView)
    }

    @Test
    fun hiddenAndMovedCardsAreKept() {
        val me = TestBackend.account("13800000501", "Mira")
        TestBackend.befriend(TestBackend.account("13800000502", "Oleg"), me)
        TestBackend.signIn("13800000501", "Mira")
        val list = openFromHome()
        list.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // A drag of row 2 onto row 3, as the touch helper runs it.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val from = list.findViewHolderForAdapterPosition(2)!!
        callback.onSelectedChanged(from, ItemTouchHelper.ACTION_STATE_DRAG)
        val target = list.findViewHolderForAdapterPosition(3)!!
        if (callback.onMove(list, from, target)) callback.onMoved(list, from, 2, target, 3, 0, 0)
        callback.clearView(list, from)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val kept = CacheUtils.mapPageCards
        assertEquals(listOf(0, 1, 3, 2, 4, 5, 6), kept.map { it.type })
        assertFalse(kept[1].isEnable)
        val again = open()
        assertFalse(again.getChildAt(1).findViewById<android.widget.CompoundButton>(R.id.sb_selected).isChecked)
    }
}
