/*
 * Shows one day's track record for one friend as a list: a single summary header row followed by
 * track segments, newest first. initView shows a skeleton placeholder and fetches the record
 * through the activity-scoped ViewModel. A successful response converts coordinates, refills the
 * tracks and points lists, rebuilds the ConcatAdapter and hands everything to the ViewModel
 * through renderTracks. The highlighted row lives in the selectedIndex field: row clicks change
 * it, stepIndex emissions clear it, and the chosen Track is posted to viewModel.liveTrack.
 * renderTracks runs again each time the view reaches RESUMED, but only after a first successful
 * load.
 */
package com.solnevik.watcher.pages.track

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.core.view.marginTop
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.change.TimeFormatter
import com.baidu.mapapi.model.LatLng
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.hyphenate.easeui.R as EaseR
import com.mc.fastkit.ext.applyToNumbers
import com.mc.fastkit.ext.clearCompoundDrawables
import com.mc.fastkit.ext.disableChangeAnimations
import com.mc.fastkit.ext.fragmentColorStateList
import com.mc.fastkit.ext.formatDate
import com.mc.fastkit.ext.formatRoundedByFlag
import com.mc.fastkit.ext.getDrawable
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.millisToDate
import com.mc.fastkit.ext.parseColorFromFragment
import com.mc.fastkit.ext.pxToSpRound
import com.mc.fastkit.ext.resolveColorFromFragment
import com.mc.fastkit.ext.setCompoundDrawableLazy
import com.mc.fastkit.ext.setCompoundDrawableRes
import com.mc.fastkit.ext.setCompoundDrawableTint
import com.mc.fastkit.ext.setCompoundDrawableTintList
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setHeight
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.spToPxRound2
import com.mc.fastkit.ext.toPlainText
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameFragment
import com.solnevik.watcher.bean.TrackRecordBean
import com.solnevik.watcher.databinding.FragmentTrackRecordBinding
import com.solnevik.watcher.databinding.ItemTrackRecordBinding
import com.solnevik.watcher.databinding.ItemTrackRecordSummaryBinding
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.wgs84ToBd09
import com.solnevik.watcher.pages.track.dialog.NoTrackReasonDialog
import com.solnevik.watcher.pages.track.viewmodel.TrackRecordViewModel
import span.CustomTypefaceSpan
import kotlinx.coroutines.launch

