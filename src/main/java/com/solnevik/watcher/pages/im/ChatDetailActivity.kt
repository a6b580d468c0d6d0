/*
 * Shows the chat settings screen for one friend and routes each setting to its own screen, dialog
 * or view-model call. The start helper packs the friend record and the conversation id and type
 * into the intent, and initData unpacks them before any click can use info. Relation and remark
 * edits go through ChatDetailViewModel, and the observed LiveData results update the views and set
 * a result intent for the caller. The relation is also written back into FriendManager's friend
 * list and CacheUtils, while the background screen's OK result closes this screen.
 */
package com.solnevik.watcher.pages.im

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.showToast
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.databinding.ActivityChatDetailBinding
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.pages.common.ConfirmDialog
import com.solnevik.watcher.pages.friend.dialog.UpdateRelationDialog
import com.solnevik.watcher.pages.im.viewmodel.ChatDetailViewModel
import com.solnevik.watcher.pages.mine.AutoReportSettingsActivity
import com.solnevik.watcher.pages.permission.RequestPermissionFirstActivity
import com.solnevik.watcher.pages.user.dialog.UpdateUsernameDialog
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.im.HxImHelper
import dagger.hilt.android.AndroidEntryPoint

/**
 * @Description 聊天详情
 */
@AndroidEntryPoint
class ChatDetailActivity : Hilt_ChatDetailActivity<ActivityChatDetailBinding>() {

    private val viewModel by viewModels<ChatDetailViewModel>()

    /**
     * Assigned only in initData from the "info" extra, so every launch must supply it or later
     * clicks fail on the uninitialised property.
     */
    private lateinit var info: FriendList.Info
    /**
     * Local copy of the relation code (1 lover, 2 good friend, 3 relatives, anything else other);
     * it is replaced after each successful update so the dialog and the cache see the new value.
     */
    private var relation = 0
    /**
     * Registered at construction, as the result API requires registration before the activity is
     * started.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(result)
        }

    companion object {
        /**
         * Opens this screen through the caller's launcher so the caller receives the relation or
         * remark set in setResult; by default the conversation id is the friend's userId as text
         * and the type is 1.
         */
        fun start(
            context: Activity,
            launcher: ActivityResultLauncher<Intent>,
            info: FriendList.Info,
            conversationId: String = info.userId.toString(),
            conversationType: Int = 1,
        ) {
            val intent = Intent(context, ChatDetailActivity::class.java)
            intent.putExtra("info", info)
            intent.putExtra("background_conversation", conversationId)
            intent.putExtra("background_chat_type", conversationType)
            launcher.launch(intent)
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        binding.rlChatBackground.setDebouncedClick {
            onBackgroundClick(it)
        }
        binding.ivBack.setDebouncedClick {
            onBackClick(it)
        }
        binding.tvReport.setDebouncedClick {
            onReportClick(it)
        }
        binding.rlChatClearHistory.setDebouncedClick {
            onClearHistoryClick(it)
        }
        binding.rlChatFindHistory.setDebouncedClick {
            onFindHistoryClick(it)
        }
        binding.rlChatRelation.setDebouncedClick {
            onRelationClick(it)
        }
        binding.rlChatMsgSetting.setDebouncedClick {
            onMsgSettingClick(it)
        }
        binding.rlChatNewMsgSetting.setDebouncedClick {
            onNewMsgSettingClick(it)
        }
        binding.tvAutoReport.setDebouncedClick {
            onAutoReportClick(it)
        }
        binding.rlRemark.setDebouncedClick {
            onRemarkClick(it)
        }
    }

    private fun initData() {
        // Extras are read once here, before the observers are attached, so relation and info hold
        // the intent's values when the first LiveData result arrives.
        intent?.extras?.run {
            info = getParcelable("info")!!
            relation = info.relation
            // An empty or null remark leaves tvRemark with its layout text.
            info.remark?.run {
                if (isNotEmpty()) {
                    binding.tvRemark.text = this
                }
            }
            updateRelationView(relation)
        }
        viewModel.relationResult.observe(this) { response ->
            onRelationUpdated(response)
        }
        viewModel.remarkResult.observe(this) { response ->
            onRemarkUpdated(response)
        }
    }

