/*
 * Wraps the entries under the JSON key background_list; the list may be null.
 */
package com.solnevik.watcher.bean.im

import com.google.gson.annotations.SerializedName

data class ChatBackgroundList(
    @SerializedName("background_list") val backgrounds: List<ChatBackground>? = null
)
