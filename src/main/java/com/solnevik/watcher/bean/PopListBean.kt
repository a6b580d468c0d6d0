/*
 * Pairs a nullable list of Pop entries with a delay, zero unless given.
 */
package com.solnevik.watcher.bean

data class PopListBean(val popList: List<Pop>?, val delayRefresh: Long = 0L)
