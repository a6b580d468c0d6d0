/*
 * Resolves CreationExtras at call time, preferring the passed-in producer and otherwise using the
 * activity's defaultViewModelCreationExtras.
 */
package com.solnevik.watcher.pages.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class LoginExtrasProducer3(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val ret = extrasProducer?.invoke()
        return if (ret != null) ret else activity.defaultViewModelCreationExtras
    }
}
