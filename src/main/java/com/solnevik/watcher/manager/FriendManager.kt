/*
 * Keeps the signed-in account's friend list in step with the server and reacts to friend change
 * commands. updateFriendList pages through the full list under a mutex. It publishes every entry
 * to pendingFriendList and fullFriendList, and only not-deleted friends to friendListData and
 * CacheUtils.friendList. It drops the result if the account changed during the request.
 * dispatchFriendUpdate pushes commands into a buffered shared flow, and observeFriendUpdate must
 * already be collecting it; each command is handled only while the app is resumed, may show
 * dialogs or switch the main friend, and ends with a list refresh.
 */
package com.solnevik.watcher.manager

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.change.EventReporter
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.update
import com.mc.fastkit.log.LogUtils
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.App
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.CmdFriendBean
import com.solnevik.watcher.bean.EvaluateData
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.bean.ShareVip
import com.solnevik.watcher.bean.event.EvSwitchFriend
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.pages.friend.dialog.AddedSuccessfulDialog
import com.solnevik.watcher.pages.home.dialog.DeleteFriendRemindDialog
import com.solnevik.watcher.service.widget.WidgetUpdateService
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.widget.report.KeepAliveManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.greenrobot.eventbus.EventBus
import app.queue.AppTaskQueue
import app.queue.enqueueActivityDialog
import app.queue.enqueueGlobalHeight
import com.solnevik.watcher.pages.friend.AddFriendActivity
import session.DataProvider

/**
 * Process-wide singleton. retryCounts and loadingKeys are keyed by request name and shared by
 * every getOrRetry call, so all pages of one friend list load draw on a single retry budget that
 * resets after each successful page.
 */
class FriendManager private constructor() : CoroutineScopeOwner() {
    private var observeJob: Job? = null
    private val retryCounts = mutableMapOf<String, Int>()
    /**
     * True while a request for that key is in flight; a second call with the same key returns
     * without calling or retrying anything.
     */
    private val loadingKeys = mutableMapOf<String, Boolean>()
    /**
     * Serializes full list refreshes so each one fetches, checks and publishes before the next
     * starts.
     */
    private val mutex = Mutex()

    companion object {
        @Volatile
        private var INSTANCE: FriendManager? = null
        @get:JvmName("instance")
        val instance: FriendManager
            get() = getInstance()

        fun get(): FriendManager = getInstance()

        // Double-checked locking; the @Volatile field lets the unlocked first read see an instance
        // created on another thread.
        fun getInstance(): FriendManager = INSTANCE ?: synchronized(this) {
            INSTANCE ?: FriendManager().also { INSTANCE = it }
        }

        private fun buildDeleteFriendDialog(
            cmd: CmdFriendBean,
            activity: Activity,
        ): BaseFrameDialog<*, *> {
            return DeleteFriendRemindDialog(activity, cmd)
        }

        private fun buildDeleteFriendDialogAuto(
            cmd: CmdFriendBean,
            activity: Activity,
        ): BaseFrameDialog<*, *> {
            return DeleteFriendRemindDialog(activity, cmd, true)
        }

        private fun buildAddedSuccessDialog(
            cmd: CmdFriendBean,
            activity: Activity,
        ): BaseFrameDialog<*, *> {
            return AddedSuccessfulDialog(activity, cmd)
        }
    }

    /**
     * The local cache, UserDataManager and EventBus listeners see the new main friend at once,
     * before the server is told. With load false, or for userId 0, no server call is made, and 0
     * also skips the home refresh.
     */
    fun switchFriend(userId: Long, load: Boolean = true) {
        LogUtils.d("切换好友:$userId")
        CacheUtils.user.apply {
            mainUser = userId
            UserDataManager.getInstance().updateUser(this)
        }
        EventBus.getDefault().post(EvSwitchFriend(userId))
        if (load && userId != 0L) {
            scope.launch {
                val toast = false
                try {
                    val response = withContext(Dispatchers.IO) {
                        val accountDao = DataProvider.getAccountDao()
                        accountDao.setMainUser(mapOf("friendId" to userId))
                    }
                    if (!response.isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled() && toast) {
                        response.showErrorToast()
                    }
                } catch (e: Throwable) {
                    // Rethrown so cancelling the scope still stops the coroutine instead of being
                    // swallowed as a network error.
                    if (e is CancellationException) throw e
                    e.printStackTrace()
                    if (!HttpExceptionHandler.handleThrowable(e) && toast) {
                        showToast(app.getString(R.string.tips_net_err))
                    }
                    // Any other failure is logged and absorbed here, so the home data refresh
                    // below runs whether or not the server accepted the switch.
                    ApiException.fromThrowable(e).toResponse<Unit>()
                }
                HomeManager.getInstance().updateHomeData()
            }
        } else if (userId != 0L) HomeManager.getInstance().updateHomeData()
    }

