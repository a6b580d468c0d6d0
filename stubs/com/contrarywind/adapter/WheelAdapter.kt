// Stand-in for Android-PickerView's wheel (com.contrarywind:wheelview, not served): the items a WheelView shows.
package com.contrarywind.adapter

interface WheelAdapter<T> {
    fun getItemsCount(): Int

    fun getItem(index: Int): T

    fun indexOf(o: T): Int
}
