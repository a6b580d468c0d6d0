/*
 * Describes one VIP benefit banner (animation asset path, title and description string resources,
 * title color and background drawable) and builds the ordered list of banners to show. The list
 * getter creates new objects on every read, so a banner's mutable frame lives only as long as the
 * caller keeps that list. The no_ad entry is appended only when two ad configs both report isVip
 * == 2.
 */
package com.solnevik.watcher.bean.vip

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.solnevik.watcher.R
import com.solnevik.watcher.helper.SplashAdHelper
import com.solnevik.watcher.helper.InterstitialAdHelper

/**
 * Because frame is declared in the body, equals, hashCode, copy and toString ignore it: two
 * banners at different frames compare equal, and copy() starts the new object at frame 0.
 */
data class VipRightsBanner(
    //图标
    val tabIcon: Int = 0,
    //弹窗动画资源
    val newAnimName: String = "",
    //标题
    @StringRes val bannerTitle: Int? = null,
    val bannerTitleColor: Int = 0,
    @StringRes
    val bannerDesc: Int? = null,
    @DrawableRes
    val bannerBg: Int = 0
) {
    // 动画播放到的帧，横幅翻页回来时从这里继续
    var frame: Int = 0

    /**
     * A new list is built on each access from none of the receiver's values, so any instance can
     * supply it. Every entry has tabIcon 0 and frame 0, and the order of the add calls is the
     * display order.
     */
    val vipRightsDataNew: List<VipRightsBanner> get() {
        val list = arrayListOf<VipRightsBanner>()
        // Arguments follow constructor order; the color slot holds an R.color resource id, not a
        // resolved color value.
        list.add(
            VipRightsBanner(
                0,
                "vip/vip_banner_track.json",
                R.string.vip_banner_track_title,
                R.color.color_00bcd8,
                R.string.vip_banner_track_desc,
                R.drawable.vip_banner_bg_track
            )
        )
        list.add(
            VipRightsBanner(
                0,
                "vip/vip_banner_app.json",
                R.string.vip_banner_app_title,
                R.color.color_2bc656,
                R.string.vip_banner_app_desc,
                R.drawable.vip_banner_bg_app
            )
        )
        list.add(
            VipRightsBanner(
                0,
                "vip/vip_banner_report.json",
                R.string.vip_banner_report_title,
                R.color.color_ff9a00,
                R.string.vip_banner_report_desc,
                R.drawable.vip_banner_bg_report
            )
        )

        list.add(
            VipRightsBanner(
                0,
                "vip/vip_banner_phone.json",
                R.string.vip_banner_phone_title,
                R.color.color_04afff,
                R.string.vip_banner_phone_desc,
                R.drawable.vip_banner_bg_phone
            )
        )
        list.add(
            VipRightsBanner(
                0,
                "vip/vip_banner_lock.json",
                R.string.vip_banner_lock_title,
                R.color.color_a97ff0,
                R.string.vip_banner_lock_desc,
                R.drawable.vip_banner_bg_lock
            )
        )
        list.add(
            VipRightsBanner(
                0,
                "vip/vip_banner_screen_shot.json",
                R.string.vip_screen_shot_title,
                R.color.color_72d050,
                R.string.vip_screen_shot_desc,
                R.drawable.vip_banner_bg_screen_shot
            )
        )
        list.add(
            VipRightsBanner(
                0,
                "vip/vip_banner_voice.json",
                R.string.vip_banner_voice_title,
                R.color.color_f19f39,
                R.string.vip_banner_voice_desc,
                R.drawable.vip_banner_bg_voice
            )
        )
        list.add(
            VipRightsBanner(
                0,
                "vip/vip_banner_friends.json",
                R.string.vip_banner_friends_title,
                R.color.color_b17df7,
                R.string.vip_banner_friends_desc,
                R.drawable.vip_banner_bg_friends
            )
        )
        // If either config reads anything other than 2, the list stops at eight entries; otherwise
        // the no_ad banner becomes the ninth and last.
        if (SplashAdHelper.config.isVip == 2 &&
            InterstitialAdHelper.adConfig.isVip == 2
        ) {
            list.add(
                VipRightsBanner(
                    0,
                    "vip/vip_banner_no_ad.json",
                    R.string.vip_banner_no_ad_title,
                    R.color.color_61c364,
                    R.string.vip_banner_no_ad_desc,
                    R.drawable.vip_banner_bg_no_ad
                )
            )
        }

        return list
    }
}
