/*
 * Supplies CreationExtras for creating a ViewModel, using the given producer's result when one is
 * passed and the activity's default extras otherwise.
 */
package com.solnevik.watcher.pages.friend

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 用于创建Activity ViewModel Extras 的生产者
 */
internal class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return if (extrasProducer != null) {
            extrasProducer() ?: activity.defaultViewModelCreationExtras
        } else {
            activity.defaultViewModelCreationExtras
        }
    }
}
