package com.mc.fastkit.dialog

import anim.DialogAnimator

/**
 * Makes the animator each dialog uses for its enter and exit; installed with
 * [XDialog.setAnimatorFactory].
 */
abstract class AnimatorFactory {
    abstract fun create(): DialogAnimator
}
