/*
 * Lets the user choose between the classic and satellite map and toggle the traffic layer. Both
 * choices are saved in CacheUtils, and each real change posts -1 on the "map_mode_changed" bus
 * event. Satellite mode and traffic share a two-step gate. Without a positive mainUser the page
 * opens AddFriendActivity, and without isVip2 it shows MapTipsDialog. A user observer redraws the
 * page from the cached values whenever the user is not VIP.
 */
package com.solnevik.watcher.pages.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.change.EventReporter
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.MapMode
import com.solnevik.watcher.databinding.ActivityMapSettingsBinding
import com.solnevik.watcher.manager.UserDataManager
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.mine.dialog.MapTipsDialog
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.LiveDataBus
import ui.feedback.toastSuccessRes

class MapSettingsActivity : BaseFrameActivity<ActivityMapSettingsBinding>() {

    override var lightBars: Boolean? = false

    override fun onSetupComplete() {
        // For a non-VIP user this only reapplies the cached mode and traffic flag to the views.
        // Because setMapMode finds the cache already equal to that mode, it neither writes nor
        // shows a toast.
        UserDataManager.getInstance().getUserLiveData().observe(this) { user ->
            if (!user.isVip()) {
                val mode = CacheUtils.instance.mapMode
                setMapMode(mode)
                binding.sbSwitch.isChecked = CacheUtils.instance.isTrafficEnabled
            }
        }
    }


    override fun onCreateContent(savedInstanceState: Bundle?) {
        var mode = CacheUtils.instance.mapMode
        // The mode comes from the cache, so setMapMode returns at its equality check and opening
        // the page shows no toast.
        setMapMode(mode)
        binding.sbSwitch.isChecked = CacheUtils.instance.isTrafficEnabled
        binding.ivClassicsMap.setDebouncedClick {
            setMapMode(MapMode.Classic)
        }
        binding.ivSatelliteMap.setDebouncedClick {
            val currentUser =
                CacheUtils.instance.mainUser > 0
            if (!currentUser) {
                //加好友
                AddFriendActivity.start(
                    context,
                    18
                )
                return@setDebouncedClick
            }
            val vip = CacheUtils.instance.isVip2
            if (!vip) {
                MapTipsDialog(context, 2).show()
                return@setDebouncedClick
            }
            // This line is reached only when both gates pass, so only a user with a main user and
            // isVip2 can save satellite mode from here.
            setMapMode(MapMode.Satellite)
        }

        binding.ivBack.setDebouncedClick {
            finish()
        }
        binding.sbSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                val currentUser =
                    CacheUtils.instance.mainUser > 0
                if (!currentUser) {
                    // The gate failed, so the switch is turned back off and the cached traffic
                    // flag is left unchanged.
                    binding.sbSwitch.isChecked = false
                    //加好友
                    AddFriendActivity.start(
                        context,
                        19
                    )
                    return@setOnCheckedChangeListener
                }
                val vip = CacheUtils.instance.isVip2
                if (!vip) {
                    binding.sbSwitch.isChecked = false
                    // The dialog gets 1 when the cached mode is Classic and 0 otherwise.
                    MapTipsDialog(context, if (CacheUtils.instance.mapMode == MapMode.Classic) 1 else 0).show()
                    return@setOnCheckedChangeListener
                }
                val oldValue = CacheUtils.instance.isTrafficEnabled
                // The flag is saved, the event posted and the toast shown only when the new value
                // differs from the cached one.
                if (oldValue != isChecked) {
                    CacheUtils.instance.isTrafficEnabled = isChecked
                    // This posts the same -1 as a map-mode change, so listeners cannot tell a
                    // traffic change from a mode change.
                    LiveDataBus.instance.getEvent<Int>("map_mode_changed").post(-1)
                    toastSuccessRes(
                        if (isChecked) R.string.traffic_enable else R.string.traffic_disable
                    )
                }
            }
        }
    }

    /**
     * The selection highlight and preview image are always set for the given mode, but the mode is
     * saved only when it differs from the cache. For example, if the cache holds Classic, tapping
     * classic just redraws. Choosing Satellite stores it, posts the event and shows the satellite
     * toast.
     */
    fun setMapMode(mode: MapMode) {
        when (mode) {
            MapMode.Classic -> {
                binding.flClassicsMap.isSelected = true
                binding.tvClassicsMap.isSelected = true
                binding.flSatelliteMap.isSelected = false
                binding.tvSatelliteMap.isSelected = false
                binding.ivBlockMap.setImageResource(R.drawable.img_classics_map)
            }

            MapMode.Satellite -> {
                binding.flClassicsMap.isSelected = false
                binding.tvClassicsMap.isSelected = false
                binding.flSatelliteMap.isSelected = true
                binding.tvSatelliteMap.isSelected = true
                binding.ivBlockMap.setImageResource(R.drawable.img_satellite_map)
            }
        }
        //还是原来的地图则不处理
        if (CacheUtils.instance.mapMode == mode) return
        CacheUtils.instance.mapMode = mode
        LiveDataBus.instance.getEvent<Int>("map_mode_changed").post(-1)
        toastSuccessRes(if (mode == MapMode.Classic) R.string.map_switched_classic else R.string.map_switched_satellite)
    }

    override fun onResume() {
        super.onResume()
        // The page is reported on every resume, with no source label.
        EventReporter.trackPage("我的Tab-地图设置")
    }

    companion object {
        fun start(context: Context?) {
            // A null context starts nothing.
            if (context == null) return
            val intent = Intent(context, MapSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
