package com.solnevik.watcher.bean.friend

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Permission(
    var sensLocation: Boolean = false,
    var sensTrack: Boolean = false,
    var sensPhoneUse: Boolean = false,
    var sensCall: Boolean = false,
    var sensPhoneState: Boolean = false,
    var sensSensitive: Boolean = false,
    var sensAppUse: Boolean = false,
    var sensLockPhone: Boolean = false,
    var sensRealtimeVoice: Boolean = false,
    var sensScreenShot: Boolean = false
) : Parcelable {
    companion object {
        /**
         * Null counts as not granted. Returns true only when all ten flags are set, so a new field
         * must be added here too.
         */
        fun allPermissionsGranted(permission: Permission?): Boolean {
            permission ?: return false
            return permission.sensLocation && permission.sensTrack && permission.sensPhoneUse && permission.sensPhoneState
                   && permission.sensSensitive && permission.sensCall && permission.sensAppUse && permission.sensLockPhone
                   && permission.sensRealtimeVoice && permission.sensScreenShot
        }

        /**
         * A getter, so every read builds a fresh instance and changing its var fields never
         * affects later reads.
         */
        val allSelected: Permission
            get() = Permission(
                true, true, true, true, true, true, true, true, true, true,
            )
    }
}
