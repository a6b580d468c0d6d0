/*
 * Decides whether the foreground service may be started. A call without precise permission sets
 * errorMessage and returns false. A call with permission clears any earlier error and runs the
 * supplied start callback. A SecurityException or IllegalStateException from that callback becomes
 * errorMessage instead of propagating.
 */
package com.example.locationtrackingdemo.service

class ForegroundServiceGate {

    private var foregroundStarted: Boolean = false

    var errorMessage: String? = null
        private set

    fun tryStartForeground(
        hasPreciseLocationPermission: Boolean,
        startForeground: () -> Unit
    ): Boolean {
        // errorMessage is cleared once precise permission is present again, so a later call can
        // retry.
        if (hasPreciseLocationPermission) {
            errorMessage = null
        }
        if (errorMessage != null) {
            return false
        }

        if (!hasPreciseLocationPermission) {
            errorMessage = "缺少精确位置权限，等待重新授权后恢复"
            return false
        }

        // After one successful start, later permitted calls return true without invoking
        // startForeground again.
        if (foregroundStarted) {
            return true
        }

        return try {
            startForeground()
            foregroundStarted = true
            true
        } catch (exception: SecurityException) {
            errorMessage = "前台定位服务权限校验失败：${exception.message ?: exception.javaClass.simpleName}"
            false
        } catch (exception: IllegalStateException) {
            errorMessage = "系统暂不允许启动前台定位服务：${exception.message ?: exception.javaClass.simpleName}"
            false
        }
    }
}
