/*
 * Hosts an emoji panel: a tab strip over a ViewPager2 with three pages (default emoji, GIF,
 * collected). The page fragments report clicks back to this view, which passes them on to the
 * ChatEmojiClickListener set by the host. The init block reads the XML attributes, builds the
 * pages and tabs, and wires the tab, delete and send listeners. The host pushes the current input
 * text through setCurInputText or onInputTextChanged, and that text decides whether send and
 * delete are shown.
 */
package com.solnevik.watcher.view.im

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hyphenate.easeui.domain.EaseEmojicon
import com.mc.fastkit.ext.onSingleClick
import com.mc.fastkit.ext.setInvisible
import com.mc.fastkit.ext.show
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.ChatEmojiClassifyBean
import com.solnevik.watcher.databinding.ViewChatEmojiBinding
import com.solnevik.watcher.pages.im.ChatEmojiCollectFragment
import com.solnevik.watcher.pages.im.ChatEmojiDefaultFragment
import com.solnevik.watcher.pages.im.ChatGifFragment
import kotlin.jvm.JvmOverloads
import listener.ChatEmojiClickListener
import listener.EmojiItemListener

/**
 * Implements both listener interfaces so its fragments can report clicks straight to it.
 */
class ChatEmojiView @JvmOverloads constructor(
    private val emojiContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(emojiContext, attrs, defStyleAttr), EmojiItemListener,
    ChatEmojiClickListener {

    private val binding = ViewChatEmojiBinding.inflate(LayoutInflater.from(emojiContext), this, true)

    /**
     * Stays null until setChatEmojiClickListener; every forward uses ?., so clicks before then are
     * dropped.
     */
    private var clickListener: ChatEmojiClickListener? = null

    /**
     * CheckBox of the selected tab; set for position 0 in createTabView, then swapped in
     * onTabSelected.
     */
    private var selectedView: CheckBox? = null
    //数据源
    private val classifyBeans = mutableListOf<ChatEmojiClassifyBean>()
    /**
     * Index i holds the page for classifyBeans[i], which is also tab position i.
     */
    private val fragments = mutableListOf<Fragment>()

    private var source = "甜言蜜语"
    /**
     * Last text pushed by the host; onTabSelected reads it to decide whether send and delete are
     * shown.
     */
    private var inputText = ""
    private var addMoreType = 0

    init {
        val attributes =
            emojiContext.obtainStyledAttributes(attrs, R.styleable.ChatEmojiView, defStyleAttr, 0)
        source = attributes.getString(R.styleable.ChatEmojiView_fromSource) ?: "甜言蜜语"
        addMoreType = attributes.getInt(R.styleable.ChatEmojiView_addMoreType, 0)

        setupViewPager()
        setupListeners()
        attributes.recycle()
    }

    override fun onBigExpressionClick(emoji: EaseEmojicon) {
        clickListener?.onBigExpressionClick(emoji)
    }

    /**
     * Routed through onEmojiSelected so the emoji's type, not the caller, picks the forward.
     */
    override fun onEmojiClick(emoji: EaseEmojicon) {
        onEmojiSelected(emoji)
    }

    // Big expressions are forwarded as big-expression clicks, everything else as plain emoji clicks
    override fun onEmojiSelected(emoji: EaseEmojicon) {


        if (emoji.type == EaseEmojicon.Type.BIG_EXPRESSION) {
            clickListener?.onBigExpressionClick(emoji)
        } else {
            clickListener?.onEmojiClick(emoji)
        }
    }

    /**
     * 删除
     */
    override fun onEmojiDelete() {
        clickListener?.onDeleteClick()
    }

    /**
     * Left empty: this view's own delete and send buttons call clickListener directly.
     */
    override fun onDeleteClick() {

    }

    override fun onSendClick() {

    }

    private fun createTabView(position: Int, bean: ChatEmojiClassifyBean): View {
        val tabView = View.inflate(emojiContext, R.layout.item_chat_emoji_tab, null)
        val imageView = tabView.findViewById<CheckBox>(R.id.iv_image)

        // Only a positive resource id is applied, so 0 leaves the tab without a background.
        if (bean.classifyImageRes > 0) {
            imageView.setBackgroundResource(bean.classifyImageRes)
        }
        if (position == 0) {
            imageView.isChecked = true
            selectedView = imageView
        }
        tabView.tag = bean
        return tabView
    }


    private fun setupListeners() {

        binding.tabSort.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val view = tab.customView
                // Send and delete show only on the first tab with non-empty input; switching to
                // the gif tab hides them even when text is present.
                if (tab.position == 0 && inputText.isNotEmpty()) {
                    binding.tvEmojiSend.show()
                    binding.ivEmojiDelete.show()
                } else {
                    binding.tvEmojiSend.setInvisible()
                    binding.ivEmojiDelete.setInvisible()
                }
                // Skipped when the tab has no custom view; otherwise the old CheckBox is unchecked
                // before the new one is checked, so one stays checked.
                if (view != null) {
                    selectedView?.isChecked = false
                    selectedView = view.findViewById(R.id.iv_image)
                    selectedView?.isChecked = true
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        binding.ivEmojiDelete.setOnClickListener {
            clickListener?.onDeleteClick()
        }

        binding.tvEmojiSend.onSingleClick {
            clickListener?.onSendClick()
        }

    }

    private fun setupViewPager() {
        //创建类型tap
        classifyBeans.clear()
        classifyBeans.add(
            ChatEmojiClassifyBean(
                R.drawable.selector_tab_emoji,
                "emoji"
            )
        )
        classifyBeans.add(ChatEmojiClassifyBean(R.drawable.selector_tab_gif, "gif"))
        classifyBeans.add(
            ChatEmojiClassifyBean(
                R.drawable.selector_tab_collect,
                "collect"
            )
        )
        fragments.clear()
        //创建fragment
        classifyBeans.forEachIndexed { _, chatEmojiClassifyBean ->
            when (chatEmojiClassifyBean.classify_name) {
                "emoji" -> {
                    val emojiFragment = ChatEmojiDefaultFragment()
                    emojiFragment.setClickListener(this)
                    fragments.add(emojiFragment)
                }


                "collect" -> {
                    val collectFragment = ChatEmojiCollectFragment()
                    collectFragment.setChatEmotionClickListener(this)
                    fragments.add(collectFragment)
                }

                else -> {
                    val gifFragment = ChatGifFragment()
                    gifFragment.setGifClickListener(this)
                    fragments.add(gifFragment)
                }
            }
        }
        binding.vpContent.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The cast throws ClassCastException unless the view was created with a FragmentActivity
        // as its context.
        binding.vpContent.adapter = EmojiFragmentAdapter(emojiContext as FragmentActivity, fragments)
        // With three pages, a limit of 3 keeps every page within range of the current one.
        binding.vpContent.offscreenPageLimit = 3
        // Called per position after the adapter is set; classifyBeans[position] supplies the icon
        // for that tab view.
        TabLayoutMediator(
            binding.tabSort, binding.vpContent
        ) { tab, position ->
            tab.customView = createTabView(position, classifyBeans[position])
        }.attach()
    }

    /**
     * Returns the instances built in setupViewPager instead of creating new ones, so a position
     * always maps to the same object.
     */
    class EmojiFragmentAdapter(
        private val activity: FragmentActivity,
        val fragments: List<Fragment>
    ) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

    }

    fun setAddMoreType(h: Int) {
        addMoreType = h
    }

    fun setChatEmojiClickListener(mChatEmojiClickListener: ChatEmojiClickListener) {
        this.clickListener = mChatEmojiClickListener
    }

    /**
     * Unlike onTabSelected, visibility here ignores the current tab; after that the first page
     * reloads its latest emojis.
     */
    fun setCurInputText(text: String) {
        this.inputText = text
        if (text.isEmpty()) {
            binding.ivEmojiDelete.setInvisible()
            binding.tvEmojiSend.setInvisible()
        } else {
            binding.ivEmojiDelete.show()
            binding.tvEmojiSend.show()
        }
        if (fragments.size > 0) {
            // The cast holds because setupViewPager always puts ChatEmojiDefaultFragment first.
            val fragment: ChatEmojiDefaultFragment = fragments[0] as ChatEmojiDefaultFragment
            fragment.loadLatestEmojis()
        }
    }

    /**
     * Takes the TextWatcher.onTextChanged parameters but reads only text, and unlike
     * setCurInputText does not reload recent emojis.
     */
    fun onInputTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        this.inputText = text.toString()
        if (text.isEmpty()) {
            binding.ivEmojiDelete.setInvisible()
            binding.tvEmojiSend.setInvisible()
        } else {
            binding.ivEmojiDelete.show()
            binding.tvEmojiSend.show()
        }
    }
}
