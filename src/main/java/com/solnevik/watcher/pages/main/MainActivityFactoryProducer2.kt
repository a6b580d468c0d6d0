/*
 * Function object that returns activity.defaultViewModelProviderFactory on every call, for places
 * that expect a factory-producer lambda.
 */
package com.solnevik.watcher.pages.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivityFactoryProducer2(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
