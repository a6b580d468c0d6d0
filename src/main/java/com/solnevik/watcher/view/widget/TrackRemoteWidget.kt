/*
 * Builds the home-screen track widget's RemoteViews from a TrackWidget result. buildViews first
 * hides every optional view. It then asks resolveState for one state, and each state turns on only
 * its own views: a clickable mask image that opens the login, add-friend or VIP screen, a text
 * hint, the empty panel, or up to two stay rows drawn by renderTrackItems. refreshWidget fetches
 * the data on the IO dispatcher inside updateWithCache. It turns any failure other than
 * cancellation into a response, so the block always ends by yielding that response's data.
 */
package com.solnevik.watcher.view.widget

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import app.change.TimeFormatter
import com.mc.fastkit.ext.formatDate
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.millisToDate
import com.mc.fastkit.ext.toast
import com.solnevik.common.bean.Address
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.TrackWidget
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.login.LoginActivity
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.pages.vip.VipNewActivity
import com.solnevik.watcher.provider.TrackWidgetProvider
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.view.widget.base.BaseWidget
import com.solnevik.watcher.view.widget.base.WidgetState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.DataProvider

class TrackRemoteWidget(context: Context) :
    BaseWidget(context, R.layout.widget_track, TrackWidgetProvider::class.java) {

    /**
     * Holds the four view ids of one stay row, so rows can be filled by their index in the stays
     * list.
     */
    private data class TrackItemViews(
        val containerId: Int,
        val addressId: Int,
        val arriveTimeId: Int,
        val stayTimeId: Int
    )

    /**
     * These are the row slots in display order. Their count of two must stay at least the take(2)
     * limit in renderTrackItems, or trackItems[index] would go out of range.
     */
    private val trackItems = listOf(
        TrackItemViews(
            R.id.ll_track_first,
            R.id.tv_address,
            R.id.tv_arrive_time,
            R.id.tv_stay_time
        ),
        TrackItemViews(
            R.id.ll_track_second,
            R.id.tv_address_second,
            R.id.tv_arrive_time_second,
            R.id.tv_stay_time_second
        )
    )

    /**
     * A null argument or a non-TrackWidget argument becomes null here. resolveState only sees
     * whether it is null and its two flags, and only the Default branch reads the widget further.
     */
    override suspend fun buildViews(data: Any?): RemoteViews {
        val widget = data as? TrackWidget
        val rv = RemoteViews(context.packageName, R.layout.widget_track)
        rv.startActivity(R.id.rl_root, MainActivity::class.java)

        // 背景
        rv.setImageViewBitmap(R.id.iv_bg, getRoundedBitmap(R.drawable.ic_widget_track_holder_bg))
        // 先隐藏所有状态视图
        rv.setViewVisibility(R.id.iv_mask, View.GONE)
        /**
         * Each branch below only switches views on, so anything a state does not use stays hidden
         * because of these calls.
         */
        rv.setViewVisibility(R.id.tv_no_permission, View.GONE)
        rv.setViewVisibility(R.id.ll_empty, View.GONE)
        rv.setViewVisibility(R.id.ll_track_first, View.GONE)
        rv.setViewVisibility(R.id.ll_track_second, View.GONE)
        // 默认显示 "*"，加载成功后会被真实数据覆盖
        rv.setTextViewText(R.id.tv_stay_number, "*")

        /**
         * The == true comparisons turn a null widget's missing flags into false, so resolveState
         * always gets plain booleans.
         */
        val state = resolveState(
            widget == null,
            widget?.sensTrack == true,
            widget?.sysLocation == true
        )
        when (state) {
            // 未登录 → 点击登录
            WidgetState.LoggedOut -> applyNoFriendState(rv, LoginActivity::class.java)
            // 无好友 → 点击跳转添加好友页面
            WidgetState.Empty -> applyNoFriendState(rv, AddFriendActivity::class.java) {
                putExtra("source", 14)
            }
            // 非会员 → 点击跳转 VIP 页面
            WidgetState.Unpaired -> {
                rv.setViewVisibility(R.id.iv_mask, View.VISIBLE)
                rv.setImageViewBitmap(R.id.iv_mask, getRoundedBitmap(R.drawable.ic_widget_location_middle_not_vip))
                rv.startActivity(R.id.iv_mask, VipNewActivity::class.java) {
                    putExtra("source", 35)
                }
            }
            // 无权限查看足迹 → 显示权限不足提示
            WidgetState.Disabled -> {
                // Only Disabled, Hidden, Shown and Default hide iv_loading. LoggedOut, Empty and
                // Unpaired leave it as the layout defines it.
                rv.setViewVisibility(R.id.iv_loading, View.GONE)
                rv.setViewVisibility(R.id.tv_no_permission, View.VISIBLE)
                rv.setTextViewText(R.id.tv_no_permission, context.getString(R.string.no_permission_to_view_track_record))
            }
            // 显示足迹权限提示
            WidgetState.Hidden -> {
                rv.setViewVisibility(R.id.iv_loading, View.GONE)
                rv.setViewVisibility(R.id.tv_no_permission, View.VISIBLE)
                rv.setTextViewText(R.id.tv_no_permission, context.getString(R.string.track_permission_hint))
            }
            // 显示空状态
            WidgetState.Shown -> {
                rv.setViewVisibility(R.id.iv_loading, View.GONE)
                rv.setViewVisibility(R.id.ll_empty, View.VISIBLE)
            }
            // 正常显示足迹
            WidgetState.Default -> renderTrackItems(rv, widget)
        }
        return rv
    }

    /**
     * This is shared by the LoggedOut and Empty states. Both show the no-friend mask and send the
     * tap to target, and the optional block edits the launch intent only when a caller passes one.
     */
    private fun applyNoFriendState(rv: RemoteViews, target: Class<*>, arguments: (Intent.() -> Unit)? = null) {
        rv.setViewVisibility(R.id.iv_mask, View.VISIBLE)
        rv.setImageViewBitmap(R.id.iv_mask, getRoundedBitmap(R.drawable.ic_widget_location_middle_no_friend))
        if (arguments == null) {
            rv.startActivity(R.id.iv_mask, target)
        } else {
            rv.startActivity(R.id.iv_mask, target) { arguments() }
        }
    }

    /**
     * The block passed to updateWithCache runs the request and yields TrackWidget data, which may
     * be null.
     */
    suspend fun refreshWidget() {
        updateWithCache {
            // 静默请求，不弹出错误提示
            val toast = false
            var apiResponse: ApiResponse<TrackWidget>
            try {
                apiResponse = withContext(Dispatchers.IO) {
                    DataProvider.getAccountDao().getTrackWidget()
                }
                if (!apiResponse.isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled() && toast) {
                    apiResponse.showErrorToast()
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine actually stops instead of being
                // recorded as a failed response.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // handleThrowable is evaluated before toast in the && chain, so it runs for every
                // non-cancellation failure. Only the toast depends on the flag.
                if (!HttpExceptionHandler.handleThrowable(e) && toast) {
                    getApp().getString(R.string.tips_net_err).toast()
                }
                // Every failure other than cancellation is turned into a response here, so
                // apiResponse is assigned on both paths before .data is read.
                apiResponse = ApiException.fromThrowable(e).toResponse<TrackWidget>()
            }
            // This is the block's result, taken from either the fetched response or the one
            // converted from the exception.
            apiResponse.data
        }
    }

    // 渲染前两条足迹
    private fun renderTrackItems(rv: RemoteViews, widget: TrackWidget?) {
        // 今日停留次数，无数据时显示 "*"
        rv.setTextViewText(R.id.tv_stay_number, widget?.stayNumToday?.toString() ?: "*")

        // A null widget or a null stays list gives an empty list. More than two stays are cut to
        // the first two.
        val items = widget?.stays?.take(2) ?: emptyList()

        // Because of take(2), index is at most 1, so it always names an existing entry in
        // trackItems.
        items.forEachIndexed { index, stay ->
            val views = trackItems[index]
            rv.setViewVisibility(views.containerId, View.VISIBLE)

            // The stay's location parts are passed to Address, and its addressStr becomes the
            // row's text.
            val address = Address(
                stay.province,
                stay.city,
                stay.district,
                stay.street,
                stay.streetNumber,
                stay.poiName
            )
            rv.setTextViewText(views.addressId, address.addressStr)
            
            // 格式化到达时间
            val arriveTimeMs = stay.arriveTime * 1000L
            val arriveDate = arriveTimeMs.millisToDate()
            val timeStr = arriveDate.formatDate("HH:mm")
            rv.setTextViewText(views.arriveTimeId, timeStr)
            
            // 停留时长：不足 60 秒显示 less_than_1m，否则交给 TimeFormatter 格式化
            val stayTimeText = if (stay.duration >= 60) {
                val stayMs = stay.duration * 1000L
                TimeFormatter.formatDuration(stayMs)
            } else {
                context.getString(com.hyphenate.easeui.R.string.less_than_1m)
            }
            rv.setTextViewText(views.stayTimeId, stayTimeText)
        }

        // 没有足迹时显示空状态；否则隐藏没有数据的项
        if (items.isEmpty()) {
            // With no stays, the empty panel replaces both rows, and they stay hidden from
            // buildViews.
            rv.setViewVisibility(R.id.ll_empty, View.VISIBLE)
        } else {
            // 隐藏没有数据的项
            for (index in items.size until trackItems.size) {
                // With one stay, this hides row index 1, so a leftover second row never shows.
                rv.setViewVisibility(trackItems[index].containerId, View.GONE)
            }
        }
        // This runs whatever the stay count, so the loading image and the update time are handled
        // even in the empty case.
        rv.setViewVisibility(R.id.iv_loading, View.GONE)
        // 更新时间
        rv.setTextViewText(R.id.tv_date, getFormatUpdateTime())
    }
}
