package com.solnevik.watcher.pages.im

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.SearchTagBean
import com.solnevik.watcher.databinding.ActivitySendLocationBinding
import com.solnevik.watcher.databinding.ItemAddressSearchBinding
import com.solnevik.watcher.ext.bd09ToWgs84
import com.solnevik.watcher.ext.wgs84ToBd09
import com.solnevik.watcher.pages.track.formatDistance
import com.solnevik.watcher.utils.AddressTagSearchUtils

/**
 * Picks a place on the map (the own position first, a searched address, or where the map is
 * dragged) from the places listed around it, and hands it back to the chat, which sends it as a
 * location message (wgs84, as LocDetailActivity reads it). Map points are BD09.
 */
class SendLocationActivity : BaseFrameActivity<ActivitySendLocationBinding>() {

    companion object {
        fun start(launcher: ActivityResultLauncher<Intent>, context: Context) {
            launcher.launch(Intent(context, SendLocationActivity::class.java))
        }
    }

    private var ownPosition: LatLng? = null
    private var picked: LatLng? = null
    private var rowMove = false
    private val places = mutableListOf<SearchTagBean>()
    private val adapter = AddressAdapter(places)

    override fun onCreateContent(savedInstanceState: Bundle?) {
        binding.mapView.map.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(status: MapStatus?) {
            }

            override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {
            }

            override fun onMapStatusChange(status: MapStatus?) {
            }

            // Each finished drag or move makes the map centre the place and lists what is there.
            override fun onMapStatusChangeFinish(status: MapStatus) {
                if (rowMove) {
                    rowMove = false
                    return
                }
                picked = status.target
                search()
            }
        })
        binding.rvAddress.layoutManager = LinearLayoutManager(this)
        binding.rvAddress.adapter = adapter
        // Keeps exactly one row selected; the map moves to it.
        adapter.setOnItemClickListener { _, _, position ->
            places.forEachIndexed { index, place -> place.selected = index == position }
            picked = places[position].latLng
            adapter.notifyDataSetChanged()
            val target = binding.mapView.map.mapStatus?.target
            rowMove = target == null || target.latitude != places[position].latLng.latitude ||
                target.longitude != places[position].latLng.longitude
            if (rowMove) binding.mapView.map.setMapStatus(MapStatusUpdateFactory.newLatLng(places[position].latLng))
        }
        ownPosition = lastKnownPosition()
        ownPosition?.let { binding.mapView.map.setMapStatus(MapStatusUpdateFactory.newLatLng(it)) }
        binding.ivClose.setDebouncedClick { finish() }
        binding.ivDelete.setDebouncedClick { binding.etSearchAddress.setText("") }
        binding.ivLocation.setDebouncedClick { ownPosition?.let { binding.mapView.map.setMapStatus(MapStatusUpdateFactory.newLatLng(it)) } }
        binding.etSearchAddress.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            search()
            true
        }
        binding.tvSure.setDebouncedClick { send() }
    }

    /** An empty query lists the map centre's address; any other text the places found for it. */
    private fun search() {
        val center = picked ?: return
        val query = binding.etSearchAddress.text.toString().trim()
        val show: (List<SearchTagBean>?) -> Unit = { results ->
            if (!results.isNullOrEmpty()) {
                places.clear()
                places.addAll(results)
                places.forEachIndexed { index, place -> place.selected = index == 0 }
                picked = places[0].latLng
                adapter.notifyDataSetChanged()
            }
        }
        if (query.isEmpty()) AddressTagSearchUtils.reverseGeoCode(center, show)
        else AddressTagSearchUtils.searchNearbyPoi(query, center, show)
    }

    @SuppressLint("MissingPermission")
    private fun lastKnownPosition(): LatLng? {
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        // ChatActivity opens this page only once location is granted.
        val location = runCatching {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        }.getOrNull() ?: return null
        return LatLng(location.latitude, location.longitude).wgs84ToBd09()
    }

    private fun send() {
        val latLng = picked?.bd09ToWgs84() ?: return
        val place = places.firstOrNull { it.selected }?.info
        setResult(
            RESULT_OK, Intent().putExtra("latitude", latLng.latitude).putExtra("longitude", latLng.longitude)
                .putExtra("address", place?.street.orEmpty()).putExtra("poiName", place?.poiName.orEmpty())
        )
        finish()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    /** The places around the picked point: name, address, distance from the own position. */
    private inner class AddressAdapter(list: MutableList<SearchTagBean>) : BaseQuickAdapter<SearchTagBean, QuickViewHolder>(list) {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_address_search, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SearchTagBean?) {
            item ?: return
            val row = ItemAddressSearchBinding.bind(holder.itemView)
            row.tvAddressName.text = item.info.poiName
            row.tvAddressDetail.text = item.info.street
            row.tvDistance.isVisible = ownPosition != null
            ownPosition?.let { row.tvDistance.text = formatDistance(DistanceUtil.getDistance(it, item.latLng), getString(R.string.less_than_200m)) }
            row.ivSelected.isInvisible = !item.selected
            row.viewLine.isVisible = position != items.lastIndex
            row.viewBottomGap.isVisible = position == items.lastIndex
        }
    }
}
