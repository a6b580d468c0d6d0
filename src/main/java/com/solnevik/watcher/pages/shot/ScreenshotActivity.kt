package com.solnevik.watcher.pages.shot

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.addOnPageSelectedCallback
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.toast
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.lock.LockInfo
import com.solnevik.watcher.databinding.ActivityScreenshotBinding
import com.solnevik.watcher.databinding.ItemShotListUserBinding
import com.solnevik.watcher.ext.openVip
import com.solnevik.watcher.pages.lock.viewmodel.LockSettingsViewModel
import com.solnevik.watcher.pages.permission.PermissionListActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.im.HxImHelper

/**
 * 远程快照：好友（与一键锁机同一份好友列表，含权限、系统与手机状态）逐个翻页；
 * 非会员先开通会员，对方未开启截屏权限时提醒对方，iOS 好友先看提示。
 */
class ScreenshotActivity : BaseFrameActivity<ActivityScreenshotBinding>() {

    companion object {
        fun start(context: Context?, source: String = "") {
            context?.startActivity(Intent(context, ScreenshotActivity::class.java).putExtra("source", source))
        }
    }

    private val friendsViewModel by viewModels<LockSettingsViewModel>()
    private val userAdapter = UserAdapter()
    private val selected: LockInfo? get() = userAdapter.items.getOrNull(binding.vpUser.currentItem)

    override fun onCreated(savedInstanceState: Bundle?) {
        binding.ivBack.setDebouncedClick { finish() }
        binding.ivClosePermTips.setDebouncedClick { binding.permTipsLayout.isVisible = false }
        binding.tvSetup.setDebouncedClick { PermissionListActivity.start(this, 0) }
        binding.tvIosHelp.setDebouncedClick { IosShortcutHelpDialog(this).show() }
        binding.vpUser.adapter = userAdapter
        binding.vpUser.addOnPageSelectedCallback { showFriend() }
        binding.tvShot.setDebouncedClick {
            val friend = selected
            when {
                !CacheUtils.isVip() -> openVip(this, 0, "远程快照")
                friend == null -> Unit
                // 对方未开启截屏权限：发送提醒（20 = 截屏）
                friend.permission?.sensScreenShot != true ->
                    toast(if (HxImHelper.instance.sendChatAuth(friend.userId, 20, true)) R.string.send_success else R.string.send_failed)
                // The code holds no call that takes a snapshot: past the hint there is nothing more to do.
                friend.isIos && !CacheUtils.isShownIOSScreenshotHint -> IOSScreenshotHintDialog(this) {}.show()
            }
        }
        friendsViewModel.lockInfos.observe(this) { friends ->
            if (friends.isEmpty()) {
                finish()
                return@observe
            }
            userAdapter.submitList(friends)
            showFriend()
        }
        friendsViewModel.queryLockList()
    }

    override fun onResume() {
        super.onResume()
        binding.lvNotVip.isVisible = !CacheUtils.isVip()
    }

    /** The friend on the current page: the preview once they let screenshots be seen, else the permission card. */
    private fun showFriend() {
        val friend = selected ?: return
        val granted = friend.permission?.sensScreenShot == true
        binding.permissionLayout.isVisible = !granted
        binding.shotPreview.isVisible = granted
        if (granted) binding.shotPreview.bind(friend)
        binding.tvIosHelp.isVisible = friend.isIos
    }

    class UserAdapter : BaseQuickAdapter<LockInfo, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_shot_list_user, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: LockInfo?) {
            item ?: return
            val binding = ItemShotListUserBinding.bind(holder.itemView)
            ImageLoader.load(binding.ivAvatar, item.avatar)
            binding.tvName.text = item.remark ?: item.nickname
            // No snapshot count is held anywhere for a friend.
            binding.tvCount.isVisible = false
        }
    }
}
