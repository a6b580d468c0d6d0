/*
 * Extension functions and properties for Android views that adjust padding, size, margins and
 * visibility, wire plain or debounced click listeners, capture bitmaps and read positions and
 * typed layout params. Every size and margin setter edits the view's current layout params and
 * assigns them back, so the view requests a new layout. The debounced click forms all route
 * through setDebouncedClickListener or its state variant, with a default interval of 500 ms. The
 * vararg helpers at the end apply one visibility change to several views in turn.
 */
package com.mc.fastkit.ext

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.AnimRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.drawToBitmap
import com.mc.fastkit.utils.KeyboardUtils
import mc.DebouncedClickListener

/**
 * The relative setters keep start and end padding, so they follow the layout direction; for
 * example, in right-to-left layouts start is the right edge.
 */
fun View.setPaddingBottom(bottom: Int) = setPaddingRelative(paddingStart, paddingTop, paddingEnd, bottom)
fun View.setPaddingRight(right: Int) = setPadding(paddingLeft, paddingTop, right, paddingBottom)
fun View.setPaddingHorizontal(horizontal: Int) = setPaddingRelative(horizontal, paddingTop, horizontal, paddingBottom)
fun View.setPaddingLeft(left: Int) = setPadding(left, paddingTop, paddingRight, paddingBottom)
fun View.setPaddingTop(top: Int) = setPaddingRelative(paddingStart, top, paddingEnd, paddingBottom)
fun View.setPaddingVertical(vertical: Int) = setPaddingRelative(paddingStart, vertical, paddingEnd, vertical)

/**
 * A view with no layout params gets new params built from the arguments. Assigning the params
 * back, rather than only changing their fields, is what makes the view request a new layout.
 */
fun View.setSize(width: Int, height: Int) {
    (layoutParams ?: ViewGroup.LayoutParams(width, height)).apply {
        this.width = width
        this.height = height
    }.also { layoutParams = it }
}

/**
 * Throws if layoutParams is null or is not MarginLayoutParams. setMargins only writes left and
 * right, so when start or end margins are also set, marginStart is updated as well; otherwise the
 * older start value would win when the margins are resolved.
 */
fun View.setMarginStart(start: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(start, topMargin, MarginLayoutParamsCompat.getMarginEnd(this), bottomMargin)
        if (MarginLayoutParamsCompat.isMarginRelative(this)) MarginLayoutParamsCompat.setMarginStart(this, start)
    }.also { layoutParams = it }
}

fun View.setMarginTop(top: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(MarginLayoutParamsCompat.getMarginStart(this), top, MarginLayoutParamsCompat.getMarginEnd(this), bottomMargin)
    }.also { layoutParams = it }
}

/**
 * With no layout params the height falls back to WRAP_CONTENT; setHeight mirrors this with width.
 */
fun View.setWidth(width: Int) {
    (layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)).apply {
        this.width = width
    }.also { layoutParams = it }
}

/**
 * Leaves the keyboard behaviour to KeyboardUtils.showSoftInput with the given flags, which default
 * to 0.
 */
fun View.setKeyboardMode(flags: Int = 0) {
    KeyboardUtils.showSoftInput(this@setKeyboardMode, flags)
}

fun View.setDebouncedClick(interval: Long, listener: ((View) -> Unit)?) = setDebouncedClickListener(interval, listener)
fun View.setDebouncedClick(listener: ((View) -> Unit)?) = setDebouncedClickListener(listener = listener)
fun View.setDebouncedClickWithState(interval: Long, listener: ((View, Boolean) -> Unit)?) = setDebouncedClickListenerWithState(interval, listener)
fun View.setDebouncedClickWithState(listener: ((View, Boolean) -> Unit)?) = setDebouncedClickListenerWithState(listener = listener)

fun View.startAnimation(@AnimRes animRes: Int) = startAnimation(
    AnimationUtils.loadAnimation(
        context,
        animRes
    )
)

/**
 * A view that has not been laid out has zero width or height. It is measured with UNSPECIFIED
 * specs, taking its preferred size, and laid out at the origin, so drawToBitmap has a laid-out
 * view of non-zero size to draw.
 */
