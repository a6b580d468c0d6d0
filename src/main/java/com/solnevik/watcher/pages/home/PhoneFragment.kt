/*
 * Shows a home page with a list of enabled feature cards plus Baidu map markers for the user and
 * one selected friend. LiveData observers for the user's own location, the friend's real-time
 * location, home data, the friend list and feature toggles write into shared fields: selfLocation,
 * the single mutable friendLocation object and the friend's permission flags. Each observer then
 * calls updateMarkers, which runs at most one redraw coroutine at a time. EventBus subscribers
 * pass permission, pinning and friend-switch events to the HomeCardHolder rows currently on
 * screen. Switching friends removes both markers and resets the friend state until a refresh
 * refills it.
 */
package com.solnevik.watcher.pages.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hyphenate.easeui.EaseIM
import com.mc.fastkit.ext.addDivider
import com.mc.fastkit.ext.findLinearLayoutManagerEx
import com.mc.fastkit.ext.findViewHolder
import com.mc.fastkit.ext.initDefaults
import com.solnevik.watcher.adapter.HomeAdapter
import com.solnevik.watcher.base.BaseFrameFragment
import com.solnevik.watcher.bean.FeatureCard
import com.solnevik.watcher.bean.FriendLocation
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.bean.PermissionUpdateBean
import com.solnevik.watcher.bean.SensBean
import com.solnevik.watcher.bean.event.EvSwitchFriend
import com.solnevik.watcher.databinding.FragmentPhoneBinding
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.manager.LocationManager
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.LatLngUtils
import com.solnevik.watcher.utils.MarkerIconUtils
import com.solnevik.watcher.view.home.HomeCardHolder
import com.solnevik.watcher.view.marker.FriendMarker
import com.solnevik.watcher.view.marker.SelfMarker
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.im.ImLocationManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhoneFragment : BaseFrameFragment<FragmentPhoneBinding>() {

    private var selfLocation: Location? = null//自己的位置
    private var selfMarker: Marker? = null//自己的Marker
    private var friendMarker: Marker? = null//好友的Marker
    private var friendSysLocation = false //好友的系统级定位权限
    private var friendSensLocation = false //好友的敏感位置权限
    private var friendShareLocation = false //好友的共享位置权限

    private var markerShown = false //用于Marker的显示
    private var meeting = false //会面标识
    private var switchState = 0//0-初始状态，1-切换后的初始状态
    /**
     * Holds the running redraw coroutine; updateMarkers returns at once while it is active, so a
     * burst of location updates collapses into the job already running.
     */
    private var markerJob: Job? = null

    //功能列表
    private val list: MutableList<FeatureCard> = mutableListOf()

    /**
     * Built on first access in bindView: only cards with isEnable set are copied from
     * CacheUtils.mapPageCards into list, which the adapter wraps; later changes arrive through
     * submitList in the func_changed observer.
     */
    private val funcAdapter: HomeAdapter by lazy {
        val myList= arrayListOf<FeatureCard>()
        CacheUtils.mapPageCards.forEach {
            if (it.isEnable){
                myList.add(it)
            }
        }
        list.addAll(myList)
        HomeAdapter(list)
    }

    //好友定位
    private val friendLocation = FriendLocation(0.0, 0.0)
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun bindView(savedInstanceState: Bundle?) {

        EventBus.getDefault().register(this)
        binding.recyclerView.apply {
            // Views held in the item-view cache are reused without rebinding, so up to 20 card
            // rows skip a rebind when scrolled back into view.
            setItemViewCacheSize(20)
            layoutManager = LinearLayoutManager(context)
            initDefaults()
            addDivider(16f, 0)
            adapter = funcAdapter
        }

        // A lifecycle-bound coroutine is needed because initSelfLocation calls the suspend marker
        // helpers.
        lifecycleScope.launch {
            initSelfLocation()
        }

    }

    /**
     * 初始化自己的位置
     */
    private suspend fun initSelfLocation() {
        // Both coarse and fine location must be granted; if either is missing, selfLocation is
        // left as it was and nothing is drawn here.
        val isGranted = XXPermissions.isGranted(
            mContext,
            arrayOf(
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_FINE_LOCATION
            )
        )
        if (isGranted) {
            // Uses the cached last fix instead of waiting for LocationManager; with no cached fix,
            // nothing is drawn until the location observer delivers one.
            selfLocation = CacheUtils.lastLocation
            if (selfLocation != null)
                updateSelfMarker()
        }
    }

    /**
     * 绘制好友的Marker
     */
    private suspend fun updateFriendMarker(updateImage: Boolean = false) {
        // The icon is rebuilt when the caller asks for it or whenever the friend shares location;
        // with updateImage false and sharing off, only visibility and position change.
        val updateIcon = (updateImage || friendShareLocation)
        val home = HomeManager.instance.homeData.value
        val imInfo = home?.relationInfo
        if (friendMarker == null || updateIcon) {
            val icon = FriendMarker(mContext)
            // Friend content on the icon is enabled only when sharing is on and a main user id
            // above 0 has been stored.
            val canShow = friendShareLocation && CacheUtils.getMainUserId() > 0
            icon.load(friendLocation, imInfo, canShow)
            val descriptor =
                BitmapDescriptorFactory.fromBitmap(
                    MarkerIconUtils.viewToBitmap(icon)
                )
            // The new bitmap is applied only on an icon refresh, and the safe call means a null
            // marker receives nothing.
            if (updateIcon) {
                friendMarker?.setIcon(descriptor);
            }
        }
        friendMarker?.apply {
            if (!isVisible) {
                isVisible = true
            }
        }
        // Uses the BD-09 coordinates that the observers write into friendLocation.
        friendMarker?.position = friendLocation.latLng09
    }

    /**
     * 绘制自己的Marker
     */
    private suspend fun updateSelfMarker(updateImage: Boolean = false) {
        // Null when selfLocation is null; updateMarkers hides this marker in that case before any
        // call gets here.
        val position = selfLocation?.latLng09
        if (selfMarker == null || updateImage) {
            val icon = SelfMarker(mContext)
            icon.load()
            val descriptor =
                BitmapDescriptorFactory.fromBitmap(MarkerIconUtils.viewToBitmap(icon))
            if (updateImage) {
                selfMarker?.setIcon(descriptor);
            }
        }
        selfMarker?.apply {
            if (!isVisible) {
                isVisible = true
            }
        }
        selfMarker?.position = position
    }

    /**
     * 更新Marker
     */
    fun updateMarkers() {
        if (markerJob?.isActive == true) return
        // The friend marker is drawn only when the system and sensitive permission flags are both
        // true and friendLocation.isValid() holds; the own marker is drawn whenever selfLocation
        // is non-null. For example, sysLocation true with sensLocation false hides the friend
        // marker and draws only the user's own.
        markerJob = lifecycleScope.launch {
            //先绘制自己的Marker,再绘制好友的Marker
            if (friendSysLocation && friendSensLocation && friendLocation.isValid()) {

                if (selfLocation == null) {
                    selfMarker?.isVisible = false
                    updateFriendMarker(true)
                    return@launch
                }
                updateSelfMarker()
                updateFriendMarker(true)
            } else {
                friendMarker?.isVisible = false
                if (selfLocation == null) {
                    selfMarker?.isVisible = false
                    return@launch
                }
                updateSelfMarker()
            }
        }
    }

    /**
     * 查看好友权限更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFriendPermissionChanged(bean: PermissionUpdateBean) {
        // Each flag present in the event is applied and triggers its own updateMarkers; a null
        // field leaves that flag unchanged. When both flags arrive together, the second call
        // returns early if the first job is still running.
        bean.sysLocation?.let {
            friendSysLocation = it
            updateMarkers()
        }
        bean.sensLocation?.let {
            friendSensLocation = it
            updateMarkers()
        }

        // 更新HomeCardHolder
        //好友功能显示
        binding.recyclerView.findLinearLayoutManagerEx()?.let { llm ->
            for (i in 0 until llm.childCount) {
                // Only rows currently laid out as children of the layout manager receive the
                // update.
                val view = llm.getChildAt(i)
                view?.findViewHolder<HomeCardHolder>()?.updatePermission(bean)
            }
        }
    }

    /**
     * 切换好友
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFriend(event: EvSwitchFriend) {
        // If the event was posted sticky, removing it here stops it from being delivered again to
        // a subscriber that registers later.
        EventBus.getDefault().removeStickyEvent(event)
        // 更新HomeCardHolder
        //好友功能显示
        binding.recyclerView.findLinearLayoutManagerEx()?.let { llm ->
            for (i in 0 until llm.childCount) {
                val view = llm.getChildAt(i)
                view?.findViewHolder<HomeCardHolder>()?.switchFriend(event.friendId)
            }
        }
        // Asks HomeManager to reload; the homeData observer in observeData then refills
        // friendLocation and the permission flags from the result.
        HomeManager.instance.refresh()
        // Markers are removed from the map and set to null so the next redraw starts with no
        // marker; friendLocation is zeroed in place because the observers write into this same
        // instance.
        selfMarker?.remove()
        selfMarker = null
        friendMarker?.remove()
        friendMarker = null
        friendLocation.lat = 0.0
        friendLocation.lng = 0.0
        friendSysLocation = false
        friendSensLocation = false
        markerShown = false;
        meeting = false; //会面标识
        // Set to 1 here; the shown code never sets it back to 0.
        switchState = 1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in bindView, so events stop being delivered once the
        // view is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 置顶更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopChanged(bean: SensBean) {
        // 更新HomeCardHolder
        //好友功能显示
        binding.recyclerView.findLinearLayoutManagerEx()?.let { llm ->
            for (i in 0 until llm.childCount) {
                val view = llm.getChildAt(i)
                view?.findViewHolder<HomeCardHolder>()?.updateTop(bean)
            }
        }
    }


    override fun observeData() {
        // 监听自己的位置
        LocationManager.instance.location.observe(viewLifecycleOwner) {
            selfLocation = it
            // Shared state step used by all three location observers: when both positions are
            // known, a meeting is marked once the sensitive permission is on; when exactly one is
            // known, only markerShown is set; when neither is known, both flags stay unchanged.
            if (selfLocation != null && friendLocation.isValid()) {
                if (!meeting && friendSensLocation) {
                    markerShown = true
                    meeting = true
                }
            } else if (selfLocation != null && !friendLocation.isValid()) {
                if (markerShown == false) {
                    markerShown = true
                }
            } else if (selfLocation == null && friendLocation.isValid()) {
                if (markerShown == false) {
                    markerShown = true
                }
            }
            updateMarkers()
        }
        //好友实时位置
        ImLocationManager.instance.friendLocation.observe(viewLifecycleOwner) {
            // Fields are copied into the existing friendLocation instead of replacing it, because
            // updateFriendMarker reads this one instance.
            friendLocation.lat = it.lat
            friendLocation.lng = it.lng
            friendLocation.lat09 = it.lat09
            friendLocation.lng09 = it.lng09
            friendLocation.speed = it.speed
            friendLocation.address = it.address
            friendLocation.type = it.type
            friendLocation.arrivalTime = it.timePeriod //主要是到达时间
            if (selfLocation != null && friendLocation.isValid()) {
                if (!meeting && friendSensLocation) {
                    markerShown = true;
                    meeting = true;
                }
            } else if (selfLocation != null && !friendLocation.isValid()) {
                if (markerShown == false) {
                    markerShown = true;
                }
            } else if (selfLocation == null && friendLocation.isValid()) {
                if (markerShown == false) {
                    markerShown = true;
                }
            }
            updateMarkers()
        }

        HomeManager.instance.homeData.observe(viewLifecycleOwner) {
            //好友的实时位置
            it.friendLocation?.run {
                // Converts the server position to BD-09 for the Baidu map; despite its name, lng09
                // holds the whole converted point, and its latitude and longitude fill lat09 and
                // lng09.
                val lng09 = LatLngUtils.toBd09(latLng)
                friendLocation.lat = lat
                friendLocation.lng = lng
                friendLocation.lat09 = lng09.latitude
                friendLocation.lng09 = lng09.longitude
                friendLocation.address = address
                friendLocation.speed = speed
                friendLocation.type = type
                friendLocation.arrivalTime = arrivalTime
                friendLocation.lastMeetingTime = lastMeetingTime
                friendLocation.endMeetingTime = endMeetingTime
            }
            // A null permission value counts as false because of the == true comparison, and the
            // same holds for the next two lines.
            friendSysLocation = it.friendPermission.sysLocation == true
            // Pushes the friend's message-detail permission into the global EaseIM instance, so
            // the IM layer sees the value from the latest home data.
            EaseIM.getInstance().talkMsgDetail = it.friendPermission.talkMsgDetail == true
            friendSensLocation = it.friendPermission.sensLocation == true
            if (selfLocation != null && friendLocation.isValid()) {
                if (!meeting && friendSensLocation) {
                    markerShown = true;
                    meeting = true;
                }
            } else if (selfLocation != null && !friendLocation.isValid()) {
                if (markerShown == false) {
                    markerShown = true;
                }
            } else if (selfLocation == null && friendLocation.isValid()) {
                if (markerShown == false) {
                    markerShown = true;
                }
            }
            updateMarkers()
        }

        HomeManager.instance.friendList.observe(viewLifecycleOwner) {
            // The first friend becomes main user only when the list is not empty and no main user
            // is stored (id 0). The user is saved before EvSwitchFriend is posted, so the cache
            // already holds the new id when the switch is handled.
            if (it.isNotEmpty()) {
                val mainUserId = CacheUtils.getMainUserId()
                if (mainUserId == 0L) {
                    it.first().userId.run {
                        val friend = CacheUtils.getUser()
                        friend.mainUser = this
                        CacheUtils.saveUser(friend)
                        EventBus.getDefault().post(EvSwitchFriend(this))
                    }

                }
            }
        }

        // Rebuilds the list of enabled cards from CacheUtils.mapPageCards each time func_changed
        // fires; the posted Int is not read here.
        LiveDataBus.with<Int>("func_changed").observe(viewLifecycleOwner) {
            val myList = mutableListOf<FeatureCard>()
            CacheUtils.mapPageCards.forEach {
                if (it.isEnable) {
                    myList.add(it)
                }
            }
           funcAdapter.submitList(myList)
        }

    }

}
