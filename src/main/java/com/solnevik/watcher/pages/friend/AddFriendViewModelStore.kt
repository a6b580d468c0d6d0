package com.solnevik.watcher.pages.friend

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Activity 级 ViewModelStore 提供器。
 *
 * 供 Activity 级 ViewModel 延迟初始化使用。
 */
internal class AddFriendViewModelStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    /**
     * Called lazily, so the activity must be attached to its application by then.
     */
    override fun invoke(): ViewModelStore {
        // 取出 Activity 级 ViewModelStore。
        return activity.viewModelStore
    }
}
