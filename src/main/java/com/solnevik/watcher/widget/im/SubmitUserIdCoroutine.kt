package com.solnevik.watcher.widget.im

import com.solnevik.watcher.bean.User
import com.solnevik.watcher.ext.ApiResponse
import session.DataProvider

/** Asks the server to register the user's IM account again */
internal suspend fun submitUserIdCoroutine(user: User): ApiResponse<HashMap<String, Any>> =
    DataProvider.accountDao.retryImRegister(mapOf("userId" to user.userId))
