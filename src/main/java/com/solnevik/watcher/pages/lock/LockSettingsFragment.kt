/*
 * Shows the lock settings for one entry of a shared list of lock targets, picked by a position
 * argument, and lets the user choose apps, a background image and a title before going on to the
 * unlock-settings screen. Each change to the activity-scoped view model's lock list, or to the
 * user data, rebinds the page through bindLockInfo. bindLockInfo switches between a locked view
 * that offers unlocking and an editable view. bindAppList fills selectedApps for iOS or Android
 * targets, and setupImageList builds the image adapter whose selected position feeds
 * updateNextButton. updateNextButton is the gate for the next step: onNextStep runs only when it
 * returns true, while a locked entry goes through ConfirmUnlockDialog and the view model's unlock
 * instead.
 */
package com.solnevik.watcher.pages.lock

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.autoreport.StopReason
import app.change.EventReporter
import com.chad.library.adapter4.BaseQuickAdapter
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.disableChangeAnimations
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.sizeOrDefault
import com.mc.fastkit.ext.indexOfFirstMatchInList
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.lock.LockAppAdapter
import com.solnevik.watcher.adapter.lock.LockImageAdapter
import com.solnevik.watcher.base.BaseFrameFragment
import com.solnevik.watcher.bean.AppUsage
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.bean.lock.LockImage
import com.solnevik.watcher.bean.lock.LockInfo
import com.solnevik.watcher.bean.lock.LockScreen
import com.solnevik.watcher.databinding.FragmentLockSettingsBinding
import com.solnevik.watcher.ext.compareVersion
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.manager.UserDataManager
import com.solnevik.watcher.pages.lock.dialog.ConfirmUnlockDialog
import com.solnevik.watcher.pages.lock.dialog.LockAppExplainIosDialog
import com.solnevik.watcher.pages.lock.dialog.LockAppSelectorDialog
import com.solnevik.watcher.pages.lock.viewmodel.LockSettingsViewModel
import com.solnevik.watcher.pages.vip.dialog.VipNewDialog
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.im.HxImHelper
import com.mc.fastkit.ext.toastRes
import kotlinx.coroutines.launch

class LockSettingsFragment : BaseFrameFragment<FragmentLockSettingsBinding>() {

    /**
     * Scoped to the activity, so every fragment built by newInstance shares one lockInfos list and
     * reads only its own index.
     */
    private val viewModel: LockSettingsViewModel by activityViewModels()
    /**
     * Read once on first use: 0 when the argument was never put, and -1 only when the fragment has
     * no arguments at all.
     */
    private val position by lazy { readPositionArgument() }

    /**
     * Looked up on each access, so it follows the latest list value; null when the list is unset
     * or holds null at this index.
     */
    private val currentLockInfo: LockInfo?
        get() = viewModel.lockInfos.value?.get(position)

    /**
     * Backing list for the horizontal app row, also handed to the selector dialog. bindAppList
     * refills it, and each AppUsage carries its own isSelected flag.
     */
    private val selectedApps = mutableListOf<AppUsage>()
    /**
     * Built with the Android limit; bindAppList sets the limit again for each target, null for
     * iOS.
     */
    private val appAdapter = LockAppAdapter(selectionLimit = maxSelectedCount)
    /**
     * Backing list for the image row: index 0 is the custom-image slot, and the rest are server
     * images for the target's platform.
     */
    private val imageList = mutableListOf<LockImage>()
    /**
     * Kept so that a rebind can remove the previous listener before adding a new one.
     */
    private var titleWatcher: TextWatcher? = null

    companion object {
        const val maxSelectedCount = 30
        fun newInstance(position: Int): LockSettingsFragment {
            return LockSettingsFragment().apply {
                // Read back by readPositionArgument under the same key.
                arguments = Bundle().apply { putInt("position", position) }
            }
        }
    }

    // region View Event Handlers

    fun onIosHelpClick(view: View) {
        LockAppExplainIosDialog(hostContext).show()
    }

    fun onMaskTouch(view: View, event: MotionEvent): Boolean {
        // Returning true consumes every touch, so while the mask is visible the settings beneath
        // it cannot be used.
        return true
    }

