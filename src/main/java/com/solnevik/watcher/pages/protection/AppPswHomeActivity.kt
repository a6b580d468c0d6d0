/*
 * Lock settings page with a switch for the startup PIN and an entry for changing it. Each time the
 * activity reaches RESUMED, the switch is re-read from whether CacheUtils.appPsw is set, without
 * firing its listener, so it reflects a PIN created or cleared on another screen. Turning the
 * switch is checked in order: with no friends the user is sent to add one, without VIP to the VIP
 * page, and only after both checks does on open the setup screen and off remove the PIN.
 */
package com.solnevik.watcher.pages.protection

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.mc.fastkit.ext.clearCompoundDrawables
import com.mc.fastkit.ext.setCompoundDrawableRes
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityAppPswBinding
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.vip.VipNewActivity
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AppPswHomeActivity : BaseFrameActivity<ActivityAppPswBinding>() {

    override var frameFlag: Boolean? = false

    /**
     * Cached friends with id 0 removed. It is computed once on first use, so friends added later
     * during this activity's life are not seen here.
     */
    private val friendList by lazy {
        CacheUtils.friendList?.filter { it.id != 0L }
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        lifecycle.currentStateFlow.onEach {
            if (it == Lifecycle.State.RESUMED) {
                // The VIP label shows only when friends exist and the user is not VIP, the same
                // case in which the listener redirects to the VIP page.
                if (friendList.isNullOrEmpty() || CacheUtils.isVip2) {
                    binding.tvOptionStartup.clearCompoundDrawables()
                } else {
                    binding.tvOptionStartup.setCompoundDrawableRes(Gravity.END, R.drawable.ic_vip_label_button)
                }
                // Sets the state without an event, so the change listener below does not run on
                // resume.
                binding.sbOptionStartup.setCheckedImmediatelyNoEvent(CacheUtils.appPsw != null)
                // The change-PIN entry is shown only while a PIN is stored.
                binding.tvChangePsw.setVisibility(if (binding.sbOptionStartup.isChecked) View.VISIBLE else View.GONE)
            }
        }.launchIn(lifecycleScope)
        // Runs on user toggles. If PIN setup is abandoned, appPsw stays null and the resume check
        // above turns the switch back off.
        binding.sbOptionStartup.setOnCheckedChangeListener { _, isChecked ->
            if (friendList.isNullOrEmpty()) {
                // 未添加好友提示
                binding.sbOptionStartup.toggle()
                AddFriendActivity.start(context, 15)
            } else if (!CacheUtils.isVip2) {
                binding.sbOptionStartup.toggle()
                // 非会员跳转到会员中心
                VipNewActivity.start(context, 36)
            } else {
                //切换改变
                if (binding.sbOptionStartup.isChecked) {
                    //开启要去设置密码
                    startActivity(Intent(this, AppPswSettingsActivity::class.java))
                } else {
                    // The PIN is cleared at once, but tvChangePsw is hidden only on the next
                    // resume.
                    CacheUtils.appPsw = null
                }
            }
        }
        binding.tvChangePsw.setDebouncedClick {
            // 修改密码
            startActivity(Intent(this, AppPswChangeActivity::class.java))
        }
        binding.ivBack.setDebouncedClick {
            finish()
        }
    }

}
