/*
 * Suspends while fetching the location days for the activity's friendId from the account DAO.
 */
package com.solnevik.watcher.pages.track

import com.solnevik.watcher.ext.ApiResponse
import session.DataProvider

internal suspend fun TrackRecordTrackDaysRequest(activity: TrackRecordActivity): ApiResponse<List<String>> {
    return DataProvider.accountDao.getLocationDays(activity.friendId)
}
