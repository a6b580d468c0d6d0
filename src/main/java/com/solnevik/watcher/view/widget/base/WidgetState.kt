/*
 * Closed set of widget display states returned by resolveState, from logged out through to showing
 * content.
 */
package com.solnevik.watcher.view.widget.base

/**
 * 小组件显示状态
 */
sealed class WidgetState {
    object LoggedOut : WidgetState()
    object Empty : WidgetState()
    object Unpaired : WidgetState()
    /**
     * 位置共享未开启
     */
    object Disabled : WidgetState()
    object Hidden : WidgetState()
    /**
     * 默认状态：无数据
     */
    object Default : WidgetState()
    /**
     * 有数据，显示内容
     */
    object Shown : WidgetState()
}
