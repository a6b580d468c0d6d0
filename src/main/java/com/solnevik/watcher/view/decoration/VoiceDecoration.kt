/*
 * Item decoration that looks up the child's adapter position and the adapter but sets no offsets,
 * so every item keeps the zero offsets super writes.
 */
package com.solnevik.watcher.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VoiceDecoration : RecyclerView.ItemDecoration() {
	override fun getItemOffsets(
		outRect: Rect,
		view: View,
		parent: RecyclerView,
		state: RecyclerView.State,
	) {
		super.getItemOffsets(outRect, view, parent, state)
		val position: Int = parent.getChildAdapterPosition(view)
		val adapter = parent.adapter ?: return
	}
}
