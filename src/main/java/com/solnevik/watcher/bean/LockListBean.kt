package com.solnevik.watcher.bean

/**
 *    desc   锁的情况接口返回
 */
data class LockListBean(
    val userId: Long,           //用户id
    val nickname: String,       //昵称
    val sex: Int,   /*性别*/
    val avatar: String,  /*头像*/
    val av: String, /*背景*/
    val client: String, /*手机设备类型*/
    val osVersion: String?, /*手机系统version*/
    val relation: Int,  /*与我的关系*/
    val createAt: Long, /*关系建立时间*/
    val permission: PermissionUpdateBean?, /*权限设置信息*/
    val appleBindApp: List<AppUsageStatistics>?/*苹果端绑定的应用*/,
    var lockTime: Long, /*剩余锁屏时间，0:立即解锁，-1：锁定，负数:预解锁*/
    val serverTime: Long,  /*当前服务器时间*/
    val screenTime: Long, /*当前总屏幕时间*/
    val screenType: Int, /*0:锁屏 1:开屏*/
    val lastOfflineTime: Long, /*统计周期内上次离线时间*/
    val lastRecoverTime: Long,/*最后一次上线时间*/
    val offlineTipTimeConf: Long /*切后台超过n分钟通知控制端*/
)
