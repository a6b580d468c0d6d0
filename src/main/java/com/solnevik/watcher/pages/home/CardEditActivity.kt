/*
 * Lets the user reorder and switch on or off the feature cards cached in CacheUtils.mapPageCards.
 * onCreated copies the cached list into cards, shows it through CardAdapter and attaches a
 * QuickDragAndSwipe helper whose data callback is that adapter, so drags move items through
 * dataMove. The first row is pinned: it gets view type 0, cannot be dragged and shows a checked,
 * locked switch. After a drag ends or a switch flips, the list is written back to
 * CacheUtils.mapPageCards and 0 is posted on the "func_changed" LiveDataBus event.
 */
package com.solnevik.watcher.pages.home

import app.change.EventReporter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import com.chad.library.adapter4.dragswipe.listener.OnItemDragListener
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.kyleduo.switchbutton.SwitchButton
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.FeatureCard
import com.solnevik.watcher.databinding.ActivityCardEditBinding
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.common.R as CommonR

class CardEditActivity : BaseFrameActivity<ActivityCardEditBinding>() {
    private var adapter: CardAdapter? = null
    /**
     * Working copy of the cached cards, filled once in onCreated. The adapter is built over it,
     * and DragListener writes it back to the cache after each drag.
     */
    private val cards: MutableList<FeatureCard> = ArrayList()
    override fun onCreated(savedInstanceState: Bundle?) {
        EventReporter.reportPageView("卡片编辑页")
        val recyclerView: RecyclerView = binding.recyclerView
        cards.addAll(CacheUtils.mapPageCards)
        adapter = CardAdapter(cards)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        // 创建拖动和滑动辅助类
        object : QuickDragAndSwipe() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // 第一项固定，不可拖动
                if (viewHolder.itemViewType == 0) {
                    // Flags of 0 and 0 allow neither drag nor swipe directions, so row 0 never
                    // starts a drag.
                    return ItemTouchHelper.Callback.makeMovementFlags(0, 0)
                }
                // Every other row falls back to the helper's own flags, configured by the calls
                // below.
                return super.getMovementFlags(recyclerView, viewHolder)
            }
        }
            .setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN)
            .attachToRecyclerView(recyclerView)
            .setDataCallback(adapter!!)
            .setItemDragListener(DragListener())
        binding.ivClose.setDebouncedClick(::onCloseClick)

    }
    private fun onCloseClick(v: View) {
        finish()
    }

    inner class DragListener :
        OnItemDragListener {
        /**
         * Set to the start position in onItemDragStart, and -1 until the first drag.
         */
        var lastPosition: Int = -1

        override fun onItemDragEnd(
            viewHolder: RecyclerView.ViewHolder,
            pos: Int
        ) {
            // This clears the highlight set in onItemDragStart. Rebinding every row then refreshes
            // the positions captured by the switch listeners to match the new order.
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT)
            adapter?.notifyDataSetChanged()
            // The new order is saved and "func_changed" is posted. The value 0 carries no card
            // data.
            CacheUtils.mapPageCards = cards
            LiveDataBus.getEvent<Int>("func_changed").post(0)
        }

        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder,
            from: Int,
            target: RecyclerView.ViewHolder,
            to: Int
        ) {
            // 拖动过程中无需处理
        }

        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            // Highlight the lifted row until onItemDragEnd clears it.
            viewHolder?.itemView?.setBackgroundResource(R.color.appSecondaryVariant)
            lastPosition = pos
        }
    }

    class CardAdapter(data: List<FeatureCard>) :
        BaseMultiItemAdapter<FeatureCard>(data), DragAndSwipeDataCallback {

        /**
         * Two view types share the item_card_edit layout: type 0 for the pinned first row and type
         * 1 for the rest.
         */
        init {
            // 第一项：定位卡片，始终开启且不可切换
            addItemType(0, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FeatureCard, QuickViewHolder> {
                override fun onBind(holder: QuickViewHolder, position: Int, item: FeatureCard?) {
                    if (item == null)
                        return
                    // Row 0 always shows the location label and a checked, disabled switch,
                    // whatever the item's type or isEnable hold.
                    holder.setText(R.id.tv_text, CommonR.string.sens_location)
                    val switchButton = holder.getView<SwitchButton>(R.id.sb_selected)
                    switchButton.isChecked = true
                    switchButton.isEnabled = false
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): QuickViewHolder {
                    return QuickViewHolder(R.layout.item_card_edit, parent)
                }
            })
            addItemType(1, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FeatureCard, QuickViewHolder> {
                override fun onBind(
                    holder: QuickViewHolder,
                    position: Int,
                    item: FeatureCard?
                ) {
                    if (item == null)
                        return
                    holder.setText(
                        R.id.tv_text,
                        when (item.type) {
                            0 -> CommonR.string.sens_location
                            1 -> CommonR.string.sens_track
                            2 -> CommonR.string.sens_sensitive
                            3 -> CommonR.string.sens_phone_use
                            4 -> CommonR.string.sens_app_use
                            5 -> CommonR.string.sens_phone_state
                            6 -> CommonR.string.sens_call
                            else -> CommonR.string.sens_location
                        }
                    )

                    val switchButton = holder.getView<SwitchButton>(R.id.sb_selected)
                    // Setting the state without an event, before the new listener is attached,
                    // keeps a recycled holder's previous listener from firing for this bind.
                    switchButton.setCheckedImmediatelyNoEvent(item.isEnable)
                    // A toggle writes isEnable into the item, rebinds this row, saves the
                    // adapter's items to the cache and posts "func_changed".
                    switchButton.setOnCheckedChangeListener { _, checked ->
                        item.isEnable = checked
                        notifyItemChanged(position)
                        CacheUtils.mapPageCards = this@CardAdapter.items
                        LiveDataBus.getEvent<Int>("func_changed").post(0)
                    }
                    // A type-0 card shown below the first row still gets a disabled switch, and
                    // the row click below skips it too.
                    switchButton.isEnabled = !(item.type == 0 )
                    // Tapping anywhere on the row toggles the switch, which runs the listener
                    // above.
                    holder.itemView.setDebouncedClick{
                        if (item.type != 0) {
                            switchButton.toggle()
                        }
                    }
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): QuickViewHolder {
                    return QuickViewHolder(R.layout.item_card_edit, parent)
                }
            })
            // itemType 的多类型布局适配
            onItemViewType(object : BaseMultiItemAdapter.OnItemViewTypeListener<FeatureCard> {
                override fun onItemViewType(position: Int, list: List<FeatureCard>): Int {
                    // The view type depends only on position, not on item.type, so whichever card
                    // is first becomes the pinned row.
                    return if (position == 0) 0 else 1
                }
            })
        }

        /**
         * The drag helper calls these DragAndSwipeDataCallback hooks to change the adapter's own
         * list. move reorders its items.
         */
        override fun dataRemoveAt(position: Int) {
            removeAt(position)
        }

        override fun dataMove(fromPosition: Int, toPosition: Int) {
            move(fromPosition, toPosition)
        }
    }
}
