/*
 * Renders a home-screen card comparing the user with the other person: relation icon, the other
 * person's address, the distance between them, local weather, and that person's phone state
 * (screen, battery and network). Input arrives from three LiveData observed while the view is
 * attached (home data, own location, the other person's location) and from the TrackCardCallbacks
 * overrides. Every handler writes into the fields and calls updateViews. updateViews cancels the
 * previous render and launches the suspend showWithData in the view tree's lifecycle scope,
 * because the address may first need an awaited reverse geocode. Weather is fetched separately and
 * cached against the location it was fetched for. A main-looper handler re-posts a one-minute tick
 * that refreshes the elapsed screen-state time.
 */
package com.solnevik.watcher.view.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.os.HandlerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.clearCompoundDrawables
import com.mc.fastkit.ext.formatRoundedByFlag
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.ext.resolveColorFromView
import com.mc.fastkit.ext.setCompoundDrawableRes
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.toast
import com.mc.fastkit.ext.toPlainText
import com.mc.fastkit.ext.viewColorStateList
import com.mc.fastkit.ext.viewParsedColorStateList
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendLocation
import com.solnevik.watcher.bean.FriendState
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.bean.Location
import com.solnevik.watcher.bean.PhoneStateInfo
import com.solnevik.watcher.bean.WeatherBean
import com.solnevik.watcher.databinding.ViewCardDistanceBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.distanceTo
import com.solnevik.watcher.ext.hasOfflineTime
import com.solnevik.watcher.ext.isOfflineTooLong
import com.solnevik.watcher.ext.isValid
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.ext.toAddressFromGeo
import com.solnevik.watcher.ext.wgs84ToBd09
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.manager.LocationTracker
import com.solnevik.watcher.pages.home.dialog.AddressHelpDialog
import com.solnevik.watcher.pages.home.dialog.NetStateHelpDialog
import com.solnevik.watcher.pages.home.dialog.PhoneUseHelpDialog
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.GeoCodeUtils
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.utils.PermissionCheckUtils
import com.solnevik.watcher.widget.im.CmdMsgManager
import com.solnevik.watcher.widget.im.HxImHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.DataProvider
import app.change.TimeFormatter
import app.change.isCharging

/**
 * 我和 TA 的情况卡片
 */
class CardDistanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TrackCardCallbacks {

    /**
     * Inflated with attachToParent true, so the card layout becomes this FrameLayout's child as
     * soon as the view is constructed.
     */
    private val binding = ViewCardDistanceBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The activity is resolved on first use, and the !! throws if the context does not lead to an
     * activity. It serves as the LiveData owner in onAttachedToWindow and as the coroutine scope
     * for queryWeather.
     */
    private val activity by lazy { context.getActivity()!!.cast<FragmentActivity>() }

    /**
     * Stays false until the first HomeData arrives, and is false again after onUserReset. While it
     * is false, updateViews only shows the loading image.
     */
    private var dataLoaded = false

    // 自己的位置
    private var selfLocation: Location? = null

    // TA 的位置
    private var friendLocation: FriendLocation? = null

    // 缓存的 TA 位置
    private var cachedFriendLocation: FriendLocation? = null

    // 是否有系统定位权限
    private var sysLocation = false

    /**
     * Comes from friendPermission.sysLocationFront. Address, distance and weather all need it
     * true. When only sysLocation is false, the address is still shown, together with the
     * data-error row.
     */
    private var sysLocationFront = false

    // TA 是否开启了定位权限
    private var sensLocation = false

    // 关系类型(“1=恋人 2 =朋友 3=家人 4=其他”)
    private var relationType = 4

    // 天气
    private var weather: WeatherBean.Weather? = null

    // 天气是否正在加载
    private var weatherLoading = false

    // TA 的手机状态
    private var friendState: FriendState? = null

    // 为 true 时亮屏/锁屏状态显示为未知
    private var staleScreenState = false

