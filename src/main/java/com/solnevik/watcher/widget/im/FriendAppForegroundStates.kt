/*
 * Tracks, per friend id, whether that friend's app is in the foreground, and decides when a
 * location may be sent to them. applyFriendState records a friend's own report, parking reports
 * from ids not yet in the friend set in pendingStates until retryPending sees them listed. A
 * running report queues the id in waitingIds, which sendWaiting drains once isLocationShared
 * passes. Separately, syncStates and dispatchStates remember what was last sent to each friend so
 * only changes go out, and retainFriends trims every map except pendingStates to the current
 * friend set.
 */
package com.solnevik.watcher.widget.im

import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.bean.privacy.PrivacySetting

class FriendAppForegroundStates(initialStates: Map<Long, Boolean> = emptyMap()) {
    /**
     * Seeded with a copy of initialStates, so later changes do not touch the caller's map.
     */
    private val confirmedStates = initialStates.toMutableMap()
    /**
     * Last foreground state pushed to each friend by syncStates, used to suppress repeats.
     */
    private val sentStates = mutableMapOf<Long, Boolean>()
    private val pendingStates = mutableMapOf<Long, Boolean>()
    /**
     * A linked set, so sendWaiting visits queued ids in the order they arrived.
     */
    private val waitingIds = linkedSetOf<Long>()

    fun applyFriendState(
        fromId: Long,
        toId: Long,
        running: Boolean,
        friendIds: Set<Long>
    ): Boolean {
        // Only a positive id reporting about itself is accepted; fromId 5 with toId 7 returns
        // false and stores nothing.
        if (fromId <= 0 || fromId != toId) return false
        if (fromId !in friendIds) {
            // The latest report from a non-friend overwrites any earlier one and waits for
            // retryPending.
            pendingStates[fromId] = running
            return false
        }
        pendingStates.remove(fromId)
        confirmedStates[fromId] = running
        if (running) waitingIds.add(fromId) else waitingIds.remove(fromId)
        return true
    }

    fun syncStates(friendIds: Set<Long>, state: Boolean): Set<Long> {
        retainFriends(friendIds)
        // With sentStates {1: true}, friendIds {1, 2} and state true, only id 2 is returned; ids
        // of zero or below are skipped.
        val changed = friendIds.filterTo(mutableSetOf()) { id -> id > 0 && sentStates[id] != state }
        changed.forEach { id -> sentStates[id] = state }
        return changed
    }

    fun retryPending(friendIds: Set<Long>) {
        // Iterates a snapshot because applyFriendState removes entries from pendingStates during
        // the loop.
        pendingStates.toMap().forEach { (id, state) ->
            if (id in friendIds) applyFriendState(id, id, state, friendIds)
        }
    }

    fun retainFriends(friendIds: Set<Long>) {
        confirmedStates.keys.retainAll(friendIds)
        sentStates.keys.retainAll(friendIds)
        waitingIds.retainAll(friendIds)
    }

    fun sendWaiting(
        friends: List<FriendList.Info>,
        map: Map<String, List<PrivacySetting.UserList>>?,
        onWaiting: (Long, String) -> Unit = { _, _ -> },
        send: (Long) -> Unit
    ) {
        // Without privacy data, every queued id is reported but none is removed, so all stay
        // queued for a later call.
        if (map == null) {
            waitingIds.forEach { id ->
                onWaiting(id, "权限数据未就绪")
            }
            return
        }
        waitingIds.toList().forEach { id ->
            val userInfo = friends.firstOrNull { it.userId == id }
            if (userInfo == null) {
                onWaiting(id, "好友列表尚未包含接收者")
                return@forEach
            }
            // A friend with no confirmed state passes this check, because isLocationShared rejects
            // only an explicit false.
            if (isLocationShared(id, userInfo, confirmedStates[id], map["sensLocation"])) {
                waitingIds.remove(id)
                send(id)
            } else {
                onWaiting(id, "好友关系、前台状态或位置共享权限未满足")
            }
        }
    }

    fun getConfirmedStates(): Map<Long, Boolean> = confirmedStates.toMap()

    fun dispatchStates(
        isConnected: Boolean,
        friendIds: Set<Long>?,
        state: Boolean,
        sendState: (Long, Boolean) -> Unit
    ) {
        if (!isConnected || friendIds == null) return
        syncStates(friendIds, state).forEach { friendId -> sendState(friendId, state) }
    }

    companion object {
        /**
         * A type of 0 becomes 4 when sensLocation is set; other types are kept, and a null
         * location stays null.
         */
        fun copyLocationType(location: Location?, sensLocation: Boolean): Location? =
            location?.copy(type = if (sensLocation && location.type == 0) 4 else location.type)

        fun isLocationShared(
            fromId: Long,
            friend: FriendList.Info?,
            friendAppState: Boolean?,
            sensLocation: List<PrivacySetting.UserList>?
        ): Boolean =
            fromId > 0 &&
                friend?.userId == fromId &&
                friend.deleteAt == 0L &&
                friend.unregisterTime == 0L &&
                friendAppState != false &&
                sensLocation?.any { it.userId == fromId } == true
    }
}
