package listener

import com.hyphenate.easeui.domain.EaseEmojicon

/**
 * 表情面板的点击：普通表情、大表情（GIF 按大表情发送）、删除、发送
 */
interface ChatEmojiClickListener : ChatGifClickListener {
    fun onEmojiClick(emoji: EaseEmojicon)

    fun onBigExpressionClick(emoji: EaseEmojicon)

    fun onDeleteClick()

    fun onSendClick()

    override fun onGifClick(emoji: EaseEmojicon) = onBigExpressionClick(emoji)
}
