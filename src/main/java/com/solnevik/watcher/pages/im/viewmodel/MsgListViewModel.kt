package com.solnevik.watcher.pages.im.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hyphenate.chat.EMClient
import com.mc.fastkit.ui.BaseViewModel
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.bean.friend.FriendRequestList
import com.solnevik.watcher.bean.im.MsgInfo
import com.solnevik.watcher.ext.apiCallResult
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.im.HxImHelper
import kotlinx.coroutines.launch
import session.DataProvider
import state.MainState

/**
 * 消息列表：新的朋友、我的好友入口与好友会话，未读数
 */
class MsgListViewModel : BaseViewModel() {

    val mergedMessages = MutableLiveData<List<MsgInfo>?>()
    val unreadCount = MutableLiveData(0)
    private var friends: List<FriendList.Info> = emptyList()
    private var requests: FriendRequestList? = null

    fun preload() = refreshFromCache()

    fun refresh() = refreshFromCache()

    fun loadConversations() = refreshFromCache()

    fun refreshFromCache() =
        refreshMsgList(FriendManager.getInstance().pendingFriendList.value ?: CacheUtils.fullFriendList.orEmpty())

    fun refreshMsgList(list: List<FriendList.Info>) {
        friends = list
        merge()
    }

    /** 拉取好友请求，刷新“新的朋友”一行 */
    suspend fun fetchFriendRequests(): FriendRequestList? =
        apiCallResult { DataProvider.accountDao.getFriendRequests(1, 20) }.getOrNull()?.data?.also {
            requests = it
            merge()
        }

    fun deleteMessage(userId: Long, unread: Int) {
        EMClient.getInstance().chatManager().deleteConversation(userId.toString(), true)
        unreadCount.value = ((unreadCount.value ?: 0) - unread).coerceAtLeast(0)
        HxImHelper.instance.syncUnreadCount()
    }

    fun resetUnread() {
        requests = requests?.copy(unreadCount = 0)
        merge()
    }

    private fun merge() = viewModelScope.launch {
        val conversations = EMClient.getInstance().chatManager().allConversations
        val chats = friends.mapNotNull { friend ->
            val conversation = conversations[friend.userId.toString()] ?: return@mapNotNull null
            MsgInfo(friend.userId, friend.avatar, friend.nickname, friend.relation, friend.deleteAt, friend.unregisterTime, conversation)
        }.sortedByDescending { it.emConversation?.lastMessage?.msgTime ?: 0L }
        val requestUnread = requests?.unreadCount ?: 0
        val last = requests?.lastApplyUser
        mergedMessages.value = listOf(
            MsgInfo(-1000L, last?.avatar.orEmpty(), "新的朋友", 0, 0L, 0L, null, requestUnread, last?.nickname?.let { "$it 请求添加你为好友" }),
            MsgInfo(-1001L, "", "我的好友", 0, 0L, 0L, null, 0, "${friends.count { it.deleteAt == 0L }}位好友")
        ) + chats
        MainState.unreadCount.value = requestUnread
        unreadCount.value = requestUnread + chats.sumOf { it.emConversation?.unreadMsgCount ?: 0 }
    }
}
