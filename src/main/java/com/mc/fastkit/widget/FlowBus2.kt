/*
 * Keeps one MutableSharedFlow per event class name in a concurrent map, so emitters and collectors
 * of the same type share one channel. The flow is created on the first emit or getFlow for that
 * type. emit uses tryEmit, which never suspends; when the 64 extra buffer slots are full,
 * DROP_OLDEST discards the oldest buffered event.
 */
package com.mc.fastkit.widget

import com.mc.fastkit.ext.cast
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 基于SharedFlow的事件总线
 * 1.try 非阻塞（flow）
 */
object FlowBus2 {

    @PublishedApi
    internal val flows = ConcurrentHashMap<String,MutableSharedFlow<Any>>()

    /**
     *  发射
     * @param event 最好使用数据类
     */
    inline fun <reified T: Any> emit(event:T,sticky:Boolean = false){
        getOrCreateFlow<T>(T::class.java.name,sticky).tryEmit(event)
    }

    fun <T> getOrCreateFlow(key:String,sticky:Boolean = false):MutableSharedFlow<T>{
        // 如果已存在此"频道", 则返回强转后的flow
        val sharedFlow = flows[key]
        if(sharedFlow != null) return sharedFlow.cast()
        // 如果需要黏性时传递, 则replay为1, 默认为0
        val newSharedFlow = MutableSharedFlow<Any>(if(sticky) 1 else 0,
            // 额外缓存容量
            extraBufferCapacity = 64,
            // 缓存池满时丢弃最老的元素，以放入最新的元素
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        // putIfAbsent settles a race where two threads both miss the lookup: the losing thread's
        // new flow is discarded and both return the stored one. sticky therefore only matters on
        // the call that actually creates the flow.
        val oldSharedFlow = flows.putIfAbsent(key,newSharedFlow)
        return (oldSharedFlow?: newSharedFlow).cast()
    }

    /**
     *  返回"频道"flow
     * @param sticky 是否需要黏性传递
     */
    inline fun <reified T: Any> getFlow(sticky:Boolean = false) = getOrCreateFlow<T>(
        T::class.java.name, sticky)
}
