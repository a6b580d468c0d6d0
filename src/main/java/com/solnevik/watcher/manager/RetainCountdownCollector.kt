/*
 * Renders a retain-banner countdown. Each emitted value, treated as remaining milliseconds, is
 * split into minutes, seconds and hundredths and shown on Main. A non-positive value ends the
 * banner and records its end state in the cache.
 */
package com.solnevik.watcher.manager

import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.databinding.LayoutPromotionVipRetainBinding
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class RetainCountdownCollector(
    private val binding: LayoutPromotionVipRetainBinding,
    private val manager: HomePopupManager,
    private val bannerData: HomePopupManager.BannerItem
) :
    FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        val minutes = value / 60000
        val seconds = (value % 60000) / 1000
        // Example: 125 678 ms gives 2 minutes, 5 seconds and 678 ms, which becomes 67 hundredths,
        // shown as 6 and 7.
        val mills = value - minutes * 60000 - seconds * 1000
        withContext(Dispatchers.Main) {
            binding.tvMinute.text = minutes.toString().padStart(2, '0')
            binding.tvSeconds.text = seconds.toString().padStart(2, '0')
            val mills = (mills / 10).toString().padStart(2, '0')
            binding.tvMills1.text = mills[0].toString()
            binding.tvMills2.text = mills[1].toString()
            if (value <= 0) {
                // Posting defers the cache reset and banner removal until after the current emit
                // finishes updating views.
                manager.binding.promotionBanner.post {
                    LogUtils.d("VipRetainBanner End")
                    CacheUtils.instance.vipRetainEndMills = 0
                    CacheUtils.instance.vipRetainBannerState = 2
                    manager.banners.remove(bannerData)
                    manager.refreshBanners(manager.banners)
                }
            }
        }
    }

}
