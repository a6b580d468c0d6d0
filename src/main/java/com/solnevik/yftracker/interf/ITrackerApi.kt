/*
 * Declares the tracker SDK's public surface: initialisation with a context, config and optional
 * listener, and identity through device id, distinct id, login and logout. It also covers static
 * and dynamic super properties, a flush-immediately flag, and event tracking that returns a
 * DataDescription. Predefined UI, ad, order and user-property events each take a property map.
 */
package com.solnevik.yftracker.interf

import android.content.Context
import com.solnevik.yftracker.YfSDKConfig
import com.solnevik.yftracker.entity.AttributeResult
import com.solnevik.yftracker.helpers.DataDescription

interface ITrackerApi {
    fun getPresetProperties(): Map<String, Any>

    fun getActiveAppResult(): AttributeResult?

    fun isInitialized(): Boolean

    fun getDeviceId(): String?

    fun getFlushRightNow(): Boolean

    fun setFlushRightNow(flush: Boolean)

    fun getDistinctId(): String?

    fun login(userId: String)

    fun logout()

    fun getSDKVersion(): String

    /**
     * The listener defaults to null, so callers may initialise without receiving callbacks.
     */
    fun init(context: Context, config: YfSDKConfig, listener: ITrackerListener? = null)

    fun trackEvent(eventName: String): DataDescription

    /**
     * Properties may be null; the single-argument overload takes only the event name.
     */
    fun trackEvent(eventName: String, properties: Map<String, Any>?): DataDescription

    fun setDynamicSuperPropertiesTracker(dynamicSuperProperties: DynamicSuperPropertiesTracker)

    fun setSuperProperties(superProperties: Map<String, Any>?)

    fun closeReport()

    fun uiLaunch(mData: Map<String, Any>)

    fun uiClick(mData: Map<String, Any>)

    fun adEvent(mData: Map<String, Any>)

    fun orderEvent(mData: Map<String, Any>)

    fun userSet(mData: Map<String, Any>)
    /**
     * 只设置一次的属性，例如首次登录时间
     */
    fun userSetOnce(mData: Map<String, Any>)

    /**
     * 累加
     */
    fun userAdd(mData: Map<String, Any>)

    fun userLogin(mData: Map<String, Any>)


}
