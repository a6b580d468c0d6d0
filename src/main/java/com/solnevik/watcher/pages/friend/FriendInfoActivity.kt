/*
 * Shows one friend's profile and lets the user delete the friend, change the relation, the remark
 * and the visible permissions. onCreateContent reads the launch extras, wires each row to a dialog
 * and asks the view model for the profile. Each edit calls showLoading, then a view model method,
 * and the matching observer in observeData hides the loading, refreshes the row or shows the
 * server message. The relation and permission fields cache the last loaded values, so the relation
 * and permission dialogs do nothing until a profile result has filled them. A failed or empty
 * profile result switches the page to a reduced not-friend layout.
 */
package com.solnevik.watcher.pages.friend

import app.change.EventReporter
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.mc.fastkit.ext.setCompoundDrawableAt
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.friend.Permission
import com.solnevik.watcher.databinding.ActivityFriendInfoBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.ext.toSpanned
import com.solnevik.watcher.pages.common.ConfirmDialog
import com.solnevik.watcher.pages.friend.dialog.FriendPermissionsSettingsDialog
import com.solnevik.watcher.pages.friend.dialog.UpdateRelationDialog
import com.solnevik.watcher.pages.friend.viewmodel.FriendInfoViewModel
import com.solnevik.watcher.pages.im.ChatActivity
import com.solnevik.watcher.pages.user.dialog.UpdateUsernameDialog
import com.solnevik.watcher.widget.LiveDataBus
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.util.DateUtils2

/**
 * 好友信息页：展示好友资料，可修改备注、关系与查看权限
 */
