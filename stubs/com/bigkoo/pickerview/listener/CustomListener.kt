// Stand-in for Android-PickerView's CustomListener (com.contrarywind:Android-PickerView, not served): handed a picker's own layout once inflated.
package com.bigkoo.pickerview.listener

import android.view.View

fun interface CustomListener {
    fun customLayout(v: View)
}
