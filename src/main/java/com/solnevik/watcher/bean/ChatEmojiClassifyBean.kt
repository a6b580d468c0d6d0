/*
 * Emoji category entry built from an image resource and a name.
 */
package com.solnevik.watcher.bean

class ChatEmojiClassifyBean(var classifyImageRes: Int, classifyName: String) {
    /**
     * Remaining fields start at zero or empty strings.
     */
    val id = 0
    val animate_effect = 0
    var emoji_type = 0
    var classify_name = classifyName
    val classify_image = ""
    val package_name = ""
}
