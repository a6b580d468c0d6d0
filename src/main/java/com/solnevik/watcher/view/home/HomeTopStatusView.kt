/*
 * Renders a header strip showing a followed user's location title, battery, network and
 * screen-usage state, and keeps it current. Home data, chat location updates and address-tag
 * changes arrive as LiveData observed against the host activity, and HomeStatusListener callbacks
 * deliver permission, friend and sensor changes. The callbacks write into the shared mutable
 * statusData, the two permission flags or the tag list, then call refreshViews, which redraws
 * every section from that state. Screen-usage time is ticked by a main-looper handler that reposts
 * itself every minute while the state is in use or dormant. A main user id of 0 gets a street-only
 * title, a fixed start time and no ticking.
 */
package com.solnevik.watcher.view.home

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.mc.fastkit.ext.findActivity
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.rootActivity
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.singleClick
import com.mc.fastkit.ext.visible
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.AddressTag
import com.solnevik.watcher.bean.FriendLocation
import com.solnevik.watcher.bean.SensBean
import com.solnevik.watcher.bean.UpdatePermissionBean
import com.solnevik.watcher.databinding.ViewHomeStatusBinding
import com.solnevik.watcher.ext.HtmlExt
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.track.AddressTagListActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.CoordinateConverter
import app.change.TimeFormatter
import com.solnevik.watcher.utils.SvgaPlayerUtils
import com.solnevik.watcher.widget.HomeManager
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.im.ChatAuthManager
import com.solnevik.watcher.widget.im.ChatLocationRepository

class HomeTopStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), HomeStatusListener {


    private val binding = ViewHomeStatusBinding.inflate(LayoutInflater.from(context), this, true)
    private val addressTags = mutableListOf<AddressTag>()
    /**
     * Resolved on first use; the `!!` and the cast throw unless the view's context leads to an
     * activity whose root is a FragmentActivity, so every observe call below needs such a host.
     */
    private val activity by lazy { context.findActivity()!!.rootActivity as FragmentActivity }
    private var sysLocationEnabled: Boolean = false   //系统定位权限
    private var sensLocationEnabled: Boolean = false  //感知定位开启
    /**
     * While false, refreshViews shows the masked "****" title instead of reading statusData;
     * onFriendChanged sets it back to false.
     */
    private var dataLoaded: Boolean = false
    private var statusData: DataBean? = null

    /**
     * Epoch seconds at which the current screen state began; scheduleUsageTimer multiplies it by
     * 1000 to compare with currentTimeMillis.
     */
    private var screenEventTime: Long = 0
    /**
     * Last screen state that updateScreenEvent rendered: 10 dormant, 11 in use, -1 unknown; the
     * timer and onSensChanged both branch on it.
     */
    private var screenEvent: Int = -1
    private val handler = Handler(Looper.getMainLooper())

    init {
        // Runs before any data exists, so the title is masked and battery, network and usage all
        // show the unknown text.
        refreshViews()

        observeViewModels()

        // Seeds the tag list from the cache; later edits arrive through the ADDRESS_TAG_CHANGED
        // bus event.
        CacheUtils.addressTags?.let {
            addressTags.addAll(it)
        }

        setupTitleClick()

    }

