/*
 * Shows one location on a Baidu map with a marker, along with its name and address taken from the
 * extras that start puts in. The location is kept in WGS84 and converted to BD09 only when it is
 * handed to the map, for both the camera and the marker. initMap registers a map-loaded callback
 * that reads location when it fires, so it uses whatever initIntent stored; with no location it
 * falls back to a Beijing center point. Each drawMarker call removes the previous marker, so at
 * most one marker is on the map.
 */
package com.solnevik.watcher.pages.im

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityLocDetailBinding
import com.solnevik.watcher.ext.bd09ToWgs84
import com.solnevik.watcher.ext.beijingCenter
import com.solnevik.watcher.ext.wgs84ToBd09

/**
 * 位置详情界面
 */
class LocDetailActivity : BaseFrameActivity<ActivityLocDetailBinding>() {

    /**
     * The top inset is off by default.
     */
    override var applyTopInset: Boolean = false

    override var navigationBarColor: Int = R.color.color_fcfcfc

    private var baiduMap: BaiduMap? = null

    //当前位置,wgs84坐标系
    private var location: LatLng? = null
    /**
     * These stay empty when the extras carry no name or address, because initIntent reads them
     * with an empty default.
     */
    private var locationName: String = ""
    private var locationAddress: String = ""

    //标记覆盖物
    private var marker: Marker? = null

    override fun onCreateContent(savedInstanceState: Bundle?) {
        initMap()
        initIntent()
        initListener()
    }


    /**
     * loc must be WGS84, since the conversion to BD09 happens here and nowhere before.
     */
    private fun drawMarker(loc: LatLng) {
        marker?.remove()
        //定位图标
        val markerDrawable = BitmapDescriptorFactory.fromResource(R.drawable.ic_cur_loc)
        val overlayOptions = MarkerOptions()
            //坐标系转换为bd09
            .position(loc.wgs84ToBd09())
            .zIndex(6)
            .icon(markerDrawable)
        val overlay = baiduMap?.addOverlay(overlayOptions)
        marker = overlay as Marker
    }

    private fun initMap() {
        //初始化地图
        baiduMap = binding.mapView.map
        /**
         * 隐藏缩放控件和比例尺
         */
        binding.mapView.showZoomControls(false)
        binding.mapView.showScaleControl(false)
        //设置手势
        baiduMap?.uiSettings?.setAllGesturesEnabled(true)
        //设置禁止旋转
        baiduMap?.uiSettings?.setRotateGesturesEnabled(false)
        //初始化缩放级别为20级
        baiduMap?.animateMapStatus(MapStatusUpdateFactory.zoomTo(20F))
        /**
         * 设置缩放限制
         */
        baiduMap?.setMaxAndMinZoomLevel(20F, 4F)

        // The camera moves only once the map has loaded. Before that, the only zoom set is the
        // starting level 20, the top of the 4 to 20 range.
        baiduMap?.setOnMapLoadedCallback {
            if (location == null) {
                showDefaultLocation()
            } else {
                showLocation(location)
            }
        }
    }

    /**
     * Recenters at zoom 18, inside the 4 to 20 limits, and then redraws the single marker. A null
     * location does nothing.
     */
    private fun showLocation(loc: LatLng?) {
        if (loc == null) return
        //移动地图中心到该位置，缩放级别18
        val mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(
            //坐标系转换
            loc.wgs84ToBd09(),
            18F
        )
        baiduMap?.animateMapStatus(mapStatusUpdate)
        drawMarker(loc)
    }

    private fun showDefaultLocation() {
        // beijingCenter is converted to WGS84 here because showLocation converts back to BD09;
        // passing it unconverted would apply the WGS84-to-BD09 step to a point already in BD09.
        showLocation(beijingCenter().bd09ToWgs84())
    }

    private fun initIntent() {
        // Without extras, location stays null and the labels stay as laid out, so the map-loaded
        // callback shows the default point.
        val bundle = intent?.extras ?: return
        location = bundle.getParcelable("loc")
        locationName = bundle.getString("name", "")
        locationAddress = bundle.getString("address", "")
        binding.tvDetailName.text = locationName
        binding.tvDetailAddress.text = locationAddress
    }

    private fun initListener() {
        binding.ivClose.setDebouncedClick {
            finish()
        }
    }

    companion object {
        /**
         * These extra keys must match the ones initIntent reads. latLng is expected in WGS84,
         * because showLocation converts it to BD09.
         */
        fun start(context: Context, latLng: LatLng, name: String, address: String) {
            val intent = Intent(context, LocDetailActivity::class.java)
            intent.putExtra("loc", latLng)
            intent.putExtra("name", name)
            intent.putExtra("address", address)
            context.startActivity(intent)
        }
    }
}
