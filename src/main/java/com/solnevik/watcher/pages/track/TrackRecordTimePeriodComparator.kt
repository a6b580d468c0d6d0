/*
 * Orders tracks by timePeriod ascending via compareValues, where a null timePeriod, if allowed,
 * sorts first.
 */
package com.solnevik.watcher.pages.track

import com.solnevik.watcher.bean.TrackRecordBean

internal class TrackRecordTimePeriodComparator : Comparator<TrackRecordBean.Track> {
    override fun compare(o1: TrackRecordBean.Track, o2: TrackRecordBean.Track): Int {
        return compareValues(o1.timePeriod, o2.timePeriod)
    }
}
