/*
 * Draws a track on a Baidu TextureMapView as colored or textured polylines and lets the user
 * switch replay modes, select segments and toggle polyline options. Points come from trackPoints,
 * or from the built-in sample route when it is null, through buildLatLngs into redraw. redraw
 * removes every earlier overlay, builds ReplayLine descriptions, turns each into a Polyline with
 * createPolyline and records the clickable ones in polylineSegments. Clicks and checkbox changes
 * update replayMode or selectedSegment and then call redraw, so that state must be set before
 * redraw runs; onDestroy releases the overlays, the map view and the cached textures.
 */
package com.solnevik.watcher.pages.test

import android.content.MutableContextWrapper
import android.graphics.Point
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.map.WidthType
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.spToPxRound2
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.TrackRecordBean
import com.solnevik.watcher.databinding.ActivityTestMapTrackShowBinding
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * 地图轨迹显示（测试页）
 */
class TestMapTrackShowActivity : BaseFrameActivity<ActivityTestMapTrackShowBinding>() {

    /**
     * When null, the sixteen sample coordinates below are drawn instead and the focus button stays
     * hidden.
     */
    private var trackPoints: List<TrackRecordBean.Point>? = null

    /** 百度地图 View */
    private var mapView: TextureMapView? = null

    /**
     * 用 MutableContextWrapper 包装 Activity 来创建地图，
     * 在 onDestroy 中将 base Context 切换为 ApplicationContext。
     */
    private val contextWrapper by lazy { MutableContextWrapper(this) }

    /** 百度地图 BaiduMap */
    private var baiduMap: BaiduMap? = null

    /**
     * 回放模式（0 或 1），对应 track_replay_modes 中的文案
     */
    private var replayMode = 1

    /** 地图上所有轨迹层（用于重绘时清理） */
    private val polylines = mutableListOf<Polyline>()

    /** Polyline → 对应的段下标（用于点击选中） */
    private val polylineSegments = mutableMapOf<Polyline, Int>()

    /**
     * 当前已选中的段下标；未选中为 -1。
     *
     * 点击轨迹段 → 选中；再点同一段 → 取消。
     */
    private var selectedSegment: Int = -1

    /** 按 resId 缓存贴图 BitmapDescriptor，redraw 时复用，onDestroy 时回收。 */
    private val textureCache = mutableMapOf<Int, BitmapDescriptor>()

    private val defaultPoints = arrayOf(

        LatLng(40.055826, 116.307917),
        LatLng(40.055916, 116.308455),
        LatLng(40.055967, 116.308549),
        LatLng(40.056014, 116.308574),
        LatLng(40.056440, 116.308485),
        LatLng(40.056816, 116.308352),
        LatLng(40.057997, 116.307725),
        LatLng(40.058022, 116.307693),
        LatLng(40.058029, 116.307590),
        LatLng(40.057913, 116.307119),
        LatLng(40.057850, 116.306945),
        LatLng(40.057756, 116.306915),
        LatLng(40.057225, 116.307164),
        LatLng(40.056134, 116.307546),
        LatLng(40.055879, 116.307636),
        LatLng(40.055826, 116.307697)
    )

