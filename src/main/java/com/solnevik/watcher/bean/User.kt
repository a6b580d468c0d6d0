/*
 * Holds a user's account record as a Parcelable data class so it can be passed between Android
 * components, and turns its numeric sex and VIP subtype codes into localized labels and
 * categories. Both VIP helpers accept an optional subtype that overrides the stored one. VIP
 * status combines the user's own subtype with subtypes shared to the user.
 */
package com.solnevik.watcher.bean

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.solnevik.watcher.R

@Parcelize
data class User(
    val userId: Long = 0,
    var token: String = "",
    var mainUser: Long = 0,
    var avatar: String = "",
    var sex: Int = 0,
    var nickname: String = "",
    val birthday: Birthday? = null,
    val phone: String = "",
    val vipExpireTime: Long = 0,
    val vipType: Int = 0,
    val vipSubType: Int = 0,
    val getuiCid: String = "",
    val imPassword: String = "",
    val isRegister: Boolean = false,
    val shareToMeList: List<ShareVip>? = emptyList(),
    val shareList: List<ShareVip>? = emptyList(),
    val registerAv: String = "",
    val hadVipPlan: Boolean = false,
    var anniversary: Anniversary? = null,
    val hadFriend: Boolean = false,
    var stage: Int = 0,
    val showSkipButton: Boolean = false,
    var locationUploadProtocol: Int = 1
) : Parcelable {

    /**
     * Any code other than 1 or 2, including the default 0, yields an empty string.
     */
    fun getSexString(context: Context): String {
        return when (sex) {
            1 -> context.getString(R.string.man)
            2 -> context.getString(R.string.woman)
            else -> ""
        }
    }

    /**
     * With no argument the stored subtype is used, so a stored 9 gives 2, while getVipCategory(4)
     * gives 1 whatever is stored; codes 0 to 3 and 12 give 0.
     */
    fun getVipCategory(vipSubType: Int? = null): Int {
        return when (vipSubType ?: this.vipSubType) {
            4,5,8,10->1
            6,7,9,11->2
            else->0
        }
    }

    /**
     * Codes 1 to 12 each map to their own resource, and anything else falls back to the non-member
     * label.
     */
    fun getVipTypeString(context: Context, vipSubType: Int? = null): String {
        return context.getString(
            when (vipSubType ?: this.vipSubType) {
                1 -> R.string.monthly_membership
                2 -> R.string.quarterly_membership
                3 -> R.string.annual_membership
                4 -> R.string.couple_quarterly_membership
                5 -> R.string.couple_annual_membership
                6 -> R.string.multi_quarterly_membership
                7 -> R.string.multi_annual_membership
                8 -> R.string.double_monthly_vip
                9 -> R.string.multi_monthly_vip
                10 -> R.string.double_week_vip
                11 -> R.string.multi_week_vip
                12 -> R.string.week_vip
                else -> R.string.non_member
            }
        )
    }

    /**
     * Integer division truncates, so userId 7500 gives "2" and any id below 3000 gives "0".
     */
    val experienceFriendIMId: String get() = (userId / 3000).toString()

    /**
     * A shared entry counts only when its subtype is above 0, with a null subtype treated as 0,
     * and a null or empty list means false.
     */
    fun isVip(): Boolean {
        if (vipSubType > 0) return true
        shareToMeList?.let { list ->
            if (list.isNotEmpty()) {
                return list.any { (it.vipSubType ?: 0) > 0 }
            }
        }
        return false
    }
}
