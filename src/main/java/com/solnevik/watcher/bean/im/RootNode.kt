package com.solnevik.watcher.bean.im

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 聊天图片按日期分组的分组节点：title 为日期，子节点为当天的图片/视频
 */
class RootNode(children: List<BaseNode>, val title: String) : BaseNode() {
    override val childNode: MutableList<BaseNode>? = children.toMutableList()
}