    override fun onCreated(savedInstanceState: Bundle?) {

        // 初始化百度地图
        mapView = TextureMapView(contextWrapper)
        // The view is built on contextWrapper, not the Activity, so that onDestroy can point the
        // map's context at the application context.
        binding.mapContainer.addView(
            mapView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        baiduMap = mapView!!.map
        // Returns true only for polylines registered in polylineSegments. Clicking the selected
        // segment again clears it: with selectedSegment 2, a click on 2 gives -1 and a click on 4
        // gives 4.
        baiduMap!!.setOnPolylineClickListener { polyline ->
            val hit = polylineSegments[polyline]
            if (hit != null) {
                selectedSegment = if (selectedSegment == hit) -1 else hit
                redraw()
            }
            hit != null
        }
        // 禁用旋转手势
        baiduMap!!.uiSettings.isRotateGesturesEnabled = false
        // 使用普通地图
        baiduMap!!.mapType = BaiduMap.MAP_TYPE_NORMAL

        mapView!!.showScaleControl(false)
        mapView!!.showZoomControls(false)
        // Keeps the parent's saved state from being restored into the map view.
        mapView!!.isSaveFromParentEnabled = false

        lifecycleScope.launch {

            // 只有传入轨迹时才显示定位按钮
            binding.btnFocusDomestic.isVisible = trackPoints != null

            replayMode = 1

            // 布局完成后绘制并放置地图
            mapView!!.doOnLayout {
                redraw()
                fitBounds(buildLatLngs())
            }
        }

        binding.btnReplayMode.setDebouncedClick {
            // Toggles between 0 and 1 ((1 + 1) % 2 = 0). The selection is cleared because segment
            // indices differ between modes.
            replayMode = (replayMode + 1) % 2
            selectedSegment = -1
            redraw()
        }

        binding.btnSelectBoundary.setDebouncedClick {
            // Toggles selection of segment 0.
            selectedSegment = if (selectedSegment == 0) -1 else 0
            redraw()
        }

        binding.btnRedraw.setDebouncedClick { redraw() }

        // Any change clears the selection, and checking the box also forces mode 1 so boundary
        // segmentation takes effect.
        binding.realSelectionBoundary.setOnCheckedChangeListener { _, _ ->
            selectedSegment = -1
            if (binding.realSelectionBoundary.isChecked) {
                replayMode = 1
            }
            redraw()
        }

        // These flags are read inside createPolyline, so redrawing is enough to apply them.
        binding.disableThinning.setOnCheckedChangeListener { _, _ -> redraw() }
        binding.keepTextureScale.setOnCheckedChangeListener { _, _ -> redraw() }
        binding.highPrecision.setOnCheckedChangeListener { _, _ -> redraw() }

        binding.btnFocusDomestic.setDebouncedClick {
            // 定位到传入的轨迹
            trackPoints?.let {
                // Fits the provided track only; the sample route is never refocused here.
                fitBounds(it.map { LatLng(it.lat, it.lng) })
            }
        }
    }

    /**
     * Counts redraw calls and is shown in the info text.
     */
    private var replayCount = 0

    /** 按当前模式重绘地图轨迹 */
    private fun redraw() {

        // 清除之前的层
        polylines.forEach { it.remove() }
        // Both collections must be emptied so that stale Polyline keys cannot match later clicks.
        polylines.clear()
        polylineSegments.clear()

        val latLngs = buildLatLngs()

        // 勾选真实边界选择且处于回放模式 1 时，按边界分段
        val isDegrade = binding.realSelectionBoundary.isChecked && replayMode == 1
        // Mode 0 draws one solid line. Mode 1 uses boundary segments when the checkbox is set, and
        // otherwise a split that is given a 2sp width.
        val lines = when (replayMode) {
            0 -> listOf(ReplayLine(points = latLngs, dotted = false, zIndex = 0))
            else -> if (isDegrade) buildSelectedSegments(latLngs, selectedSegment) else splitIntoThirds(
                latLngs,
                selectedSegment,
                2.spToPxRound2()
            )
        }

        for ((idx, line) in lines.withIndex()) {
            // Lines with fewer than two points are skipped, but idx still counts them.
            val polyline = createPolyline(line) ?: continue
            // 回放模式绑定索引以便点击后切换选中段
            if (replayMode == 1 && !line.dotted) {
                // In boundary mode, lines from index 3 onward map to the current selection, so
                // clicking them clears it. For example, with selectedSegment 1, idx 4 maps to 1
                // and a click sets -1.
                polylineSegments[polyline] = if (isDegrade && idx >= 3) selectedSegment else idx
            }
        }

        // 仅在边界选择模式下显示
        binding.btnSelectBoundary.isVisible = isDegrade

        // 选择结果文本
        binding.tvSegmentSelection.text = when {
            isDegrade && selectedSegment < 0 -> getString(R.string.track_boundary_hint)
            isDegrade -> {
                // Indexed by selectedSegment, which is non-negative here because the hint branch
                // above handles -1.
                val range = segmentRanges(latLngs.size)[selectedSegment]
                getString(
                    R.string.track_boundary_result,
                    selectedSegment + 1,
                    range.last(),
                    range.last() - 1
                )
            }

            // Index pairs share a label: 0 and 1 show 1, and 2 and 3 show 2.
            selectedSegment < 0 -> getString(R.string.track_test_selection_hint)
            else -> getString(R.string.track_test_selected_segment, selectedSegment / 2 + 1)
        }
        binding.tvSegmentSelection.isVisible = replayMode == 1

        // Indexed directly by replayMode, so the array needs at least two entries.
        val modeLabels = resources.getStringArray(R.array.track_replay_modes)
        binding.btnReplayMode.text = modeLabels[replayMode]

        // Counts consecutive identical coordinates; for example, [A, A, B, B, B] gives 3.
        val duplicateCount = (1 until latLngs.size).count {
            latLngs[it].latitude == latLngs[it - 1].latitude &&
                latLngs[it].longitude == latLngs[it - 1].longitude
        }

        // polylines.size counts only the overlays actually added, which can be fewer than the
        // lines built.
        binding.tvReplayInfo.text = getString(
            R.string.track_replay_info,
            getString(
                if (trackPoints != null)
                    R.string.track_replay_provided
                else
                    R.string.track_replay_sample
            ),
            latLngs.size,
            duplicateCount,
            polylines.size,
            ++replayCount
        )
    }

    private fun buildLatLngs(): List<LatLng> {
        // 在轨迹数据为空时，使用默认轨迹数据
        return trackPoints?.map { LatLng(it.lat, it.lng) } ?: defaultPoints.toList()
    }

    /**
     * 在百度地图上添加一条轨迹层；点数少于 2 时不绘制。
     */
    private fun createPolyline(line: ReplayLine): Polyline? {

        // A polyline needs at least one segment.
        if (line.points.size < 2) return null

        // 默认线宽按屏幕宽度 393 等分中的 8 份换算，至少 1 像素
        val bodyWidth = line.width
            ?: (resources.displayMetrics.widthPixels * 8f / 393f).roundToInt().coerceAtLeast(1)
        // Example default width: 1080 px × 8 / 393 ≈ 21.98, which rounds to 22 px. Only non-dotted
        // lines are clickable.
        val options = PolylineOptions()
            .points(line.points)
            .width(bodyWidth)
            .dottedLine(true)
            .zIndex(line.zIndex)
            .clickable(!line.dotted)
            // 是否抽稀
            .isThined(!binding.disableThinning.isChecked)
            // 坐标缩放时保持贴图大小
            .keepScale(binding.keepTextureScale.isChecked)
            // 高精度模式
            .setHighPrecision(binding.highPrecision.isChecked)

        // Dotted lines get a plain color; the others get a pixel-width texture.
        if (line.dotted) {
            options.color(line.color)
        } else {

            options.widthType(WidthType.PixelWidth)

            // 贴图模式
            val descriptor = textureCache.getOrPut(line.textureRes) {
                BitmapDescriptorFactory.fromResource(line.textureRes)
            }

            options.customTextureList(listOf(descriptor))
                .textureIndex(List(line.points.size - 1) { 0 }) // 每段都使用第 0 个贴图
        }

        // The overlay is tracked so that the next redraw can remove it.
        return (baiduMap!!.addOverlay(options) as Polyline).also {
            polylines.add(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Overlays are cleared before the view is destroyed, and the descriptors are recycled only
        // after that.
        baiduMap!!.clear() // 清除所有图层
        mapView!!.onDestroy()
        polylines.clear()
        polylineSegments.clear()
        textureCache.values.forEach { it.recycle() }
        textureCache.clear()
        // The map view and the overlays are released above before the wrapper's base context is
        // swapped away from the Activity.
        binding.mapContainer.removeAllViews()
        // 将 Context 代理切换为 ApplicationContext
        contextWrapper.baseContext = applicationContext
    }

    override fun onPause() {
        super.onPause()
        // The map view gets the Activity's pause and resume callbacks.
        mapView!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView!!.onResume()
    }

    /** 一条待绘制轨迹的参数 */
    data class ReplayLine(
        val points: List<LatLng>,
        val dotted: Boolean,
        val zIndex: Int,
        val color: Int = 0xFF72B3FF.toInt(),
        val width: Int? = null,
        val textureRes: Int = R.drawable.icon_road_track
    )

    /**
     * 让轨迹范围完整显示在地图上半部分，并将其中心移到上半部分的中心。
     */
    private fun fitBounds(points: List<LatLng>) {
        val view = mapView!!
        val padding = 60.spToPxRound2()
        /**
         * Bounds are fitted into the top half of the view, minus padding on every side. For
         * example, a 1080×2000 view with 150 px padding gives a box of 780×700.
         */
        val offsetY = view.height / 2
        val bounds = LatLngBounds.Builder().include(points).build()
        val baidu = baiduMap!!
        baidu.setMapStatus(
            MapStatusUpdateFactory.newLatLngBounds(
                bounds,
                (view.width - padding * 2).coerceAtLeast(1),
                (offsetY - padding * 2).coerceAtLeast(1)
            )
        )

        /**
         * The second step animates the bounds center over 500 ms to (width/2, height/4), the
         * middle of the top half.
         */
        val targetStatus = MapStatus.Builder()
            .target(bounds.center)
            .targetScreen(
                Point(
                    view.width / 2,
                    offsetY / 2
                )
            )
            .build()

        baidu.animateMapStatus(MapStatusUpdateFactory.newMapStatus(targetStatus), 500)
    }
}
