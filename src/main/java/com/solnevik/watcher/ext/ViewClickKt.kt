/*
 * Each accepted debounced click vibrates briefly, then calls onClick, which may be null.
 */
package com.solnevik.watcher.ext

import android.view.View
import com.mc.fastkit.ext.setDebouncedClickListener

fun View.debounceClick(interval:Long=500,onClick:((View)->Unit)?)=setDebouncedClickListener(interval){
   this.context.vibrateShort()
   onClick?.invoke(it)
}
