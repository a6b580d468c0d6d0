/*
 * Shows a dialog where the user picks friends to share a VIP membership with, either starting a
 * new share (selectedUserIds is null) or editing an existing one (selectedUserIds holds the
 * current sharers). Friends arrive through FriendManager's LiveData into the friends list, which
 * is also handed to the adapter, so the item objects and their selected flags are shared and
 * mutated in place by click handling. Confirm compares the current picks with selectedUserIds and
 * routes to dismiss, an add-only share, a confirmed edit or a new share. Every request path goes
 * through launchShareRequest, whose success callback sends invite or cancel command messages and
 * then dismisses.
 */
package com.solnevik.watcher.pages.vip.dialog

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.showToast
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.VipShareFriendListAdapter
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.databinding.DialogVipShareBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.compareVersion
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.manager.UserDataManager
import com.solnevik.watcher.pages.common.ConfirmDialog
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.widget.AnimateToast
import com.solnevik.watcher.widget.im.CmdMsgManager
import app.change.EventReporter
import session.DataProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A shareLimit of 1 switches both the subtitle wording and the click handling to single choice;
 * any other value allows several selections.
 */
class VipShareDialog(
    context: Context,
    private val shareLimit: Int,
    private val selectedUserIds: List<Long>? = null,
    private val onClose: (() -> Unit)? = null,
    private val onUpdated: (() -> Unit)? = null,
    private val onSelected: ((List<FriendList.Info>) -> Unit)? = null,
    private var pageSource: Int = 0
) : BaseFrameDialog<DialogVipShareBinding, VipShareDialog>(context) {

    private val friendAdapter = VipShareFriendListAdapter()
    /**
     * Holds only friends whose isExpFriend is false; when it is empty, the confirm button opens
     * AddFriendActivity instead of sharing.
     */
    private val friends: MutableList<FriendList.Info> = mutableListOf()
    override var isDismissOnTouchOutside: Boolean = false

    override var navigationBarColor: Int = context.getColor(R.color.colorCard)

    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {
        EventReporter.trackUiLaunch("管理共享会员好友", getSourceName())
        binding.tvSubTitle.text =
            context.getString(
                R.string.shareable_num_hint,
                context.getString(if (shareLimit == 1) R.string.one else R.string.many)
            )
        binding.tvConfirm.text = context.getString(R.string.confirm_the_sharing)
        // For a new share nothing starts selected, so after a 200 ms delay a hint asks the user to
        // pick a friend.
        if (selectedUserIds == null) {
            // 新增共享，首次都未选中
            binding.root.postDelayed({
                AnimateToast(context, context.getString(R.string.select_friend_to_share)).show()
            }, 200)
        }
        // When editing, confirm stays disabled until the selection differs from the existing
        // sharers.
        if (!selectedUserIds.isNullOrEmpty()) {
            binding.tvConfirm.isEnabled = false
        }
        binding.ivClose.setDebouncedClick {
            dismiss()
            onClose?.invoke()
        }
        binding.rlvFriendList.layoutManager = LinearLayoutManager(binding.rlvFriendList.context)
        binding.rlvFriendList.adapter = friendAdapter
        friendAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as? FriendList.Info)?.let { item ->
                if (compareVersion(item.av, "1.2.5") < 0) {
                    showToast(R.string.app_version_lower_about_friend)
                    return@let
                }
                item.selected = !item.selected
                if (!item.selected) {
                    // 取消选中，至少有一个被选中
                    if (adapter.items.filter { it.selected }.isEmpty()) {
                        AnimateToast(context, context.getString(R.string.select_friend_to_share)).show()
                    }
                } else {
                    // In single-choice mode, selecting one friend clears every other item.
                    if (shareLimit == 1) {
                        adapter.items.forEachIndexed { index, info ->
                            if (item != info) {
                                info.selected = false
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
                if (!selectedUserIds.isNullOrEmpty()) {
                    val selectedIds = adapter.items.filter { it.selected }.map { it.userId }
                    // Sets are compared, so order does not matter: with existing sharers [1, 2], a
                    // selection of [2, 1] keeps confirm disabled.
                    binding.tvConfirm.isEnabled = selectedIds.toSet() != selectedUserIds.toSet()
                }
                adapter.notifyDataSetChanged()
            }
        }
        binding.tvConfirm.debounceClick {
            // An empty list means the button shows the add_friend text, so a click opens the
            // add-friend screen.
            if (friends.isEmpty()) {
                AddFriendActivity.start(context)
                return@debounceClick
            }
            // 共享逻辑
            val selectedFriends = friendAdapter.items.filter { it.selected }
            val selectedIds: List<Long> = selectedFriends.map { it.userId }

            // This is true only when every existing sharer is kept and at least one friend is
            // added. For example, existing [1] with selection [1, 3] is an add with addIds [3],
            // while selection [3] falls through to the edit branch.
            val isAddLimit =
                selectedUserIds != null && selectedIds.size > selectedUserIds.size && selectedUserIds.all { it in selectedIds }
            // The unchanged check must run first; otherwise an identical selection would reach the
            // edit branch and trigger a request.
            if (selectedUserIds != null && selectedIds.toSet() == selectedUserIds.toSet()) {
                // 没修改内容
                dismiss()
            } else if (isAddLimit) {
                // 添加共享
                val addIds: List<Long> =
                    selectedIds.filter { selectedUserIds?.contains(it) != true }
                submitShare(selectedIds, addIds) {
                    UserDataManager.getInstance().refreshUser()
                    onSelected?.invoke(selectedFriends)
                }
            } else if (selectedUserIds != null) {
                // This branch handles edits that remove or replace sharers and asks for
                // confirmation first. Cancelling also closes the share dialog.
                ConfirmDialog(
                    context,
                    context.getString(R.string.edit_your_shared_friends)
                )
                    .setConfirmTextRes(R.string.confirm2)
                    .setContentTextRes(R.string.no_longer_be_able_to_enjoy)
                    .setConfirmListener {
                        // 编辑共享
                        update(selectedIds) {
                            UserDataManager.getInstance().refreshUser()
                            onUpdated?.invoke()
                        }
                    }
                    .setCancelListener {
                        dismiss()
                    }
                    .show()
            } else if (selectedIds.isNotEmpty()) {
                // 新增共享
                submitShare(selectedIds) {
                    UserDataManager.getInstance().refreshUser()
                    onSelected?.invoke(selectedFriends)
                }
            } else {
                // This is reached only for a new share with nothing selected.
                AnimateToast(context, context.getString(R.string.select_friend_to_share)).show()
            }
        }
        // Each emission rebuilds friends and resets every selected flag from selectedUserIds,
        // which discards any taps made before the refresh.
        FriendManager.getInstance().friendListData.observe(this@VipShareDialog) { friendList ->
            friends.clear()
            friendList.forEach { item ->
                item.selected = (selectedUserIds?.contains(item.userId) == true)
                if (!item.isExpFriend) friends.add(item)
            }
            if (friends.isEmpty()) {
                binding.ivEmpty.visibility = View.VISIBLE
                binding.clList.visibility = View.GONE
                binding.tvConfirm.text = context.getString(R.string.add_friend)
            } else {
                binding.ivEmpty.visibility = View.GONE
                binding.clList.visibility = View.VISIBLE
                binding.flMask.visibility =
                    if (friends.size > 2) View.VISIBLE else View.GONE
                // A lone friend is preselected whether or not they were in selectedUserIds.
                if (friends.size == 1) {
                    friends[0].selected = true
                    binding.tvConfirm.text = context.getString(R.string.confirm_the_sharing)
                } else binding.tvConfirm.text = context.getString(R.string.confirm)
                friendAdapter.submitList(friends)
                friendAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Maps pageSource to the label used by the launch tracking event; unknown values give an empty
     * label.
     */
    private fun getSourceName() = when(pageSource) {
        1 -> "我的Tab"
        2 -> "会员页"
        else -> ""
    }

    fun launchShareRequest(ids: List<Long>, onSuccess: () -> Unit) {
        lifecycleScope.launch {
            // 请求失败时不弹出提示
            val toast = false
            val result: ApiResponse<Unit> = try {
                val response = withContext(Dispatchers.IO) {
                    DataProvider.getAccountDao().shareVipToFriend(mapOf("shareUserList" to ids))
                }
                if (!response.isSuccess && !HttpExceptionHandler.isToastSuppressed() && toast) {
                    showErrorToast(response)
                }
                response
            } catch (e: Throwable) {
                // Cancellation is rethrown so that closing the dialog's lifecycle still stops the
                // coroutine instead of turning it into an error response.
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!HttpExceptionHandler.isHandled(e) && toast) {
                    showToast(app.getString(R.string.tips_net_err))
                }
                // Converts any other throwable into a failed response, so both outcomes reach the
                // single result check below.
                ApiException.fromThrowable(e).toResponse()
            }
            // onSuccess runs before dismiss, so callers' callbacks fire while the dialog is still
            // attached.
            if (result.isSuccess) {
                onSuccess()
                dismiss()
            } else {
                result.msg?.let {
                    showToast(it)
                }
                // On failure the friend list is refreshed; through the observer, this also resets
                // the selections to selectedUserIds.
                FriendManager.getInstance().updateFriendList()
            }
        }
    }

    /**
     * The server receives the full selection in ids. Invites go only to inviteIds when it is
     * given, otherwise to every id.
     */
    fun submitShare(ids: List<Long>, inviteIds: List<Long>? = null, onSuccess: () -> Unit) {
        launchShareRequest(ids) {
            // 仅为新添加的好友发送消息（即配置了共享权益）
            // 其他共享好友不需要重复通知
            (inviteIds ?: ids).forEach { userId ->
                CmdMsgManager.getInstance()
                    .sendShareVipInvite(userId, CacheUtils.user.vipSubType)
            }
            onSuccess()
        }
    }

    /**
     * Sends the full new list, then notifies only the changes. For example, old {1, 2} and new {2,
     * 3} invite 3 and cancel 1, and 2 gets no message.
     */
    private fun update(ids: List<Long>, onSuccess: () -> Unit) {
        launchShareRequest(ids) {
            // A null selectedUserIds counts as no previous sharers, so every new id is invited.
            val oldIds = selectedUserIds?.toSet() ?: emptySet()
            val newIds = ids.toSet()
            val add = newIds - oldIds
            val del = oldIds - newIds
            add.forEach { userId ->
                CmdMsgManager.getInstance()
                    .sendShareVipInvite(userId, CacheUtils.user.vipSubType)
            }
            del.forEach { userId ->
                CmdMsgManager.getInstance()
                    .sendShareVipCanceled(userId, CacheUtils.user.vipSubType)
            }
            onSuccess()
        }
    }
}
