/*
 * Hosts a VIP purchase screen that closes at once when the cached user lacks hadVipPlan. Otherwise
 * it fills its container with a VipNewFragment built from the launch extras, and finishes on the
 * pay-success event or a tap on the back icon. start() writes the extras that onCreateContent
 * reads back, and destroying the screen asks ProductManager to check its retain countdown.
 */
package com.solnevik.watcher.pages.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityVipNewBinding
import com.solnevik.watcher.manager.ProductManager
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.DeviceCodeHelper
import com.solnevik.watcher.widget.LiveDataBus

class VipNewActivity : BaseFrameActivity<ActivityVipNewBinding>() {

    /**
     * Backing store for applyTopInset; it starts false, so applyTopInset reads false until
     * something assigns it.
     */
    private var swipeBackEnabled: Boolean = false

    override var applyTopInset: Boolean
        get() = swipeBackEnabled
        set(enabled) {
            this.swipeBackEnabled = enabled
        }

    override fun onSetupComplete() {
        LiveDataBus.event<Int>("close_page_after_pay_success").observe(this) { finish() }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        val user = CacheUtils.user

        if (!user.hadVipPlan) {
            finish()
            return
        }

        val source = intent.getIntExtra("source", 0)
        // A missing extra, including the null that start() writes by default, falls back to this
        // label.
        val bannerIndex = intent.getStringExtra("bannerIndex") ?: "位置轨迹"
        if (DeviceCodeHelper.isAltCode3301()) {
            binding.ivBack.setImageResource(R.drawable.ic_close_round_32_32_primary)
        }

        supportFragmentManager.beginTransaction()
            .replace(
                binding.fragmentContainer.id,
                VipNewFragment.newInstance(
                    source = source,
                    bannerIndex = bannerIndex
                )
            )
            .commit()

        binding.ivBack.setDebouncedClick { finish() }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy() on every destroy, including after the early finish() for
        // users without hadVipPlan.
        ProductManager.instance.checkRetainCountdown()
        super.onDestroy()
    }

    companion object {
        fun start(context: Context?, source:Int = 0, bannerIndex : String? = null) {
            context?.startActivity(Intent(context, VipNewActivity::class.java).apply {
                putExtra("source", source)
                putExtra("bannerIndex", bannerIndex)
            })
        }
    }
}
