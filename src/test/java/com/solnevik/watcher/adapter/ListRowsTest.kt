package com.solnevik.watcher.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mc.fastkit.ext.spToPxRound
import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.lock.LockImageAdapter
import com.solnevik.watcher.bean.lock.LockImage
import com.solnevik.watcher.bean.im.MsgInfo
import com.solnevik.watcher.view.GridSpaceItemDecoration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The rows the app's multi-type list adapters pick for their items, and the grid spacing of the emoji/image grids. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ListRowsTest {

    private fun show(adapter: RecyclerView.Adapter<*>, manager: (FragmentActivity) -> RecyclerView.LayoutManager = ::LinearLayoutManager,
                     decoration: RecyclerView.ItemDecoration? = null): RecyclerView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = manager(activity); decoration?.let(::addItemDecoration); this.adapter = adapter }
        activity.setContentView(list, ViewGroup.LayoutParams(-1, -1))
        ShadowLooper.idleMainLooper()
        return list
    }

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!
    private fun RecyclerView.ViewHolder.text(id: Int) = itemView.findViewById<TextView>(id).text.toString()
    private fun RecyclerView.ViewHolder.shown(id: Int) = itemView.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun messageListShowsRequestEntriesAndChatsInTheirOwnRows() {
        val list = show(MsgListAdapter(listOf(
            MsgInfo(-1000, "", "New friends", 0, 0, 0, unreadRequestCount = 120, requestMsg = "Oleg asks"),
            MsgInfo(-1001, "", "My friends", 0, 0, 0),
            MsgInfo(42, "", "Ana", 3, 0, 0))))
        assertEquals(listOf(MsgListAdapter.RequestVH::class.java, MsgListAdapter.RequestVH::class.java, MsgListAdapter.ChatVH::class.java),
            (0 until 3).map { list.row(it).javaClass })
        // Unread counts above 99 are capped; none hides the badge.
        assertEquals("99+", list.row(0).text(R.id.tv_num))
        assertEquals("Oleg asks", list.row(0).text(R.id.tv_msg))
        assertFalse(list.row(1).shown(R.id.tv_num))
        assertFalse(list.row(2).shown(R.id.tv_num))
        assertEquals("Ana", list.row(2).text(R.id.tv_name))
    }

    @Test
    fun sensitiveRecordsOfUnstableNetworkOrChargingGetTheirOwnRow() {
        val yesterday = System.currentTimeMillis() / 1000 - 86_400
        val list = show(SensRecordAdapter(listOf(SensBean(28, networkType = 1), SensBean(6, wifi = "Home", createdAt = yesterday), SensBean(10, duration = 120))))
        // The unstable row has no device line; the standard row has.
        assertTrue(list.row(0).itemView.findViewById<View>(R.id.tv_device_model) == null)
        assertEquals("WiFi(Home)", list.row(1).text(R.id.tv_content))
        // A record of yesterday is timed with the word for it.
        assertTrue(list.row(1).text(R.id.tv_time).startsWith(RuntimeEnvironment.getApplication().getString(R.string.yesterday) + " "))
        // Screen-off details stay behind VIP: a non-VIP user sees the VIP label and no content.
        assertTrue(list.row(2).shown(R.id.iv_vip_label) && !list.row(2).shown(R.id.tv_content))
    }

    @Test
    fun lockImagesStartWithThePlatformsAddCellAndTheSelectionMoves() {
        fun images() = listOf(LockImage(), LockImage(image = "a.png", tinyimg = "a_s.png"), LockImage(image = "b.png", tinyimg = "b_s.png"))
        val adapter = LockImageAdapter(isIos = false).apply { submitList(images()) }
        val list = show(adapter)
        // Android cells: the first is the add cell (no time, no delete while empty), the others show the time.
        assertFalse(list.row(0).shown(R.id.tv_time) || list.row(0).shown(R.id.iv_delete))
        assertTrue(list.row(1).shown(R.id.tv_time) && list.row(2).shown(R.id.tv_time))
        list.row(1).itemView.performClick()
        ShadowLooper.idleMainLooper()
        list.row(2).itemView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(2, adapter.selectedPosition.value)
        assertEquals(listOf(false, false, true), (0 until 3).map { list.row(it).itemView.findViewById<View>(R.id.strokeLayout).isSelected })

        // iOS cells use the iOS layout throughout (no background image view).
        val ios = show(LockImageAdapter(isIos = true).apply { submitList(images()) })
        assertTrue((0 until 3).all { ios.row(it).itemView.findViewById<View>(R.id.iv_bg) == null })
    }

    /** Left/right/top/bottom offsets the grid gave each of its [count] cells. */
    private fun offsets(spans: Int, count: Int, decoration: GridSpaceItemDecoration): List<List<Int>> {
        val cells = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = count
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, 40) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        val list = show(cells, { GridLayoutManager(it, spans) }, decoration)
        val manager = list.layoutManager!!
        return (0 until count).map { list.row(it).itemView }.map {
            listOf(manager.getLeftDecorationWidth(it), manager.getRightDecorationWidth(it), manager.getTopDecorationHeight(it), manager.getBottomDecorationHeight(it))
        }
    }

    @Test
    fun gridSpacingKeepsEqualGapsWithOrWithoutOuterEdges() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The collected-emoji grid: 5 columns, 14sp everywhere, outer edges included.
        val space = app.spToPxRound(14)
        val withEdges = offsets(5, 12, GridSpaceItemDecoration(5, space, space, space, true))
        assertEquals(space, withEdges[0][0])
        assertEquals(space, withEdges[4][1])
        (0 until 4).forEach { assertEquals("gap after column $it", space, withEdges[it][1] + withEdges[it + 1][0]) }

        // The emoji manager grid: 4 columns, 25sp apart, no outer edges, a 16sp top on the first row.
        val gap = app.spToPxRound(25)
        val inner = offsets(4, 8, GridSpaceItemDecoration(4, gap, gap, app.spToPxRound(16)))
        assertEquals(0, inner[0][0])
        assertEquals(0, inner[3][1])
        (0 until 3).forEach { assertEquals("gap after column $it", gap, inner[it][1] + inner[it + 1][0]) }
        // The first row gets the first-row top, the others the vertical spacing.
        assertEquals(listOf(app.spToPxRound(16), gap), listOf(inner[0][2], inner[4][2]))
    }
}
