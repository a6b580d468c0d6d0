/*
 * Drives a home screen built around a Baidu map that shows the user's own marker and one paired
 * friend's marker above a draggable bottom sheet holding a feature card list. LiveData observers
 * write the latest own position into location, and write the friend position and the two
 * visibility flags into fields that are updated in place. After each update they call fitCamera,
 * which frames the map once per friend selection, and updateMarkers, which redraws markers in a
 * single coroutine at a time. Bus handlers pass permission, friend and sens changes to visible
 * list rows and the status view. Switching friend clears markers, flags and framing state so the
 * next data frames the map again.
 */
package com.solnevik.watcher.pages.main

import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.animation.ArgbEvaluator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.utils.DistanceUtil
import com.hjq.permissions.XXPermissions
import com.hyphenate.easeui.EaseIM
import com.mc.fastkit.ext.addItemSpacing
import com.mc.fastkit.ext.disableItemAnimator
import com.mc.fastkit.ext.dp
import com.mc.fastkit.ext.findLayoutManager
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.onClick
import com.mc.fastkit.ext.visible
import com.solnevik.watcher.BaseFrameFragment
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.HomeAdapter
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.bean.FriendLocation
import com.solnevik.watcher.bean.HomeFuncBean
import com.solnevik.watcher.bean.SensBean
import com.solnevik.watcher.bean.UpdatePermissionBean
import com.solnevik.watcher.bean.event.EvSwitchFriend
import com.solnevik.watcher.databinding.FragmentHomeBinding
import com.solnevik.watcher.ext.setupMap
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.permission.RequestPermissionActivity
import com.solnevik.watcher.pages.track.AddressTagCreateActivity
import com.solnevik.watcher.pages.track.TestLocationActivity
import com.solnevik.watcher.utils.BitmapUtils
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.CoordinateConverter
import com.solnevik.watcher.utils.EventTracker
import com.solnevik.watcher.utils.PermissionCheckUtils
import com.solnevik.watcher.view.home.HomeStatusListener
import com.solnevik.watcher.view.marker.FriendMarker
import com.solnevik.watcher.view.marker.SelfMarker
import com.solnevik.watcher.widget.HomeManager
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.LocationStore
import com.solnevik.watcher.widget.im.ChatLocationRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.min
import org.greenrobot.eventbus.ThreadMode
import ue.c

class HomeFragment : BaseFrameFragment<FragmentHomeBinding>() {

    /**
     * Backing list handed to HomeAdapter; it is filled only on the first access of funcAdapter,
     * and later feature changes go through submitList instead.
     */
    private val funcList = mutableListOf<HomeFuncBean>()
    /**
     * Evaluated on first use in initView: enabled cached features are added sorted by their index
     * before the adapter is built.
     */
    private val funcAdapter by lazy {
        funcList.addAll(CacheUtils.getHomeFuncList().filter { it.isEnable }
            .sortedBy { it.index })
        HomeAdapter(funcList)
    }
    /**
     * Shared evaluator that blends the mask and sheet indicator colors by slide fraction in
     * onSheetSlide.
     */
    private val argbEvaluator = ArgbEvaluator()

    /**
     * Both markers are created lazily by the update methods on first draw, and removed and nulled
     * on a friend switch so they are rebuilt for the new friend.
     */
    private var selfMarker: Marker? = null
    private var friendMarker: Marker? = null

    /**
     * Latest own position, null until the cache or LocationStore supplies one; several call sites
     * dereference it with !! only after checking a marker or branch that implies it is set.
     */
    private var location: Location? = null

    /**
     * One instance mutated in place by two observers and reset on friend switch; isValid decides
     * whether the friend can be framed or drawn.
     */
    private val friendLocation = FriendLocation(0.0, 0.0)

    // 是否拥有系统定位权限
    private var sysLocationEnabled = false

    // 是否拥有看见好友的权限
    private var sensLocationEnabled = false

    // 是否正在点击标签
    private var addressTagPending = false

    // 地图第一次适配
    private var cameraFitted = false

    // 地图第一次适配已返回好友坐标
    private var cameraFriendFitted = false


    // 0 完整显示两个 1 完全显示好友 2 完全显示自己
    private var mode = 0

