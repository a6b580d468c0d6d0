/*
 * Extension helpers that read a message's custom event name and its emoji flags, callable from
 * Java through the EMMessageKt class.
 */
@file:JvmName("EMMessageKt")

package com.hyphenate.easeui.ext

import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage

fun EMMessage.getCustomType(): String? {
    return (this.body as? EMCustomMessageBody)?.event()
}

val EMMessage.customType: String? @JvmName("customType") get() = getCustomType()

/**
 * True if any one attribute marks the message: the big-expression flag, or an emotion type of
 * system or GIF.
 */
fun EMMessage.isEmoji(): Boolean {
    return getBooleanAttribute("em_is_big_expression", false)
            || getStringAttribute("em_emotion_type", "") == "em_emotion_type_system"
            ||  getStringAttribute("em_emotion_type", "") == "em_emotion_type_GIF"
}
