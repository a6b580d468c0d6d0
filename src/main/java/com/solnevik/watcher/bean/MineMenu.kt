/*
 * Describes one menu entry by an id, a label string resource, an icon drawable resource and
 * optional extra data, and builds the fixed menu list.
 */
package com.solnevik.watcher.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.solnevik.watcher.R

data class MineMenu(
    val id: Int,
    @StringRes val name: Int,
    @DrawableRes val icon: Int,
    val data: Any? = null,
) {
    companion object {
        /**
         * Builds a new list on each call. Entries keep this order, not id order (4, 2, 5, 6), and
         * none sets data, so it stays null.
         */
        fun getMineMenus() = listOf(
            MineMenu(
                4,
                R.string.permission_setup,
                R.drawable.ic_menu_permission_setup
            ),
            MineMenu(
                2,
                R.string.notify_settings,
                R.drawable.ic_menu_auto_reporting
            ),
            MineMenu(
                5,
                R.string.map_settings,
                R.drawable.ic_menu_map_settings
            ),
            MineMenu(
                6,
                R.string.privacy_settings,
                R.drawable.ic_menu_privacy_settings
            ),
        )
    }
}
