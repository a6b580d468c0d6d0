/*
 * Decides whether an event of a numeric type may be reported for one user, answering true, false,
 * or null when a needed map is missing. The checks run in sequence: a few types pass outright,
 * then the user's per-type AutoReportSettings toggle must be on, then the user must appear in the
 * privacy group that matches the type.
 */
package com.solnevik.watcher.utils

import com.solnevik.watcher.bean.AutoReportSettings
import com.solnevik.watcher.bean.privacy.PrivacySetting
import sensitivity.SensitiveType

/**
 * whether you have permission to report.
 */
fun checkAutoReportPermission(
    type: Int,
    userId: Long,
    useType: String?,
    autoReportMap: Map<Long, AutoReportSettings>?,
    privacyMap: Map<String, List<PrivacySetting.UserList>>?,
): Boolean? {
    if (type == 27 || type == 30 || type == 31) return true // 这些类型始终允许上报
    // A null settings map yields null rather than false, so callers can tell missing settings
    // apart from a denial; a user absent from the map is denied.
    if (autoReportMap == null) return null
    val settings = autoReportMap[userId] ?: return false
    // Unlisted types fall to else and are denied; -32 and -31 skip the toggle but still go through
    // the privacy check below.
    val setting = when (type) {
        1, 2 -> { // 账号
            settings.imAccountNotice
        }
        3, 4 -> { // 定位权限
            settings.imLocationPermissionNotice
        }
        7, 8, 9, 29 -> { // 电量
            settings.imBatteryStateNotice
        }
        6, 14, 28 -> {    // 网络
            settings.imNetworkNotice
        }
        10, 11 -> { // 手机使用状况
            settings.imPhoneUseNotice
        }
        5 -> {
            settings.imSensitiveNotice
        }
        12, 13, -30, -29, -28, -27 -> {
            settings.imSensSettingNotice
        }
        -32, -31 -> { // 始终开启
            true
        }
        15 -> {
            settings.imUseLinkupNotice
        }
        16 -> {
            settings.imPhoneStatisticNotice
        }
        17 -> { // 收到消息
            settings.imImComingNotice
        }
        18 -> {// 发送消息
            settings.imOutgoingNotice
        }
        19 -> {     // 四象限创建
            settings.imFourQuadrantsCreateNotice
        }
        20 -> {
            settings.imFourQuadrantsCompleteNotice
        }
        21 -> {                //* app使用
            settings.imAppUseNotice
        }
        22 -> {          //* app使用统计
            settings.imAppUseStatisticNotice
        }
        23, 24 -> { // 围栏进出
            settings.imArrivalLeaveNotice
        }
        25 -> {
            settings.imArrivalNotice
        }
        26 -> {
            settings.imStayTimeNotice
        }
        else -> {
            false
        }
    }
    if (!setting) return false// 自动上传信息
    if (privacyMap == null) return null
    // This useType skips the per-user group lookup once the toggle is on.
    if (useType == SensitiveType.keyOf(4)) return true
    // 按类型选择对应的隐私设置分组
    val privacyType = when (type) {
        10,
        11,
        16 -> 3

        17,
        18 -> 5

        21,
        22 -> 7

        23,
        24,
        25,
        26 -> 2

        else -> 4
    }
    val allowedUsers = privacyMap[SensitiveType.keyOf(privacyType)] ?: return false
    // True when any entry carries this userId; a missing group or no match means denied.
    return allowedUsers.lastOrNull { it.userId == userId } != null
}
