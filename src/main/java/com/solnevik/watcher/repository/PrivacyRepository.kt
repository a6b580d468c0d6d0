package com.solnevik.watcher.repository

import com.solnevik.watcher.bean.PermissionUpdateBean
import com.solnevik.watcher.bean.friend.Permission
import com.solnevik.watcher.bean.privacy.PrivacyRes
import com.solnevik.watcher.datasource.ApiDataSource
import com.solnevik.watcher.ext.ApiResponse
import javax.inject.Inject
import javax.inject.Singleton

/**
 * What friends may see of the user (the "sens" switches), per friend.
 */
@Singleton
class PrivacyRepository @Inject constructor(private val dataSource: ApiDataSource) {

    suspend fun getPrivacySettings(): ApiResponse<PrivacyRes> = dataSource.getPrivacySettings()

    /** Sends only the switches that differ from [old] (all of [update] when there is no old state). */
    suspend fun updatePermissions(old: Permission?, update: Permission, friendId: Long): ApiResponse<Unit> {
        fun changed(pick: (Permission) -> Boolean) = pick(update).takeIf { old == null || pick(old) != it }
        return dataSource.updatePermissions(
            PermissionUpdateBean(
                sensLocation = changed { it.sensLocation },
                sensTrack = changed { it.sensTrack },
                sensPhoneUse = changed { it.sensPhoneUse },
                sensAppUse = changed { it.sensAppUse },
                sensCall = changed { it.sensCall },
                sensPhoneState = changed { it.sensPhoneState },
                sensSensitive = changed { it.sensSensitive },
                sensLockPhone = changed { it.sensLockPhone },
                sensRealtimeVoice = changed { it.sensRealtimeVoice },
                sensScreenShot = changed { it.sensScreenShot },
                friendIds = listOf(friendId),
            )
        )
    }

    /** Turns one switch, named by its key ("sensLocation", "sensTrack", ...), on or off for [friendIds]. */
    suspend fun updatePermissions(key: String, friendIds: List<Long>, open: Boolean): ApiResponse<Unit> {
        val bean = PermissionUpdateBean(friendIds = friendIds)
        when (key) {
            "sensLocation" -> bean.sensLocation = open
            "sensTrack" -> bean.sensTrack = open
            "sensPhoneUse" -> bean.sensPhoneUse = open
            "sensAppUse" -> bean.sensAppUse = open
            "sensCall" -> bean.sensCall = open
            "sensPhoneState" -> bean.sensPhoneState = open
            "sensSensitive" -> bean.sensSensitive = open
            "sensLockPhone" -> bean.sensLockPhone = open
            "sensRealtimeVoice" -> bean.sensRealtimeVoice = open
            "sensScreenShot" -> bean.sensScreenShot = open
        }
        return dataSource.updatePermissions(bean)
    }
}
