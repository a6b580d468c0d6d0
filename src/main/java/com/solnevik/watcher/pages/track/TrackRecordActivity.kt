package com.solnevik.watcher.pages.track

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.ActivityTrackRecordBinding
import com.solnevik.watcher.databinding.ItemTrackRecordDateTabBinding
import com.solnevik.watcher.ext.openVip
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.pages.track.viewmodel.TrackRecordViewModel
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.im.HxImHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/**
 * 足迹记录：好友某天的停留与移动，按天分页（TrackRecordFragment），地图上回放轨迹。
 */
@AndroidEntryPoint
class TrackRecordActivity : Hilt_TrackRecordActivity<ActivityTrackRecordBinding>() {

    companion object {
        private const val DAY_COUNT = 7L

        fun start(
            context: Context,
            friendId: Long? = null,
            msgTime: LocalDate? = null,
            from: String? = null
        ) {
            val intent = Intent(context, TrackRecordActivity::class.java)
                .putExtra("friendId", friendId ?: CacheUtils.getMainUserId())
                .putExtra("date", msgTime?.toString())
                .putExtra("from", from)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    val friendId: Long by lazy {
        intent.getLongExtra("friendId", 0L).takeIf { it != 0L } ?: CacheUtils.getMainUserId()
    }

    private val viewModel: TrackRecordViewModel by viewModels()
    private val days = mutableListOf<LocalDate>()
    private val recordDays = mutableSetOf<String>()
    private lateinit var mapView: TextureMapView
    private val baiduMap: BaiduMap get() = mapView.map

    override fun initView(savedInstanceState: Bundle?) {
        mapView = TextureMapView(this)
        binding.mapContainer.addView(
            mapView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        mapView.onCreate(this, savedInstanceState)
        mapView.showZoomControls(false)

        val today = LocalDate.now()
        val requested = intent.getStringExtra("date")?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
        val first = minOf(today.minusDays(DAY_COUNT - 1), requested ?: today)
        var day = first
        while (!day.isAfter(today)) {
            days += day
            day = day.plusDays(1)
        }

        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = days.size
            override fun createFragment(position: Int): Fragment =
                TrackRecordFragment.newInstance(days[position].toString(), friendId)
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tabBinding = ItemTrackRecordDateTabBinding.inflate(LayoutInflater.from(this))
            val date = days[position]
            tabBinding.tvDate.text = date.dayOfMonth.toString()
            tabBinding.tvWeek.text =
                if (date == today) getString(R.string.today) else date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            tabBinding.viewDot.isVisible = date.toString() in recordDays
            tab.customView = tabBinding.root
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.title.value = days[position].toString()
                viewModel.stepIndex.value = position
            }
        })
        binding.viewPager.setCurrentItem(days.indexOf(requested ?: today).coerceAtLeast(0), false)

        binding.ivClose.setDebouncedClick { finish() }
        binding.cardReset.setDebouncedClick { fitTrack() }
        binding.noVipMask.isVisible = vipLocked
        binding.viewPager.isVisible = !vipLocked
        binding.noPrivacyLayout.isVisible = false
        binding.permissionTip.isVisible = false
        binding.noVipMask.setDebouncedClick { openVip(this, 0, "位置轨迹") }
        // 未赋权、定位未开启时向对方发送提醒（2 = 轨迹，7 = 系统定位）
        binding.tvNotifyEnable.setDebouncedClick { if (viewModel.mapState.value?.permission?.sensTrack == false) remind(2) }
        binding.tvPermissionRemind.setDebouncedClick { remind(7) }
        viewModel.title.observe(this) { binding.tvTitle.text = it }
        // 列表头部高度交给各天的页面（空页面从头部下方开始）
        viewModel.pageIndex.observe(this) { viewModel.selectedIndex.value = it }
        // 首页数据中主用户的轨迹权限较新时，以它为准
        HomeManager.instance.homeDataLiveData.observe(this) { data ->
            if (friendId == CacheUtils.mainUser) data?.friendPermission?.sensTrack?.let { viewModel.updateSensTrack(it) }
        }
        binding.tabLayout.addOnLayoutChangeListener(
            TrackRecordSheetLayoutListener((200 * resources.displayMetrics.density).toInt(), this)
        )

        viewModel.mapState.observe(this, TrackRecordFunctionObserver { renderMap(it as TrackRecordViewModel.TrackMapState) })
        viewModel.liveTrack.observe(this, TrackRecordFunctionObserver { track ->
            (track as? com.solnevik.watcher.bean.TrackRecordBean.Track)?.let {
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(LatLng(it.lat, it.lng), 17f))
            }
        })
        if (!vipLocked) loadDays()
    }

    private fun loadDays() {
        lifecycleScope.launch {
            val response = runCatching { TrackRecordTrackDaysRequest(this@TrackRecordActivity) }.getOrNull()
            if (response?.isSuccess == true) {
                recordDays += response.data.orEmpty()
                for (i in 0 until binding.tabLayout.tabCount) {
                    binding.tabLayout.getTabAt(i)?.customView?.findViewById<android.view.View>(R.id.view_dot)
                        ?.isVisible = days[i].toString() in recordDays
                }
            }
        }
    }

    private fun remind(type: Int) {
        toast(if (HxImHelper.instance.sendChatAuth(friendId, type, false)) R.string.send_success else R.string.send_failed)
    }

    /** 需要vip开启（体验好友除外），同首页轨迹卡片 */
    private val vipLocked get() = !CacheUtils.isVip() && friendId != 0L

    private var lastPoints: List<LatLng> = emptyList()

    private fun renderMap(state: TrackRecordViewModel.TrackMapState) {
        baiduMap.clear()
        lastPoints = emptyList()
        // vip 在先，其次是轨迹赋权，再次是对方的系统定位
        val locked = vipLocked
        val sensTrack = state.permission?.sensTrack != false
        binding.noVipMask.isVisible = locked
        binding.noPrivacyLayout.isVisible = !locked && !sensTrack
        binding.permissionTip.isVisible = !locked && sensTrack && state.permission?.sysLocation != true
        if (locked || !sensTrack) return
        val line = state.tracks.sortedWith(TrackRecordTimePeriodComparator()).map { LatLng(it.lat, it.lng) }
        if (line.size >= 2) {
            baiduMap.addOverlay(PolylineOptions().points(line).width(10).color(Color.parseColor("#4D7CFE")))
        }
        state.points.forEach {
            baiduMap.addOverlay(
                MarkerOptions().position(LatLng(it.lat, it.lng))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_track_arrived))
            )
        }
        lastPoints = line + state.points.map { LatLng(it.lat, it.lng) }
        state.friendLocation?.takeIf { it.isValid() }?.let {
            baiduMap.addOverlay(
                MarkerOptions().position(it.latLng09).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_position_friend))
            )
            lastPoints = lastPoints + it.latLng09
        }
        fitTrack()
    }

    private fun fitTrack() {
        if (lastPoints.isEmpty()) return
        if (lastPoints.size == 1) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(lastPoints[0], 16f))
            return
        }
        val bounds = LatLngBounds.Builder().include(lastPoints).build()
        baiduMap.animateMapStatus(
            MapStatusUpdateFactory.newLatLngBounds(bounds, mapView.width.coerceAtLeast(1), mapView.height.coerceAtLeast(1))
        )
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mapView.onDestroy()
        super.onDestroy()
    }
}
