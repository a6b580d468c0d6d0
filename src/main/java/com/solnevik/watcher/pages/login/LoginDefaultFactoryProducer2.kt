/*
 * Function object that, when invoked, returns the given activity's default
 * ViewModelProvider.Factory, read at call time rather than at construction.
 */
package com.solnevik.watcher.pages.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LoginDefaultFactoryProducer2(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
