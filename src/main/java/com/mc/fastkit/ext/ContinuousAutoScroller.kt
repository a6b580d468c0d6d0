/*
 * Scrolls a RecyclerView horizontally and continuously by posting itself as a Runnable about once
 * per frame while running. start registers the attach and scroll listeners. A drag pauses the loop
 * until the list goes idle, detaching drops the pending post, and stop undoes all of it.
 */
package com.mc.fastkit.ext

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ContinuousAutoScroller(
    private val recyclerView: RecyclerView,
    private val scrollSpeed: Int
) : RecyclerView.OnScrollListener(), Runnable, View.OnAttachStateChangeListener, AutoScroller {
    private var isRunning = false

    private var isDragging = false

    private fun scheduleScroll() {
        // Removing first leaves at most one pending post, so repeated calls never stack into
        // faster scrolling.
        recyclerView.removeCallbacks(this)
        if (isRunning && !isDragging) {
            recyclerView.postDelayed(this, 16L) // ~60fps
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // A fling after a drag passes through the settling state, so the loop resumes only
                // once the list has fully stopped.
                if (isDragging) {
                    isDragging = false
                    scheduleScroll()
                }
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                isDragging = true
                recyclerView.removeCallbacks(this)
            }
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        scheduleScroll()
    }

    override fun onViewDetachedFromWindow(v: View) {
        recyclerView.removeCallbacks(this)
    }

    override fun run() {
        if (!isRunning || isDragging) return

        val adapter = recyclerView.adapter ?: return
        // With zero or one item nothing scrolls, but polling goes on, so scrolling starts once
        // more items arrive.
        if (adapter.itemCount <= 1) {
            scheduleScroll()
            return
        }

        // With scrollSpeed 2, this moves about 120 px per second at 60 posts per second.
        recyclerView.scrollBy(scrollSpeed, 0)

        scheduleScroll()
    }

    override fun start() {
        if (isRunning) return
        isRunning = true
        recyclerView.addOnAttachStateChangeListener(this)
        recyclerView.addOnScrollListener(this)
        scheduleScroll()
    }

    override fun stop() {
        isRunning = false
        recyclerView.removeCallbacks(this)
        recyclerView.removeOnAttachStateChangeListener(this)
        recyclerView.removeOnScrollListener(this)
    }
}
