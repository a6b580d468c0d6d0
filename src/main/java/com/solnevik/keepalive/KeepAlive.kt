package com.solnevik.keepalive

/**
 * Keep-alive switches. When [isEnabled] is set, the one-pixel window is drawn large and red so it
 * can be seen while checking it.
 */
object KeepAlive {
    @Volatile
    var isEnabled: Boolean = false
}
