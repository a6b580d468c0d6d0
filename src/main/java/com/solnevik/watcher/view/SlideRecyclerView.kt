package com.solnevik.watcher.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A [RecyclerView] whose item views can be swiped horizontally to reveal a menu.
 */
class SlideRecyclerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context!!, attrs, defStyle) {
    companion object {
        /**
         * Invalid item position.
         */
        const val INVALID_POSITION: Int = -1

        /**
         * Invalid offset.
         */
        const val INVALID_OFFSET: Int = -1

        /**
         * The threshold for auto-scroll in units of pixels per second.
         */
        const val FLING_VELOCITY_THRESHOLD: Int = 600
    }

    /**
     * The threshold to start scrolling.
     */
    private val touchSlop: Int

    /**
     * The [Scroller] for scrolling offscreen menu.
     */
    private val scroller: Scroller

    /**
     * The [VelocityTracker] for measuring swipe speed.
     */
    private var velocityTracker: VelocityTracker? = null

    /**
     * X velocity in px/s from the last ACTION_MOVE.
     */
    private var lastVelocityX: Float = 0f

    /**
     * The hit rect.
     */
    private var hitRect: Rect? = null

    /**
     * The last x location of the current touch event.
     */
    private var lastX = 0f

    /**
     * The down x location of the current touch event.
     */
    private var downX = 0f

    /**
     * The down y location of the current touch event.
     */
    private var downY = 0f

    /**
     * Whether the view is swiping or not.
     */
    private var swiping = false

    /**
     * Whether or not the currently active item menu is open.
     */
    private var menuOpen = false

    /**
     * The active item view.
     */
    private var activeItem: ViewGroup? = null

    /**
     * The position of the currently active item view.
     */
    private var activePosition = 0

    /**
     * The maximum scroll offset.
     */
    private var maxOffset = 0


    /**
     * The scroller is only started on ACTION_UP after an item became active, so activeItem is set
     * while it runs.
     */
    override fun computeScroll() {
        // Called by the system when it wants us to figure out the current
        // scroll offset and make any adjustments to our children that
        // are necessary. Keep asking for more until the scroller has
        // finished moving the child.
        if (scroller.computeScrollOffset()) {
            activeItem!!.scrollTo(scroller.currX, scroller.currY)
            invalidate()
        }
    }

