/*
 * Parcelable anniversary record whose fields are all nullable, so callers must handle missing
 * values.
 */
package com.solnevik.watcher.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Anniversary(
    val id: Int?,
    var title: String?,
    var anniversaryTime: Long?,
    var avatar: String?,
    var userId: Long?,
) : Parcelable
