package com.solnevik.watcher.view.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.watcher.bean.PermissionUpdateBean
import com.solnevik.watcher.bean.SensBean

/**
 * 首页卡片的 ViewHolder，把好友权限、切换好友、置顶变化转给卡片视图
 */
open class HomeCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val card get() = itemView as? TrackCardCallbacks

    fun updatePermission(bean: PermissionUpdateBean) {
        card?.refresh()
    }

    fun switchFriend(friendId: Long) {
        card?.onUserReset(friendId)
    }

    fun updateTop(bean: SensBean) {
        card?.refresh()
    }
}
