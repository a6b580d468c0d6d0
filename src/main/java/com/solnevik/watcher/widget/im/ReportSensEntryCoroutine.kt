package com.solnevik.watcher.widget.im

import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.utils.CacheUtils

/** Saves every auto-report message of one sender */
internal fun reportSensEntryCoroutine(
    entry: Map.Entry<Long, List<SensBean>>,
    hxImHelper: HxImHelper,
) {
    for (sensBean in entry.value) {
        // The third argument is false when the cached fetch time is zero, otherwise true.
        hxImHelper.saveAutoReportMessage(
            entry.key.toString(),
            sensBean,
            CacheUtils.instance.fetchAutoReportTime != 0L,
        )
    }
}