fun View.toBitmap(config: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap {
    if (width == 0 || height == 0) {
        measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }
    return drawToBitmap(config)
}

// ------------------可见性------------------------------------------

fun View.show() { visibility = View.VISIBLE }
/**
 * The predicate runs only when the view is not already VISIBLE; a view that is already visible
 * returns at once.
 */
fun View.showIfHidden(predicate: () -> Boolean): View {
    if (visibility != View.VISIBLE && predicate()) {
        visibility = View.VISIBLE
    }
    return this
}

/**
 * GONE removes the view from layout. setVisibleOrInvisible uses INVISIBLE instead, which keeps the
 * view's space.
 */
fun View.setVisibleOrGone(predicate: () -> Boolean): View {
    visibility = if (predicate()) View.VISIBLE else View.GONE
    return this
}

fun View.setVisibleOrInvisible(predicate: () -> Boolean): View {
    visibility = if (predicate()) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
    return this
}

/**
 * 调用Predicate时，View已执行测量
 */
inline fun <T : View> T.doOnMeasured(crossinline predicate: () -> Unit) {
    // The listener keeps firing on each layout pass until both measured sizes are above zero. It
    // then removes itself first, so the predicate runs at most once. If the view never gets a
    // non-zero size, the predicate never runs and the listener stays attached.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                predicate()
            }
        }
    })
}

val View.constraintLayoutParams: ConstraintLayout.LayoutParams get() = cast(layoutParams)
val View.frameLayoutParams: FrameLayout.LayoutParams get() = cast(layoutParams)

/**
 * Rect holds the result of getGlobalVisibleRect and is empty of meaning if that call returns
 * false, because the view is not visible.
 */
val View.globalVisibleBounds: Rect get() = Rect().apply { getGlobalVisibleRect(this) }

val View.linearLayoutParams: LinearLayout.LayoutParams get() = cast(layoutParams)

val View.localVisibleBounds: Rect get() = Rect().apply { getLocalVisibleRect(this) }

val View.activity: Activity? get() = context.getActivity()

/**
 * getLocationInWindow fills the two-element array with x then y, which become the Point fields.
 */
val View.windowLocation: Point
    get() = IntArray(2).run { getLocationInWindow(this); Point(this[0], this[1]) }

val View.screenLocation: Point
    get() = IntArray(2).run { getLocationOnScreen(this); Point(this[0], this[1]) }

val View.relativeLayoutParams: RelativeLayout.LayoutParams get() = cast(layoutParams)

// ------------------可见性------------------------------------------

fun View.setGone() { visibility = View.GONE }

fun View.hideKeyboard() { KeyboardUtils.hideSoftInput(this) }
/**
 * With attachToRoot false, the root only supplies layout params for the inflated view, which is
 * returned without being added. With true, LayoutInflater returns the root instead.
 */
fun ViewGroup.inflate(
    @LayoutRes layoutRes: Int,
    root: ViewGroup = this,
    attachToRoot: Boolean = false
): View = LayoutInflater.from(context).inflate(layoutRes, root, attachToRoot)

fun View.setInvisible() { visibility = View.INVISIBLE }

/**
 * Throws when activity is null.
 */
inline fun View.runOnUiThread(crossinline runnable: () -> Unit) {
    activity!!.runOnUiThread { runnable.invoke() }
}

fun View.setMarginBottom(bottom: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(MarginLayoutParamsCompat.getMarginStart(this), topMargin, MarginLayoutParamsCompat.getMarginEnd(this), bottom)
    }.also { layoutParams = it }
}

fun View.setMarginEnd(end: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(MarginLayoutParamsCompat.getMarginStart(this), topMargin, end, bottomMargin)
        if (MarginLayoutParamsCompat.isMarginRelative(this)) MarginLayoutParamsCompat.setMarginEnd(this, end)
    }.also { layoutParams = it }
}

fun View.setHeight(height: Int) {
    (layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)).apply {
        this.height = height
    }.also { layoutParams = it }
}

/**
 * Writes the same value to left and right, and also to start and end when relative margins are in
 * use, so both schemes agree.
 */
