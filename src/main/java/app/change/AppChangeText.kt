/*
 * Builds the display strings for an app-change record held in a SensBean: a title chosen by its
 * type with a subject and an app name filled in, and a usage phrase chosen from a filtered status
 * code. These two are joined through one shared join format. Each builder has a Context form that
 * passes context.getString, and a form that takes a text lambda mapping a string resource id to
 * its text, so the same logic runs with any string source.
 */
package app.change

import android.content.Context
import com.solnevik.common.R
import com.solnevik.common.bean.SensBean
import sensitivity.SensitiveTypeFilter

/**
 * App 变更展示文案。
 */
object AppChangeText {

    /**
     * 解析时间（秒）：优先 [secondsTime]，否则由 [systemNow]（毫秒）换算。
     */
    fun resolveSeconds(secondsTime: Long, systemNow: Long): Long {
        // Any secondsTime of zero or below falls back to the clock; for example, secondsTime 0 and
        // systemNow 5_500 give 5, because the division drops the remainder.
        return if (secondsTime > 0L) secondsTime else systemNow / 1_000L
    }

    /**
     * 应用名回退：仅在显示真名且 [raw] 非空白时使用 [raw]，否则用 [fallback]。
     */
    fun orFallback(raw: String?, showRealName: Boolean, fallback: String): String {
        // A name is used only if showRealName is true and the name is non-blank, so null, a blank
        // string or a hidden name all give fallback.
        return raw?.takeIf { showRealName && it.isNotBlank() } ?: fallback
    }

    /**
     * 应用名回退：优先 [appName]，为空或空白时用 [nickname]。
     */
    fun nameOrNickname(appName: String?, nickname: String): String {
        return appName?.takeIf { it.isNotBlank() } ?: nickname
    }

    // 30、31 为安装类变更
    fun isInstallChange(type: Int): Boolean {
        return type == 30 || type == 31
    }

    /**
     * 标题与使用情况拼接；无使用情况文案时只返回标题。
     */
    fun describe(context: Context, bean: SensBean, useRealName: Boolean): String {
        return describeWith(bean, useRealName) { resId -> context.getString(resId) }
    }

    /**
     * 主标题：安装/卸载文案，填入主语与应用名（真名或通用名）。
     */
    fun describeSubject(
        context: Context,
        bean: SensBean,
        useRealName: Boolean,
        subject: String = "Ta",
    ): String {
        return formatTitle(bean, useRealName, subject) { resId -> context.getString(resId) }
    }

    fun describeWith(bean: SensBean, showRealName: Boolean, text: (Int) -> String): String {
        val title = formatTitle(bean, showRealName, "Ta", text)
        val usage = usageText(bean, text)
        // An empty usage string leaves the title alone instead of joining it with nothing.
        if (usage.isEmpty()) return title
        return String.format(text(R.string.app_change_join), title, usage)
    }

    fun formatTitle(
        bean: SensBean,
        showRealName: Boolean,
        subject: String,
        text: (Int) -> String,
    ): String {
        // 类型 30 用安装文案，其余用卸载文案
        val titleResId = if (bean.type == 30) {
            // Only type 30 takes the install title, and every other type, 31 included, takes the
            // uninstall title.
            R.string.app_change_install_title
        } else {
            R.string.app_change_uninstall_title
        }
        // The title format receives subject first and name second, so its placeholders must follow
        // that order.
        val titleFormat = text(titleResId)
        val name = orFallback(
            raw = bean.extInfo?.appName,
            showRealName = showRealName,
            fallback = text(R.string.app_change_generic_name),
        )
        return String.format(titleFormat, subject, name)
    }

    /**
     * 使用情况文案。
     */
    fun describeUsage(context: Context, bean: SensBean): String {
        return usageText(bean) { resId -> context.getString(resId) }
    }

    fun usageText(bean: SensBean, text: (Int) -> String): String {
        // The raw usage status is passed through SensitiveTypeFilter together with the record type
        // before mapping, and any result other than 1 to 4 falls to the unknown text.
        val status = SensitiveTypeFilter.filterCode(bean.type, bean.extInfo?.appUsageStatus)
        val resId = when (status) {
            1 -> R.string.app_change_opened
            2 -> R.string.app_change_not_opened
            3 -> R.string.app_change_frequent
            4 -> R.string.app_change_occasional
            else -> R.string.app_change_unknown
        }
        return text(resId)
    }

    /**
     * 使用情况与「检查」文案拼接；无使用情况文案时只返回「检查」文案。
     */
    fun describeCheck(context: Context, bean: SensBean): String {
        return describeCheckWith(bean) { resId -> context.getString(resId) }
    }

    fun describeCheckWith(bean: SensBean, text: (Int) -> String): String {
        val title = text(R.string.app_change_check)
        val usage = usageText(bean, text)
        if (usage.isEmpty()) return title
        // Unlike describeWith, this puts the usage in the first slot of the join format and the
        // check text in the second.
        return String.format(text(R.string.app_change_join), usage, title)
    }
}