    /**
     * Besides reloading the list with auto report refresh, this makes sure the command collector
     * is running.
     */
    fun refreshFriendList() {
        updateFriendList(true)
        observeFriendUpdate()
    }

    fun observeFriendUpdate() {
        // Guards against a second collector, which would handle every command twice.
        if (observeJob?.isActive == true) return
        observeJob = scope.launch {
            // Commands are handled one at a time. While the app is in the background the collector
            // waits in the lifecycle check, so new commands pile up in the 64-slot buffer and the
            // oldest are dropped once it is full.
            cmdChannel.collect {
                // 等待App进入前台
                ProcessLifecycleOwner.get().lifecycle.currentStateFlow.first { state ->
                    state.isAtLeast(Lifecycle.State.RESUMED)
                }
                handleCmd(it)
            }
        }
    }

    suspend fun updateFriendList(list: MutableList<FriendList.Info>?) {
        if (list == null) return
        friendListData.update(list)
        // The emptiness check must read the cache before it is overwritten below. Otherwise it
        // would compare against the new list, and the widget update would never start on the first
        // non-empty load.
        if (CacheUtils.friendList.isNullOrEmpty() && list.isNotEmpty()) {
            WidgetUpdateService.startUpdate(App.getApp())
        }
        CacheUtils.friendList = list
    }

    // 用新的好友信息替换缓存列表中的同一好友
    fun replaceFriendInfo(res: FriendList.Info?) {
        if (res == null) return
        // Changes only the cached list, in place, and writes it back; friendListData is not
        // touched, and an unknown userId changes nothing.
        val list = CacheUtils.friendList ?: return
        val index = list.indexOfFirst { it.userId == res.userId }
        if (index >= 0) {
            list[index] = res
            CacheUtils.friendList = list
        }
    }

    // 统一处理好友列表更新
    fun updateFriendList(
        isRefreshAutoReport: Boolean = false,
        newFriendId: Long? = null,
        successCallback: (suspend () -> Unit)? = null,
    ) {
        scope.launch {
            mutex.withLock {
                // Taken before the network request so it can be checked against the fetched list
                // afterwards.
                val snapshot = KeepAliveManager.snapshotMatchedFriends()
                // Captured before the request so the result can be matched to the account that
                // asked for it.
                val userId = CacheUtils.currentUserId
                // 获取全量好友列表
                val list = mutableListOf<FriendList.Info>()
                // Starts each refresh with the full retry budget, even if an earlier refresh ran
                // it out.
                retryCounts["friendList"] = 0

                // 先执行全量好友列表请求
                val ok = getFriendList(page = 1, list)
                // If the scope was cancelled during paging, this throws instead of publishing a
                // partial list.
                currentCoroutineContext().ensureActive()
                if (userId != CacheUtils.currentUserId) {
                    // 登录用户已切换，丢弃旧账号的请求结果
                    return@withLock
                }
                if (CacheUtils.token.isEmpty()) return@withLock
                if (ok) {
                    // When a snapshot exists and applyMatchedFriends reports false, the fetched
                    // list is discarded. The auto report refresh and callback are skipped as well.
                    if (snapshot != null && !KeepAliveManager.applyMatchedFriends(snapshot, list)) {
                        return@withLock
                    }
                    // pendingFriendList and fullFriendList keep deleted entries; only entries with
                    // deleteAt of 0 reach friendListData below.
                    pendingFriendList.update(list)
                    //缓存全量好友列表到本地
                    CacheUtils.fullFriendList = list
                    // 过滤出未删除的好友
                    val activeFriends = list.filter { it.deleteAt == 0L }.toMutableList()
                    newFriendId?.let { friendId ->
                        val index = activeFriends.indexOfFirst { it.userId == friendId }
                        if (index >= 0) {
                            activeFriends[index].newFriend = true
                        }
                    }
                    updateFriendList(activeFriends)
                }
                // Runs even when paging failed (ok is false), but not after the account, token or
                // snapshot checks above bail out.
                if (isRefreshAutoReport) {
                    HomeManager.getInstance().apply {
                        refreshAutoReportSettings()
                        refreshPrivacyPermissions()
                    }
                }
                successCallback?.invoke()
            }
        }
    }

    /**
     * Clearing INSTANCE makes the next getInstance build a fresh manager.
     */
    override fun cancel() {
        super.cancel()
        INSTANCE = null
    }


