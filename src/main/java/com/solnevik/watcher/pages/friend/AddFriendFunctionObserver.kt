/*
 * Adapts a plain callback into an Observer that forwards each change to it. Equality and hash code
 * both come from the wrapped function, so the two stay consistent.
 */
package com.solnevik.watcher.pages.friend

import androidx.lifecycle.Observer

/**
 * LiveData 监听适配器。
 *
 * 将 LiveData 的变更交给回调函数处理。
 */
internal class AddFriendFunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T> {

    override fun onChanged(value: T) {
        // 将 LiveData 变更转发给回调函数。
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // 回调函数相同即视为同一个监听。
        return other is AddFriendFunctionObserver<*> && function == other.function
    }

    override fun hashCode(): Int = function.hashCode()
}
