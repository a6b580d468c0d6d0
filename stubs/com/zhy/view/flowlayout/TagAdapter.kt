// Stand-in for hongyang's FlowLayout (com.hyman:flowlayout-lib, not served): supplies the tag views of a TagFlowLayout.
package com.zhy.view.flowlayout

import android.view.View

abstract class TagAdapter<T>(private val datas: List<T>) {
    internal var onDataChanged: (() -> Unit)? = null
    internal val preCheckedList = mutableSetOf<Int>()

    open fun getCount(): Int = datas.size

    open fun getItem(position: Int): T = datas[position]

    abstract fun getView(parent: FlowLayout, position: Int, t: T): View

    fun notifyDataChanged() {
        onDataChanged?.invoke()
    }

    fun setSelectedList(vararg poses: Int) {
        preCheckedList.clear()
        preCheckedList.addAll(poses.toList())
        notifyDataChanged()
    }
}
