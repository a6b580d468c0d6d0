/*
 * Applies a home data response to the home manager, storing its data and setting the home loading
 * key to zero.
 */
package com.solnevik.watcher.manager

import com.mc.fastkit.ext.set
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.ext.ApiResponse

/**
 * 主页数据 更新数据类
 */
class HomeDataUpdater(private val homeManager: HomeManager) {
    suspend fun update(response: ApiResponse<HomeData>) {
        // Failed or data-less responses leave the manager untouched.
        if (response.isSuccess && response.data != null) {
            homeManager.homeData.set(response.data!!)
            homeManager.loadingKeys.put("home", 0)
        }
    }
}
