/*
 * Base for binding dialogs that keeps the edge-to-edge flag in its own field, read back by the
 * overridden getter.
 */
package com.solnevik.common.base

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.mc.fastkit.dialog.BindingDialog

abstract class BaseFrameDialog<V : ViewBinding, T : BindingDialog<V, T>>(context: Context) :
    BindingDialog<V, T>(context) {

    /**
     * Starts true, so the getter reports edge-to-edge until the setter is called with false.
     */
    private var isEdge2EdgeEnable: Boolean = true
    override fun isEdge2EdgeEnable(): Boolean {
        return isEdge2EdgeEnable
    }

    override fun setEdge2EdgeEnable(isEdge2EdgeEnable: Boolean) {
        this.isEdge2EdgeEnable = isEdge2EdgeEnable
    }


}
