/*
 * Either a titled header or one wrapped sensitive setting; nothing else.
 */
package com.solnevik.watcher.bean.privacy

sealed class SensItem {
    data class Header(val title: String) : SensItem()
    data class Data(
        val sensSettings: SensSettings
    ) : SensItem()
}
