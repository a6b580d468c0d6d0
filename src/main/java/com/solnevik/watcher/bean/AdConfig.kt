package com.solnevik.watcher.bean

/**
 * Trailing fields have defaults, so configs that omit them still build.
 */
data class AdConfig(
    val adType: Int,   //广告位类型
    val adId: String, //广告id
    val hotStartInterval: Int, //热启动间隔时间
    val hotStartTiming: Int, //热启动广告加载等待时间
    val preloadTime: Int, //预加载时间
    val splashLoadingTime: Int, //开屏广告加载超时时间
    val priority: Int, //优先级
    val isVip: Int,  //是否VIP
    val showRule: Int = 0,  //展示规则
    val interstitialInterval: Long = 0,  //插屏广告展示间隔
    val noMatchShow: Int = 0,  //广告未命中时的展示策略
    val coldStartCount: Int = 0,  //冷启动次数
    )