    private fun onActivityResult(result: ActivityResult) {
        // Only an OK result from the background screen closes this screen; a cancel keeps it open.
        if (result.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    private fun onRelationUpdated(response: ApiResponse<Int>) {
        if (response.isSuccess) {
            showToast(getString(R.string.update_success))
            // A successful response with null data resets the relation to 0, which shows "other"
            // and makes onRelationClick ignore further taps.
            relation = response.data ?: 0
            val intent = Intent()
            intent.putExtra("relation", relation)
            // Each setResult replaces the previous one, so after a relation change and then a
            // remark change the caller receives only the "remark" extra.
            setResult(Activity.RESULT_OK, intent)
            updateRelationView(relation)
            updateCachedRelation()
        } else {
            response.msg?.run {
                if (isNotEmpty()) {
                    showToast(this)
                }
            }
        }
    }

    private fun onRemarkUpdated(response: ApiResponse<String>) {
        // Pairs with showLoading in updateRemark and runs on both branches, so a failure also
        // clears the loading state.
        hideLoading()
        if (response.isSuccess) {
            val remark = response.data
            binding.tvRemark.text = remark
            showToast(R.string.update_success)
            val intent = Intent()
            intent.putExtra("remark", remark)
            setResult(Activity.RESULT_OK, intent)
        } else {
            response.msg?.run {
                if (isNotEmpty()) {
                    showToast(this)
                }
            }
        }
    }

    private fun onClearHistoryClick(view: View) {
        ConfirmDialog(context, getString(R.string.chat_clear_history_alarm))
            .setDismissOnTouchOutside(false)
            .setConfirmListener {
                onClearHistoryConfirm(it)
            }
            .show()
    }

    private fun onClearHistoryConfirm(view: View) {
        // Clears by the friend's userId, not by the background_conversation extra.
        HxImHelper.getInstance().clearConversation(info.userId.toString())
    }

    private fun onFindHistoryClick(view: View) {
        SearchHistoryActivity.start(
            this,
            info.userId.toString(),
            true
        )
    }

    private fun onRelationClick(view: View) {
        // Relation codes of 0 or below cannot be edited from here.
        if (relation <= 0) return
        UpdateRelationDialog(context, relation) {
            updateRelation(it)
        }.show()
    }

    private fun onMsgSettingClick(view: View) {
        startActivity(Intent(this, ChatMessageSettingActivity::class.java))
    }

    private fun onNewMsgSettingClick(view: View) {
        RequestPermissionFirstActivity.start(context, 4)
    }

    private fun onAutoReportClick(view: View) {
        AutoReportSettingsActivity.start(
            context = this,
            from = "聊天详情页"
        )
    }

    private fun onRemarkClick(view: View) {
        UpdateUsernameDialog(
            this,
            getString(R.string.update_remark),
            binding.tvRemark.text.toString().trim(),
            getString(R.string.update_remark_hint),
        ) {
            updateRemark(it)
        }.show()
    }

    private fun updateRelation(relation: Int) {
        viewModel.updateRelation(info.userId, relation)
    }

    private fun updateRemark(username: String) {
        showLoading()
        viewModel.updateRemark(info.userId, username)
    }

    private fun updateRelationView(relation: Int) {
        // For example, a code of 2 shows the good_friend text with the friend icon, and 0 or 4
        // both fall to "other"; every branch calls show on the icon.
        when (relation) {
            1 -> {
                binding.tvRelation.text = getString(R.string.lover)
                binding.ivRelation.show()
                binding.ivRelation.setImageResource(R.drawable.ic_common_relation_lover)
            }

            2 -> {
                binding.tvRelation.text = getString(R.string.good_friend)
                binding.ivRelation.show()
                binding.ivRelation.setImageResource(R.drawable.ic_common_relation_friend)
            }

            3 -> {
                binding.tvRelation.text = getString(R.string.relatives)
                binding.ivRelation.show()
                binding.ivRelation.setImageResource(R.drawable.ic_common_relation_family)
            }

            else -> {
                binding.tvRelation.text = getString(R.string.other)
                binding.ivRelation.show()
                binding.ivRelation.setImageResource(R.drawable.ic_common_relation_other)
            }
        }
    }

    /**
     * Finds the entry by userId in the friend list LiveData and changes its relation in place,
     * then stores the whole list in CacheUtils; if the list is null or the friend is absent,
     * nothing is changed. No new value is set on friendListData.
     */
    fun updateCachedRelation() {
        FriendManager.getInstance().friendListData.value?.run {
            val selectedInfo = firstOrNull {
                it.userId == info.userId
            }
            if (selectedInfo != null) {
                selectedInfo.relation = relation
                CacheUtils.friendList = FriendManager.getInstance().friendListData.value
            }
        }
    }

    private fun onBackgroundClick(view: View) {
        // Falls back to the same defaults as start when the extras are missing.
        val conversationId = intent.getStringExtra("background_conversation")
            ?: info.userId.toString()
        val conversationType =
            intent.getIntExtra("background_chat_type", 1)
        resultLauncher.launch(
            ChatBackgroundActivity.createIntent(
                this,
                conversationId,
                conversationType
            )
        )
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onReportClick(view: View) {
        // Only shows the success toast; no request is made here.
        showToast(getString(R.string.chat_report_success))
    }
}
