/*
 * Shows one conversation's image and video messages in a four-column grid, grouped into sections
 * by the string TimeUtils.formatLocalDateTime returns for each message time. initData reads up to
 * 200 image and 200 video messages from the SDK database, merges them and sorts them newest first.
 * It then builds one RootNode per distinct key, holding an ImageMessage for every message with
 * that key, and hands the nodes to a NodeSectionAdapter. File paths come from getFilePathFromUri,
 * and images fall back to their thumbnail URL when the local file is missing. With no media, the
 * no-image layout replaces the grid.
 */
package com.solnevik.watcher.pages.im

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.entity.node.BaseNode
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMImageMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMVideoMessageBody
import com.hyphenate.util.UriUtils
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.spToPxRound
import com.solnevik.watcher.adapter.NodeSectionAdapter
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.im.RootNode
import com.solnevik.watcher.databinding.ActivitySearchImageBinding
import com.solnevik.watcher.utils.TimeUtils
import com.solnevik.watcher.view.GridSpaceItemDecoration
import app.chat.image.ImageMessage

class SearchImageActivity : BaseFrameActivity<ActivitySearchImageBinding>() {

    private lateinit var conversationId: String
    /**
     * This is created only when at least one media message exists, so it stays null on the empty
     * path.
     */
    private var adapter: NodeSectionAdapter? = null

    private val messages: MutableList<EMMessage> = mutableListOf()
    private val nodes: MutableList<BaseNode> = mutableListOf()
    /**
     * This is a scratch buffer reused for each group. It is cleared per key and copied into each
     * node.
     */
    private val mediaItems: MutableList<ImageMessage> = mutableListOf()
    /**
     * This holds keys already turned into sections, so each key yields exactly one node.
     */
    private val dateKeys: MutableList<String> = mutableListOf()

    companion object {
        // Stored as the type field of each ImageMessage, where 1 marks an image and 2 marks a
        // video.
        const val IMAGE_TYPE = 1
        const val VIDEO_TYPE = 2

        fun start(context: Context, conversationId: String) {
            val intent = Intent(context, SearchImageActivity::class.java)
            intent.putExtra("conversationId", conversationId)
            context.startActivity(intent)
        }
    }

    private fun initData() {
        conversationId = intent.getStringExtra("conversationId") ?: ""

        val conversation = EMClient.getInstance().chatManager()
            .getConversation(conversationId, EMConversation.EMConversationType.Chat, true)
            ?: return
        // The two queries are capped separately, so the merged list can hold up to 400 messages.
        val imageMessages = conversation.searchMsgFromDB(
            EMMessage.Type.IMAGE,
            System.currentTimeMillis(),
            200,
            null,
            EMConversation.EMSearchDirection.UP
        )
        val videoMessages = conversation.searchMsgFromDB(
            EMMessage.Type.VIDEO,
            System.currentTimeMillis(),
            200,
            null,
            EMConversation.EMSearchDirection.UP
        )
        messages.addAll(imageMessages)
        messages.addAll(videoMessages)

        if (messages.isEmpty()) {
            binding.rvImage.setGone()
            binding.rlNoImage.show()
            return
        }
        if (messages.size > 1) {
            messages.sortWith(SearchImageTimeComparator())
        }
        binding.rvImage.show()
        binding.rlNoImage.setGone()
        // Because messages is sorted newest first, sections appear in order of their newest item.
        // For each new key the inner loop rescans the whole list, so 400 messages can mean up to
        // 400 formatting calls per section.
        for (message in messages) {
            val date = message.msgTime
            val key = TimeUtils.formatLocalDateTime(date)
            if (key in dateKeys) continue
            dateKeys.add(key)
            mediaItems.clear()
            //查找同一天的图片
            for (item in messages) {
                if (key == TimeUtils.formatLocalDateTime(item.msgTime)) {
                    var filePath: String? = null
                    val body = item.body
                    if (body is EMImageMessageBody) {
                        // A missing local file, such as one not yet downloaded, shows the remote
                        // thumbnail instead of a local path.
                        filePath = if (UriUtils.isFileExistByUri(this@SearchImageActivity, body.localUri)) {
                            getFilePathFromUri(this@SearchImageActivity, body.localUri)
                        } else {
                            body.thumbnailUrl
                        }
                        mediaItems.add(
                            ImageMessage(
                                item.msgId,
                                item.userName,
                                filePath,
                                IMAGE_TYPE,
                                0
                            )
                        ) //type 1表示图片，2表示视频
                    } else if (body is EMVideoMessageBody) {
                        // duration stays 0 if reading the attribute throws, for example when it is
                        // absent.
                        var duration = 0;
                        try {
                            duration = item.getIntAttribute("duration")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Videos have no remote fallback, so filePath can be null here.
                        filePath = getFilePathFromUri(this@SearchImageActivity, body.localThumbUri)
                        mediaItems.add(
                            ImageMessage(
                                item.msgId,
                                item.userName,
                                filePath,
                                VIDEO_TYPE,
                                duration
                            )
                        )
                    }

                }
            }
            // toList copies the buffer; without it, the next mediaItems.clear() would empty
            // sections already built.
            val node = RootNode(mediaItems.toList(), key)
            nodes.add(node)
        }

        adapter = NodeSectionAdapter()

        // The span count of 4 matches the decoration's 4, and 3sp is converted to pixels for each
        // spacing value.
        val gridLayoutManager = GridLayoutManager(this@SearchImageActivity, 4)
        adapter?.setList(nodes)
        binding.rvImage.layoutManager = gridLayoutManager
        binding.rvImage.addItemDecoration(
            GridSpaceItemDecoration(
                4,
                context.spToPxRound(3),
                context.spToPxRound(3),
                context.spToPxRound(3),
                true
            )
        )
        binding.rvImage.adapter = adapter

    }

    private fun initView() = binding.run {
        ivBack.setDebouncedClick {
            finish()
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    fun getFilePathFromUri(context: Context, uri: Uri?): String? {

        if (uri == null) return null
        val scheme: String = uri.scheme ?: return uri.path

        // 如果是file类型的Uri,直接获取图片对应的文件路径
        if (ContentResolver.SCHEME_FILE == scheme) {
            return uri.path
        }
        // 如果是content类型的Uri
        var path: String? = null
        if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cursor = context.contentResolver.query(
                uri,
                arrayOf(MediaStore.Images.ImageColumns.DATA),
                null,
                null,
                null
            )
            // A null cursor or an empty result leaves path null. The cursor is closed only after
            // the value has been read.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    // getColumnIndex returns -1 when the column is absent.
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex)
                    }
                }
                cursor.close()
            }
        }
        return path
    }
}
