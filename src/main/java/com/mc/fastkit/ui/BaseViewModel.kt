package com.mc.fastkit.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel

/**
 * ViewModel that observes the lifecycle of the screen that created it.
 */
open class BaseViewModel : ViewModel(), DefaultLifecycleObserver
