/*
 * Drives a Baidu TextureMapView that shows the user, one friend, or a combined marker when the two
 * are close, and moves the camera to frame them. Lifecycle callbacks manage the map: onCreate
 * attaches the view, registers MapEventListener and starts observeMapMode, onResume and onPause
 * toggle isPaused, and onDestroy calls release. The location and state setters change the shared
 * fields and then call refreshMarkers. refreshMarkers cancels the previous pass and runs a new one
 * in the fragment's lifecycleScope to decide which markers are visible. Gesture callbacks feed
 * gestureTracker and markerAnimationState, whose collector reapplies the pause state to the
 * markers. Marker clicks travel over a FlowBus2 channel to handleMarkerClick, which opens the
 * friend dialog and sets dialogShowing until it is dismissed.
 */
package com.solnevik.watcher.pages.home.map

import android.content.Context
import android.content.MutableContextWrapper
import android.graphics.Point
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.mc.fastkit.ext.spToPxRound2
import com.mc.fastkit.view.sheet.SheetState
import com.mc.fastkit.widget.FlowBus2
import com.solnevik.watcher.bean.FriendLocation
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.bean.MapMode
import com.solnevik.watcher.databinding.FragmentMapBinding
import com.solnevik.watcher.ext.beijingCenter
import com.solnevik.watcher.ext.chongqingCenter
import com.solnevik.watcher.ext.distanceTo
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.manager.UserDataManager
import com.solnevik.watcher.pages.home.MapFragment
import com.solnevik.watcher.pages.home.OfflineRemindActivity
import com.solnevik.watcher.pages.home.dialog.FriendAvatarClickDialog
import com.solnevik.watcher.pages.home.map.marker.FriendMarker
import com.solnevik.watcher.pages.home.map.marker.NearbyCoupleMarker
import com.solnevik.watcher.pages.home.map.marker.SelfMarker
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.ConfigUtils
import com.solnevik.watcher.utils.PermissionCheckUtils
import com.solnevik.watcher.view.marker.FriendMarkerAvatarView
import com.solnevik.watcher.widget.LiveDataBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.currentCoroutineContext
import kotlin.math.ceil
import kotlin.math.log

/**
 * 百度地图标点与视角管理。
 *
 * SelfMarker / FriendMarker 分别管理"我"和好友的 Overlay 生命周期。
 */
