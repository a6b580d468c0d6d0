/*
 * Binds to-do rows in a quick-adapter list. Each row shows its content text, a check icon chosen
 * by completion and list type, and a text color chosen by completion. Rows whose userId differs
 * from CacheUtils.userId cannot be swiped, hide the check icon and show the owner's avatar
 * instead. When a row view is created it gets one swipe listener, and when that row starts opening
 * the listener passes the adapter and the row's SwipeLayout to the callback set through
 * setOnDeleteShowListener.
 */
package com.solnevik.watcher.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import coil.load
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.SwipeLayout
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.todo.TodoModel
import com.solnevik.watcher.databinding.ItemRlvTodoListBinding
import com.solnevik.watcher.utils.CacheUtils

class TodoListAdapter : BaseQuickAdapter<TodoModel, QuickViewHolder>() {
    /**
     * This stays null until setOnDeleteShowListener is called, and while it is null a row starting
     * to open does nothing.
     */
    private var onDeleteShowListener: (Function2<TodoListAdapter, SwipeLayout, Unit>)? = null
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TodoModel?) {
        if (item == null) return
        val bind = ItemRlvTodoListBinding.bind(holder.itemView)
        val isFinish = item.isFinish
        val listType = item.listType
        bind.tvContent.text = item.content

        //是否完成
        val finishIcon =
            if (isFinish) R.drawable.ic_todo_checked else getUncheckedIcon(listType)
        bind.ivFinish.setImageResource(finishIcon)
        //字体颜色
        val color = ContextCompat.getColor(
            context,
            if (isFinish) R.color.appSecondary else R.color.appPrimary
        )
        bind.tvContent.setTextColor(color)

        // Both branches set the swipe flag and both views' visibility, because a recycled row view
        // keeps whatever the previous item left on it.
        if (item.userId != CacheUtils.userId) {
            bind.swipeLayout.isSwipeEnabled = false
            bind.ivFinish.visibility = View.INVISIBLE
            bind.ivAvatar.visibility = View.VISIBLE
            bind.ivAvatar.load(item.avatar) {
                this.error(R.drawable.ic_common_default_avatar)
                this.placeholder(R.drawable.ic_common_default_avatar)
                this.crossfade(false)
            }
        } else {
            bind.swipeLayout.isSwipeEnabled = true
            bind.ivFinish.visibility = View.VISIBLE
            bind.ivAvatar.visibility = View.INVISIBLE
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        val holder = QuickViewHolder(R.layout.item_rlv_todo_list, parent)
        val bind = ItemRlvTodoListBinding.bind(holder.itemView)
        // One listener object is built per row view. It hands this row's swipeLayout to the
        // registered callback.
        bind.swipeLayout.addSwipeListener(object : SimpleSwipeListener() {
            override fun onStartOpen(layout: SwipeLayout?) {
                onDeleteShowListener?.invoke(this@TodoListAdapter, bind.swipeLayout)
            }
        })
        return holder
    }

    /**
     * List types 1 to 4 map to the red, yellow, blue and green unchecked icons, and any other
     * value, for example 0 or 7, falls back to red.
     */
    fun getUncheckedIcon(listType: Int) = when (listType) {
        1 -> R.drawable.ic_todo_red_unchecked
        2 -> R.drawable.ic_todo_yellow_unchecked
        3 -> R.drawable.ic_todo_blue_unchecked
        4 -> R.drawable.ic_todo_green_unchecked
        else -> R.drawable.ic_todo_red_unchecked
    }

    fun setOnDeleteShowListener(onDeleteShowListener: Function2<TodoListAdapter, SwipeLayout, Unit>) {
        this.onDeleteShowListener = onDeleteShowListener
    }
}
