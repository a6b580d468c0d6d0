/*
 * Builds an ordered list of VIP benefits as string resources, each optionally with separate texts
 * for VIP and non-VIP users. getBenefits creates a new list on every call and reads the splash and
 * interstitial ad configs at that moment, so later config changes alter the result.
 */
package com.solnevik.watcher.bean.vip

import androidx.annotation.StringRes
import com.solnevik.watcher.R
import com.solnevik.watcher.helper.InterstitialAdHelper
import com.solnevik.watcher.helper.SplashAdHelper

data class VipBenefitItem(
    @StringRes val nameRes: Int,
    @StringRes val vipContentRes: Int? = null,
    @StringRes val normalContentRes: Int? = null,
) {
    companion object {
        fun getBenefits(): List<VipBenefitItem> {
            return mutableListOf<VipBenefitItem>().apply {
                add(VipBenefitItem(R.string.vip_benefit_track_detail))
                add(VipBenefitItem(R.string.vip_benefit_app_usage))
                add(VipBenefitItem(R.string.friend_remind_banner_desc_3))
                add(VipBenefitItem(R.string.vip_benefit_phone_status))
                add(VipBenefitItem(R.string.vip_benefit_call_detail))
                add(VipBenefitItem(R.string.vip_benefit_lock_phone))
                add(VipBenefitItem(R.string.vip_benefit_screen_shot))
                add(VipBenefitItem(R.string.vip_benefit_realtime_voice))
                // The no-ad benefit is added only when both configs report isVip as 2, giving ten
                // entries instead of nine.
                if (SplashAdHelper.config.isVip == 2 && InterstitialAdHelper.adConfig.isVip == 2) {
                    add(VipBenefitItem(R.string.vip_banner_no_ad_title))
                }
                // Only this entry sets both contents: unlimited for VIP, one otherwise.
                add(VipBenefitItem(nameRes = R.string.vip_benefit_friend_count,
                    vipContentRes =
                    R.string.vip_unlimited,
                    normalContentRes =
                    R.string.vip_only_one))
            }
        }
    }
}
