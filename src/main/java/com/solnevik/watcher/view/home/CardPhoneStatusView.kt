/*
 * Shows another user's phone status as a home card with three mutually exclusive states: a loading
 * image, a no-permission prompt, or the full content of network, Bluetooth, volume, battery,
 * storage and device details. State arrives from two sources. The home LiveData, observed while
 * attached, sets the loaded and permission flags plus a fresh phone snapshot, and the
 * TrackCardCallbacks methods patch the snapshot or reset it. Every change writes the fields first
 * and then calls refreshViews, which rebuilds the whole card from those fields.
 */
package com.solnevik.watcher.view.home

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.change.TimeFormatter
import app.change.isCharging
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.ext.scaleDigits
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.toFixedString
import com.mc.fastkit.ext.toPlainText
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.bean.PhoneStateInfo
import com.solnevik.watcher.databinding.ViewCardPhoneStatusBinding
import com.solnevik.watcher.ext.isIosClient
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.SharedCounter
import com.solnevik.watcher.web.CommonWebActivity
import com.solnevik.watcher.widget.im.HxImHelper

/**
 * 手机状态卡片
 */
class CardPhoneStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TrackCardCallbacks {

    /**
     * Resolved on first use, which is the attach-time observe call; the !! and cast throw unless
     * the view's context leads to a FragmentActivity.
     */
    private val activity by lazy { context.getActivity()!!.cast<FragmentActivity>() }

    private val binding = ViewCardPhoneStatusBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays false until home data arrives, so phone updates received earlier are stored but the
     * card keeps showing the loading image.
     */
    private var dataLoaded = false
    private var privacyAllowed = false
    private var phoneInfo: PhoneStateInfo? = null

    private fun onHomeDataChanged(homeData: HomeData) {
        dataLoaded = true
        // A null permission value counts as not allowed, since only an explicit true passes.
        privacyAllowed = homeData.friendPermission.sensPhoneState == true
        phoneInfo = homeData.phoneInfoCard
        refreshViews()
    }

    override fun init() {
        binding.contentLayout.setDebouncedClick {
            // A mainUser of 0 sends the click to AddFriendActivity instead of the report page.
            if (CacheUtils.mainUser == 0L) {
                AddFriendActivity.start(context, 3)
            } else {
                SharedCounter.firstValue++
                CommonWebActivity.openPhoneStatusReport(context, from = "守护Tab")
            }
        }

        binding.noPrivacyLayout.setDebouncedClick {
            // Reuses the content click so both layouts share the same branch on mainUser.
            binding.contentLayout.callOnClick()
        }

        binding.tvNotifyEnable.setDebouncedClick {
            // Only sends the authorization request while permission is missing; once allowed, taps
            // do nothing.
            if (!privacyAllowed) {
                val isSuccess = HxImHelper.instance.canSendChatAuth(6)
                showToast(if (isSuccess) R.string.send_success else R.string.send_failed)
            }
        }

        refreshViews()
    }

