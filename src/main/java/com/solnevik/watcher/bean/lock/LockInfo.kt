/*
 * Holds a watched user's profile, device and lock data as a Parcelable, and derives the phone's
 * current lock status from it. lockState checks VIP status first, then an active lock, and
 * otherwise reports the first missing requirement: app version, lock permission, then platform
 * permissions. lockTime is the only mutable field, so changing it alters the next lockState read.
 */
package com.solnevik.watcher.bean.lock

import android.os.Parcelable

import com.solnevik.watcher.bean.AppUsage
import com.solnevik.watcher.bean.PermissionUpdateBean
import com.solnevik.watcher.utils.CacheUtils

import kotlinx.parcelize.Parcelize

import app.autoreport.StopReason

@Parcelize
data class LockInfo(
    val userId: Long,
    val remark: String?,
    val nickname: String,
    val sex: Int,
    val avatar: String,
    val av: String,
    val client: String,
    val osVersion: String?,
    val relation: Int,
    val createAt: Long,
    val permission: PermissionUpdateBean?,
    val appleBindApp: List<AppUsage>?,
    val androidInstallApp: List<AppUsage>?,
    var lockTime: Long,
    val serverTime: Long,
    val screenTime: Long,
    val screenType: Int,
    val lastOfflineTime: Long,
    val lastRecoverTime: Long,
    val offlineTipTimeConf: Long,
    val lockTitle: String?,
    val lockBackPic: String?,
    val tinyimg: String?,
    val lockDuration: Long,
    val lockAppList: List<AppUsage>?
) : Parcelable {

    /**
     * Dots are stripped, so "1.3.6" becomes 136; an unparsable value becomes 0, which later yields
     * LowVersion.
     */
    val appVersion get() =av.replace(".", "").toIntOrNull() ?: 0

    val isIos get() = client.equals("ios", true)

    //是否计时锁
    val isLockByTime get() = lockDuration != 0L

    //手机锁屏状态
    val lockState: StopReason
        get() {
            // Without VIP no lock or permission check runs.
            if (!CacheUtils.isVip2) return StopReason.Fetching
            if (this.lockTime > 0 && !isLockByTime) {//正常锁屏
                return if (isIos) StopReason.Locked.Ios
                else if (lockAppList.isNullOrEmpty()) {
                    StopReason.Locked.Phone
                } else StopReason.Locked.App
            }

            if (this.lockTime > 0 && isLockByTime) {
                // A timed lock counts only while the elapsed time fits the duration: lockTime
                // 1000, lockDuration 500, serverTime 1600 gives 600 > 500, so it falls through to
                // the permission checks.
                if (!isLockByTime || (serverTime - this.lockTime) <= lockDuration) {  //倒计时未结束
                    return if (isIos) StopReason.Locked.Ios
                    else if (lockAppList.isNullOrEmpty()) {
                        StopReason.Locked.Phone
                    } else StopReason.Locked.App
                }
            }
            if (appVersion < 136) return StopReason.LowVersion
            // A null permission object is treated the same as an ungranted lock permission.
            permission ?: return StopReason.NoLockSens
            if (permission.sensLockPhone != true) return StopReason.NoLockSens
            if (isIos) {
                // Compares the major version only. A null or unparsable osVersion counts as 0, so
                // it reports Ios.Unsupported.
                if ((osVersion?.substringBefore(".")?.toIntOrNull() ?: 0) < 16) return StopReason.Ios.Unsupported
                // Any sysIAppUse other than 0 or 1 falls through to Fetching.
                if (permission.sysIAppUse == 0) {
                    return StopReason.Ios.Usage
                } else if (permission.sysIAppUse == 1) {
                    return StopReason.Ios.Unbind
                }
            } else if (client.equals("android", true)) {
                // The first missing Android permission wins, in this order; clients that are
                // neither ios nor android skip straight to Fetching.
                if (permission.sysAppUse != true) {
                    return StopReason.Android.Usage
                } else if (permission.sysFloatWindow != true) {
                    return StopReason.Android.Overlay
                } else if (permission.sysPush != true) {
                    return StopReason.Android.Notify
                }
            }
            return StopReason.Fetching
        }
}
