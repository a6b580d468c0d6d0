package anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Builds the enter and exit animations of a dialog's content view. The default fades the
 * content in and out; subclasses add their own animators to the set in [onPrepare].
 */
open class DialogAnimator {

    private var target: View? = null

    var duration: Long = 250L

    fun attach(view: View) {
        target = view
    }

    fun targetView(): View? = target

    open fun onPrepare(item: AnimationEvent, animator: AnimatorSet) {
        val view = target ?: return
        animator.duration = duration
        if (item is AnimationEvent.Stage.Enter) {
            animator.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f))
        } else {
            animator.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f))
        }
    }

    fun create(item: AnimationEvent): AnimatorSet {
        val set = AnimatorSet()
        onPrepare(item, set)
        return set
    }
}
