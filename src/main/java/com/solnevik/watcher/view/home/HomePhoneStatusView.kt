/*
 * A home-screen card that shows a phone's status (traffic, network speed, Bluetooth, volume,
 * battery, model and storage) in one of four display states. Three fields hold the state:
 * dataLoaded, sensPhoneEnabled and phoneInfo. The home-data observer and the HomeStatusListener
 * callbacks change those fields and then call updateView, which chooses loading, privacy,
 * placeholder or full phone state in that priority order. The right arrow is shown only in the
 * placeholder and phone states, and its visibility also decides whether a tap on the card does
 * anything.
 */
package com.solnevik.watcher.view.home

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.mc.fastkit.ext.findActivity
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.invisible
import com.mc.fastkit.ext.onClick
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.toFragmentActivity
import com.mc.fastkit.ext.visible
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.PhoneStateInfo
import com.solnevik.watcher.bean.SensBean
import com.solnevik.watcher.bean.UpdatePermissionBean
import com.solnevik.watcher.databinding.ViewHomePhoneStatusBinding
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.utils.CacheUtils
import app.change.TimeFormatter
import com.solnevik.watcher.utils.EventTracker
import com.solnevik.watcher.web.CommonWebActivity
import com.solnevik.watcher.widget.HomeManager
import com.solnevik.watcher.widget.im.ChatAuthManager
import kotlin.jvm.JvmOverloads

class HomePhoneStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), HomeStatusListener {

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child. It is
     * declared above init so it already exists when init calls updateView.
     */
    private val binding =
        ViewHomePhoneStatusBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Resolved on first use, which is observeHomeData during init. The !! throws if the context
     * does not lead to an activity, so the view can only be built inside one.
     */
    private val activityLazy = lazy {
        context.findActivity()!!.toFragmentActivity()
    }

    private var sensPhoneEnabled: Boolean = false
    private var dataLoaded: Boolean = false

    private var phoneInfo: PhoneStateInfo? = null

    private val activity get() = activityLazy.value

    /**
     * Initializers and init run in declaration order, so the fields above are already set when
     * updateView runs here.
     */
    init {

        // Rendering right after subscribing shows the loading state until the observer has
        // delivered data.
        observeHomeData()
        updateView()
        binding.root.onClick {
            // Acts as a gate, so taps in the loading and privacy states are ignored.
            if (binding.ivArrowRight.isVisible) {
                EventTracker.track("首页-手机状态卡片")
                // A main user id of 0L opens AddFriendActivity; any other id opens the web page.
                if (CacheUtils.getMainUserId() == 0L) {
                    AddFriendActivity.start(context, 2)
                } else {
                    CommonWebActivity.start(context)
                }
            }
        }
        binding.tvNotifyEnable.onClick {
            // Works only while sensPhoneEnabled is false. The isAllowed result decides whether the
            // success or the failure toast is shown.
            if (!sensPhoneEnabled) {
                if (ChatAuthManager.instance().isAllowed("chatAuth", 6)) {
                    showToast(R.string.send_success)
                } else {
                    showToast(R.string.send_failed)
                }
            }
        }
    }


    private fun observeHomeData() {
        // The activity is passed as the owner for this observer, so updates are tied to that
        // activity.
        HomeManager.getInstance().getHomeData().observe(activity){
            dataLoaded = true
            // Comparing with true turns a null permission into false, which leads to the privacy
            // state.
            sensPhoneEnabled = it.friendPermission.sensPhoneState == true
            // A null card still counts as loaded and renders the placeholder.
            phoneInfo = it.phoneInfoCard
            updateView()
        }
    }

    /**
     * Example: with data loaded, permission on and phoneInfo null, the first two checks fail and
     * the placeholder is shown.
     */
    private fun updateView() {
        if(!dataLoaded){
            showLoadingState()
        }else if (!sensPhoneEnabled) {
            showPrivacyState()
        } else if (phoneInfo == null) {
            showPlaceholderState()
        } else {
            showPhoneState()
        }
    }

