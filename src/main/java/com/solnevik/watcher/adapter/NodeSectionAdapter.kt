package com.solnevik.watcher.adapter

import androidx.core.view.isVisible
import app.chat.image.ImageMessage
import coil.load
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.im.RootNode
import com.solnevik.watcher.databinding.ItemChatSearchHeadBinding
import com.solnevik.watcher.databinding.ItemChatSearchImgBinding

/**
 * 聊天图片按日期分组的列表：日期标题占满一行，图片/视频按网格排列
 */
class NodeSectionAdapter : BaseNodeAdapter() {

    init {
        addFullSpanNodeProvider(HeadProvider())
        addNodeProvider(ImageProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int =
        if (data[position] is RootNode) TYPE_HEAD else TYPE_IMAGE

    private class HeadProvider : BaseNodeProvider() {
        override val itemViewType: Int = TYPE_HEAD
        override val layoutId: Int = R.layout.item_chat_search_head

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val binding = ItemChatSearchHeadBinding.bind(helper.itemView)
            binding.tvTitleTime.text = (item as RootNode).title
        }
    }

    private class ImageProvider : BaseNodeProvider() {
        override val itemViewType: Int = TYPE_IMAGE
        override val layoutId: Int = R.layout.item_chat_search_img

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val message = item as ImageMessage
            val binding = ItemChatSearchImgBinding.bind(helper.itemView)
            binding.ivItemImage.load(message.imageUrl)
            // type 1 表示图片，2 表示视频
            binding.ivVideoPlay.isVisible = message.type == 2
        }
    }

    companion object {
        const val TYPE_HEAD = 0
        const val TYPE_IMAGE = 1
    }
}
