/*
 * Parcelable pairing a user id with whether the app is in the foreground.
 */
package com.solnevik.watcher.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CmdAppForegroundState(
    val userId: Long,
    val isForeground: Boolean
) : Parcelable
