/*
 * Gives subclasses a main-thread coroutine scope that the overridable cancel() tears down.
 */
package com.solnevik.watcher.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class CoroutineScopeOwner {
    /**
     * SupervisorJob keeps one failing child from cancelling the others.
     */
    var scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

    open fun cancel() {
        scope.cancel()
    }
}
