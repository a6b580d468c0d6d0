/*
 * Hosts the second lock setup step. The launcher in the companion object packs a LockInfo, a
 * LockScreen and a custom-image flag into intent extras, and onCreateContent copies them into the
 * view model before building the page. Two tabs, time unlock and question unlock, sit in a pager
 * that only selectTab moves, which keeps the highlighted header and the shown page in step. The
 * remote app version decides which tab may be chosen.
 */
package com.solnevik.watcher.pages.lock

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.change.EventReporter

import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.showToast
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.lock.LockInfo
import com.solnevik.watcher.bean.lock.LockScreen
import com.solnevik.watcher.databinding.ActivityUnlockSettingsBinding
import com.solnevik.watcher.pages.lock.viewmodel.UnlockSettingsViewModel
import com.solnevik.watcher.widget.im.HxImHelper

class UnlockSettingsActivity : BaseFrameActivity<ActivityUnlockSettingsBinding>() {

    private val viewModel: UnlockSettingsViewModel by viewModels()
    override fun onCreateContent(savedInstanceState: Bundle?) {
        EventReporter.trackPageView("一键锁机-步骤二")

        // These keys must match the ones written in start. lockInfo is effectively required,
        // because the iOS check below dereferences it with !!, so a missing extra throws there.
        viewModel.lockInfo = intent.getParcelableExtra("lockInfo")
        viewModel.lockScreen = intent.getParcelableExtra("lockScreen")
        viewModel.isCustomImage = intent.getBooleanExtra("isCustomImage",false)
        binding.ivBack.setDebouncedClick {
            finish()
            EventReporter.trackEvent("一键锁机步骤2-返回")
        }

        binding.timeLayout.setDebouncedClick {
            if (isTimeLockSupported()){
                selectTab(0)
            }else{
                // With no lockInfo, the template yields the text null, so the call gets that
                // literal string instead of an id.
                HxImHelper.instance.startImLogin("${viewModel.lockInfo?.userId}")
                showToast(R.string.tips_lock_av_low_146)
            }
        }
        binding.questionLayout.setDebouncedClick {
            selectTab(1)
        }
        binding.viewPager.apply {
            // Swiping is off so the page changes only through selectTab and stays matched with the
            // selected header.
            isUserInputEnabled = false
            adapter = TabAdapter(activity)
        }

        // This runs after the adapter is set, so the page switch has pages to move to.
        if(!isTimeLockSupported()){
            selectTab(1)
        }

        // For example, an iOS device at version 149 passes the 148 check but falls below 151, so
        // its time header is hidden and the question tab is forced.
        if (viewModel.lockInfo!!.isIos && viewModel.lockInfo!!.appVersion < 151){
            binding.timeLayout.setGone()
            selectTab(1)
        }
    }

    private fun isTimeLockSupported(): Boolean{
        // A missing lockInfo or version counts as 0 and reports false, while 148 and above report
        // true.
        return (viewModel.lockInfo?.appVersion?:0) >= 148
    }

    override fun onSetupComplete() {

    }

    private fun selectTab(index:Int){
        if (index == 0){
            binding.timeLayout.isSelected = true
            binding.questionLayout.isSelected = false
            binding.viewPager.setCurrentItem(0,false)
        }else{
            binding.timeLayout.isSelected = false
            binding.questionLayout.isSelected = true
            binding.viewPager.setCurrentItem(1,false)
        }
    }

    class TabAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

        private val tabCount = 2

        override fun getItemCount(): Int {
            return tabCount
        }

        override fun createFragment(position: Int): Fragment {
            // Position 0 must stay the time page and position 1 the question page, matching the
            // indices selectTab uses.
            if (position == 0) {
                return UnLockTimeFragment()
            }
            return UnLockQuestionFragment()
        }
    }

    companion object {
        fun start(context: Context, lockInfo: LockInfo, lockScreen: LockScreen, isCustomImage: Boolean) {
            context.startActivity(Intent(context, UnlockSettingsActivity::class.java).apply {
                putExtra("lockInfo", lockInfo)
                putExtra("lockScreen", lockScreen)
                putExtra("isCustomImage",isCustomImage)
            })
        }
    }
}
