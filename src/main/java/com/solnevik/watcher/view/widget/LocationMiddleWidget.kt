/*
 * Fetches location-widget data from the API and turns it into RemoteViews for a home-screen widget
 * that shows a friend's map position, distance, screen, battery and network state. updateWidget
 * runs the request on the IO dispatcher inside the block it passes to updateWithCache, and hands
 * back only the response data, so a failed call yields whatever data its error response carries.
 * buildViews takes that data, asks resolveState for a WidgetState, and then does one of two
 * things. It either returns early with a mask image, permission text or error image, or, in the
 * Default state, loads the avatar and a static map and fills every status field. The helper
 * methods below turn raw FriendState codes and distances into the texts and drawables that
 * buildViews uses.
 */
package com.solnevik.watcher.view.widget

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import app.change.TimeFormatter

import com.mc.fastkit.ext.appContext
import com.mc.fastkit.ext.spToPx2
import com.mc.fastkit.ext.spToPxRound2
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendState
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.bean.LocationWidget
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.distanceTo
import com.solnevik.watcher.ext.handleApiError
import com.solnevik.watcher.ext.wgs84ToBd09
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.login.LoginActivity
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.pages.vip.VipNewActivity
import com.solnevik.watcher.provider.LocationMiddleWidgetProvider
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.utils.BitmapUtil
import com.solnevik.watcher.view.widget.base.BaseWidget
import com.solnevik.watcher.view.widget.base.WidgetState

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import session.DataProvider

import java.util.Locale

/**
 * The location given to the constructor is our own position, and buildViews reads it only to work
 * out the distance to the friend.
 */
