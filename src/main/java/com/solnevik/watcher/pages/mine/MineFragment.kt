/*
 * Shows the user tab: a four-column grid of menu entries keyed by numeric id, shortcut rows that
 * open other screens, and the user and VIP info views. initView wires the grid and the clicks,
 * then asks FriendManager and UserDataManager to refresh. onAfterInit observes their LiveData, so
 * refreshed data comes back through updateUserInfo and the VIP view. VIP-view visibility is set
 * from two places, the friend-list observer and updateUserInfo, and both count only friends with a
 * non-zero userId.
 */
package com.solnevik.watcher.pages.mine

import android.content.Intent
import android.os.Bundle

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import app.change.EventReporter

import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.show
import com.solnevik.watcher.adapter.MineMenuAdapter
import com.solnevik.watcher.base.BaseFrameFragment
import com.solnevik.watcher.bean.MineMenu
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.databinding.FragmentMineBinding
import com.solnevik.watcher.helper.FullScreenVideoAds
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.manager.HomePopupManager
import com.solnevik.watcher.manager.UserDataManager
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.permission.PermissionListActivity
import com.solnevik.watcher.pages.privacy.PrivacySettingsActivity
import com.solnevik.watcher.pages.protection.AppPswHomeActivity
import com.solnevik.watcher.pages.user.UserInfoEditActivity
import com.solnevik.watcher.pages.widget.WidgetActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.LiveDataBus

/**
 * 我的页面
 */
class MineFragment : BaseFrameFragment<FragmentMineBinding>() {

    /**
     * Kept for the fragment's lifetime; the click handler, the permission observer and
     * updateUserInfo all find entries in its current item list by id.
     */
    private val menuAdapter = MineMenuAdapter()

    override fun onFirstResume() {
        EventReporter.trackUiLaunch("我的Tab")
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the cached user on every resume, so the header matches the cache even when no
        // LiveData update has arrived.
        updateUserInfo(CacheUtils.user)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvMenu.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = menuAdapter
        }
        menuAdapter.submitList(MineMenu.getMineMenus())
        // The tapped item is found by position and handled by its id; a null item or an id with no
        // branch, such as 7, falls through and does nothing.
        menuAdapter.setOnItemClickListener { _, _, pos ->
            when (menuAdapter.getItem(pos)?.id) {
                2 -> {
                    // A mainUser of zero or less sends the user to AddFriendActivity first; only a
                    // positive value opens the auto-report settings.
                    if (CacheUtils.mainUser <= 0L) {
                        AddFriendActivity.start(hostContext)
                    } else {
                        AutoReportSettingsActivity.start(hostContext, from = "我的Tab")
                    }
                }

                // Id 4 is also the entry redrawn when the sys_permission_changed event fires in
                // onAfterInit.
                4 -> {
                    PermissionListActivity.start(hostContext, 1)
                }

                5 -> {
                    MapSettingsActivity.start(hostContext)
                }

                6 -> {
                    // Same mainUser gate as id 2: privacy settings open only once mainUser is
                    // positive.
                    if (CacheUtils.mainUser <= 0L) {
                        AddFriendActivity.start(hostContext)
                    } else {
                        PrivacySettingsActivity.start(hostContext)
                    }
                }
            }
        }
        binding.userInfoView.setDebouncedClick {
            UserInfoEditActivity.start(hostContext)
        }
        binding.tvSecurity.setDebouncedClick {
            DataSecurityActivity.start(hostContext, 1)
        }
        binding.tvAppPsw.setDebouncedClick {
            val context = requireContext()
            context.startActivity(Intent(context, AppPswHomeActivity::class.java))
        }
        binding.tvContact.setDebouncedClick {
            ContactUsActivity.start(hostContext)
        }
        binding.tvAbout.setDebouncedClick {
            AboutUsActivity.start(hostContext)
        }
        binding.tvWidget.setDebouncedClick {
            WidgetActivity.start(hostContext)
        }

        binding.llDy.setDebouncedClick {
            showLoading()
            FullScreenVideoAds.showFullScreenVideo(hostActivity, function = {
                dismissLoading()
            })
        }

        // Starts refreshes whose results arrive through the LiveData observed in onAfterInit.
        FriendManager.getInstance().refreshFriendList()
        UserDataManager.getInstance().refreshUserData()
    }

    override fun onAfterInit() {
        FriendManager.getInstance().friendListData.observe(this) { list ->
            if (!CacheUtils.user.hadVipPlan) {
                // Entries with userId 0 are ignored, so a list holding only a userId-0 entry hides
                // the VIP view; when the cached user has a VIP plan, this observer leaves
                // visibility alone.
                val realCount = list.filter { it.userId != 0L }
                binding.vipInfoView.isVisible = realCount.isNotEmpty()
            }
        }
        // Every user update reruns updateUserInfo, which also recomputes VIP-view visibility.
        UserDataManager.getInstance().getUserLiveData().observe(this) {
            updateUserInfo(it)
        }
        LiveDataBus.with<Int>("sys_permission_changed")
            .observe(this) {
                // Only the permission entry (id 4) is redrawn; if it is absent, indexOfFirst
                // returns -1 and nothing is notified.
                val index =
                    menuAdapter.items.indexOfFirst { it.id == 4 }
                if (index >= 0) {
                    menuAdapter.notifyItemChanged(index)
                }
            }

        // Only a true value shows the row and divider; false leaves them as they are.
        HomePopupManager.popLiveData.observe(this) { visible ->
            if (visible) {
                binding.llDy.show()
                binding.vDivider.show()
            }
        }
    }

    /**
     * Called from onResume with the cached user and from the user LiveData; fills both info views
     * and removes menu id 7 for VIP users.
     */
    fun updateUserInfo(info: User) {
        binding.userInfoView.setData(info)
        binding.vipInfoView.setData(info)
        if (info.isVip()) {
            // firstOrNull returns null once the entry has been removed, so later calls for a VIP
            // user change nothing.
            val menu = menuAdapter.items.firstOrNull { it.id == 7 }
            if (menu != null) {
                menuAdapter.remove(menu)
            }
        }
        // Without a VIP plan, the friend-list rule decides visibility.
        binding.vipInfoView.isVisible = info.hadVipPlan ||
            FriendManager.getInstance().friendListData.value?.any { it.userId != 0L } == true
    }
}
