/*
 * A debug screen that shows the live state of LocationTracker. onSetupComplete subscribes to the
 * tracker's location LiveData, and each update calls refreshStatus. refreshStatus re-reads the
 * current location, the dormancy flag, the client's mode and scan interval, the low-speed counter
 * and the stored-record count, and writes them into text views.
 */
package com.solnevik.watcher.pages.test

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.baidu.location.LocationClientOption
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityTestLocationStatusBinding
import com.solnevik.watcher.manager.LocationTracker
import kotlinx.coroutines.launch
import session.DataProvider

class TestLocationStatusActivity : BaseFrameActivity<ActivityTestLocationStatusBinding>() {

    override fun onSetupComplete() {
        // The emitted value is ignored. refreshStatus re-reads everything from the tracker, and
        // the activity is the lifecycle owner, so updates stop with it.
        LocationTracker.instance.locationLiveData.observe(this) {
            refreshStatus()
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        binding.ivBack.setDebouncedClick {
            finish()
        }
    }

    private fun refreshStatus() {
        lifecycleScope.launch {
            binding.tvCurLoc.text = LocationTracker.instance.locationLiveData.value.toString()
            binding.tvLocStay.text = LocationTracker.instance.currentLocation.toString()
            binding.tvLocDormancy.text = "${LocationTracker.instance.isDormant}"
            val locMode = LocationTracker.instance.locationClient?.locOption?.locationMode
            // Any mode other than Hight_Accuracy shows as low accuracy, and so does a null client
            // or option.
            binding.tvLocMode.text = if (locMode == LocationClientOption.LocationMode.Hight_Accuracy) {
                "高精度"
            } else {
                "低精度"
            }
            // With no client or option, the chain yields null and the view shows empty text.
            binding.tvLocInterval.text = LocationTracker.instance.locationClient?.locOption?.scanSpan?.toString()
            binding.tvMoveCounter.text = LocationTracker.instance.speedBelowCount.toString()
            // Count of stored location records, read from the database
            binding.tvNoReportCount.text = DataProvider.database.locationDao().count().toString()
        }
    }
}
