/*
 * Wraps the id in a one-entry parameter map and passes it to the account DAO's delete call.
 */
package com.solnevik.watcher.pages.voice.dialog

import com.solnevik.watcher.ext.ApiResponse
import session.DataProvider

suspend fun deleteVoiceRequest(id: Int): ApiResponse<Unit> {
    val p = mapOf("id" to id)
    return DataProvider.getAccountDao().deleteVoice(p)
}
