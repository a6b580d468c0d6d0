package com.solnevik.watcher.bean.lock

import android.os.Parcelable
import com.solnevik.watcher.bean.AppUsage
import deserializer.QuestionDeserializer
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.JsonAdapter

@Parcelize
data class LockScreen(
    val userid: Long,
    val nickName: String, //战友名称
    val avatar: String,
    val lockType: Int,
    val lockTitle: String?, //约定要去锁机的目的
    val lockBackPic: String?,
    @JsonAdapter(QuestionDeserializer::class) var question: QuestionBean?,
    //解锁问题
    val tinyimg: String?, // 锁机素材的编号
    var appList: List<AppUsage>?,//锁机限制的应用数据
    var lockDuration: Long,//锁机时长
    var lockEndTime: Long? = null,//锁机结束时间
) : Parcelable {


    override fun equals(other: Any?): Boolean {
        // Only userid decides equality, so two entries for the same user with different lock
        // settings compare equal.
        if (other !is LockScreen) return false
        return userid == other.userid
    }

    override fun hashCode(): Int {


        // Fields are combined with the multiplier 31, but only userid is returned so the hash
        // agrees with equals. A null field adds 0, and lockEndTime is never mixed in.
        var result = userid.hashCode()
        result = 31 * result + lockType.hashCode()
        result = 31 * result + lockDuration.hashCode()

        result = 31 * result + nickName.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + (lockTitle?.hashCode() ?: 0)
        result = 31 * result + (lockBackPic?.hashCode() ?: 0)
        result = 31 * result + (question?.hashCode() ?: 0)
        result = 31 * result + (tinyimg?.hashCode() ?: 0)
        result = 31 * result + (appList?.hashCode() ?: 0)
        return userid.hashCode()
    }
}
