/*
 * Inflates a layout using this ViewGroup for layout params without attaching the view.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View {
    // Passing false leaves the view unattached, so the caller must add it.
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
