/*
 * Dialog whose content is a layout resource when layoutRes is nonzero, otherwise the given view;
 * with neither, onCreate sets no content.
 */
package com.mc.fastkit.dialog

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes

open class SimpleDialog(
        context: Context,
        @LayoutRes private val layoutRes: Int = 0,
        private val contentView: View? =null
) : XDialog<SimpleDialog>(context) {

    override fun onCreate() {

        if (layoutRes != 0){
            setContentView(layoutRes)
        }else contentView?.let { setContentView(it) }
    }

}
