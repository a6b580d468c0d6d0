/*
 * Binds the soon-to-expire VIP promotion banner: invoking it with a coroutine scope wires a close
 * button, starts a countdown to the cached user's VIP expiry, and makes the whole banner open a
 * renewal dialog. Collection runs on IO and switches to Main for each view change. Both the close
 * button and the countdown's end clear the cached pop, remove this item from the manager's shared
 * banners list, and refresh the manager with that list.
 */
package com.solnevik.watcher.manager

import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.core.content.res.ResourcesCompat
import app.change.EventReporter
import com.mc.fastkit.ext.applyToNumbers
import com.mc.fastkit.ext.countdown
import com.mc.fastkit.ext.pxToSpRound
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.common.bean.Pop
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.LayoutPromotionVipExpiredSoonBinding
import com.solnevik.watcher.pages.vip.dialog.VipRenewalDialog
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import span.CustomTypefaceSpan
import kotlin.math.abs

class ExpiredBannerBinder(
    private val binding: LayoutPromotionVipExpiredSoonBinding,
    private val manager: HomePopupManager,
    private val bannerData: HomePopupManager.BannerItem,
    private val pop: Pop
) {

    operator fun invoke(scope: CoroutineScope) {
        binding.ivClose.setDebouncedClick {
            // Removal must come before refreshBanners, because refreshBanners receives the same
            // mutated list.
            CacheUtils.instance.vipExpiredSoonPop = null
            manager.banners.remove(bannerData)
            manager.refreshBanners(manager.banners)
        }
        scope.launch(Dispatchers.IO) {
            // Expiry is scaled by 1000 to compare with milliseconds, abs keeps the start
            // non-negative, and the countdown uses a 60 000 ms interval.
            abs(
                CacheUtils.instance.user.vipExpireTime * 1000 - System.currentTimeMillis()
            ).countdown(intervalMillis = 1000 * 60L).collect { remainingMs ->
                val totalSeconds = remainingMs / 1000
                // Leftover seconds are dropped: 93 780 000 ms gives 1563 minutes, so 1 day, 2
                // hours (123 / 60) and 3 minutes.
                val totalMinutes = totalSeconds / 60
                val days = totalMinutes / (24 * 60)
                val hours = (totalMinutes % (24 * 60)) / 60
                val minutes = totalMinutes % 60
                withContext(Dispatchers.Main) {
                    // Each range the helper passes in gets a size-11 span and a heavy rounded font
                    // span.
                    binding.tvExpiredCountdown.text =
                        "${days}天${hours}时${minutes}分".applyToNumbers { text, start, end ->
                            text.setSpan(
                                AbsoluteSizeSpan(pxToSpRound(11)),
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // The !! throws if the font fails to load, and requireContext throws
                            // if the fragment is detached.
                            text.setSpan(
                                CustomTypefaceSpan(
                                    ResourcesCompat.getFont(
                                        manager.fragment.requireContext(),
                                        R.font.sf_pro_rounded_heavy_subset
                                    )!!
                                ),
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                }
                // Countdown finished: drop the banner
                if (remainingMs <= 0) {
                    // This check comes after the text update, so the final value is still shown
                    // before the banner is removed.
                    withContext(Dispatchers.Main) {
                        CacheUtils.instance.vipExpiredSoonPop = null
                        manager.banners.remove(bannerData)
                        manager.refreshBanners(manager.banners)
                    }
                }
            }
        }
        binding.root.setDebouncedClick {
            EventReporter.trackEvent("营销banner-即将过期")
            VipRenewalDialog.enqueue(pop, false, "守护Tab")
        }

    }

}
