package com.solnevik.watcher.pages.friend

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel 工厂提供器。
 *
 * 供 Activity 级 ViewModel 延迟初始化使用。
 */
internal class AddFriendViewModelFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    /**
     * Read on each invocation, so the activity must already be attached to its application when
     * this runs.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // 复用 ComponentActivity 的默认 ViewModel 工厂。
        return activity.defaultViewModelProviderFactory
    }
}
