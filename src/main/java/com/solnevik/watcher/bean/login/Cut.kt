/*
 * Holds a login type, defaulting to empty when not supplied.
 */
package com.solnevik.watcher.bean.login

data class Cut(
    val loginType: String = ""
)
