/*
 * Holds one chat background entry read from JSON; snake_case keys map through SerializedName, and
 * every field has a default.
 */
package com.solnevik.watcher.bean.im

import com.google.gson.annotations.SerializedName

data class ChatBackground(
    val id: Long = 0,
    @SerializedName("image_url") val imageUrl: String? = null,
    val sort: Int = 0,
    @SerializedName("update_at") val updateAt: Long = 0
)
