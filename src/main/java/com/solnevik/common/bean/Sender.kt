/*
 * A Parcelable user id and nickname, passable through Android Intents and Bundles.
 */
package com.solnevik.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Sender(
    val userId: Long,
    val nickName: String,
) : Parcelable