    /**
     * Holds the running updateMarkers coroutine; calls made while it is active are dropped, not
     * queued.
     */
    private var markerJob: Job? = null

    /**
     * The map view must receive onCreate before initView configures its map; observers are
     * attached last so their first emissions find the views ready.
     */
    override fun onFragmentCreated(savedInstanceState: Bundle?) {
        c.f().v(this)
        binding.mapView.onCreate(mContext, savedInstanceState)
        initView()
        observeViewModels()
    }

    private fun initView() {
        binding.mapView.run {
            map.isMyLocationEnabled = false
            map.uiSettings?.isRotateGesturesEnabled = false
            //设置点击事件监听
            map.setOnMarkerClickListener {
                onMarkerClicked(it)
                true
            }
            binding.mapView.setupMap()

            // 地图监听
            map.setOnMapLoadedCallback {
                showMapApproval(binding.mapView)
            }

        }

        //列表初始化
        binding.recyclerView.run {
            setItemViewCacheSize(20)
            layoutManager = LinearLayoutManager(context)
            disableItemAnimator()
            addItemSpacing(16f, Color.TRANSPARENT)
            adapter = funcAdapter
        }

        binding.moveLayout.layoutTransition.apply {
            setDuration(500)
        }
        // The tip shows while coarse/fine location is not granted and is re-evaluated on every
        // sys_permission_changed bus event.
        binding.tvLocationEnableTip.isVisible = !PermissionCheckUtils.isCoarseFineLocationGranted()

        binding.sheetLayout.addOnSlideListener {
            onSheetSlide(it)
        }

        binding.ivAddFriends.onClick {
            AddFriendActivity.start(mContext)
        }

        binding.lvEndExperience.onClick {
            EventTracker.track("首页-结束体验")
            AddFriendActivity.start(mContext, 2)
        }

        // Locate button: with one marker visible it centers on that one; with both visible it
        // cycles mode and frames accordingly; with none it does nothing.
        binding.ivLocation.onClick {
            if (selfMarker?.isVisible != true && friendMarker?.isVisible != true) return@onClick
            // Only self shown: self is raised above the friend and centered; location is non-null
            // here because the self marker is only shown when it is set.
            if (selfMarker?.isVisible == true && friendMarker?.isVisible != true) {
                selfMarker?.zIndex = 2
                friendMarker?.zIndex = 1
                moveCamera(location!!.latLng09)
                return@onClick
            }
            if (selfMarker?.isVisible != true && friendMarker?.isVisible == true) {
                selfMarker?.zIndex = 1
                friendMarker?.zIndex = 2
                 moveCamera(friendLocation.latLng09)
                 return@onClick
            }

            // Cycle 0→1→2→0. From the initial mode 0 the first press gives 1 (friend); after a
            // friend switch mode is 1, so the first press gives 2 (self).
            mode++
            mode %= 3
            // zIndex keeps the marker being focused drawn on top of the other one.
            when (mode) {
                0 -> {
                    selfMarker?.zIndex = 1
                    friendMarker?.zIndex = 2
                    // 完整显示两个
                    moveCamera(location!!.latLng09, friendLocation.latLng09)
                }

                1 -> {
                    selfMarker?.zIndex = 1
                    friendMarker?.zIndex = 2
                    // 完全显示好友
                    moveCamera(friendLocation.latLng09)
                }

                2 -> {
                    selfMarker?.zIndex = 2
                    friendMarker?.zIndex = 1
                    // 完全显示自己
                    moveCamera(location!!.latLng09)
                }
            }
        }

        binding.lvEditCard.onClick {
            val context = requireContext()
            context.startActivity(Intent(context, CardEditActivity::class.java))
        }

        binding.tvLocationEnableTip.onClick {
            RequestPermissionActivity.start(mContext, 0, "首页提示")
        }

        binding.btnLocationTest.onClick {
            val context = requireContext()
            context.startActivity(Intent(context, TestLocationActivity::class.java))
        }

        // Launched in lifecycleScope because drawing the self marker uses suspend functions.
        lifecycleScope.launch {
            showSelfLocation()
        }
    }

