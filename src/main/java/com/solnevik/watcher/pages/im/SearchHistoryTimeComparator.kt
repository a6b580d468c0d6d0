/*
 * Passing o2 before o1 to compareValues places larger msgTime values first.
 */
package com.solnevik.watcher.pages.im

import com.hyphenate.chat.EMMessage

// 按消息时间倒序排列
class SearchHistoryTimeComparator : Comparator<EMMessage> {
    override fun compare(o1: EMMessage, o2: EMMessage): Int = compareValues(o2.msgTime, o1.msgTime)
}
