/*
 * Location tag for a user pair, with both ids read from the cache when built and with the
 * coordinates and radius defaulting to 0.0, 0.0 and 200.
 */
package com.solnevik.watcher.bean

import android.os.Parcelable
import com.solnevik.common.bean.Address
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from these properties.
 */
@Parcelize
data class AddressTag(
    val id: Long? = null,
    val userId: Long = CacheUtils.instance.userId,
    val otherUid: Long = CacheUtils.instance.mainUser,
    var tag: String,
    var tagType: Int,
    var address: Address? = null,
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var radius: Int = 200,
    var push: Boolean = true,
) : Parcelable
