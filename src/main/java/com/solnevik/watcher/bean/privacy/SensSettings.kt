/*
 * One sensitive setting, identified by string key, with on/off value.
 */
package com.solnevik.watcher.bean.privacy

data class SensSettings(
    val key: String,
    val value: Boolean,
)
