// Stand-in for hongyang's FlowLayout (com.hyman:flowlayout-lib, not served): a FlowLayout of tags from a TagAdapter; a tap toggles a tag's selection.
package com.zhy.view.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View

class TagFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlowLayout(context, attrs, defStyleAttr) {

    fun interface OnTagClickListener {
        fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean
    }

    private val selected = linkedSetOf<Int>()
    private var maxSelectCount = 1
    private var onTagClickListener: OnTagClickListener? = null

    var adapter: TagAdapter<*>? = null
        set(value) {
            field = value
            value?.onDataChanged = { rebuild() }
            selected.clear()
            value?.preCheckedList?.let { selected.addAll(it) }
            rebuild()
        }

    /** Positions currently selected. */
    val selectedList: Set<Int> get() = LinkedHashSet(selected)

    fun setMaxSelectCount(count: Int) {
        maxSelectCount = count
    }

    fun setOnTagClickListener(listener: OnTagClickListener?) {
        onTagClickListener = listener
    }

    private fun rebuild() {
        removeAllViews()
        @Suppress("UNCHECKED_CAST")
        val adapter = adapter as TagAdapter<Any?>? ?: return
        if (adapter.preCheckedList.isNotEmpty()) {
            selected.clear()
            selected.addAll(adapter.preCheckedList)
        }
        for (position in 0 until adapter.getCount()) {
            val tagView = TagView(context)
            val view = adapter.getView(this, position, adapter.getItem(position))
            view.isDuplicateParentStateEnabled = true
            tagView.layoutParams = view.layoutParams?.let { MarginLayoutParams(it) }
                ?: generateDefaultLayoutParams()
            tagView.addView(view)
            tagView.isChecked = position in selected
            tagView.setOnClickListener {
                // A listener returning true consumes the tap, so the selection stays as it is.
                if (onTagClickListener?.onTagClick(tagView, position, this) == true) return@setOnClickListener
                toggle(tagView, position)
            }
            addView(tagView)
        }
    }

    private fun toggle(tagView: TagView, position: Int) {
        if (tagView.isChecked) {
            tagView.isChecked = false
            selected.remove(position)
            return
        }
        if (maxSelectCount == 1 && selected.isNotEmpty()) {
            val previous = selected.first()
            (getChildAt(previous) as? TagView)?.isChecked = false
            selected.clear()
        } else if (maxSelectCount > 0 && selected.size >= maxSelectCount) {
            return
        }
        tagView.isChecked = true
        selected.add(position)
    }
}
