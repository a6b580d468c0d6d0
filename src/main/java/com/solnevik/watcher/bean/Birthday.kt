/*
 * Parcelable birthday: a date string plus a flag for lunar-calendar dates.
 */
package com.solnevik.watcher.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Birthday(
    val date: String = "", // 出生日期
    val isLunar: Boolean = false // 是否是农历
) : Parcelable