    private fun showLoadingState() {
        binding.ivArrowRight.gone()
        binding.contentLayout.gone()
        binding.privacyLayout.gone()
        binding.ivLoading.visible()
    }


    private fun showPlaceholderState() {
        binding.ivArrowRight.visible()
        binding.ivLoading.gone()
        binding.privacyLayout.gone()
        binding.contentLayout.visible()

        binding.tvDataTraffic.text = "--"
        binding.tvWifiTraffic.text = "--"

        binding.tvDataTrafficUnit.gone()
        binding.tvWifiTrafficUnit.gone()

        binding.tvNetSpeed.text = "--"
        binding.tvNetSpeedUnit.gone()

        binding.lvBluetooth.setLabel("--")
        binding.lvBluetooth.setIcon(R.drawable.ic_bluetooth_disable_24_24)

        binding.lvVolume.setLabel("--")
        binding.lvVolume.setIcon(R.drawable.ic_volume_disable_24_24)

        binding.tvCharging.gone()
        binding.ivCharging.gone()

        binding.tvBatteryAvailableTimeTitle.visible()
        binding.tvBatteryAvailableTime.visible()
        binding.tvBatteryAvailableTime.text = context.getString(R.string.format_hour_minute_str,"-", "-")
        // A fixed half-full bar is drawn because no battery level is known yet.
        binding.pbBattery.progress = 50
        binding.pbBattery.progressTintList = ColorStateList.valueOf(Color.parseColor("#94A6C2"))

        // invisible rather than gone keeps the model text's space in the layout.
        binding.tvDeviceModel.invisible()
        binding.tvOsModel.text = "--"
        binding.ivPhoneImage.setImageResource(R.drawable.img_phone_android)

        binding.tvStorageUsage.text = context.getString(R.string.format_storage_usage, "--", "--", "--")
    }

    private fun showPrivacyState() {
        binding.ivArrowRight.gone()
        binding.ivLoading.gone()
        binding.contentLayout.gone()
        binding.privacyLayout.visible()
    }

    private fun showPhoneState() {

        // updateView calls this only after checking that phoneInfo is non-null.
        val info = phoneInfo!!

        binding.ivArrowRight.visible()
        binding.ivLoading.gone()
        binding.contentLayout.visible()
        binding.privacyLayout.gone()

        //use traffic
        val trafficUsedPair = formatDataSize(info.trafficUsed)
        val wifiTrafficUsedPair = formatDataSize(info.wifiTrafficUsed)
        // Network speed goes through the same KB-based scaling as the traffic totals.
        val netSpeedPair = formatDataSize(info.netSpeed.toDouble())

        binding.tvDataTrafficUnit.visible()
        binding.tvWifiTrafficUnit.visible()

        binding.tvDataTraffic.text = trafficUsedPair.first
        binding.tvDataTrafficUnit.text = trafficUsedPair.second

        binding.tvWifiTraffic.text = wifiTrafficUsedPair.first
        binding.tvWifiTrafficUnit.text = wifiTrafficUsedPair.second

        binding.tvNetSpeed.text = netSpeedPair.first
        // Example: a speed of 2048 becomes "2.0" and "MB/s".
        binding.tvNetSpeedUnit.text = netSpeedPair.second + "/s"
        binding.tvNetSpeedUnit.visible()

        //bluetooth
        binding.lvBluetooth.setLabel(context.getString(if (info.bluetooth == 1) R.string.on else R.string.off))
        binding.lvBluetooth.setIcon(R.drawable.ic_bluetooth_24_24)

        binding.lvVolume.setLabel("${info.volume}%")
        binding.lvVolume.setIcon(R.drawable.ic_volume_24_24)

        //battery
        binding.pbBattery.progress = info.currentBattery
        // A charge of 20 or less gets the first tint, and anything above it gets the second.
        if (info.currentBattery <= 20) {
            binding.pbBattery.progressTintList =
                ColorStateList.valueOf(Color.parseColor("#FF4E4E"))
        } else {
            binding.pbBattery.progressTintList =
                ColorStateList.valueOf(Color.parseColor("#6DDE51"))
        }

        // While charging, the remaining-time rows are hidden. Both branches show the percentage
        // text.
        if (info.isCharging) {
            binding.tvBatteryAvailableTimeTitle.gone()
            binding.tvBatteryAvailableTime.gone()

            binding.ivCharging.visible()
            binding.tvCharging.visible()

            binding.tvCharging.text = "${info.currentBattery}%"
        } else {
            binding.tvBatteryAvailableTimeTitle.visible()
            binding.tvBatteryAvailableTime.visible()

            binding.ivCharging.gone()
            binding.tvCharging.visible()

            binding.tvCharging.text = "${info.currentBattery}%"
            // available time is given in minutes
            binding.tvBatteryAvailableTime.text =
                TimeFormatter.formatDuration(info.availableTime * 60000L)
        }

        //phone info
        binding.tvDeviceModel.text = info.model
        binding.tvDeviceModel.visible()
        binding.tvOsModel.text = info.osVersion
        // The match is exact and case-sensitive, so any other brand value uses the Android image.
        if (info.brand != "Apple") {
            binding.ivPhoneImage.setImageResource(R.drawable.img_phone_android)
        } else {
            binding.ivPhoneImage.setImageResource(R.drawable.img_phone_ios)
        }
        // Computes the used share and truncates it to an Int. Example: 60.5 used of 128 gives 6050
        // / 128 = 47.27, which becomes 47.
        val storagePencentage = (info.storageUsed * 100 / info.storage).toInt()
        // The last argument is the free share, so 47 used is shown as 53.
        binding.tvStorageUsage.text = context.getString(
            R.string.format_storage_usage,
            String.format("%.2f", info.storageUsed),
            String.format("%.2f", info.storage),
            (100 - storagePencentage).toString()
        )
        binding.pbStorageUsage.progress = storagePencentage
    }