    /**
     * Uses the map's own approval number when it has one, else the string resource.
     */
    private fun showMapApproval(mapView: TextureMapView) {
        binding.tvBaiduLogo.text =
            if (mapView.map.mapApprovalNumber.isNullOrEmpty()) getString(R.string.map_approval_number) else mapView.map.mapApprovalNumber
    }

    /**
     * offset is a delta added to moveLayout.y. While the sheet top lies below moveLayout's
     * laid-out bottom, moveLayout follows it but stays at least 16dp above the sheet; otherwise it
     * snaps back to its laid-out top (bottom − height).
     */
    private fun onSheetSlide(offset: Float) {
        if (binding.sheetLayout.y > binding.moveLayout.bottom) {
            if (binding.moveLayout.y + binding.moveLayout.dp(16) + offset > binding.sheetLayout.y)
                binding.moveLayout.y =
                    (binding.sheetLayout.y - binding.moveLayout.dp(16))
            else
                binding.moveLayout.y += offset
        } else
            binding.moveLayout.y = (binding.moveLayout.bottom - binding.moveLayout.height).toFloat()
        // 0 when the sheet top is at moveLayout.bottom, 1 when it reaches the status bar bottom.
        // E.g. status bar 50, moveLayout.bottom 850, sheet.y 450 → 1 − 400/800 = 0.5.
        val fraction =
            (1 - (binding.sheetLayout.y - binding.statusBar.height) / (binding.moveLayout.bottom - binding.statusBar.height))
                .coerceIn(0f, 1f)
        // The mask fades from fully transparent (0) to colorCardVariant as the sheet rises.
        binding.tvMask.setBackgroundColor(
            argbEvaluator.evaluate(fraction,
                0,
                mContext.getColor(com.solnevik.common.R.color.colorCardVariant)) as Int
        )

        // 计算插值颜色
        val averageColor = argbEvaluator.evaluate(
            fraction,
            Color.parseColor("#1A3C3C43"),  // 第一种颜色
            Color.TRANSPARENT               // 第二种颜色
        ) as Int

        // 设置指示器图片为插值颜色
        binding.ivSheetIndicator.setImageDrawable(ColorDrawable(averageColor))
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so none outlives the fragment's view.
     */
    private fun observeViewModels() {

        LocationStore.getInstance()
            .getLocationLiveData()
            .observe(viewLifecycleOwner)
        {
            // Each new own fix may trigger the one-time framing, then redraws the markers.
            location = it
            fitCamera()
            updateMarkers()
        }

        ChatLocationRepository.getInstance()
            .getFriendLocationLiveData()
            .observe(viewLifecycleOwner)
        {
            // Copied field by field into the shared instance rather than replaced; timePeriod
            // becomes arrivalTime, and the meeting times are left unchanged here.
            friendLocation.lat = it.lat
            friendLocation.lng = it.lng
            friendLocation.lat09 = it.lat09
            friendLocation.lng09 = it.lng09
            friendLocation.speed = it.speed
            friendLocation.address = it.address
            friendLocation.type = it.type
            friendLocation.arrivalTime = it.timePeriod
            fitCamera()
            updateMarkers()
        }


        HomeManager.obtain()
            .getHomeData()
            .observe(viewLifecycleOwner)
        {
            // 判空啊老铁
            it.friendLocation?.let { friend ->
                val result = CoordinateConverter.toBd09(friend.latLng)
                // Raw coordinates stay in lat/lng, while the BD-09 conversion fills lat09/lng09,
                // which the map and markers use.
                friendLocation.lat = friend.lat
                friendLocation.lng = friend.lng
                friendLocation.lat09 = result.latitude
                friendLocation.lng09 = result.longitude
                friendLocation.address = friend.address
                friendLocation.speed = friend.speed
                friendLocation.type = friend.type
                friendLocation.arrivalTime = friend.arrivalTime
                friendLocation.lastMeetingTime = friend.lastMeetingTime
                friendLocation.endMeetingTime = friend.endMeetingTime
            }

            // Comparing with == true treats a null permission as denied.
            sysLocationEnabled = it.friendPermission.sysLocation == true
            EaseIM.getInstance().talkMsgDetail = it.friendPermission.talkMsgDetail == true
            EaseIM.getInstance().pairNick = it.relationInfo.nickname
            sensLocationEnabled = it.friendPermission.sensLocation == true

            // 未选择好友且尚未添加自己的标记时，先移动到自己的位置
            if (CacheUtils.getMainUserId() == 0L && selfMarker == null) {
                location?.let { it1 -> moveCamera(it1.latLng09) }
            }

            // Runs after the flags are refreshed because the two-point framing in fitCamera
            // requires sensLocationEnabled.
            fitCamera()

            updateMarkers()
        }

        LiveDataBus.with<Int>("sys_permission_changed")
            .observe(viewLifecycleOwner)
        {
            binding.tvLocationEnableTip.isVisible = !PermissionCheckUtils.isCoarseFineLocationGranted()
        }


        HomeManager.obtain()
            .getFriendListLiveData()
            .observe(viewLifecycleOwner) {

                // With no friends, the end-experience entry and add-friend button show; any friend
                // hides both.
                it.run {
                    if (isEmpty()) {
                        binding.lvEndExperience.visible()
                        binding.ivAddFriends.visible()
                    } else {
                        binding.lvEndExperience.gone()
                        binding.ivAddFriends.gone()
                    }
                }

                if (it.isNotEmpty()) {
                    // With friends but no main user yet, the first friend is saved as main user
                    // and an EvSwitchFriend for its id is passed to c.f().q.
                    if (CacheUtils.getMainUserId() == 0L) {
                        CacheUtils.saveUser(CacheUtils.getUser().apply { mainUser = it.first().userId })
                        c.f().q(EvSwitchFriend(it.first().userId))
                    }
                }
            }

        // 功能有变动
        LiveDataBus
            .with<Int>("func_changed")
            .observe(viewLifecycleOwner)
            {
                // Re-read from the cache with the same filter and sort as the initial lazy load.
                val list2 = CacheUtils
                    .getHomeFuncList()
                    .filter { it.isEnable }
                    .sortedBy { it.index }
                funcAdapter.submitList(list2)
            }

    }

    /**
     * Registered only by showSelfLocation after location was checked non-null, replacing the
     * approval-only callback from initView.
     */
    private fun onMapLoadedUpdate() {
        binding.tvBaiduLogo.text =
            if (binding.mapView.map.mapApprovalNumber.isNullOrEmpty()) getString(R.string.map_approval_number) else binding.mapView.map.mapApprovalNumber
        moveCamera(location!!.latLng09)
    }

    /**
     * One point: animates to zoom 21 with the point placed mid-width and midway between the top
     * bar's bottom and the sheet top, e.g. top bar 100 and sheet.y 900 → screen y 100 + 800/2 =
     * 500. More points: fits their bounds.
     */
    fun moveCamera(vararg latLngs: LatLng) {
        if (latLngs.size == 1)
            binding.mapView.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                MapStatus.Builder().target(latLngs.first())
                    .targetScreen((binding.topBar.height + (binding.sheetLayout.y - binding.topBar.height) / 2f).toInt()
                        .let { Point((binding.topBar.width / 2f).toInt(), it) })
                    .zoom(21f)
                    .build()
            ))
        else {
            val bounds = LatLngBounds
                .Builder()
                .include(latLngs.toList())
                .build()
            // Padding on every side is a third of the smaller of map width and visible map height,
            // e.g. width 1080, visible 800 → 266.
            val padding = min(binding.mapView.width,
                (binding.sheetLayout.y - binding.topBar.height).toInt()) / 3
            binding.mapView.map.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(
                bounds,
                padding,
                padding,
                padding,
                padding
            ))
        }
    }

    /**
     * Frames the map at most once per friend selection. cameraFriendFitted is separate from
     * cameraFitted, so after a self-only framing the later arrival of the friend still triggers
     * the two-point framing, but only once sens permission is on.
     */
    fun fitCamera() {
        if (location != null && friendLocation?.isValid() == true) {
            if (!cameraFriendFitted) {
                // 老子第一次同时看到两个点
                if (sensLocationEnabled) {
                    cameraFitted = true
                    cameraFriendFitted = true
                    moveCamera(location!!.latLng09, friendLocation.latLng09)
                }
            }
        } else if (location != null && friendLocation?.isValid() == false) {
            if (!cameraFitted) {
                cameraFitted = true
                moveCamera(location!!.latLng09)
            }
        } else if (location == null && friendLocation?.isValid() == true) {
            if (!cameraFitted) {
                cameraFitted = true
                moveCamera(friendLocation.latLng09)
            }
        }
    }


    /**
     * Always recenters on the tapped marker first. Tagging needs a main user. A pending tag prompt
     * is checked before which marker was hit, so tapping either marker while it is pending opens
     * tag creation for the friend's address and raw coordinates.
     */
    fun onMarkerClicked(marker: Marker) {
        // 首先把地图适配了
        moveCamera(marker.position)
        if (CacheUtils.getMainUserId() == 0L) return
        if (addressTagPending) {
            AddressTagCreateActivity.start(mContext,
                friendLocation.address?.addressStr ?: "",
                friendLocation.address?.poiName ?: "",
                friendLocation.latLng)
            addressTagPending = false
            updateMarkers()
        } else if (marker == friendMarker) {
            // No saved tags means no prompt at all; otherwise the prompt appears only when the
            // friend is outside every tag's radius, with distance measured in meters on BD-09
            // coordinates.
            val tags = HomeManager.obtain().getAddressTags()
            if (tags.isEmpty()) return
            val tag = tags.firstOrNull {
                DistanceUtil.getDistance(marker.position,
                    CoordinateConverter.toBd09(LatLng(it.lat,
                        it.lng))) <= it.radius
            }
            if (tag == null) {
                // 用户点到好友啦
                addressTagPending = true
                updateMarkers()
                // Cancels any earlier timer so repeated taps restart the 3 second window after
                // which the prompt is cleared and the marker redrawn.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(
                    {
                        if (addressTagPending) {
                            addressTagPending = false
                            updateMarkers()
                        }
                    }, 3000
                )
            }
        }
    }

    /**
     * Main-looper handler, used only for the tag prompt timeout.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * 好友权限变化
     */
    @ue.m_2(threadMode = ThreadMode.MAIN)
    fun onFriendPermissionChanged(bean: UpdatePermissionBean) {
        // A null field leaves its flag unchanged; each non-null field triggers a redraw, though a
        // second call is dropped if the first job is still active.
        if (bean.sysLocation != null) {
            sysLocationEnabled = bean.sysLocation!!
            updateMarkers()
        }
        if (bean.sensLocation != null) {
            sensLocationEnabled = bean.sensLocation!!
            updateMarkers()
        }
        // Every visible child of the list must implement HomeStatusListener; the as-cast throws on
        // any other view type.
        binding.recyclerView.findLayoutManager()
            ?.let { layoutManager ->
                // Iterate through all visible child views
                for (i in 0 until layoutManager.childCount) {
                    val holder = layoutManager.getChildAt(i) as HomeStatusListener?
                    holder?.onPermissionUpdated(bean)
                }
            }

        binding.statusView.onPermissionUpdated(bean)
    }

    /**
     * 切换好友
     */
    @ue.m_2(threadMode = ThreadMode.MAIN)
    fun onSwitchFriend(event: EvSwitchFriend) {
        // Passes the event to c.f().y before notifying the views.
        c.f().y(event)

        binding.recyclerView.findLayoutManager()
            ?.let { layoutManager ->
                // Iterate through all visible child views
                for (i in 0 until layoutManager.childCount) {
                    val holder = layoutManager.getChildAt(i) as HomeStatusListener?
                    holder?.onFriendChanged(event.friendId)
                }
            }
        binding.statusView.onFriendChanged(event.friendId)


        // Friend id 0 means no friend is selected, and only then is the add-friend button shown.
        binding.ivAddFriends.isVisible = event.friendId == 0L
        HomeManager.obtain().updateHomeData()
        // Markers, flags and framing state are cleared so nothing friend-related is drawn until
        // fresh home data arrives. mode 1 makes the next both-visible locate press go to self.
        selfMarker?.remove()
        selfMarker = null
        friendMarker?.remove()
        friendMarker = null
        friendLocation.lat = 0.0
        friendLocation.lng = 0.0
        sysLocationEnabled = false
        sensLocationEnabled = false
        cameraFitted = false
        cameraFriendFitted = false
        mode = 1
    }


    @ue.m_2(threadMode = ThreadMode.MAIN)
    fun onTopChanged(bean: SensBean) {
        // Fans the sens change out to visible list rows and the status view, following the same
        // cast rule as permission updates.
        binding.recyclerView.findLayoutManager()
            ?.let { layoutManager ->
                // Iterate through all visible child views
                for (i in 0 until layoutManager.childCount) {
                    val holder = layoutManager.getChildAt(i) as HomeStatusListener?
                    holder?.onSensChanged(bean)
                }
            }
        binding.statusView.onSensChanged(bean)
    }

    private suspend fun showSelfLocation() {
        // Without the location permissions, no cached position is shown and the map-loaded
        // callback stays the approval-only one.
        if (!XXPermissions.isGranted(mContext,
                arrayOf(
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION",
                ))
        ) return

        // The cached last fix is drawn right away, before LocationStore delivers a fresh one.
        location = CacheUtils.lastLocation
        if (location == null) return

        updateSelfMarker()

        binding.mapView.map.setOnMapLoadedCallback {
            onMapLoadedUpdate()
        }
    }

    /**
     * Requires location to be set. The icon is rendered from a SelfMarker view only on first
     * creation or when updateImage is true; otherwise it stays null and is not applied. The marker
     * is made visible and moved on every call.
     */
    suspend fun updateSelfMarker(updateImage: Boolean = false) {
        val latlng = location!!.latLng09
        val icon =
            if (selfMarker == null || updateImage) BitmapDescriptorFactory.fromBitmap(
                SelfMarker(mContext).apply {
                    bind()
                }
                    .let { BitmapUtils.fromView(it) }) else null
        if (selfMarker == null) {
            selfMarker =
                binding.mapView.map.addOverlay(MarkerOptions().position(latlng).icon(icon)) as Marker
        }
        if (updateImage) selfMarker?.icon = icon
        if (!selfMarker!!.isVisible) {
            selfMarker!!.isVisible = true
        }
        selfMarker!!.position = latlng
    }


    suspend fun updateFriendMarker(updateImage: Boolean = false) {
        // A pending tag prompt forces a re-render so the prompt appears in or disappears from the
        // icon.
        val updateIcon = updateImage || addressTagPending

        // May be null before home data has arrived; it is passed to the marker view as is.
        val user = HomeManager.obtain().getHomeData().value?.relationInfo

        val icon = if (friendMarker == null || updateIcon) BitmapDescriptorFactory.fromBitmap(
            FriendMarker(mContext).apply {
                // The third argument is true only while a prompt is pending and a main user
                // exists.
                this.bind(friendLocation, user,
                    addressTagPending && CacheUtils.getMainUserId() > 0L)
            }.let {
                BitmapUtils.fromView(it)
            }) else null

        if (friendMarker == null) {
            //添加在地图中
            friendMarker =
                binding.mapView.map.addOverlay(MarkerOptions().position(friendLocation.latLng09)
                    .icon(icon)) as Marker
        }
        if (updateIcon) friendMarker?.icon = icon
        if (!friendMarker!!.isVisible) {
            friendMarker!!.isVisible = true
        }
        friendMarker!!.position = friendLocation.latLng09
    }

    // 好友位置不可见时只更新自己的标记
    fun updateMarkers() {
        if (markerJob?.isActive == true) return
        markerJob = lifecycleScope.launch {
            if (!sysLocationEnabled || !sensLocationEnabled || !friendLocation.isValid()) {
                friendMarker?.isVisible = false
                if (location == null) {
                    selfMarker?.isVisible = false
                } else {
                    updateSelfMarker()
                }
            } else {
                if (location == null) {
                    selfMarker?.isVisible = false
                } else {
                    updateSelfMarker()
                }
                updateFriendMarker(true)
            }
        }
    }

    //销毁
    override fun onDestroy() {
        super.onDestroy()
        // The map view's lifecycle calls are forwarded from the matching fragment callbacks here
        // and in the three methods below.
        binding.mapView.onDestroy()
        c.f().A(this)
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

}
