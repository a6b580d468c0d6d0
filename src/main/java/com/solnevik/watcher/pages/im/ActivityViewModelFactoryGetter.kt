/*
 * Supplies the activity's default ViewModel factory as a function object, read fresh on each call.
 */
package com.solnevik.watcher.pages.im

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryGetter(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke() = activity.defaultViewModelProviderFactory
}
