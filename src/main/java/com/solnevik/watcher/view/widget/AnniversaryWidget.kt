/*
 * Builds the RemoteViews for an anniversary home-screen widget from a cached User. updateWidget
 * hands BaseWidget's updateWithCache a loader that reads the user from CacheUtils. buildViews
 * draws a rounded background, makes the root open MainActivity, then lets resolveState pick an
 * overlay. The LoggedOut, Empty and Unpaired states each show a mask image that opens the screen
 * for that state when tapped, and only Shown fills in the day count.
 */
package com.solnevik.watcher.view.widget

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import app.util.DateUtils2
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.login.LoginActivity
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.pages.vip.VipNewActivity
import com.solnevik.watcher.provider.AnniversaryWidgetProvider
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.view.widget.base.BaseWidget
import com.solnevik.watcher.view.widget.base.WidgetState

/**
 * @desc   纪念日
 */
class AnniversaryWidget(context: Context) : BaseWidget(
    context,
    R.layout.widget_anniversary,
    AnniversaryWidgetProvider::class.java
) {

    override suspend fun buildViews(data: Any?): RemoteViews {
        // The safe cast gives null for any value that is not a User, so a missing or wrong payload
        // still builds a layout.
        val user = data as? User
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_anniversary)

        remoteViews.startActivity(R.id.rl_root, MainActivity::class.java)
        remoteViews.setImageViewBitmap(R.id.iv_bg, getRoundedBitmap(R.drawable.ic_widget_anniversary_bg))
        // The mask starts hidden and only the non-default states show it, so the anniversary count
        // stays uncovered when the state is Shown.
        remoteViews.setViewVisibility(R.id.iv_mask, View.GONE)

        // Only login, a friend and membership decide here; location sharing does not apply.
        when (resolveState(hasData = true, isLocationEnabled = true, isApMember = true)) {
            WidgetState.LoggedOut -> {
                remoteViews.setViewVisibility(R.id.iv_mask, View.VISIBLE)
                // LoggedOut and Empty use the same no-friend image and differ only in which
                // activity a tap on the mask opens.
                remoteViews.setImageViewBitmap(R.id.iv_mask, getRoundedBitmap(R.drawable.ic_widget_location_small_no_friend))
                remoteViews.startActivity(R.id.iv_mask, LoginActivity::class.java)
            }
            WidgetState.Empty -> {
                remoteViews.setViewVisibility(R.id.iv_mask, View.VISIBLE)
                remoteViews.setImageViewBitmap(R.id.iv_mask, getRoundedBitmap(R.drawable.ic_widget_location_small_no_friend))
                remoteViews.startActivity(R.id.iv_mask, AddFriendActivity::class.java) { putExtra("source", 14) }
            }
            WidgetState.Unpaired -> {
                remoteViews.setViewVisibility(R.id.iv_mask, View.VISIBLE)
                remoteViews.setImageViewBitmap(R.id.iv_mask, getRoundedBitmap(R.drawable.ic_widget_location_small_not_vip))
                remoteViews.startActivity(R.id.iv_mask, VipNewActivity::class.java) { putExtra("source", 35) }
            }
            WidgetState.Shown -> {
                // A null user or anniversary falls back to 0L, which is passed to daysSince
                // unchanged.
                val anniversaryTime = user?.anniversary?.anniversaryTime ?: 0L
                val days = DateUtils2.daysSince(anniversaryTime)
                remoteViews.setTextViewText(R.id.tv_together_num, days.toString())
            }
            else -> {}
        }

        // A fresh RemoteViews is built on every call, so no earlier overlay or text carries over.
        return remoteViews
    }

    /**
     * The lambda only reads the cached user.
     */
    suspend fun updateWidget() {
        updateWithCache {
            CacheUtils.getUser()
        }
    }

}
