/*
 * Three fixed size presets, each with a width, height, full width and full height; SIZES lists
 * them largest first.
 */
package com.solnevik.watcher.view

sealed class ItemSize(
    val width: Int,
    val height: Int,
    val fullWidth: Int,
    val fullHeight: Int
) {
    data object Large : ItemSize(80, 24, 88, 28)
    data object Medium : ItemSize(56, 16, 64, 20)
    data object Small : ItemSize(25, 12, 0, 0)

    companion object {
        val SIZES = listOf(Large, Medium, Small)
    }
}
