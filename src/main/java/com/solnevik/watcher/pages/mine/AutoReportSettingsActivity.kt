/*
 * Shows the current user's auto-report settings in six grouped views. On create, the screen reads
 * its launch extras and sets up the sensitive-record entrance and the close button, then calls
 * loadData. loadData turns the callback-based settings refresh into a suspending call that runs on
 * the lifecycle scope, so it is cancelled when the activity is destroyed. Whatever settings object
 * it ends with, whether from the server, the cache or the defaults, is then passed to
 * bindSettingViews. bindSettingViews hands each group view a key string, the group's notice type
 * and the list of report types in that group, each paired with its own flag.
 */
package com.solnevik.watcher.pages.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.showToast
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.AutoReport
import com.solnevik.watcher.bean.AutoReportSettings
import com.solnevik.watcher.databinding.ActivityAutoReportSettingsBinding
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.view.AutoReportSettingsView
import com.solnevik.watcher.web.CommonWebActivity
import app.change.EventReporter
import app.autoreport.AutoReportType
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class AutoReportSettingsActivity : BaseFrameActivity<ActivityAutoReportSettingsBinding>() {

    companion object {
        /**
         * Callers must always pass from, which is used for launch tracking; showSensEntrance
         * defaults to true, so callers hide the sensitive-record icon only by passing false
         * explicitly.
         */
        fun start(context: Context, showSensEntrance: Boolean = true, from: String) {
            val intent = Intent(context, AutoReportSettingsActivity::class.java)
            intent.putExtra("showSensEntrance", showSensEntrance)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // The from extra can be null when the activity is started without start(), and it is
        // passed on as is.
        EventReporter.trackUiLaunch("自动报备", intent.getStringExtra("from"))

        // If the extra is absent, the default is true, so the entrance stays visible.
        binding.ivSensRecord.isVisible = intent.getBooleanExtra("showSensEntrance", true)

        binding.ivSensRecord.setDebouncedClick {
            // This reads the last cached home data and does not fetch it. If no home data has
            // arrived yet, homeData is null, the check below fails, and the user gets the
            // permission toast instead of the report page.
            val homeData = HomeManager.getInstance().homeDataLiveData.value
            if (homeData?.friendPermission?.sensSensitive == true) {
                CommonWebActivity.openSensitiveRecordReport(context, withRightBtn = false)
            } else {
                showToast(R.string.ta_disable_sens_record_permission)
            }
        }
        binding.ivClose.setDebouncedClick {
            finish()
        }

        loadData()
    }

    private fun loadData() {
        lifecycleScope.launch {

            showLoading()
            // The refresh takes a callback, so the coroutine suspends here until the callback
            // resumes it. The callback is expected to fire exactly once, and the loading indicator
            // stays up until it does.
            val response = suspendCancellableCoroutine<ApiResponse<AutoReport>> { continuation ->
                HomeManager.getInstance().refreshAutoReportSettings { result ->
                    continuation.resume(result)
                }
            }

            hideLoading()
            // A failed or empty response only shows an error toast. Execution deliberately
            // continues so the fallback chain below still fills the views.
            if (!response.isSuccess() || response.data == null) {
                response.showErrorToast()
            }

            val autoReport = response.data
            // 接口无数据时使用缓存，再无则使用默认设置
            val setting = autoReport?.imSetting ?: CacheUtils.selfAutoReport ?: AutoReportSettings()

            bindSettingViews(setting)
        }
    }

    private fun bindSettingViews(setting: AutoReportSettings) {
        // Each Bean pairs a report type with its own setting field, so adding a report type means
        // adding both a type and the matching field here. The string key and the group notice type
        // are passed alongside that list.
        binding.trackStayView.bind(
            "imLocationNoticeType", setting.imLocationNoticeType, arrayListOf(
                AutoReportSettingsView.Bean(AutoReportType.StayLeave, setting.imArrivalLeaveNotice),
                AutoReportSettingsView.Bean(AutoReportType.StayTime, setting.imStayTimeNotice),
                AutoReportSettingsView.Bean(AutoReportType.StayCount, setting.imArrivalNotice),
            )
        )

        binding.linkUpView.bind("imLinkUpNoticeType", setting.imLinkUpNoticeType, arrayListOf(
            AutoReportSettingsView.Bean(AutoReportType.EnterApp, setting.imUseLinkupNotice),
            AutoReportSettingsView.Bean(AutoReportType.LoginState, setting.imAccountNotice),
            AutoReportSettingsView.Bean(AutoReportType.ViewSensRecord, setting.imSensitiveNotice),
            AutoReportSettingsView.Bean(AutoReportType.LocationPermissionUpdate, setting.imLocationPermissionNotice),
            AutoReportSettingsView.Bean(AutoReportType.PrivacySettingsUpdate, setting.imSensSettingNotice),
        ))

        binding.screenUseView.bind("imPhoneNoticeType", setting.imPhoneNoticeType, arrayListOf(
            AutoReportSettingsView.Bean(AutoReportType.ScreenState, setting.imPhoneUseNotice),
            AutoReportSettingsView.Bean(AutoReportType.ScreenUseStatistics, setting.imPhoneStatisticNotice),
        ))

        binding.appUseView.bind("imAppUseNoticeType", setting.imAppUseNoticeType, arrayListOf(
            AutoReportSettingsView.Bean(AutoReportType.AppUse, setting.imAppUseNotice),
            AutoReportSettingsView.Bean(AutoReportType.AppUseStatistics, setting.imAppUseStatisticNotice),
        ))

        binding.phoneStateView.bind("imPhoneStateNoticeType", setting.imPhoneStateNoticeType, arrayListOf(
            AutoReportSettingsView.Bean(AutoReportType.BatteryState, setting.imBatteryStateNotice),
            AutoReportSettingsView.Bean(AutoReportType.NetState, setting.imNetworkNotice),
        ))

        binding.callRecordView.bind("imCallRecordNoticeType", setting.imCallRecordNoticeType, arrayListOf(
            AutoReportSettingsView.Bean(AutoReportType.Incoming, setting.imImComingNotice),
            AutoReportSettingsView.Bean(AutoReportType.Outgoing, setting.imOutgoingNotice),
        ))
    }
}
