/*
 * A test screen that feeds hand-entered or file-supplied locations into LocationManager. Saving
 * parses the form, converts the coordinates with bd09ToWgs84 and stores the result in the shared
 * currentLocation. When cbSave is checked it also puts the result at the front of a cached list
 * persisted through CacheUtils.locationTest, and it then calls refreshLocation. The list shows
 * those cached entries, and tapping one copies its values back into the form through showLocation.
 * Mock replay fetches a track file into external cache once, then a background job pushes one
 * point every two seconds until the list ends or the stop button cancels it.
 */
package com.solnevik.watcher.pages.track

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.model.LatLng
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mc.fastkit.ext.onClick
import com.mc.fastkit.ext.toast
import com.solnevik.common.bean.Address
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.databinding.ActivityLocationTextLayoutBinding
import com.solnevik.watcher.manager.LocationManager
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.ext.bd09ToWgs84
import com.solnevik.watcher.widget.im.ImManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class TestLocationActivity : BaseFrameActivity<ActivityLocationTextLayoutBinding>() {


    companion object {
        /**
         * Kept in the companion so a later instance of this screen can still cancel a replay
         * started by an earlier one.
         */
        var mockJob: Job? = null

        /**
         * Holds the last location built by the save button; being in the companion, it outlives
         * the activity instance that set it.
         */
        var currentLocation: Location? = null
            set(value) {
                field = value
            }
    }

    /**
     * Read once per activity, falling back to an empty mutable list. This same instance is the
     * adapter's data, so in-place edits followed by notifyDataSetChanged update the rows.
     */
    val cachedLocations by lazy {
        CacheUtils.locationTest ?: mutableListOf()
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        // Saves insert at index 0, so this prefills the form with the newest cached entry.
        cachedLocations.firstOrNull()?.let {
            showLocation(it)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : BaseQuickAdapter<Location, QuickViewHolder>(cachedLocations) {
                override fun onCreateViewHolder(
                    context: Context, parent: ViewGroup, viewType: Int
                ): QuickViewHolder {
                    return QuickViewHolder(android.R.layout.simple_list_item_checked, parent)
                }

                override fun onBindViewHolder(
                    holder: QuickViewHolder, position: Int, item: Location?
                ) {
                    item ?: return
                    val textView = holder.getView<CheckedTextView>(android.R.id.text1)
                    textView.text = "${item.latLng09},${item.address?.addressStr}"
                    // Marks the first row, which is the newest entry. It does not follow the row
                    // that was last tapped.
                    textView.isChecked = position == 0
                    holder.itemView.onClick {
                        showLocation(item)
                    }

                }
            }
        }

        binding.ivBack.setOnClickListener { finish() }

        binding.btnClear.onClick {
            // Drops the persisted copy and empties the shared in-memory list, so the adapter shows
            // nothing after the refresh.
            CacheUtils.locationTest = null
            cachedLocations.clear()
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }

        binding.btnLocationTestSave.onClick {
            val accuracy = binding.edtLocationTestAccuracy.text.toString()
            // Any empty field, and below any text that does not parse as a number, abandons the
            // save with no message.
            if (accuracy.isEmpty()) return@onClick
            val lat = binding.edtLocationTestLat.text.toString()
            if (lat.isEmpty()) return@onClick
            val lng = binding.edtLocationTestLng.text.toString()
            if (lng.isEmpty()) return@onClick
            val speed = binding.edtLocationTestSpeed.text.toString()
            if (speed.isEmpty()) return@onClick
            val address = binding.edtLocationTestAddress.text.toString()
            if (address.isEmpty()) return@onClick

            // The form holds coordinates in the same form that showLocation fills in from
            // latLng09. They are converted with bd09ToWgs84 before being stored as lat and lng.
            val latlng = LatLng(
                lat.toDoubleOrNull() ?: return@onClick,
                lng.toDoubleOrNull() ?: return@onClick
            ).bd09ToWgs84()
            val speedValue = speed.toFloatOrNull() ?: return@onClick
            val accuracyValue = accuracy.toFloatOrNull() ?: return@onClick

            currentLocation = Location()
            currentLocation!!.apply {
                this.address = Address("", address, "", "", "", "")
                this.lat = latlng.latitude
                this.lng = latlng.longitude
                this.type = 0
                this.speed = speedValue
                this.accuracy = accuracyValue
                // Stored in whole seconds, for example 1700000123456 ms becomes 1700000123.
                this.timePeriod = System.currentTimeMillis() / 1000
            }

            if (binding.cbSave.isChecked) {
                // Inserting at 0 keeps the list newest-first, and the whole list is written back
                // to the cache.
                cachedLocations.add(0, currentLocation!!)
                CacheUtils.locationTest = cachedLocations
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }

            toast(getString(R.string.setting_success))

            LocationManager.instance.refreshLocation()
        }

        binding.btnMock.onClick {
            mockLocation()
        }

        binding.btnMockStop.onClick {
            mockJob?.cancel()
            LocationManager.instance.stopMock()
            toast("模拟取消")
        }
    }

    fun mockLocation() {
        // The file name is fixed, so once a download succeeds later runs reuse the local copy.
        val path = getExternalCacheDir()?.absolutePath + "/location.txt"
        lifecycleScope.launch {
            // Download the sample track when there is no local copy yet
            if (File(path).exists().not()) {
                showLoading()
                withContext(Dispatchers.IO) {
                    try {
                        val response = OkHttpClient()
                            .newCall(Request.Builder()
                                .url("https://files.example/watcher/CMS/test/location.txt")
                                .build()).execute()
                        if (response.isSuccessful && response.body != null) {
                            response.body?.use { body ->
                                File(path).outputStream().use { output ->
                                    body.source().use { source ->
                                        output.write(source.readByteArray())
                                    }
                                }
                            }
                            // An empty download is deleted so that the next mock attempt tries the
                            // download again.
                            if (File(path).length() == 0L) {
                                File(path).delete()
                                toast("数据下载失败")
                            }
                        } else {
                            response.close()
                            toast("数据下载失败")
                            // Leaves only the IO block. dismissLoading still runs, and with no
                            // file written the exists check below skips the replay.
                            return@withContext
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        File(path).delete()
                        toast("数据下载失败")
                    }
                }
                dismissLoading()
            }

            if (File(path).exists()) {
                // Read on the main thread before the background job starts, so the job uses the
                // value that was set when mock began.
                val needUpload = binding.cbUpload.isChecked
                mockJob = GlobalScope.launch {
                    val sources =
                        Gson().fromJson<List<Location>>(File(path).readText(), object :
                            TypeToken<List<Location>>() {}.type)
                    LocationManager.instance.startMock()
                    toast("模拟开始")
                    sources.forEach {
                        // Each replayed point is restamped with the current time in seconds and
                        // type 0, the same values a manual save sets.
                        it.timePeriod = System.currentTimeMillis() / 1000
                        it.type = 0
                        // With upload on, points go only through uploadLocation. Otherwise they
                        // are posted to locationLiveData and sent through ImManager.
                        if (needUpload) LocationManager.instance.uploadLocation(it) else {
                            LocationManager.instance.locationLiveData.postValue(it)
                            ImManager.instance.sendLocation(it)
                        }
                        // Spaces the points two seconds apart, so 30 points take about a minute. A
                        // cancel takes effect at this suspension point, between points.
                        delay(2000)
                    }
                }
            }

        }
    }


    fun showLocation(item: Location) {
        val latlang = item.latLng09
        // Cleared so that saving a shown entry again does not add a duplicate to the cache unless
        // the box is checked again.
        binding.cbSave.isChecked = false
        binding.edtLocationTestLat.setText(latlang.latitude.toString())
        binding.edtLocationTestLng.setText(latlang.longitude.toString())
        binding.edtLocationTestSpeed.setText(item.speed.toString())
        binding.edtLocationTestAccuracy.setText(item.accuracy.toString())
        binding.edtLocationTestAddress.setText(item.address?.addressStr.toString())
    }
}