    override fun onPermissionUpdated(bean: UpdatePermissionBean) {
        // A null field means this update does not carry the phone-state permission, so the view is
        // left unchanged.
        if (bean.sensPhoneState != null) {
            sensPhoneEnabled = bean.sensPhoneState == true
            updateView()
        }
    }

    /**
     * Clearing all three fields puts the card back into loading until the observer delivers the
     * new friend's data.
     */
    override fun onFriendChanged(friendId: Long) {
        dataLoaded = false
        sensPhoneEnabled = false
        phoneInfo = null
        updateView()
    }

    /**
     * Events of any other type are ignored.
     */
    override fun onSensChanged(bean: SensBean) {
        // types 7 and 8 report a change of the charging state; 7 means charging
        if (bean.type == 8 || bean.type == 7) {
            // Edits the cached info in place, so only the charging flag changes and the other
            // figures stay. If no info is cached, updateView simply redraws the current state.
            phoneInfo?.let {
                it.isCharging = bean.type == 7
            }
            updateView()
        }
    }

    /**
     * 将数据大小自动转换为合适的单位（KB、MB、GB、TB）
     * @param dataSize 以 KB 为单位的数据大小
     * @return Pair<String, String> -> Pair<格式化后的数值, 单位>
     */
    fun formatDataSize(dataSize: Double): Pair<String, String> {
        // Input is in KB, so values below 1024 stay in KB. Each step up divides by another 1024.
        val kb = 1024.0
        val mb = kb * 1024
        val gb = mb * 1024

        return when {
            dataSize < kb -> {
                val value = String.format("%.1f", dataSize)
                Pair(value, "KB")
            }

            // Example: 1536 is not below 1024 but is below 1048576, so it gives 1536 / 1024 =
            // ("1.5", "MB").
            dataSize < mb -> {
                val value = String.format("%.1f", dataSize / kb)
                Pair(value, "MB")
            }

            dataSize < gb -> {
                val value = String.format("%.1f", dataSize / mb)
                Pair(value, "GB")
            }

            else -> {
                val value = String.format("%.1f", dataSize / gb)
                Pair(value, "TB")
            }
        }
    }

}
