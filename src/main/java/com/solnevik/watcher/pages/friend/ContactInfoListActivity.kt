/*
 * Shows contacts matched from the phone address book and takes the user through adding one as a
 * friend. On create it shows loading and requests the match list. Each later step is driven by a
 * ViewModel result registered in onSetupComplete. Picking a contact calls preConfirmAdd, and a
 * successful pre-add result calls applyAddFriend. A submitted application may then open a
 * permission dialog whose choice goes to updatePermissions. Every request is preceded by
 * showLoading and every result handler begins with hideLoading, so the two must stay paired when
 * steps are added.
 */
package com.solnevik.watcher.pages.friend

import app.change.EventReporter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.mc.fastkit.dialog.DialogManager
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.showToast
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.ContactInfoAdapter
import com.solnevik.watcher.bean.friend.Friend
import com.solnevik.watcher.bean.friend.FriendApply
import com.solnevik.watcher.bean.friend.Permission
import com.solnevik.watcher.bean.friend.SearchFriend
import com.solnevik.watcher.databinding.ActivityPhoneContactInfoBinding
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.pages.friend.dialog.FriendPermissionsSettingsDialog
import com.solnevik.watcher.pages.friend.dialog.VerifyInfoDialog
import com.solnevik.watcher.pages.friend.viewmodel.AddFriendViewModel
import com.solnevik.watcher.utils.DeviceCodeHelper
import dagger.hilt.android.AndroidEntryPoint

/**
 * [ContactInfoListActivity] 展示通讯录好友列表。
 *
 * 该页面会先加载通讯录匹配结果，再由用户选择目标好友发起添加申请。
 */
@AndroidEntryPoint
class ContactInfoListActivity : Hilt_ContactInfoListActivity<ActivityPhoneContactInfoBinding>() {
    companion object {
        /**
         * 打开通讯录好友列表。
         */
        fun start(context: Context?) {
            context?.let {
                it.startActivity(Intent(it, ContactInfoListActivity::class.java))
            }
        }
    }

    private val viewModel: AddFriendViewModel by viewModels()
    private var adapter = ContactInfoAdapter()
    /**
     * Stays at 1 in this class. It is sent with applyAddFriend and also mapped to the relationship
     * label of the tracked add_friend event, so both must agree.
     */
    private var relationship: Int = 1

    /**
     * 处理通讯录好友匹配结果。
     *
     * 成功时更新列表，失败时展示空态或提示。
     */
    private fun onSearched(it: ApiResponse<SearchFriend>) {
        hideLoading()
        if (it.isSuccess) {
            // A successful response with null data leaves the views unchanged; only a null or
            // empty list switches to the empty state.
            it.data?.let { content ->
                if (content.list == null || content.list?.isEmpty() == true) {
                    // 搜索无结果，展示空态提醒。
                    binding.llEmpty.visibility = View.VISIBLE
                    binding.rlContactList.visibility = View.GONE
                } else {
                    binding.llEmpty.visibility = View.GONE
                    binding.rlContactList.visibility = View.VISIBLE
                    binding.rlContactList.adapter = adapter
                    adapter.submitList(content.list)
                    adapter.notifyDataSetChanged()
                }
            }
        } else {
            // 搜索失败时提示错误信息（状态码 10086 除外），并展示空态。
            if (it.status != 10086) {
                showToast(it.msg ?: "")
            }
            binding.llEmpty.visibility = View.VISIBLE
            binding.rlContactList.visibility = View.GONE
        }
    }

    /**
     * 处理预添加结果。
     *
     * 成功时继续申请，失败时展示错误提示。
     */
    private fun onHandleConfirmAdd(it: ApiResponse<Friend>) {
        hideLoading()
        val content = it.data
        if (it.isSuccess && content != null) {
            // When the other side's friend limit is reached, the flow stops here with no new
            // request; loading was already hidden above, so the screen returns to idle.
            if (content.otherFriendLimit) {
                // 对端好友数量达到上限。
                showToast(R.string.ta_friend_has_reached_the_limit)
                return
            }
            // Loading is shown again because the result of applyAddFriend arrives in
            // onHandleAddFriendApply, which hides it.
            showLoading()
            viewModel.applyAddFriend(content, relationship)
            return
        } else {
            // 状态码为 10086 时不弹出提示。
           if (it.status != 10086) {
                // 匹配码无效。
                showToast(R.string.invalid_matching_code)
            }
        }
    }