    /**
     * Returns the adapter position of the visible child under (x, y), or -1 if there is none.
     * Requires a LinearLayoutManager, or the cast throws. Children are checked from last to first,
     * so the one drawn on top wins.
     */
    private fun findPositionAt(x: Int, y: Int): Int {
        val mLayoutManager = layoutManager as LinearLayoutManager
        val firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition()
        // Created once and reused, so no Rect is allocated per touch.
        val rect = hitRect ?: Rect().also {
            hitRect = it
        }
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (child.visibility == VISIBLE) {
                child.getHitRect(rect)
                if (rect.contains(x, y)) {
                    return firstVisiblePosition + i
                }
            }
        }
        return -1
    }

    /**
     * Closes instantly, without animation.
     */
    fun closeMenu() {
        menuOpen = false
        // Scroll the active item back to its closed position.
        activeItem?.run {
            if (scrollX != 0) scrollTo(0, 0)
        }
    }

    fun isMenuOpen(): Boolean {
        return menuOpen
    }

    /**
     * Tracks the velocity of the current swipe.
     *
     * @param event The current touch event.
     */
    fun trackVelocity(event: MotionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(event)
    }

    /**
     * A recycled tracker must not be reused, so the reference is nulled.
     */
    private fun recycleVelocityTracker() {
        velocityTracker?.run {
            clear()
            recycle()
            velocityTracker = null
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val x = e.x.toInt()
        val y = e.y.toInt()
        trackVelocity(e)
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                // Cancel the fling if it's still running
                if (!scroller.isFinished) {
                    // A new touch stops a running open/close animation where it is.
                    scroller.abortAnimation()
                }
                // Store touch event
                downX = x.toFloat()
                lastX = downX
                downY = y.toFloat()
                // Find the item view that was pressed
                val position = findPositionAt(x, y)
                // Assign active item and its position
                activePosition = position
                // Based on the current position find the active item and offset
                if (position != -1) {
                    // Touching a different row snaps the previously opened row shut.
                    val oldActiveItem = activeItem
                    val mLayoutManager = layoutManager as LinearLayoutManager
                    // The child index is the adapter position minus the first visible position.
                    val active =
                        getChildAt(position - mLayoutManager.findFirstVisibleItemPosition()) as ViewGroup
                    activeItem = active
                    // If there is an existing active item that's open and this
                    // item
                    // is different, close it
                    if (oldActiveItem != null && activeItem != oldActiveItem && oldActiveItem.scrollX != 0) {
                        oldActiveItem.scrollTo(0, 0)
                    }
                    // Set the offset if there is a child view
                    maxOffset = if (activeItem!!.childCount == 2) {
                        // The menu width is the width of the second child. Rows must have exactly
                        // two children, otherwise INVALID_OFFSET disables sliding for that row.
                        activeItem!!.getChildAt(1).width
                    } else {
                        INVALID_OFFSET
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Units of 1000 give px per second, matching FLING_VELOCITY_THRESHOLD. The tracker
                // is non-null because trackVelocity ran above.
                velocityTracker!!.computeCurrentVelocity(1000)
                lastVelocityX = velocityTracker!!.xVelocity
                val yVelocity = velocityTracker!!.yVelocity
                // Intercept on a horizontal fling over 600 px/s that is faster than the vertical
                // one. Also intercept on a drag past touch slop that is more horizontal than
                // vertical. Returning true routes the rest of the gesture to onTouchEvent.
                if (abs(lastVelocityX.toDouble()) > FLING_VELOCITY_THRESHOLD && (abs(
                        lastVelocityX.toDouble()
                    ) > abs(yVelocity.toDouble()))
                ) {
                    // Start swiping
                    swiping = true
                    return true
                } else if (abs((x - downX).toDouble()) >= touchSlop && abs((x - downX).toDouble()) > abs(
                        (y - downY).toDouble()
                    )
                ) {
                    // Start swiping
                    swiping = true
                    return true
                }
            }

            // An UP without interception still releases the tracker.
            MotionEvent.ACTION_UP -> recycleVelocityTracker()
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Without a swipe or a touched row, any open menu is closed and normal list scrolling
        // applies.
        if (!swiping || activePosition == INVALID_POSITION) {
            // Close the opened menu
            closeMenu()
            recycleVelocityTracker()
            return super.onTouchEvent(e)
        }
        val x = e.x
        trackVelocity(e)
        when (e.action) {
            // delta is positive when the finger moves left. A move is applied only if scrollX
            // stays in (0, maxOffset]; otherwise it is dropped whole, not clamped. With maxOffset
            // 200 and scrollX 190, a delta of 20 is ignored.
            MotionEvent.ACTION_MOVE -> if (maxOffset != INVALID_OFFSET) {
                // Scroll the opened item
                val delta = lastX - x
                if (activeItem!!.scrollX + delta <= maxOffset) {
                    if (activeItem!!.scrollX + delta > 0) {
                        activeItem!!.scrollBy(delta.toInt(), 0)
                    }
                }
                // Updated even when the move was dropped.
                lastX = x
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (maxOffset != INVALID_OFFSET) {
                    val scrollX = activeItem!!.scrollX
                    velocityTracker!!.computeCurrentVelocity(1000)
                    val xVelocity = velocityTracker!!.xVelocity
                    // A negative velocity is a leftward fling and opens the menu. The duration
                    // equals the distance in px: from scrollX 50 with maxOffset 200, it moves 150
                    // px over 150 ms.
                    if (xVelocity < -FLING_VELOCITY_THRESHOLD) {
                        // Slide the child open
                        menuOpen = true
                        scroller.startScroll(
                            scrollX,
                            0,
                            maxOffset - scrollX,
                            0,
                            abs(maxOffset - scrollX.toDouble()).toInt()
                        )
                    } else if (xVelocity >= FLING_VELOCITY_THRESHOLD) {
                        // Close the child
                        menuOpen = false
                        scroller.startScroll(
                            scrollX,
                            0,
                            -scrollX,
                            0,
                            abs(scrollX.toDouble()).toInt()
                        )
                    } else {
                        // A slow release snaps to the nearer end. At half of maxOffset or more,
                        // the menu opens.
                        if (scrollX >= maxOffset / 2) {
                            // Slide the child open
                            menuOpen = true
                            scroller.startScroll(
                                scrollX,
                                0,
                                maxOffset - scrollX,
                                0,
                                abs((maxOffset - scrollX).toDouble()).toInt()
                            )
                        } else {
                            // Close the child
                            menuOpen = false
                            scroller.startScroll(
                                scrollX,
                                0,
                                -scrollX,
                                0,
                                abs(scrollX.toDouble()).toInt()
                            )
                        }
                    }
                    // Triggers computeScroll, which drives the animation.
                    invalidate()
                }
                // Per-gesture state is reset, so the next gesture starts clean.
                maxOffset = INVALID_OFFSET
                // Reset swiping
                swiping = false
                activePosition = INVALID_POSITION
                recycleVelocityTracker()
            }
        }
        // Consumes every event during a swipe, so the list itself does not scroll.
        return true
    }

    /**
     * touchSlop and scroller are vals assigned here. Property initializers declared above run
     * before this block.
     */
    init {
        val configuration = ViewConfiguration.get(getContext())
        touchSlop = configuration.scaledTouchSlop
        scroller = Scroller(context)
    }
}
