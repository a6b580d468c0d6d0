/*
 * Shows the one-tap lock dialog for a friend's device. On creation it works out a lock state from
 * the friend's client type, app version, OS version and permission flags, then shows either a
 * panel explaining why locking is unavailable or the lock panel with a message box, cover picker
 * and lockable app icons. Covers are fetched in getLockCover and merged with a locally picked
 * image. The chosen cover is kept in CacheUtils, which the add, delete, preview and next-step
 * handlers all read or write. The lock button passes the message, current cover and app list to
 * LockQuestionSettingsDialog and closes this dialog.
 */
package com.solnevik.watcher.pages.lock.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.fragmentActivity
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.singleClick
import com.mc.fastkit.ext.size
import com.mc.fastkit.ext.toast
import com.mc.fastkit.widget.XDivider
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.ImageAdapter
import com.solnevik.watcher.adapter.LockImageAdapter
import com.solnevik.watcher.bean.AppUsageStatistics
import com.solnevik.watcher.bean.ListBean
import com.solnevik.watcher.bean.PermissionUpdateBean
import com.solnevik.watcher.bean.friend.FriendInfo
import com.solnevik.watcher.bean.lock.LockScreen
import com.solnevik.watcher.databinding.DialogLockPhoneBinding
import com.solnevik.watcher.ext.ApiError
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.onClick
import com.solnevik.watcher.ext.selectPicture
import com.solnevik.watcher.ext.startVipPage
import com.solnevik.watcher.ext.toStyledText
import com.solnevik.watcher.pages.common.LoadingDialog
import com.solnevik.watcher.pages.lock.LockScreenPreviewActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.ErrorHandler
import com.solnevik.watcher.utils.EventTracker
import com.solnevik.watcher.widget.AnimateToast
import com.solnevik.watcher.widget.ApiManager
import com.solnevik.watcher.widget.im.ImManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 一键锁机弹窗
 */
