/*
 * Parcelable friend request whose status can change in place; two helpers test the nullable risk
 * fields.
 */
package com.solnevik.watcher.bean.friend

import android.os.Parcelable

import com.solnevik.watcher.bean.Birthday

import kotlinx.parcelize.Parcelize

@Parcelize
data class FriendRequest(
    val userId: Long,
    val nickname: String,
    val avatar: String,
    val sex: Int,
    val relation: Int,
    var status: Int,
    val isFriendLimit: Boolean,
    val isUnregister: Boolean,
    val birthday: Birthday,
    val createAt: Long,
    val riskLevel: Int? = null,
    val riskTypes: List<Int>?
) : Parcelable {
    /**
     * False when riskTypes is null; otherwise true if it holds 4.
     */
    fun addMultipleFriends(): Boolean {
        return riskTypes != null && riskTypes.contains(4)
    }

    /**
     * Only riskLevel 3 gives true; null gives false.
     */
    fun isHighRisk(): Boolean {
        return riskLevel != null && riskLevel == 3
    }

    override fun describeContents(): Int {
        return 0
    }
}
