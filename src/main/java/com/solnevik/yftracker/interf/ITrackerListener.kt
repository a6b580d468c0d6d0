/*
 * Callbacks receiving SDK state changes, the activation attribute result, and per-event tracking
 * status with an optional extra value.
 */
package com.solnevik.yftracker.interf

import com.solnevik.yftracker.entity.ASDKState
import com.solnevik.yftracker.entity.AttributeResult
import com.solnevik.yftracker.entity.StatusEntity

interface ITrackerListener {

    fun onASDKCallBack(state: ASDKState)

    fun onActiveCallBack(state: AttributeResult)
    fun onTrackCallBack(entity: StatusEntity, extra: Any? = null)
}
