package com.solnevik.watcher.utils

import com.solnevik.common.bean.SensBean

/**
 * 消息通知过滤规则：
 * - 11 号消息：不通知。
 * - 10 号消息：仅在 duration > notificationDuration（小于 0 时按 0 计）时，再交给 notificationModeAllowed 决策。
 * - 其它：交给 notificationModeAllowed 决策。
 *
 * @param bean 消息实体，只读 type 与 duration。
 * @param notificationDuration 配置值。
 * @param notificationModeAllowed 默认模式决策。
 * @return true 表示应触发本地通知。
 */
fun shouldNotify(
    bean: SensBean,
    notificationDuration: Int?,
    notificationModeAllowed: () -> Boolean,
): Boolean {
    return when (bean.type) {
        11 -> false
        10 -> {
            val duration = bean.duration
            // A null duration never notifies. A negative threshold counts as 0: threshold -5 with
            // duration 1 notifies if the mode allows. The mode check runs only after the duration
            // check passes.
            duration != null && duration > (notificationDuration ?: 0).coerceAtLeast(0) && notificationModeAllowed.invoke()
        }
        else -> notificationModeAllowed.invoke()
    }
}

/** Sets the two attribute keys used to force / suppress notifications. */
fun applyNotificationFlags(shouldNotify: Boolean, setAttribute: (key: String, value: Boolean) -> Unit) {
    // Both keys are always written as opposites, so exactly one of them is true.
    setAttribute("em_force_notification", shouldNotify)
    setAttribute("em_ignore_notification", !shouldNotify)
}