    fun onLockAppClick(view: View) {
        // Type 0 is app-lock mode and 1 is phone-lock mode. The button is recomputed because phone
        // mode on Android needs no selected app.
        switchLockType(currentLockInfo, 0)
        updateNextButton()
    }

    fun onLockPhoneClick(view: View) {
        switchLockType(currentLockInfo, 1)
        updateNextButton()
    }

    fun onNotVipClick(view: View) {
        VipNewDialog.show(hostContext, 30, "一键锁机")
    }

    fun onPreviewClick(view: View) {
        // Runs only when an image is selected, since -1 means none. The preview gets the full and
        // tiny image, the current title, whether app-lock mode is on and whether the target is
        // iOS.
        binding.rvLockImage.adapter?.cast<LockImageAdapter>()?.selectedPosition?.value?.takeIf { it != -1 }?.let {
            val image = imageList[it]
            val title = binding.etTitle.text.toString()
            LockScreenPreviewActivity.start(
                hostContext,
                image.image,
                title,
                image.tinyimg,
                binding.lvLockApp.isSelected,
                currentLockInfo?.isIos == true
            )
        }
    }

    fun onViewLockedAppClick(view: View) {
        if (currentLockInfo == null) return
        val lockAppList = currentLockInfo?.lockAppList
        // A read-only list of the apps locked on the target; the count in the title is 0 when the
        // list is null.
        LockAppSelectorDialog(hostContext)
            .setConfirmText(getString(R.string.close))
            .addApps(lockAppList)
            .setTitle(
                hostContext.getString(
                    R.string.format_ta_locked_app_cound,
                    lockAppList.sizeOrDefault(0)
                )
            ).setSelectable(false).show()

    }

    fun onNextClick(view: View) {
        if (currentLockInfo == null) return
        EventReporter.trackUiClick("下一步：设置解锁问题")
        // For a locked entry bindLockInfo has turned this button into the unlock_now button, so it
        // asks for confirmation instead of opening the next step.
        if (currentLockInfo!!.lockState is StopReason.Locked) {
            ConfirmUnlockDialog(
                hostContext,
                null,
                null,
                currentLockInfo
            ) {
                saveCurrentLockInfo()
                // The server lifts the lock, the friend's phone is told, and the list shows it unlocked.
                val info = currentLockInfo!!
                lifecycleScope.launch { viewModel.unlock(info) }
            }.show()
        } else {
            onNextStep()
        }
    }

    private fun saveCurrentLockInfo() {
        // Finds the first entry with this page's userId and replaces it with a copy whose lockTime
        // is 0. A null index, meaning no list, does nothing.
        val index = viewModel.lockInfos.value?.indexOfFirstMatchInList { isSameUser(it) }
        if (index != null) {
            val infos = viewModel.lockInfos.value as MutableList
            infos[index] = currentLockInfo!!.copy(lockTime = 0L)
            // Assigning the value notifies observers, this fragment included, so the page rebinds;
            // changing the list in place alone would not.
            viewModel.lockInfos.value = infos
        }
    }

    private fun isSameUser(it: LockInfo) = it.userId == currentLockInfo!!.userId

    // endregion

    // region Notification Handlers

    private fun readPositionArgument(): Int {
        return arguments?.getInt("position",0) ?:-1
    }


    private fun onLockInfoListChanged(lockInfos: List<LockInfo>) {
        // getOrNull skips the rebind when the list is shorter than this position.
        lockInfos.getOrNull(position)?.let { bindLockInfo(it) }
    }

    private fun onImageListChanged(lockImages: List<LockImage>) {
        setupImageList(lockImages)
    }

    private fun onUserChanged(user: User) {
        viewModel.lockInfos.value?.let {
            // Rebinds from the current list; the user value is not read, but bindLockInfo reads
            // CacheUtils values such as isVip2 again.
            it[position]?.let { info -> bindLockInfo(info) }
        }
    }

    // endregion

    // region Private helpers

    private fun onAppItemClick(
        isIos: Boolean,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only Android targets have a cap, and only when an app is turned on. With 30 already
        // selected, tapping an unselected app shows a toast and changes nothing, while deselecting
        // always works.
        if (!isIos && !selectedApps[position].isSelected) {
            if (selectedApps.count { it.isSelected } >= maxSelectedCount) {
                toastRes(R.string.lock_app_max_selected_count)
                return
            }
        }
        selectedApps[position].isSelected = !selectedApps[position].isSelected
        // The whole row is redrawn because the flag lives on the item objects, not in the adapter.
        appAdapter.notifyDataSetChanged()
        updateNextButton()
    }

