/*
 * Shows a list of friends whose setting for the permission named by the "key" argument can be
 * toggled, and sends only the toggled friends to the view model. The list fetched in onViewInit is
 * copied into allFriends as a baseline, while clicks change the adapter's own items. Items whose
 * value now differs from the baseline are kept in changedFriends. Confirm splits them into allow
 * and refuse ids, shows loading and calls updatePermissions, and the result observer either closes
 * the dialog and runs onConfirm or shows an error toast.
 */
package com.solnevik.watcher.pages.privacy.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.mc.fastkit.ext.disableChangeAnimations
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.showToast
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.FriendListVAdapter
import com.solnevik.watcher.base.BaseDialogFragment
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.databinding.DialogFriendPermissionsSettingsBinding
import com.solnevik.watcher.ext.setDebouncedClickListener
import com.solnevik.watcher.ext.viewBinding
import com.solnevik.watcher.pages.privacy.viewmodel.FriendPrivacySettingsDialogViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 好友隐私权限设置弹窗
 *
 */
@AndroidEntryPoint
class FriendPrivacySettingsDialog : Hilt_FriendPrivacySettingsDialog() {
    var isShowingDialog: Boolean = false
    private val binding by viewBinding<DialogFriendPermissionsSettingsBinding>()
    private val viewModel by viewModels<FriendPrivacySettingsDialogViewModel>()
    private val adapter = FriendListVAdapter(1)
    /**
     * Read from the arguments bundle on each access, so it is available after the dialog is
     * recreated, as long as newInstance set it.
     */
    private val key: String get() = arguments?.getString("key") ?: ""
    /**
     * Copies of the loaded items, holding the original permission values that clicked items are
     * compared against.
     */
    private val allFriends = mutableListOf<FriendList.Info>()
    private val changedFriends = mutableListOf<FriendList.Info>()

    // 确认成功回调
    private var onConfirm: () -> Unit = {}

    companion object {
        /**
         * @param key 权限设置的key
         * @param onConfirm 确认成功回调
         */
        fun newInstance(key: String, onConfirm: () -> Unit): FriendPrivacySettingsDialog {
            return FriendPrivacySettingsDialog().apply {
                arguments = Bundle().apply { putString("key", key) }
                this.onConfirm = onConfirm
            }
        }
    }

    override fun onViewInit(savedInstanceState: Bundle?) {
        binding.rlvFriendList.apply {
            disableChangeAnimations()
            layoutManager = LinearLayoutManager(context)
            adapter = this@FriendPrivacySettingsDialog.adapter
        }

        adapter.setOnItemClickListener { adp, view, position ->
            val info = adp.getItem(position) ?: return@setOnItemClickListener
            info.permissionValue = !info.permissionValue // 修改权限
            adp.notifyItemChanged(position) // 刷新列表

            //改变的数据记录
            val index = allFriends.indexOfFirst { it.userId == info.userId }
            if (index != -1) {
                val data = allFriends[index]
                if (data.permissionValue != info.permissionValue) {
                    changedFriends.add(info)
                } else {
                    changedFriends.remove(info)
                }
            } else {
                // A clicked item with no baseline copy is ignored, and the confirm button state is
                // left as it was.
                return@setOnItemClickListener
            }

            // 设置确认按钮启用状态
            binding.tvConfirm.isEnabled = changedFriends.isNotEmpty()
        }
        
        // 关闭对话框
        binding.ivClose.setDebouncedClick { _ ->
            dismiss()
        }

        // 确认按钮操作
        binding.tvConfirm.setDebouncedClickListener { _ ->
            // 处理确认操作，保存修改
            val allowIds = mutableListOf<Long>()
            val refuseIds = mutableListOf<Long>()
            // Each changed friend goes into exactly one list, chosen by its current value.
            changedFriends.forEach {
                if (it.permissionValue) {
                    allowIds.add(it.userId)
                } else {
                    refuseIds.add(it.userId)
                }
            }

            // Loading stays shown until the permission result observer calls dismissLoading.
            showLoading() // 显示加载中
            viewModel.updatePermissions(key, allowIds, refuseIds)
        }

        // 加载朋友列表
        viewModel.fetchFriendList(key)
    }

    override fun onContentReady() {
        // 监听朋友列表
        viewModel.getFriendList().observe(this) { response ->
            if (response.isSuccess()) {
                response.data?.forEach {
                    // Copies are needed because the adapter gets the same instances, and clicks
                    // change them in place.
                    allFriends.add(it.copy())
                }
                // 提交列表到适配器
                adapter.submitList(response.data)
            } else {
                val msg = response.msg
                if (!msg.isNullOrEmpty()) {
                    showToast(msg)
                }
            }
        }
        // 监听权限更新结果
        viewModel.getPermissionResult().observe(this) { success ->
            dismissLoading() // 关闭加载中
            if (success) {
                // The dialog is dismissed before the callback runs, even if the host has already
                // saved its state.
                dismissAllowingStateLoss()
                onConfirm.invoke()
            } else {
                showToast(R.string.data_error)
            }
        }
    }

    override fun createContentView(): View {
        return binding.root
    }
}
