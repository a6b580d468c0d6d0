/*
 * Attaches XDivider item decorations to a RecyclerView, taking a size and either a color int or a
 * color string.
 */
package com.mc.fastkit.ext

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.mc.fastkit.widget.XDivider

fun RecyclerView.addDivider(size: Float, @ColorInt color: Int) {
    XDivider().setSizeDp(size).setColor(color).attachTo(this)
}

/**
 * Color.parseColor throws IllegalArgumentException for formats it does not know, such as a missing
 * "#".
 */
fun RecyclerView.addDividerColor(size: Float, color: String) {
    addDivider(size = size, color = Color.parseColor(color))
}

/**
 * Adds two decorations, one for each orientation.
 */
fun RecyclerView.addDoubleDivider(size: Float, @ColorInt color: Int) {
    XDivider().setSizeDp(size).setOrientation(RecyclerView.HORIZONTAL).setColor(color).attachTo(this)
    XDivider().setSizeDp(size).setOrientation(RecyclerView.VERTICAL).setColor(color).attachTo(this)
}

fun RecyclerView.addDoubleDividerColor(size: Float, color: String) {
    addDoubleDivider(size = size, color = Color.parseColor(color))
}
