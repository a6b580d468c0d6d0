/*
 * Fetches the voice list from the account DAO and returns the wrapped response for callers to
 * check.
 */
package com.solnevik.watcher.pages.voice.dialog

import com.solnevik.watcher.bean.VoiceRsp
import com.solnevik.watcher.ext.ApiResponse
import session.DataProvider

suspend fun voiceListRequest(): ApiResponse<VoiceRsp> {
    return DataProvider.getAccountDao().getVoiceList()
}
