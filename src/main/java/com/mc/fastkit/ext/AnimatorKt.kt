/*
 * Starts the animator only when it has not been started yet.
 */
package com.mc.fastkit.ext

import android.animation.Animator

/**
 * 在需要的情况下才执行start，属于辅助方法。
 * @receiver Animator
 */
fun Animator.startIfNotStarted() {
    if (!isStarted) start()
}
