/*
 * Builds the RemoteViews for a small home-screen widget that shows the main friend's avatar,
 * battery level and a static map snapshot of that friend's location. updateWidget fetches a
 * LocationWidget on the IO dispatcher and hands it to updateWithCache from BaseWidget. buildViews
 * first resets every overlay to a common baseline, then asks resolveState for a WidgetState built
 * from whether data exists and its two location flags. Each state then adds its own layer: a
 * tappable mask for login, adding a friend or VIP, a permission notice, or the full avatar,
 * battery and map view.
 */
package com.solnevik.watcher.view.widget

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.spToPx2
import com.mc.fastkit.ext.spToPxRound2
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendState
import com.solnevik.watcher.bean.LocationWidget
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.login.LoginActivity
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.pages.vip.VipNewActivity
import com.solnevik.watcher.provider.LocationSmallWidgetProvider
import com.solnevik.watcher.utils.BitmapUtil
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.view.widget.base.BaseWidget
import com.solnevik.watcher.view.widget.base.WidgetState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.DataProvider

/**
 * Small location widget: main friend's avatar, battery and a map snapshot of the friend's location.
 */
class LocationSmallWidget(context: Context) :
    BaseWidget(
        context,
        R.layout.widget_location_small,
        LocationSmallWidgetProvider::class.java
    ) {

    /**
     * Both helpers tag the launched intent with a fixed "source" extra, so the opened screen
     * receives a different value depending on which mask was tapped.
     */
    private fun applyFriendSource(intent: Intent) {
        intent.putExtra("source", 14)
    }

    private fun applyVipSource(intent: Intent) {
        intent.putExtra("source", 35)
    }

    /**
     * A null state gives "--"; a currentBattery of 80 gives "80%".
     */
    private fun formatBattery(friendState: FriendState?): String {
        if (friendState == null) return "--"
        return "${friendState.currentBattery}%"
    }

    /**
     * Any data that is not a LocationWidget becomes null, which resolveState then sees as having
     * no data.
     */
    override suspend fun buildViews(data: Any?): RemoteViews {
        val widgetData = data as? LocationWidget
        val views = RemoteViews(context.packageName, R.layout.widget_location_small)

        // Tapping the root opens MainActivity; wherever a visible mask sets its own click target,
        // that target handles taps on the mask instead.
        views.startActivity(R.id.rl_root, MainActivity::class.java)
        views.setImageViewBitmap(
            R.id.iv_bg,
            getRoundedBitmap(R.drawable.ic_widget_location_small_holder_bg)
        )
        // Every overlay starts hidden and the battery text reads "--", so each state branch only
        // has to show what it needs.
        views.setViewVisibility(R.id.iv_mask, View.GONE)
        views.setViewVisibility(R.id.tv_no_permission, View.GONE)
        views.setViewVisibility(R.id.iv_map_mask, View.GONE)
        views.setViewVisibility(R.id.tv_date, View.GONE)
        views.setTextViewText(R.id.tv_battery, formatBattery(null))

        // When widgetData is null, both flags fall back to false.
        val state = resolveState(
            hasData = widgetData != null,
            isLocationEnabled = widgetData?.sysLocation == true,
            isApMember = widgetData?.sensLocation == true
        )

        when (state) {
            // The mask covers the widget and sends the tap to LoginActivity.
            WidgetState.LoggedOut -> {
                views.setViewVisibility(R.id.iv_mask, View.VISIBLE)
                views.setImageViewBitmap(R.id.iv_mask, getRoundedBitmap(R.drawable.ic_widget_location_small_no_friend))
                views.startActivity(R.id.iv_mask, LoginActivity::class.java)
            }

            WidgetState.Empty -> {
                views.setViewVisibility(R.id.iv_mask, View.VISIBLE)
                views.setImageViewBitmap(R.id.iv_mask, getRoundedBitmap(R.drawable.ic_widget_location_small_no_friend))
                views.startActivity(R.id.iv_mask, AddFriendActivity::class.java) { applyFriendSource(this) }

            }

            // Same mask pattern with a different image, sending the tap to VipNewActivity.
            WidgetState.Unpaired -> {
                views.setViewVisibility(R.id.iv_mask, View.VISIBLE)
                views.setImageViewBitmap(R.id.iv_mask, getRoundedBitmap(R.drawable.ic_widget_location_small_not_vip))
                views.startActivity(R.id.iv_mask, VipNewActivity::class.java) { applyVipSource(this) }
            }

            // The battery text and permission notice appear over the placeholder background, with
            // the map mask drawn on top.
            WidgetState.Hidden -> {
                views.setTextViewText(R.id.tv_battery, formatBattery(widgetData?.friendState))
                views.setViewVisibility(R.id.tv_no_permission, View.VISIBLE)
                views.setTextViewText(
                    R.id.tv_no_permission,
                    context.getString(R.string.not_have_real_time_location_permissions)
                )
                showMapMask(views)
            }

            // Default (no data) keeps the baseline exactly as set above.
            WidgetState.Default -> {
            }

            WidgetState.Disabled,
            WidgetState.Shown -> {
                // The avatar comes from the friend record looked up by the cached main user id; if
                // no friend is found, avatarUrl is null.
                val mainUser = CacheUtils.instance.mainUser
                val friend = FriendManager.instance.getFriendByUserId(mainUser)
                val avatarUrl = friend?.avatar
                // The avatar is loaded as a 44 sp square converted to pixels; if it cannot be
                // loaded, iv_avatar keeps its layout default.
                val infoIcon = loadBitmapSuspend(
                    avatarUrl,
                    13,
                    width = 44.spToPxRound2(),
                    height = 44.spToPxRound2()
                )
                infoIcon?.let { views.setImageViewBitmap(R.id.iv_avatar, it) }

                if (state == WidgetState.Disabled) {
                    // INVISIBLE rather than GONE keeps the battery row's space, so the layout does
                    // not shift between Disabled and Shown.
                    views.setViewVisibility(R.id.ll_battery, View.INVISIBLE)
                } else {
                    views.setViewVisibility(R.id.ll_battery, View.VISIBLE)
                    val friendState = widgetData?.friendState
                    val battery = friendState?.currentBattery
                    // While charging, the charging icon replaces the progress bar; otherwise the
                    // bar uses a maximum of 100, and a missing battery value draws an empty bar.
                    if (friendState?.isCharging == true) {
                        views.setViewVisibility(R.id.iv_battery, View.VISIBLE)
                        views.setViewVisibility(R.id.pb_battery, View.GONE)
                        views.setTextViewText(R.id.tv_battery, formatBattery(friendState))
                    } else {
                        views.setViewVisibility(R.id.iv_battery, View.GONE)
                        views.setViewVisibility(R.id.pb_battery, View.VISIBLE)
                        views.setProgressBar(R.id.pb_battery, 100, battery ?: 0, false)
                        views.setTextViewText(R.id.tv_battery, formatBattery(friendState))
                    }
                }

                val latLng = widgetData?.friendLocation?.latLng09
                var mapBitmap: Bitmap? = null

                // The map is requested only when coordinates exist and the avatar loaded; if
                // either is missing, the placeholder background stays and no map mask is shown.
                if (latLng != null && infoIcon != null) {
                    // The image is a 160 sp square; xOffset is half its width (80 sp in pixels)
                    // and yOffset is 120 sp, at zoom 17.
                    val staticMapUrl = buildStaticMapUrl(
                        width = 160.spToPxRound2(),
                        height = 160.spToPxRound2(),
                        targetLatLng = latLng,
                        xOffset = 160.spToPx2() / 2,
                        yOffset = 120.spToPx2(),
                        zoom = 17
                    )
                    mapBitmap =
                        loadBitmapSuspend(staticMapUrl, width = 160.spToPxRound2(), height = 160.spToPxRound2())
                }

                mapBitmap?.let {
                    views.setImageViewBitmap(R.id.iv_bg, it)
                    showMapMask(views)
                }

                // The update time appears in both the Disabled and the Shown state.
                views.setViewVisibility(R.id.tv_date, View.VISIBLE)
                views.setTextViewText(R.id.tv_date, getFormatUpdateTime())
            }
        }
        return views
    }

    /**
     * Draws the mask drawable with corner radii of 32 over the background; the Hidden state and a
     * loaded map both use it.
     */
    fun showMapMask(views: RemoteViews) {
        views.setViewVisibility(R.id.iv_map_mask, View.VISIBLE)
        views.setImageViewBitmap(
            R.id.iv_map_mask, BitmapUtil.scaleAndRoundCorners(
                context,
                R.drawable.ic_widget_location_small_mask,
                corner32 = 32f,
                corner33 = 32f
            )
        )
    }

    /**
     * The lambda's result, a LocationWidget or null, is what updateWithCache receives.
     */
    suspend fun updateWidget() {
        updateWithCache {
            try {
                // The request runs on Dispatchers.IO, so the fetch does not block the calling
                // coroutine's thread.
                val response = withContext(Dispatchers.IO) { DataProvider.accountDao.getLocationWidget() }
                val isSuccess = response.isSuccess
                if (!isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled()) {
                    val isErrorToastDisabled = true
                    if (!isErrorToastDisabled) {
                        response.showErrorToast()
                    }
                }
                // The response data is returned even when isSuccess is false, so a failed call can
                // pass null on to the widget.
                val data = response.data
                data
            } catch (tr: Throwable) {
                tr.printStackTrace()
                // handleThrowable is checked first for every caught throwable.
                if (!HttpExceptionHandler.handleThrowable(tr)) {
                    val isErrorToastDisabled = true
                    if (!isErrorToastDisabled) {
                        val message = getApp().getString(R.string.tips_net_err)
                        message.showToast()
                    }
                }
                // The throwable becomes an error response through ApiException, and that
                // response's data becomes the result, so a failure passes its data on instead of
                // propagating.
                ApiException.fromThrowable(tr).toResponse<LocationWidget>().data
            }
        }
    }
}
