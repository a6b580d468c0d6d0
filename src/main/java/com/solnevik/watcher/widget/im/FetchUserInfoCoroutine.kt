package com.solnevik.watcher.widget.im

import com.solnevik.watcher.bean.User
import com.solnevik.watcher.ext.ApiResponse
import session.DataProvider

/** Requests the current user's info */
internal suspend fun fetchUserInfoCoroutine(): ApiResponse<User> = DataProvider.accountDao.getUserInfo()
