/*
 * Holds a PermissionUpdateBean from construction and sends it via ApiService.updatePermissions
 * whenever the instance is invoked.
 */
package com.solnevik.watcher.datasource

import api.ApiService
import com.solnevik.watcher.bean.PermissionUpdateBean
import com.solnevik.watcher.ext.ApiResponse

class UpdatePermissionsRoutine(private val apiService: ApiService,private val permission: PermissionUpdateBean) {
    suspend operator fun invoke() : ApiResponse<Unit> = apiService.updatePermissions(permission)
}
