package com.solnevik.watcher.view.home

import com.solnevik.watcher.bean.SensBean
import com.solnevik.watcher.bean.UpdatePermissionBean

/**
 * 首页状态卡片的回调：好友权限变化、切换好友、置顶（敏感授权）变化
 */
interface HomeStatusListener {
    //好友权限变化
    fun onPermissionUpdated(bean: UpdatePermissionBean)

    //切换好友
    fun onFriendChanged(friendId: Long)

    //置顶/授权变化
    fun onSensChanged(bean: SensBean) {}
}
