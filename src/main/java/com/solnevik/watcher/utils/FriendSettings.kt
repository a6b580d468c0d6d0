package com.solnevik.watcher.utils

import com.tencent.mmkv.MMKV

/**
 * App-wide switches that shape what the user is offered. Review mode is the store-review build
 * state (agreement boxes start unticked, dialogs show a close button); it is off unless set.
 */
object FriendSettings {

    private const val KEY_REVIEW_MODE = "reviewMode"

    @JvmStatic
    fun isReviewMode(): Boolean = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).decodeBool(KEY_REVIEW_MODE, false)

    @JvmStatic
    fun setReviewMode(enabled: Boolean) = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).encode(KEY_REVIEW_MODE, enabled)
}
