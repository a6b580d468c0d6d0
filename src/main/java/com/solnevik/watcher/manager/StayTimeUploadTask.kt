/*
 * Reports a stay-time record and stores the reported period in the cache.
 */
package com.solnevik.watcher.manager

import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.report.ReportTasks

/**
 * 处理停留时间上报任务
 */
internal suspend fun stayTimeUploadTask(
    bean: SensBean,
    stayTimePeriod: Long,
) {
    val response = ReportTasks.report(bean)
    // The period is stored only on success, so a failed report leaves the earlier cached value in
    // place.
    if (response.isSuccess()) {
        CacheUtils.sendStayTimePeriod = stayTimePeriod
    }
}
