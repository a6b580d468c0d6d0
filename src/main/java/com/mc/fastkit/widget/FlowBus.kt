/*
 * A keyed event bus built on SharedFlow: each key maps to one event object in one of two
 * concurrent maps, a non-sticky kind that replays nothing and a sticky kind that replays the
 * latest value to new collectors. Collectors run in the lifecycle owner's scope on Main, while
 * emits go through Default. Each collect or observe call adds a destroy observer. When no
 * subscriber is left, that observer cancels pending observe jobs and removes the key, so the next
 * get builds a fresh event object.
 */
package com.mc.fastkit.widget

import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast

import com.mc.fastkit.ext.cast

import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/*
* 使用样例：
* FlowBus.getNonStickyEvent<Int>(FLOW_KEY)
*           .observe(
*               this,
*               Lifecycle.State.RESUMED
*           ) { _, it ->
*           L.d("onCreateTest  observeForeverNonStickyEvent $it")
*           }
*
*       FlowBus.getStickyEvent<Int>(FLOW_KEY)
*           .collect(this
*           ) { _, it ->
*           L.d("onCreateTest  collectStickyEvent $it ")
*           }
*
*       FlowBus.getNonStickyEvent<Int>(FLOW_KEY)
*           .collect(this,
*           ) { _, it ->
*           L.d("onCreateTest  collectNonStickyEvent $it")
*           }
*       FlowBus.getStickyEvent<Int>(FLOW_KEY)
*           .observe(
*               this,
*               Lifecycle.State.RESUMED
*           ) { _, it ->
*           L.d("onCreateTest  observeForeverStickyEvent $it")
*           }
*
*           for (i in 0..5) {
*           delay(1000)
*           FlowBus.getStickyEvent<Int>(FLOW_KEY).send(i)
*           L.d("send $i")
*       }
* */

@Deprecated(message = "使用FlowBus2")
object FlowBus {

    private val nonStickyEvents = ConcurrentHashMap<String, NonStickyEvent<*>>()

    private val stickyEvents = ConcurrentHashMap<String, StickyEvent<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getNonStickyEvent(key: String): NonStickyEvent<T> {
        // putIfAbsent keeps whichever instance was stored first when two threads race, so both
        // callers then read the same stored object; the type argument is not compared with the
        // stored instance.
        nonStickyEvents[key] ?: nonStickyEvents.putIfAbsent(key, NonStickyEvent<T>(key))
        return nonStickyEvents[key]!!.cast()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getStickyEvent(key: String): StickyEvent<T> {
        stickyEvents[key] ?: stickyEvents.putIfAbsent(key, StickyEvent<T>(key))
        return stickyEvents[key]!!.cast()
    }


    sealed class AbsEvent<T> {
        abstract val key: String
        abstract val flow: MutableSharedFlow<T>

        /**
         * Pending observe deliveries, keyed by the action lambda's hashCode, so the same action
         * object maps to one slot.
         */
        private val jobs: MutableMap<Int, Job> by lazy { mutableMapOf<Int, Job>() }

        fun collect(
            owner: LifecycleOwner,
            action: suspend AbsEvent<T>.(t: T) -> Unit,
        ) {
            bindLifecycle(owner)
            owner.lifecycleScope.launch(Dispatchers.Main) {
                flow.collect { action(this@AbsEvent, it) }
            }
        }

        private fun bindLifecycle(owner: LifecycleOwner) {
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Clears only when no collector of this flow remains; if another owner still
                    // collects, the jobs and the map entry stay.
                    if (flow.subscriptionCount.value <= 0) clear()
                }
            })
        }

        @Deprecated("可能会废弃，使用collect代替")
        fun observe(
            owner: LifecycleOwner,
            minState: Lifecycle.State = Lifecycle.State.RESUMED,
            action: AbsEvent<T>.(t: T) -> Unit,
        ) {
            bindLifecycle(owner)
            owner.lifecycleScope.launch(Dispatchers.Main) {
                flow.collect { event ->
                    jobs[action.hashCode()]?.cancel()
                    jobs[action.hashCode()] = launch {
                        owner.lifecycle.withStateAtLeast(minState) {
                            action(this@AbsEvent, event)
                        }
                    }
                }
            }
        }

        fun post(owner: LifecycleOwner, event: T) {
            // The emit runs in the owner's scope and is cancelled with it, whereas postEvent uses
            // a scope tied to no lifecycle.
            owner.lifecycleScope.launch(Dispatchers.Default) {
                flow.emit(event)
            }
        }

        fun postEvent(event: T) {
            CoroutineScope(EmptyCoroutineContext).launch(Dispatchers.Default) {
                flow.emit(event)
            }
        }

        @CallSuper
        protected open fun clear() {
            jobs.forEach {
                it.value.cancel()
            }
            jobs.clear()
        }

        suspend fun send(event: T) = withContext(Dispatchers.Default) {
            flow.emit(event)
        }
    }

    class NonStickyEvent<T>(override val key: String) : AbsEvent<T>() {
        /**
         * With one extra slot and DROP_OLDEST, emit never suspends; with replay 0, a value emitted
         * while nobody collects is lost.
         */
        override val flow: MutableSharedFlow<T> = MutableSharedFlow(
            replay = 0,//粘性数量
            extraBufferCapacity = 1,//除粘性外，额外缓存，减少丢失概率，默认0
            onBufferOverflow = BufferOverflow.DROP_OLDEST,//缓存区满后丢弃策略
        )

        /**
         * After removal, a caller still holding this instance uses a flow the map no longer
         * returns.
         */
        override fun clear() {
            super.clear()
            nonStickyEvents.remove(key)
        }
    }

    class StickyEvent<T>(override val key: String) : AbsEvent<T>() {
        /**
         * Replay 1 keeps the most recent value, so a collector that subscribes after a send
         * receives it at once.
         */
        override val flow: MutableSharedFlow<T> = MutableSharedFlow(
            replay = 1,//粘性数量
            extraBufferCapacity = 1,//除粘性外，额外缓存，减少丢失概率，默认0
            onBufferOverflow = BufferOverflow.DROP_OLDEST,//缓存区满后丢弃策略
        )

        override fun clear() {
            super.clear()
            stickyEvents.remove(key)
        }
    }

}