    // 亮屏/锁屏时间（单位：秒）
    private var screenType: Int = -1
    /**
     * These two fields mirror the last rendered screen state so the minute tick can work out
     * elapsed time. screenTime is in seconds while screenType is 10 or 11; the other branches set
     * it to 0 or -1.
     */
    private var screenTime: Long = 0

    // 为 true 时手机状态展示为未知
    private var screenUnknown = false

    /**
     * Runs only the minute tick. Every branch that leaves a live 10/11 screen state clears it with
     * removeCallbacksAndMessages(null), and so does detach.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * When sensLocation is false, it sends canSendChatAuth(1) and stops. Otherwise it sends 7 if
     * either system location flag is false. When all three flags are true, a tap sends nothing.
     * The toast reflects the returned boolean.
     */
    override fun init() {
        binding.tvNotifyEnable.setDebouncedClick {
            if (!sensLocation) {
                val result = HxImHelper.getInstance().canSendChatAuth(1)
                toast(if (result) R.string.send_success else R.string.send_failed)
                return@setDebouncedClick
            }
            if (!sysLocation || !sysLocationFront) {
                val result = HxImHelper.getInstance().canSendChatAuth(7)
                toast(if (result) R.string.send_success else R.string.send_failed)
            }
        }

        // Unlike tvNotifyEnable, this row always sends request 7, whatever the flags.
        binding.tvNotifyDataError.setDebouncedClick {
            val result = HxImHelper.getInstance().canSendChatAuth(7)
            toast(if (result) R.string.send_success else R.string.send_failed)
        }

        // Renders once right away, so the loading placeholder appears before any data arrives.
        updateViews()
    }

    /**
     * friendLocation keeps the HomeData object itself, so onFriendLocationChanged mutates it in
     * place. friendState, by contrast, is a copy(), so onSensChanged edits the card's own object.
     */
    private fun onHomeDataChanged(homeData: HomeData) {
        dataLoaded = true
        friendLocation = homeData.friendLocation
        sysLocation = homeData.friendPermission.sysLocation == true
        sysLocationFront = homeData.friendPermission.sysLocationFront == true
        sensLocation = homeData.friendPermission.sensLocation == true
        friendState = homeData.friendState.copy()
        relationType = homeData.relationInfo.relation
        // screenUnknown is checked first in updatePhoneState, so it overrides staleScreenState and
        // any screen type.
        staleScreenState = homeData.friendState.hasOfflineTime()
        screenUnknown = homeData.friendState.isOfflineTooLong()
        updateViews()
    }

    private fun onSelfLocationChanged(location: Location) {
        selfLocation = location
        updateViews()
    }

    /**
     * Creates a FriendLocation if none exists, then overwrites its coordinates, address, speed and
     * type. If the new address is empty, updateAddress reverse-geocodes again on the next render.
     */
    private fun onFriendLocationChanged(location: Location) {
        if (friendLocation == null) {
            friendLocation = FriendLocation(location.lat, location.lng)
        }
        friendLocation!!.apply {
            lat = location.lat
            lng = location.lng
            address = location.address
            speed = location.speed
            type = location.type
        }
        updateViews()
    }

    private var refreshJob: Job? = null

