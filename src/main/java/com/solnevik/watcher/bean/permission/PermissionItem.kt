/*
 * Builds the ordered rows of a permission checklist screen: a warning-colored header, the required
 * permission entries, a second header, then entries flagged as not necessary. getItems chooses
 * which entries to include from the device code check, the channel config flow, RomUtils checks
 * and the SDK level. It asks PermissionCheckUtils for each entry's granted state using the same
 * integer it stores as that item's type. The list is rebuilt on every call, so completed reflects
 * the state only at that moment.
 */
package com.solnevik.watcher.bean.permission

import android.content.Context
import android.os.Build
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.solnevik.watcher.R
import com.solnevik.watcher.helper.ConfigureHelper
import com.solnevik.watcher.utils.DeviceCodeHelper
import com.solnevik.watcher.utils.RomUtils
import com.solnevik.watcher.utils.PermissionCheckUtils

/**
 * One checklist row; header rows set isTitle and leave type at its default 0, which equals the
 * first entry's type, so readers must check isTitle before type.
 */
data class PermissionItem(
    val type: Int = 0,
    @DrawableRes val icon: Int = 0,
    @StringRes val title: Int = 0,
    @ColorRes val titleColor: Int = 0,
    @StringRes val desc: Int = 0,
    @StringRes val btnText: Int = 0,
    val completed: Boolean = false, val isTitle: Boolean = false, val isNecessary: Boolean = true
) {
    companion object {
        /**
         * Returns a new mutable list of 8 to 12 rows; both headers and types 0, 6, 4, 2, 9 and 7
         * are always present, while types 1, 5, 10 and 8 depend on the checks below.
         */
        fun getItems(context: Context): MutableList<PermissionItem> {
            // isSlow gates the type 1 and type 5 rows; it is true on any device where isCode3801
            // is false, and otherwise follows notRelativesLockShow, falling back to false when the
            // flow's value is null.
            val isSlow = if (DeviceCodeHelper.isCode3801()) {
                // Reads the flow's current value once, so a later config change does not alter a
                // list already built.
                val showRelativesLock = ConfigureHelper.instance.channelConfigFlow.value?.notRelativesLockShow ?: false
                showRelativesLock
            } else {
                true
            }

            val items = mutableListOf<PermissionItem>()
            items.add(
                PermissionItem(
                    title = R.string.permission_list_sub_title,
                    titleColor = R.color.colorWarning,
                    isTitle = true
                )
            )
            items.add(
                PermissionItem(
                    type = 0,
                    icon = R.drawable.ic_permission_location,
                    title = R.string.permission_location_type_title,
                    desc = R.string.permission_location_type_desc,
                    btnText = R.string.go_setup,
                    completed = PermissionCheckUtils.isPermissionGranted(context, 0)
                )
            )

            // Added only when at least one of the three RomUtils checks is true and isSlow also
            // holds.
            if ((RomUtils.needsPowerSetting() || RomUtils.needsBatteryCheck() || RomUtils.needsAutoStartCheck()) && isSlow) {
                items.add(
                    PermissionItem(
                        type = 1,
                        icon = R.drawable.ic_permission_power,
                        title = R.string.permission_power_type_title,
                        desc = R.string.permission_power_type_desc,
                        btnText = R.string.go_check,
                        completed = PermissionCheckUtils.isPermissionGranted(context, 1)
                    )
                )
            }

            // The startup row is added when auto-start checking is not needed, or when it is
            // needed and the SDK level is at least 34; for example, needsAutoStartCheck true on
            // API 33 skips it, while on API 34 it is added; isSlow must hold in both cases.
            val needsPermission = RomUtils.needsAutoStartCheck() && Build.VERSION.SDK_INT >= 34
            if (!RomUtils.needsAutoStartCheck() || needsPermission) {
                if (isSlow) {
                    items.add(
                        PermissionItem(
                            type = 5,
                            icon = R.drawable.ic_permission_startup,
                            title = R.string.permission_startup_type_title,
                            desc = R.string.permission_startup_type_desc,
                            btnText = R.string.go_check,
                            completed = PermissionCheckUtils.isPermissionGranted(context, 5)
                        )
                    )
                }
            }

            items.add(
                PermissionItem(
                    type = 6,
                    icon = R.drawable.ic_permission_pin,
                    title = R.string.permission_pin_type_title,
                    desc = R.string.permission_pin_type_desc,
                    btnText = R.string.go_check,
                    completed = PermissionCheckUtils.isPermissionGranted(context, 6)
                )
            )

            items.add(
                PermissionItem(
                    type = 4,
                    icon = R.drawable.ic_permission_notify,
                    title = R.string.permission_notify_type_title,
                    desc = R.string.permission_notify_type_desc,
                    btnText = R.string.go_setup,
                    completed = PermissionCheckUtils.isPermissionGranted(context, 4)
                )
            )

            // Type 10 appears only from API level 29 (Q) upward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                items.add(
                    PermissionItem(
                        type = 10,
                        icon = R.drawable.ic_permission_health,
                        title = R.string.permission_activity_recognition_title,
                        desc = R.string.permission_activity_recognition_desc,
                        btnText = R.string.go_setup,
                        completed = PermissionCheckUtils.isPermissionGranted(context, 10)
                    )
                )
            }

            items.add(
                PermissionItem(
                    type = 2,
                    icon = R.drawable.ic_permission_usage,
                    title = R.string.permission_usage_type_title,
                    desc = R.string.permission_usage_type_desc,
                    btnText = R.string.go_setup,
                    completed = PermissionCheckUtils.isPermissionGranted(context, 2)
                )
            )

            items.add(
                PermissionItem(
                    type = 9,
                    icon = R.drawable.ic_permission_call_log,
                    title = R.string.permission_call_log_type_title,
                    desc = R.string.permission_call_log_type_desc,
                    btnText = R.string.go_setup,
                    completed = PermissionCheckUtils.isPermissionGranted(context, 9)
                )
            )

            // Second header; every row after it sets isNecessary to false, unlike all rows above
            // it, which keep the default true.
            items.add(
                PermissionItem(
                    title = R.string.optional_feature_permissions, titleColor = R.color.appPrimary, isTitle = true
                )
            )
            items.add(
                PermissionItem(
                    type = 7,
                    icon = R.drawable.ic_permission_overlay,
                    title = R.string.permission_alert_window_title,
                    desc = R.string.request_permission_sub_title_alert_window,
                    btnText = R.string.go_setup,
                    completed = PermissionCheckUtils.isPermissionGranted(context, 7),
                    isNecessary = false
                )
            )
            // Type 8 appears only from API level 30 (R) upward, so on older devices the list ends
            // with type 7.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                items.add(
                    PermissionItem(
                        type = 8, icon = R.drawable.ic_permission_accessibility, title = R.string.permission_accessibility_title, desc = R.string.permission_accessibility_desc, btnText = R.string.go_setup, completed = PermissionCheckUtils.isPermissionGranted(context, 8), isNecessary = false
                    )
                )
            }
            return items
        }
    }
}
