/*
 * Parcelable details of an app change, all optional: name, icon, usage status and charging state.
 */
package com.solnevik.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppChangeExtInfo(
    val appName: String? = null,
    val appIcon: String? = null,
    val appUsageStatus: Int? = null,
    val isCharging: Boolean? = null
) : Parcelable
