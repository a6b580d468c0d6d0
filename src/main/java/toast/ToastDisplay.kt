package toast

import android.widget.Toast
import app.util.ToastUtils

/**
 * Shows toasts through [ToastUtils]; a toast with a [State] is marked as a success or a warning.
 * Toasts given the caller's stack element are shown once per text and call site within the
 * debounce time.
 */
object ToastDisplay {

    enum class State(val mark: String) {
        OK("✓ "),
        Warning("! ")
    }

    /** Told once the toast has been handed to the system. */
    fun interface Callback {
        fun onShown()
    }

    fun showText(text: CharSequence, callback: Callback? = null) {
        ToastUtils.showShort(text)
        callback?.onShown()
    }

    fun showTextWithState(text: CharSequence, state: State, callback: Callback? = null) =
        showText(state.mark + text, callback)

    fun showToast(text: CharSequence, duration: Int, callback: Callback?, caller: StackTraceElement) {
        ToastUtils.showDebounced(text, duration, null, caller)
        callback?.onShown()
    }

    fun showToastWithState(
        text: CharSequence,
        duration: Int,
        state: State,
        callback: Callback?,
        caller: StackTraceElement
    ) = showToast(state.mark + text, duration, callback, caller)

    fun showStateToast(
        text: CharSequence,
        duration: Int,
        state: State,
        callback: Callback?,
        caller: StackTraceElement
    ) = showToastWithState(text, duration, state, callback, caller)
}

fun CharSequence.showLong() = ToastUtils.show(this, Toast.LENGTH_LONG)

fun showToastMessage(text: CharSequence) = ToastUtils.showShort(text)
