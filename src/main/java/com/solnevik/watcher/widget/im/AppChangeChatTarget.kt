/*
 * Builds a chat target from an app install-change event: a positive friend id parsed from the
 * package name, plus the event's calendar day.
 */
package com.solnevik.watcher.widget.im

import app.change.AppChangeText
import com.solnevik.common.bean.SensBean
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

data class AppChangeChatTarget(
    val friendId: Long,
    val date: String,
) {
    val friendIdValue: Long get() = friendId
    val dateValue: String get() = date

    companion object {
        // Null unless the event is an install change and the id parses to a positive number.
        fun create(
            packageName: String?,
            bean: SensBean,
            receiveTime: Long,
            zone: ZoneId = ZoneId.systemDefault(),
        ): AppChangeChatTarget? {
            if (!AppChangeText.isInstallChange(bean.type)) return null
            // Names like "0", "-7" or "abc" give null, so only a positive Long passes.
            val friendId = packageName?.toLongOrNull()?.takeIf { it > 0 } ?: return null
            val eventSeconds = AppChangeText.resolveSeconds(bean.eventTime, receiveTime)
            // Instant.ofEpochSecond throws for seconds outside its range, and runCatching turns
            // that into null.
            return runCatching {
                // The day is read in the given zone, so one instant can give different days in
                // different zones.
                AppChangeChatTarget(
                    friendId = friendId,
                    date = Instant.ofEpochSecond(eventSeconds)
                        .atZone(zone)
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                )
            }.getOrNull()
        }
    }
}