    /**
     * Each call sets the visibility and value of every widget in the chosen branch, so a call
     * never leaves text from an earlier snapshot behind.
     */
    private fun refreshViews() {
        if (!dataLoaded) {
            binding.contentLayout.setGone()
            binding.noPrivacyLayout.setGone()
            ImageLoader.load(binding.ivLoading, R.drawable.img_card_phone_state_loading)
            binding.ivLoading.show()
        } else if (!privacyAllowed) {
            binding.contentLayout.setGone()
            binding.noPrivacyLayout.show()
            binding.ivLoading.setGone()
        } else {
            binding.contentLayout.show()
            binding.noPrivacyLayout.setGone()
            binding.ivLoading.setGone()

            val info = phoneInfo
            val flowInfo = info?.trafficUsed
            bindByteText(flowInfo, binding.tvDataTraffic)

            val flowWifiInfo = info?.wifiTrafficUsed
            bindByteText(flowWifiInfo, binding.tvWifiTraffic)

            val netSpeed = info?.netSpeed?.toDouble()
            bindByteText(netSpeed, binding.tvNetSpeed, true)

            // A null snapshot or any value other than 0 or 1 falls to the disabled icon with "--".
            when(info?.bluetooth){
                0 -> {
                    binding.lvBluetooth.setIcon(R.drawable.ic_bluetooth_off_24_24)
                    binding.lvBluetooth.setLabelText(context.getString(R.string.off))
                }
                1 -> {
                    binding.lvBluetooth.setIcon(R.drawable.ic_bluetooth_24_24)
                    binding.lvBluetooth.setLabelText(context.getString(R.string.on))
                }
                else -> {
                    binding.lvBluetooth.setIcon(R.drawable.ic_bluetooth_disable_24_24)
                    binding.lvBluetooth.setLabelText("--")
                }
            }

            if (info?.volume != null) {
                // Zero or below shows the mute label rather than "0%".
                if (info.volume > 0) {
                    binding.lvVolume.setLabelText("${info.volume}%")
                    binding.lvVolume.setIcon(R.drawable.ic_volume_24_24)
                } else {
                    binding.lvVolume.setLabelTextRes(R.string.mute)
                    binding.lvVolume.setIcon(R.drawable.ic_volume_mute_24_24)
                }
            } else {
                binding.lvVolume.setLabelText("--")
                binding.lvVolume.setIcon(R.drawable.ic_volume_disable_24_24)
            }

            with(binding.pbBattery) {
                // With no battery reading the bar sits at half-way, with the neutral tint below
                // marking it as unknown.
                progress = info?.currentBattery ?: 50
                if (info?.currentBattery != null) {
                    // Readings of 20 or lower get the warning tint; for example 20 is warned but
                    // 21 is not.
                    if (info.currentBattery <= 20) {
                        progressTintList = ColorStateList.valueOf(Color.parseColor("#FF4E4E"))
                    } else {
                        progressTintList = ColorStateList.valueOf(Color.parseColor("#6DDE51"))
                    }
                } else {
                    progressTintList = ColorStateList.valueOf(Color.parseColor("#94A6C2"))
                }
            }

            // The charging flag has three cases. True hides the remaining-time row, false shows
            // it, and null shows neither the icon nor the percentage.
            if (info?.isCharging == true) {
                binding.ivCharging.show()
                binding.tvCharging.show()
                binding.tvBatteryAvailableTimeTitle.setGone()
                binding.tvBatteryAvailableTime.setGone()
                binding.tvCharging.text = "${info.currentBattery}%"
            } else if (info?.isCharging == false){
                binding.ivCharging.setGone()
                binding.tvCharging.show()
                binding.tvBatteryAvailableTimeTitle.show()
                binding.tvBatteryAvailableTime.show()
                binding.tvCharging.text = "${info.currentBattery}%"
                binding.tvBatteryAvailableTime.text =
                    TimeFormatter.formatDuration(info.availableTime * 60 * 1000L).scaleDigits(14, 1)
            } else {
                binding.tvCharging.setGone()
                binding.ivCharging.setGone()

                binding.tvBatteryAvailableTimeTitle.show()
                binding.tvBatteryAvailableTime.show()
                binding.tvBatteryAvailableTime.text = context.getString(
                    R.string.format_hour_minute_str,
                    "-",
                    "-"
                )
            }

            // Hidden rather than blanked when the model is unknown.
            binding.tvDeviceModel.isVisible = info?.model != null
            binding.tvDeviceModel.text = info?.model

            binding.tvOsModel.text = info?.osVersion ?: "--"

            // The phone image comes from the LiveData's current relation info, not from phoneInfo,
            // so it can differ from the snapshot given to onPhoneStateChanged.
            val relationInfo = HomeManager.instance.homeDataLiveData.value?.relationInfo
            if (relationInfo.isIosClient()) {
                binding.ivPhoneImage.setImageResource(R.drawable.img_phone_ios)
            } else {
                binding.ivPhoneImage.setImageResource(R.drawable.img_phone_android)
            }

            // Both sizes must be non-zero. That keeps the division below from dividing by zero and
            // treats a zero used amount as unknown.
            if (info != null && info.storageUsed != 0.0 && info.storage != 0.0) {
                binding.tvStorageUsage.text = context.getString(
                    R.string.format_storage_usage,
                    info.storageUsed.toFixedString(2).toDouble().toPlainText(),
                    info.storage.toFixedString(2).toDouble().toPlainText(),
                    (100 - ((info.storageUsed / info.storage) * 100.0)).toFixedString(2).toDouble().toPlainText()
                )
                // The bar shows the used share truncated to an integer, so 33.9% becomes 33.
                binding.pbStorageUsage.progress = ((info.storageUsed / info.storage) * 100.0).toInt()
            } else {
                binding.tvStorageUsage.text = context.getString(
                    R.string.format_storage_usage,
                    "--", "--", "--"
                )
                binding.pbStorageUsage.progress = 0
            }
        }
    }

