/*
 * Carries a list of friend records as a Parcelable so it can travel between Android components.
 * Each Info record holds profile, relation, VIP and message-state fields, and its derived
 * properties combine those fields with the cached current user and the system clock.
 */
package com.solnevik.watcher.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.mc.fastkit.ext.cast
import com.solnevik.watcher.utils.CacheUtils

@Parcelize
data class FriendList(val list: List<Info>) : Parcelable {

    @Parcelize
    data class Info(
        val id: Long = 0L,

        /**  好友头像 */
        val avatar: String = "",

        /**  好友性别 */
        val sex: Int = 0,

        /** 好友地址 */
        val location: Location? = null,

        /** 好友创建时间 */
        val createAt: Long = 0L,

        /** 好友删除时间 */
        val deleteAt: Long = 0L,

        /** 好友注销时间 */
        val unregisterTime: Long = 0L,

        /**  好友昵称 */
        val nickname: String = "",

        /** 关系 */
        var relation: Int = 0,

        val userId: Long = 0L,

        /** 权限 */
        var permissionValue: Boolean = false,

        /** vip过期时间-秒 */
        var vipExpireTime: Long = 0L,

        /** 是否已选中 */
        var selected: Boolean = false,

        /** av */
        val av: String = "",

        /** 是否是最新的好友 */
        var newFriend: Boolean = false,
        var sendFirstMsg: Boolean = false,
        var receivedFirstMsg: Boolean = false,

        val riskLevel: Int = 0, //风险等级
        val riskTypes: List<Int>? = null,
        val imSuspend: Boolean = false, //true-IM功能暂时被封

        val remark: String? = null, //当前用户给好友设置的备注
        val remarkToMe: String? = null, //好友给当前用户设置的备注
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Any zero or negative userId returns false before the cache is read, so an unset id never
         * matches the main user.
         */
        val isMainUser: Boolean get() {
            if (userId <= 0L) return false
            return CacheUtils.user.mainUser == userId
        }

        /**
         * 是否是体验官好友
         */
        val isExpFriend: Boolean get() {
            // The default userId of 0 marks this kind of friend, which is also why isMainUser is
            // always false for it.
            return userId == 0L
        }

        /**
         * 备注为空时使用昵称
         */
        val name: String get() {
            // A null or empty remark falls back to nickname; for example, remark "" with nickname
            // "Li" yields "Li".
            val name: CharSequence = if (remark.isNullOrEmpty()) nickname else remark.cast<CharSequence>()
            return name as String
        }

        /**
         * vip过期时间 秒
         * 判断当前好友是否未过期状态
         */
        fun isVip(): Boolean {
            // Expiry is in seconds, so the current milliseconds are divided by 1000 first; for
            // example, an expiry of 1000 and a clock of 999500 ms give 999, which still counts as
            // VIP, while an expiry of 0 or less is never VIP.
            return vipExpireTime > 0 && System.currentTimeMillis()/1000 <= vipExpireTime
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
