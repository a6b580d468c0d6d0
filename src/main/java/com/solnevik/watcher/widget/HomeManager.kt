package com.solnevik.watcher.widget

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import session.DataProvider
import com.mc.fastkit.ext.appContext
import com.mc.fastkit.ext.toast
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.bean.AddressTag
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.bean.event.EvSwitchFriend
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.utils.AnalyticsTracker
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.EventTracker
import com.solnevik.watcher.utils.NetworkErrorHelper
import com.solnevik.watcher.utils.PermissionCheckUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Process-wide singleton reached through obtain(). It acts as its own LifecycleOwner, fed by the
 * events of whatever owner it observes, so its lifecycleScope and LiveData observers follow that
 * owner.
 */
class HomeManager private constructor() : LifecycleOwner, DefaultLifecycleObserver {

    override val lifecycle: LifecycleRegistry get() = _lifecycle

    private val _lifecycle = LifecycleRegistry(this)

    private var loading = false

    val homeData = MutableLiveData<HomeData?>()

    val friendListLiveData = MutableLiveData<MutableList<FriendList.Info>?>()

    /** The home data as non-null values (only fetched data is ever posted). */
    @Suppress("UNCHECKED_CAST")
    @JvmName("homeDataLive")
    fun getHomeData(): MutableLiveData<HomeData> = homeData as MutableLiveData<HomeData>

    @JvmName("friendListLive")
    fun getFriendListLiveData(): MutableLiveData<MutableList<FriendList.Info>?> = friendListLiveData

    private val addressTags = arrayListOf<AddressTag>()

    /**
     * Returns the backing list itself, so later clear/addAll calls are visible to holders.
     */
    fun getAddressTags(): MutableList<AddressTag> {
        return addressTags
    }


    fun switchMainUser(userId: Long) {
        val user = CacheUtils.user
        user.mainUser = userId
        CacheUtils.saveUser(user)
        EventBus.getDefault().post(EvSwitchFriend(userId))

        // Tags belong to the previous main user. They stay empty until the refetch succeeds. If it
        // fails, the cache stays null and the next onCreate refetches.
        CacheUtils.addressTags = null// 切号的时候清空
        addressTags.clear()
        updateAddressTagList()
        if (userId == 0L) {
            EventTracker.save("is_single_demo", true, true)
        }
    }

    private fun observeAddressTagChanges() {
        LiveDataBus.getChannel("ADDRESS_TAG_CHANGED")
            .observe(this) {
                // A null cache leaves the in-memory tags unchanged. Delivery happens only while
                // this manager's lifecycle is at least STARTED.
                CacheUtils.addressTags?.let {
                    addressTags.clear()
                    addressTags.addAll(it)
                }
            }
    }


    private fun pushGeTuiCid() {
        val cid = CacheUtils.geTuiCid
        // Uploads only a non-empty cid that differs from the one already stored on the user.
        if (cid != CacheUtils.user.getuiCid && !cid.isNullOrEmpty()) {
            lifecycleScope.launch {
                val showToast = false
                val resp: ApiResponse<Unit> = try {
                    val result = withContext(Dispatchers.IO) {
                        DataProvider.accountDao.pushGeTuiCid(mapOf("getuiCid" to cid))
                    }
                    // interceptResponse still runs for every failed response even though showToast
                    // is false, because && evaluates left to right.
                    if (!result.isSuccess() && !NetworkErrorHelper.interceptResponse(result) && showToast) {
                        toast(result.msg ?: "")
                    }
                    result
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    e.printStackTrace()
                    if (!NetworkErrorHelper.interceptThrowable(e) && showToast) {
                        toast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u51b5!")
                    }
                    ApiException.fromThrowable(e).toResponse()
                }
            }
        }
    }


