/*
 * Lets the user pick a location for an address tag on a Baidu map. The map opens at the tag's
 * point, and each time it settles, its centre is reverse-geocoded or, if the text box holds a
 * query, searched for nearby points of interest. The results fill a list whose first row is
 * selected by default, and tapping a row pans the map without searching again. Confirm writes the
 * chosen address and WGS84 coordinates back into the tag and opens AddressTagCreateActivity.
 */
package com.solnevik.watcher.pages.track

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.common.bean.Address
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.AddressTag
import com.solnevik.watcher.bean.SearchTagBean
import com.solnevik.watcher.databinding.ActivityAddressTagMapBinding
import com.solnevik.watcher.ext.beijingCenter
import com.solnevik.watcher.ext.bd09ToWgs84
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.ext.wgs84ToBd09
import com.solnevik.watcher.utils.AddressTagSearchUtils

class AddressTagMapActivity : BaseFrameActivity<ActivityAddressTagMapBinding>() {

    companion object {
        /**
         * Passes the tag as the "data" extra, which onCreateContent reads back and requires to be
         * present.
         */
        fun start(context: Context, tag: AddressTag) {
            val intent = Intent(context, AddressTagMapActivity::class.java)
            intent.putExtra("data", tag)
            context.startActivity(intent)
        }
    }

    override var applyTopInset: Boolean
        get() {
            return swipeBackEnabled
        }
        set(enabled) {
            swipeBackEnabled = enabled
        }


    lateinit var mAddressTag: AddressTag
    private val searchResults = mutableListOf<SearchTagBean>()
    private val searchAdapter = SearchAdapter(searchResults)
    /**
     * Held in BD09, the map's coordinate system, and converted to WGS84 only on confirm.
     */
    private var selectedLatLng: com.baidu.mapapi.model.LatLng? = null
    private var selectedAddress: Address? = null
    /**
     * Once true, later result lists no longer get the tag's saved address put on top.
     */
    private var tagAddressUsed = false//是否使用过标记点地址
    private var swipeBackEnabled = false
    private var skipNextSearch = false//点击列表项移动地图时不重新搜索


    init {
        // Registered at construction, but the handler touches binding only on a click, and the
        // list is attached in onCreateContent. Tapping the row that is already selected does
        // nothing.
        searchAdapter.setOnItemClickListener { adapter, view, position ->
            if (!searchResults[position].selected) {

                // Clears whichever row was selected and refreshes only the rows that changed, so
                // exactly one row stays marked.
                for ((index, item) in searchResults.withIndex()) {
                    if (item.selected) {
                        item.selected = false
                        adapter.notifyItemChanged(index)
                    }
                }

                searchResults[position].selected = true
                selectedLatLng = searchResults[position].latLng
                selectedAddress = searchResults[position].info
                adapter.notifyItemChanged(position)

                // Set before moving the map so that onMapStatusChangeFinish ignores this pan
                // instead of searching again and replacing the list the user just picked from.
                skipNextSearch = true
                binding.mapView.map.setMapStatus(
                    MapStatusUpdateFactory.newLatLng(
                        searchResults[position].latLng
                    )
                )
            }

        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {

        mAddressTag = intent.getParcelableExtra("data")!!

        binding.mapView.showScaleControl(false)
        binding.mapView.showZoomControls(false)
        binding.mapView.map.uiSettings?.isRotateGesturesEnabled = false

        binding.mapView.map.setOnMapStatusChangeListener(object :
            BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(p0: MapStatus?) {
            }

            override fun onMapStatusChangeStart(p0: MapStatus?, p1: Int) {
                // A user drag clears the flag, so a gesture that interrupts the pan still triggers
                // a search.
                if (p1 == BaiduMap.OnMapStatusChangeListener.REASON_GESTURE) {
                    skipNextSearch = false
                }
            }

            override fun onMapStatusChange(p0: MapStatus?) {
            }

            // The settled centre becomes the search point, and the current text decides between
            // reverse geocoding and POI search.
            override fun onMapStatusChangeFinish(p0: MapStatus) {
                if (skipNextSearch) {
                    skipNextSearch = false
                    return
                }
                selectedLatLng = p0.target
                searchAddresses(binding.etAddress.text.toString())
            }
        })

        //标记地址不为空且地址上有点则地图显示标记地址
        val center = if (mAddressTag.lat == 0.0 && mAddressTag.lng == 0.0) {
            // A tag at exactly 0,0 is treated as having no location, so the map opens at the
            // Beijing centre instead.
            beijingCenter()
        } else {
            // The tag stores WGS84, while the map works in BD09.
            LatLng(mAddressTag.lat, mAddressTag.lng).wgs84ToBd09()
        }

        val mapStatus = MapStatus.Builder()
            .zoom(14f)
            .target(center)
            .build()
        binding.mapView.map.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus))

        binding.ivClose.setDebouncedClick {
            finish()
        }

        binding.ivDelete.setDebouncedClick {
            binding.etAddress.setText("")
        }

        binding.etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Each edit searches again, and an empty box switches back to reverse geocoding
                // the current point.
                searchAddresses(p0?.toString())

                binding.ivDelete.visibility = if (p0.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

        })

        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.adapter = searchAdapter
        }

        // Converts the selected BD09 point back to WGS84 before storing it in the tag, then hands
        // the updated tag to the create screen.
        binding.btnConfirm.debounceClick {
            mAddressTag.address = selectedAddress
            val latLng = selectedLatLng!!.bd09ToWgs84()
            mAddressTag.lat = latLng.latitude
            mAddressTag.lng = latLng.longitude
            AddressTagCreateActivity.start(this, mAddressTag)
        }

    }

    /**
     * Both searches centre on selectedLatLng and skip empty or null results, so the previous list
     * stays shown when nothing is found.
     */
    private fun searchAddresses(query: String?) {
        if (query.isNullOrEmpty()) {
            AddressTagSearchUtils.reverseGeoCode(selectedLatLng!!) { results ->
                if (!results.isNullOrEmpty()) {
                    updateResults(results)
                }
            }
        } else {
            AddressTagSearchUtils.searchNearbyPoi(query, selectedLatLng!!) { results ->
                if (!results.isNullOrEmpty()) {
                    updateResults(results)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each lifecycle callback here is forwarded to the MapView.
        binding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }


    /**
     * Callers pass only non-empty lists, so index 0 always exists below.
     */
    private fun updateResults(results: List<SearchTagBean>) {
        searchResults.clear()
        searchResults.addAll(results)
        // The first result list gets the tag's saved address inserted on top, already selected, if
        // its street is non-empty. Every later list just marks its own first item selected.
        if (!tagAddressUsed && !mAddressTag.address?.street.isNullOrEmpty()) {
            tagAddressUsed = true
            // 将标记的地址插入到列表顶部
            searchResults.add(
                0,
                SearchTagBean(true, mAddressTag.address!!, LatLng(mAddressTag.lat, mAddressTag.lng).wgs84ToBd09())
            )
        } else {
            searchResults[0].selected = true
        }

        //默认选中第一条
        selectedAddress = searchResults[0].info
        selectedLatLng = searchResults[0].latLng

        // The whole list is replaced, so every row is rebound.
        searchAdapter.notifyDataSetChanged()
    }

}
