/*
 * Holds the state of the track-recording screen as observable LiveData fields with no methods, so
 * outside code sets and observes the tracks, the points, the current and saved track and the
 * state.
 */
package com.solnevik.watcher.viewmodel.track

import androidx.lifecycle.MutableLiveData
import com.mc.fastkit.ui.BaseViewModel
import com.solnevik.watcher.bean.TrackRecordBean.Point
import com.solnevik.watcher.bean.Track

class TrackRecordViewModel : BaseViewModel() {

    /**
     * 轨迹列表
     */
    val tracks = MutableLiveData<List<Track>>()

    /**
     * 点列表
     */
    val points = MutableLiveData<List<Point>>()

    /**
     * 当前轨迹
     */
    val currentTrack = MutableLiveData<Track>()

    /**
     * 保存轨迹
     */
    val savedTrack = MutableLiveData<Track>()

    /**
     * 状态
     */
    val state = MutableLiveData<Int>()
}
