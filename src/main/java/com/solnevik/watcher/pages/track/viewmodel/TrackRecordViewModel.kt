/*
 * Holds the track record page's map snapshot and the friend track permission flag.
 * queryTrackRecord loads one day's record and turns any failure other than cancellation into an
 * error response. updateTrackState publishes a fresh TrackMapState only while the page is RESUMED,
 * and updateSensTrack patches the flag into the current snapshot. Both methods share counter and
 * lastTime, so a permission set locally is not overwritten by a response tagged with an older
 * time.
 */
package com.solnevik.watcher.pages.track.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mc.fastkit.ui.BaseViewModel
import com.solnevik.watcher.bean.FriendLocation
import com.solnevik.watcher.bean.PermissionUpdateBean
import com.solnevik.watcher.bean.TrackRecordBean
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import session.DataProvider
import kotlinx.coroutines.CancellationException

/**
 * 轨迹记录页状态。
 *
 * 维护轨迹数据、轨迹权限状态和好友定位快照；每次变更都整体替换 liveData.value。
 */
class TrackRecordViewModel : BaseViewModel() {

    data class TrackMapState(
        val tracks: List<TrackRecordBean.Track>,
        val points: List<TrackRecordBean.Point>,
        val permission: PermissionUpdateBean?,
        val friendLocation: FriendLocation?
    )

    /**
     * Shared sequence for nextCounter and updateSensTrack; lastTime is compared against values
     * taken from it.
     */
    private var counter: Long = 0

    private val mutableMapState = MutableLiveData<TrackMapState>()
    val mapState: LiveData<TrackMapState> = mutableMapState

    /**
     * Starts at -1 so the first response tagged 0 or above always sets the permission.
     */
    private var lastTime = -1L
    private var sensTrack: Boolean? = null

    val liveTrack = MutableLiveData<TrackRecordBean.Track>()

    val selectedIndex = MutableLiveData<Int>()
    val pageIndex = MutableLiveData<Int>()
    val stepIndex = MutableLiveData<Int>()

    val title = MutableLiveData<String>()

    fun nextCounter(): Long {
        counter += 1
        return counter
    }

    suspend fun queryTrackRecord(friendId: Long, date: String): ApiResponse<TrackRecordBean> = try {
        DataProvider.accountDao.getTrackRecord(friendId, date)
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine still stops instead of returning an error
        // response.
        if (e is CancellationException) throw e
        ApiException.fromThrowable(e).toResponse()
    }

    fun updateTrackState(
        state: Lifecycle.State,
        data: TrackRecordBean?,
        trackList: List<TrackRecordBean.Track>,
        pointList: List<TrackRecordBean.Point>,
        time: Long
    ) {
        if (state != Lifecycle.State.RESUMED) return
        // 更新用户轨迹权限
        if (time >= lastTime) {
            lastTime = time
            sensTrack = data?.permission?.sensTrack
        }

        // The lists are copied so later changes to the caller's lists do not alter the published
        // snapshot.
        mutableMapState.value = TrackMapState(
            tracks = trackList.toList(),
            points = pointList.toList(),
            permission = data?.permission?.copy(sensTrack = sensTrack),
            friendLocation = data?.friendLocation?.copy()
        )
    }

    fun updateSensTrack(sensTrack: Boolean) {
        // 记录新的计数，之后时间更早的数据不会覆盖这里设置的权限
        counter ++
        lastTime = counter
        this.sensTrack = sensTrack
        val state = mutableMapState.value ?: return
        mutableMapState.value = state.copy(
            permission = state.permission?.copy(
                sensTrack = sensTrack
            )
        )
    }
}
