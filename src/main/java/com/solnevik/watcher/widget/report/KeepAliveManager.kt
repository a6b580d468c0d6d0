package com.solnevik.watcher.widget.report

import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withTimeoutOrNull

/**
 * True only if every job finished within timeMillis; timed-out jobs are not cancelled.
 */
internal suspend fun List<Job>.awaitReportJobs(timeMillis: Long): Boolean {
    return withTimeoutOrNull(timeMillis) {
        joinAll()
        true
    } == true
}
