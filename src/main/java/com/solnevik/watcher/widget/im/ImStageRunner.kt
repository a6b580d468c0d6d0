/*
 * newStage ignores its id and returns a fresh Stage each time, isActive always reports false, and
 * reset and trackEvent have no effect.
 */
package com.solnevik.watcher.widget.im

import com.hyphenate.EMCallBack

/**
 * IM 分阶段执行器（无操作实现）。
 *
 * 各阶段直接透传回调，跳过判断恒为不跳过。
 */
object ImStageRunner {
    class Stage {
        var running = false
            private set

        fun runStage(
            stage: String,
            isCurrent: () -> Boolean,
            callback: EMCallBack,
            real: (EMCallBack) -> Unit
        ) {
            // stage and isCurrent are not consulted; real is invoked directly on the calling
            // thread.
            real(callback)
        }
    }

    fun newStage(stageId: Long): Stage = Stage()

    fun shouldSkip(stageId: Long): Boolean = false

    fun isActive(): Boolean = false

    fun reset() {}

    fun trackEvent(event: String) {}
}