    private fun observeViewModels() {

        //权限状态
        HomeManager.getInstance().getHomeData().observe(activity) {
            // Any home-data emission marks the data as loaded, so the real address path replaces
            // the masked placeholder from here on.
            dataLoaded = true
            sysLocationEnabled = it.friendPermission?.sysLocation ?: false
            sensLocationEnabled = it.friendPermission?.sensLocation ?: false

            // setAddress measures distances from the converted lat09/lng09 pair (FriendLocation
            // derives it from lat/lng), not the raw latLng.
            val location = it.friendLocation?.copy()

            // Times are epoch seconds: with the clock at 1,000,000 s a user id of 0 gets 999,700,
            // so usage reads as about five minutes.
            val screenTime = when (CacheUtils.getMainUserId()) {  //如果Id为0 时间为5mins前
                0L -> System.currentTimeMillis() / 1000 - 5 * 60
                else -> it.friendState.screenTime
            }
            // Rebuilt whole on each home-data emission, discarding any in-place edits made by the
            // sensor or chat callbacks.
            statusData = DataBean(
                location,
                it.friendState.isCharging,
                it.friendState.currentBattery,
                it.friendState.networkType,
                it.friendState.wifi,
                it.friendState.screenType,
                screenTime,
            )

            refreshViews()
        }

        //聊天，位置更新
        ChatLocationRepository.getInstance().getLocationLiveData().observe(activity) {
            // Patches the held location in place; if no home data has arrived yet, statusData is
            // null and the update is dropped apart from the redraw.
            statusData?.friendLocation?.lat = it.lat
            statusData?.friendLocation?.lng = it.lng
            statusData?.friendLocation?.address = it.address
            refreshViews()
        }

        //监听地址标签变化
        LiveDataBus.get("ADDRESS_TAG_CHANGED").observe(activity) {
            // Cleared and refilled from the cache rather than merged, so deleted tags disappear
            // too.
            addressTags.clear()
            CacheUtils.addressTags?.let {
                addressTags.addAll(it)
            }
            refreshViews()
        }

    }

    /**
     * Picks one HTML title; the underlined part is shown as a link-like span by HtmlExt.fromHtml.
     */
    private fun setAddress(friendLocation: FriendLocation?) {
        //用户Id为0 显示街道
        if (CacheUtils.getMainUserId() == 0L) {
            // The user-id-0 path skips both permission checks and the tag match and shows only the
            // street.
            val addressStr = "${
                context.getString(R.string.ta_in)
            }<u>${friendLocation?.address?.street}</u>"
            binding.tvTitle.text = HtmlExt.fromHtml(addressStr)

            return
        }

        //正常用户地址处理
        var address = when (sensLocationEnabled) {
            true -> {
                when (sysLocationEnabled) {
                    true -> {
                        when (friendLocation?.address?.district) {
                            null, "" -> "<u>" + context.getString(R.string.unknown_location) + "</u>"
                            else -> {
                                //目标距离
                                //判断是否在地址标签范围内
                                var addressTag: AddressTag? = null
                                // Tags are checked in list order and the first one whose radius
                                // contains the point wins. For example, with a 200 radius and a
                                // distance of 150, that tag's name is shown even if a later tag is
                                // closer.
                                for (tag in addressTags) {
                                    // Tag coordinates go through CoordinateConverter so both
                                    // points of the distance use the same coordinate system.
                                    val goalLatLng =
                                        CoordinateConverter.convert(
                                            LatLng(
                                                tag.lat,
                                                tag.lng
                                            )
                                        )

                                    //如果距离不大于标签半径，则认为在范围内
                                    if (DistanceUtil.getDistance(
                                            friendLocation.latLng09,
                                            goalLatLng
                                        ) <= tag.radius
                                    ) {
                                        addressTag = tag
                                        break
                                    }
                                }

                                // With no tag in range, the district name is shown instead.
                                if (addressTag == null) {
                                    //区县
                                    context.getString(R.string.ta_in) + "<u>" +
                                        (friendLocation.address?.district ?: "") + "</u>"

                                } else {
                                    //标签
                                    context.getString(R.string.ta_in) + "<u>" + addressTag.tag + "</u>"
                                }
                            }
                        }
                    }

                    else -> {
                        "<u>" + context.getString(R.string.ta_disable_location) + "</u>"
                    }
                }
            }

            else -> {
                "<u>" + context.getString(R.string.ta_disable_privacy_location) + "</u>"

            }
        }

