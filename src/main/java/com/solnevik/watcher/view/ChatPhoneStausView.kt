/*
 * Shows a friend's phone status in three sections: screen-on or screen-off duration, battery and
 * network. Data arrives along three paths: bindUserId triggers fetchFriendState, which either
 * observes the home LiveData (main user) or makes one IO request, and two FlowBus2 streams
 * subscribed in init deliver live device and permission events. Every path writes the shared
 * fields friendState, sensLocationAllowed, isOffline and screenFlag and then calls refreshAll to
 * redraw all sections. A main-looper Handler re-renders the screen duration every minute while the
 * state is 10 or 11. Events apply only when their userId equals the bound one, which is 0 until
 * bindUserId runs.
 */
package com.solnevik.watcher.view

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.os.postDelayed
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.change.TimeFormatter
import app.change.isCharging
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.clearCompoundDrawables
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.ext.setCompoundDrawableRes
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.viewColorStateList
import com.mc.fastkit.ext.viewParsedColorStateList
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.widget.FlowBus2
import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendState
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.bean.PermissionUpdateBean
import com.solnevik.watcher.databinding.ViewChatPhoneStatusBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.pages.home.dialog.NetStateHelpDialog
import com.solnevik.watcher.pages.home.dialog.PhoneUseHelpDialog
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.utils.JsonUtils
import com.solnevik.watcher.utils.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.DataProvider

/**
 * Inflates its layout at construction and resolves the hosting activity immediately in init, so
 * the context it is built with must lead to a FragmentActivity.
 */
