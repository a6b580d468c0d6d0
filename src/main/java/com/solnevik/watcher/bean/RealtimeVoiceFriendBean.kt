package com.solnevik.watcher.bean

import com.solnevik.watcher.ext.compareVersion

data class RealtimeVoiceFriendBean(
    val userId: Long,
    val nickname: String,
    val avatar: String?,//头像
    val sex: Int,//1:男2:女0:未设置
    val av: String,//版本号
    val client: String,//android,ios
    val remainTimes: Int,//可发送数量
    val sensRealtimeVoice: Boolean,//是否可以接收
    val remark: String,//备注名称
) {
    /**
     * Dot-separated parts are compared numerically with 1.3.3, e.g. "1.3.2" is lower and "1.3.3"
     * is not lower. An unparsable av counts as 0, so it is lower.
     */
    val isLowerVersion: Boolean
        get() = compareVersion(av, "1.3.3") < 0
}
