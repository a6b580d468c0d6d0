package animator

import android.view.View

/**
 * Animates a dialog's content in and out in place of the dialog's own animator; see
 * XDialog.setContentAnimator. [dialogView] is the content, set before [prepareForEnter] runs.
 */
abstract class ContentAnimator {

    var dialogView: View? = null

    var animationDuration: Long = 300L

    /** Puts the content where the enter animation starts. */
    open fun prepareForEnter() {}

    /** Runs the enter animation and then [endAction]. */
    abstract fun animateIn(endAction: (() -> Unit)?)

    /** Runs the exit animation and then [endAction]. */
    abstract fun animateOut(endAction: (() -> Unit)?)
}