class ChatPhoneStausView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Attaches the inflated layout directly to this FrameLayout, so no separate addView call is
     * needed.
     */
    private val binding =
        ViewChatPhoneStatusBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The !! throws if the context has no activity, and init forces this value on the first flow
     * subscription.
     */
    private val activityLazy = lazy {
        context.getActivity()!!.cast<FragmentActivity>()
    }
    /**
     * Stays 0 until bindUserId; both event filters compare against it.
     */
    private var userId: Long = 0L
    /**
     * Last rendered screen state: 10 off, 11 on, -2 fetching, -1 none. The event handler compares
     * against it to drop repeated screen events, and the minute tick reads it to decide whether to
     * continue.
     */
    private var screenUsageType = -1
    /**
     * Epoch seconds of the last screen change while the state is 10 or 11, otherwise -1 or 0; the
     * tick multiplies it by 1000.
     */
    private var screenUsageTime = 0L
    private val handler = Handler(Looper.getMainLooper())
    private var friendState: FriendState? = null
    /**
     * Gates all three sections; when false each shows placeholders.
     */
    private var sensLocationAllowed: Boolean = false
    /**
     * True when friendState carries a positive lastOfflineTime; any accepted screen event clears
     * it.
     */
    private var isOffline = false
    /**
     * When true, updateScreenUsage shows unknown regardless of screenType.
     */
    private var screenFlag = false

    private val activity: FragmentActivity
        get() = activityLazy.value

    init {
        // Collection is bound to the activity's lifecycleScope, so it continues after this view
        // detaches and stops only when the activity is destroyed. Before the first fetch,
        // friendState is null, so the ?. writes do nothing, but refreshAll still runs.
        FlowBus2.getOrCreateFlow<SensBean>("friend_device_event").onEach { sensBean: SensBean ->
            if (sensBean.userId == userId) {
                // Charging is overwritten only when the event provides a value, but a missing
                // battery becomes 0, which updateBattery shows as unknown.
                sensBean.isCharging()?.let { friendState?.isCharging = it }
                friendState?.currentBattery = sensBean.battery ?: 0
                when (sensBean.type) {
                    // network related events
                    6, 14, 28 -> {
                        // A missing networkType becomes -1, which falls into the unknown branch of
                        // updateNetwork.
                        friendState?.networkType = sensBean.networkType ?: -1
                        friendState?.wifi = sensBean.wifi
                    }

                    // screen on / off events
                    11, 10 -> {
                        // A repeat of the current screen type keeps the original start time.
                        // Example: an off event at t=100 followed by another off event at t=400
                        // still counts from 100. While offline, even a repeat is accepted and
                        // restarts the timer.
                        if (screenUsageType != sensBean.type || isOffline) {
                            friendState?.screenType = sensBean.type
                            // Stored in seconds to match the seconds arithmetic in
                            // updateScreenUsage.
                            friendState?.screenTime = System.currentTimeMillis() / 1000
                            isOffline = false
                            screenFlag = false
                        }
                    }

                }
                refreshAll()
            }
        }.launchIn(activity.lifecycleScope)
        // The permission event keys users by their id as a string, so the Long is formatted for
        // comparison.
        FlowBus2.getOrCreateFlow<Pair<String, PermissionUpdateBean>>("friend_perm_changed").onEach { pair: Pair<String, PermissionUpdateBean> ->
            if (pair.first == "$userId") {
                sensLocationAllowed = pair.second.sensLocation == true
                refreshAll()
            }
        }.launchIn(activity.lifecycleScope)
    }

    /**
     * Renders one of three states: no permission (placeholder icon), charging (charging icon, bar
     * hidden) or discharging (bar with level tint).
     */
    private fun updateBattery(isCharging: Boolean?, battery: Int?) {
        if (!sensLocationAllowed) {
            binding.tvBattery.text = "--"
            binding.pbBattery.progress = 50
            binding.pbBattery.progressTintList = null
            binding.ivCharging.show()
            binding.ivCharging.setImageResource(R.drawable.ic_phone_status_battery_no_data)
            binding.pbBattery.setGone()
            binding.tvBattery.text = "--"
            return
        }
        if (isCharging == true) {
            binding.pbBattery.setGone()
            binding.ivCharging.show()
            binding.ivCharging.setImageResource(R.drawable.ic_phone_status_charging)
            // A level of 0 is treated the same as a missing one.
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
                // Above 20 uses the primary tint; 20 or below uses the other tint. Example: 21
                // gives primary, 20 does not.
                if (battery > 20) {
                    binding.pbBattery.progressTintList = viewColorStateList(R.color.appPrimary)
                } else {
                    binding.pbBattery.progressTintList =
                        viewParsedColorStateList("")
                }
                binding.tvBattery.text = "$battery%"
            }
        }
    }

    private fun updateNetwork(networkType: Int?, wifi: String?) {
        if (!sensLocationAllowed) {
            binding.ivNetType.setImageResource(R.drawable.ic_phone_status_net_wifi)
            binding.tvNetType.text = "--"
            return
        }
        // Chooses the icon: 0 and anything 2 or above get the cellular icon, while 1 and null get
        // the wifi icon, because null is coerced to 0 only for the >= 2 test.
        if (networkType == 0 || (networkType ?: 0) >= 2) {
            binding.ivNetType.setImageResource(R.drawable.ic_phone_status_net_cell)
        } else {
            binding.ivNetType.setImageResource(R.drawable.ic_phone_status_net_wifi)
        }
        // The drawable and click listener are reset on every refresh so the help affordance from
        // an unnamed wifi state does not linger after the type changes.
        binding.tvNetType.clearCompoundDrawables()
        binding.tvNetType.setOnClickListener(null)
        binding.tvNetType.text = when (networkType) {
            1 -> {
                // On wifi with no network name the text is empty and a help icon opens
                // NetStateHelpDialog instead.
                if (wifi.isNullOrEmpty()) {
                    binding.tvNetType.setCompoundDrawableRes(
                        Gravity.END,
                        R.drawable.ic_help_span_14_14
                    )
                    binding.tvNetType.setDebouncedClick {
                        NetStateHelpDialog(context).show()
                    }
                    ""
                } else wifi
            }
            0 -> context.getString(R.string.data_traffic)
            2, 3, 4, 5 -> ""
            else -> {
                context.getString(R.string.unknown)
            }
        }
    }

    /**
     * Checks run in order: permission, then screenFlag, then screenType. Each branch that does not
     * keep ticking removes pending handler callbacks.
     */
    fun updateScreenUsage() {
        binding.tvScreenUsage.clearCompoundDrawables()
        if (!sensLocationAllowed) {
            screenUsageType = -1
            screenUsageTime = -1L
            binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_screen_no_data)
            binding.tvScreenUsage.text = "--"
            handler.removeCallbacksAndMessages(null)
            return
        }
        val screenType = friendState?.screenType
        // Only applies when friendState itself is null; otherwise screenTime comes from the state.
        val screenTime = friendState?.screenTime ?: System.currentTimeMillis()

        binding.tvScreenUsage.clearCompoundDrawables()
        binding.tvScreenUsage.setOnClickListener(null)
        if (screenFlag) {
            screenUsageType = -1
            screenUsageTime = 0L
            handler.removeCallbacksAndMessages(null)
            binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_screen_unknown)
            binding.tvScreenUsage.setText(R.string.unknown)
            binding.tvScreenUsage.setCompoundDrawableRes(
                Gravity.END,
                R.drawable.ic_help_span_14_14
            )
            binding.tvScreenUsage.setDebouncedClick {
                PhoneUseHelpDialog(context, 2).show()
            }
            return
        }

        when (screenType) {
            // screen off
            10 -> {
                // The state is recorded before the offline check so the event handler's repeat
                // comparison sees the same type even while unknown is displayed.
                screenUsageType = screenType
                screenUsageTime = screenTime
                if (isOffline) {
                    binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_screen_unknown)
                    handler.removeCallbacksAndMessages(null)
                    binding.tvScreenUsage.setText(R.string.unknown)
                    binding.tvScreenUsage.setCompoundDrawableRes(
                        Gravity.END,
                        R.drawable.ic_help_span_14_14
                    )
                    binding.tvScreenUsage.setDebouncedClick {
                        PhoneUseHelpDialog(context, 2).show()
                    }
                    return
                }
                binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_screen_sleeping)
                // Elapsed seconds since the screen turned off. Example: screenTime 1000 and now
                // 1090 gives 90, which is over 60, so formatDuration(90000) is shown.
                val sleepTime =
                    (System.currentTimeMillis() / 1000) - screenTime
                if (sleepTime > 60) {
                    binding.tvScreenUsage.text = TimeFormatter.formatDuration(sleepTime * 1000)
                } else {
                    binding.tvScreenUsage.text = context.getString(R.string.just)
                }
                // Clears any pending tick first so only one self-rescheduling chain exists at a
                // time.
                handler.removeCallbacksAndMessages(null)
                // The minute refresh runs only when CacheUtils.mainUser is nonzero; otherwise the
                // text stays static until the next refresh.
                if (CacheUtils.mainUser != 0L) {
                    scheduleScreenTick()
                }
            }

            // screen on
            11 -> {
                screenUsageType = screenType
                screenUsageTime = screenTime
                if (isOffline) {
                    binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_screen_unknown)
                    handler.removeCallbacksAndMessages(null)
                    binding.tvScreenUsage.setText(R.string.unknown)
                    binding.tvScreenUsage.setCompoundDrawableRes(
                        Gravity.END,
                        R.drawable.ic_help_span_14_14
                    )
                    binding.tvScreenUsage.setDebouncedClick {
                        PhoneUseHelpDialog(context, 2).show()
                    }
                    return
                }
                binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_screen_using)
                val usingTime = (System.currentTimeMillis() / 1000) - screenTime
                // Screen-on uses a 120-second threshold for "just", twice the 60 seconds used for
                // screen-off.
                if (usingTime > 120L) {
                    binding.tvScreenUsage.text = TimeFormatter.formatDuration(usingTime * 1000)
                } else {
                    binding.tvScreenUsage.text = context.getString(R.string.just)
                }
                handler.removeCallbacksAndMessages(null)
                if (CacheUtils.mainUser != 0L) {
                    scheduleScreenTick()
                }
            }

            -2 -> {
                // The fetching state opens help dialog variant 1; every unknown state uses variant
                // 2.
                screenUsageType = -2
                screenUsageTime = -1L
                binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_checking)
                binding.tvScreenUsage.setText(R.string.fetching)
                binding.tvScreenUsage.setCompoundDrawableRes(
                    Gravity.END,
                    R.drawable.ic_help_span_14_14
                )
                binding.tvScreenUsage.setDebouncedClick {
                    PhoneUseHelpDialog(context, 1).show()
                }
                handler.removeCallbacksAndMessages(null)
            }

            else -> {
                screenUsageType = -1
                screenUsageTime = -1L
                binding.ivScreenUsage.setImageResource(R.drawable.ic_phone_status_screen_unknown)
                binding.tvScreenUsage.setText(R.string.unknown)
                binding.tvScreenUsage.setCompoundDrawableRes(
                    Gravity.END,
                    R.drawable.ic_help_span_14_14
                )
                binding.tvScreenUsage.setDebouncedClick {
                    PhoneUseHelpDialog(context, 2).show()
                }
                handler.removeCallbacksAndMessages(null)
            }
        }
    }

    /**
     * Posts with token "using" after 60 seconds. At fire time it reads screenUsageType and
     * screenUsageTime, so a switch to any state other than 10 or 11 ends the chain. Elapsed time
     * is computed in milliseconds as now minus the stored seconds times 1000.
     */
    private fun scheduleScreenTick() {
        handler.postDelayed(60 * 1000L, "using") {
            when (screenUsageType) {
                11 -> {
                    binding.tvScreenUsage.text = TimeFormatter.formatDuration(
                        System.currentTimeMillis() - (screenUsageTime * 1000)
                    )
                    scheduleScreenTick()
                }

                10 -> {
                    binding.tvScreenUsage.text = TimeFormatter.formatDuration(
                        System.currentTimeMillis() - (screenUsageTime * 1000)
                    )
                    scheduleScreenTick()
                }

                else -> handler.removeCallbacksAndMessages(null)
            }
        }
    }


    /**
     * Stops the minute tick when the view leaves the window; the flow subscriptions from init
     * remain tied to the activity.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * For the main user, state follows the shared home LiveData for the activity's lifetime; for
     * anyone else, a single request is made on the IO dispatcher.
     */
    private fun fetchFriendState() {
        if (userId == CacheUtils.mainUser) {
            HomeManager.getInstance().homeDataLiveData.observe(activity) { it: HomeData ->
                friendState = it.friendState
                sensLocationAllowed = it.friendPermission.sensLocation == true
                // isOffline is recomputed from each new state.
                isOffline = (friendState?.lastOfflineTime ?: 0L) > 0
                refreshAll()
            }
            return
        }
        activity.lifecycleScope.launch {
            // errors of this request are not shown to the user
            val toast = false
            // Either the real response or the converted exception response is produced, so the
            // code below reads a single response type either way.
            val response = runCatching {
                withContext(Dispatchers.IO) {
                    DataProvider.getAccountDao().getTalkPhoneState(userId)
                }
            }.onSuccess {
                if (!it.isSuccess()) {
                    if (!HttpExceptionHandler.isLoginRedirectDisabled() && toast) {
                        it.showErrorToast()
                    }
                }
            }.onFailure {
                it.printStackTrace()
                if (!HttpExceptionHandler.handleThrowable(it) && toast) {
                    showToast(getApp().getString(R.string.tips_net_err))
                }
            }.getOrElse {
                ApiException.fromThrowable(it).toResponse()
            }
            val resultData = response.data
            if (response.isSuccess() && resultData != null) {
                // The friendState entry is serialized back to JSON and parsed as FriendState; a
                // missing entry leaves friendState null.
                friendState = resultData["friendState"]?.toJson()?.run {
                    JsonUtils.fromJson(this, FriendState::class.java)
                }
                // Here the permission comes from the sensPhoneState entry and counts only if it is
                // exactly true.
                sensLocationAllowed = resultData["sensPhoneState"] == true
                isOffline = (friendState?.lastOfflineTime ?: 0L) > 0
                refreshAll()
            }
        }
    }

    /**
     * Sets the id before fetching so both the fetch and the event filters use the new user.
     */
    fun bindUserId(userId: Long) {
        this.userId = userId
        fetchFriendState()
    }

    /**
     * The public redraw entry point used by every data path. Each section reads the current shared
     * fields, with the screen section first.
     */
    fun refreshAll() {
        updateScreenUsage()
        updateBattery(
            friendState?.isCharging,
            friendState?.currentBattery,
        )
        updateNetwork(
            friendState?.networkType,
            friendState?.wifi
        )
    }
}
