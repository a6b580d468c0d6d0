/*
 * A leaf node for the adapter library's node tree, holding a message id, user name, optional image
 * URL, type code and optional length.
 */
package app.chat.image

import com.chad.library.adapter.base.entity.node.BaseNode

class ImageMessage(
    val messageId: String,
    val userName: String,
    val imageUrl: String?,
    val type: Int,
    val length: Int?
) : BaseNode() {

    /**
     * Null means this node never has children to expand.
     */
    override val childNode: MutableList<BaseNode>? = null

    override fun toString(): String {
        return "ImageMessage(messageId='$messageId', userName='$userName', imageUrl=$imageUrl, type=$type, length=$length)"
    }


}
