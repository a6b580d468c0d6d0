/*
 * Immutable holder for a single friend ID, compared by value.
 */
package com.solnevik.watcher.bean.event

data class EvSwitchFriend(val friendId: Long)
