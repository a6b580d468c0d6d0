/*
 * Thin wrappers that turn text or a string resource into a call on ToastDisplay, adding a short or
 * long duration, an optional state and an optional callback. Every helper except toastRes and
 * toastResWithState also passes a stack-trace element that StackTraceUtils looks up for this
 * file's class name.
 */
@file:JvmName("ToastKt")

package ui.feedback

import android.widget.Toast
import androidx.annotation.StringRes
import com.mc.fastkit.ext.app
import app.util.StackTraceUtils
import toast.ToastDisplay

/**
 * The name must equal the JvmName declared for this file; changing one without the other hands
 * StackTraceUtils a different class name.
 */
fun callerStackTrace(): StackTraceElement = StackTraceUtils.findCallerElement("ui.feedback.ToastKt")

fun toastRes(@StringRes res: Int, callback: ToastDisplay.Callback? = null) {
    // Resolves the resource through app and uses showText, which takes no duration or caller
    // element.
    ToastDisplay.showText(app.getString(res), callback)
}

fun toastResWithState(@StringRes res: Int, state: ToastDisplay.State, callback: ToastDisplay.Callback? = null) {
    ToastDisplay.showTextWithState(app.getString(res), state, callback)
}

fun toast(text: CharSequence, callback: ToastDisplay.Callback? = null) {
    ToastDisplay.showToast(text, Toast.LENGTH_SHORT, callback, callerStackTrace())
}

fun toastWithState(text: CharSequence, state:ToastDisplay.State, callback: ToastDisplay.Callback? = null) {
    ToastDisplay.showToastWithState(text, Toast.LENGTH_SHORT, state, callback, callerStackTrace())
}

@Deprecated("Use toastWarning() instead.")
fun toastWarningOld(text: CharSequence, callback: ToastDisplay.Callback? = null) {
    // Unlike toastWarning, this uses LENGTH_LONG and no Warning state.
    ToastDisplay.showToast(text, Toast.LENGTH_LONG, callback, callerStackTrace())
}

fun toastSuccessRes(@StringRes res: Int) {
    ToastDisplay.showStateToast(app.getString(res), Toast.LENGTH_SHORT, ToastDisplay.State.OK, null, callerStackTrace())
}

fun toastSuccess(text: CharSequence) {
    ToastDisplay.showStateToast(text, Toast.LENGTH_SHORT, ToastDisplay.State.OK, null, callerStackTrace())
}

fun toastWarningRes(@StringRes res: Int) {
    ToastDisplay.showStateToast(app.getString(res), Toast.LENGTH_SHORT, ToastDisplay.State.Warning, null, callerStackTrace())
}

/**
 * Shows a toast with the warning state.
 */
fun toastWarning(text: CharSequence) {
    ToastDisplay.showStateToast(text, Toast.LENGTH_SHORT, ToastDisplay.State.Warning, null, callerStackTrace())
}
