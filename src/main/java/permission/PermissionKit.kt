package permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.mc.fastkit.ext.getApp

/**
 * 本机权限状态查询
 */
class PermissionKit private constructor() {

    /**
     * 定位权限等级：0 = 未授权，1 = 仅大致位置，2 = 精确位置（仅使用期间），3 = 始终允许（含后台）
     */
    fun checkLocationPermission(): Int {
        val context = getApp()
        fun granted(permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        return when {
            !granted(Manifest.permission.ACCESS_COARSE_LOCATION) && !granted(Manifest.permission.ACCESS_FINE_LOCATION) -> 0
            !granted(Manifest.permission.ACCESS_FINE_LOCATION) -> 1
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                !granted(Manifest.permission.ACCESS_BACKGROUND_LOCATION) -> 2
            else -> 3
        }
    }

    companion object {
        val instance: PermissionKit by lazy { PermissionKit() }
    }
}
