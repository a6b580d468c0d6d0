/*
 * Lets the user reorder and enable or disable the home-screen function cards. The cached cards are
 * loaded in index order into funcs and handed to a multi-type adapter, and vertical drag is
 * attached to the RecyclerView. When a drag ends, DragListener renumbers funcs in list order. Both
 * that step and each tap that toggles a card save the list through CacheUtils and post on the
 * "func_changed" LiveDataBus channel. The first row is always drawn as a fixed card with no
 * toggle.
 */
package com.solnevik.watcher.pages.main

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.onClick
import com.solnevik.watcher.BaseFrameActivity
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.HomeFuncBean
import com.solnevik.watcher.databinding.ActivityCardEditBinding
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.EventTracker
import com.solnevik.watcher.widget.LiveDataBus

class CardEditActivity : BaseFrameActivity<ActivityCardEditBinding>() {
    /**
     * Passed to the adapter on creation. DragListener renumbers this list after a drag.
     */
    val funcs = mutableListOf<HomeFuncBean>()

    var adapter: CardEditAdapter? = null

    override fun initContent(savedInstanceState: Bundle?) {
        EventTracker.trackEvent("卡片编辑页")
        val recyclerView = binding.recyclerView
        // Sorting by the stored index restores the saved order. For example, cached indices 2, 0,
        // 1 are shown in the order 0, 1, 2.
        funcs.addAll(CacheUtils.getHomeFuncs().sortedBy { it.index })
        adapter = CardEditAdapter(funcs)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter

        // Only the UP and DOWN flags are given, so the movement being configured is vertical only.
        val helper = QuickDragAndSwipe().j(
            ItemTouchHelper.UP or
                    ItemTouchHelper.DOWN
        )

        helper
            .a(recyclerView)
            .i(adapter!!)
            .k(DragListener())

        binding.ivClose.onClick {
            finish()
        }
    }

    inner class DragListener : w4.b_2 {

        /**
         * Holds the last action state passed to c.
         */
        var actionState = -1

        override fun b(
            source: RecyclerView.ViewHolder,
            from: Int,
            target: RecyclerView.ViewHolder,
            to: Int
        ) {

        }

        // Re-number the cards in their new order and persist it
        override fun a(viewHolder: RecyclerView.ViewHolder, startIndex: Int) {
            // Clears the highlight background that c sets when the row is picked up.
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT)

            // The indices are rewritten from list position. For example, if the third card is
            // dragged to the top, the list [C, A, B] gets indices 0, 1, 2, so the next sortedBy
            // load shows the same order.
            var index = 0
            funcs.forEach {
                it.index = index++
            }
            // Rebinds every row so that each click handler's captured position matches the new
            // order.
            adapter?.notifyDataSetChanged()
            CacheUtils.saveHomeFuncs(funcs)
            LiveDataBus.channel("func_changed").post(0)
        }

        override fun c(holder: RecyclerView.ViewHolder?, actionState: Int) {
            // Highlights the touched row. A null holder is skipped by the safe calls.
            holder?.itemView?.setBackgroundResource(com.solnevik.common.R.color.appSecondaryVariant)
            this.actionState = actionState
        }
    }

    class CardEditAdapter(data: MutableList<HomeFuncBean>) :
        BaseMultiItemAdapter<HomeFuncBean>(data), w4.a_2 {

        /**
         * Registers two view types. Type 0 is the fixed first row and type 1 is every editable
         * row.
         */
        init {
            x0(0, DefaultItemProvider())
            x0(
                1, object : BaseMultiItemAdapter.c<HomeFuncBean, QuickViewHolder> {
                    override fun e(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): QuickViewHolder {
                        return QuickViewHolder(R.layout.item_card_edit, parent)
                    }

                    override fun g(
                        holder: QuickViewHolder,
                        position: Int,
                        item: HomeFuncBean?
                    ) {
                        item ?: return
                        // Maps the card type to its label. Any type outside 0 to 6, for example 7,
                        // falls back to the ta_location label.
                        holder.k(
                            R.id.tv_text,
                            when (item.type) {
                                0 -> R.string.our_distance
                                1 -> R.string.ta_location
                                2 -> R.string.track_footprint
                                3 -> R.string.phone_use_report
                                4 -> R.string.sensitive_record
                                5 -> R.string.call_log
                                6 -> R.string.phone_state
                                else -> {
                                    R.string.ta_location
                                }
                            }
                        )
                        // The selected state of the switch icon mirrors the item's isEnable flag.
                        holder.getView<ImageView>(R.id.iv_selected).isSelected = item.isEnable

                        holder.itemView.onClick {
                            // Flips the flag and rebinds only this row, using the position
                            // captured when the row was bound.
                            item.isEnable = !item.isEnable
                            notifyItemChanged(position)
                            CacheUtils.saveHomeFuncs(H())
                            // Notifies "func_changed" observers after the toggled state has been
                            // saved.
                            LiveDataBus.channel("func_changed").post(0)
                        }
                    }

                })

            z0(ItemTypeProvider())
        }

        class ItemTypeProvider : BaseMultiItemAdapter.a_2<HomeFuncBean> {
            /**
             * The type depends only on position, so row 0 always uses the fixed provider, whatever
             * the item's own type is.
             */
            override fun a(position: Int, list: List<HomeFuncBean>): Int {
                return when (position) {
                    0 -> 0
                    else -> 1
                }
            }

        }

        class DefaultItemProvider : BaseMultiItemAdapter.c<HomeFuncBean, QuickViewHolder> {
            override fun e(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_card_edit, parent)
            }

            override fun g(
                holder: QuickViewHolder,
                position: Int,
                item: HomeFuncBean?
            ) {
                item ?: return
                // The first row always gets the same icon, the our_distance label and a disabled
                // switch background. It has no click handler, so it cannot be toggled.
                holder.i(R.id.iv_image, R.drawable.ic_pin_primary_22_22)
                    .k(R.id.tv_text, R.string.our_distance)
                holder.getView<ImageView>(R.id.iv_selected)
                    .setBackgroundResource(R.drawable.ic_switch_disable)
            }
        }

        override fun c(fromPosition: Int, toPosition: Int) {
            U(fromPosition, toPosition)
        }

        override fun b(pos: Int) {
            d0(pos)
        }
    }
}