    /**
     * With no replay, a command emitted while nothing collects is lost, not stored for later.
     */
    private val _cmdChannel = MutableSharedFlow<CmdFriendBean>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val cmdChannel: SharedFlow<CmdFriendBean> = _cmdChannel.asSharedFlow()

    val friendListData = MutableLiveData<MutableList<FriendList.Info>>() //好友列表

    val pendingFriendList = MutableLiveData<List<FriendList.Info>>()

    /**
     * The snapshot is taken on the calling thread, before the coroutine is scheduled. Types 1 and
     * 100 post it with true, types 2, 4 and 101 with false, and other types post nothing.
     */
    fun dispatchFriendUpdate(bean: CmdFriendBean, withSnap: Boolean = true) {
        val snapshot =
            if (withSnap) KeepAliveManager.snapshotMatchedFriends() else null
        scope.launch {
            // With withSnap false, or no snapshot available, nothing is posted, but the command is
            // still emitted below.
            if (snapshot == null) return@launch
            when (bean.type) {
                1 -> KeepAliveManager.postSnapshot(snapshot, bean.userid, true)
                2, 4 -> KeepAliveManager.postSnapshot(snapshot, bean.userid, false)
                100 -> {
                    // 加好友
                    KeepAliveManager.postSnapshot(snapshot, bean.userid, true)
                }
                101 -> {
                    // 删好友
                    KeepAliveManager.postSnapshot(snapshot, bean.userid, false)
                }
            }
        }
        // tryEmit never suspends; when the buffer is full, DROP_OLDEST discards the oldest waiting
        // command.
        _cmdChannel.tryEmit(bean)
    }


    fun findFriend(id: String): FriendList.Info? = getFriendById(id)

    /** The friend list, as LiveData. */
    fun friendList(): MutableLiveData<MutableList<FriendList.Info>> = friendListData

    fun getFriendByUserId(userId: Long): FriendList.Info? {
        // Reads the live list first and falls back to the cache only when the LiveData has no
        // value yet. An empty live list gives null without consulting the cache.
        return (friendListData.value ?: CacheUtils.friendList)?.find { it.userId == userId }
    }

    fun getFriendById(id: String): FriendList.Info? {
        // An id that is not a valid Long yields null.
        return (id.toLongOrNull()?.let { userId ->
            return@let (friendListData.value ?: CacheUtils.friendList)?.find { it.userId == userId }
        })
    }

    /**
     * 分页获取全量好友列表，返回是否已加载到最后一页
     */
    private suspend fun getFriendList(page: Int, list: MutableList<FriendList.Info>): Boolean {
        // Recurses page by page until a short page arrives. With 250 friends, pages 1 and 2 return
        // 100 each and page 3 returns 50, so complete becomes true with all 250 entries in list.
        val limit = 100
        var complete = false
        getOrRetry({
            DataProvider.getAccountDao().getFriendList(page, limit)
        }, "friendList") { response ->
            val pageList = response.data?.list ?: return@getOrRetry
            list.addAll(pageList)
            if (pageList.size < limit) {
                complete = true
                return@getOrRetry
            }
            // A failure on any later page, after its retries are used up, makes every earlier page
            // report false too.
            complete = getFriendList(page + 1, list)
        }
        return complete
    }

    /**
     * 请求失败时延迟重试，同一 key 最多重试 3 次
     */
    private suspend fun <T> getOrRetry(
        call: suspend CoroutineScope.() -> ApiResponse<T>,
        key: String,
        onSuccess: suspend (ApiResponse<T>) -> Unit,
    ) {
        // Because loadingKeys is set back to false before onSuccess runs, the nested next-page
        // call made inside onSuccess is not blocked by this guard.
        if (loadingKeys.getOrDefault(key, false)) return
        loadingKeys[key] = true
        val toast = false
        val res: ApiResponse<T> = try {
            val response = withContext(Dispatchers.IO) {
                call()
            }
            if (!response.isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled() && toast) {
                response.showErrorToast()
            }
            response
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            val handled = HttpExceptionHandler.handleThrowable(e)
            if (!handled && toast) {
                showToast(app.getString(R.string.tips_net_err))
            }
            ApiException.fromThrowable(e).toResponse()
        }
        currentCoroutineContext().ensureActive()

        // Must be cleared before the retry or onSuccess below, both of which re-enter this method
        // with the same key.
        loadingKeys[key] = false

        if (!res.isSuccess) {
            withContext(Dispatchers.IO) {
                delay(200)
            }
            retryCounts[key] = retryCounts.getOrDefault(key, 0) + 1

            // The count rises before this check, so a key failing every time is tried four times
            // in all: the first call plus retries at counts 1, 2 and 3. At count 4 it gives up
            // without calling onSuccess.
            if (retryCounts.getOrDefault(key, 0) <= 3) {
                LogUtils.d("retry $key:${retryCounts.getOrDefault(key, 0)}")
                getOrRetry(call, key, onSuccess)
            }
            return
        }

        retryCounts[key] = 0
        onSuccess(res)
        LogUtils.d("refresh success:$key")
    }

