/*
 * Pairs a string resource with a drawable resource for a banner slide, and supplies the fixed set
 * of five friend-reminder banners.
 */
package com.solnevik.watcher.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.solnevik.watcher.R

/**
 * This is not a data class, so two instances with the same resource ids are not equal.
 */
class BannerData(
    @StringRes val title: Int,
    @DrawableRes val image: Int
) {
    companion object {
        /**
         * The custom getter builds a new list of new BannerData objects on every read, so the
         * results of two reads never compare equal.
         */
        val friendRemindBanners: List<BannerData>
            get() = listOf(
                BannerData(
                    R.string.friend_remind_banner_desc_1,
                    R.drawable.img_friend_remind_banner_1
                ),
                BannerData(
                    R.string.friend_remind_banner_desc_2,
                    R.drawable.img_friend_remind_banner_2
                ),
                BannerData(
                    R.string.friend_remind_banner_desc_3,
                    R.drawable.img_friend_remind_banner_3
                ),
                BannerData(
                    R.string.friend_remind_banner_desc_4,
                    R.drawable.img_friend_remind_banner_4
                ),
                BannerData(
                    R.string.friend_remind_banner_desc_5,
                    R.drawable.img_friend_remind_banner_5
                )
            )
    }
}