internal class BDMapDelegate(
    val context: Context,
    val binding: FragmentMapBinding,
    val fragment: MapFragment
) : DefaultLifecycleObserver {

    // ── Context 隔离与地图视图 ────────────────────────────────────────────────
    val contextWrapper = MutableContextWrapper(context)
    /**
     * The view is built on contextWrapper, not on context directly, so release can later point the
     * view's base context at the application context.
     */
    val mapView = TextureMapView(contextWrapper)

    // ── 标记管理 ──────────────────────────────────────────────────────────────
    var selfMarker: SelfMarker? = null
    /**
     * Created on demand by updateFriendMarker and only stored once creation finishes without
     * cancellation; release and reset destroy it and set it to null.
     */
    var friendMarker: FriendMarker? = null
    /**
     * Created on demand by updateNearbyCoupleMarker; unlike the other two markers it is torn down
     * with remove() rather than destroy().
     */
    var nearbyCoupleMarker: NearbyCoupleMarker? = null

    /** 是否以合并标点显示我和好友。 */
    var nearbyVisible = false

    /** 用户当前位置。 */
    var userLocation: Location? = null
        /**
         * The JvmName is needed because the default setter would have the same JVM signature as
         * the explicit setUserLocation(Location) function below.
         */
        @JvmName("assignUserLocation") set

    /** 缓存的地图缩放级别。 */
    var cachedZoom: Float? = null
        /**
         * Renamed for the same reason: the default setter would clash with setCachedZoom(Float?).
         */
        @JvmName("assignCachedZoom") set

    /** 地图视角布局模式：0 同时显示双方，1 以我为主，2 以好友为主。 */
    var layoutState = 0

    // ── 服务端数据状态 ────────────────────────────────────────────────────────
    /** 是否有绑定的好友。 */
    var hasFriendBinding = false

    /** 下次更新好友标点时是否可能播放入场动画。 */
    var showLocationFriend = false

    /** 好友是否开启了位置共享。 */
    var locationSharingEnabled = false

    /** 好友最新位置（由 [onHomeDataChanged] 维护）。 */
    val friendLocation = FriendLocation(0.0, 0.0)

    // ── 标志位 ────────────────────────────────────────────────────────────────
    /** 地图是否已完成首次加载。 */
    var mapLoaded = false

    /** 地图是否已缩放到最小级别。 */
    var selfZoomed = false

    /** 好友头像点击弹窗是否正在显示。 */
    var dialogShowing = false

    /** 传给好友标点的离线标记。 */
    var isFirstLoad = false

    // ── 手势动画状态控制 ──────────────────────────────────────────────────────
    /** 地图是否被遮罩。 */
    var isMapHidden = false
        /**
         * Renamed because the default setter would clash with the setMapHidden(Boolean) function.
         */
        @JvmName("assignMapHidden") set

    /** 界面暂停标志，暂停时暂停动画更新。 */
    var isPaused = false

    /** 手势追踪器，用于判断何时暂停和恢复标点动画。 */
    val gestureTracker = ThrottleGate()

    /** 动画暂停状态流，true=暂停动画更新。 */
    val markerAnimationState = MutableStateFlow(false)

    /** 刷新标点时是否移动地图视角，用户操作地图后置为 false。 */
    var sheetExpandedFlag = false

    // ── 异步任务 ──────────────────────────────────────────────────────────────
    /** 手势暂停后恢复动画的异步任务。 */
    var gestureResumeJob: Job? = null

    /** 标点更新任务。 */
    var updateMarkersJob: Job? = null

    var lastMarkerMills = 0L

    // ── 初始状态 ──────────────────────────────────────────────────────────────
    init {
        // Starting with sheetExpandedFlag true lets the first refreshMarkers pass move the camera.
        // isPaused stays true until onResume runs.
        sheetExpandedFlag = true
        // This is true when a main user id is cached or the cached user has had a friend;
        // setFollowSelf and reset overwrite it later.
        hasFriendBinding = CacheUtils.mainUser != 0L || CacheUtils.user.hadFriend
        isMapHidden = UserDataManager.getInstance().isMainUserMissing()
        isPaused = true
    }

    /**
     * Both thresholds are read once on first use, with 100 as the default passed in.
     * markerMoveAnimDistance is handed to every marker update or move call.
     */
    private val markerMoveAnimDistance: Float by lazy { (ConfigUtils.getNumber("enableAniWhenMarkerMoveDistance", 100F)).toFloat() }
    /**
     * nearbyDistance is only the base value; refreshMarkers scales it by 0.9 or 1.1 before
     * comparing.
     */
    private val nearbyDistance: Float by lazy { (ConfigUtils.getNumber("nearbyCoupleMarkerDistance", 100F)).toFloat() }

    /**
     * Tears down in dependency order. Gesture tracking and the pending refresh job are stopped
     * first, so no coroutine touches markers after they are destroyed. Listeners are cleared
     * before mapView.onDestroy. Afterwards mapLoaded is false, so zoomToMinIfNeeded and
     * centerOnSelf do nothing until a new map loads.
     */
    fun release() {
        isPaused = true
        stopGestureTracking()
        updateMarkersJob?.cancel()
        updateMarkersJob = null
        selfMarker?.destroy()
        selfMarker = null
        friendMarker?.destroy()
        friendMarker = null
        nearbyCoupleMarker?.remove()
        nearbyCoupleMarker = null
        nearbyVisible = false
        cachedZoom = null
        mapView.map.setOnMapLoadedCallback(null)
        mapView.map.setOnMarkerClickListener(null)
        mapView.map.setOnMapGestureListener(null)
        mapView.map.setOnMapStatusChangeListener(null)
        mapView.map.setOnMapTouchListener(null)
        mapView.map.clear()
        mapView.onDestroy()
        binding.mapContainer.removeAllViews()
        contextWrapper.setBaseContext(context.applicationContext)
        mapLoaded = false
    }


    /**
     * 地图事件埋点，当前为空实现。
     */
    private fun reportMapEvent(msg: String, status: MapStatus? = null) {

    }

    /**
     * 是否需要移动地图视角：要求移动且好友弹窗未显示。
     */
    private fun canShowFriendAvatar(isMoveCenter: Boolean): Boolean {
        // Every camera move in refreshMarkers is gated here, so an open friend dialog keeps the
        // camera still even when a move was requested.
        return isMoveCenter && !dialogShowing
    }

    /** 地图加载完成后首次缩放到最小级别 */
    private fun zoomToMinIfNeeded() {
        // Runs at most once until selfZoomed is cleared again by reset or setMapHidden. Before
        // onMapLoaded it only returns, and onMapLoaded calls it again.
        if (!mapLoaded || selfZoomed) return
        mapView.map.setMapStatus(MapStatusUpdateFactory.zoomTo(mapView.map.minZoomLevel))
        selfZoomed = true
    }

    /**
     * 切换到下一个布局模式并调整地图视角。
     */
    fun cycleLayoutState() {
        // Cycles 0 → 2 → 1 → 0. From both-visible a tap focuses the friend, the next tap the user,
        // and the next returns to both. adjustMapToMarkers may reset the value to 0 when only one
        // avatar is visible.
        when (layoutState) {
            0 -> layoutState = 2
            1 -> layoutState = 0
            2 -> layoutState = 1
        }
        // Taking control of the view re-enables automatic camera moves that
        // collapseSheetOnMapInteraction switched off.
        sheetExpandedFlag = true
        adjustMapToMarkers()
    }

    /**
     * 用本地定位更新好友位置并刷新标点，类型 2、3 的定位忽略。
     */
    fun onFriendLocationChanged(location: Location) {
        // Locations of type 2 or 3 leave friendLocation untouched and trigger no refresh. Any
        // other type overwrites the position fields, with timePeriod stored as arrivalTime.
        if (location.type == 2 || location.type == 3) {
            return
        }
        friendLocation.apply {
            this.lat = location.lat
            this.lng = location.lng
            this.speed = location.speed
            this.address = location.address
            this.type = location.type
            this.arrivalTime = location.timePeriod
        }
        refreshMarkers()
    }

    /**
     * Either updates the existing friend marker or builds a new one, then reapplies enabled,
     * visible, bubble and animation state on both paths. The marker receives copy() of
     * friendLocation rather than the shared instance. The refresh listener given to create calls
     * refreshMarkers again.
     */
    private suspend fun updateFriendMarker(playEnterAnimation: Boolean, visible: Boolean) {
        val copy = friendLocation.copy()
        if (friendMarker != null) {
            friendMarker?.setOffline(isFirstLoad)
            friendMarker?.update(copy, markerMoveAnimDistance)
        } else {
            FriendMarker(context, mapView.map).also {
                it.setOffline(isFirstLoad)
                it.setEnabled(!dialogShowing) // 弹窗展示中，不让点击
                try {
                    it.create(copy, FriendMarkerAvatarView.OnTriggerRefreshListener {
                        refreshMarkers()
                    }, visible)
                    // create may suspend. If refreshMarkers cancelled this pass in the meantime,
                    // ensureActive throws, and the catch destroys the half-built marker instead of
                    // storing it, so a stale pass never replaces friendMarker.
                    currentCoroutineContext().ensureActive()
                    friendMarker = it
                } catch (e: Throwable) {
                    // 好友标点没添加成功，直接释放资源
                    it.destroy()
                    throw e
                }
            }
        }

        // These are reapplied after either branch so a reused marker also picks up dialog and
        // visibility changes made since it was created.
        friendMarker?.setEnabled(!dialogShowing) // 弹窗展示中，不让点击
        friendMarker?.setVisible(visible)

        friendMarker?.updateOfflineBubble(copy)
        // 根据是否在暂停状态更新动画状态
        friendMarker?.setActive(!isPaused)

        // Only refreshMarkers passes true here, through isExperienceReveal.
        if (playEnterAnimation) {
            friendMarker?.playEntryAnimation()
        }
    }

    /**
     * 收到首页数据流更新，更新好友位置并刷新标点。
     */
    fun onHomeDataChanged(homeData: HomeData, isInitData: Boolean) {
        // When the home data has no friend location, the previous coordinates stay in place.
        homeData.friendLocation?.let {
            friendLocation.apply {
                lat = it.lat
                lng = it.lng
                address = it.address
                speed = it.speed
                type = it.type
                arrivalTime = it.arrivalTime
                lastMeetingTime = it.lastMeetingTime
                endMeetingTime = it.endMeetingTime
            }
        }
        // 根据服务端权限数据决定是否显示/刷新标点
        locationSharingEnabled = homeData.friendPermission.sensLocation == true
                && homeData.friendPermission.sysLocationFront == true
        // The flag is stored as the markers' offline state by the next update.
        isFirstLoad = isInitData
        refreshMarkers()
    }

    /**
     * 根据定位状态显示或隐藏标点
     * [isMoveCenter] 是否执行相机移动动画
     * [updateImage] 是否刷新我的头像
     */
    fun refreshMarkers(isMoveCenter: Boolean = sheetExpandedFlag, updateImage: Boolean = true) {
        // Cancelling first ensures only the most recent call runs to completion. The default
        // isMoveCenter reads sheetExpandedFlag at the moment of the call, not when the coroutine
        // runs.
        updateMarkersJob?.cancel()
        updateMarkersJob = fragment.lifecycleScope.launch {
            // The user marker is shown only when a location exists and the location permission is
            // granted at the time of this pass.
            val userShowLoc = userLocation != null && PermissionCheckUtils.isCoarseFineLocationGranted()
            // 地图被遮罩：只显示我，缩放到最小并居中
            if (isMapHidden) {
                nearbyVisible = false
                friendMarker?.setVisible(false)
                nearbyCoupleMarker?.setVisible(false)
                if (userShowLoc) {
                    updateSelfMarker(updateImage, true)
                } else {
                    selfMarker?.visible = false
                }
                zoomToMinIfNeeded()
                if (canShowFriendAvatar(isMoveCenter)) {
                    centerOnSelf()
                }
                return@launch
            }

            //是否为没有监护好友的首次体验用户
            val isFirstExperienceUser = CacheUtils.mainUser == 0L && !CacheUtils.user.hadFriend
            //好友位置可用且有效
            val friendLocationUsable = locationSharingEnabled && friendLocation.isValid()
            //首次体验且未绑定好友
            val onlySelfAvatar = friendLocationUsable && isFirstExperienceUser && !hasFriendBinding
            val showFriend = friendLocationUsable && !onlySelfAvatar

            // The friend's marker stays hidden, but the camera still goes to the friend's position
            // through focusFriend.
            if (onlySelfAvatar) {
                // 隐藏好友标点，视角移到好友位置
                nearbyVisible = false
                friendMarker?.setVisible(false)
                nearbyCoupleMarker?.setVisible(false)
                if (userShowLoc) {
                    updateSelfMarker(updateImage, true)
                } else {
                    selfMarker?.visible = false
                }
                if (canShowFriendAvatar(isMoveCenter)) {
                    focusFriend(friendLocation)
                }
                return@launch
            }

            if (showFriend) {
                if (!userShowLoc) {
                    selfMarker?.visible = false
                    nearbyCoupleMarker?.setVisible(false)
                }
            } else {
                friendMarker?.setVisible(false)
                nearbyCoupleMarker?.setVisible(false)
                // 好友位置不可用且我的位置也不可用
                if (!userShowLoc) {
                    nearbyVisible = false
                    selfMarker?.visible = false
                    if (canShowFriendAvatar(isMoveCenter)) {
                        adjustMapToMarkers()
                    }
                    return@launch
                }
            }
            // 已合并显示时放宽距离，避免在阈值附近来回切换
            val nearbyThreshold = nearbyDistance * (if (nearbyVisible) 1.1f else 0.9f)
            // userLocation!! cannot fail here because userShowLoc already required it to be
            // non-null, and && stops before the distance call otherwise.
            val showNearbyCouple = userShowLoc && showFriend &&
                    userLocation!!.latLng09.distanceTo(friendLocation.latLng09) < nearbyThreshold
            nearbyVisible = showNearbyCouple
            if (showNearbyCouple) {
                selfMarker?.visible = false
                friendMarker?.setVisible(false)
            } else {
                nearbyCoupleMarker?.setVisible(false)
            }

            if (userShowLoc && !showNearbyCouple) {

                updateSelfMarker(updateImage, true)

            } else {
                selfMarker?.visible = false
            }

            // The entry reveal only happens for a first-experience user with a separate friend
            // marker after setFollowSelf requested it. showLocationFriend is cleared right after,
            // so it plays at most once per request.
            val isExperienceReveal = showFriend && !showNearbyCouple && isFirstExperienceUser && showLocationFriend
            if (showFriend && !showNearbyCouple) {
                updateFriendMarker(isExperienceReveal, true)
                showLocationFriend = false
            }

            if (showNearbyCouple) {
                updateNearbyCoupleMarker()
                showLocationFriend = false
                // The combined marker always uses the both-visible camera layout.
                layoutState = 0
            } else {
                nearbyCoupleMarker?.setVisible(false)

                val selfVisible = selfMarker?.isAvatarVisible() == true
                val friendVisible = friendMarker?.isAvatarVisible() == true

                // Layouts 1 and 2 only make sense when both avatars are visible, so losing either
                // one resets the layout to 0.
                if (!selfVisible || !friendVisible) {
                    layoutState = 0
                }
            }

            // During an entry reveal the camera is left where it is.
            if (canShowFriendAvatar(isMoveCenter) && !isExperienceReveal) {
                adjustMapToMarkers()
            }
        }
    }

    /**
     * Mirrors updateFriendMarker. A marker created in a pass that was since cancelled is removed
     * rather than stored. userLocation!! relies on the caller having checked that userShowLoc was
     * true.
     */
    private suspend fun updateNearbyCoupleMarker() {

        val myLocation = userLocation!!.latLng09
        val copy = friendLocation.copy()

        if (nearbyCoupleMarker != null) {
            nearbyCoupleMarker?.offline = isFirstLoad
            nearbyCoupleMarker?.update(myLocation, copy, markerMoveAnimDistance)
        } else {
            NearbyCoupleMarker(context, mapView.map).also {
                it.offline = isFirstLoad
                it.setDialogVisible(!dialogShowing)
                try {
                    it.create(myLocation, copy, FriendMarkerAvatarView.OnTriggerRefreshListener {
                        refreshMarkers()
                    })
                    currentCoroutineContext().ensureActive()
                    nearbyCoupleMarker = it
                } catch (e: Throwable) {
                    // 合并标点没添加成功，直接释放资源
                    it.remove()
                    throw e
                }
            }
        }

        nearbyCoupleMarker?.setDialogVisible(!dialogShowing)
        nearbyCoupleMarker?.setVisible(true)

        // 根据是否在暂停状态更新动画状态
        applyMarkerAnimationState()
    }

    /**
     * 更新我的位置，并触发一次标点更新。
     */
    fun setUserLocation(location: Location) {
        // The field is assigned directly and then refreshed. Calling this on every location update
        // cancels any refresh pass still running.
        userLocation = location
        refreshMarkers()
    }

    /**
     * Rebuilds the self marker when there is none or it has lost its avatar overlay, destroying
     * the old one first. Otherwise it optionally refreshes the avatar. In both cases it then
     * applies visibility, enables the marker only while not paused, and moves it to the new
     * position.
     */
    private suspend fun updateSelfMarker(updateAvatar: Boolean, visible: Boolean = true) {
        val newMy = userLocation!!.latLng09

        if (selfMarker == null || selfMarker?.avatarMarker == null) {
            selfMarker?.destroy()
            selfMarker = SelfMarker(context, mapView.map)
            selfMarker!!.showAt(newMy, visible)
        } else if (updateAvatar) {
            selfMarker?.updateAvatar()
        }

        selfMarker?.visible = visible
        selfMarker?.enabled = !isPaused
        selfMarker?.moveTo(newMy, markerMoveAnimDistance)
    }

    /**
     * Estimates a zoom for each axis as log2(degree span of the world / span of the points) +
     * log2(usable pixels / 256), takes the smaller one and rounds up. Example: latitude span 0.01,
     * height 1000, padding 100 gives 14.14 + 1.64 = 15.78. Longitude span 0.01, width 1080 gives
     * 15.14 + 1.78 = 16.92. The result is ceil(15.78) = 16. Identical points give an infinite
     * result, which animateCameraTo clamps to 15.
     */
    fun calculateZoom(
        point: LatLng,
        friendPoint: LatLng,
        width: Int,
        height: Int,
        padding: Int = 100
    ): Float {
        val minLat = minOf(point.latitude, friendPoint.latitude)
        val maxLat = maxOf(point.latitude, friendPoint.latitude)
        val minLng = minOf(point.longitude, friendPoint.longitude)
        val maxLng = maxOf(point.longitude, friendPoint.longitude)
        // 取纬度和经度两个方向中较小的缩放级别
        val value = ceil(
            minOf(
                log(180 / (maxLat - minLat), 2.0) + log((height - 2 * padding) / 256.0, 2.0),
                log(360 / (maxLng - minLng), 2.0) + log((width - 2 * padding) / 256.0, 2.0)
            )
        )
        return value.toFloat()
    }

    /**
     * One instance is registered in onCreate for all five callback types. Load and marker-click
     * events are forwarded to FlowBus2 channels that observeMapMode collects. Every gesture
     * callback routes through onUserGesture and returns false.
     */
    inner class MapEventListener : BaiduMap.OnMapLoadedCallback,  // 地图加载回调
        BaiduMap.OnMarkerClickListener, BaiduMap.onMapGestureListener,  // 地图手势事件回调接口
        BaiduMap.OnMapTouchListener, BaiduMap.OnMapStatusChangeListener {  // 地图状态接口
        override fun onMapLoaded() {
            // Setting this opens the gates in zoomToMinIfNeeded and centerOnSelf, which is why
            // both run again here.
            mapLoaded = true
            zoomToMinIfNeeded()
            if (isMapHidden) {
                centerOnSelf()
            }
            FlowBus2.getOrCreateFlow<Any>("onMapLoaded").tryEmit(0)
        }

        override fun onMarkerClick(marker: Marker): Boolean {
            FlowBus2.getOrCreateFlow<Any>("onMarkerClick").tryEmit(marker)
            return true
        }

        override fun onMapDoubleTouch(point: Point?, status: MapStatus?): Boolean {
            onUserGesture()
            return false
        }

        /**
         * Marks a user gesture. When not paused it starts the tracker and publishes its active
         * state to markerAnimationState, whose collector pauses the combined marker's animation.
         * It then schedules the delayed resume. The interaction event is emitted even while
         * paused, so the sheet still collapses.
         */
        private fun onUserGesture() {
            // 暂停前上报一次
            if (!markerAnimationState.value) {
                reportMapEvent("gesture_begin")
            }

            if (!isPaused) {
                gestureTracker.start(SystemClock.elapsedRealtime())
                markerAnimationState.value = gestureTracker.isActive()
                scheduleGestureResume()
            }
            FlowBus2.getOrCreateFlow<Any>("onMapInteractiveFromUser").tryEmit(0)
        }

        override fun onMapFling(event: MotionEvent?, velocityX: Float, velocityY: Float, status: MapStatus?): Boolean {
            onUserGesture()
            return false
        }

        override fun onMapKneading(scale: Point?, point: Point?, status: MapStatus?): Boolean {
            onUserGesture()
            return false
        }

        override fun onMapOverLooking(scale: Point?, point: Point?, status: MapStatus?): Boolean {
            onUserGesture()
            return false
        }

        override fun onMapScroll(scale: Point?, point: Point?, status: MapStatus?): Boolean {
            onUserGesture()
            return false
        }

        //地图正在移动回调
        override fun onMapStatusChange(status: MapStatus?) {
            // Each camera frame refreshes the tracker timestamp, pushing the resume further out.
            // scheduleGestureResume returns early if a resume job is already running.
            gestureTracker.updateTimestamp(SystemClock.elapsedRealtime())
            scheduleGestureResume()
        }

        override fun onMapStatusChangeFinish(status: MapStatus?) {
            reportMapEvent("status_finish", status)
            // After stop, if the tracker reports inactive, the animation state is already false,
            // so the pending resume job is no longer needed.
            gestureTracker.stop()
            markerAnimationState.value = gestureTracker.isActive()
            // 不需要延迟，就取消
            if (!gestureTracker.isActive()) {
                gestureResumeJob?.cancel()
                gestureResumeJob = null
            }
        }

        override fun onMapStatusChangeStart(status: MapStatus?) {

        }

        // 在地图手势事件中触发
        override fun onMapTwoClick(point1: Point?, point2: Point?, status: MapStatus?): Boolean {
            onUserGesture()
            return false
        }

        override fun onTouch(event: MotionEvent) {
            when (event.actionMasked) {
                // Holding a finger down pauses the countdown, so animations stay paused for the
                // whole touch.
                MotionEvent.ACTION_DOWN -> {
                    if (!isPaused) {
                        // 手指按下时取消恢复任务并暂停计时
                        gestureResumeJob?.cancel()
                        gestureResumeJob = null
                        gestureTracker.pause()
                    }
                    reportMapEvent("touch_down")
                }

                // This path is not gated by isPaused, but scheduleGestureResume returns
                // immediately while paused.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 手指抬起后重新计时，等待恢复动画
                    gestureTracker.resume(SystemClock.elapsedRealtime())
                    reportMapEvent(if (event.actionMasked == MotionEvent.ACTION_UP) "touch_up" else "touch_cancel")
                    scheduleGestureResume()
                }
            }
        }

        override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {

        }
    }

    /**
     * 移动到最佳视角
     */
    private fun adjustMapToMarkers() {

        val nearbyWithSelfMarker = nearbyCoupleMarker?.takeIf { it.isSelfMarkerVisible }
        if (nearbyWithSelfMarker != null) {
            layoutState = 0
            animateCameraTo(
                layoutState,
                nearbyWithSelfMarker.friendPosition
            )
            return
        }

        // 我和好友标点都不可见
        if (selfMarker?.isAvatarVisible() != true && friendMarker?.isAvatarVisible() != true) {
            if (isMapHidden) {
                layoutState = 0
                return
            }

            // The target is placed at half of the sheet's top edge, the middle of the map area
            // above the sheet. A sheet top at y = 1200 puts the target at y = 600.
            val point = Point(
                (mapView.width / 2f).toInt(), (binding.sheetLayout.y / 2).toInt()
            )
            val mapStatus = MapStatus.Builder()
                .target(beijingCenter())
                .targetScreen(point)
                .zoom(12F)
                .build()
            mapView.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus))
            layoutState = 0
            return

        } else if (selfMarker?.isAvatarVisible() == true && friendMarker?.isAvatarVisible() != true) {

            selfMarker?.zIndex = 2
            friendMarker?.setZIndex(1)

            layoutState = 0
            // The user-only and friend-only branches pass mode 1 or 2 so animateCameraTo measures
            // the right marker's height, but the stored layoutState is set to 0.
            animateCameraTo(1, userLocation!!.latLng09)
            return

        } else if (selfMarker?.isAvatarVisible() != true && friendMarker?.isAvatarVisible() == true) {

            selfMarker?.zIndex = 1
            friendMarker?.setZIndex(2)

            layoutState = 0
            animateCameraTo(2, friendLocation.latLng09)
            return
        }

        when (layoutState) {
            0 -> {

                selfMarker?.zIndex = 1
                friendMarker?.setZIndex(2)

                animateCameraTo(
                    layoutState,
                    userLocation!!.latLng09,
                    friendLocation.latLng09
                )
            }

            1 -> {

                selfMarker?.zIndex = 2
                friendMarker?.setZIndex(1)

                animateCameraTo(layoutState, userLocation!!.latLng09)
            }

            2 -> {

                selfMarker?.zIndex = 1
                friendMarker?.setZIndex(2)

                animateCameraTo(layoutState, friendLocation.latLng09)
            }
        }
    }

    /**
     * 地图加载后以最小缩放级别移动到默认中心点。
     */
    private fun centerOnSelf() {
        // Does nothing before onMapLoaded. The target is chongqingCenter at the map's minimum
        // zoom, placed above the sheet as in the other camera moves.
        if (!mapLoaded) return

        val point = Point(
            (mapView.width / 2f).toInt(), (binding.sheetLayout.y / 2).toInt()
        )

        val mapStatus = MapStatus.Builder()
            .target(chongqingCenter())
            .targetScreen(point)
            .zoom(mapView.map.minZoomLevel)
            .build()
        mapView.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus))
    }

    /**
     * Skipped entirely while the sheet is expanded or moving. The screen target sits half the
     * sheet's top edge down, plus half the relevant avatar height. A sheet top at 1200 with a
     * 160-pixel avatar gives y = 680. One point is shown at zoom 17. Two points use calculateZoom
     * minus 2, clamped to 3–15. The earlier example gives 16 - 2 = 14.
     */
    fun animateCameraTo(layoutState: Int, vararg points: LatLng) {

        val sheetState = binding.sheetLayout.currentState
        if (sheetState == SheetState.Expanded || sheetState == SheetState.Dragging || sheetState == SheetState.Settling) {
            return
        }

        val markerHeight = when (layoutState) {
            0 -> {

                // In layout 0 the tallest of the combined, self and friend avatars is used, with 0
                // for any marker that is absent.
                val nearbyHeight = nearbyCoupleMarker?.takeIf {
                    it.isSelfMarkerVisible
                }?.avatarMaxHeight ?: 0

                val selfHeight = selfMarker?.getAvatarBitmap()?.getHeight() ?: 0
                val friendHeight = friendMarker?.getAvatarIconBitmap()?.getHeight() ?: 0

                maxOf(nearbyHeight, selfHeight, friendHeight)
            }

            1 -> {
                selfMarker?.getAvatarBitmap()?.getHeight() ?: 0
            }

            2 -> {
                friendMarker?.getAvatarIconBitmap()?.getHeight() ?: 0
            }

            else -> 0
        }

        val y = (binding.sheetLayout.y) / 2f + markerHeight / 2f
        val point = Point(
            (mapView.width / 2f).toInt(), y.toInt()
        )

        if (points.size == 1) {
            val mapStatus = MapStatus.Builder()
                .target(points.first())
                .targetScreen(point)
                .zoom(17f)
                .build()
            mapView.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus))
            return
        }

        // 按两点范围估算缩放级别，限制在 3~15
        val iniZoom = (calculateZoom(
            points[0],
            points[1],
            mapView.width,
            binding.sheetLayout.y.toInt()
        ) - 2).coerceAtMost(15F).coerceAtLeast(3f)

        // Every point goes into the bounds, and their centre becomes the target, but only the
        // first two points are used to compute the zoom.
        val builder = LatLngBounds.Builder()
        points.forEach { builder.include(it) }
        val mapStatus = MapStatus.Builder().target(builder.build().getCenter())
            .targetScreen(point)
            .zoom(iniZoom).build()
        mapView.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus))
    }

    /**
     * 重置标点及好友位置数据。
     */
    fun reset() {
        // Unlike release, this keeps the map view, its listeners, mapLoaded, userLocation and
        // isMapHidden, and only clears marker objects and the friend and binding state. The friend
        // coordinates are zeroed rather than replaced.
        updateMarkersJob?.cancel()
        updateMarkersJob = null
        friendLocation.lat = 0.0
        friendLocation.lng = 0.0
        selfMarker?.destroy()
        friendMarker?.destroy()
        nearbyCoupleMarker?.remove()
        selfMarker = null
        friendMarker = null
        nearbyCoupleMarker = null
        nearbyVisible = false
        cachedZoom = null
        locationSharingEnabled = false
        hasFriendBinding = false
        showLocationFriend = false
        dialogShowing = false
        selfZoomed = false
        // A masked map keeps automatic camera moves off after the reset.
        sheetExpandedFlag = !isMapHidden
        layoutState = 0
    }

    /**
     * Forcing markerAnimationState to false lets its collector in observeMapMode re-run
     * applyMarkerAnimationState.
     */
    private fun stopGestureTracking() {
        gestureResumeJob?.cancel()
        gestureResumeJob = null
        gestureTracker.reset()
        markerAnimationState.value = false
    }

    /** 更新标点及地图元素的动画暂停状态。 */
    internal fun applyMarkerAnimationState() {
        selfMarker?.enabled = !isPaused
        friendMarker?.setActive(!isPaused)
        nearbyCoupleMarker?.setPaused(isPaused || markerAnimationState.value)

        reportMapEvent("apply_animation_state")
    }

    /**
     * 地图弹窗关闭的回调
     */
    private fun onDialogDismissed() {

        // The guard lets both the pause and dismiss listeners call this without re-enabling clicks
        // twice.
        if (dialogShowing) {
            dialogShowing = false

            // 恢复标点点击
            friendMarker?.setEnabled(true)
            nearbyCoupleMarker?.setDialogVisible(true)

        }
    }


    /**
     * 延迟恢复检查，到点后若无新手势则恢复标点动画。
     */
    private fun scheduleGestureResume() {
        // Keeps at most one resume job. The loop sleeps for the tracker's remaining time, at least
        // 1 ms so a zero value does not spin. It then resumes animations only if the tracker has
        // expired; otherwise a newer gesture moved the deadline and the loop waits again. The job
        // is cancelled by a touch down, a finished status change with an inactive tracker, or
        // stopGestureTracking.
        if (isPaused) return

        if (gestureResumeJob?.isActive == true) {
            // 已有恢复任务在运行
            return
        }

        if (gestureTracker.remainingTime(SystemClock.elapsedRealtime()) == null) {
            return
        }

        gestureResumeJob = fragment.lifecycleScope.launch {
            while (true) {
                val remaining = gestureTracker.remainingTime(SystemClock.elapsedRealtime()) ?: break
                delay(remaining.coerceAtLeast(1L))

                if (gestureTracker.isExpired(SystemClock.elapsedRealtime())) {
                    markerAnimationState.value = false
                    reportMapEvent("gesture_idle_resume")
                    break
                }
            }
        }
    }


    /**
     * 每次回来，恢复标点的动画
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Clearing gesture state before unpausing drops any pause left over from a gesture made
        // before the fragment went away.
        mapView.onResume()

        // 无论如何，都更新一下状态
        stopGestureTracking()
        isPaused = false
        applyMarkerAnimationState()
        reportMapEvent("lifecycle_resume")
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // isPaused is set before applyMarkerAnimationState so the markers stop animating before
        // mapView.onPause.
        isPaused = true
        stopGestureTracking()
        applyMarkerAnimationState()

        reportMapEvent("lifecycle_pause")
        mapView.onPause()
    }

    /**
     * 以好友位置为中心移动地图。
     */
    private fun focusFriend(friend: FriendLocation) {
        // The vertical offset uses a fixed 60 sp, converted to pixels, instead of a marker bitmap
        // height, because the friend marker is hidden on the path that calls this.
        val y = (binding.sheetLayout.y) / 2f + spToPxRound2(60) / 2f

        val point = Point(
            (mapView.width / 2f).toInt(), y.toInt()
        )
        val mapStatus = MapStatus.Builder()
            .target(friend.latLng09)
            .targetScreen(point)
            .zoom(17f)
            .build()
        mapView.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus))
    }


    /**
     * 根据地图状态和定位标记位置，
     * 获取屏幕中心点（用于弹窗定位）。
     */
    fun computeFocusPoint(): Point {
        val zoom = mapView.map.mapStatus.zoom
        val rotate = mapView.map.mapStatus.rotate

        val (center, avatarHeight) = run {
            val nearby = nearbyCoupleMarker?.takeIf { it.isSelfMarkerVisible }
            if (nearby != null) {
                return@run Pair(nearby.friendPosition ?: friendLocation.latLng09, nearby.avatarMaxHeight)
            } else {
                val avatarHeight = friendMarker?.getAvatarIconBitmap()?.height ?: 0
                return@run Pair(friendLocation.latLng09, avatarHeight)
            }
        }

        val y = (binding.sheetLayout.y) / 2f + avatarHeight / 2f

        val point = Point(
            (mapView.width / 2f).toInt(), y.toInt()
        )

        val mapStatus = MapStatus.Builder()
            .target(center)
            .targetScreen(point)
            .zoom(zoom)
            .rotate(rotate)
            .build()
        mapView.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus))

        return point
    }

    /**
     * 监听地图模式切换与事件广播，应用地图类型与标点更新
     */
    private fun observeMapMode() {
        // The event payload is ignored; map type and traffic are re-read from CacheUtils each
        // time, and the observer is bound to the fragment's lifecycle.
        LiveDataBus.instance
            .getEvent<Int>("map_mode_changed")
            .observe(fragment) {
                mapView.map.setMapType(if (CacheUtils.mapMode == MapMode.Classic) BaiduMap.MAP_TYPE_NORMAL else BaiduMap.MAP_TYPE_SATELLITE)
                mapView.map.setTrafficEnabled(CacheUtils.isTrafficEnabled)
            }

        // All collectors are children of one lifecycleScope coroutine. Because
        // markerAnimationState is a StateFlow, its collector also runs once with the current
        // value.
        fragment.lifecycleScope.launch {
            FlowBus2.getOrCreateFlow<Any>("onMapLoaded")
                .onEach {
                    reportMapEvent("onMapLoaded callback")
                }.launchIn(this)

            FlowBus2.getOrCreateFlow<Any>("onMarkerClick")
                .onEach { event ->
                    (event as? Marker)?.let { handleMarkerClick(it) }
                }.launchIn(this)

            FlowBus2.getOrCreateFlow<Any>("onMapInteractiveFromUser")
                .onEach {
                    collapseSheetOnMapInteraction()
                }.launchIn(this)

            markerAnimationState.onEach {
                reportMapEvent("animation_state_changed:66")
                applyMarkerAnimationState()
            }.launchIn(this)
        }
    }

    /**
     * 用户操作地图后不再自动移动视角，并收起 Sheet。
     */
    private fun collapseSheetOnMapInteraction() {
        // Clearing the flag makes later refreshMarkers calls default to no camera move, until
        // cycleLayoutState, reset or setMapHidden(false) sets it again.
        sheetExpandedFlag = false
        if (binding.sheetLayout.enableDrag && binding.sheetLayout.currentState != SheetState.Collapsed) {
            binding.sheetLayout.switchState(SheetState.Collapsed)
        }
    }

    /**
     * 处理标点点击：离线气泡打开离线提醒，好友头像弹出详情弹窗。
     */
    internal fun handleMarkerClick(marker: Marker) {
        // The sheet collapses for any marker click. A click on an offline bubble opens the offline
        // reminder and then returns at the avatar check below. Only the friend avatar, or the
        // combined marker's friend part, goes on to the dialog.
        if (binding.sheetLayout.enableDrag && binding.sheetLayout.currentState != SheetState.Collapsed) {
            binding.sheetLayout.switchState(SheetState.Collapsed)
        }

        if (marker == friendMarker?.getOfflineMarker() || marker == nearbyCoupleMarker?.offlineMarker) {
            OfflineRemindActivity.start(context, CacheUtils.mainUser, "弹窗")
        }

        if (marker != friendMarker?.getAvatarMarker() && nearbyCoupleMarker?.isFriendMarker(marker) != true) {
            return
        }

        //未绑定好友或弹窗已显示时不处理
        if (CacheUtils.mainUser != 0L && !dialogShowing) {

            // No dialog opens while home data has no value yet.
            val data = HomeManager.getInstance().homeDataLiveData.value ?: return
            // 动画移动一下
            adjustMapToMarkers()
            val point = computeFocusPoint()

            val mainUserId = CacheUtils.mainUser

            // The dialog takes its bitmaps from whichever marker currently shows the friend.
            val avatarBitmap = if (nearbyVisible) nearbyCoupleMarker?.friendAvatarBitmap else friendMarker?.getAvatarBitmap()
            val statusBitmap = if (nearbyVisible) nearbyCoupleMarker?.pointBitmap else friendMarker?.getPointIconBitmap()

            // On show, the avatar-dot flag is set once and markers refresh without moving the
            // camera. The pause listener clears dialog state only when no combined marker exists,
            // while dismiss always clears it.
            val dialog = FriendAvatarClickDialog(context, mainUserId, data, point, avatarBitmap, statusBitmap)
                .addOnShowListener {
                    if (!CacheUtils.isMapAvatarDot) {
                        CacheUtils.isMapAvatarDot = true
                        refreshMarkers(false)
                    }
                }.setOnPauseListener {
                    if (nearbyCoupleMarker == null) {
                        onDialogDismissed()
                    }
                }.addOnDismissListener {
                    onDialogDismissed()
                }

            // Clicks are disabled before showing, so a second tap cannot open another dialog
            // before dialogShowing resets.
            dialogShowing = true
            friendMarker?.setEnabled(false)
            nearbyCoupleMarker?.setDialogVisible(false)
            dialog.showDialog()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The view is attached to the container and gets onCreate before any map settings or
        // listeners are applied. Rotation and overlook gestures are switched off, so camera moves
        // only pan and zoom.
        binding.mapContainer.addView(mapView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mapView.onCreate(context, null)

        mapView.map.setMyLocationEnabled(false)
        mapView.map.uiSettings?.setRotateGesturesEnabled(false)
        mapView.map.uiSettings?.setOverlookingGesturesEnabled(false)

        // 设置地图类型
        mapView.map.setMapType(if (CacheUtils.mapMode == MapMode.Classic) BaiduMap.MAP_TYPE_NORMAL else BaiduMap.MAP_TYPE_SATELLITE)

        // 注册地图事件回调
        MapEventListener().let {
            mapView.map.setOnMapLoadedCallback(it)
            mapView.map.setOnMarkerClickListener(it)
            mapView.map.setOnMapGestureListener(it) // 手势
            mapView.map.setOnMapStatusChangeListener(it) // 地图状态变化
            mapView.map.setOnMapTouchListener(it) // 触摸
        }
        // 路况开关
        mapView.map.setTrafficEnabled(CacheUtils.isTrafficEnabled)

        // 有定位权限时使用缓存的上次定位
        if (PermissionCheckUtils.isCoarseFineLocationGranted()) {
            // This assigns the field directly instead of calling setUserLocation, so no refresh
            // runs here; the next refresh uses the cached position.
            userLocation = CacheUtils.lastLocation
        }

        observeMapMode()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // All teardown goes through release, so a destroyed delegate cannot be reused without
        // onCreate.
        release()
    }

    /**
     * 设置缩放缓存，当前为空实现。
     */
    fun setCachedZoom(cached: Float?) {
    }

    /** 设置是否有绑定好友，以及是否可能播放好友入场动画。 */
    fun setFollowSelf(hasFriend: Boolean, isStarFriend: Boolean = false) {
        // An entry reveal is only armed when both arguments are true. A later call with false
        // disarms it before the refresh.
        hasFriendBinding = hasFriend
        showLocationFriend = hasFriend && isStarFriend
        refreshMarkers()
    }

    fun setMapHidden(hidden: Boolean) {
        // Repeating the current value does nothing, so no refresh or camera move happens.
        if (isMapHidden == hidden) return
        isMapHidden = hidden
        // Clearing selfZoomed makes the next refresh while masked zoom out to the minimum again.
        // Unmasking turns automatic camera moves back on.
        selfZoomed = false
        sheetExpandedFlag = !hidden
        if (hidden) {
            // The friend and combined markers are hidden right away instead of waiting for the
            // refresh coroutine, and any pending entry reveal is dropped.
            friendMarker?.setVisible(false)
            nearbyCoupleMarker?.setVisible(false)
            showLocationFriend = false
        }
        refreshMarkers()
        if (hidden) {
            // Called after refreshMarkers, and it does nothing until the map has loaded.
            centerOnSelf()
        }
    }
}
