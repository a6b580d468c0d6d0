/*
 * Exposes observable permission state: a granted flag and a result pairing a background flag with
 * an integer type.
 */
package com.solnevik.watcher.viewmodel

import androidx.lifecycle.MutableLiveData

import com.mc.fastkit.ui.BaseViewModel

class PermissionViewModel : BaseViewModel() {

    val granted = MutableLiveData<Boolean>()

    val requestResult = MutableLiveData<FromBackground>()

    data class FromBackground(val isFromBackground: Boolean, val type: Int)
}
