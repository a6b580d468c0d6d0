package com.solnevik.common.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 感知数据
 */
@Parcelize
data class SensBean(

    /**
     * 感知类型
     */
    val type: Int,

    val userId: Long = -1,

    /**
     * 网络感知
     */
    val networkType: Int? = null,
    val wifi: String? = null,
    val deviceName: String? = null,

    /**
     * 地址感知
     */
    var address: Address? = null,
    val lastDeviceName: String? = null,

    /**
     * 电量感知
     */
    val isCharging: Boolean? = false,
    val battery: Int? = null,

    /**
     * 权限感知
     */
    var permission: List<String>? = null,

    val createdAt: Long? = null,
    val updatedAt: Long? = null,

    /**
     * 应用时长
     */
    var duration: Long? = null,//记录时长

    var phone: String? = null, //电话号码
    var friendIds: List<Long>? = null,
    var appName: String? = null,
    var appIcon: String? = null,

    var lat: Double? = null,
    var lng: Double? = null,
    var count: Int? = null,

    var eventTime: Long = 0L,

    /**
     * 语音回答
     */
    var voiceUrl: String? = null,
    var voiceCover: String? = null,
    var voiceTitle: String? = null,

    /**
     * 提问人信息相关
     */
    var sender: Sender? = null,

    var errorAnswer: String? = null,

    var answerCount: Int? = null,

    /**
     * 锁定时长
     */
    var lockDuration: Long = 0L,

    @SerializedName("ext_info")
    var extInfo: AppChangeExtInfo? = null,

    /**
     * 点击自动报备消息时打开的链接
     */
    var src: String? = null,

    var score: Int? = null,
    var record: Long? = null

) : Parcelable
