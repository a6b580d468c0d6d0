package com.solnevik.watcher.widget.report

/**
 * 当前网络的归一化状态。
 */
data class NetworkStateKey(
    val wifi: Boolean,
    val cellular: Boolean,
    val ssid: String,
    val otherType: Int = 0,
) {
    /**
     * otherType plays no part here, so only Wi-Fi or cellular counts as having a network.
     */
    val hasNetwork: Boolean
        get() = cellular || wifi

    /** 同为蜂窝、同一 SSID 的 Wi-Fi，或蜂窝与 Wi-Fi 互相切换时返回 true。 */
    fun supersedes(other: NetworkStateKey): Boolean =
        (cellular && other.cellular) ||
            (wifi && other.wifi && ssid == other.ssid) ||
            (cellular && other.wifi) ||
            (wifi && other.cellular)

    /**
     * Unknown SSIDs become empty, so supersedes treats any two unknown Wi-Fi networks as the same
     * one.
     */
    companion object {
        /** 去掉 SSID 两侧的引号；为 null 或 `<unknown ssid>` 时返回空串。 */
        fun normalizeSsid(raw: String?): String =
            raw?.removeSurrounding("\"")?.takeUnless { it == "<unknown ssid>" }.orEmpty()
    }
}
