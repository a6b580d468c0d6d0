/*
 * Builds the fixed share target list, each entry pairing an id with a label string and icon
 * drawable; the receiver's own fields are not read.
 */
package com.solnevik.watcher.bean.share

import com.solnevik.watcher.R

data class Platform(
    val id: Int = 1,
    val name: Int = 0,
    val icon: Int = 0
) {

    /**
     * 获取平台
     */
    fun getPlatform(delId: Int = 0): List<Platform> {
        val platformList = mutableListOf<Platform>().apply {
            add(Platform(1, R.string.wechat, R.drawable.ic_share_dialog_wechat))
            add(
                Platform(
                    2,
                    R.string.wechat_time_line,
                    R.drawable.ic_share_dialog_wechat_time_line
                )
            )
            add(Platform(3, R.string.qq, R.drawable.ic_share_dialog_qq))
            add(Platform(4, R.string.qq_zone, R.drawable.ic_share_dialog_qqzone))
            add(Platform(5, R.string.more, R.drawable.ic_share_dialog_more))
        }
        // Zero or negative keeps all five entries; delId 3 removes only the QQ entry, an unknown
        // id removes nothing.
        if (delId > 0) {
            platformList.removeAll { it.id == delId }
        }
        return platformList
    }
}
