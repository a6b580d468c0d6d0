package com.solnevik.watcher.repository

import com.mc.fastkit.ext.getApp
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.App
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.CmdFriendBean
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.bean.friend.ConfirmAdd
import com.solnevik.watcher.bean.friend.Friend
import com.solnevik.watcher.bean.friend.FriendApply
import com.solnevik.watcher.bean.friend.FriendInfo
import com.solnevik.watcher.bean.friend.FriendRequest
import com.solnevik.watcher.bean.friend.Permission
import com.solnevik.watcher.bean.friend.PublicKey
import com.solnevik.watcher.bean.friend.SearchFriend
import com.solnevik.watcher.datasource.ApiDataSource
import com.solnevik.watcher.datasource.LocalDataSource
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.manager.UserDataManager
import com.solnevik.watcher.pages.friend.AgreeAddActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.im.CmdMsgManager
import com.solnevik.watcher.widget.im.HxImHelper
import com.solnevik.watcher.widget.report.ReportSwitches
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.UserScopeHolder
import app.util.DateUtils2

class FriendRepository @Inject constructor(
    private val dataSource: ApiDataSource,
    private val localDataSource: LocalDataSource
) {
    suspend fun getFriendList(relation: Int, nickname: String? = null): ApiResponse<FriendList> {
        return dataSource.getFriendList(relation, nickname)
    }

    suspend fun getPublicKey(): ApiResponse<PublicKey> {
        return dataSource.getPublicKey()
    }

    suspend fun getFriend(userId: Long): ApiResponse<Friend> {
        return dataSource.preConfirmAdd(userId)
    }

    suspend fun searchFriend(userId: String, nickname: String): ApiResponse<SearchFriend> {
        return dataSource.searchFriend(userId, nickname)
    }

    suspend fun applyAddFriend(
        friend: Friend,
        relation: Int,
        permission: Permission? = null
    ): ApiResponse<FriendApply> {
        val userId = friend.userId
        val result = dataSource.applyAddFriend(userId, relation, permission)
        // Follow-up steps run only when applyStatus is 1. Any other status returns the result with
        // no messages or switching.
        if (result.isSuccess && result.data != null && result.data?.applyStatus == 1) {
            // userId 0 gets a separate tips string and conversation id "0", instead of the dated
            // tips sent to the friend's id.
            if (userId != 0L) {
                val message =
                    getApp().getString(R.string.added_friend_tips, DateUtils2.formatNow("yyyy年M月d日"))
                HxImHelper.getInstance().sendSystemMessage(message, userId.toString())
            } else {
                val message =
                    App.instance.getString(R.string.added_experience_friend_tips)
                HxImHelper.getInstance().sendSystemMessage(message, "0")
            }
            CmdMsgManager.getInstance().sendUpdateFriend(userId, 1)
            // Reads the bottom of the activity stack. Nothing is started when the stack is empty.
            val topActivity = ActivityStack.getInstance().getBottomActivity()
            topActivity?.let {
                AgreeAddActivity.start(it)
            }
            notifyFriendAdded(
                userId,
                friend.nickname,
                friend.avatar,
                friend.sex.toIntOrNull() ?: 0,
                relation
            )
            UserDataManager.getInstance().refreshUsers()
        }
        return result
    }

    suspend fun confirmAdd(
        apply: FriendRequest,
        permission: Permission?
    ): ApiResponse<ConfirmAdd> {
        val result = dataSource.confirmAdd(apply.userId, apply.relation, permission)
        if (result.isSuccess) {
            // Unlike applyAddFriend, the add notification runs before the update command and the
            // system message.
            notifyFriendAdded(
                apply.userId,
                apply.nickname,
                apply.avatar,
                apply.sex,
                apply.relation
            )
            // Overwrites the returned friendUserId with the requested id whenever data is present.
            result.data?.friendUserId = apply.userId
            CmdMsgManager.getInstance().sendUpdateFriend(apply.userId, 1)
            if (apply.userId != 0L) {
                val message =
                    getApp().getString(R.string.added_friend_tips, DateUtils2.formatNow("yyyy年M月d日"))
                HxImHelper.getInstance().sendSystemMessage(message, apply.userId.toString())
            } else {
                val message =
                    App.instance.getString(R.string.added_experience_friend_tips)
                HxImHelper.getInstance().sendSystemMessage(message, "0")
            }
            UserDataManager.getInstance().refreshUsers()
        }
        return result
    }

    suspend fun deleteFriend(userId: Long): ApiResponse<Unit> {
        // The snapshot is taken before the delete request, so it still contains the removed
        // friend. It is posted only if the delete succeeds.
        val matchSnapshot = ReportSwitches.snapshotMatchedFriends()
        val result = dataSource.deleteFriend(userId)
        if (result.isSuccess) {

            if (matchSnapshot != null) {
                ReportSwitches.postSnapshot(matchSnapshot, userId, false)
            }
            //如果删除的是当前连接，那么需要重新选择连接,必须要在重新请求数据之前
            if (userId == CacheUtils.mainUser) {
                val list  = CacheUtils.friendList
                //优先选择最近添加的
                if (list?.size ?: 0 > 1) {
                    // Sorts the cached friendList in place, newest createAt first, so the first
                    // match below is the most recently added friend.
                    list?.sortWith(compareByDescending { it.createAt })
                }
                // Skips userId 0 and the deleted user. Falls back to 0L when no other friend
                // remains, or when the cached list is null or empty.
                val newId = if (list.isNullOrEmpty()) 0L else list.firstOrNull {
                    it.userId != 0L && it.userId != userId
                }?.userId ?: 0L
                val pendingBeanList  = FriendManager.getInstance().pendingFriendList.value
                val _deleteFriend = pendingBeanList?.firstOrNull {
                    it.userId == userId
                }
                // This is null when newId is 0 or not pending, so extra may be null.
                val _newMainFriend =
                    pendingBeanList?.firstOrNull { it.userId == newId }
                if(_deleteFriend!=null){
                    // The launched coroutine does not block. switchFriend, reloadFriendList and
                    // refreshUsers run first, and command 101 is sent about one second later.
                    UserScopeHolder.getUserScope().launch {
                        withContext(Dispatchers.IO){
                            delay(1.seconds)
                        }
                        val _delCmdBean = CmdFriendBean(101, _deleteFriend)
                        _delCmdBean.extra =_newMainFriend
                        FriendManager.getInstance().dispatchFriendUpdate(_delCmdBean,false)
                    }
                }else{
                    LogUtils.d("未查询到被删除好友的信息")
                }
                FriendManager.getInstance().switchFriend(newId)
            }
            FriendManager.getInstance().refreshFriendList()
            UserDataManager.getInstance().refreshUsers()
        }
        return result
    }

    suspend fun setMainUser(userId: Long): ApiResponse<Unit> {
        val result = dataSource.setMainUser(userId)
        if (result.isSuccess) {
            // Runs only after the server accepts the change, and passes false to switchFriend,
            // unlike the delete and add paths.
            FriendManager.getInstance().switchFriend(userId, false)
        }
        return result
    }

    fun notifyFriendAdded(userId: Long, nickName: String?, UA: String?, Gender: Int, relation: Int) {
        // Any mainUser above zero skips both command 100 and the switch. Only a value of zero or
        // below lets a new friend become the current one.
        if (CacheUtils.mainUser > 0) return
        FriendManager.getInstance().dispatchFriendUpdate(
            CmdFriendBean(
                100, userId,
                nickName, Gender, UA, relation
            )
        )
        FriendManager.getInstance().switchFriend(userId)
    }

    suspend fun updateRelation(userId: Long, relation: Int): ApiResponse<Unit> {
        val result = dataSource.updateRelation(userId, relation)
        if (result.isSuccess) {
            HomeManager.getInstance().updateHomeData()
            val list = FriendManager.getInstance().friendListData.value
            // Edits the cached friend object in place, then saves the same list, so observers of
            // friendListData see the new relation.
            list?.firstOrNull {
                it.userId == userId
            }?.let {
                it.relation = relation
                FriendManager.getInstance().updateFriendList(FriendManager.getInstance().friendListData.value)
            }
            // Code 3 follows a relation change, while both add paths send code 1.
            CmdMsgManager.getInstance().sendUpdateFriend(userId, 3)
            UserDataManager.getInstance().refreshUsers()
            return result
        } else {
            return result
        }
    }

    suspend fun updateRemark(userId: Long, remark: String): ApiResponse<Unit> {
        return dataSource.updateRemark(userId, remark)
    }

    suspend fun getFriendInfo(userId: Long): ApiResponse<FriendInfo> {
        return dataSource.getFriendInfo(userId)
    }

    suspend fun getLocalFriends() = localDataSource.getContactInfoList()

    suspend fun encryptData(bytes: ByteArray, room: String): String {
        return dataSource.uploadBytes(bytes, room)
    }
}
