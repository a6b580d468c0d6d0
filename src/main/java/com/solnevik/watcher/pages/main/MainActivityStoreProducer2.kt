/*
 * Function object that reads activity.viewModelStore on every invoke, so callers get the store
 * owned by that activity.
 */
package com.solnevik.watcher.pages.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityStoreProducer2(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