class LocationMiddleWidget(
    context: Context,
    private val location: Location?
) : BaseWidget(
    context,
    R.layout.widget_location_middle,
    LocationMiddleWidgetProvider::class.java
) {

    /**
     * Tags the add-friend launch intent with a fixed "source" extra, so the opened activity
     * receives it with the click.
     */
    private fun Intent.putAddFriendSource() {
        putExtra("source", 14)
    }

    /**
     * Tags the VIP launch intent with its own fixed "source" extra, in the same way as
     * putAddFriendSource.
     */
    private fun Intent.putVipSource() {
        putExtra("source", 35)
    }

    /**
     * A failed request never shows a toast because showToast is false. The failure still becomes a
     * response, and its data is handed to updateWithCache.
     */
    suspend fun updateWidget() {
        updateWithCache {
            // 不弹出错误提示
            val showToast = false
            val response: ApiResponse<LocationWidget> = try {
                val result = withContext(Dispatchers.IO) {
                    DataProvider.api.getLocationWidget()
                }
                if (!result.isSuccess && !HttpExceptionHandler.isToastSuppressed() && showToast) {
                    handleApiError(result)
                }
                result
            } catch (e: Throwable) {
                // Cancellation is rethrown so that coroutine cancellation still reaches the
                // caller. Without this it would be swallowed here and turned into an error
                // response.
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!HttpExceptionHandler.isIgnorable(e) && showToast) {
                    toast(appContext().getString(R.string.tips_net_err))
                }
                // Any other exception is turned into a response so that a failure still produces
                // widget data rather than propagating.
                ApiException.fromThrowable(e).toResponse()
            }
            response.data
        }
    }

    override suspend fun buildViews(data: Any?): RemoteViews {
        // A safe cast, so any data that is not a LocationWidget, including null, is treated as
        // missing and passed to resolveState as the first argument true.
        val widget = data as? LocationWidget

        val rvs = RemoteViews(context.packageName, R.layout.widget_location_middle)
        rvs.startActivity(R.id.rl_root, MainActivity::class.java)
        rvs.setImageViewBitmap(
            R.id.iv_bg, getRoundedBitmap(R.drawable.ic_widget_location_middle_holder_bg)
        )
        // Views that only some states show are hidden first, so each state begins from the same
        // baseline. The distance also starts as "**km" until the Default path replaces it.
        rvs.setViewVisibility(R.id.iv_mask, View.GONE)
        rvs.setViewVisibility(R.id.tv_no_permission, View.GONE)
        rvs.setViewVisibility(R.id.iv_map_mask, View.GONE)
        rvs.setViewVisibility(R.id.ll_phone_state, View.GONE)
        rvs.setTextViewText(R.id.tv_distance_value, formatDistance(null))

        val state =
            resolveState(widget == null, widget?.sensLocation ?: false, widget?.sysLocation ?: false)
        // The states are checked in a fixed order, and each non-Default state returns early, so
        // none of the friend status views below are filled for them.
        if (state == WidgetState.LoggedOut || state == WidgetState.Empty) {
            rvs.setViewVisibility(R.id.iv_mask, View.VISIBLE)
            rvs.setImageViewBitmap(
                R.id.iv_mask, getRoundedBitmap(R.drawable.ic_widget_location_middle_no_friend)
            )
            // Both of these states share the no-friend mask image, and only the click target
            // differs: the login screen or the add-friend screen.
            if (state == WidgetState.LoggedOut) {
                rvs.startActivity(R.id.iv_mask, LoginActivity::class.java)
            } else {
                rvs.startActivity(R.id.iv_mask, AddFriendActivity::class.java) {
                    putAddFriendSource()
                }
            }
            return rvs
        }
        if (state == WidgetState.Unpaired) {
            rvs.setViewVisibility(R.id.iv_mask, View.VISIBLE)
            rvs.setImageViewBitmap(
                R.id.iv_mask, getRoundedBitmap(R.drawable.ic_widget_location_middle_not_vip)
            )
            rvs.startActivity(R.id.iv_mask, VipNewActivity::class.java) {
                putVipSource()
            }
            return rvs
        }
        // Disabled and Hidden share the same layout, hiding the loading image and showing a
        // permission hint. They differ only in the hint string.
        if (state == WidgetState.Disabled) {
            rvs.setViewVisibility(R.id.iv_loading, View.GONE)
            rvs.setViewVisibility(R.id.tv_no_permission, View.VISIBLE)
            rvs.setTextViewText(
                R.id.tv_no_permission, context.getString(R.string.no_permission_of_real_time_status_and_distance)
            )
            return rvs
        }

        if (state == WidgetState.Hidden) {
            rvs.setViewVisibility(R.id.iv_loading, View.GONE)
            rvs.setViewVisibility(R.id.tv_no_permission, View.VISIBLE)
            rvs.setTextViewText(
                R.id.tv_no_permission, context.getString(R.string.track_permission_hint)
            )
            return rvs
        }

        // Shown keeps the placeholder background and swaps the loading image for an error
        // drawable.
        if (state == WidgetState.Shown) {
            rvs.setImageViewResource(R.id.iv_loading, R.drawable.ic_widget_location_middle_error)
            return rvs
        }

        // Only Default reaches the full rendering below. Any other WidgetState value throws here
        // instead of drawing a half-filled widget.
        if (state != WidgetState.Default) {
            throw NoWhenBranchMatchedException()
        }

        rvs.setViewVisibility(R.id.iv_loading, View.GONE)
        val friend =
            FriendManager.instance.getFriendByUserId(CacheUtils.mainUser)
        val avatar = friend?.avatar
        // 加载头像
        val avatarPx = spToPxRound2(44)
        val avatarBitmap = loadBitmapSuspend(avatar, 13, avatarPx, avatarPx)
        if (avatarBitmap != null) {
            rvs.setImageViewBitmap(
                R.id.iv_avatar, avatarBitmap
            )
        }
        val friendLocation = widget?.friendLocation

        // 加载地图
        val latLng09 = friendLocation?.latLng09
        // The map is requested only when both the BD-09 coordinates and the avatar bitmap exist,
        // because the avatar's width positions the marker. The x offset is spToPx2(345) -
        // spToPx2(24) - width/2, so a 120px avatar is shifted 60px left of that edge point.
        var mapBitmap = if (latLng09 != null && avatarBitmap != null) {
            val imageUrl = buildStaticMapUrl(
                spToPxRound2(345),
                spToPxRound2(160),
                latLng09,
                spToPx2(345) - spToPx2(24) - avatarBitmap.width / 2f,
                spToPx2(114),
                17
            )
            loadBitmapSuspend(imageUrl, width = spToPxRound2(345), height = spToPxRound2(160))
        } else {
            null
        }

        // When no map loads, the placeholder background set at the top stays, and the map mask
        // stays hidden.
        if (mapBitmap != null) {
            rvs.setImageViewBitmap(
                R.id.iv_bg, mapBitmap
            )
            rvs.setViewVisibility(R.id.iv_map_mask, View.VISIBLE)
            rvs.setImageViewBitmap(
                R.id.iv_map_mask, BitmapUtil.scaleAndRoundCorners(
                    context,
                    R.drawable.ic_widget_location_middle_mask,
                    corner32 = 32f,
                    corner33 = 32f
                )
            )
        }

        // Both points are converted from WGS84 to BD-09 before measuring. Without our own or the
        // friend's location the distance is null and shows "**km".
        val selfLatLng = location?.latLng?.wgs84ToBd09()
        val distance = if (selfLatLng != null) {
            val friendLatLng = friendLocation?.latLng?.wgs84ToBd09()
            friendLatLng?.let { selfLatLng.distanceTo(it) }
        } else {
            null
        }
        rvs.setTextViewText(
            R.id.tv_distance_value,
            formatDistance(distance)
        )
        val friendState = widget?.friendState
        val screenText = getScreenStateText(friendState)
        // The help icon is added only for the literal text that getScreenStateText returns for
        // screen types 11 or 10 with a positive lastOfflineTime. Other unknown texts come from a
        // string resource and get no icon.
        if (screenText == "未知") {
            // 未知时显示问号提示图标
            rvs.setTextViewCompoundDrawables(
                R.id.tv_screen_event,
                0,
                0,
                R.drawable.ic_help_span_14_14,
                0
            )
        } else {
            rvs.setTextViewCompoundDrawables(R.id.tv_screen_event, 0, 0, 0, 0)
        }
        rvs.setTextViewText(
            R.id.tv_screen_event, screenText
        )

        // 电量
        if (friendState?.isCharging == true) {
            rvs.setViewVisibility(R.id.iv_battery, View.VISIBLE)
            rvs.setViewVisibility(R.id.pb_battery, View.GONE)
            rvs.setTextViewText(
                R.id.tv_battery, getBatteryText(friendState)
            )
        } else {
            rvs.setViewVisibility(R.id.iv_battery, View.GONE)
            rvs.setViewVisibility(R.id.pb_battery, View.VISIBLE)
            rvs.setProgressBar(
                R.id.pb_battery,
                100,
                friendState?.currentBattery ?: 0,
                false
            )
            rvs.setTextViewText(
                R.id.tv_battery, getBatteryText(friendState)
            )
        }
        rvs.setImageViewResource(
            R.id.iv_phone_state, getScreenIconRes(friendState)
        )
        // Type 0 or any value of 2 and above picks the cellular icon. Type 1, negative values and
        // a null type pick the Wi-Fi icon, since null == 0 is false and 0 >= 2 is false.
        rvs.setImageViewResource(
            R.id.iv_net,
            if (friendState?.networkType == 0 || (friendState?.networkType
                    ?: 0) >= 2
            ) R.drawable.ic_phone_status_net_cell else R.drawable.ic_phone_status_net_wifi
        )
        rvs.setTextViewText(
            R.id.tv_wifi, getNetworkTypeText(friendState?.networkType, friendState?.wifi)
        )

        // The phone-state row becomes visible only here, at the end of the Default path.
        rvs.setViewVisibility(R.id.ll_phone_state, View.VISIBLE)
        rvs.setTextViewText(R.id.tv_date, getFormatUpdateTime())
        return rvs
    }

    /**
     * Screen type 11 maps to the in-use icon, 10 to the sleeping icon and -2 to the checking icon.
     * A null state or any other code maps to the unknown icon.
     */
    fun getScreenIconRes(friendState: FriendState?): Int {
        return when(friendState?.screenType) {
            11 -> R.drawable.ic_phone_status_screen_using
            10 -> R.drawable.ic_phone_status_screen_sleeping
            -2 -> R.drawable.ic_phone_status_checking
            else -> R.drawable.ic_phone_status_screen_unknown
        }
    }

    fun getBatteryText(friendState: FriendState?): String {
        // For example, a battery of 85 gives "85%", and a null state or battery gives "--".
        return if (friendState?.currentBattery == null) "--" else "${friendState.currentBattery}%"
    }

    /**
     * The input is in metres. For example, 150 gives "<200m", 537.9 is truncated to "537m", and
     * 1500 gives "1.5km". 2000 formats as "2.0", and trimming the zero and then the dot leaves
     * "2km". Locale.US keeps the decimal separator a dot, so the dot trim works.
     */
    fun formatDistance(distance: Double?): String {
        if (distance == null) return "**km"
        if (distance <= 200) {
            return "<200m"
        }
        if (distance < 1000) {
            return "${distance.toInt()}m"
        }
        return "${String.format(Locale.US, "%.1f", distance / 1000F).trimEnd('0').trimEnd('.')}km"
    }

    fun getScreenStateText(friendState: FriendState?): String {
        val screenType = friendState?.screenType
        // A positive lastOfflineTime makes types 11 and 10 read as unknown, whatever the screen
        // time.
        val isLastOffline = (friendState?.lastOfflineTime ?: 0L) > 0
        val screenTime = friendState?.screenTime ?: System.currentTimeMillis()

        val text = when (screenType) {
            11, 10 -> if (isLastOffline) {
                "未知"
            } else {
                // screenTime is compared with the current time in seconds. For example, a screen
                // event 300 seconds ago gives a duration of 300, which exceeds 120, so
                // formatDuration receives 300000. Any duration of 120 seconds or less shows the
                // "just" string.
                val duration = System.currentTimeMillis() / 1000 - screenTime
                if (duration > 120) {
                    //这里是把秒转换为毫秒（乘以 1000）再传给 formatDuration
                    TimeFormatter.formatDuration(duration.times(1000L))
                } else {
                    context.getString(R.string.just)
                }
            }

            -2 -> "获取中"
            else -> context.getString(R.string.unknown)
        }
        return text
    }

    fun getNetworkTypeText(networkType: Int?, wifiName: String?): String {
        return when (networkType) {
            0 -> context.getString(R.string.data_traffic)
            2 -> "2G"
            3 -> "3G"
            4 -> "4G"
            5 -> "5G"
            // Type 1 shows the Wi-Fi name, or "WiFi" when the name is null or empty. Codes outside
            // 0–5 show the unknown string.
            1 -> wifiName?.takeIf { it.isNotEmpty() } ?: "WiFi"
            else -> context.getString(R.string.unknown)
        }
    }
}
