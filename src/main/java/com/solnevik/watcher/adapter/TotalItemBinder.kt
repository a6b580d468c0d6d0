/*
 * Binds the track list's summary row, showing stop count, point count, total distance and top
 * speed to VIP users and asterisks to everyone else. TrackListAdapter passes in its shared
 * DecimalFormat, and onBind reads CacheUtils.isVip() anew on every bind.
 */
package com.solnevik.watcher.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.solnevik.watcher.bean.Track
import com.solnevik.watcher.databinding.ItemTrackTotalBinding
import com.solnevik.watcher.utils.CacheUtils
import java.text.DecimalFormat

class TotalItemBinder(private val format: DecimalFormat) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<Track, TrackListAdapter.ItemTotalVH> {

    @SuppressLint("SetTextI18n")
    override fun onBind(holder: TrackListAdapter.ItemTotalVH, position: Int, item: Track?) {
        // A null item returns early, so a recycled holder keeps whatever it showed last.
        item ?: return
        val binding = holder.binding
        // The badge and the click overlay show only for non-VIP users, and the unit labels only
        // for VIP users.
        binding.ivVip.isVisible = !CacheUtils.isVip()
        binding.tvSpeedUnit.isVisible = CacheUtils.isVip()
        binding.tvDistanceUnit.isVisible = CacheUtils.isVip()
        binding.viewClickNovipDefault.isVisible = !CacheUtils.isVip()
        if (CacheUtils.isVip()) {
            binding.tvNumStopPoint.text = item.arrivalPointCount.toString()
            binding.tvNumTrackPoint.text = item.pointCount.toString()
            // A null distance or speed prints as 0; with the "0.#" pattern 12.34 prints as 12.3.
            binding.tvNumTotalDistance.text = format.format(item.allDistance ?: 0)
            binding.tvNumMaxSpeed.text = format.format(item.speedMax ?: 0)
        } else {
            binding.tvNumStopPoint.text = "**"
            binding.tvNumTrackPoint.text = "***"
            binding.tvNumTotalDistance.text = "****"
            binding.tvNumMaxSpeed.text = "****"
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TrackListAdapter.ItemTotalVH {
        return TrackListAdapter.ItemTotalVH(
            ItemTrackTotalBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }
}
