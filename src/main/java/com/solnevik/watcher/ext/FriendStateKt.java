/*
 * Judges how long a friend has been offline from the state's last offline time, in seconds, and
 * its configured tip threshold in minutes.
 */
package com.solnevik.watcher.ext;

import com.solnevik.watcher.bean.FriendState;

public final class FriendStateKt {

public static final boolean hasOfflineTime(@androidx.annotation.Nullable FriendState state) {
    return (state != null ? state.getLastOfflineTime() : 0L) > 0L;
}

public static final boolean isOfflineTooLong(@androidx.annotation.Nullable FriendState state) {
    if (state == null) {
        return false;
    }
    // 离线时长（分钟）
    long offlineMinutes = (System.currentTimeMillis() / 1000 - state.getLastOfflineTime()) / 60;
    // If the friend went offline at t and the clock now reads t+3600 seconds, that is 60 minutes,
    // which counts as too long only when the threshold is below 60. A zero time is rejected by
    // hasOfflineTime.
    return hasOfflineTime(state) && offlineMinutes > state.getOfflineTipTimeConf();
}
}