    private fun updateAllButtonVisibility(view: RecyclerView) {
        // Range is the full content width and extent is the visible width. The all button appears
        // only when the row overflows, e.g. range 1200 against extent 1000.
        val scrollRange = view.computeHorizontalScrollRange()
        val scrollExtent = view.computeHorizontalScrollExtent()
        binding.tvAll.visibility = if (scrollRange > scrollExtent) View.VISIBLE else View.GONE
    }

    private fun onSelectAppClick(isIos: Boolean, lockInfo: LockInfo, view: View) {
        // The iOS title shows how many apps are bound on the target; 0 when that list is null.
        val title = if (isIos) {
            getString(R.string.format_ta_bind_app_count, lockInfo.appleBindApp?.size ?: 0)
        } else {
            getString(R.string.select_specified_app)
        }
        LockAppSelectorDialog(hostContext)
            .addApps(selectedApps)
            .setDismissOnTouchOutside(true)
            .setMaxSelected(if (isIos) null else maxSelectedCount)
            .setTitle(title)
            .setOnSelectionChanged {
                onAppSelectionConfirmed()
            }.show()
    }

    private fun onAppSelectionConfirmed() {
        updateNextButton()
        // toList passes a new list instance so the adapter takes it as a change, and
        // notifyDataSetChanged also redraws items whose flags changed in place.
        appAdapter.submitList(selectedApps.toList())
        appAdapter.notifyDataSetChanged()
    }

    private fun onImageSelected(it: Int?) {
        // The new position is not read, because updateNextButton reads the adapter's
        // selectedPosition itself.
        updateNextButton()
    }

    private fun updateNextButton(): Boolean {
        // Returns whether the next step may open, and sets the button's enabled state and label. A
        // missing or locked entry returns false without touching the button, which keeps the
        // unlock label from bindLockInfo.
        val currentLockInfo = currentLockInfo ?: return false
        if (currentLockInfo.lockState is StopReason.Locked) return false
        val appSelected =
            if (currentLockInfo.isIos)
                selectedApps.any { it.isSelected }
            else
                if (!binding.lvLockApp.isSelected) true else selectedApps.any { it.isSelected }
        // True when the image adapter's selection is -1, meaning no image is chosen; false when no
        // adapter exists yet.
        val imgSelected = binding.rvLockImage.adapter?.cast<LockImageAdapter>()
            ?.let { it.selectedPosition.value == -1 } ?: false
        binding.tvNext.isEnabled = appSelected && !imgSelected
        // The label follows a set priority: missing apps first, then a missing image, otherwise
        // the normal next label. Example: Android app-lock mode with no app on and image 2 chosen
        // gives the select-app label and a disabled button.
        when {
            !appSelected -> {
                binding.tvNext.setText(R.string.select_app_enter_next)
            }

            imgSelected -> {
                binding.tvNext.setText(R.string.select_image_enter_next)
            }

            else -> binding.tvNext.setText(R.string.lock_ta_next_step)
        }
        return appSelected && !imgSelected
    }

    private fun onNextStep() {
        // Checked again here so that the next step never opens with a missing app or image.
        if (!updateNextButton()) return

        val list = viewModel.lockInfos.value ?: return
        val currentLockInfo = list[position]
        val user = CacheUtils.user

        // 背景图
        val selectedImg = binding.rvLockImage.adapter?.cast<LockImageAdapter>()
            ?.run { items[selectedPosition.value!!] }

        // iOS targets always send their selected apps. Android sends them only in app-lock mode
        // and otherwise sends an empty list.
        val lockFromApp = currentLockInfo.isIos || binding.lvLockApp.isSelected
        // Built with lockType 1, no question and lockDuration 0, and handed to
        // UnlockSettingsActivity together with the entry.
        val currentLockScreen = LockScreen(
            userid = user.userId,
            nickName = user.nickname,
            avatar = user.avatar,
            lockType = 1,
            lockTitle = binding.etTitle.text.toString(),
            lockBackPic = selectedImg?.image,
            question = null,
            tinyimg = selectedImg?.tinyimg,
            appList = if (lockFromApp) selectedApps.filter { it.isSelected } else emptyList(),
            lockDuration = 0L
        )
        // The last argument is true only when a selected image has id -1; no selection gives
        // false.
        UnlockSettingsActivity.start(
            hostContext,
            currentLockInfo,
            currentLockScreen,
            selectedImg?.id == -1
        )
    }

