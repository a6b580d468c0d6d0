/*
 * Shows one day's tracks as a list with four row kinds: summary, non-VIP placeholder, stop and
 * movement record. The init block registers one listener per type code, plus a resolver that picks
 * each row's code from the Track's flags and leave time. Movement and stop rows share private
 * helpers. These turn second-based timestamps into labels relative to the adapter's date, and
 * durations into text through TimeFormatter.
 */
package com.solnevik.watcher.adapter

import ui.feedback.displayName
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.mc.fastkit.ext.isSameDay
import com.mc.fastkit.ext.isToday
import com.mc.fastkit.utils.DateUtils
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.Track
import com.solnevik.watcher.databinding.ItemTrackRecordBinding
import com.solnevik.watcher.databinding.ItemTrackRecordNovipDefaultBinding
import com.solnevik.watcher.databinding.ItemTrackRecordStopBinding
import com.solnevik.watcher.databinding.ItemTrackTotalBinding
import com.solnevik.watcher.ext.formatTime
import app.change.TimeFormatter
import java.text.DecimalFormat
import java.util.Date

/**
 * Arrival and leave labels compare their timestamps with date to choose between a bare time, a
 * yesterday label and a month-day prefix.
 */
class TrackListAdapter(val date: Date, data: List<Track>) :
    BaseMultiItemAdapter<Track>(data) {

    companion object {
        /**
         * Each code has a listener registered in init, and resolveItemType returns only these
         * codes.
         */
        const val TYPE_TOTAL = 0
        const val TYPE_RECORD = 1
        const val TYPE_NOT_VIP_DEFAULT = 2
        const val TYPE_STOP = 3

        // 没有离开时间的记录按停留记录显示
        private fun resolveItemType(position: Int, data: List<Track>) : Int {
            // Checks run in order, so the summary flag wins over the placeholder flag and both win
            // over timing; a track with isTotalItem true and lastLeaveTime 0 is a summary row.
            return when {
                data[position].isTotalItem == true -> {
                    TYPE_TOTAL
                }
                data[position].isNotVipDefaultData == true -> {
                    TYPE_NOT_VIP_DEFAULT
                }
                // A leave time of zero or less means the track has not left its stop, so it gets
                // the stop row; any positive value gets the movement row.
                data[position].lastLeaveTime <= 0L -> {
                    TYPE_STOP
                }
                else -> {
                    TYPE_RECORD
                }
            }
        }
    }

    class ItemVH(val binding: ItemTrackRecordBinding) : RecyclerView.ViewHolder(binding.root)

    class ItemStopVH(val binding: ItemTrackRecordStopBinding) : RecyclerView.ViewHolder(binding.root)

    class ItemTotalVH(val binding: ItemTrackTotalBinding) : RecyclerView.ViewHolder(binding.root)

    class ItemNotVipDefaultVH(val binding: ItemTrackRecordNovipDefaultBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        /**
         * One "0.#" format serves both the summary binder and the movement rows, so numbers keep
         * at most one decimal: 3.46 shows as 3.5.
         */
        val decimalFormat = DecimalFormat("0.#")
        addItemType(TYPE_TOTAL, TotalItemBinder(decimalFormat))
        addItemType(TYPE_RECORD, object : OnMultiItemAdapterListener<Track, ItemVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemVH {
                return ItemVH(
                    ItemTrackRecordBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            @SuppressLint("SetTextI18n")
            override fun onBind(holder: ItemVH, position: Int, item: Track?) {
                item ?: return
                val binding = holder.binding
                val format = decimalFormat

                binding.tvLeaveTime.text = formatLeaveTime(item)
                binding.tvMoveDistance.text = "${format.format(item.distance)}km"
                binding.tvMoveSpeed.text = "${format.format(item.speedAvg)}km/h"
                // 如果是停留记录则显示地址、停留时长
                binding.ivAddress.isVisible = item.arrivalTime != 0L
                binding.tvAddress.isVisible = item.arrivalTime != 0L
                binding.tvStopDuration.isVisible = item.arrivalTime != 0L
                binding.ivArrive.isVisible = item.arrivalTime != 0L
                binding.tvArriveTime.isVisible = item.arrivalTime != 0L
                binding.ivTrackLine.isVisible = item.arrivalTime != 0L
                binding.ivMoving.isVisible = item.arrivalTime == 0L
                binding.ivMovingTrackLine.isVisible = item.arrivalTime == 0L
                // Average speed is checked from the fastest band down: 130 km/h gives the train,
                // 24 the cycle, and anything under 10 gives walking.
                binding.ivMoveMode.setImageResource(
                    when {
                        item.speedAvg >= 350 -> R.drawable.ic_track_list_plane
                        item.speedAvg >= 120 -> R.drawable.ic_track_list_train
                        item.speedAvg >= 25 -> R.drawable.ic_track_list_car
                        item.speedAvg >= 10 -> R.drawable.ic_track_list_cycle
                        else -> R.drawable.ic_track_list_walk
                    }
                )
                // Timestamps are in seconds, so for an ongoing move the current millis are divided
                // by 1000 before the leave time is subtracted.
                if (item.arrivalTime == 0L) {
                    binding.tvMoveDuration.text =
                        formatDuration(System.currentTimeMillis() / 1000 - item.lastLeaveTime)
                }
                else {
                    // A finished move lasts from leaving to arrival; leaving at 1000 and arriving
                    // at 4600 gives 3600 seconds.
                    binding.tvMoveDuration.text = formatDuration(item.arrivalTime - item.lastLeaveTime)
                    binding.tvAddress.text = displayName(item.address)
                    binding.tvStopDuration.text =
                        context.getString(R.string.stop_time, formatDuration(item.residenceTime))
                    binding.tvArriveTime.text = formatArriveTime(item)
                }
            }
        })
        addItemType(TYPE_STOP, object : OnMultiItemAdapterListener<Track, ItemStopVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemStopVH {
                return ItemStopVH(
                    ItemTrackRecordStopBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            @SuppressLint("SetTextI18n")
            override fun onBind(holder: ItemStopVH, position: Int, item: Track?) {
                item ?: return
                val binding = holder.binding

                // Stop rows have no leave time, so they show only the place, how long the stay is
                // and when it began.
                binding.tvAddress.text = displayName(item.address)
                binding.tvStopDuration.text = context.getString(R.string.stop_time, formatDuration(item.residenceTime))
                binding.tvArriveTime.text = formatArriveTime(item)
            }

        })
        addItemType(TYPE_NOT_VIP_DEFAULT, NotVipDefaultBinder())
        onItemViewType { position, data -> resolveItemType(position, data)}
    }

    /**
     * Converts seconds to a Date and chooses a label. The same day as date gives the arrival time
     * alone. If date is today and arrival was the day before, the yesterday wording is used.
     * Otherwise the time gets a month-day prefix.
     */
    private fun formatArriveTime(item: Track) =
        Date(item.arrivalTime * 1000).run {
            return@run when {
                this@TrackListAdapter.date.isSameDay(this) -> {
                    context.getString(
                        R.string.arrive_time,
                        formatTime(item.arrivalTime)
                    )
                }
                // Both checks are needed: for a past date, the preceding day falls to the
                // month-day branch rather than the yesterday wording.
                this@TrackListAdapter.date.isToday() &&
                    DateUtils.daysBefore(this@TrackListAdapter.date, 1).isSameDay(this) -> {
                    context.getString(
                        R.string.yesterday_arrive_time,
                        formatTime(item.arrivalTime)
                    )
                }
                else -> {
                    context.getString(
                        R.string.arrive_time,
                        "${DateUtils.format(this, "MM-dd")} ${formatTime(item.arrivalTime)}"
                    )
                }
            }
        }

    /**
     * Mirrors formatArriveTime for lastLeaveTime, using the leave_time and yesterday_leave_time
     * strings.
     */
    private fun formatLeaveTime(item: Track) =
        Date(item.lastLeaveTime * 1000).run {
            return@run when {
                this@TrackListAdapter.date.isSameDay(this) -> {
                    context.getString(
                        R.string.leave_time,
                        formatTime(item.lastLeaveTime)
                    )
                }
                this@TrackListAdapter.date.isToday() &&
                    DateUtils.daysBefore(this@TrackListAdapter.date, 1).isSameDay(this) -> {
                    context.getString(
                        R.string.yesterday_leave_time,
                        formatTime(item.lastLeaveTime)
                    )
                }
                else -> {
                    context.getString(
                        R.string.leave_time,
                        "${DateUtils.format(this, "MM-dd")} ${formatTime(item.lastLeaveTime)}"
                    )
                }
            }
        }

    private fun formatDuration(time: Long): String {
        // Callers pass seconds, while TimeFormatter takes milliseconds.
        return TimeFormatter.formatDuration(time * 1000)
    }
}