@AndroidEntryPoint
class FriendInfoActivity : Hilt_FriendInfoActivity<ActivityFriendInfoBinding>() {
    companion object Launcher {
        const val NICK_NAME = "nickName"
        /**
         * Returns without doing anything for a null context; any omitted argument is sent as its
         * default, so the page reads an id and source of 0 and a null nickname.
         */
        fun start(context: Context?, id: Long = 0, source: Int = 0, nickName: String? = null) {
            if (context == null) return
            val intent = Intent(context, FriendInfoActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("source", source)
            intent.putExtra(NICK_NAME, nickName)
            context.startActivity(intent)
        }
    }

    val viewModel: FriendInfoViewModel by viewModels()
    /**
     * Read from the "id" extra; 0 when the extra is missing.
     */
    private var friendId: Long = 0
    /**
     * Starts at 0 and is set by showRelation, so the relation row ignores clicks until a relation
     * above 0 has been shown.
     */
    private var relation: Int = 0
    /**
     * Nickname passed by the caller, used only by the not-friend layout when no profile is
     * available.
     */
    private var nickname: String? = null

    /**
     * Last permission set from the server; null until loaded, which keeps the permission row
     * inert.
     */
    private var permission : Permission? = null //当前好友权限

    override fun onCreateContent(savedInstanceState: Bundle?) {
        friendId = intent.getLongExtra("id", 0)
        nickname = intent.getStringExtra(NICK_NAME)

        val source = intent.getIntExtra("source", 0)
        // The source code is turned into a readable entry name for page tracking; unknown codes
        // report an empty name.
        EventReporter.trackPage("好友信息", sourceName(source))

        binding.ivBack.setDebouncedClick { finish() }
        binding.ivDelete.debounceClick {
            ConfirmDialog(context, getString(R.string.are_you_sure_to_delete_this_friend))
                .setConfirmTextRes(R.string.confirm2)
                .setCancelTextRes(R.string.cancel)
                .setConfirmListener {
                    showLoading()
                    viewModel.deleteFriend(friendId)
                }
                .showDialog()
        }
        binding.rlRelation.setDebouncedClick {
            // A relation of 0 or less means no profile relation is known yet, so no dialog is
            // offered.
            if (relation<=0) return@setDebouncedClick
            UpdateRelationDialog(context,relation){
                showLoading()
                viewModel.updateRelation(friendId,it)
            }.showDialog()
        }
        binding.llPermissions.setDebouncedClick {
            // Captured before the dialog opens so the chosen result can be compared against it.
            val data = permission ?: return@setDebouncedClick
            FriendPermissionsSettingsDialog(context, -1, data) { upData ->
                if (data==upData) return@FriendPermissionsSettingsDialog
                if (upData==null) return@FriendPermissionsSettingsDialog
                showLoading()
                viewModel.updatePermissions(data, upData, friendId)
            }.showDialog()
        }

        // An id of 0, which is also what a missing id extra yields, opens the chat in experience
        // mode.
        binding.ivChat.debounceClick {
            ChatActivity.start(
                this,
                friendId.toString(),
                isExperienceFriend = friendId == 0L
            )
        }
        binding.rlRemark.setDebouncedClick {
            // The dialog is prefilled with the current remark text, trimmed.
            UpdateUsernameDialog(
                this,
                title = getString(R.string.update_remark),
                content = binding.tvRemark.text.toString().trim(),
                hint = getString(R.string.update_remark_hint),
            ) {
                showLoading()
                viewModel.updateRemark(friendId, it)
            }.showDialog()
        }

        // Runs after all listeners are set; the reply arrives through friendInfoResult in
        // observeData.
        viewModel.getFriendInfo(friendId)
    }

    override fun observeData() {
        viewModel.friendInfoResult.observe(this, Observer {
            if (it.isSuccess()) {
                val bean = it.data
                // A successful reply without data is treated like a failure and shows the
                // not-friend layout.
                if (bean==null){
                    showNotFriend()
                    return@Observer
                }
                val sex = bean.sex.toInt()
                ImageLoader.load(binding.ivAvatar, bean.avatar)
                binding.tvUsername.text = bean.nickname
                val remarkText = bean.remark
                // An empty remark leaves the layout's existing text in place.
                if (remarkText.isNotEmpty()){
                    binding.tvRemark.text = remarkText
                }
                // Sex codes 1 and 2 map to a label; any other value gives null, so the text is
                // cleared.
                fun getSexWomenStr(): String? = when (sex) {
                    1 -> getString(R.string.man)
                    2 -> getString(R.string.woman)
                    else -> null
                }

                fun getSexWomenDrawable(): Drawable? {
                    return when (sex) {
                        1 -> ContextCompat.getDrawable(context, R.drawable.ic_common_male_sign)//男
                        2 -> ContextCompat.getDrawable(context, R.drawable.ic_common_female_sign)//女
                        else -> null
                    }
                }

                binding.tvSex.text = getSexWomenStr()
                // A null drawable for an unknown sex removes the end icon.
                binding.tvSex.setCompoundDrawableAt(Gravity.END, getSexWomenDrawable())
                // createAt is in seconds and is multiplied into milliseconds before formatting,
                // e.g. 1700000000 becomes 1700000000000.
                binding.tvAddDate.text  = DateUtils2.formatTime(bean.createAt * 1000L, "yyyy-MM-dd")
                // Stored before showRelation, which stores it again, so the relation dialog opens
                // with the loaded value.
                relation = bean.relation.toInt()
                showRelation(relation)

                binding.tvMatchCode.text =getString(R.string.mine_match_code, bean.userId).toSpanned()

                permission = bean.permission
                // The summary gives both the label and its color, e.g. three enabled flags give
                // the count text in the primary color.
                val permissionTitle = permissionSummary(bean.permission)
                binding.tvPermissions.text = permissionTitle.first
                binding.tvPermissions.setTextColor(permissionTitle.second)
            } else {
                showNotFriend()
            }
        })
        //监听返回结果
        viewModel.deleteFriendResult.observe(this) {
            hideLoading()
            if (it.isSuccess()){
                showToast(R.string.delete_success)
                // Broadcasts the removed id on the "friend_delete" channel before the page closes.
                LiveDataBus.getEvent<Long>("friend_delete").post(friendId)
                finish()
            }else{
                val msg = it.msg
                // Failures without a message are dropped silently.
                if (!msg.isNullOrEmpty()){
                    showToast(msg)
                }
            }
        }
        viewModel.relationResult.observe(this) {
            hideLoading()
            if (it.isSuccess()){
                // A null relation shows as the other relation and resets the cached value to 0,
                // which disables the relation row.
                showRelation(it.data ?: 0)
                showToast(R.string.update_success)
            }else{
                val msg = it.msg
                if (!msg.isNullOrEmpty()){
                    showToast(msg)
                }
            }
        }
        viewModel.permissionResult.observe(this) {
            hideLoading()
            if (it.isSuccess()){
                // The returned set replaces the cache, so the next dialog starts from the server's
                // values.
                permission = it.data
                val permissionTitle = permissionSummary(permission)
                binding.tvPermissions.text = permissionTitle.first
                binding.tvPermissions.setTextColor(permissionTitle.second)
                showToast(R.string.update_success)
            }else{
                val msg = it.msg
                if (!msg.isNullOrEmpty()){
                    showToast(msg)
                }
            }
        }
        viewModel.remarkResult.observe(this) {
            hideLoading()
            if (it.isSuccess()){
                // Shows the remark the server returned rather than the typed text.
                binding.tvRemark.text = it.data
                showToast(R.string.update_success)
            }else{
                val msg = it.msg
                if (!msg.isNullOrEmpty()){
                    showToast(msg)
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            }
        }
    }

    /**
     * Values outside 1 to 3 fall to the other label and icon; the value is cached either way.
     */
    private fun showRelation(relation: Int) {
        when (relation) {
            1 -> {
                binding.tvRelation.text = getString(R.string.lover)
                binding.ivRelation.setImageResource(R.drawable.ic_common_relation_lover)
            }
            2 -> {
                binding.tvRelation.text = getString(R.string.good_friend)
                binding.ivRelation.setImageResource(R.drawable.ic_common_relation_friend)
            }
            3 -> {
                binding.tvRelation.text = getString(R.string.relatives)
                binding.ivRelation.setImageResource(R.drawable.ic_common_relation_family)
            }
            else -> {
                binding.tvRelation.text = getString(R.string.other)
                binding.ivRelation.setImageResource(R.drawable.ic_common_relation_other)
            }
        }
        this.relation = relation
    }

    /**
     * Shows only the passed nickname and the friend id as match code, hiding every row that needs
     * a loaded profile, plus the delete button and toolbar.
     */
    fun showNotFriend() {
        binding.tvUsername.text = nickname
        binding.tvMatchCode.text =getString(R.string.mine_match_code, friendId).toSpanned()

        binding.rlRemark.setGone()
        binding.rlRelation.setGone()
        binding.llPermissions.setGone()
        binding.llAddDate.setGone()
        binding.ivDelete.setGone()
        binding.toolbar.setGone()
        binding.tvNotFriend.show()
    }

    /**
     * Maps the caller's source code to the page name used in tracking; codes other than 1 to 3
     * give an empty string.
     */
    fun sourceName(source: Int): String{
        return when(source){
            1 -> "守护Tab-头像功能弹窗"
            2 -> "消息中心-我的好友"
            3 -> "im头像"
            else -> ""
        }
    }

    /**
     * Counts the ten permission flags that are on; any count above 0 gives the count text in the
     * primary color, while 0 or a null set gives the no-data text in the secondary color.
     */
    fun permissionSummary(data: Permission?): Pair<String, Int>{
        var onCount = 0//权限开启数量
        val default = Pair(getString(R.string.no_data_is_visible), ContextCompat.getColor(context, R.color.appSecondary))
        if (data == null) return default
        listOf(
            data.sensLocation,//允许查看实时位置
            data.sensTrack,//允许查看轨迹
            data.sensPhoneUse,//允许查看手机使用情况
            data.sensCall,//允许查看通话信息
            data.sensPhoneState,//允许查看手机状态
            data.sensSensitive,//允许查看重点事件信息
            data.sensAppUse,//允许查看App使用情况
            data.sensLockPhone,//远程锁屏
            data.sensScreenShot,//查看截屏画面
            data.sensRealtimeVoice,//麦克风监听
        ).forEach {
            if (it) onCount++
        }
        return if (onCount > 0) {
            Pair(
                getString(R.string.how_many_data, onCount),
                ContextCompat.getColor(context, R.color.appPrimary)
            )
        } else {
            default
        }
    }
}
