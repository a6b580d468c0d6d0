/*
 * Holds SDK settings in one shared instance that is created lazily and configured through setters
 * that return it for chaining. instance(channel) stores the channel in the companion object and
 * returns that shared instance, so each call replaces the channel for every holder. Defaults are
 * NORMAL mode, attribution on and fusion attribution off, with the strings null.
 * Constant.getBaseUrl reads the host through YfTrackerSDKImpl.mYfSDKConfig and falls back to
 * BASE_URL when it is null or empty.
 */
package com.solnevik.yftracker

import com.solnevik.yftracker.util.YfLogUtil

/**
 *配置项
 */
class YfSDKConfig private constructor() {

    // appId
    private var mAppId: String? = null
    // 是否使用融合归因
    private var mEnableFusionAttr = false
    private var hostUrl: String? = null

    private var mOaid: String? = null
    private var mTdDistinctId: String? = null

    private var mMode: ModeEnum = ModeEnum.NORMAL

    private var mEnableAttribute = true

    val appId: String?
        get() = mAppId

    /**
     * Reads the companion's mChannel, not an instance field, so it reflects the most recent
     * instance(channel) call.
     */
    val channel: String?
        get() = mChannel

    val enableAttribute: Boolean
        get() = mEnableAttribute

    val enableFusionAttr: Boolean
        get() = mEnableFusionAttr

    fun getHostUrl(): String? {
        return hostUrl
    }

    val mode: ModeEnum
        get() = mMode

    /**
     * The only property with a setter; setOaid sets the same field but returns the config for
     * chaining.
     */
    var oaid: String?
        get() = mOaid
        set(value) {
            mOaid = value
        }

    val tdDistinctId: String?
        get() = mTdDistinctId

    /**
     * appId
     * @param appId
     * @return
     */
    fun setAppId(appId: String): YfSDKConfig {
        this.mAppId = appId
        return this
    }

    /**
     * 获取归因数据
     * @param mEnableAttribute
     * @return
     */
    fun setEnableAttribute(mEnableAttribute: Boolean): YfSDKConfig {
        this.mEnableAttribute = mEnableAttribute
        return this
    }

    /**
     * 是否使用融合归因
     * @param mEnableFusionAttr
     * @return
     */
    fun setEnableFusionAttr(mEnableFusionAttr: Boolean): YfSDKConfig {
        this.mEnableFusionAttr = mEnableFusionAttr
        return this
    }

    /**
     * url
     * @param hostUrlPs
     * @return
     */
    fun setHostUrl(hostUrlPs: String): YfSDKConfig {
        this.hostUrl = hostUrlPs
        return this
    }

    /**
     * 正式/调试 模式 缺省正式
     * @param mode
     * @return
     */
    fun setMode(mode: ModeEnum): YfSDKConfig {
        this.mMode = mode
        return this
    }

    /**
     * oaid
     * @param oaid
     * @return
     */
    fun setOaid(oaid: String): YfSDKConfig {
        this.mOaid = oaid
        return this
    }

    /**
     * @param tdDistinctId
     * @return
     */
    fun setTdDistinctId(tdDistinctId: String): YfSDKConfig {

        this.mTdDistinctId = tdDistinctId
        return this

    }

    /**
     * @param enable
     */
    fun logEnable(enable: Boolean): YfSDKConfig {
        // The flag is stored in YfLogUtil, not in this object. INSTANCE is the only object the
        // private constructor produces, so this returns the same config.
        YfLogUtil.setEnableLog(enable)
        return INSTANCE
    }

    enum class ModeEnum {
        /**
         * Normal
         */
        NORMAL,

        /**
         * Debug ONLY
         */
        DEBUG_ONLY
    }

    companion object {

        /**
         * SYNCHRONIZED makes concurrent first calls share one instance.
         */
        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            YfSDKConfig()
        }

        /**
         * Sets the channel before returning, so read channel after this call.
         */
        fun instance(channel: String): YfSDKConfig {
            mChannel = channel
            return INSTANCE
        }

        private var mChannel: String? = null
    }
}
