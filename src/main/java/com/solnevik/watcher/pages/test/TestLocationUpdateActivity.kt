/*
 * A test screen for entering a manual location and replaying saved ones. A lazily loaded list from
 * CacheUtils.locationTest backs the RecyclerView, and tapping a row fills the form through
 * showLocation. Saving reads the BD09 form values and converts them to WGS84 in a new Location,
 * which is stored in the companion's lastLocation. If the box is checked, the Location is also put
 * at the head of the list and cache. A single location request follows. Clearing empties both the
 * cache and the list.
 */
package com.solnevik.watcher.pages.test

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.model.LatLng
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.toast
import com.solnevik.common.bean.Address
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.databinding.ActivityTestLocationTextLayoutBinding
import com.solnevik.watcher.manager.LocationTracker
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.ext.bd09ToWgs84

class TestLocationUpdateActivity : BaseFrameActivity<ActivityTestLocationTextLayoutBinding>() {

    /**
     * This one list instance is the adapter's data, and a save assigns it back to the cache. add
     * and clear therefore change the adapter, which only needs notifyDataSetChanged. With no
     * cache, an empty list is used.
     */
    private val locations by lazy { CacheUtils.locationTest ?: mutableListOf() }

    override fun onCreateContent(savedInstanceState: Bundle?) {

        // Saves insert at index 0, so this fills the form with the most recent entry.
        locations.firstOrNull()?.let {
            showLocation(it)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = object : BaseQuickAdapter<Location, QuickViewHolder>(locations) {
                override fun onCreateViewHolder(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): QuickViewHolder {
                    return QuickViewHolder(android.R.layout.simple_list_item_checked, parent)
                }

                override fun onBindViewHolder(
                    holder: QuickViewHolder,
                    position: Int,
                    item: Location?
                ) {
                    if (item == null)
                        return
                    val textView = holder.getView<CheckedTextView>(android.R.id.text1)
                    textView.text = "${item.latLng09},${item.address?.addressStr}"
                    // The check mark always sits on row 0, the newest entry, and tapping another
                    // row does not move it.
                    textView.isChecked = position == 0
                    holder.itemView.setDebouncedClick {
                        showLocation(item)
                    }
                }
            }
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.btnClear.setDebouncedClick {
            // Clears the cache and the shown list. lastLocation is kept.
            CacheUtils.locationTest = null
            locations.clear()
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }

        binding.btnLocationTestSave.setDebouncedClick {
            val drift = binding.edtLocationTestAccuracy.text.toString()
            // Any empty field ends the save silently, with no toast and no change to lastLocation.
            if (drift.isEmpty()) return@setDebouncedClick
            val lat = binding.edtLocationTestLat.text.toString()
            if (lat.isEmpty()) return@setDebouncedClick
            val lng = binding.edtLocationTestLng.text.toString()
            if (lng.isEmpty()) return@setDebouncedClick
            val speed = binding.edtLocationTestSpeed.text.toString()
            if (speed.isEmpty()) return@setDebouncedClick
            val address = binding.edtLocationTestAddress.text.toString()
            if (address.isEmpty()) return@setDebouncedClick

            // The form shows BD09 (showLocation fills it from latLng09); Location keeps WGS84.
            val latLng = LatLng(
                lat.toDoubleOrNull() ?: return@setDebouncedClick,
                lng.toDoubleOrNull() ?: return@setDebouncedClick
            ).bd09ToWgs84()

            val location = Location().apply {
                // Only the second constructor argument gets the typed text, and the other five are
                // empty strings.
                this.address = Address("", address, "", "", "", "")
                this.lat = latLng.latitude
                this.lng = latLng.longitude
                this.type = 0
                // Non-numeric speed or accuracy abandons the save before lastLocation is set, as
                // bad lat or lng text does above.
                this.speed = speed.toFloatOrNull() ?: return@setDebouncedClick
                this.accuracy = drift.toFloatOrNull() ?: return@setDebouncedClick
                // Integer division drops milliseconds, so 1234567 ms becomes 1234 s.
                this.timePeriod = System.currentTimeMillis() / 1000
            }

            // This is assigned whether or not the entry is kept in the list.
            lastLocation = location

            if (binding.cbSave.isChecked) {
                // Prepending puts the newest entry first, where it gets the check mark, and the
                // mutated list is written back to the cache.
                CacheUtils.locationTest = locations.apply { add(0, lastLocation!!) }
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
            toast(getString(R.string.setting_success))

            // This runs on every successful save, including when the checkbox is unchecked.
            LocationTracker.instance.requestSingleLocation()
        }
    }

    /**
     * This fills the form in BD09, matching what save expects. It unchecks save so that re-saving
     * a selected entry adds no duplicate unless the box is checked again. A null address shows as
     * the text "null".
     */
    fun showLocation(item: Location) {
        val latLng09 = item.latLng09
        binding.cbSave.isChecked = false
        binding.edtLocationTestLat.setText("${latLng09.latitude}")
        binding.edtLocationTestLng.setText("${latLng09.longitude}")
        binding.edtLocationTestSpeed.setText("${item.speed}")
        binding.edtLocationTestAccuracy.setText("${item.accuracy}")
        binding.edtLocationTestAddress.setText("${item.address?.addressStr}")
    }

    companion object {
        // Test location most recently entered on this screen
        var lastLocation: Location? = null
    }
}
