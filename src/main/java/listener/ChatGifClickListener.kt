package listener

import com.hyphenate.easeui.domain.EaseEmojicon

/**
 * 点击一个 GIF 表情
 */
interface ChatGifClickListener {
    fun onGifClick(emoji: EaseEmojicon)
}
