/*
 * Binds friend rows with an avatar, a display name and a description line. The description is
 * chosen in priority order: a lower-version warning, then a realtime-voice-disabled warning, and
 * otherwise a subtitle built from limit and the friend's remaining count. The two warning states
 * show tvRemind, whose click goes to HxImHelper with that friend's userId, and the normal state
 * hides it.
 */
package com.solnevik.watcher.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.displayText
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.RealtimeVoiceFriendBean
import com.solnevik.watcher.databinding.ItemVoiceFriendBinding
import com.solnevik.watcher.widget.im.HxImHelper

class VoiceFriendAdapter : BaseQuickAdapter<RealtimeVoiceFriendBean, QuickViewHolder>() {

    /**
     * Read only while binding, so a change shows up only in rows bound afterward.
     */
    var limit = 10

    override fun onBindViewHolder(
        holder: QuickViewHolder, position: Int, item: RealtimeVoiceFriendBean?
    ) {
        item ?: return
        val binding = ItemVoiceFriendBinding.bind(holder.itemView)

        ImageLoader.load(binding.ivAvatar, item.avatar)
        // A remark that is null or empty falls back to nickname; any other remark is passed
        // through displayText.
        val remark = item.remark
        binding.tvName.text = if (remark.isNullOrEmpty()) {
            item.nickname
        } else {
            displayText(remark)
        }
        // This case is checked first, so a friend who is both lower version and without the
        // permission shows only the lower-version warning.
        if (item.isLowerVersion) {
            binding.tvDesc.text = context.getString(R.string.ta_av_low_remind)
            binding.tvDesc.setTextColor(ContextCompat.getColor(context, R.color.colorWarning))
            binding.tvRemind.visibility = View.VISIBLE
            binding.tvRemind.setDebouncedClick {
                // Opens a conversation keyed by the friend's userId converted to a string.
                HxImHelper.instance.openConversation(item.userId.toString())
            }
        } else if (!item.sensRealtimeVoice) {
            binding.tvDesc.text = context.getString(R.string.tip_ta_disable_realtime_voice_permission)
            binding.tvDesc.setTextColor(ContextCompat.getColor(context, R.color.colorWarning))
            binding.tvRemind.visibility = View.VISIBLE
            binding.tvRemind.setDebouncedClick {
                // Sends a chat auth request for this friend with the shown fixed flag arguments.
                HxImHelper.instance.sendChatAuth(
                    item.userId, 0x11, true
                )
            }
        } else {
            // With limit 10 and remainTimes 3, the format string receives 10 and then 3 in that
            // order.
            binding.tvDesc.text = context.getString(
                R.string.voice_dialog_sub_title, limit, item.remainTimes
            )
            binding.tvDesc.setTextColor(ContextCompat.getColor(context, R.color.appSecondary))
            // Every branch sets the text, colour and tvRemind visibility, so a recycled row
            // doesn't keep a warning style in the normal state.
            binding.tvRemind.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_voice_friend, parent)
    }

}