    /**
     * Replaces the snapshot without touching dataLoaded or privacyAllowed.
     */
    override fun onPhoneStateChanged(info: PhoneStateInfo) {
        phoneInfo = info
        refreshViews()
    }

    override fun onSensChanged(bean: SensBean) {
        // Only these three sensor types trigger a refresh; all others are ignored.
        when (bean.type) {
            8, 7, 29 -> {
                // The flag is written into the existing snapshot only when both it and the bean's
                // charging value are non-null, but the refresh runs either way.
                bean.isCharging()?.let { phoneInfo?.isCharging = it }
                refreshViews()
            }
            else -> {}
        }
    }

    /**
     * The input is taken as kilobytes: values under 1024 get a KB suffix, and each 1024 step moves
     * up one unit. For example 1536.0 gives 1536 / 1024 = 1.5, shown as 1.5MB.
     */
    fun formatBytes(bytes: Double): String {
        return when {
            bytes < 1024.0 -> "${bytes.toFixedString().toDouble().toPlainText()}KB"
            bytes < 1048576.0 -> "${(bytes / 1024.0).toFixedString().toDouble().toPlainText()}MB"
            bytes < 1073741824.0 -> "${(bytes / 1048576.0).toFixedString().toDouble().toPlainText()}GB"
            else -> "${(bytes / 1073741824.0).toFixedString().toDouble().toPlainText()}TB"
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The activity is the lifecycle owner, so delivery also follows the activity's lifecycle,
        // not just this view's attachment.
        HomeManager.instance.homeDataLiveData.observe(activity, ::onHomeDataChanged)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        HomeManager.instance.homeDataLiveData.removeObserver(::onHomeDataChanged)
    }

    /**
     * Clears all three fields so the card drops back to the loading state until home data arrives
     * for the new user.
     */
    override fun onUserReset(newUserId: Long) {
        dataLoaded = false
        privacyAllowed = false
        phoneInfo = null
        refreshViews()
    }

    /**
     * Shows a null value as a larger bold "--". A present value is set at 10 in normal weight,
     * formatted by formatBytes with "/s" added for speeds, and then passed through scaleDigits(14,
     * 1).
     */
    fun bindByteText(
        value: Double?,
        textView: TextView,
        isSpeed: Boolean = false
    ) {
        if (value == null) {
            textView.setTextSize(14f)
            textView.setTypeface(null, Typeface.BOLD)
            textView.text = "--"
            return
        }

        textView.setTextSize(10f)
        textView.setTypeface(null, Typeface.NORMAL)
        textView.text = (if (isSpeed) formatBytes(value) + "/s" else formatBytes(value))
            .scaleDigits(14, 1)
    }
}