    private fun bindLockInfo(lockInfo: LockInfo) {
        //已锁住了
        if (lockInfo.lockState is StopReason.Locked) {
            // When locked, the mask and editor are hidden and the unlock layout shows a preview of
            // the entry. The next button is reused as the unlock button.
            setGone(binding.ivMask)
            setGone(binding.lockLayout)
            show(binding.unlockLayout)

            binding.tvNext.isEnabled = true
            binding.tvNext.setText(R.string.unlock_now)
            binding.lockedPreview.bind(lockInfo)
            // The link to view the locked apps appears only when the entry lists at least one app.
            if (lockInfo.lockAppList.isNullOrEmpty()) {
                setGone(binding.tvViewLockedApp)
            } else {
                show(binding.tvViewLockedApp)
                binding.tvViewLockedApp.text =
                    hostContext.getString(
                        R.string.format_view_locked_app_count,
                        lockInfo.lockAppList.sizeOrDefault(0)
                    )
            }

        } else {
            show(binding.lockLayout)
            setGone(binding.unlockLayout)

            // The counter shows the title length against 20 and is refreshed on each text change.
            binding.tvTitleCount.setText(getString(R.string.format_count_progress, binding.etTitle.text.length, 20))
            // bindLockInfo runs on every list and user change, so the old watcher is removed
            // first; otherwise watchers would pile up on the same field.
            titleWatcher?.let { binding.etTitle.removeTextChangedListener(it) }
            titleWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    binding.tvTitleCount.setText(
                        getString(
                            R.string.format_count_progress,
                            binding.etTitle.text.length,
                            20
                        )
                    )
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
            binding.etTitle.addTextChangedListener(titleWatcher)


            bindAppList(lockInfo)

            // VIP: the mask covers the settings unless the state is Fetching (ready). Non-VIP: the next
            // button is replaced by the VIP entry and no mask is shown.
            if (CacheUtils.isVip2) {
                binding.ivMask.visibility =
                    if (lockInfo.lockState == StopReason.Fetching) View.GONE else View.VISIBLE
                setGone(binding.lvNotVip)
                show(binding.tvNext)
            } else {
                show(binding.lvNotVip)
                setGone(binding.tvNext)
                binding.ivMask.visibility = View.GONE
            }
            // Runs last because it reads lvLockApp and selectedApps, which bindAppList has just
            // set.
            updateNextButton()
        }
    }


