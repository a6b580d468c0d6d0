/*
 * Sends the given push client id to the API inside a single-entry request map.
 */
package com.solnevik.watcher.manager

import com.solnevik.watcher.widget.ApiServiceHolder

internal class PushCidApiCallCoroutine(private val cid: String) {
    suspend operator fun invoke() =
        ApiServiceHolder.ApiProvider.api().pushCid(mapOf("getuiCid" to cid))
}
