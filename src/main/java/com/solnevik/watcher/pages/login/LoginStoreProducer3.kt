/*
 * Supplies the given activity's ViewModelStore each time it is called, as a store producer.
 */
package com.solnevik.watcher.pages.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LoginStoreProducer3(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
