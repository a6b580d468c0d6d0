package state

import androidx.lifecycle.MutableLiveData

/**
 * 主页面状态：当前页签与好友请求未读数
 */
object MainState {
    val currentTab = MutableLiveData<String?>()
    val unreadCount = MutableLiveData(0)
}
