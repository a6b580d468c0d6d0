/*
 * @Parcelize generates the Parcel code for this shared-VIP record, and every field is nullable.
 */
package com.solnevik.watcher.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareVip(
    val userId: Long?,
    val nickname: String?,
    val avatar: String?,
    val vipType: Int?,
    val vipSubType: Int?,
    val expireTime: Long?
): Parcelable
