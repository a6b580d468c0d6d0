/*
 * Holds one set of nullable permission switches, a list of friend IDs and two lists of AppUsage
 * entries, and moves them through an Android Parcel. writeToParcel writes the fields in
 * constructor order, and CREATOR.createFromParcel reads them back in that same order and passes
 * them to the constructor. Each nullable field is framed by a presence int: 0 means null, and 1 is
 * followed by the value. Lists add their size and then their elements. Adding, removing or
 * reordering a field requires the same change in both methods, or every later read is shifted.
 */
package com.solnevik.watcher.bean

import android.os.Parcel
import android.os.Parcelable
import app.parcel.Tag
import app.parcel.getCreator

/**
 * Every property is nullable and defaults to null, so null means "not set" and is kept apart from
 * false. Nearly all switches are Boolean, except sysIAppUse, which is an Int.
 */
@Tag
data class PermissionUpdateBean(
//    保密-位置
    var sensLocation: Boolean? = null,
//    保密-轨迹
    var sensTrack: Boolean? = null,
//    保密-手机使用情况
    var sensPhoneUse: Boolean? = null,
//    保密-App使用情况
    var sensAppUse: Boolean? = null,
//    保密-通话
    var sensCall:Boolean? = null,
//    保密-电话状态
    var sensPhoneState: Boolean? = null,
//    保密-敏感应用使用
    var sensSensitive: Boolean? = null,
//    保密-锁定手机
    var sensLockPhone: Boolean? = null,
//    系统-位置信息
    val sysLocation: Boolean? = null,
//    保密-实时语音
    var sensRealtimeVoice: Boolean? = null,
//    保密-截屏
    var sensScreenShot: Boolean? = null,
//    系统-前台位置
    var sysLocationFront: Boolean? = null,

//    系统-应用使用情况
    var sysAppUse: Boolean? = null,
//    系统-体态感应
    var sysMotion: Boolean? = null,
//    系统-推送
    var sysPush: Boolean? = null,
//    系统-电话
    var sysCall: Boolean? = null,
//    系统-通话记录
    var sysCallLog: Boolean? = null,
//    系统-桌面悬浮
    var sysFloatWindow: Boolean? = null,
//    系统-应用使用
    var sysIAppUse: Int? = null,
//    消息详情
    var talkMsgDetail: Boolean? = null,
//    好友ID列表
    var friendIds: List<Long>? = null,
//    苹果绑定应用
    var appleBindApp: List<AppUsage>? = null,
//    安卓锁定应用
    var androidLockApp: List<AppUsage>? = null,
//    系统-无障碍服务
    val sysBarrierFree: Boolean? = null,
//    其他捷径
    val otherShortcut: Boolean? = null,
//    自身捷径
    val selfShortcut: Boolean? = null,

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PermissionUpdateBean> {

            // Reads the same sequence of ints and longs that writeToParcel produces, one field at
            // a time in declaration order. For sensLocation = false, the parcel holds 1, 0, so the
            // presence check passes and the second int gives false.
            override fun createFromParcel(parcel: Parcel): PermissionUpdateBean {
                // The first readInt is only the presence marker. The value int is read only when
                // the marker is non-zero, so a null field consumes one int and a set field
                // consumes two.
                val sensLocation = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val sensTrack = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val sensPhoneUse = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val sensAppUse = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val sensCall = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val sensPhoneState = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val sensSensitive = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val sensLockPhone = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val sysLocation = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val sensRealtimeVoice = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val sensScreenShot = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val sysLocationFront = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val sysAppUse = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val sysMotion = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val sysPush = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val sysCall = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val sysCallLog = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val sysFloatWindow = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // sysIAppUse is an Int, so its value is kept as read and not compared to zero.
                val sysIAppUse = if (parcel.readInt() == 0) null else parcel.readInt()
                val talkMsgDetail = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // A present list is stored as a marker, then a count, then that many longs. A
                // marker of 1 with a count of 0 yields an empty list, not null.
                val friendIds = if (parcel.readInt() == 0) {
                    null
                } else {
                    val readInt = parcel.readInt()
                    // The count read from the parcel sizes the list's initial capacity before the
                    // elements are added.
                    val arrayList = ArrayList<Long>(readInt)
                    for (i in 0 until readInt) {
                        arrayList.add(parcel.readLong())
                    }
                    arrayList
                }

                // Each AppUsage reads its own portion of the parcel through the creator from
                // getCreator. Its reading must consume exactly what AppUsage.writeToParcel wrote,
                // or the fields after this list are misread.
                val appleBindApp = if (parcel.readInt() == 0) {
                    null
                } else {
                    val readInt = parcel.readInt()
                    val arrayList = ArrayList<AppUsage>(readInt)
                    for (i in 0 until readInt) {
                        arrayList.add(getCreator<AppUsage>().createFromParcel(parcel))
                    }
                    arrayList
                }
                val androidLockApp = if (parcel.readInt() == 0) {
                    null
                } else {
                    val readInt = parcel.readInt()
                    val arrayList = ArrayList<AppUsage>(readInt)
                    for (i in 0 until readInt) {
                        arrayList.add(getCreator<AppUsage>().createFromParcel(parcel))
                    }
                    arrayList
                }
                // These three switches come after the lists because writeToParcel writes them
                // last.
                val sysBarrierFree = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val otherShortcut = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val selfShortcut = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // Arguments are positional and follow the constructor's declaration order, which
                // also matches the parcel order.
                return PermissionUpdateBean(
                    sensLocation,
                    sensTrack,
                    sensPhoneUse,
                    sensAppUse,
                    sensCall,
                    sensPhoneState,
                    sensSensitive,
                    sensLockPhone,
                    sysLocation,
                    sensRealtimeVoice,
                    sensScreenShot,
                    sysLocationFront,
                    sysAppUse,
                    sysMotion,
                    sysPush,
                    sysCall,
                    sysCallLog,
                    sysFloatWindow,
                    sysIAppUse,
                    talkMsgDetail,
                    friendIds,
                    appleBindApp,
                    androidLockApp,
                    sysBarrierFree,
                    otherShortcut,
                    selfShortcut,
                )
            }

            // Returns an array of the requested size with every slot null, for callers that
            // deserialize arrays of this type.
            override fun newArray(size: Int): Array<PermissionUpdateBean?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes every field in declaration order. A null field writes a single 0. A set Boolean
     * writes 1 and then 1 for true or 0 for false. For example, sensLocation = true and sensTrack
     * = null start the parcel with 1, 1, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The let block evaluates to the Unit from writeInt, which is non-null, so the elvis
        // branch runs only when the field itself is null.
        sensLocation?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest?.writeInt(0)
        }
        sensTrack?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest?.writeInt(0)
        }
        sensPhoneUse?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest?.writeInt(0)
        }
        sensAppUse?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest?.writeInt(0)
        }

        sensCall?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest?.writeInt(0)
        }

        sensPhoneState?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest?.writeInt(0)
        }

        sensSensitive?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest?.writeInt(0)
        }

        sensLockPhone?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest?.writeInt(0)
        }

        // sysLocation is declared with val while most neighbours are var, but it is written with
        // the same marker-and-value framing.
        sysLocation?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest?.writeInt(0)
        }

        sensRealtimeVoice?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest?.writeInt(0)
        }

        sensScreenShot?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest?.writeInt(0)
        }

        sysLocationFront?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest?.writeInt(0)
        }

        sysAppUse?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest?.writeInt(0)
        }

        sysMotion?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest?.writeInt(0)
        }

        sysPush?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest?.writeInt(0)
        }

        sysCall?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest?.writeInt(0)
        }

        sysCallLog?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest?.writeInt(0)
        }

        sysFloatWindow?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest?.writeInt(0)
        }

        // Writes the raw Int after the marker. The reader returns that Int unchanged.
        sysIAppUse?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: let {
            dest.writeInt(0)
        }
        talkMsgDetail?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest.writeInt(0)
        }

        // For friendIds = [5, 9] the output is 1, 2, 5L, 9L. An empty list writes 1, 0 and a null
        // list writes only 0, so the two cases stay distinct after reading.
        friendIds?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item ->
                dest.writeLong(item)
            }
        } ?: let {
            dest.writeInt(0)
        }

        // Each AppUsage writes itself directly after the size, and the caller's flags are passed
        // through unchanged. No type information is written, so the reader must know the element
        // type is AppUsage.
        appleBindApp?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(dest, flags)
            }
        } ?: let {
            dest.writeInt(0)
        }

        // Uses the same framing as appleBindApp: marker, size, then each element's own parcel
        // data. The two lists are told apart only by their position in the parcel.
        androidLockApp?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(dest, flags)
            }
        } ?: let {
            dest.writeInt(0)
        }

        // The last three switches follow the lists, matching the order of the final reads in
        // createFromParcel.
        sysBarrierFree?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest.writeInt(0)
        }

        otherShortcut?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest.writeInt(0)
        }

        selfShortcut?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: let {
            dest.writeInt(0)
        }

    }
}
