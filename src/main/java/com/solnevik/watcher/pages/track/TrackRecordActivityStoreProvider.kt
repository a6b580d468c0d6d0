/*
 * Hands out the activity's own ViewModelStore, reading it from the activity on each invoke.
 */
package com.solnevik.watcher.pages.track

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class TrackRecordActivityStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