    /**
     * Cancelling first means only the latest render finishes, which also cancels an earlier render
     * still waiting on geocoding. Without a view-tree lifecycle owner the safe calls give null and
     * nothing is rendered.
     */
    private fun updateViews() {
        refreshJob?.cancel()
        if (!dataLoaded) {
            binding.contentLayout.setGone()
            with(ImageLoader) {
                binding.ivLoading.loadImage(R.drawable.img_card_distance_loading)
            }
            binding.ivLoading.show()
            return
        }
        binding.contentLayout.show()
        binding.ivLoading.setGone()
        refreshJob = this@CardDistanceView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            showWithData()
        }
    }

    @SuppressLint("SetTextI18n")
    private suspend fun showWithData() {
        binding.tvTitle.setIcon(
            when (relationType) {
                1 -> R.drawable.ic_common_relation_lover
                2 -> R.drawable.ic_common_relation_friend
                3 -> R.drawable.ic_common_relation_family
                else -> R.drawable.ic_common_relation_other
            }
        )

        updateAddress()

        if (sensLocation) {
            if (sysLocationFront && PermissionCheckUtils.isCoarseFineLocationGranted()) {
                if (!isValid(selfLocation?.latLng) || !isValid(friendLocation?.latLng)) {

                } else if (friendLocation?.address?.addressStr.isNullOrEmpty()) {
                    // 正在获取中
                } else {
                    binding.lvWeather.show()
                    updateDistance()
                    updateWeather()
                }
            } else {
                // The distance is masked whenever the other person's sharing, their foreground
                // permission or this device's coarse/fine permission is missing.
                binding.tvDistance.text = "**km"
                binding.lvWeather.setGone()
            }
        } else {
            binding.tvDistance.text = "**km"
            binding.lvWeather.setGone()
        }

        if (!sensLocation) {
            // Without sensLocation, all three phone-state sections show "--" with no-data icons,
            // and any pending minute tick is dropped.
            handler.removeCallbacksAndMessages(null)
            binding.ivUsageLabel.setGone()
            binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_screen_no_data)
            binding.tvPhoneState.clearCompoundDrawables()
            binding.tvPhoneState.text = "--"

            binding.pbBattery.progress = 50
            binding.pbBattery.progressTintList = null
            binding.pbBattery.setGone()
            binding.ivCharging.show()
            binding.ivCharging.setImageResource(R.drawable.ic_phone_status_battery_no_data)
            binding.tvBattery.text = "--"

            binding.ivNet.setImageResource(R.drawable.ic_phone_status_net_wifi)
            binding.tvNet.clearCompoundDrawables()
            binding.tvNet.text = "--"
        } else {
            updatePhoneState()
            // A null friendState gives networkType 0, which updateNet renders as data traffic.
            updateBattery(friendState?.isCharging, friendState?.currentBattery)
            updateNet(friendState?.networkType ?: 0, friendState?.wifi)
        }
    }

    /**
     * 更新距离
     */
    private fun updateDistance() {
        // Both points go through wgs84ToBd09 before distanceTo. The 200 and 1000 thresholds, and
        // the division by 1000 for km, treat the result as metres.
        val selfLocation = selfLocation!!.latLng.wgs84ToBd09()
        val friendLocation = friendLocation!!.latLng.wgs84ToBd09()
        val distance = selfLocation.distanceTo(friendLocation)
        // Any distance under 200 shows "<200m". For example, 150 gives "<200m"; 350 goes to the
        // metre branch; 2500 becomes 2.5 via formatRoundedByFlag(1), toFloat and toPlainText
        // before format_km.
        if (distance <= 50f) {
            binding.tvDistance.text = "<200m"
        } else if (distance < 200) {
            binding.tvDistance.text = "<200m"
        } else if (distance >= 1000F) { // km
            val kmStr = distance.div(1000f).formatRoundedByFlag(1)
            binding.tvDistance.text = context.getString(R.string.format_km, kmStr.toFloat().toPlainText())
        } else { // m
            binding.tvDistance.text =
                context.getString(R.string.format_m, distance.formatRoundedByFlag(0))
        }

    }

    private fun updateWeather() {
        // 显示占位天气
        if (CacheUtils.mainUser == 0L) {
            binding.lvWeather.setIcon(R.drawable.weather1)
            binding.lvWeather.setLabel("32℃")
            return
        }

        if (binding.lvWeather.visibility != VISIBLE) {
            return
        }

        // When no weather is cached, the view is hidden until a successful queryWeather stores one
        // and calls updateViews.
        if (weather != null) {
            binding.lvWeather.setLabel(weather!!.tempStr)
            binding.lvWeather.setIcon(weather!!.icon)
        } else {
            binding.lvWeather.setGone()
        }
        // A query runs when nothing has been cached yet or the province, city or district differs.
        // cachedFriendLocation is set only on success, so after a failure every render retries.
        // weatherLoading stops overlapping requests.
        if (cachedFriendLocation == null || hasAddressChanged()) {
            queryWeather(friendLocation!!)
        }
    }

    private suspend fun updateAddress() {
        // Clearing the click listener first keeps an address dialog from lingering on the states
        // that show no address.
        binding.tvAddress.setOnClickListener(null)
        if (!sensLocation) {
            binding.tvNotifyEnable.show()
            binding.tvAddressMask.setGone()
            binding.ivAddress.setGone()
            binding.dataErrorLayout.setGone()
            binding.tvAddress.setTextColor(resolveColorFromView(R.color.appPrimary))
            binding.tvAddress.setText(R.string.ta_disable_location_app)
        } else if (!sysLocationFront) {
            binding.tvNotifyEnable.show()
            binding.tvAddressMask.show()
            binding.ivAddress.setGone()
            binding.tvAddress.setTextColor(resolveColorFromView(R.color.appPrimary))
            binding.tvAddress.setText(R.string.ta_disable_location_system)
            binding.dataErrorLayout.setGone()
        } else {
            // 查询逆地理编码
            friendLocation?.takeIf { it.address?.addressStr.isNullOrEmpty() }?.let {
                val geocodeInfo = GeoCodeUtils.reverseGeoCodeSuspend(it.latLng09)
                it.address = geocodeInfo?.run { toAddressFromGeo(this) }
            }
            if (!friendLocation?.address?.addressStr.isNullOrEmpty()) {
                binding.tvNotifyEnable.setGone()
                binding.tvAddressMask.show()
                binding.ivAddress.show()
                binding.tvAddress.setTextColor(resolveColorFromView(R.color.appPrimary))
                binding.tvAddress.text = friendLocation?.address?.addressStr
                binding.tvAddress.setDebouncedClick {
                    AddressHelpDialog(
                        context,
                        friendLocation?.address?.addressStr!!
                    ).showDialog()
                }
                // The data-error row appears only when an address is shown but the other person's
                // sysLocation is false.
                binding.dataErrorLayout.isVisible = !sysLocation
            } else {
                binding.tvNotifyEnable.setGone()
                binding.tvAddressMask.show()
                binding.ivAddress.setGone()
                binding.tvAddress.setTextColor(resolveColorFromView(R.color.appSecondary))
                binding.tvAddress.setText(R.string.getting_loading)
                binding.dataErrorLayout.setGone()
            }
        }
    }

    private fun updateNet(netType: Int, wifi: String?) {
        // The drawable and listener are cleared first because only the unnamed-WiFi case sets
        // them.
        binding.tvNet.clearCompoundDrawables()
        binding.tvNet.setOnClickListener(null)
        when {
            netType == 1 -> binding.ivNet.setImageResource(R.drawable.ic_phone_status_net_wifi)
            else -> binding.ivNet.setImageResource(R.drawable.ic_phone_status_net_cell)
        }
        binding.tvNet.text = when (netType) {
            0 -> context.getString(R.string.data_traffic)
            // A missing WiFi name shows "WiFi" with a help icon that opens NetStateHelpDialog.
            // Type 0 is data traffic, 2 to 5 are shown literally, and any other type is unknown.
            1 -> wifi.takeIf { !it.isNullOrEmpty() } ?: run {
                binding.tvNet.setCompoundDrawableRes(Gravity.END, R.drawable.ic_help_span_14_14)
                binding.tvNet.setDebouncedClick {
                    NetStateHelpDialog(context).showDialog()
                }
                "WiFi"
            }

            2 -> "2G"
            3 -> "3G"
            4 -> "4G"
            5 -> "5G"
            else -> context.getString(R.string.unknown)
        }
    }

    private fun updatePhoneState() {
        val type = friendState?.screenType
        val time = friendState?.screenTime ?: System.currentTimeMillis()
        binding.tvPhoneState.clearCompoundDrawables()
        binding.tvPhoneState.setOnClickListener(null)
        // Branch order is screenUnknown, then type 11 (in use), 10 (sleeping), -2 (fetching) and
        // everything else. Only 11 and 10 without staleScreenState keep a minute tick running.
        if (screenUnknown) {
            screenType = -1
            screenTime = 0
            handler.removeCallbacksAndMessages(null)
            binding.ivUsageLabel.setGone()
            binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_screen_unknown)
            binding.tvPhoneState.setText(R.string.unknown)
            binding.tvPhoneState.setCompoundDrawableRes(Gravity.END, R.drawable.ic_help_span_14_14)
            binding.tvPhoneState.setDebouncedClick {
                val dialog = PhoneUseHelpDialog(context, 2)
                dialog.showDialog()
            }
        } else if (type == 11) {
            screenType = type
            screenTime = time
            if (staleScreenState) {
                handler.removeCallbacksAndMessages(null)
                binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_screen_unknown)
                binding.ivUsageLabel.setGone()
                binding.tvPhoneState.setText(R.string.unknown)
                binding.tvPhoneState.setCompoundDrawableRes(Gravity.END, R.drawable.ic_help_span_14_14)
                binding.tvPhoneState.setDebouncedClick {
                    val dialog = PhoneUseHelpDialog(context, 2)
                    dialog.showDialog()
                }
            } else {
                binding.ivUsageLabel.show()
                binding.ivUsageLabel.setImageResource(R.drawable.ic_using)
                binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_screen_using)
                // Elapsed time is in seconds since screenTime. For in use, anything up to 2
                // minutes shows "just": 90 s shows "just" and 300 s shows formatDuration(300000).
                val sec = System.currentTimeMillis() / 1000 - time
                if (sec > 2 * 60) {
                    binding.tvPhoneState.text = TimeFormatter.formatDuration(sec * 1000)
                } else {
                    binding.tvPhoneState.text = context.getString(R.string.just)
                }
                // Pending ticks are removed before a new one is scheduled, so at most one tick
                // chain runs. While mainUser is 0, the text stays as first rendered.
                handler.removeCallbacksAndMessages(null)
                // The minute timer runs only when mainUser is not 0.
                if (CacheUtils.mainUser != 0L) {
                    startUsageTimer()
                }
            }
        } else if (type == 10) {
            screenType = type
            screenTime = time
            if (staleScreenState) {
                binding.ivUsageLabel.setGone()
                binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_screen_unknown)
                handler.removeCallbacksAndMessages(null)
                binding.tvPhoneState.setText(R.string.unknown)
                binding.tvPhoneState.setCompoundDrawableRes(Gravity.END, R.drawable.ic_help_span_14_14)
                binding.tvPhoneState.setDebouncedClick {
                    val dialog = PhoneUseHelpDialog(context, 2)
                    dialog.showDialog()
                }
            } else {
                binding.ivUsageLabel.show()
                binding.ivUsageLabel.setImageResource(R.drawable.ic_sleeping)
                binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_screen_sleeping)
                val sec = System.currentTimeMillis() / 1000 - time
                // The sleeping state uses a 1-minute threshold instead of 2: 45 s shows "just" and
                // 90 s shows formatDuration(90000).
                if (sec > 1 * 60) {
                    binding.tvPhoneState.text = TimeFormatter.formatDuration(sec * 1000)
                } else {
                    binding.tvPhoneState.text = context.getString(R.string.just)
                }
                handler.removeCallbacksAndMessages(null)
                if (CacheUtils.mainUser != 0L) {
                    startUsageTimer()
                }
            }
        } else if (type == -2) {
            // Fetching is the only state that opens PhoneUseHelpDialog with mode 1; the unknown
            // states use 2.
            screenType = -2
            screenTime = -1
            binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_checking)
            binding.ivUsageLabel.setGone()
            binding.tvPhoneState.setText(R.string.fetching)
            binding.tvPhoneState.setCompoundDrawableRes(Gravity.END, R.drawable.ic_help_span_14_14)
            binding.tvPhoneState.setDebouncedClick {
                val dialog = PhoneUseHelpDialog(context, 1)
                dialog.showDialog()
            }
            handler.removeCallbacksAndMessages(null)
        } else {
            screenType = -1
            screenTime = -1
            binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_screen_unknown)
            binding.ivUsageLabel.setGone()
            binding.tvPhoneState.setText(R.string.unknown)
            binding.tvPhoneState.setCompoundDrawableRes(Gravity.END, R.drawable.ic_help_span_14_14)
            binding.tvPhoneState.setDebouncedClick {
                val dialog = PhoneUseHelpDialog(context, 2)
                dialog.showDialog()
            }
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * A battery of null or 0 counts as unknown. While charging, the charging icon replaces the
     * bar. Otherwise the bar shows the level, in red at 20 or below (15 is red, 21 is appPrimary).
     * An unknown level shows half a bar.
     */
    private fun updateBattery(charging: Boolean?, battery: Int?) {
        // 充电状态
        if (charging == true) {
            binding.pbBattery.setGone()
            binding.ivCharging.show()
            binding.ivCharging.setImageResource(R.drawable.ic_phone_status_charging)
            if (battery == null || battery == 0) {
                binding.tvBattery.text = context.getString(R.string.unknown)
            } else {
                binding.tvBattery.text = "$battery%"
            }
        } else {
            binding.pbBattery.show()
            binding.ivCharging.setGone()
            if (battery == null || battery == 0) {
                binding.pbBattery.progress = 50
                binding.pbBattery.progressTintList =
                    ColorStateList.valueOf(context.getColor(R.color.appPrimary))
                binding.tvBattery.text = context.getString(R.string.unknown)
            } else {
                binding.pbBattery.progress = battery
                if (battery <= 20) {
                    binding.pbBattery.progressTintList = viewParsedColorStateList("#FF4E4E")
                } else {
                    binding.pbBattery.progressTintList = viewColorStateList(R.color.appPrimary)
                }
                binding.tvBattery.text = "$battery%"
            }
        }
    }

    /**
     * Posts a tick every 60000 ms under the token "using" on the main looper. Each tick stops the
     * chain once screenType is no longer 10 or 11. Otherwise it shows now minus screenTime
     * converted to milliseconds, then schedules itself again.
     */
    private fun startUsageTimer() {
        HandlerCompat.postDelayed(handler, {
            if (screenType != 10 && screenType != 11) {
                handler.removeCallbacksAndMessages(null)
                return@postDelayed
            }
            val time = System.currentTimeMillis() - screenTime * 1000
            binding.tvPhoneState.text = TimeFormatter.formatDuration(time)
            startUsageTimer()
        }, "using", 60000)
    }

    /**
     * The weather query runs in the activity's lifecycleScope, not in refreshJob, so later
     * updateViews calls do not cancel it. The city code comes from the adcode of a reverse
     * geocode. When the adcode is null, the flag is cleared and nothing changes.
     */
    private fun queryWeather(friendLocation: FriendLocation) {
        if (weatherLoading) {
            return
        }
        weatherLoading = true
        // 先转换定位域
        activity.lifecycleScope.launch {

            // 查询城市编码
            val geocodeInfo = GeoCodeUtils.reverseGeoCodeSuspend(friendLocation.latLng.wgs84ToBd09())
            val cityCode = geocodeInfo?.adcode
            if (cityCode == null) {
                weatherLoading = false
                return@launch
            }

            // 请求失败时不弹出提示
            val showToast = false
            // Cancellation is rethrown so the scope can stop the coroutine. Any other throwable is
            // passed to HttpExceptionHandler.handleThrowable and turned into a response through
            // ApiException.fromThrowable, so result is always assigned.
            val result: ApiResponse<WeatherBean> = try {
                withContext(Dispatchers.IO) {
                    DataProvider.accountDao.getWeather("now", cityCode.toString())
                }.apply {
                    if (!isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled() && showToast) {
                        showErrorToast()
                    }
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!HttpExceptionHandler.handleThrowable(e) && showToast) {
                    toast(app.getString(R.string.tips_net_err))
                }
                ApiException.fromThrowable(e).toResponse()
            }
            // Only on success are the coordinates and address snapshotted for hasAddressChanged,
            // the current weather stored and a re-render triggered. On failure, the previous cache
            // and weather stay as they were.
            if (result.isSuccess) {
                cachedFriendLocation = FriendLocation(friendLocation.lat, friendLocation.lng).also {
                    it.address = friendLocation.address
                }
                weather = result.data?.now
                weatherLoading = false
                updateViews()
            }
            weatherLoading = false
        }
    }

    /**
     * A null on both sides counts as unchanged. Changes below district level never trigger a new
     * weather query.
     */
    private fun hasAddressChanged(): Boolean {
        return cachedFriendLocation?.address?.province != friendLocation?.address?.province
                || cachedFriendLocation?.address?.city != friendLocation?.address?.city
                || cachedFriendLocation?.address?.district != friendLocation?.address?.district
    }

    override fun refresh() {
        super.refresh()
    }

    override fun onSensChanged(bean: SensBean) {
        // The battery is always overwritten, with a missing value becoming 0 (shown as unknown).
        // Charging changes only when it is present. Every edit goes through friendState, so
        // nothing happens before home data arrive or after a reset.
        bean.isCharging?.let { friendState?.isCharging = it }
        friendState?.currentBattery = bean.battery ?: 0

        val type = bean.type
        // Types 6, 14 and 28 update the network, with a missing networkType becoming -1, which is
        // shown as unknown. Types 10 and 11 update the screen state.
        if (type == 6 || type == 14 || type == 28) {
            friendState?.networkType = bean.networkType ?: -1
            friendState?.wifi = bean.wifi
        } else if (type == 10 || type == 11) {
            // A repeat of the displayed type does not restart the timer. A change, or any event
            // while stale, stamps the current time in seconds and clears both unknown flags so the
            // live state is shown.
            if (screenType != bean.type || staleScreenState) {
                friendState?.screenType = bean.type
                friendState?.screenTime = System.currentTimeMillis() / 1000
                staleScreenState = false
                screenUnknown = false
            }
        }
        updateViews()
    }

    /**
     * The card returns to its loading state. selfLocation, friendLocation, sysLocationFront and
     * the screen flags keep their values until new home data overwrite them.
     */
    override fun onUserReset(timestamp: Long) {
        weather = null
        dataLoaded = false
        sysLocation = false
        sensLocation = false
        friendState = null
        relationType = 4
        cachedFriendLocation = null
        updateViews()
    }

    override fun onPhoneStateChanged(info: PhoneStateInfo) {
        super.onPhoneStateChanged(info)

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach registers with the activity as owner. LiveData hands an active new observer
        // its latest value, so a re-attached card renders current data at once.
        HomeManager.getInstance().homeDataLiveData.observe(activity, ::onHomeDataChanged)
        LocationTracker.getInstance().locationLiveData.observe(activity, ::onSelfLocationChanged)
        CmdMsgManager.getInstance().locationLiveData.observe(activity, ::onFriendLocationChanged)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        HomeManager.getInstance().homeDataLiveData.removeObserver(::onHomeDataChanged)
        LocationTracker.getInstance().locationLiveData.removeObserver(::onSelfLocationChanged)
        CmdMsgManager.getInstance().locationLiveData.removeObserver(::onFriendLocationChanged)
        // Detaching removes pending ticks, so no posted callback updates this card after it leaves
        // the window.
        handler.removeCallbacksAndMessages(null)
    }
}