class TrackRecordFragment :
    BaseFrameFragment<FragmentTrackRecordBinding>() {

    companion object {
        /**
         * The "date" and "friendId" keys must match the ones initView reads back. A fragment built
         * without this factory throws at requireArguments() or at the !! on the date.
         */
        fun newInstance(date: String, friendId: Long) = TrackRecordFragment().apply {
            arguments = Bundle().apply {
                putString("date", date)
                putLong("friendId", friendId)
            }
        }
    }

    /**
     * Set once from the arguments. onDateChanged compares it with each viewModel.title value to
     * decide whether to refetch.
     */
    private lateinit var curDate: String
    private var friendId: Long = 0
    private var skeletonScreen: SkeletonScreen? = null

    /**
     * Body of the last successful response, or null before one arrives. The summary header reads
     * its totals at bind time.
     */
    private var trackRecord: TrackRecordBean? = null
    /**
     * Becomes true on the first successful response and is never reset here. renderTracks checks
     * it so the ViewModel is not fed empty lists before anything has loaded.
     */
    private var dataLoaded = false
    /**
     * The same list instance backs trackAdapter, so every change here must be followed by a notify
     * call on that adapter.
     */
    private val tracks = mutableListOf<TrackRecordBean.Track>()
    private val points = mutableListOf<TrackRecordBean.Point>()


    /**
     * Starts empty. handleResponse attaches the summary adapter and, only when there are tracks,
     * the track adapter after it.
     */
    private val concatAdapter = ConcatAdapter()
    private val trackAdapter = TrackAdapter(tracks)
    private val summaryAdapter = SummaryAdapter()


    /**
     * ViewModel
     */
    private val viewModel: TrackRecordViewModel by activityViewModels()

    /**
     * Holds the value from viewModel.nextCounter() for the request whose response was applied, not
     * a clock time. It stays -1 until the first success and is passed on to updateTrackState.
     */
    private var lastQueryTime = -1L
    /**
     * Every fetch from this fragment goes through this one gate via runLatest.
     */
    private val requestRunner = TrackRequestGate()

    /**
     * 记录当前选中的轨迹
     */
    private var selectedIndex = -1

    override fun initView(savedInstanceState: Bundle?) {
        // The !! throws if the fragment was created without a "date" argument.
        curDate = requireArguments().getString("date")!!
        friendId = requireArguments().getLong("friendId")

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            disableChangeAnimations()
            adapter = concatAdapter

            // Fifteen placeholder rows cover the real adapter until handleResponse calls hide(),
            // either on failure or after the list is rebuilt.
            skeletonScreen =
                Skeleton.bind(this)
                    .count(15)
                    .load(R.layout.item_sens_skeleton)
                    .color(R.color.appSecondaryVariant)
                    .shimmer(false)
                    .adapter(adapter)
                    .show()
        }

        // Values of the ViewModel's selectedIndex LiveData are used as the empty layout's pixel
        // height. This is separate from this fragment's selectedIndex field.
        viewModel.selectedIndex.observe(viewLifecycleOwner) {
            updateEmptyLayout(it)
        }

        // 生命周期对齐
        viewLifecycleOwner.lifecycleScope.launch {
            // The block restarts every time the view re-enters RESUMED and is cancelled below it,
            // so coming back to this page pushes its data to the ViewModel again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                renderTracks()
            }
        }
        // Initial fetch. onDateChanged may trigger another one when title already holds curDate.
        queryData(curDate)
    }

    override fun onAfterInit() {
        // Any stepIndex emission clears the row highlight; the emitted value itself is ignored by
        // resetSelection.
        viewModel.stepIndex.observe(viewLifecycleOwner) {
            resetSelection(it)
        }

        // LiveData delivers its current value when observation starts, so a title already equal to
        // curDate causes a fetch right after initView's own.
        viewModel.title.observe(viewLifecycleOwner) {
            onDateChanged(it)
        }
    }

    private fun queryData(date: String) {

        viewLifecycleOwner.lifecycleScope.launch {
            // The counter is taken before the request starts, so each response carries the order
            // in which its request was issued.
            val currentCounter = viewModel.nextCounter()
            // The request is wrapped in a lambda so the gate controls when, or whether, it runs.
            val action: suspend () -> ApiResponse<TrackRecordBean> = {
                viewModel.queryTrackRecord(friendId, date)
            }

            requestRunner.runLatest(action) { data ->
                handleResponse(currentCounter, data)
            }
        }
    }

    /**
     * On failure only the skeleton and the empty layout change. Earlier tracks, points,
     * trackRecord and dataLoaded stay as they were.
     */
    private fun handleResponse(currentCounter: Long, data: ApiResponse<TrackRecordBean>) {
        if (!data.isSuccess) {
            skeletonScreen?.hide()
            binding.emptyLayout.show()
            return
        }
        // data.data may be null even on success. The lists then stay empty and the header shows
        // zeros.
        this.trackRecord = data.data

        lastQueryTime = currentCounter
        dataLoaded = true

        // 清空所有数据
        selectedIndex = -1
        // The old selection and contents are dropped first. The notify right after tells the
        // adapter its list is now empty before refilling starts.
        tracks.clear()
        points.clear()
        trackAdapter.notifyDataSetChanged()

        data.data?.tracks?.let {
            if (it.isNotEmpty()) {
                // Tracks are sorted by timePeriod, largest first, so the newest sits at the top.
                // Each one is copied with its lat/lng passed through wgs84ToBd09; the response
                // objects themselves are not changed.
                this.tracks.addAll(
                    it.sortedByDescending { track -> track.timePeriod }
                        .map { track ->
                            val wgs84ToBd09 =
                                LatLng(track.lat, track.lng).wgs84ToBd09()
                            track.copy(
                                lat = wgs84ToBd09.latitude,
                                lng = wgs84ToBd09.longitude
                            )
                        })
            }
        }

        data.data?.points?.let {
            if (it.isNotEmpty()) {
                // Points are sorted the other way, oldest time first, and get the same coordinate
                // conversion through copies.
                this.points.addAll(
                    it.sortedBy { point ->
                        point.time
                    }.map { point ->
                        val wgs84ToBd09 =
                            LatLng(point.lat, point.lng).wgs84ToBd09()

                        point.copy(
                            lat = wgs84ToBd09.latitude,
                            lng = wgs84ToBd09.longitude
                        )
                    }
                )
            }
        }

        // A single full refresh covers every newly added track.
        trackAdapter.notifyDataSetChanged()

        // 先添加汇总头部，有轨迹时再添加轨迹列表
        concatAdapter.removeAdapter(summaryAdapter)
        // Removing both adapters before re-adding keeps the order fixed as summary then tracks,
        // and stops repeated responses from stacking duplicates. Re-adding also rebinds the
        // summary row, which has no other refresh path.
        concatAdapter.removeAdapter(trackAdapter)

        concatAdapter.addAdapter(summaryAdapter)

        // With no tracks only the summary row remains, and the empty layout set just below becomes
        // visible.
        if (tracks.isNotEmpty())
            concatAdapter.addAdapter(trackAdapter)

        // 隐藏shimmer
        skeletonScreen?.hide()

        // 空项显示缺省图
        binding.emptyLayout.isVisible = tracks.isEmpty()

        // dataLoaded is already true at this point, so the updated lists are pushed to the
        // ViewModel immediately instead of waiting for the next RESUMED.
        renderTracks()
    }

    private fun updateEmptyLayout(headerHeight: Int) {
        binding.emptyLayout.setHeight(headerHeight)
    }

    /**
     * The index argument is unused. The old row is marked changed before selectedIndex becomes -1,
     * but the rebind happens later, so that row is drawn unselected. liveTrack is not touched
     * here.
     */
    private fun resetSelection(index: Int) {
        if (selectedIndex != -1) {
            trackAdapter.notifyItemChanged(selectedIndex)
        }
        selectedIndex = -1
    }

    private fun onDateChanged(it: String) {
        // Because title is observed for the view's whole life, switching back to this date always
        // refetches, even when data is already loaded.
        if (it == curDate) {
            // 每次切回当前天，都要重新获取一次数据
            queryData(curDate)
        }
    }

    /**
     * Passes the live mutable lists together with the current lifecycle state and the counter of
     * the applied response.
     */
    private fun renderTracks() {
        if (!dataLoaded) return
        viewModel.updateTrackState(
            viewLifecycleOwner.lifecycle.currentState,
            trackRecord,
            tracks,
            points,
            lastQueryTime
        )
    }



    /**
     * Enlarges the characters from start to end with a size of 20 converted by pxToSpRound and
     * applies the heavy rounded font. The font is looked up on every call, and the !! throws if it
     * cannot be loaded.
     */
    private fun Spannable.applyTextSpan(
        start: Int,
        end: Int,
    ) {
        // 应用字号
        setSpan(
            AbsoluteSizeSpan(20.pxToSpRound()),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 应用sf_pro_rounded_heavy字体
        val face = ResourcesCompat.getFont(mContext, R.font.sf_pro_rounded_heavy_subset)!!
        setSpan(
            CustomTypefaceSpan(face),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Builds one row per Track. line.type picks the connector style and caption; lostType and, for
     * lostType 0, type pick the point icon and label.
     */
    inner class TrackAdapter(data: MutableList<TrackRecordBean.Track>) :
        BaseQuickAdapter<TrackRecordBean.Track, QuickViewHolder>(data) {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int,
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_track_record, parent)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: TrackRecordBean.Track?,
        ) {
            // A null item leaves the recycled row exactly as it was last bound.
            item ?: return

            with(ItemTrackRecordBinding.bind(holder.itemView)) {

                // The highlight comes from selectedIndex at bind time. Changing the selection
                // therefore needs notifyItemChanged on both the old row and the new one.
                root.isSelected = selectedIndex == position

                // 轨迹时间 timePeriod * 1000
                tvTime.text = (item.timePeriod * 1000).millisToDate().formatDate("HH:mm")

                // 轨迹类型
                when (item.line?.type) {
                    // Holders are recycled across types, so each branch sets visibility, text
                    // size, tint, drawables and click handling again instead of relying on
                    // defaults.
                    1 -> {
                        // 停留
                        timeLine.show()
                        ivLineType.show()
                        tvLineTypeContent.show()
                        tvLineTypeContent.textSize = 14F
                        timeLine.setBackgroundResource(R.color.colorMale)
                        ivLineType.setImageResource(R.drawable.ic_track_record_time_line_stay)

                        tvLineTypeContent.clearCompoundDrawables()

                        if (root.isSelected) {
                            tvLineTypeContent.setTextColor(
                                resolveColorFromFragment(R.color.white)
                            )
                            tvLineTypeContent.backgroundTintList =
                                fragmentColorStateList(R.color.colorMale)
                        } else {
                            tvLineTypeContent.setTextColor(
                                resolveColorFromFragment(R.color.colorMale)
                            )
                            tvLineTypeContent.backgroundTintList = null
                        }
                        // Duration arrives in seconds and is converted to milliseconds. When
                        // formatDuration returns an empty string, the less_than_1m text is shown
                        // instead.
                        tvLineTypeContent.text = TimeFormatter.formatDuration(item.line!!.duration * 1000L)
                            .ifEmpty { context.getString(EaseR.string.less_than_1m) }

                        tvLineTypeContent.setOnClickListener(null)
                        tvLineTypeContent.isClickable = false
                    }

                    2 -> {
                        // 移动
                        timeLine.show()
                        ivLineType.show()
                        tvLineTypeContent.show()
                        tvLineTypeContent.textSize = 14F

                        // Dividing by 1000 turns the raw distance into the km figure used for the
                        // label. calculateSpeedKmh takes the raw distance and duration to pick the
                        // icon below.
                        val distance = item.line!!.distance / 1000
                        val speed = calculateSpeedKmh(item.line!!.distance, item.line!!.duration)
                        val duration = TimeFormatter.formatElapsed(item.line!!.duration * 1000L)

                        tvLineTypeContent.clearCompoundDrawables()

                        tvLineTypeContent.compoundDrawablePadding =
                            4.spToPxRound2()
                        tvLineTypeContent.setCompoundDrawableTint(
                            resolveColorFromFragment(R.color.appSecondary)
                        )
                        tvLineTypeContent.setCompoundDrawableLazy(Gravity.START) {
                            getDrawable(
                                when {
                                    // The first matching condition wins, so the shared bounds
                                    // 25.0, 120.0 and 350.0 fall to the lower range. For example,
                                    // 25.0 gives bicycle, 60.0 gives car, and 400.0 falls through
                                    // to plane.
                                    speed < 10.0 -> R.drawable.ic_user_speed_walk
                                    speed in 10.0..25.0 -> R.drawable.ic_user_speed_bicycle
                                    speed in 25.0..120.0 -> R.drawable.ic_user_speed_car
                                    speed in 120.0..350.0 -> R.drawable.ic_user_speed_train

                                    else -> R.drawable.ic_user_speed_plane
                                }
                            )!!
                        }

                        if (root.isSelected) {
                            timeLine.setBackgroundColor(
                                resolveColorFromFragment(R.color.colorMale)
                            )
                            ivLineType.setImageResource(R.drawable.ic_track_record_time_line_move_selected)

                            // When selected, the icon and the text turn white on a tinted
                            // background. The else branch clears the icon tint list and restores
                            // the secondary text color.
                            tvLineTypeContent.setCompoundDrawableTint(Color.WHITE)
                            tvLineTypeContent.setTextColor(Color.WHITE)
                            tvLineTypeContent.backgroundTintList =
                                fragmentColorStateList( R.color.colorMale)
                        } else {
                            timeLine.setBackgroundColor(
                                parseColorFromFragment("#CCCFD5")
                            )
                            ivLineType.setImageResource(R.drawable.ic_track_record_time_line_move)

                            tvLineTypeContent.setCompoundDrawableTintList(null)
                            tvLineTypeContent.setTextColor(
                                resolveColorFromFragment(R.color.appSecondary)
                            )
                            tvLineTypeContent.backgroundTintList = null
                        }

                        // Below 200 a fixed string is shown. Otherwise, for example, 1534 becomes
                        // 1.534 and is formatted by formatRoundedByFlag with "km" appended.
                        val distanceText = if (item.line!!.distance < 200.0) {
                            getString(R.string.less_than_200m)
                        } else {
                            distance.formatRoundedByFlag().toFloat().toPlainText() + "km"
                        }

                        // The caption joins distance and elapsed time, for example "<distance>km •
                        // <elapsed>".
                        tvLineTypeContent.text = "$distanceText • $duration"

                        tvLineTypeContent.setOnClickListener(null)
                        tvLineTypeContent.isClickable = false
                    }

                    3 -> {
                        // 无安卓app没有获取到新的位置
                        timeLine.show()
                        ivLineType.show()
                        tvLineTypeContent.show()
                        tvLineTypeContent.textSize = 12F
                        // Types 3 and 4 share the dashed connector, the smaller 12sp text and the
                        // same warning text color.
                        timeLine.setBackgroundResource(R.drawable.img_track_record_time_line_dash)

                        ivLineType.setImageResource(R.drawable.ic_track_record_time_line_no_loc)

                        tvLineTypeContent.clearCompoundDrawables()
                        tvLineTypeContent.backgroundTintList = null
                        tvLineTypeContent.setTextColor(
                            parseColorFromFragment("#FF7A7A")
                        )
                        tvLineTypeContent.setText(R.string.ta_disable_loc_always_unable_get_loc)
                        tvLineTypeContent.setOnClickListener(null)
                        tvLineTypeContent.isClickable = false
                    }

                    4 -> {
                        // 断线
                        timeLine.show()
                        ivLineType.show()
                        tvLineTypeContent.show()
                        tvLineTypeContent.textSize = 12F
                        timeLine.setBackgroundResource(R.drawable.img_track_record_time_line_dash)

                        ivLineType.setImageResource(R.drawable.ic_track_record_time_line_warning)

                        tvLineTypeContent.clearCompoundDrawables()
                        tvLineTypeContent.backgroundTintList = null
                        tvLineTypeContent.setTextColor(
                            parseColorFromFragment("#FF7A7A")
                        )
                        tvLineTypeContent.setCompoundDrawableRes(
                            Gravity.END,
                            R.drawable.ic_arrow_right_primary_5_9
                        )
                        tvLineTypeContent.setCompoundDrawableTint(
                            parseColorFromFragment("#FF7A7A")
                        )
                        tvLineTypeContent.compoundDrawablePadding =
                            2.spToPxRound2()
                        tvLineTypeContent.setText(R.string.no_new_loc)
                        // This is the only caption that is clickable; it opens
                        // NoTrackReasonDialog. Every other branch clears the listener so a
                        // recycled holder does not keep it.
                        tvLineTypeContent.setDebouncedClick {
                            val dialog = NoTrackReasonDialog(context)
                            dialog.showDialog()
                        }
                    }

                    5 -> {
                        // 未知
                        timeLine.show()
                        ivLineType.show()
                        tvLineTypeContent.show()
                        tvLineTypeContent.textSize = 14F

                        timeLine.setBackgroundColor(
                            parseColorFromFragment("#CCCFD5")
                        )
                        ivLineType.setImageResource(R.drawable.ic_track_record_time_line_unknown)

                        tvLineTypeContent.clearCompoundDrawables()

                        tvLineTypeContent.setTextColor(
                            resolveColorFromFragment(R.color.appSecondary)
                        )
                        tvLineTypeContent.backgroundTintList = null
                        tvLineTypeContent.text = TimeFormatter.formatDuration(item.line!!.duration * 1000L)
                            .ifEmpty { getString(EaseR.string.less_than_1m) }

                        tvLineTypeContent.setOnClickListener(null)
                        tvLineTypeContent.isClickable = false
                    }

                    else -> {
                        // A missing line or an unlisted type hides the whole connector area.
                        timeLine.gone()
                        ivLineType.gone()
                        tvLineTypeContent.gone()
                        tvLineTypeContent.setOnClickListener(null)
                        tvLineTypeContent.isClickable = false
                    }
                }

                // 轨迹点
                when (item.lostType) {
                    // Only lostType 0 sets the label text; lostType 1 to 3 hide the label and vary
                    // only the icon and the address block.
                    0 -> {
                        when (item.type) {
                            2 -> {
                                ivPoint.setImageResource(R.drawable.ic_track_record_list_point_stay)
                                tvPointType.show()
                                tvPointType.setText(R.string.arrive)
                                arriveLayout.show()
                                tvAddress.text = item.address
                            }

                            3 -> {
                                ivPoint.setImageResource(R.drawable.ic_track_record_list_point_blue)
                                tvPointType.show()
                                tvPointType.setText(R.string.leave)
                                arriveLayout.gone()
                            }

                            4 -> {
                                ivPoint.setImageResource(R.drawable.ic_track_record_list_point_recording)
                                tvPointType.show()
                                tvPointType.setText(R.string.recording)
                                arriveLayout.gone()
                            }

                            else -> {
                                ivPoint.setImageResource(R.drawable.ic_track_record_list_point_blue)
                                tvPointType.show()
                                tvPointType.text = ""
                                arriveLayout.gone()
                            }
                        }
                    }

                    1 -> {
                        ivPoint.setImageResource(R.drawable.ic_track_record_list_point_red)
                        tvPointType.gone()
                        arriveLayout.gone()
                    }

                    2 -> {
                        ivPoint.setImageResource(R.drawable.ic_track_record_list_point_blue)
                        tvPointType.gone()
                        arriveLayout.show()
                        tvAddress.text = item.address
                    }

                    3 -> {
                        ivPoint.setImageResource(R.drawable.ic_track_record_list_point_red)
                        tvPointType.gone()
                        arriveLayout.gone()
                    }
                }

                // For unknown segments this overrides the lostType branches, hiding the address
                // even where they showed it.
                if (item.line?.type == 5) {
                    // 未知 不显示 轨迹点
                    arriveLayout.gone()
                }

                // position is captured when the row is bound. Only stay and move rows can become
                // selected; a click on any other row only clears an existing selection.
                holder.itemView.setDebouncedClick {
                    if (item.line?.type == 1 || item.line?.type == 2) {
                        // 停留点 或 移动点
                        if (selectedIndex == position) {
                            // Clicking the selected row again clears the highlight and posts null
                            // to liveTrack.
                            selectedIndex = -1
                            notifyItemChanged(position)
                            viewModel.liveTrack.postValue(null)
                        } else {
                            // The old index is kept so that row can be rebound without its
                            // highlight before the new row is marked.
                            val preIndex = selectedIndex
                            selectedIndex = position
                            if (preIndex != -1) {
                                notifyItemChanged(preIndex)
                            }
                            notifyItemChanged(selectedIndex)
                            viewModel.liveTrack.postValue(item)
                        }
                    } else {
                        // 否则 只反选
                        if (selectedIndex >= 0) {
                            // The row is marked changed before the reset, but it rebinds later,
                            // when selectedIndex is already -1.
                            notifyItemChanged(selectedIndex)
                            selectedIndex = -1
                            viewModel.liveTrack.postValue(null)
                        }
                    }
                }
            }
        }

    }

    /**
     * Always exactly one row. It reads trackRecord at bind time and is refreshed only when
     * handleResponse removes it and adds it back.
     */
    inner class SummaryAdapter : RecyclerView.Adapter<QuickViewHolder>() {

        override fun getItemCount(): Int = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickViewHolder {
            val view = layoutInflater.inflate(R.layout.item_track_record_summary, parent, false).apply {
                // 布局完成后把头部高度同步给 pageIndex
                doOnLayout {
                    // Runs once after the header's next layout. Example: top padding 16, margins 8
                    // and 8, height 200 makes 232 px, stored in viewModel.pageIndex.
                    viewModel.pageIndex.value = binding.recyclerView.paddingTop +
                            marginTop + height +
                            marginBottom
                }
            }
            return QuickViewHolder(view)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int) {

            with(ItemTrackRecordSummaryBinding.bind(holder.itemView)) {

                // Each total falls back to 0 while trackRecord is null, so the header can be bound
                // before any data arrives.
                val stayCount = trackRecord?.arrivalPointCount ?: 0
                tvStayCount.text = stayCount.toString()

                val stayDuration = trackRecord?.totalStayTime ?: 0
                // Stay time is in seconds and is multiplied to milliseconds. A value of 0 or less
                // shows "0", and every digit run is enlarged through applyTextSpan.
                tvStayDuration.text = (if (stayDuration > 0) TimeFormatter.formatElapsed(stayDuration * 1000L) else "0")
                    .applyToNumbers { spannable, start, end ->
                        spannable.applyTextSpan(start, end)
                    }

                val distance = trackRecord?.totalDistance ?: 0.0
                // Distance of 0 or less shows "0", up to and including 200 shows the less-than
                // string, and above that, for example, 2500 becomes 2.5 and is formatted with flag
                // 1 and "km". Here exactly 200 gets the less-than string, while TrackAdapter
                // switches to km at 200.
                tvDistance.text = (when {
                    distance <= 0.0 -> {
                        "0"
                    }
                    distance <= 200.0 -> {
                        mContext.getString(R.string.less_than_200m)
                    }

                    else -> {
                        (trackRecord!!.totalDistance / 1000)
                            .formatRoundedByFlag(1) + "km"
                    }
                }).applyToNumbers { spannable, start, end ->
                    spannable.applyTextSpan(start, end)
                }
            }
        }
    }

}