fun View.setMarginHorizontal(horizontal: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(horizontal, topMargin, horizontal, bottomMargin)
        if (MarginLayoutParamsCompat.isMarginRelative(this)) {
            MarginLayoutParamsCompat.setMarginStart(this, horizontal)
            MarginLayoutParamsCompat.setMarginEnd(this, horizontal)
        }
    }.also { layoutParams = it }
}

fun View.setMarginVertical(vertical: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(MarginLayoutParamsCompat.getMarginStart(this), vertical, MarginLayoutParamsCompat.getMarginEnd(this), vertical)
    }.also { layoutParams = it }
}

fun View.setMargin(margin: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(margin, margin, margin, margin)
        if (MarginLayoutParamsCompat.isMarginRelative(this)) {
            MarginLayoutParamsCompat.setMarginStart(this, margin)
            MarginLayoutParamsCompat.setMarginEnd(this, margin)
        }
    }.also { layoutParams = it }
}

/**
 * A null listener clears the click listener through the elvis branch. run returns Unit, which is
 * non-null, so that branch never runs for a non-null listener. Clicks marked as filtered by
 * DebouncedClickListener are not passed on.
 */
fun View.setDebouncedClickListener(
    interval: Long = 500L,
    listener: ((View) -> Unit)?
) = listener?.run {
    setOnClickListener(object : DebouncedClickListener(interval) {
        override fun onClick(view: View, isFiltered: Boolean) {
            if (!isFiltered) invoke(view)
        }
    })
} ?: setOnClickListener(null)

/**
 * Unlike the plain form, every click reaches the listener together with the isFiltered flag, so
 * the caller decides how to treat filtered clicks.
 */
fun View.setDebouncedClickListenerWithState(
    interval: Long = 500L,
    listener: ((View, Boolean) -> Unit)?
) = listener?.run {
    setOnClickListener(object : DebouncedClickListener(interval) {
        override fun onClick(view: View, isFiltered: Boolean) = invoke(view, isFiltered)
    })
} ?: setOnClickListener(null)

fun View.visible(show: Boolean = true) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.gone() { visibility = View.GONE }

fun View.hide() { visibility = View.GONE }

fun View.invisible() { visibility = View.INVISIBLE }

fun View.onClick(listener: (View) -> Unit) = setOnClickListener(listener)

fun View.click(listener: (View) -> Unit) = setOnClickListener(listener)

fun View.setOnClick(listener: (View) -> Unit) = setOnClickListener(listener)

// The forms below drop a click that comes within 500 ms of the one before.

fun View.singleClick(listener: (View) -> Unit) = setDebouncedClickListener(listener = listener)

fun View.onSingleClick(listener: (View) -> Unit) = setDebouncedClickListener(listener = listener)

fun View.setOnSingleClick(listener: (View) -> Unit) = setDebouncedClickListener(listener = listener)

fun View.onDebounceClick(listener: (View) -> Unit) = setDebouncedClickListener(listener = listener)

fun View.onSafeClick(listener: (View) -> Unit) = setDebouncedClickListener(listener = listener)

fun View.clickWithTrigger(listener: (View) -> Unit) = setDebouncedClickListener(listener = listener)

fun View.clickNoRepeat(listener: (View) -> Unit) = setDebouncedClickListener(listener = listener)

// Forms taking the views as arguments.
fun gone(vararg views: View) = views.forEach { it.gone() }

/**
 * Each vararg helper does nothing when no views are passed.
 */
fun visible(vararg views: View) = views.forEach { it.visible() }

fun setGone(vararg views: View) = views.forEach { it.setGone() }

fun show(vararg views: View) = views.forEach { it.show() }

/**
 * JvmName gives Java callers a distinct name, because this function and the screenLocation
 * property getter would otherwise have the same JVM signature.
 */
@JvmName("screenLocationOf")
fun View.getScreenLocation(): Point = screenLocation

fun View.setShow() = show()

/**
 * JvmName avoids a clash with the JVM getter of the constraintLayoutParams property.
 */
@JvmName("constraintLayoutParamsOf")
fun View.getConstraintLayoutParams(): ConstraintLayout.LayoutParams = constraintLayoutParams
