/*
 * Shows the user's friends in a list fed by FriendManager's friend-list LiveData, and closes the
 * page whenever that list is null or empty. onCreateContent sets up the RecyclerView, the
 * empty-state view and the click handlers, then onSetupComplete starts observing. Each change
 * drops invalid entries, moves the cached main user to the front and submits the result. Tapping
 * an item opens the friend's details unless the entry has an unregister time. Both add buttons
 * open AddFriendActivity.
 */
package com.solnevik.watcher.pages.friend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import app.change.EventReporter
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.showToast
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.FriendListVAdapter
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.databinding.ActivityMyFriendBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.view.decoration.FriendListVDecoration

class MyFriendActivity : BaseFrameActivity<ActivityMyFriendBinding>() {

    companion object {
        /**
         * 跳转 "我的好友页面"
         */
        fun start(context: Context?) {
            // A null context is ignored, so callers may pass a nullable one.
            if (context == null) return
            context.startActivity(Intent(context, MyFriendActivity::class.java))
        }
    }

    /**
     * 适配器
     */
    private val friendAdapter = FriendListVAdapter()

    /**
     * 好友列表变化
     */
    private fun onFriendListChanged(list: List<FriendList.Info>?) {
        // Because an empty source list finishes the page, the empty-state view appears only when
        // filtering removes every entry.
        if (list.isNullOrEmpty()) {
            // 当前没有好友，直接关闭此页面
            finish()
        } else {
            val mainUser = mutableListOf<FriendList.Info>()
            val assistUser = mutableListOf<FriendList.Info>()
            // Entries with a non-positive userId are dropped; the one matching the cached main
            // user goes first and the rest keep their order, e.g. [B, Main, C] becomes [Main, B,
            // C].
            list.filter { it.userId > 0 }.forEach { userInfo ->
                if (userInfo.userId == CacheUtils.instance.user.mainUser) {
                    mainUser.add(0, userInfo)
                } else {
                    assistUser.add(userInfo)
                }
            }
            mainUser.addAll(assistUser)
            // The title count is taken after filtering, so dropped entries are not counted.
            binding.tvTitle.text = getString(R.string.my_friend_num, mainUser.size)
            friendAdapter.submitList(mainUser)
            // When nothing is left, the top add button hides and the empty-state button is the one
            // offered.
            binding.tvAddFriend.isVisible = mainUser.isNotEmpty()
        }
    }

    /**
     * 空列表提示 添加好友按钮
     */
    private fun onEmptyAddClick(@Suppress("UNUSED_PARAMETER") view: View) {
        AddFriendActivity.start(this)
    }

    /**
     * 好友列表项事件监听
     */
    private fun onFriendItemClick(
        adapter: BaseQuickAdapter<*, *>,
        @Suppress("UNUSED_PARAMETER") view: View,
        position: Int
    ) {
        // The cast allows null, so a position with no item returns without doing anything.
        val item = adapter.getItem(position) as FriendList.Info? ?: return

        // Entries whose userId is 0 ignore taps.
        if (item.userId == 0L) return

        // A positive unregister time shows a toast instead of opening the details page.
        if (item.unregisterTime > 0) {
            showToast(R.string.user_done_unregister)
        } else {
            FriendInfoActivity.start(friendAdapter.context, item.userId, 2, item.name)
        }
    }

    /**
     * 返回按钮
     */
    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    /**
     * 添加好友按钮
     */
    private fun onAddFriendClick(@Suppress("UNUSED_PARAMETER") view: View) {
        AddFriendActivity.start(context, 6)
    }

    override fun onSetupComplete() {
        // The observer is tied to this activity's lifecycle, so it gets updates only while the
        // activity is active and is removed when it is destroyed.
        FriendManager.instance.friendListData.observe(this, FunctionObserver(::onFriendListChanged))
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        EventReporter.trackEvent("我的Tab-我的好友")
        binding.rvFriendList.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(FriendListVDecoration())
            adapter = friendAdapter
        }
        // The empty-state layout must be set before stateView is read on the next lines; if the
        // button is not found, it gets no click handler.
        friendAdapter.isStateViewEnable = true
        friendAdapter.setStateViewLayout(this, R.layout.view_friend_list_empty)
        friendAdapter.stateView?.findViewById<TextView>(R.id.tv_empty_button)?.setDebouncedClick(::onEmptyAddClick)

        friendAdapter.setOnItemClickListener(::onFriendItemClick)


        binding.ivBack.setDebouncedClick(::onBackClick)
        binding.tvAddFriend.debounceClick { view ->
            onAddFriendClick(view)
        }
    }
}
