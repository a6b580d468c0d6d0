package listener

import com.hyphenate.easeui.domain.EaseEmojicon

/**
 * 表情列表条目：选中一个表情，或点删除
 */
interface EmojiItemListener {
    fun onEmojiSelected(emoji: EaseEmojicon)

    fun onEmojiDelete()
}