    /**
     * 处理好友变更命令
     */
    private fun handleCmd(cmd: CmdFriendBean) {
        // Every type except an already-shown type 1 ends in a full list refresh at the bottom of
        // this method.
        when (cmd.type) {
            3 -> HomeManager.getInstance().updateHomeData()
            2, 4 -> {
                // Pending queued tasks are dropped so the delete notice is not shown behind older
                // dialogs.
                AppTaskQueue.getInstance().clearAll()
                val shareVip: ShareVip? =
                    CacheUtils.user.shareToMeList?.firstOrNull { it.userId == cmd.userid }
                if (shareVip != null) {
                    // 共享会员给我的好友删除了我：只提示，不切换好友
                    enqueueGlobalHeight(
                        taskQueue = AppTaskQueue.getInstance(),
                        factory = { activity -> buildDeleteFriendDialogAuto(cmd, activity) },
                        force = true,
                    )
                } else if (CacheUtils.getMainUserId() == cmd.userid) {
                    // When dismissed, the live list is sorted in place, newest createAt first, and
                    // the main friend switches to the first other friend with a non-zero userId.
                    // For example, with the deleter at createAt 300, B at 200 and C at 100, B is
                    // chosen.
                    enqueueGlobalHeight(
                        taskQueue = AppTaskQueue.getInstance(),
                        factory = { activity -> buildDeleteFriendDialog(cmd, activity) },
                        force = true,
                        onDismiss = {
                            val list = friendListData.value
                            list?.sortByDescending { it.createAt }
                            list?.firstOrNull {
                                it.userId != cmd.userid && it.userId != 0L
                            }?.let {
                                // switchFriend returns Unit, not null, so the fallback after
                                // ?: runs only when no other friend exists.
                                switchFriend(it.userId)
                            } ?: switchFriend(list?.find { it.userId == 0L }?.userId ?: 0L)
                        }
                    )
                }
                // Runs for both delete types whether or not a dialog was queued.
                UserDataManager.getInstance().refresh()
                EventReporter.trackKeyValues("friend_delete", "relationship", AddFriendActivity.getRelationshipLabel(cmd.relation))
            }

            1 -> {
                // A userid already in the map makes a repeated type 1 command return here,
                // skipping the dialog, the flag update and the list refresh at the end.
                val shown = CacheUtils.friendAddAnimationShown[cmd.userid] ?: false
                if (shown) {
                    return
                }
                val shownMap = CacheUtils.friendAddAnimationShown
                shownMap[cmd.userid] = true
                CacheUtils.friendAddAnimationShown = shownMap
                // A main user id of 0 is treated as no main friend yet, so the new friend becomes
                // the main one.
                if (CacheUtils.getMainUserId() == 0L) {
                    this.switchFriend(cmd.userid)
                }
                enqueueGlobalHeight(
                    taskQueue = AppTaskQueue.getInstance(),
                    factory = { activity -> buildAddedSuccessDialog(cmd, activity) },
                    force = true,
                )
                // hasFriend is only ever set to true here and in case 100, and only written back
                // when it changes.
                val modified = CacheUtils.evaluateData ?: EvaluateData()
                if (!modified.hasFriend) {
                    modified.hasFriend = true
                    CacheUtils.evaluateData = modified
                }
            }

            100 -> {
                val modified = CacheUtils.evaluateData ?: EvaluateData()
                if (!modified.hasFriend) {
                    modified.hasFriend = true
                    CacheUtils.evaluateData = modified
                }
            }

            101 -> {
                AppTaskQueue.getInstance().clearAll()
                // Unlike type 2 and 4, this uses the activity dialog queue without force and shows
                // the dialog regardless of main friend or shared membership.
                enqueueActivityDialog(
                    taskQueue = AppTaskQueue.getInstance(),
                    factory = { activity -> buildDeleteFriendDialog(cmd, activity) },
                )
                EventReporter.trackKeyValues("friend_delete", "relationship", AddFriendActivity.getRelationshipLabel(cmd.relation))
            }
            else -> {}
        }
        // newFriendId is set only for types 1 and 100, so the refreshed list marks that friend
        // with newFriend.
        updateFriendList(
            isRefreshAutoReport = true,
            newFriendId = cmd.userid.takeIf { cmd.type == 1 || cmd.type == 100 }
        )
    }
}
