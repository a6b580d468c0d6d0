/*
 * Searches one chat conversation's locally stored text messages for the typed keyword and lists
 * the matches newest first. Each text change, and each onResume, calls performSearch. For a blank
 * keyword it empties the list and hides the result panel. Otherwise it asks the chat SDK database
 * for up to 300 keyword hits, keeps text bodies that contain the keyword but are not GIF emotions,
 * and refills the list the adapter reads. Tapping a result opens ChatActivity at that message id.
 * The back key first hides the keyboard, then clears any visible results, and only then closes the
 * screen.
 */
package com.solnevik.watcher.pages.im

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.setInvisible
import com.mc.fastkit.ext.show
import com.mc.fastkit.utils.KeyboardUtils
import com.solnevik.watcher.adapter.HistoryChatAdapter
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivitySearchHistoryBinding

class SearchHistoryActivity : BaseFrameActivity<ActivitySearchHistoryBinding>() {

    private lateinit var conversationId: String
    private var isFirst = false
    /**
     * This is the same list instance handed to the adapter, so searches change it in place and
     * then call notifyDataSetChanged instead of replacing it.
     */
    private val messages = arrayListOf<EMMessage>()
    private val adapter = HistoryChatAdapter(messages)


    companion object {
        // The extra keys written here must match the ones initData reads back.
        fun start(ctx: Context, conversationId: String, isFirst: Boolean) {
            Intent(ctx, SearchHistoryActivity::class.java).apply {
                putExtra("conversationId", conversationId)
                putExtra("isFirst", isFirst)
                ctx.startActivity(this)
            }
        }
    }

    private fun initData() {
        conversationId = intent.getStringExtra("conversationId") ?: ""
        isFirst = intent.getBooleanExtra("isFirst", false)

        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.rvHistory.adapter = adapter
        adapter.setOnItemClickListener(object : HistoryChatAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // position indexes the shared messages list, so it matches what is on screen only
                // because every change to that list is followed by notifyDataSetChanged.
                ChatActivity.start(
                    this@SearchHistoryActivity, conversationId,
                    false, false, messages[position].msgId, 1
                )
            }
        })
    }

    private fun initView() = binding.run {
        tvSearchCancel.setOnClickListener {
            finish()
        }
        ivDelete.setOnClickListener {
            etSearchHistory.setText("")
        }
        clSearchHistoryContent.setOnClickListener {

        }
        etSearchHistory.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // This also fires for programmatic setText("") from ivDelete, onBackPressed and
            // onNewIntent, so those clears reach performSearch's blank-keyword branch and empty
            // the list.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    performSearch()
                }
            }
        })
        tvSearchImg.setDebouncedClick {
            SearchImageActivity.start(this@SearchHistoryActivity, conversationId)
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun performSearch() {
        val keyword = binding.etSearchHistory.text.toString().trim()

        // The keyword is trimmed first, so input of only spaces, such as "   ", is handled like an
        // empty field.
        if (keyword.isEmpty()) {
            binding.ivDelete.setGone()
            messages.clear()
            adapter.notifyDataSetChanged()
            binding.clEmpty.setGone()
            binding.clSearchHistoryContent.setInvisible()
            return
        }
        binding.clSearchHistoryContent.show()
        binding.ivDelete.show()
        // The keyword is set before notifyDataSetChanged so that the rebound rows use the new
        // keyword.
        adapter.setKeyword(keyword)
        val items = searchMessages(keyword)
        messages.clear()
        messages.addAll(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * Besides returning matches, this toggles clEmpty: it is shown when nothing matched and hidden
     * otherwise.
     */
    private fun searchMessages(keyword: String): ArrayList<EMMessage> {
        val items = arrayListOf<EMMessage>()

// 获取当前会话
        val conversation = EMClient.getInstance().chatManager()
            .getConversation(conversationId, EMConversation.EMConversationType.Chat, true)
            ?: return items

// 按关键词搜索消息
        val allMessages = conversation.searchMsgFromDB(
            keyword, System.currentTimeMillis(), 300, // 最大消息数
            null,  // 发送者（null表示不限发送者）
            EMConversation.EMSearchDirection.UP  // 搜索方向
        )
        // 在消息内容中搜索关键词
        for (message in allMessages) {
            // 检查消息内容（文本消息）
            val body = message.body
            // Only text bodies are checked, and contains is case-sensitive, so the keyword "Hi"
            // does not match a message reading "hi there".
            if (body is EMTextMessageBody) {
                val textContent = body.message
                if (textContent.contains(keyword)) {
                    // 过滤掉特定类型的 GIF 表情消息
                    if (isGifEmotion(message)) continue
                    items.add(message)
                    continue
                }
            }
        }
        // Sorting puts the newest msgTime first.
        if (items.size > 1) {
            items.sortWith(SearchHistoryTimeComparator())
        }
        if (items.size == 0) {
            binding.clEmpty.show()
        } else {
            binding.clEmpty.setGone()
        }
        return items
    }

    /**
     * A message without the em_emotion_type attribute gets the default value, so it is not treated
     * as a GIF and stays in the results.
     */
    private fun isGifEmotion(message: EMMessage): Boolean {
        return message.type == EMMessage.Type.TXT &&
                message.getStringAttribute("em_emotion_type", "") == "em_emotion_type_GIF"
    }

    /**
     * Each press undoes one layer: first the keyboard, then the visible results, and only then the
     * activity.
     */
    override fun onBackPressed() {
        if (KeyboardUtils.isKeyboardShowing(this)) {
            KeyboardUtils.hideSoftInput(binding.etSearchHistory)
            return
        }
        if (binding.clSearchHistoryContent.isVisible) {
            binding.clSearchHistoryContent.setInvisible()
            binding.etSearchHistory.setText("")
            return
        }
        super.onBackPressed()
    }

    /**
     * Resets the screen for reuse. Clearing the text triggers performSearch, which sends the
     * notifyDataSetChanged that the bare messages.clear() skips. initData is not run again, so
     * conversationId keeps its earlier value.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        messages.clear()
        binding.clSearchHistoryContent.setInvisible()
        binding.etSearchHistory.setText("")
        binding.etSearch.clearFocus()
        KeyboardUtils.hideSoftInput(binding.etSearchHistory)
    }

    /**
     * Repeats the current search so results reflect messages that changed while the screen was
     * away, for example after returning from ChatActivity.
     */
    override fun onResume() {
        super.onResume()
        performSearch()
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideSoftInput(binding.etSearchHistory)
    }
}
