/*
 * Supplies CreationExtras for an activity-scoped ViewModel, using the caller's producer result
 * when present and non-null, otherwise the activity's default extras.
 */
package com.solnevik.watcher.pages.track

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class TrackRecordActivityExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
