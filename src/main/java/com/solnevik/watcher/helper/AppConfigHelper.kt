package com.solnevik.watcher.helper

import com.solnevik.watcher.bean.AdConfig
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * App-wide switches read by the ad helpers.
 *
 * Pages that send the user out of the app on purpose (share, contact, permission settings, pay,
 * customer service) or that show a VIP dialog switch the hot-start ad off while they are in
 * charge, and back on when they are done; the last call wins.
 */
object AppConfigHelper {

    /**
     * Ad placement settings, starting from the copy cached for the current user.
     */
    val adConfigs = MutableStateFlow<List<AdConfig>?>(CacheUtils.adConfigs)

    /**
     * True while a payment is in progress.
     */
    @Volatile
    var isPaying = false

    @Volatile
    private var hotStartOn = true

    /**
     * Whether the splash ad may show when the app returns to the foreground.
     */
    val isHotStartEnabled: Boolean
        get() = hotStartOn && !isPaying

    /**
     * Whether the interstitial may show when the app returns to the foreground.
     */
    val isHotStartAllowed: Boolean
        get() = isHotStartEnabled

    fun setShareVideoClkNoJump(enabled: Boolean) = setHotStart(enabled)

    fun updateShareState(enabled: Boolean) = setHotStart(enabled)

    fun setContactFlag(enabled: Boolean) = setHotStart(enabled)

    fun setFg(enabled: Boolean) = setHotStart(enabled)

    fun setSwitch(enabled: Boolean) = setHotStart(enabled)

    fun setLockEnabled(enabled: Boolean) = setHotStart(enabled)

    fun setAppInBackground(enabled: Boolean) = setHotStart(enabled)

    fun setInBackground(enabled: Boolean) = setHotStart(enabled)

    fun setPopShowing(enabled: Boolean) = setHotStart(enabled)

    fun setVipPopShowing(enabled: Boolean) = setHotStart(enabled)

    fun setPopupShowing(enabled: Boolean) = setHotStart(enabled)

    fun setVipDialogShowing(enabled: Boolean) = setHotStart(enabled)

    fun setRetainDialogShowing(enabled: Boolean) = setHotStart(enabled)

    fun setFourDayDialogShown(enabled: Boolean) = setHotStart(enabled)

    fun setConfigTipEnabled(enabled: Boolean) = setHotStart(enabled)

    private fun setHotStart(enabled: Boolean) {
        hotStartOn = enabled
    }
}
