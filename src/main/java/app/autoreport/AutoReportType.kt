package app.autoreport

import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.mapIfNotNull
import com.solnevik.watcher.R

/**
 * 自动上报类型
 */
sealed class AutoReportType(val key: String) {

    /**
     * Each object carries a fixed key string; keep keys distinct so two report types never share
     * one.
     */
    data object AppUse : AutoReportType("imAppUseNotice")
    data object AppUseStatistics : AutoReportType("imAppUseStatisticNotice")
    data object BatteryState : AutoReportType("imBatteryStateNotice")
    data object EnterApp : AutoReportType("imUseLinkupNotice")
    data object Incoming : AutoReportType("imImComingNotice")
    data object LocationPermissionUpdate : AutoReportType("imLocationPermissionNotice")
    data object LoginState : AutoReportType("imAccountNotice")
    data object NetState : AutoReportType("imNetworkNotice")
    data object Outgoing : AutoReportType("imOutgoingNotice")
    data object PrivacySettingsUpdate : AutoReportType("imSensSettingNotice")
    data object ScreenUseStatistics : AutoReportType("imPhoneStatisticNotice")
    data object ScreenState : AutoReportType("imPhoneUseNotice")
    data object StayCount : AutoReportType("imArrivalNotice")
    data object StayLeave : AutoReportType("imArrivalLeaveNotice")
    data object StayTime : AutoReportType("imStayTimeNotice")
    data object ViewSensRecord : AutoReportType("imSensitiveNotice")


    /**
     * 获取上报项的名称
     */
    fun getTitle(): String {
        /**
         * The when has no else branch, so adding a new object stops compiling until a title is
         * mapped here and a description below.
         */
        return app.getString(
            when (this) {
                AppUse -> R.string.ars_title_app_use
                AppUseStatistics -> R.string.ars_title_app_use_statistics
                BatteryState -> R.string.ars_title_battery_state
                EnterApp -> R.string.ars_title_enter_app
                Incoming -> R.string.ars_title_incoming
                LoginState -> R.string.ars_title_login_state
                LocationPermissionUpdate -> R.string.ars_title_location_permission_update
                NetState -> R.string.ars_title_net_state
                Outgoing -> R.string.ars_title_outgoing
                ScreenUseStatistics -> R.string.ars_title_screen_use_statistics
                PrivacySettingsUpdate -> R.string.ars_title_privacy_settings_update
                ScreenState -> R.string.ars_title_screen_state
                StayCount -> R.string.ars_title_stay_count
                StayLeave -> R.string.ars_title_stay_leave
                StayTime -> R.string.ars_title_stay_time
                ViewSensRecord -> R.string.ars_title_view_sens_record
            }
        )
    }

    /**
     * 获取上报项的描述
     */
    fun getDescription(): String {
        // A resource id of 0 is filtered out before the lookup, so getString is never called with
        // it.
        val string = when (this) {
            AppUse -> R.string.ars_desc_app_use
            AppUseStatistics -> R.string.ars_desc_app_use_count_stage
            BatteryState -> R.string.ars_desc_battery_state
            // This description comes from the easeui module's resources, not the app's own R.
            EnterApp -> com.hyphenate.easeui.R.string.ta_enter_app
            Incoming -> R.string.ars_desc_incoming
            LoginState -> R.string.ars_desc_login
            LocationPermissionUpdate -> R.string.ars_desc_permission
            NetState -> R.string.ars_desc_net_state
            Outgoing -> R.string.ars_desc_outgoing
            ScreenUseStatistics -> R.string.ars_desc_screen_use_count_stage
            PrivacySettingsUpdate -> R.string.ars_desc_privacy
            ScreenState -> R.string.ars_desc_screen_state
            StayCount -> R.string.ars_desc_arrive_count_stage
            StayLeave -> R.string.ars_desc_arrive_leave
            StayTime -> R.string.ars_desc_arrive_time_stage
            ViewSensRecord -> R.string.ars_desc_view_sens
        }.takeIf { it != 0 }.mapIfNotNull { getString(it) }
        // When the id was filtered out, the description is an empty string rather than null.
        return string ?: ""
    }


    companion object {

        /**
         * 获取字符串
         */
        private fun getString(resId: Int) = app.getString(resId)

    }
}
