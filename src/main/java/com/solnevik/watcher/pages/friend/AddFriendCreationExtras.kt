/*
 * Supplies CreationExtras for building a ViewModel: the caller's producer result when a producer
 * is given and returns non-null, otherwise the activity's default extras.
 */
package com.solnevik.watcher.pages.friend

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * ViewModel 创建附加配置提供器。
 *
 * 允许外层覆写 CreationExtras。
 */
internal class AddFriendCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // 优先使用调用方提供的 CreationExtras。
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