    //绑定app
    private fun bindAppList(lockInfo: LockInfo) {
        // For iOS, all apps bound on the target are listed. Those named in the cached iOS
        // selection come first and are on, and the rest follow and are off. With no cached
        // selection every bound app is on.
        if (lockInfo.isIos) {
            show(binding.firstLayoutIos)
            setGone(binding.firstLayoutAndroid)

            binding.tvTitleIos.text =
                getString(
                    R.string.format_can_lock_bind_app,
                    lockInfo.appleBindApp.sizeOrDefault(0)
                )

            selectedApps.clear()

            val lockAppList = CacheUtils.lastLockAppsIos
            val androidInstallApp: List<AppUsage> = lockInfo.appleBindApp ?: emptyList()
            if (!lockAppList.isNullOrEmpty()) {
                // 将列表切分为 选中的(key=true) 和 未选中的(key=false)
                // partition 保持了原有的相对顺序
                val (selected, unselected) = androidInstallApp.partition {
                    lockAppList.contains(it.packageName)
                }

                selected.forEach { it.isSelected = true }
                unselected.forEach { it.isSelected = false }

                // 先添加所有选中的 AppUsage
                selectedApps.addAll(selected)

                // 再添加所有未选中的 AppUsage
                selectedApps.addAll(unselected)

            } else {
                // 没有历史记录，
                androidInstallApp.forEach {
                    it.isSelected = true
                    selectedApps.add(it)
                }
            }
        } else {
            // Targets below app version 1.4.8 cannot lock single apps, so lock-phone mode is preset.
            if (compareVersion(lockInfo.av, "1.4.8") < 0) {
                binding.lvLockApp.isSelected = false
                binding.lvLockPhone.isSelected = true
                setGone(binding.appLayout)
            } else {
                binding.lvLockApp.isSelected = true
                binding.lvLockPhone.isSelected = false
                show(binding.appLayout)
            }
            setGone(binding.firstLayoutIos)
            show(binding.firstLayoutAndroid)

            selectedApps.clear()
            // For Android, installed apps named in the cached selection are turned on, up to 30;
            // later matches and all other apps are off. Example: 35 matches give 30 selected apps
            // first, then the other 5 and the non-matching apps. With no cache every installed app
            // is off.
            val lastLockApps = CacheUtils.lastLockApps
            val androidInstallApp: List<AppUsage>? = lockInfo.androidInstallApp
            if (!lastLockApps.isNullOrEmpty()) {
                // 准备两个临时列表：
                // 1. 用于暂存符合条件的 appUsage
                // 2. 用于暂存不符合条件（或超过限制）的 list (作为后备)
                val validMatches = ArrayList<AppUsage>()
                val remainingApps = ArrayList<AppUsage>()

                var matchedCount = 0

                androidInstallApp?.forEach { appUsage ->
                    // 尝试匹配，且数量未达到上限
                    if (lastLockApps.contains(appUsage.packageName) && matchedCount < maxSelectedCount) {
                        appUsage.isSelected = true
                        validMatches.add(appUsage)
                        matchedCount++
                    } else {
                        // 没匹配到，或者匹配到了但超过 maxSelectedCount
                        appUsage.isSelected = false
                        remainingApps.add(appUsage)
                    }
                }

                // 【核心逻辑】先添加符合筛选条件的 appUsage，再添加剩下的 appUsage
                selectedApps.addAll(validMatches)
                selectedApps.addAll(remainingApps)

            } else {
                // A null installed list leaves selectedApps empty.
                androidInstallApp?.apply {
                    forEach {
                        it.isSelected = false
                    }
                    selectedApps.addAll(this)
                }
            }
        }
        val rvApp = binding.rvApp
        rvApp.disableChangeAnimations()
        rvApp.layoutManager = LinearLayoutManager(rvApp.context, LinearLayoutManager.HORIZONTAL, false)
        // The limit is set per target: none for iOS and 30 for Android.
        appAdapter.setSelectionLimit(if (lockInfo.isIos) null else maxSelectedCount)
        if(!lockInfo.isIos){
            // sortByDescending is stable, so selected apps move to the front while each group
            // keeps its order. For iOS the partition has already put them first.
            selectedApps.sortByDescending { it.isSelected }
        }
        // The adapter is given selectedApps itself, so later flag changes on its items show after
        // a notify.
        appAdapter.submitList(selectedApps)
        rvApp.adapter = appAdapter

        // The item listener and the all-button listener are set again on each bind, so they
        // capture the current lockInfo.
        appAdapter.setOnItemClickListener { adapter, view, position ->
            onAppItemClick(
                lockInfo.isIos,
                adapter,
                view,
                position
            )
        }
        // Posted so that the scroll range and extent are measured after the row has been laid out.
        rvApp.post { updateAllButtonVisibility(rvApp) }
        val tvAll = binding.tvAll
        tvAll.setDebouncedClick { onSelectAppClick(lockInfo.isIos, lockInfo, it) }
    }

