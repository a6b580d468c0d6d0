package com.solnevik.watcher.widget.im

import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.provider.EaseSettingsProvider
import com.solnevik.watcher.utils.CacheUtils

/**
 * 聊天设置
 */
class MsgSettingsProvider : EaseSettingsProvider {

    /**
     * Notifications are always allowed; sound and vibration follow the user's cached settings.
     */
    override fun isMsgNotifyAllowed(message: EMMessage): Boolean {
        return true
    }

    override fun isMsgSoundAllowed(message: EMMessage): Boolean {
        return CacheUtils.instance.isMessageReceiveRingtone;
    }

    override fun isMsgVibrateAllowed(message: EMMessage): Boolean {
        return CacheUtils.instance.isMessageReceiveVibrate;
    }

    /**
     * The speaker is always reported as open.
     */
    override fun isSpeakerOpened(): Boolean {
        return true
    }
}
