/*
 * Fetches the voice list through the shared API service and returns its ApiResponse unchanged;
 * visible only within this module.
 */
package com.solnevik.watcher.pages.home.dialog

import com.solnevik.watcher.bean.VoiceRsp
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.widget.ApiServiceHolder

internal suspend fun fetchVoiceList(): ApiResponse<VoiceRsp> {
    return ApiServiceHolder.api().getVoiceList()
}