    // endregion

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivHelpIos.setDebouncedClick { onIosHelpClick(it) }
        binding.lvLockApp.setDebouncedClick { onLockAppClick(it) }
        binding.lvLockPhone.setDebouncedClick { onLockPhoneClick(it) }
        binding.lvNotVip.debounceClick { onNotVipClick(it) }
        binding.tvPreview.setDebouncedClick { onPreviewClick(it) }
        binding.tvViewLockedApp.setDebouncedClick { onViewLockedAppClick(it) }
        binding.tvNext.debounceClick { onNextClick(it) }
        // The mask's touch listener blocks input whenever bindLockInfo leaves the mask visible.
        binding.ivMask.setOnTouchListener { view, event -> onMaskTouch(view, event) }
    }

    private fun setupImageList(lockImages: List<LockImage>) {
        binding.rvLockImage.adapter?.cast<LockImageAdapter>()?.let {
            // Detaches the previous adapter's selection observer, so a replaced adapter no longer
            // calls onImageSelected.
            it.selectedPosition.removeObservers(this)
        }
        // The entry must be present: it picks the platform for the adapter and for the image
        // filter.
        val currentLockInfo = currentLockInfo!!
        val adapterImage = LockImageAdapter(isIos = currentLockInfo.isIos)
        binding.rvLockImage.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            it.disableChangeAnimations()
            it.adapter = adapterImage
        }

        imageList.clear()
        if (currentLockInfo.isIos) {
            //IOS的自定义图
            val customLockImageIos = CacheUtils.customLockImageIos
            // Index 0 is always the custom-image slot, even when its value is empty. The fallback
            // selection of 1 is therefore the first listed image, and -1 (no selection) applies
            // only when no image for this platform came in.
            imageList.add(LockImage(tinyimg = customLockImageIos ?: ""))
            imageList.addAll(lockImages.filter { it.isIOS })
            val lastLockImageIos = CacheUtils.lastLockImageIos
            if (!lastLockImageIos.isNullOrEmpty()) {
                (imageList.indexOfFirst { lastLockImageIos.hashCode().equals(it.tinyimg.hashCode()) }
                    .let {
                        if (it == -1) {
                            adapterImage.selectedPosition.value = if (imageList.size <= 1) -1 else 1
                        } else {
                            adapterImage.selectedPosition.value = it
                        }
                    })
            } else {
                adapterImage.selectedPosition.value = if (imageList.size <= 1) -1 else 1
            }
        } else {
            //Android的
            val customLockImageAndroid = CacheUtils.customLockImageAndroid
            // Android uses the full image field and iOS the tiny one, both for the custom slot and
            // for matching the cached choice.
            imageList.add(LockImage(image = customLockImageAndroid ?: ""))
            imageList.addAll(lockImages.filter { !it.isIOS })

            val lastLockImageAndroid = CacheUtils.lastLockImageAndroid
            if (!lastLockImageAndroid.isNullOrEmpty()) {
                (imageList.indexOfFirst { it.image.hashCode() == lastLockImageAndroid.hashCode() }.let {
                    if (it == -1) {
                        adapterImage.selectedPosition.value = if (imageList.size <= 1) -1 else 1
                    } else {
                        adapterImage.selectedPosition.value = it
                    }
                })
            } else {
                adapterImage.selectedPosition.value = if (imageList.size <= 1) -1 else 1
            }
        }
        // The selection is set before observing. LiveData delivers the current value to a newly
        // active observer, which then runs updateNextButton.
        adapterImage.submitList(imageList)
        adapterImage.selectedPosition.observe(this) { onImageSelected(it) }
    }

    private fun switchLockType(lockInfo: LockInfo?, type: Int) {
        if (lockInfo == null) return
        if (type == 0) {
            // App-lock mode needs appVersion 148 or higher. Below that, a notice is sent to the
            // target's userId through HxImHelper, a toast is shown, and the current mode stays
            // selected.
            if (lockInfo.appVersion < 148) {
                //发送消息
                HxImHelper.instance.sendLowVersionNotice(lockInfo.userId.toString())
                toast(R.string.tips_lock_av_low_146)
            } else {
                binding.lvLockApp.isSelected = true
                binding.lvLockPhone.isSelected = false
                show(binding.appLayout)
            }
        } else {
            // Phone-lock mode is always allowed and hides the app row.
            binding.lvLockApp.isSelected = false
            binding.lvLockPhone.isSelected = true
            setGone(binding.appLayout)
        }
    }

    override fun onAfterInit() {
        // These three sources trigger rebinds: the image list rebuilds the image adapter, and the
        // other two call bindLockInfo.
        viewModel.lockInfos.observe(this) { onLockInfoListChanged(it) }
        viewModel.lockImages.observe(this) { onImageListChanged(it) }
        UserDataManager.getInstance().getUserLiveData().observe(this) { onUserChanged(it) }
    }

}
