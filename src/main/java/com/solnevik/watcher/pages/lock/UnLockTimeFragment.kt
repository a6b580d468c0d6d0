/*
 * Lets the user choose a lock duration in hours and minutes, either on two number wheels or
 * through four preset rows, and submits it with a slide-to-confirm control. The fields
 * selectedHour and selectedMinute are the shared state: the cached default, the wheel listeners
 * and the preset clicks all write them, then call updateConfirmButton. When the view model's
 * lockInfo reports iOS, a 15-minute floor applies. initView raises a low cached value,
 * enforceIosMinimum snaps the wheels back, and the presets use longer values. On confirm, the
 * duration in seconds is written into lockScreen, then the fragment reacts to unlockState by
 * finishing the activity or showing LockFailedDialog.
 */
package com.solnevik.watcher.pages.lock

import app.change.EventReporter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.contrarywind.view.WheelView
import com.mc.fastkit.ext.resolveColorFromView
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.widget.FlowBus2
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameFragment
import com.solnevik.watcher.databinding.FragmentUnlockTimeBinding
import com.solnevik.watcher.pages.lock.dialog.LockFailedDialog
import com.solnevik.watcher.pages.lock.dialog.LockLoadingDialog
import com.solnevik.watcher.pages.lock.viewmodel.UnlockSettingsViewModel
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.coroutines.launch
import com.bigkoo.pickerview.adapter.NumericWheelAdapter
import com.solnevik.watcher.bean.lock.LockInfo

class UnLockTimeFragment : BaseFrameFragment<FragmentUnlockTimeBinding>() {

    /**
     * These hold the values behind the wheel positions; because both adapters start at 0, a wheel
     * index equals the hour (0-23) or minute (0-59) itself.
     */
    var selectedHour = 0
    var selectedMinute = 0

    /**
     * Activity-scoped, so lockInfo, lockScreen and unlockState are the same instance the host
     * activity sees.
     */
    private val viewModel: UnlockSettingsViewModel by activityViewModels()

    /**
     * 更新确认按钮状态
     *
     * 分支逻辑：
     * iOS：总时长 >= 15分钟 → 启用；否则 → 禁用
     * 非iOS：总时长 > 0 → 启用；否则 → 禁用
     */
    fun updateConfirmButton() {
        // A null lockInfo counts as non-iOS. Examples: 0:00 disables and 0:01 enables off iOS; on
        // iOS 0:14 (14 minutes) disables and 0:15 enables.
        val lockInfo = viewModel.lockInfo
        if (lockInfo != null && lockInfo.isIos) {
            // iOS系统：最小15分钟
            val totalMinutes = selectedHour * 60 + selectedMinute
            binding.lockActionView.setEnabled(totalMinutes >= 15)
        } else {
            // 非iOS：总时长 > 0 即可
            binding.lockActionView.setEnabled(selectedHour != 0 || selectedMinute != 0)
        }
    }

    /**
     * 校验iOS系统下的最小时长限制
     *
     * 如果总时长小于15分钟，自动设置为15分钟
     */
    fun enforceIosMinimum() {
        // Example: hour 0 and minute 10 give 10, below 15, so both wheels and fields become 0:15
        // and a toast is shown; 1:00 gives 60 and is left unchanged.
        val totalMinutes = selectedHour * 60 + selectedMinute
        if (totalMinutes < 15) {
            binding.wvHour.currentItem = 0
            binding.wvMinute.currentItem = 15
            selectedHour = 0
            selectedMinute = 15
            showToast("iOS系统限制，锁定时间需大于15分钟")
        }
    }