    /**
     * 处理申请结果。
     *
     * 成功直接展示 Toast，非成功返回错误提示文案。
     */
    private fun onHandleAddFriendApply(it: ApiResponse<FriendApply>) {
        hideLoading()
        val content = it.data
        if (it.isSuccess && content != null) {
            // An applyStatus of 1 is handled as already being friends. It gets its own toast and
            // is tracked with the already-friends result label, and it never opens the permission
            // dialog.
            if (content.applyStatus == 1) {
                val message = getString(R.string.added_friend)
                showToast(message)
                // Both branches track the same add_friend event with the contact-list source label
                // and the relationship label, differing only in the add_result value.
                EventReporter.trackKeyValues(
                    "add_friend",
                    "add_type",
                    VerifyInfoDialog.sourceLabel(4),
                    "relationship",
                    AddFriendActivity.getRelationshipLabel(relationship),
                    "add_result",
                    "已是好友"
                )
            } else {
                // 申请已提交。
                showToast(R.string.friend_application_sent_successfully)
                // 满足条件时为新好友设置权限，默认全部选中。
                if (DeviceCodeHelper.isAltCode3301()) {
                    // The dialog starts with every permission selected. Its callback hands the
                    // chosen Permission to setFriendPermissions together with this application's
                    // data.
                    DialogManager.show(
                        FriendPermissionsSettingsDialog(
                            context,
                            5,
                            Permission.allSelected,
                            true
                        ) { permission ->
                            setFriendPermissions(content, permission)
                        }
                    )
                }
                EventReporter.trackKeyValues(
                    "add_friend",
                    "add_type",
                    VerifyInfoDialog.sourceLabel(4),
                    "relationship",
                    AddFriendActivity.getRelationshipLabel(relationship),
                    "add_result",
                    "申请成功"
                )
            }
            return
        } else {
            // 申请异常时展示后端返回的错误信息。
            showToast(it.msg ?: "")
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // 进入时使用底部弹出动画。
        this.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_silent)

        // 首次进入先展示加载态，再请求通讯录匹配结果。
        showLoading()
        viewModel.getContactInfoList()

        // 选中好友后展示加载态并发起预添加。
        adapter.setOnAddFriendListener {
            showLoading()
            viewModel.preConfirmAdd(it.userId)
        }

        binding.ivBack.setDebouncedClick {
            // 返回时关闭当前页面。
            finish()
        }

        binding.rlContactList.apply {
            // setHasFixedSize tells RecyclerView that changes to the list contents do not change
            // the list view's own size.
            setHasFixedSize(true)
            this.layoutManager = LinearLayoutManager(this.context)
            this.adapter = this@ContactInfoListActivity.adapter
        }
    }

    /**
     * The three handlers are registered with this activity as lifecycle owner, so they are bound
     * to its lifecycle.
     */
    override fun onSetupComplete() {
        // 监听搜索结果，驱动列表刷新或空态。
        viewModel.searchResult.observe(this, ::onSearched)
        // 监听预添加结果，决定是否继续申请。
        viewModel.friendResult.observe(this, ::onHandleConfirmAdd)
        // 监听申请结果，决定提示与后续引导。
        viewModel.applyResult.observe(this, ::onHandleAddFriendApply)
    }

    /**
     * The exit animation is set after super.finish so that it replaces the default closing
     * transition.
     */
    override fun finish() {
        super.finish()
        // 退出时使用底部收起动画。
        this.overridePendingTransition(R.anim.activity_bottom_silent, R.anim.activity_bottom_out)
    }

    /**
     * 设置新增好友权限
     */
    private fun setFriendPermissions(content: FriendApply, permission: Permission?) {
        // A null permission sends no update; otherwise the choice is saved for the new friend's
        // friendId.
        if (permission == null) {
            return
        }

        viewModel.updatePermissions(permission, content.friendId)
    }
}
