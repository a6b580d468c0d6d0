/*
 * Shows message search results as rows of avatar, day label and message digest, with the current
 * search keyword highlighted in the digest. The list passed in is read by position, and the
 * keyword set through setKeyword is applied only when a row is next bound. Row clicks go to the
 * single registered OnItemClickListener with that row's position.
 */
package com.solnevik.watcher.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.utils.EaseEditTextUtils
import com.hyphenate.easeui.utils.EaseUserUtils
import com.hyphenate.easeui.utils.EmojiUtil
import com.mc.fastkit.ext.spToPxRound
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.TimeUtils

class HistoryChatAdapter(private var messages: ArrayList<EMMessage>) :
    RecyclerView.Adapter<HistoryChatAdapter.ViewHolder>() {

    private var listener: OnItemClickListener? = null

    private var keyword = ""
    /**
     * Read once when the adapter is built; if it is null, onBindViewHolder returns early for every
     * row and leaves it unbound.
     */
    private val user = CacheUtils.user
    /**
     * Corner radius for the avatars: 12 sp converted to pixels and rounded.
     */
    private val spacing = spToPxRound(12)

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        user ?: return
        val message = messages[position]
        // Set again on each bind, so a recycled holder reports the position it now shows.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(position)
        }
        // Every hyphen in the formatted date is shown as a dot.
        holder.dayView.text =
            TimeUtils.formatRelativeDate(message.msgTime).replace("-", ".")
        // Sent messages use the cached user's avatar. Received ones look up the sender, and a
        // sender with no user info passes a null avatar to the loader.
        if (message.direct() == EMMessage.Direct.SEND) {
            ImageLoader.loadImage(holder.avatarView, user.avatar) { transform(RoundedCorners(spacing)) }
        } else {
            ImageLoader.loadImage(holder.avatarView, EaseUserUtils.getUserInfo(message.from)?.avatar) { transform(RoundedCorners(spacing)) }
        }
        // Posted to the view's message queue, so the digest is set after this bind returns rather
        // than during it.
        holder.contentView.post {
            val context = holder.contentView.context
            // Emoji codes become smiley spans, then the result is flattened back to a plain string
            // before the keyword is highlighted.
            val text = EmojiUtil.getInstance().getSmiledText(
                context,
                EaseCommonUtils.getMessageDigest(message, context)
            ).toString()
            val span = EaseEditTextUtils.highLightKeyword(context, text, keyword)
            // A null result falls back to the text without highlighting.
            if (span != null) {
                holder.contentView.setText(span)
            } else {
                holder.contentView.text = text
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_search_history, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Only stores the keyword and does not refresh any rows.
     */
    fun setKeyword(key: String) {
        this.keyword = key
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarView: ImageView = view.findViewById(R.id.iv_avatar)
        val contentView: TextView = view.findViewById(R.id.iv_content)
        val dayView: TextView = view.findViewById(R.id.tv_day)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

}
