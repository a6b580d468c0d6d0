// Stand-in for Android-PickerView's wheel (com.contrarywind:wheelview, not served): told the index a WheelView settles on.
package com.contrarywind.listener

fun interface OnItemSelectedListener {
    fun onItemSelected(index: Int)
}
