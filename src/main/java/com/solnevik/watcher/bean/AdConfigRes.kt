/*
 * Wraps the list of ad configurations returned for a request.
 */
package com.solnevik.watcher.bean

data class AdConfigRes(
    val list: List<AdConfig>
)
