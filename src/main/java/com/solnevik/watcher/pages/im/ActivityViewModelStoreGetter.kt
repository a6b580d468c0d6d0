/*
 * Returns the activity's ViewModelStore on each call, scoping ViewModels to that activity.
 */
package com.solnevik.watcher.pages.im

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke() = activity.viewModelStore
}
