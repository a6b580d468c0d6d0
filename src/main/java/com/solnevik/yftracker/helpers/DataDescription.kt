/*
 * Carries one tracking request from the caller to DataHandle's worker thread. descriptionType
 * selects the handling branch there, and timeCreate is stamped when the object is built, so the
 * recorded time is the moment of tracking.
 */
package com.solnevik.yftracker.helpers

import com.solnevik.yftracker.DataType
import com.solnevik.yftracker.IdsManager

class DataDescription {
    var descriptionType = DT_TRACK
    //默认事件
    var dataType = DataType.TRACK.type
    var timeCreate = System.currentTimeMillis()
    var uuidForEvent = ""

    /**
     * 事件名称
     */
    var eventName: String? = null
    /**
     * 自定义属性/用户事件具体属性
     */
    var mRecordParams: MutableMap<String, Any>? = null

    constructor()

    constructor(dataType: String,
                event: String,
                properties: Map<String, Any>?) {
        eventName = event
        // Copies the caller's map, so later changes the caller makes to it don't reach the queued
        // event; a null map stays null.
        mRecordParams = properties?.toMutableMap()
        descriptionType = dataType
        uuidForEvent = IdsManager.generateUUId()

    }

    companion object {
        /**
         * 自定义事件
         */
        const val DT_TRACK = "dt_track"

        /**
         * 用户属性事件
         */
        const val DT_USER_EVENT = "dt_user_event"

        /**
         * 预置事件
         */
        const val DT_PRE_TRACK = "dt_pre_track"

        /**
         * 自动采集事件
         */
        const val DT_AUTO_TRACK = "dt_auto_track"
    }
}
