package keyboard

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * Measures the soft keyboard with an invisible, full-height popup that resizes with the input
 * method: the keyboard height is the screen height below the popup's visible frame.
 * [useRealHeight] measures against the real display height (system bars included).
 */
class KeyboardHeightProvider(
    private val activity: Activity,
    private val useRealHeight: Boolean
) : PopupWindow(activity) {

    private val popupView = FrameLayout(activity)
    private val parentView: View = activity.findViewById(android.R.id.content)
    private var observer: KeyboardHeightObserver? = null
    private var lastHeight = -1

    init {
        contentView = popupView
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        popupView.viewTreeObserver.addOnGlobalLayoutListener { measure() }
    }

    /** Shows the measuring popup once the activity's window is attached. */
    fun start() {
        if (!isShowing && parentView.windowToken != null) {
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    fun close() {
        observer = null
        dismiss()
    }

    fun setKeyboardHeightObserver(observer: KeyboardHeightObserver?) {
        this.observer = observer
    }

    private fun measure() {
        val rect = Rect()
        popupView.getWindowVisibleDisplayFrame(rect)
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        if (useRealHeight) activity.windowManager.defaultDisplay.getRealMetrics(metrics)
        else activity.windowManager.defaultDisplay.getMetrics(metrics)
        val keyboardHeight = (metrics.heightPixels - rect.bottom).coerceAtLeast(0)
        if (keyboardHeight == lastHeight) return
        lastHeight = keyboardHeight
        val orientation = activity.resources.configuration.orientation
        observer?.onKeyboardHeightChanged(keyboardHeight, orientation)
        observer?.onKeyboardSizeChanged(
            keyboardHeight, rect.width(), orientation == Configuration.ORIENTATION_PORTRAIT
        )
    }
}
