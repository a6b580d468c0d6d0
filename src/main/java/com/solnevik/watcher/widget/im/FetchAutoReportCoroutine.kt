package com.solnevik.watcher.widget.im

import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.bean.ListBean
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.utils.CacheUtils
import session.DataProvider

/** Requests the auto-report messages since the last fetch time */
internal suspend fun fetchAutoReportCoroutine(): ApiResponse<ListBean<SensBean>> =
    DataProvider.accountDao.getServerTimer(CacheUtils.instance.fetchAutoReportTime)