    /**
     * Shared styling for both wheels. The adapter covers start to end inclusive, so index 0 shows
     * start; the listeners rely on start being 0 for index to equal value.
     */
    fun setupWheel(wv: WheelView, start: Int, end: Int) {
        wv.apply {
            setTextSize(48.0f)
            setTextColorOut(resolveColorFromView(R.color.appSecondaryVariant))
            setTextColorCenter(resolveColorFromView(R.color.appPrimary))
            val textTypeFace = resources.getFont(R.font.sf_pro_rounded_heavy_subset)
            this.setTypeface(textTypeFace)
            setDividerColor(Color.TRANSPARENT)
            setAlphaGradient(true)
            setItemsVisibleCount(3)
            setLineSpacingMultiplier(1.2f)
            adapter = NumericWheelAdapter(start, end)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 读取缓存的上一次锁定时长作为默认值
        val lastSec = CacheUtils.lastLockDuration
        // The cached value is in seconds, e.g. 5400 gives hour 5400/3600 = 1 and minute (5400 -
        // 3600)/60 = 30; integer division drops leftover seconds.
        val hour = (lastSec / 3600).toInt()
        val min = ((lastSec - hour * 3600) / 60).toInt()

        selectedHour = hour
        selectedMinute = min

        // iOS系统时，校验首次进入的值，如果小于15分钟则自动设为15分钟
        val lockInfo = viewModel.lockInfo
        // On iOS a cached value under 15 minutes, e.g. 600 s = 10 minutes, becomes 0:15 before the
        // wheels are positioned. The preset labels are swapped to match the longer iOS preset
        // values in the click handlers below.
        if (lockInfo != null && lockInfo.isIos) {
            val totalMinutes = selectedHour * 60 + selectedMinute
            if (totalMinutes < 15) {
                selectedHour = 0
                selectedMinute = 15
            }
            // iOS系统下更新UI预设文本
            binding.tvTime1.setText(R.string.unlock_duration_5)
            binding.tvTime2.setText(R.string.unlock_duration_6)
            binding.tvTime3.setText(R.string.unlock_duration_7)
            binding.tvTime4.setText(R.string.unlock_duration_8)
        }

        // 初始化按钮状态
        updateConfirmButton()

        // 初始化小时滚轮：0-23，默认值 = 计算出的小时
        binding.wvHour.let { wv ->
            setupWheel(wv, 0, 23)
            wv.setGravity(Gravity.RIGHT)
            // Set after setupWheel so the adapter exists before the index is applied.
            wv.currentItem = selectedHour
        }

        // 初始化分钟滚轮：0-59，默认值 = 计算出的分钟
        binding.wvMinute.let { wv ->
            wv.setGravity(Gravity.LEFT)
            setupWheel(wv, 0, 59)
            wv.currentItem = selectedMinute
        }

        // Each preset writes both wheels and both fields, refreshes the button and resets the
        // slider. Values, iOS first: row 1 is 0:15 or 0:01, row 2 is 0:30 or 0:10, row 3 is 1:00
        // or 0:30, row 4 is 8:00 or 1:00.
        binding.timeLayout1.setDebouncedClick {
            if (viewModel.lockInfo?.isIos == true) {
                binding.wvHour.currentItem = 0
                binding.wvMinute.currentItem = 15
                selectedHour = 0; selectedMinute = 15
            } else {
                binding.wvHour.currentItem = 0
                binding.wvMinute.currentItem = 1
                selectedHour = 0; selectedMinute = 1
            }
            updateConfirmButton()
            binding.lockActionView.reset()
        }

        binding.timeLayout2.setDebouncedClick {
            if (viewModel.lockInfo?.isIos == true) {
                binding.wvHour.currentItem = 0
                binding.wvMinute.currentItem = 30
                selectedHour = 0; selectedMinute = 30
            } else {
                binding.wvHour.currentItem = 0
                binding.wvMinute.currentItem = 10
                selectedHour = 0; selectedMinute = 10
            }
            updateConfirmButton()
            binding.lockActionView.reset()
        }

        binding.timeLayout3.setDebouncedClick {
            if (viewModel.lockInfo?.isIos == true) {
                binding.wvHour.currentItem = 1
                binding.wvMinute.currentItem = 0
                selectedHour = 1; selectedMinute = 0
            } else {
                binding.wvHour.currentItem = 0
                binding.wvMinute.currentItem = 30
                selectedHour = 0; selectedMinute = 30
            }
            updateConfirmButton()
            binding.lockActionView.reset()
        }
        binding.timeLayout4.setDebouncedClick {
            if (viewModel.lockInfo?.isIos == true) {
                binding.wvHour.currentItem = 8
                binding.wvMinute.currentItem = 0
                selectedHour = 8; selectedMinute = 0
            } else {
                binding.wvHour.currentItem = 1
                binding.wvMinute.currentItem = 0
                selectedHour = 1; selectedMinute = 0
            }
            updateConfirmButton()
            binding.lockActionView.reset()
        }

        // The index is stored as the hour directly; on iOS enforceIosMinimum may then overwrite
        // both fields, so the button state is computed afterwards.
        binding.wvHour.setOnItemSelectedListener { index ->
            selectedHour = index
            // iOS 校验：滚轮选中后如果总时长 < 15分钟，自动设为15分钟
            val lockInfo = viewModel.lockInfo
            if (lockInfo != null && lockInfo.isIos) {
                enforceIosMinimum()
            }
            updateConfirmButton()
        }
        // Example on iOS: scrolling minutes to 5 while the hour is 0 gives 5 minutes, so both
        // wheels snap to 0:15.
        binding.wvMinute.setOnItemSelectedListener { index ->
            selectedMinute = index
            // iOS 校验：同上
            val lockInfo = viewModel.lockInfo
            if (lockInfo != null && lockInfo.isIos) {
                enforceIosMinimum()
            }
            updateConfirmButton()
        }

        binding.lockActionView.setOnConfirmListener {
            EventReporter.trackUiEvent("滑动确认锁定")
            val lockScreen = viewModel.lockScreen
            if (lockScreen != null) {
                // Long arithmetic on the minutes and hours, e.g. 1:30 gives 3600 + 1800 = 5400
                // seconds. When lockScreen is null, nothing is written, but the loading dialog and
                // collection still run.
                val totalSeconds = selectedHour * 60 * 60L + selectedMinute * 60L
                lockScreen.lockDuration = totalSeconds
                lockScreen.question = null
            }

            // The loading dialog is shown before collecting and dismissed on each emitted state,
            // whichever branch follows.
            val loadingDialog = LockLoadingDialog(hostContext).showDialog()

            lifecycleScope.launch {
                viewModel.unlockState.collect { state ->
                    loadingDialog.dismissDialog()
                    when (state) {
                        is UnlockSettingsViewModel.UnlockState.UnlockSuccess -> {
                            // The resulting LockInfo is emitted on the "locked_friend_complete"
                            // FlowBus2 key before the host activity closes.
                            FlowBus2.getOrCreateFlow<LockInfo>("locked_friend_complete").emit(state.result)
                            hostActivity.finish()
                        }

                        is UnlockSettingsViewModel.UnlockState.OfflineError -> {
                            binding.lockActionView.reset()
                            val lockInfo = viewModel.lockInfo
                            // 离线时长超过配置阈值时为 0，否则为 2
                            val reason =
                                if (lockInfo != null && lockInfo.lastOfflineTime > 0) {
                                    // lastOfflineTime is compared in seconds. Example: now 10000
                                    // and lastOfflineTime 4000 give 6000 s, so 100 minutes; with
                                    // offlineTipTimeConf 60 the reason is 0, with 120 it is 2. A
                                    // null lockInfo or a lastOfflineTime of zero or less gives 2.
                                    val currentSec = System.currentTimeMillis() / 1000L
                                    val offlineMinutes =
                                        (currentSec - lockInfo.lastOfflineTime) / 60
                                    if (offlineMinutes > lockInfo.offlineTipTimeConf) 0 else 2
                                } else {
                                    2
                                }
                            LockFailedDialog(
                                hostContext,
                                0,
                                reason,
                                viewModel.lockInfo?.userId
                            ).showDialog()
                        }

                        is UnlockSettingsViewModel.UnlockState.UnlockFailure -> {
                            binding.lockActionView.reset()
                            val lockInfo = viewModel.lockInfo
                            // A general failure passes reason 1; the second argument is 0 in every
                            // branch.
                            LockFailedDialog(
                                hostContext,
                                0,
                                1,
                                lockInfo?.userId
                            ).showDialog()
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
