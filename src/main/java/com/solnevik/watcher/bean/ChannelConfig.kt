package com.solnevik.watcher.bean

/**
 * 渠道配置
 */
data class ChannelConfig(
    val notRelativesLockShow: Boolean = false,//是否展示非亲属锁定
    val halfScreenVipPageShow: Boolean = false,//是否展示半屏会员页
    val vipMarketingCopy: String? = null,//渠道会员页营销文案
    val imGroupHuawei: String,//华为im群号
    val imGroupHonor: String,//荣耀im群号
    val imGroupVivo: String,//vivoim群号
    val imGroupXiaomi: String,//小米im群号
    val imGroupOppo: String,//oppoim群号
    val autoReportAddressShow: Int =0,//是否开启详细地址自动上报
    val sensNetNotifyFrequentTime: Int? = 2,//网络无网络通知频繁时间越
    val sensNetNotifyFrequentTimes: Int? = 3,//网络无网络通知频繁次数
    val sensNetNotifyDelay: Int? = 10,//网络无网络通知延迟时间单位s
    val sensChargeNotifyFrequentTime: Int? = 2,//电量充电长时间发送时间间圈
    val sensChargeNotifyFrequentTimes: Int? = 3,//电量充电长时间发送频繁次数
    val sensChargeNotifyDelay: Int? = 10,//电量充电长时间发送延连时间单位s
    val sensNotifyPhoneUse: Int =0,//是否打开使用手机达（后台 --》前时长和频繁汇报流量开关  (0关闭（默认），1打开)
    )
