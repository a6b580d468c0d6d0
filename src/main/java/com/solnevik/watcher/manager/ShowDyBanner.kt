/*
 * Marks the pop as shown, inserts it at the head of the banner list with value 1, sets popLiveData
 * to true, and refreshes the banners from index 0.
 */
package com.solnevik.watcher.manager

import com.solnevik.common.bean.Pop

fun HomePopupManager.addDyBanner(pop: Pop) {
    HomePopupManager.markShown(pop)
    banners.add(
        0,
        HomePopupManager.BannerData(
            pop,
            1
        )
    )
    HomePopupManager.popLiveData.value = true
    updateBanners(banners, 0)
}
