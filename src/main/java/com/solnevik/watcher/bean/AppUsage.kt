/*
 * Per-app usage record that can travel in Android Parcels; Gson maps packageName to the JSON key
 * "package".
 */
package com.solnevik.watcher.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class AppUsage(
    @SerializedName("package")
    val packageName: String = "", // 包名
    val statisticsType: Int = 0, // 统计类型
    val icon: String = "", // 图标
    val appName: String = "", // 应用名
    val duration: Long = 0L, // 使用时长
    val count: Int = 0, // 使用次数
    val lastUseTime: Long = 0L // 最后使用时间
    ) : Parcelable {
    @Transient
    var isSelected: Boolean = false
}
