/*
 * Fetches the device mapping from the API service in a suspend call.
 */
package com.solnevik.watcher.manager

import com.solnevik.watcher.widget.ApiServiceHolder

internal class DeviceMappingFetchCoroutine {
    suspend operator fun invoke() = ApiServiceHolder.ApiProvider.api().getDeviceMapping()
}
