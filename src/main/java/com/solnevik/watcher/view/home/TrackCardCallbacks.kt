package com.solnevik.watcher.view.home

import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.bean.PhoneStateInfo

/**
 * 卡片回调
 */
interface TrackCardCallbacks {
    //初始化方法
    fun init()

    //手机状态变化回调
    fun onPhoneStateChanged(info: PhoneStateInfo) {}

    //卡片状态刷新回调
    fun refresh() {}

    //授权变化回调
    fun onSensChanged(bean: SensBean) {}

    //重置数据回调
    fun onUserReset(cause: Long)
}
