/*
 * Calls the account DAO's updatePushToken with a one-entry map keyed getuiCid.
 */
package com.solnevik.watcher.manager

import com.solnevik.watcher.ext.ApiResponse
import session.DataProvider

internal suspend fun PushGeTuiCidRequest(cid: String): ApiResponse<Unit> =
    DataProvider.accountDao.updatePushToken(mapOf("getuiCid" to cid))
