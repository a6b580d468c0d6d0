package session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Coroutine scope of the whole app: work launched here outlives screens and the user session.
 */
object AppScope {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun get(): CoroutineScope = scope
}
