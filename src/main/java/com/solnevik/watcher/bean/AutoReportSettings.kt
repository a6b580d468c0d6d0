/*
 * Groups on/off switches and numeric type codes for automatic notices into one immutable value.
 * Every Boolean starts as true and every Int code starts as 1, so a no-argument instance has all
 * of them enabled.
 */
package com.solnevik.watcher.bean

/**
 * To change a single setting, call copy with that named field; the other fields keep their values.
 * Equality compares all twenty-five fields.
 */
data class AutoReportSettings(
    val imAccountNotice: Boolean = true,
    val imAppUseNotice: Boolean = true,
    val imAppUseNoticeType: Int = 1,
    val imAppUseStatisticNotice: Boolean = true,
    val imArrivalLeaveNotice: Boolean = true,
    val imArrivalNotice: Boolean = true,
    val imBatteryStateNotice: Boolean = true,
    val imCallRecordNoticeType: Int = 1,
    val imFourQuadrantsCompleteNotice: Boolean = true,
    val imFourQuadrantsCreateNotice: Boolean = true,
    val imFourQuadrantsNoticeType: Int = 1,
    val imImComingNotice: Boolean = true,
    val imLinkUpNoticeType: Int = 1,
    val imLocationNoticeType: Int = 1,
    val imLocationPermissionNotice: Boolean = true,
    val imNetworkNotice: Boolean = true,
    val imOutgoingNotice: Boolean = true,
    val imPhoneNoticeType: Int = 1,
    val imPhoneStateNoticeType: Int = 1,
    val imPhoneStatisticNotice: Boolean = true,
    val imPhoneUseNotice: Boolean = true,
    val imSensSettingNotice: Boolean = true,
    val imSensitiveNotice: Boolean = true,
    val imStayTimeNotice: Boolean = true,
    val imUseLinkupNotice: Boolean = true
)
