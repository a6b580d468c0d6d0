/*
 * Wraps a result list together with an integer sendLimit, which defaults to 0.
 */
package com.solnevik.watcher.bean

data class ListBean<T>(
    val list: List<T>,
    val sendLimit: Int = 0
)
