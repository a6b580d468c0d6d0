package app.chat.image

import node.Node

class ImageMessage(
    val messageId: String,
    val userName: String,
    val imageUrl: String?,
    val type: Int,
    val length: Int?
) : Node() {

    /**
     * A leaf node: returns null rather than an empty child list.
     */
    override fun getChildNode(): MutableList<Node>? = null

    override fun toString(): String {
        return "ImageMessage(messageId='$messageId', userName='$userName', imageUrl=$imageUrl, type=$type, length=$length)"
    }


}