class LockPhoneDialog(
    context: Context,
    private val friendInfo: FriendInfo,
    private val appList: MutableList<AppUsageStatistics>?,
    private val permission: PermissionUpdateBean?,
    private val av: String?,
    private val osVersion: String?,
    private val from: String,
    private val onLock: (() -> Unit)? = null
) :
    BindingDialog<DialogLockPhoneBinding, LockPhoneDialog>(context) {

    /**
     * Feeds rvApps with the icon of each entry in appList; only used when showLockApps gets an
     * Apple target with a non-empty list.
     */
    private val imageAdapter = ImageAdapter()

    /**
     * Holds the cover choices for rvImage: index 0 is the local image or LockScreen.default,
     * followed by the server covers; its selected position marks the current cover.
     */
    private val lockImageAdapter = LockImageAdapter()

    override var textColor: Int = context.getColor(R.color.colorWhite)

    override var dismissable: Boolean? = true

    override fun onCreated() {
        EventTracker.trackStep("一键锁机弹窗-步骤一", from)
        // For any client other than "Apple" or "ios" (case-insensitive), the caller's appList is
        // emptied in place, so the app count title below shows 0 for those friends.
        if (!friendInfo.client.equals(
                "Apple",
                ignoreCase = true
            ) && !friendInfo.client.equals("ios", ignoreCase = true)
        ) {
            if (appList != null && appList.isNotEmpty()) {
                appList.clear()
            }
        }
        // When CacheUtils.isVip() is true the lock state picks the panel; otherwise the lock panel
        // is shown with the VIP entry and without the lock button.
        val vipLimit = CacheUtils.isVip()
        val state = getLockState()
        if (vipLimit) {
            when (state) {
                // getLockState returns 9, 14 and 15 only for Android targets with sysAppUse,
                // sysPush or sysFloatWindow off, so they share one panel that lets the user send a
                // reminder.
                9, 14, 15 -> {
                    showNoPermissionPanel(
                        title = requireContext().getString(R.string.ta_no_permission_can_not_lock),
                        desc = requireContext().getString(R.string.open_lock_phone_need_permission),
                        remind = requireContext().getString(R.string.notify_ta_enable)
                    )
                }

                // 16 means sensLockPhone is off or missing; no remind text is passed, so the
                // default notify text is used.
                16 -> {
                    showNoPermissionPanel(
                        title = requireContext().getString(R.string.ta_no_permission_can_not_lock),
                        desc = requireContext().getString(R.string.remind_him_to_turn_on_the_one_click)
                    )
                }

                // 11 and 12 come only from iOS targets, from sysIAppUse being 0 or 1, and both
                // relabel the lock button for locking apps.
                11 -> {
                    showNoPermissionPanel(
                        title = requireContext().getString(R.string.ta_no_permission_can_not_lock_ios),
                        desc = requireContext().getString(R.string.turn_on_and_connect_the_app),
                        lockBtnText = requireContext().getString(R.string.long_press_to_lock_the_app)
                    )
                }

                12 -> {
                    showNoPermissionPanel(
                        title = requireContext().getString(R.string.ta_no_permission_can_not_lock_ios),
                        desc = requireContext().getString(R.string.remind_connect_the_app),
                        remind = requireContext().getString(R.string.remind_connect_the_app_2),
                        lockBtnText = requireContext().getString(R.string.long_press_to_lock_the_app)
                    )
                }

                // 100 is the ready iOS state and 101 the ready Android state; both open the lock
                // panel, differing only in whether app icons can show.
                100 -> {
                    showLockApps(true)
                }

                101 -> {
                    showLockApps(false)
                }

                102 -> {
                    showNoPermissionPanel(
                        title = requireContext().getString(R.string.ta_av_low_remind),
                        desc = requireContext().getString(R.string.please_remind_them_to_upgrade_linkup),
                        remind = requireContext().getString(R.string.remind_ta_update)
                    )
                }

                else -> {
                    // Reached for 103 (iOS system version below 16) and any other value; the
                    // remind button is hidden because there is nothing to remind.
                    showNoPermissionPanel(
                        title = requireContext().getString(R.string.cannot_be_locked),
                        desc = requireContext().getString(R.string.lock_no_support_ios),
                        btnVisibility = View.GONE
                    )
                }
            }
        } else {
            binding.clLock.visibility = View.VISIBLE
            binding.lvVip.visibility = View.VISIBLE
            binding.tvLock.visibility = View.GONE
            binding.etContent.text = null
            // The counter starts at 0 because the message box is cleared each time the dialog is
            // created.
            binding.tvContentCount.text = requireContext().getString(R.string.lock_phone_content_count, 0)
        }
        binding.tvLockDesc.text = requireContext().getString(R.string.lock_screen_desc_title).toStyledText()
        binding.tvLockImg.text = requireContext().getString(R.string.lock_screen_img_title).toStyledText()
        // Counts appList after the clearing above, so a non-Apple friend always shows 0 here.
        binding.tvAppsTitle.text = requireContext().getString(R.string.can_lock_apps, appList?.size ?: 0)

        val rvImage = binding.rvImage
        rvImage.size()
        rvImage.layoutManager = LinearLayoutManager(rvImage.context, LinearLayoutManager.HORIZONTAL, false)
        XDivider().setColor(0).setSizeDp(4f).setOrientation(1).attachTo(rvImage)
        rvImage.adapter = lockImageAdapter
        // 选择图片
        lockImageAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as LockScreen? ?: return@setOnItemClickListener
            // An item with id -1 is the add slot: tapping it opens the picture picker instead of
            // selecting a cover.
            if (item.id == -1) {
                // 说明时添加本地图片
                requireContext().selectPicture(lifecycleScope) { s ->
                    if (!s.isNullOrEmpty()) {
                        // A picked path becomes a cover that replaces the tapped add slot at index
                        // 0 and is saved both as the local cover and as the current cover, so
                        // getLockCover puts it first next time.
                        val lockScreen = LockScreen(0, 0, s, "")
                        CacheUtils.setLocalLockScreen(lockScreen)
                        lockImageAdapter.removeAt(position)
                        lockImageAdapter.add(0, lockScreen)
                        // The old selected position is read before it is moved to 0 so that both
                        // the old row and the new row get redrawn.
                        val lastSelectedPosition =
                            lockImageAdapter.getSelectedPosition()
                        lockImageAdapter.setSelectedPosition(0)
                        lockImageAdapter.notifyItemChanged(lastSelectedPosition)
                        lockImageAdapter.notifyItemChanged(0)
                        CacheUtils.setLockScreen(lockScreen)
                    }
                }
            } else {
                val lastSelectedPosition = lockImageAdapter.getSelectedPosition()
                // Tapping the cover that is already selected changes nothing, which avoids a
                // redundant cache write.
                if (lastSelectedPosition == position) return@setOnItemClickListener
                lockImageAdapter.setSelectedPosition(position)
                lockImageAdapter.notifyItemChanged(lastSelectedPosition)
                lockImageAdapter.notifyItemChanged(position)
                CacheUtils.setLockScreen(item)
            }
        }
        // 删除本地图片
        lockImageAdapter.addOnItemChildClickListener(R.id.iv_delete) { adapter, view, position ->
            val item = adapter.getItem(position) as LockScreen? ?: return@addOnItemChildClickListener
            // Only items with id 0 can be deleted; delete taps on other covers are ignored.
            if (item.id != 0) return@addOnItemChildClickListener
            lifecycleScope.launch {
                // With showToast false, failures go only through ErrorHandler, and no toast is
                // shown from this handler.
                val showToast = false
                val result: ApiResponse<Unit> = try {
                    val response = withContext(Dispatchers.IO) {
                        ApiManager.getInstance().deleteLockCover()
                    }
                    if (!response.isSuccess && !ErrorHandler.handleResponse(response) && showToast) {
                        if (!response.msg.isNullOrEmpty()) {
                            response.msg!!.toast()
                        }
                    }
                    response
                } catch (e: Throwable) {
                    e.printStackTrace()
                    if (!ErrorHandler.handleException(e) && showToast) {
                        "请检查网络状况!".toast()
                    }
                    // Exceptions are turned into a failed ApiResponse, so the isSuccess check
                    // below covers both network errors and server errors.
                    ApiError.from(e).toResponse()
                }
                if (result.isSuccess) {
                    // The deleted item is replaced at index 0 by LockScreen.default, so the server
                    // covers keep their positions starting at 1.
                    lockImageAdapter.removeAt(position)
                    // 删除后则用内置的
                    lockImageAdapter.add(0, LockScreen.default)
                    // 如果删除的是本地的 当前选中的则变成第一个
                    var newSelectLockScreen: LockScreen? = null
                    // The new selection is whatever sits at index 1, the first server cover; with
                    // fewer than two items it stays null, and the cached current cover is cleared.
                    lockImageAdapter.items.forEachIndexed { index, lockScreen ->
                        if (index == 1) {
                            lockImageAdapter.setSelectedPosition(index)
                            newSelectLockScreen = lockScreen
                        }
                    }
                    // Only rows 0 and 1 are refreshed; the previously highlighted row is assumed
                    // to be the deleted local item at 0.
                    lockImageAdapter.notifyItemChanged(0)
                    lockImageAdapter.notifyItemChanged(1)
                    CacheUtils.setLockScreen(newSelectLockScreen)
                    CacheUtils.setLocalLockScreen(null)
                }
            }
        }

        // 取消
        binding.ivClose.singleClick {
            EventTracker.trackClick("一键锁机步骤一弹窗-关闭按钮")
            dismissNow()
        }
        binding.etContent.singleClick {
            // The cursor is turned on only on tap, so the box shows no caret until the user
            // touches it.
            binding.etContent.isCursorVisible = true
        }
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                // Shows the live character count; a null Editable counts as 0.
                binding.tvContentCount.text = requireContext().getString(R.string.lock_phone_content_count, length)
            }

        })
        binding.tvLock.onClick {
            EventTracker.trackClick("下一步：设置解锁问题")
            // An empty or whitespace-only message falls back to the input hint text, so the next
            // dialog always gets a non-empty message.
            var content = binding.etContent.text?.toString()?.trim()
            if (content.isNullOrEmpty()) {
                content = requireContext().getString(R.string.lock_phone_input_hint)
            }
            // Without a FragmentActivity there is no FragmentManager, so the tap does nothing and
            // this dialog stays open.
            val fragmentActivity = requireContext().fragmentActivity() ?: return@onClick
            val fm = fragmentActivity.supportFragmentManager
            // Image and tinyimg come from the cached current cover and are null if no cover was
            // ever stored.
            val currentScreen = CacheUtils.getLockScreen()
            LockQuestionSettingsDialog.newInstance(
                content,
                currentScreen?.image,
                currentScreen?.tinyimg,
                lockImageAdapter.getSelectedPosition(),
                friendInfo,
                appList,
                onLock
            ).show(fm)

            // This dialog closes only after the question dialog has been shown, so the flow moves
            // straight to the next step.
            this@LockPhoneDialog.dismissNow()
        }

        binding.tvRemind.onClick {
            // The ready states 100 and 101 and the unsupported 103 send no reminder.
            if (state == 100 || state == 101 || state == 103) return@onClick
            // State 102 sends an update reminder keyed by the user id as a string; every other
            // state is passed as-is to remindPermission so the friend learns which permission is
            // missing.
            val success = if (state == 102) {
                ImManager.getInstance().remindUpdate(friendInfo.userId.toString())
            } else {
                ImManager.getInstance().remindPermission(friendInfo.userId, state)
            }
            val msg =
                requireContext().getString(if (success) R.string.remind_successful else R.string.remind_failed)
            AnimateToast(
                requireContext(),
                msg,
                false,
                icon = R.drawable.ic_toast_ok
            ).show()
        }

        binding.lvVip.onClick {
            requireContext().startVipPage(30, "一键锁机")
        }

        binding.tvPreviewLockScreen.singleClick {
            // Uses the same hint fallback as the lock button, so the preview matches what would be
            // sent.
            var content = binding.etContent.text?.toString()?.trim()
            if (content.isNullOrEmpty()) {
                content = requireContext().getString(R.string.lock_phone_input_hint)
            }
            val lockScreen = CacheUtils.getLockScreen()?.image
            LockScreenPreviewActivity.open(
                requireContext(),
                lockScreen,
                content,
                CacheUtils.getLockScreen()?.tinyimg
            )
        }

        binding.tvAppsTitle.singleClick {
            LockAppExplainIosDialog(requireContext()).showNow()
        }
        // Called last, after lockImageAdapter is attached to rvImage, so the fetched list shows up
        // in the picker.
        getLockCover()
    }

    // 获取当前无法锁屏弹窗的状态
    private fun getLockState(): Int {
        // 版本号
        val version = av?.replace(".", "")?.toIntOrNull() ?: 0
        // 系统版本号
        val osv = osVersion?.substringBefore(".")?.toIntOrNull() ?: -1
        // 当前被锁目标版本号低
        val lowVersion = version < 136
        // 当前被锁设备设备系统
        val isIos =
            (friendInfo.client.equals("Apple", ignoreCase = true)) || (friendInfo.client.equals(
                "ios",
                ignoreCase = true
            ))
        // 当前被锁设备系统版本号
        val lowSystemVersion = osVersion.isNullOrEmpty() || osv < 16
        // The checks run in a fixed order, and the first match wins. Dots are stripped from av:
        // "1.3.5" becomes 135, which is below 136, so the result is 102; a null or non-numeric av
        // becomes 0 and also gives 102. "1.10.0" becomes 1100 and passes. osVersion keeps its part
        // before the first dot: "15.4" becomes 15, which is below 16, so an iOS target gets 103.
        return if (lowVersion) {
            // 当前被锁目标版本号低
            102
        } else if (isIos && lowSystemVersion) {
            // 当前被锁设备ios版本号低
            103
        } else if (!(permission?.sensLockPhone ?: false)) {
            // 被锁人未打开功能
            16
        } else {
            if (isIos) {
                // A null permission or a null sysIAppUse counts as 0 and gives 11; any value other
                // than 0 or 1 gives 100.
                when (permission?.sysIAppUse ?: 0) {
                    0 -> 11
                    1 -> 12
                    else -> 100
                }
            } else {
                // 安卓
                when {
                    // Checked in order push, app usage, floating window, so a device missing
                    // several permissions reports only the first one missing.
                    permission?.sysPush == false -> 14
                    permission?.sysAppUse == false -> 9
                    else -> {
                        if (permission?.sysFloatWindow == false) {
                            15
                        } else {
                            101
                        }
                    }
                }
            }
        }
    }

    // 获取锁屏封面库
    private fun getLockCover() {
        // The loading dialog cannot be dismissed by the user; it closes only when the request
        // finishes, whether it succeeds or fails.
        val loadingDialog = LoadingDialog(requireContext()).outSideCancel(false)
            .backPressedCancel(false)
            .showNow()
        // The request runs on Dispatchers.IO, while the list building after it runs back in
        // lifecycleScope's context.
        lifecycleScope.launch {
            val showToast = false
            val response: ApiResponse<ListBean<LockScreen>> = try {
                val result = withContext(Dispatchers.IO) {
                    ApiManager.getInstance().getLockCovers()
                }
                if (!result.isSuccess && !ErrorHandler.handleResponse(result) && showToast) {
                    if (!result.msg.isNullOrEmpty()) {
                        result.msg!!.toast()
                    }
                }
                result
            } catch (e: Throwable) {
                e.printStackTrace()
                if (!ErrorHandler.handleException(e) && showToast) {
                    "请检查网络状况!".toast()
                }
                ApiError.from(e).toResponse()
            }
            // The loader is dismissed before the success check, so a failed fetch leaves the
            // picker empty but never stuck behind the loader.
            loadingDialog.dismissNow()
            if (response.isSuccess) {
                response.data?.list?.let { list ->
                    val template = mutableListOf<LockScreen>()
                    // Slot 0 holds the stored local cover if there is one, otherwise
                    // LockScreen.default.
                    val local = CacheUtils.getLocalLockScreen()
                    if (local != null) {
                        template.add(0, local)
                    } else {
                        template.add(0, LockScreen.default)
                    }
                    template.addAll(list)
                    // If no cover has been chosen yet, the first server cover becomes current; for
                    // example local null and list [A(5), B(7)] gives template [default, A, B],
                    // caches A and selects index 1.
                    if (CacheUtils.getLockScreen() == null && list.isNotEmpty()) {
                        val defaultLockScreen = template.find { it.id == list[0].id }
                        CacheUtils.setLockScreen(defaultLockScreen)
                    }
                    // Marks as selected the index whose id matches the cached cover; if none
                    // matches, the adapter's previous selection is kept.
                    template.forEachIndexed { index, lockScreen ->
                        val currentScreen = CacheUtils.getLockScreen()
                        if (currentScreen != null && lockScreen.id == currentScreen.id) {
                            lockImageAdapter.setSelectedPosition(index)
                        }
                    }
                    // The selection is set before submitList so the first bind already highlights
                    // the right row.
                    lockImageAdapter.submitList(template)
                }
            }
        }
    }

    /**
     * 加载可以被锁的应用
     * @param isApple 被锁目标是否为苹果设备
     */
    private fun showLockApps(isApple: Boolean) {
        binding.clLock.visibility = View.VISIBLE
        binding.clNoPermission.visibility = View.GONE
        binding.etContent.text = null
        binding.tvContentCount.text = requireContext().getString(R.string.lock_phone_content_count, 0)
        // 被锁目标是苹果设备
        if (isApple && appList != null && appList.isNotEmpty()) {
            // App icons are shown only for Apple targets with apps, which in practice means state
            // 100 with a non-empty appList.
            binding.rvApps.visibility = View.VISIBLE
            binding.flRvAppsMask.visibility = View.VISIBLE
            binding.tvAppsTitle.visibility = View.VISIBLE
            val rvApps = binding.rvApps
            rvApps.layoutManager = LinearLayoutManager(rvApps.context, LinearLayoutManager.HORIZONTAL, false)
            XDivider().setColor(0).setSizeDp(12f).setOrientation(1).attachTo(rvApps)
            rvApps.adapter = imageAdapter
            // Only the icons are passed on; the other usage fields are not shown.
            val appIconList = appList.map { it.icon }
            imageAdapter.submitList(appIconList)
        } else {
            // Without lockable apps, the whole cover section and preview link are hidden, so
            // Android targets cannot pick a cover here.
            binding.llLockImg.gone()
            binding.rvImage.gone()
            binding.tvPreviewLockScreen.gone()
        }
    }

    /**
     * Swaps the lock panel for the no-permission panel and fills its texts; a null title, remind
     * text or button text falls back to default strings.
     */
    private fun showNoPermissionPanel(
        title: String? = null,
        desc: String?,
        remind: String? = null,
        lockBtnText: String? = null,
        btnVisibility: Int = View.VISIBLE
    ) {
        binding.clLock.visibility = View.GONE
        binding.clNoPermission.visibility = View.VISIBLE
        binding.tvNoPermissionTitle.text = title ?: requireContext().getString(R.string.ta_no_permission_can_not_lock)
        binding.tvNoPermissionDesc.text = desc
        binding.tvRemind.text = remind ?: requireContext().getString(R.string.notify_ta_enable)
        // btnVisibility controls only the remind button; the lock panel is hidden regardless.
        binding.tvRemind.visibility = btnVisibility
        // tvLock lies inside the hidden lock panel; its text is set here anyway.
        binding.tvLock.text = lockBtnText ?: requireContext().getString(R.string.long_click_lock_phone)
    }
}
