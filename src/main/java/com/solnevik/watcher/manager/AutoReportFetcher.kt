/*
 * Suspends on the account DAO to load the auto-report settings response that AutoReportApplier
 * consumes.
 */
package com.solnevik.watcher.manager

import com.solnevik.watcher.bean.AutoReport
import com.solnevik.watcher.ext.ApiResponse
import session.DataProvider

internal suspend fun AutoReportFetcher(): ApiResponse<AutoReport> =
    DataProvider.accountDao.getAutoReportSetting()
