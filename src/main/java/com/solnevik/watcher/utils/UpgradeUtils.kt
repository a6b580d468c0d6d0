package com.solnevik.watcher.utils

import android.content.Context

/**
 * "Please update" actions (a friend's low-version notice in chat): opens this app's page in the
 * phone's app market; without a market, the support group (where new versions are posted) opens.
 */
object UpgradeUtils {

    @JvmStatic
    fun showUpgrade(context: Context) {
        if (!MarketUtils.openMarket(context)) QqChatLauncher.launch(context)
    }
}
