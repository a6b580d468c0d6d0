package com.solnevik.watcher.widget.report

import com.solnevik.watcher.widget.report.KeepAliveManager.MatchSnapshot

/**
 * Friend-list snapshots for code outside the keep-alive (see KeepAliveManager).
 */
object ReportSwitches {
    fun snapshotMatchedFriends(): MatchSnapshot? = KeepAliveManager.snapshotMatchedFriends()

    fun postSnapshot(snapshot: MatchSnapshot?, friendId: Long, add: Boolean) {
        snapshot?.let { KeepAliveManager.postSnapshot(it, friendId, add) }
    }
}
