/*
 * Shows two eight-column emoji grids: recently used emojis read from CacheUtils and the full
 * default set from EaseDefaultEmojiconDatas. initView sets up both grids, and onResume reloads the
 * recent list each time the fragment returns. A tap in either grid is passed to the
 * ChatEmojiClickListener set through setClickListener. A tap in the full grid also records the
 * emoji in the recent cache, which the recent grid only shows after the next reload.
 */
package com.solnevik.watcher.pages.im

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hyphenate.easeui.domain.EaseEmojicon
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.spToPxRound
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameFragment
import com.solnevik.watcher.databinding.FragmentEmojiDefaultBinding
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.view.GridSpaceItemDecoration
import listener.ChatEmojiClickListener

class ChatEmojiDefaultFragment : BaseFrameFragment<FragmentEmojiDefaultBinding>() {
    private var clickListener: ChatEmojiClickListener? = null
    private var latestList = mutableListOf<EaseEmojicon>()
    private val allList = mutableListOf<EaseEmojicon>()
    private val latestAdapter = EmojiAdapter(latestList)
    private val allAdapter = EmojiAdapter(allList)

    /**
     * Each cell shows the drawable resource that EaseDefaultEmojiconDatas finds for the emoji's
     * text.
     */
    class EmojiAdapter(data: List<EaseEmojicon>) : BaseQuickAdapter<EaseEmojicon, QuickViewHolder>(data) {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, i: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_chat_emoji, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, i: Int, emojicon: EaseEmojicon?) {
            if (emojicon == null) return

            val emojiView: ImageView = holder.getView(R.id.iv_emoji)
            emojiView.setImageResource(EaseDefaultEmojiconDatas.getIconByEmojiText(emojicon.emojiText))
        }
    }

    fun setClickListener(mChatEmojiClickListener: ChatEmojiClickListener) {
        this.clickListener = mChatEmojiClickListener
    }

    override fun onResume() {
        super.onResume()
        loadLatestEmojis()
    }

    /**
     * 加载最近使用的表情
     */
    fun loadLatestEmojis() {
        // Both header and grid are hidden when the cache is null or empty, so no empty section
        // with a title is left on screen.
        val cacheList = CacheUtils.instance.latestUseEmoji
        if (!cacheList.isNullOrEmpty()) {
            show(binding.tvLatest)
            show(binding.rvLatest)
            // The adapter's items are replaced with the cached list, so the list the adapter was
            // built with is no longer the one displayed.
            latestAdapter.items = cacheList
            latestAdapter.notifyDataSetChanged()
        } else {
            setGone(binding.tvLatest)
            setGone(binding.rvLatest)
        }
    }

    /**
     * 保存最近使用的表情
     */
    private fun saveRecentEmoji(emojicon: EaseEmojicon) {
        try {
            // 如果本地不存在
            val cacheList = CacheUtils.instance.latestUseEmoji.orEmpty().toMutableList()
            // An emoji that is already cached makes the method return unchanged, so it keeps its
            // old position rather than moving to the front.
            for (cachedEmoji in cacheList) {
                if (cachedEmoji.emojiText == emojicon.emojiText) return
            }

            // Newest first. With eight cached, the insert makes nine and the oldest (last) is
            // dropped, back to eight. One add per call means one removal is enough.
            cacheList.add(0, emojicon)
            //最多保存8个
            if (cacheList.size > 8) {
                cacheList.removeAt(cacheList.size - 1)
            }
            // Only the cache is written here. The visible recent grid is not refreshed until
            // loadLatestEmojis runs again.
            CacheUtils.instance.latestUseEmoji = cacheList
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView(bundle: Bundle?) {
        // 最近使用的表情
        binding.rvLatest.layoutManager = GridLayoutManager(hostContext, 8)
        binding.rvLatest.addItemDecoration(GridSpaceItemDecoration(8, hostContext.spToPxRound(15), hostContext.spToPxRound(0), includeEdges = true))
        // 所有表情
        binding.rvAll.layoutManager = GridLayoutManager(hostContext, 8)
        binding.rvAll.addItemDecoration(GridSpaceItemDecoration(8, hostContext.spToPxRound(15), hostContext.spToPxRound(0), includeEdges = true))

        binding.rvLatest.adapter = latestAdapter
        binding.rvAll.adapter = allAdapter

        // 加载数据
        loadLatestEmojis()
        val data = EaseDefaultEmojiconDatas.getData()
        allAdapter.submitList(data.toList())

        // 点击事件
        latestAdapter.setOnItemClickListener { adapter, view, position -> onLatestEmojiClick(adapter, view, position) }
        allAdapter.setOnItemClickListener { adapter, view, position -> onAllEmojiClick(adapter, view, position) }
    }

    /**
     * Picks from the recent grid are passed on but not saved again, so the recent order does not
     * change.
     */
    private fun onLatestEmojiClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val head: EaseEmojicon = adapter.items.get(position) as EaseEmojicon
        clickListener?.onEmojiClick(head)
    }

    private fun onAllEmojiClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val emojicon: EaseEmojicon = adapter.items.get(position) as EaseEmojicon
        clickListener?.onEmojiClick(emojicon)
        saveRecentEmoji(emojicon)
    }
}
