/*
 * Suspends and returns the result of DeviceCodeHelper.isAltCode3301 unchanged.
 */
package com.solnevik.watcher.pages.main

import com.solnevik.watcher.utils.DeviceCodeHelper

suspend fun isHuawei(): Boolean = DeviceCodeHelper.isAltCode3301()