    private fun updateAddressTagList() {
        lifecycleScope.launch {
            val showToast = false
            val resp: ApiResponse<List<AddressTag>> = try {
                val result = withContext(Dispatchers.IO) {
                    DataProvider.accountDao.getAddressTags()
                }
                if (!result.isSuccess() && !NetworkErrorHelper.interceptResponse(result) && showToast) {
                    toast(result.msg ?: "")
                }
                result
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!NetworkErrorHelper.interceptThrowable(e) && showToast) {
                    toast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u51b5!")
                }
                ApiException.fromThrowable(e).toResponse()
            }
            if (resp.isSuccess()) {
                resp.data?.let { list ->
                    addressTags.clear()
                    addressTags.addAll(list)
                }
                // A successful response with null data also clears the cache, which makes onCreate
                // fetch again.
                CacheUtils.addressTags = resp.data
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {

        // The isGranted index 3 feeds notificationState and 2 feeds accessibilityState, which is
        // not call order.
        val positionState = PermissionCheckUtils.isPermissionGranted(appContext(), 0)
        val notificationState = PermissionCheckUtils.isPermissionGranted(appContext(), 3)
        val accessibilityState = PermissionCheckUtils.isPermissionGranted(appContext(), 2)
        AnalyticsTracker.updatePermission(
            mapOf(
                "positionState" to positionState,
                "notificationState" to notificationState,
                "accessibilityState" to accessibilityState
            )
        )
        observeAddressTagChanges()
        pushGeTuiCid()
        updateHomeData()

        updateFriendList()
        val list = CacheUtils.addressTags
        if (list.isNullOrEmpty()) {
            updateAddressTagList()
        } else {
            addressTags.clear()
            addressTags.addAll(list)
        }
        // Refetches home data each time the app returns to the foreground. The loading guard drops
        // overlapping calls.
        if (!appStateListenerAdded) {
            appStateListenerAdded = true
            ActivityStack.getInstance().addOnAppStateChangedListener { isFront, _ ->
                val current = sInstance
                if (isFront && current != null &&
                    current.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
                )
                    current.updateHomeData()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // ON_DESTROY cancels lifecycleScope coroutines. Clearing instance makes the next obtain()
        // build a fresh manager.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        sInstance = null
    }

    override fun onPause(owner: LifecycleOwner) {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onResume(owner: LifecycleOwner) {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onStart(owner: LifecycleOwner) {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onStop(owner: LifecycleOwner) {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    private fun updateFriendList() {

        lifecycleScope.launch {
            val list = arrayListOf<FriendList.Info>()
            getFriendList(1, list)
            CacheUtils.friendList = list
            friendListLiveData.postValue(list)
        }
    }

    fun updateHomeData() {
        // Skips the call while a fetch is in flight, so repeated foreground switches do not stack
        // requests.
        if (loading) {
            return
        }
        lifecycleScope.launch {
            loading = true
            val showToast = false
            val resp: ApiResponse<HomeData> = try {
                val result = withContext(Dispatchers.IO) {
                    DataProvider.accountDao.getHomeData()
                }
                if (!result.isSuccess() && !NetworkErrorHelper.interceptResponse(result) && showToast) {
                    toast(result.msg ?: "")
                }
                result
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!NetworkErrorHelper.interceptThrowable(e) && showToast) {
                    toast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u51b5!")
                }
                ApiException.fromThrowable(e).toResponse()
            }
            if (resp.isSuccess()) {
                // A successful response without data keeps the previous home data.
                resp.data?.let {
                    homeData.postValue(it)
                }
            }
            loading = false
        }
    }

    // 从服务端拉取用户信息并缓存
    fun updateUserInfo() {
        lifecycleScope.launch {
            val showToast = false
            val resp: ApiResponse<User> = try {
                val result = withContext(Dispatchers.IO) {
                    DataProvider.accountDao.getUserInfo()
                }
                if (!result.isSuccess() && !NetworkErrorHelper.interceptResponse(result) && showToast) {
                    toast(result.msg ?: "")
                }
                result
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!NetworkErrorHelper.interceptThrowable(e) && showToast) {
                    toast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u51b5!")
                }
                ApiException.fromThrowable(e).toResponse()
            }
            if (resp.isSuccess()) {
                resp.data?.let {
                    CacheUtils.saveUser(it)
                }
            }
        }
    }


    // 分页拉取好友列表，每页 100 条，满页时继续拉取下一页
    private suspend fun getFriendList(index: Int, list: MutableList<FriendList.Info>) {
        val showToast = false
        val friendListResponse: ApiResponse<FriendList> = try {
            val result = withContext(Dispatchers.IO) {
                DataProvider.accountDao.getFriendList(index, 100)
            }
            if (!result.isSuccess() && !NetworkErrorHelper.interceptResponse(result) && showToast) {
                toast(result.msg ?: "")
            }
            result
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            if (!NetworkErrorHelper.interceptThrowable(e) && showToast) {
                toast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u51b5!")
            }
            ApiException.fromThrowable(e).toResponse()
        }
        // A failed page ends paging silently. Items from earlier pages stay in list and are still
        // cached and posted by updateFriendList.
        if (!friendListResponse.isSuccess()) {
            return
        }
        // Pages hold 100 items, and only a full page triggers the next request. For example, 250
        // friends load as pages 1 and 2 (100 each), then page 3 returns 50 and recursion stops.
        // Exactly 200 friends costs a third request that comes back empty.
        if (friendListResponse.data?.list == null || friendListResponse.data.list!!.size < 100) {
            if (!friendListResponse.data?.list.isNullOrEmpty()) {
                list.addAll(friendListResponse.data!!.list!!)
            }
        } else {
            list.addAll(friendListResponse.data.list!!)
            getFriendList(index + 1, list)
        }

    }

    companion object {

        @Volatile
        private var sInstance: HomeManager? = null

        // The app state listener is registered once and always targets the current instance.
        private var appStateListenerAdded = false

        @get:JvmName("instance")
        val instance: HomeManager
            get() = obtain()

        fun getInstance(): HomeManager = obtain()

        fun obtain(): HomeManager {
            // Double-checked locking: @Volatile publishes the instance, and the inner check stops
            // two threads from each creating one.
            return sInstance ?: synchronized(this) {
                sInstance ?: HomeManager().also { sInstance = it }
            }
        }
    }
}
