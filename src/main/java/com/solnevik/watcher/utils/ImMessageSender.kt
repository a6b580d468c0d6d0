package com.solnevik.watcher.utils

import com.solnevik.common.bean.SensBean

/** Sends a report message (e.g. a realtime voice, type -30) to friendId: the auto-report path. */
object ImMessageSender {

    @JvmStatic
    @JvmOverloads
    fun send(bean: SensBean, friendId: Long, onResult: ((Boolean) -> Unit)? = null) =
        AutoReportHelper.send(bean, friendId, onResult)
}
