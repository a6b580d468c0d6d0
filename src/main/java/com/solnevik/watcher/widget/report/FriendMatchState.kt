/*
 * Keeps a nullable set of positive friend ids, where removing from null stays null and adding to
 * null starts a one-element set.
 */
package com.solnevik.watcher.widget.report

/**
 * 好友匹配缓存。
 *
 * 每次本地加减好友都会增加版本号，版本不符的整体替换会被拒绝，以免覆盖期间发生的本地变更。
 * 这里只负责纯内存合并规则。
 */
internal class FriendMatchState(initialIds: Set<Long>?) {
    var version = 0L
        private set

    var ids: Set<Long>? = initialIds?.positiveIds()
        private set

    fun update(id: Long, add: Boolean) {
        // Ids of zero or below change neither the ids nor the version.
        if (id <= 0L) return
        version++
        ids = if (add) ids.orEmpty() + id else ids?.minus(id)
    }

    /** 缓存中是否有好友 id。 */
    val hasIds: Boolean get() = !ids.isNullOrEmpty()

    fun replaceIds(newIds: Set<Long>, expectedVersion: Long): Boolean {
        if (version != expectedVersion) return false
        ids = newIds.positiveIds()
        return true
    }

    private fun Iterable<Long>.positiveIds() = filter { it > 0L }.toSet()
}