        binding.tvTitle.text = HtmlExt.fromHtml(address)
    }

    /**
     * Single redraw entry point; every section is rebuilt from statusData, and a null statusData
     * yields the unknown states.
     */
    private fun refreshViews() {
        //地址
        if (dataLoaded) {
            setAddress(statusData?.friendLocation)
        } else {
            // Placeholder title used until home data has loaded and again after onFriendChanged.
            val addressStr = "${
                context.getString(R.string.ta_in)
            }" + "<u>****</u>"
            binding.tvTitle.text = HtmlExt.fromHtml(addressStr)
        }

        //电池
        updateBattery(statusData?.isCharging, statusData?.battery)
        //网络
        updateNetType(statusData?.netType, statusData?.ssid)
        //使用状态
        updateScreenEvent(
            statusData?.screenEvent,
            statusData?.eventStartMills ?: (System.currentTimeMillis() / 1000)
        )
    }

    /**
     * Redraws the usage text once a minute from screenEventTime. For example, a start at 1,000 s
     * with the clock at 4,600,000 ms gives 3,600,000 ms, which is formatted as one hour.
     */
    private fun scheduleUsageTimer() {
        handler.postDelayed({
            // Branches on the field as it stands when the post fires, so a state change during the
            // wait is honoured.
            when (screenEvent) {
                //显示休眠时长
                10 -> {
                    binding.tvUsing.text = context.getString(
                        R.string.format_dormancy,
                        TimeFormatter.formatDuration(System.currentTimeMillis() - screenEventTime * 1000)
                    )

                    // Reposting only from inside the 10 and 11 branches keeps one pending tick
                    // chain while the state is known.
                    scheduleUsageTimer()
                }

                //显示使用时长
                11 -> {
                    binding.tvUsing.text = context.getString(
                        R.string.format_use,
                        TimeFormatter.formatDuration(System.currentTimeMillis() - screenEventTime * 1000)
                    )
                    scheduleUsageTimer()
                }


                else -> {
                    // Any other state ends the chain and drops all pending posts on this handler.
                    handler.removeCallbacksAndMessages(null)
                }
            }

        }, 60 * 1000)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the usage timer that was stopped when the view left the window.
        handler.removeCallbacksAndMessages(null)
        // Uses the same conditions as updateScreenEvent, so user id 0 and unknown states stay
        // without a timer.
        if ((screenEvent == 10 || screenEvent == 11) && CacheUtils.getMainUserId() != 0L) {
            scheduleUsageTimer()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the self-reposting tick before the view leaves the window.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun onPermissionUpdated(bean: UpdatePermissionBean) {
        bean.apply {
            // A null field means no change to that flag; when both fields are set, the view is
            // redrawn twice.
            if (bean.sysLocation != null) {
                sysLocationEnabled = bean.sysLocation ?: false
                refreshViews()
            }

            //感知状态
            if (bean.sensLocation != null) {
                sensLocationEnabled = bean.sensLocation ?: false
                refreshViews()

            }

        }
    }


    //清除之后 置空状态
    override fun onFriendChanged(friendId: Long) {
        // Drops the previous friend's data so nothing stale shows until the next home-data
        // emission.
        statusData = null
        dataLoaded = false
        refreshViews()
    }

    override fun onSensChanged(bean: SensBean) {
        when (bean.type) {
            //网络状态变化
            6,
            14 -> {
                // Types 6 and 14 both carry network type and SSID; like the other branches this
                // edits statusData only if it exists.
                statusData?.netType = bean.networkType
                statusData?.ssid = bean.wifi
                refreshViews()
            }

            //屏幕事件

            10, 11 -> {
                // Compared with the last rendered state, so a repeated 10 or 11 keeps the original
                // start time and the duration keeps growing rather than restarting.
                if (screenEvent != bean.type) {
                    statusData?.screenEvent = bean.type
                    statusData?.eventStartMills = System.currentTimeMillis() / 1000
                }
                refreshViews()
            }
            //充电状态
            7,
            8 -> {
                // Type 7 means charging and 8 means not charging; both carry the battery level.
                statusData?.isCharging = bean.type == 7
                statusData?.battery = bean.battery
                refreshViews()
            }


            else -> {
                refreshViews()

            }
        }


    }

    //标题点击逻辑
    fun setupTitleClick() {
        // The checks run in order and the first that fails ends the click, so an invalid user
        // never reaches the permission prompts.
        binding.tvTitle.singleClick {

            //用户Id无效时跳转添加好友
            if (CacheUtils.getMainUserId() <= 0L) {
                // Opens the add-friend screen with 2 as its argument.
                AddFriendActivity.start(context, 2)
                return@singleClick
            }
            //隐私权限未开启
            if (!sensLocationEnabled) {

                // Sends request kind 1 through ChatAuthManager for the disabled sensing case and
                // reports the result as a toast.
                ChatAuthManager.getInstance().apply {
                    if (isAllowed("chatAuth", 1)) {
                        showToast(R.string.send_success)

                    } else showToast(R.string.send_failed)
                }

                return@singleClick
            }

            //系统权限未开启
            if (!sysLocationEnabled) {
                // Same flow with request kind 7 for the disabled system-location case.
                ChatAuthManager.getInstance().apply {
                    if (isAllowed("chatAuth", 7)) {
                        showToast(R.string.send_success)

                    } else showToast(R.string.send_failed)
                }
                return@singleClick
            }

            //如果都开启了 判断有没有地址信息
            if (statusData?.friendLocation == null || !statusData?.friendLocation!!.isValid()
                || statusData?.friendLocation?.address?.district.isNullOrEmpty()
            ) {

                // Only reached with both permissions on; the location must exist, pass isValid and
                // have a district before the list screen opens.
                showToast(R.string.no_location_info_retry)
                return@singleClick
            }

            //跳转列表界面
            AddressTagListActivity.launch(context, "首页地址")
        }

    }

    fun updateBattery(isCharging: Boolean?, battery: Int?) {

        // Charging swaps the battery bar for the animated charge icon, so only the percentage text
        // reflects the level.
        if (isCharging == true) {
            binding.batteryLayout.gone()
            binding.ivCharge.visible()
            binding.ivCharge.startAnimation()
            binding.pbBattery.progressTintList =
                ColorStateList.valueOf(context.getColor(com.solnevik.common.R.color.appPrimary))
            // A level of 0 is treated like null and shown as unknown.
            if (battery == null || battery == 0) {
                binding.tvBattery.text = context.getString(R.string.unknown)


            } else {
                binding.tvBattery.text = "$battery%"

            }
        } else {
            binding.batteryLayout.visible()
            binding.ivCharge.gone()
            binding.ivCharge.stopAnimation()
            if (battery == null || battery == 0) {
                // Unknown level draws a half-full bar in the primary colour.
                binding.pbBattery.progress = 50
                binding.pbBattery.progressTintList =
                    ColorStateList.valueOf(context.getColor(com.solnevik.common.R.color.appPrimary))
                binding.tvBattery.text = context.getString(R.string.unknown)
            } else {
                binding.pbBattery.progress = battery

                // At 20 or below the bar turns red: 20 is red, 21 uses the primary colour.
                if (battery <= 20) {
                    binding.pbBattery.progressTintList =
                        ColorStateList.valueOf(Color.parseColor("#FF4E4E"))
                } else {
                    binding.pbBattery.progressTintList =
                        ColorStateList.valueOf(context.getColor(com.solnevik.common.R.color.appPrimary))

                }

                binding.tvBattery.text = "$battery%"
            }
        }
    }


    /**
     * Codes 2 to 5 map straight to the cell generation label; code 1 is Wi-Fi.
     */
    fun updateNetType(netType: Int?, ssid: String?) {
        when (netType) {
            1 -> {
                binding.ivNetType.setImageResource(R.drawable.ic_net_type_wifi)
                // An empty or missing SSID still shows the Wi-Fi icon, but with the unknown text.
                binding.tvNetType.text = if (ssid.isNullOrEmpty()) {
                    context.getString(R.string.unknown)
                } else {
                    ssid
                }
            }

            2 -> {
                binding.ivNetType.setImageResource(R.drawable.ic_net_type_cell)
                binding.tvNetType.text = "2G"
            }

            3 -> {
                binding.ivNetType.setImageResource(R.drawable.ic_net_type_cell)
                binding.tvNetType.text = "3G"
            }

            4 -> {
                binding.ivNetType.setImageResource(R.drawable.ic_net_type_cell)
                binding.tvNetType.text = "4G"
            }

            5 -> {
                binding.ivNetType.setImageResource(R.drawable.ic_net_type_cell)
                binding.tvNetType.text = "5G"
            }

            else -> {
                // Null and unlisted codes share the cell icon with the unknown label.
                binding.ivNetType.setImageResource(R.drawable.ic_net_type_cell)
                binding.tvNetType.text = context.getString(R.string.unknown)
            }
        }
    }

    /**
     * `mills` is the state's start in epoch seconds; values other than null, 10 and 11 leave the
     * text, animation and timer unchanged.
     */
    fun updateScreenEvent(screenEvent: Int?, mills: Long) {
        when (screenEvent) {
            // Unknown state resets the tracked fields and stops any tick, so scheduleUsageTimer
            // and onAttachedToWindow won't restart it.
            null -> {

                this.screenEvent = -1
                screenEventTime = -1
                binding.tvUsing.setText(R.string.unknown)
                handler.removeCallbacksAndMessages(null)
            }

            //显示持续使用时长

            11 -> {
                this.screenEvent = screenEvent
                screenEventTime = mills
                binding.ivUsing.stopAnimation()
                SvgaPlayerUtils.load(binding.ivUsing).path("home/using.svga").play()

                val currentTimeMillis = System.currentTimeMillis() / 1000

                // Durations of 60 s or less show the just-started text: 45 s elapsed gives it,
                // while 61 s gives the formatted duration.
                if (currentTimeMillis - mills > 60) {
                    binding.tvUsing.text = context.getString(
                        R.string.format_use,
                        TimeFormatter.formatDuration((currentTimeMillis - mills) * 1000)
                    )
                } else {
                    binding.tvUsing.text = context.getString(R.string.start_use)
                }
                // Clears any pending tick before scheduling so state changes never stack two
                // chains.
                handler.removeCallbacksAndMessages(null)

                // User id 0 has a fixed start time, so its text is drawn once and not ticked.
                if (CacheUtils.getMainUserId() != 0L) {
                    scheduleUsageTimer()
                }
            }

            //显示持续休眠时长

            10 -> {
                this.screenEvent = screenEvent
                screenEventTime = mills

                binding.ivUsing.stopAnimation()
                SvgaPlayerUtils.load(binding.ivUsing).path("home/dormancy.svga").play()
                val currentTimeMillis = System.currentTimeMillis() / 1000
                // Same 60-second threshold as the in-use branch, with the dormancy strings.
                if (currentTimeMillis - mills > 60) {
                    binding.tvUsing.text = context.getString(
                        R.string.format_dormancy,
                        TimeFormatter.formatDuration((currentTimeMillis - mills) * 1000)
                    )
                } else {
                    binding.tvUsing.text = context.getString(R.string.start_dormancy)
                }
                handler.removeCallbacksAndMessages(null)

                if (CacheUtils.getMainUserId() != 0L) {
                    scheduleUsageTimer()
                }
            }

        }


    }

    /**
     * Fields are mutable so sensor and chat callbacks can patch one value and redraw;
     * eventStartMills is in epoch seconds.
     */
    data class DataBean(
        var friendLocation: FriendLocation?,
        var isCharging: Boolean,
        var battery: Int?,
        var netType: Int?,
        var ssid: String?,
        var screenEvent: Int,
        var eventStartMills: Long
    )

}
