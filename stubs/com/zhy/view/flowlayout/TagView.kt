// Stand-in for hongyang's FlowLayout (com.hyman:flowlayout-lib, not served): the checkable frame each tag view is wrapped in.
package com.zhy.view.flowlayout

import android.content.Context
import android.widget.Checkable
import android.widget.FrameLayout

class TagView(context: Context) : FrameLayout(context), Checkable {
    private var checked = false

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            // The tag's own view shows the checked state through its selector.
            getChildAt(0)?.isSelected = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        isChecked = !checked
    }
}
