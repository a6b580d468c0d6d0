package com.solnevik.watcher.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.im.MsgInfo
import com.solnevik.watcher.databinding.ItemMsgListBinding
import com.solnevik.watcher.databinding.ItemMsgListRequestBinding
import com.solnevik.watcher.utils.TimeUtils

/**
 * 消息列表：好友请求/我的好友入口（userid 小于 0）与单条聊天会话
 */
class MsgListAdapter(list: List<MsgInfo>) : BaseMultiItemAdapter<MsgInfo>(list) {

    class RequestVH(val binding: ItemMsgListRequestBinding) : RecyclerView.ViewHolder(binding.root)

    class ChatVH(val binding: ItemMsgListBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        addItemType(TYPE_REQUEST, object : OnMultiItemAdapterListener<MsgInfo, RequestVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RequestVH =
                RequestVH(ItemMsgListRequestBinding.inflate(LayoutInflater.from(context), parent, false))

            override fun onBind(holder: RequestVH, position: Int, item: MsgInfo?) {
                item ?: return
                val binding = holder.binding
                binding.ivAvatar.load(item.avatar.ifEmpty { null }) {
                    placeholder(R.drawable.ic_common_default_avatar)
                    error(R.drawable.ic_common_default_avatar)
                }
                binding.tvName.text = item.name
                binding.tvMsg.text = item.requestMsg.orEmpty()
                val unread = item.unreadRequestCount ?: 0
                binding.tvNum.isVisible = unread > 0
                binding.tvNum.text = unreadText(unread)
            }
        }).addItemType(TYPE_CHAT, object : OnMultiItemAdapterListener<MsgInfo, ChatVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ChatVH =
                ChatVH(ItemMsgListBinding.inflate(LayoutInflater.from(context), parent, false))

            override fun onBind(holder: ChatVH, position: Int, item: MsgInfo?) {
                item ?: return
                val binding = holder.binding
                binding.ivAvatar.load(item.avatar.ifEmpty { null }) {
                    placeholder(R.drawable.ic_common_default_avatar)
                    error(R.drawable.ic_common_default_avatar)
                }
                binding.tvName.text = item.name
                binding.ivRelation.setImageResource(
                    when (item.relation) {
                        1 -> R.drawable.ic_common_relation_lover
                        2 -> R.drawable.ic_common_relation_friend
                        3 -> R.drawable.ic_common_relation_family
                        else -> R.drawable.ic_common_relation_other
                    }
                )
                val last = item.emConversation?.lastMessage
                binding.tvMsg.text = last?.let { EaseCommonUtils.getMessageDigest(it, context) }.orEmpty()
                binding.tvTime.text = last?.let { TimeUtils.formatSmartDate(it.msgTime) }.orEmpty()
                val unread = item.emConversation?.unreadMsgCount ?: 0
                binding.tvNum.isVisible = unread > 0
                binding.tvNum.text = unreadText(unread)
            }
        }).onItemViewType { position, list ->
            if (list[position].userid < 0) TYPE_REQUEST else TYPE_CHAT
        }
    }

    private fun unreadText(count: Int): String = if (count > 99) "99+" else count.toString()

    companion object {
        const val TYPE_REQUEST = 0
        const val TYPE_CHAT = 1
    }
}
