package com.mc.fastkit.view.sheet

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import listener.SlideListener
import listener.StateListener
import kotlin.math.abs

/**
 * A bottom sheet: the layout moves vertically (by its translationY) between expanded (its laid-out
 * place), half expanded, collapsed (only [collapsedHeight] showing) and hidden, following drags
 * and settling on the nearest position when released.
 */
open class SheetLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val slideListeners = mutableListOf<SlideListener>()
    private val stateListeners = mutableListOf<StateListener>()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity

    private var fitToContents = true
    private var halfExpandedRatio = 0.5f
    private var sheetHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    private var collapsible = true
    private var animDuration = 250L
    private var dimEnabled = true
    private var hideable = false
    private var dimAmount = 0.5f

    /** Height left showing in the collapsed state; 0 shows the whole sheet. */
    var collapsedHeight = 0
        private set

    var enableDrag = true

    var currentState: SheetState = SheetState.Collapsed
        private set

    /** The state the sheet rests in once it stops moving. */
    private var restingState: SheetState = SheetState.Collapsed
    private var settleAnimator: ValueAnimator? = null
    private var velocityTracker: VelocityTracker? = null
    private var downY = 0f
    private var lastY = 0f
    private var dragging = false

    fun setFitToContents(fitsContent: Boolean): SheetLayout {
        fitToContents = fitsContent
        return this
    }

    fun setHalfExpandedRatio(halfExpandedRatio: Float): SheetLayout {
        this.halfExpandedRatio = halfExpandedRatio.coerceIn(0f, 1f)
        return this
    }

    fun setSheetHeight(sheetHeight: Int): SheetLayout {
        this.sheetHeight = sheetHeight
        layoutParams?.let {
            it.height = sheetHeight
            layoutParams = it
        }
        return this
    }

    fun setCollapsible(collapsible: Boolean): SheetLayout {
        this.collapsible = collapsible
        return this
    }

    fun setAnimDuration(animDuration: Long): SheetLayout {
        this.animDuration = animDuration
        return this
    }

    fun setDimEnabled(dimEnabled: Boolean): SheetLayout {
        this.dimEnabled = dimEnabled
        return this
    }

    fun setDraggable(draggable: Boolean): SheetLayout {
        enableDrag = draggable
        return this
    }

    fun setHideable(hideable: Boolean): SheetLayout {
        this.hideable = hideable
        return this
    }

    fun setDimAmount(dimAmount: Float): SheetLayout {
        this.dimAmount = dimAmount
        return this
    }

    fun addStateListener(stateListener: StateListener): SheetLayout {
        stateListeners += stateListener
        return this
    }

    fun removeStateListener(stateListener: StateListener): SheetLayout {
        stateListeners -= stateListener
        return this
    }

    fun addSlideListener(slideListener: SlideListener): SheetLayout {
        slideListeners += slideListener
        return this
    }

    fun removeSlideListener(slideListener: SlideListener): SheetLayout {
        slideListeners -= slideListener
        return this
    }

    fun updateCollapsedHeight(collapsedHeight: Int) {
        this.collapsedHeight = collapsedHeight.coerceAtLeast(0)
        if (!dragging && settleAnimator == null) moveTo(offsetOf(restingState))
    }

    /** Moves to [state] at once. */
    fun setState(state: SheetState) {
        settleAnimator?.cancel()
        moveTo(offsetOf(state))
        changeState(state)
        restingState = state
    }

    /** Moves to [state] with an animation. */
    fun switchState(state: SheetState) {
        settle(state)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (!dragging && settleAnimator == null) moveTo(offsetOf(restingState))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!enableDrag) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.rawY
                lastY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(ev.rawY - downY) > touchSlop) {
                    startDrag(ev)
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enableDrag) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                lastY = event.rawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    if (abs(event.rawY - downY) <= touchSlop) return true
                    startDrag(event)
                }
                velocityTracker?.addMovement(event)
                val dy = event.rawY - lastY
                lastY = event.rawY
                moveTo((translationY + dy).coerceIn(offsetOf(SheetState.Expanded), maxOffset()))
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    velocityTracker?.addMovement(event)
                    velocityTracker?.computeCurrentVelocity(1000)
                    val velocity = velocityTracker?.yVelocity ?: 0f
                    velocityTracker?.recycle()
                    velocityTracker = null
                    dragging = false
                    settle(targetAfterDrag(velocity))
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun startDrag(event: MotionEvent) {
        dragging = true
        settleAnimator?.cancel()
        lastY = event.rawY
        velocityTracker?.recycle()
        velocityTracker = VelocityTracker.obtain().also { it.addMovement(event) }
        parent?.requestDisallowInterceptTouchEvent(true)
        changeState(SheetState.Dragging)
    }

    private fun restingStates(): List<SheetState> {
        val states = mutableListOf(SheetState.Expanded)
        if (!fitToContents) states += SheetState.HalfExpanded
        if (collapsible) states += SheetState.Collapsed
        if (hideable) states += SheetState.Hidden
        return states
    }

    private fun maxOffset(): Float = restingStates().maxOf { offsetOf(it) }

    private fun targetAfterDrag(velocity: Float): SheetState {
        val offset = translationY
        val states = restingStates().sortedBy { offsetOf(it) }
        if (abs(velocity) > minFlingVelocity) {
            // A fling goes to the next position in its direction.
            return if (velocity > 0) {
                states.firstOrNull { offsetOf(it) > offset } ?: states.last()
            } else {
                states.lastOrNull { offsetOf(it) < offset } ?: states.first()
            }
        }
        return states.minByOrNull { abs(offsetOf(it) - offset) } ?: SheetState.Expanded
    }

    private fun offsetOf(state: SheetState): Float {
        val h = height.toFloat()
        return when (state) {
            SheetState.Expanded -> 0f
            SheetState.HalfExpanded -> (h * (1 - halfExpandedRatio)).coerceAtLeast(0f)
            SheetState.Collapsed -> if (collapsible && collapsedHeight > 0) {
                (h - collapsedHeight).coerceAtLeast(0f)
            } else 0f
            SheetState.Hidden -> h
            SheetState.Dragging, SheetState.Settling -> translationY
        }
    }

    private fun settle(state: SheetState) {
        settleAnimator?.cancel()
        val target = offsetOf(state)
        if (translationY == target) {
            restingState = state
            changeState(state)
            return
        }
        changeState(SheetState.Settling)
        val animator = ValueAnimator.ofFloat(translationY, target)
        animator.duration = animDuration
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { moveTo(it.animatedValue as Float) }
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            private var cancelled = false
            override fun onAnimationCancel(animation: android.animation.Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: android.animation.Animator) {
                if (settleAnimator === animator) settleAnimator = null
                if (!cancelled) {
                    restingState = state
                    changeState(state)
                }
            }
        })
        settleAnimator = animator
        animator.start()
    }

    private fun moveTo(offset: Float) {
        val delta = offset - translationY
        translationY = offset
        if (delta != 0f) slideListeners.toList().forEach { it.onSlide(delta) }
    }

    private fun changeState(state: SheetState) {
        if (state == currentState) return
        val previous = currentState
        currentState = state
        stateListeners.toList().forEach { it.onStateChanged(previous, state) }
    }
}
