/*
 * Lets the user pick classic or satellite map mode. On open it highlights the option that matches
 * the cached mode. Tapping an option re-highlights both options, then saveMapMode runs. If the
 * mode changed, saveMapMode stores it, posts on the bus, closes the dialog and calls the success
 * callback. Tapping the mode that is already selected only redraws the options and tracks the
 * click.
 */
package com.solnevik.watcher.pages.mine.dialog

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.onClick
import com.mc.fastkit.view.shape.ShapedFrameLayout
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.MapMode
import com.solnevik.watcher.databinding.DialogMapSettingsBinding
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.EventTracker
import com.solnevik.watcher.widget.LiveDataBus
import android.widget.TextView

/**
 * 地图设置对话框
 */
class MapSettingsDialog(
    context: Context,
    private val onSettingSuccess:() -> Unit
) : BindingDialog<DialogMapSettingsBinding, MapSettingsDialog>(context) {

    override var backgroundColor: Int = context.getColor(R.color.colorCard)
    override var touchOutsideCancelable: Boolean? = true

    override fun initView() {
        EventTracker.trackPage("我的Tab-地图设置")
        // Any mode other than Classic highlights the satellite option.
        val mode = CacheUtils.mapMode
        if (mode == MapMode.Classic) {
            updateMapOption(binding.flClassicsMap, binding.tvClassicsMap, true)
            updateMapOption(binding.flSatelliteMap, binding.tvSatelliteMap, false)
        } else {
            updateMapOption(binding.flClassicsMap, binding.tvClassicsMap, false)
            updateMapOption(binding.flSatelliteMap, binding.tvSatelliteMap, true)
        }
        binding.ivClose.onClick {
            dismiss()
        }
        binding.ivClassicsMap.onClick {
            updateMapOption(binding.flClassicsMap, binding.tvClassicsMap, true)
            updateMapOption(binding.flSatelliteMap, binding.tvSatelliteMap, false)
            saveMapMode(MapMode.Classic)
            EventTracker.trackClick("经典地图")
        }
        binding.ivSatelliteMap.onClick {
            updateMapOption(binding.flClassicsMap, binding.tvClassicsMap, false)
            updateMapOption(binding.flSatelliteMap, binding.tvSatelliteMap, true)
            saveMapMode(MapMode.Satellite)
            EventTracker.trackClick("卫星地图")
        }
    }

    /**
     * 保存地图模式，变化时通知并关闭弹窗
     */
    private fun saveMapMode(mode: MapMode) {
        // If the chosen mode is already stored, the dialog stays open and the bus post and
        // callback are skipped, so reselecting the current mode changes nothing.
        if (mode == CacheUtils.mapMode) return
        CacheUtils.mapMode = mode
        // The posted -1 carries no mode. The new mode is already in CacheUtils.mapMode when this
        // event is posted.
        LiveDataBus.with<Int>("map_mode_changed").post(-1)
        dismiss()
        onSettingSuccess()
    }

    private fun updateMapOption(
        stroke: ShapedFrameLayout,
        text: TextView,
        selected: Boolean
    ) {
        // INVISIBLE rather than GONE keeps the frame's space, so hiding the highlight border does
        // not shift the layout.
        stroke.visibility = if (selected) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        text.setTextColor(
            if (selected) ContextCompat.getColor(context, R.color.appPrimary) else ContextCompat.getColor(
                context, R.color.appSecondary
            )
        )
    }
}
