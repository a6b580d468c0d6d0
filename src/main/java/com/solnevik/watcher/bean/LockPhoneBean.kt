/*
 * Holds one user's lock-screen content, keeping the question as a JSON string parsed only on
 * request; equality and hashing use just userid, so beans with the same id count as one in sets
 * and maps.
 */
package com.solnevik.watcher.bean

import com.google.gson.Gson
import com.solnevik.watcher.bean.lock.QuestionBean

data class LockPhoneBean(
    val userid: Long,           //用户id
    val nickName: String,       //昵称
    val avatar: String,
    val lockType: Int,     //锁类型 1大图Bible流星  2纯色背景 3英文文字 4图片+文字
    val lockTitle: String?,  //锁文案
    val lockBackPic: String?,    //背景大图，偏移量
    val question: String?, //题目与答案json字符串
    val tinyimg: String? //缩放图偏移值
) {

    /**
     * Builds a new Gson each call; a null question yields null.
     */
    fun getQuestion_2(): QuestionBean? =
        Gson().fromJson(question, QuestionBean::class.java)

    //只按用户id判断是否相等
    override fun equals(other: Any?): Boolean =
        other is LockPhoneBean && userid == other.userid

    /**
     * Hashes only userid to stay consistent with equals.
     */
    override fun hashCode(): Int = userid.hashCode()
}
