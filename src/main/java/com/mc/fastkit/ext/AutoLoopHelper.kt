/*
 * Moves a RecyclerView forward one item at a time on a fixed delay, going back to the start after
 * the end. It does this by posting itself as a Runnable on the view. start() adds attach and
 * scroll listeners and posts the first tick. Each run() picks the next position, scrolls to it and
 * posts the next tick. A user drag cancels the pending tick, and the loop picks up again from the
 * first visible item once scrolling is idle; leaving the window drops the pending tick and
 * reattaching posts it again.
 */
package com.mc.fastkit.ext

import android.util.DisplayMetrics
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class AutoLoopHelper(
    private val recyclerView: RecyclerView,
    private val delayMillis: Long,
    private val smoothScroll: Boolean
) : RecyclerView.OnScrollListener(), Runnable, View.OnAttachStateChangeListener, AutoScroller {

    /**
     * Set by start() and cleared by stop(); it blocks a second start() from adding listeners
     * twice, and it turns run() and scheduleNext() into no-ops after stop().
     */
    private var started = false
    private var isDragging = false
    /**
     * Used as the current position when the layout manager reports no visible item; both run() and
     * the end of a drag update it.
     */
    private var lastPosition = RecyclerView.NO_POSITION

    override fun start() {
        if (started) return
        started = true
        recyclerView.addOnAttachStateChangeListener(this)
        recyclerView.addOnScrollListener(this)
        scheduleNext()
    }

    override fun stop() {
        started = false
        recyclerView.removeCallbacks(this)
        recyclerView.removeOnAttachStateChangeListener(this)
        recyclerView.removeOnScrollListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
        scheduleNext()
    }

    override fun onViewDetachedFromWindow(v: View) {
        recyclerView.removeCallbacks(this)
    }

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                isDragging = true
                rv.removeCallbacks(this)
            }
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Only an idle state that follows a user drag restarts the timer; an idle state
                // after an automatic scroll is ignored because run() has already posted the next
                // tick.
                if (isDragging) {
                    isDragging = false
                    val lm = rv.layoutManager as? LinearLayoutManager
                    val pos = lm?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
                    if (pos != RecyclerView.NO_POSITION) {
                        lastPosition = pos
                    }
                    scheduleNext()
                }
            }
        }
    }

    private fun scheduleNext() {
        // Clearing any pending post first means at most one tick is ever queued, even when an
        // attach event and a drag end both schedule.
        recyclerView.removeCallbacks(this)
        if (!started || isDragging) return
        recyclerView.postDelayed(this, delayMillis)
    }

    override fun run() {
        if (!started || isDragging) return
        val adapter = recyclerView.adapter ?: return
        val count = adapter.itemCount
        // With zero or one item there is nothing to move to, but the loop keeps polling so it
        // starts once the adapter grows.
        if (count <= 1) {
            scheduleNext()
            return
        }

        val lm = recyclerView.layoutManager as? LinearLayoutManager
        // If the layout manager is not a LinearLayoutManager, both lookups give null, so current
        // falls back to lastPosition or 0.
        val current = lm?.findFirstVisibleItemPosition().takeIf {
            it != RecyclerView.NO_POSITION
        } ?: lm?.findFirstCompletelyVisibleItemPosition().takeIf {
            it != RecyclerView.NO_POSITION
        } ?: lastPosition.takeIf {
            it != RecyclerView.NO_POSITION
        } ?: 0

        // Wrap around to the first item unless the adapter reports an unbounded count
        val isInfinite = count == Int.MAX_VALUE
        // For example, count 5 and current 4 gives 0. A count of Int.MAX_VALUE is never wrapped.
        // Once the last item is fully shown the list cannot move further, so it wraps to 0.
        val atEnd = !isInfinite && lm?.findLastCompletelyVisibleItemPosition() == count - 1
        // Example: count 5 with items 3 and 4 fully visible gives current 3 and atEnd true, so
        // next is 0 rather than 4.
        val next = if (isInfinite) current + 1 else if (atEnd) 0 else (current + 1) % count

        // Stored before scrolling so the next tick still has a position if the layout manager
        // reports none during the scroll.
        lastPosition = next
        if (smoothScroll) {
            smoothScrollToPos(next)
        } else {
            recyclerView.scrollToPosition(next)
        }
        // The delay starts when the scroll starts, because smooth scrolling runs asynchronously.
        scheduleNext()
    }

    private fun smoothScrollToPos(position: Int) {
        val lm = recyclerView.layoutManager
        if (lm !is LinearLayoutManager) {
            recyclerView.smoothScrollToPosition(position)
            return
        }
        try {
            val scroller = object : LinearSmoothScroller(recyclerView.context) {
                override fun getHorizontalSnapPreference(): Int {
                    return SNAP_TO_START
                }
                // Milliseconds per pixel; at 400 dpi this gives 0.5 ms, so 1000 px takes about 500
                // ms.
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    return 200f / displayMetrics.densityDpi
                }
            }
            scroller.targetPosition = position
            lm.startSmoothScroll(scroller)
        } catch (e: Exception) {
            recyclerView.smoothScrollToPosition(position)
        }
    }
}
