package com.solnevik.watcher.view.home

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.mc.fastkit.ext.R
import com.mc.fastkit.ext.a
import com.mc.fastkit.ext.b
import com.mc.fastkit.ext.g
import com.mc.fastkit.ext.l
import com.mc.fastkit.ext.N
import com.solnevik.common.R as CommonR
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.bean.SensBean
import com.solnevik.watcher.bean.UpdatePermissionBean
import com.solnevik.watcher.databinding.ViewHomeTrackBinding
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.track.TrackRecordActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.DurationFormatter
import com.solnevik.watcher.utils.EventTracker
import com.solnevik.watcher.widget.HomeManager
import com.solnevik.watcher.widget.im.ChatAuthManager

class HomeTrackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), HomeStatusListener {

    /**
     * Resolved on first use, which happens during construction because init calls observeHomeData;
     * the !! throws if context.a() returns null.
     */
    private val activityLazy = lazy {
        context.a()!!.a() as FragmentActivity
    }
    private val activity: FragmentActivity by activityLazy
    private val binding: ViewHomeTrackBinding =
        ViewHomeTrackBinding.inflate(LayoutInflater.from(context), this, true)

    private var hasFriend = false
    private var sensTrack = false

    init {
        observeHomeData()
        updateState()

        // 点击卡片
        binding.root.N {
            // Clicks do nothing while the arrow is hidden.
            if (binding.ivArrowRight.isVisible) {
                EventTracker.report("首页-轨迹足迹卡片")
                // A friend id of 0 starts the add-friend flow instead of opening the track
                // records.
                if (CacheUtils.getFriendId() == 0L) {
                    AddFriendActivity.start(context, 2)
                } else {
                    context.startActivity(Intent(context, TrackRecordActivity::class.java))
                }
            }
        }

        // 点击开启通知
        binding.tvNotifyEnable.N {
            // The request is only sent while track permission is off.
            if (!sensTrack) {
                val success = ChatAuthManager.instance.sendCommand("chatAuth", 2)
                if (success) {
                    b(R.string.send_success)
                } else {
                    b(R.string.send_failed)
                }
            }
        }
    }

    private fun observeHomeData() {
        HomeManager.instance.homeData.observe(activity) { data ->
            hasFriend = true
            // A null permission counts as not granted.
            sensTrack = data.friendPermission.sensTrack == true
            updateState()
        }
    }

    private fun updateState() {
        val data = HomeManager.instance.homeData.value

        // Order matters: loading wins over the permission prompt, and the permission prompt wins
        // over card content.
        when {
            !hasFriend -> showLoading()
            !sensTrack -> showPermissionDenied(false)
            data?.trackCard == null -> showNoTrackCard()
            else -> bindTrackCard(data)
        }
    }

    private fun showLoading() {
        binding.ivArrowRight.l()
        binding.contentLayout.R()
        binding.privacyLayout.l()
        binding.ivLoading.R()
    }

    private fun showNoTrackCard() {
        binding.ivArrowRight.R()
        binding.ivLoading.l()
        binding.contentLayout.l()
        binding.privacyLayout.R()
        binding.tvNotifyEnable.l()
        binding.tvNotify.setText(R.string.no_stayed_and_track)
    }

    private fun bindTrackCard(data: HomeData) {
        binding.ivArrowRight.R()
        binding.contentLayout.R()
        binding.privacyLayout.l()
        binding.ivLoading.l()

        // Callers must only get here with a non-null trackCard; updateState checks this first.
        data.trackCard!!.let { card ->
            if (card.isStop) {
                // 停留中
                binding.ivStayed.R()
                binding.ivMoving.l()
                binding.ivAddress1.setImageResource(R.drawable.ic_track_arrived)
                binding.tvAddress1.text =
                    buildArriveText(data.trackCard!!.arriveAddress.orEmpty())
                binding.tvTime1.text =
                    DurationFormatter.formatTime(data.trackCard!!.arriveTime * 1000)
                binding.ivAddress2.setImageResource(R.drawable.ic_track_leave)
                binding.tvAddress2.text =
                    buildLeaveText(data.trackCard!!.leaveAddress.orEmpty())
                binding.tvTime2.text =
                    DurationFormatter.formatTime(data.trackCard!!.leaveTime * 1000)
            } else {
                // 移动中
                binding.ivStayed.l()
                binding.ivMoving.R()
                binding.ivAddress1.setImageResource(R.drawable.ic_track_leave)
                binding.tvAddress1.text =
                    buildLeaveText(data.trackCard!!.leaveAddress.orEmpty())
                binding.tvTime1.text =
                    DurationFormatter.formatTime(data.trackCard!!.leaveTime * 1000)
                binding.ivAddress2.setImageResource(R.drawable.ic_track_arrived)
                binding.tvAddress2.text =
                    buildArriveText(data.trackCard!!.arriveAddress.orEmpty())
                binding.tvTime2.text =
                    DurationFormatter.formatTime(data.trackCard!!.arriveTime * 1000)
            }
        }
    }

    override fun onPermissionUpdated(bean: UpdatePermissionBean) {
        // A null sensTrack means this update carries no track permission change, so the current
        // state is kept.
        if (bean.sensTrack != null) {
            sensTrack = bean.sensTrack == true
            updateState()
        }
    }

    override fun onFriendRemoved(friendId: Long) {
        // Both flags reset, so the card returns to loading until home data emits again; the friend
        // id is not checked.
        hasFriend = false
        sensTrack = false
        updateState()
    }

    override fun onSensChanged(bean: SensBean) {
        super.onSensChanged(bean)
    }

    fun buildArriveText(address: String): CharSequence {
        val builder = SpannableStringBuilder()
        builder.append(
            context.getString(R.string.arrive).g(
                context.getColor(CommonR.color.appSecondary)
            )
        )
        builder.append(address.g(context.getColor(CommonR.color.appPrimary)))
        return builder
    }

    fun buildLeaveText(address: String): CharSequence {
        val builder = SpannableStringBuilder()
        builder.append(
            context.getString(R.string.leave).g(
                context.getColor(CommonR.color.appSecondary)
            )
        )
        builder.append(address.g(context.getColor(CommonR.color.appPrimary)))
        return builder
    }

    fun showPermissionDenied(isSys: Boolean) {
        binding.apply {
            ivArrowRight.l()
            contentLayout.l()
            privacyLayout.R()
            tvNotifyEnable.R()
            ivLoading.l()
            if (isSys) {
                tvNotify.setText(R.string.ta_disable_location_always)
            } else {
                tvNotify.setText(R.string.no_permission_to_view_ta_location)
            }
        }
    }
}
