/*
 * Shows a friend's latest movement on the home screen as a card with four states: loading,
 * permission denied, no track, and a filled track card. Two flags, hasFriend and sensTrack,
 * together with HomeManager's homeData choose the state in updateState. The flags change when
 * homeData emits (observed with the hosting activity as lifecycle owner) or when
 * HomeStatusListener callbacks arrive. Tapping the card opens either the add-friend page or the
 * track record page, and the notify button sends a chat authorization command while viewing is not
 * permitted.
 */
package com.solnevik.watcher.view.home

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setForegroundColor
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.showToast
import com.solnevik.common.R as CommonR
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.bean.SensBean
import com.solnevik.watcher.bean.UpdatePermissionBean
import com.solnevik.watcher.databinding.ViewHomeTrackBinding
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.track.TrackRecordActivity
import com.solnevik.watcher.utils.CacheUtils
import app.change.TimeFormatter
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
     * the !! throws if context.getActivity() returns null.
     */
    private val activityLazy = lazy {
        context.getActivity()!! as FragmentActivity
    }
    private val activity: FragmentActivity by activityLazy
    /**
     * Inflated and attached to this FrameLayout at construction, so every state method below only
     * toggles its children.
     */
    private val binding: ViewHomeTrackBinding =
        ViewHomeTrackBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Becomes true only when homeData emits and is reset by onFriendChanged; while false,
     * updateState shows loading.
     */
    private var hasFriend = false
    /**
     * Whether the track may be viewed; set from homeData emissions or from permission updates.
     */
    private var sensTrack = false

    init {
        observeHomeData()
        // Renders the first state right away; unless homeData has already delivered a value,
        // hasFriend is still false here, so this shows loading.
        updateState()

        // 点击卡片
        binding.root.setDebouncedClick {
            // The arrow is visible only in the no-track and track-card states, so taps during
            // loading or permission denied do nothing.
            if (binding.ivArrowRight.isVisible) {
                EventTracker.report("首页-轨迹足迹卡片")
                // A friend id of 0 counts as having no friend, so the add-friend page opens with
                // argument 2 instead of the record page.
                if (CacheUtils.getFriendId() == 0L) {
                    AddFriendActivity.start(context, 2)
                } else {
                    context.startActivity(Intent(context, TrackRecordActivity::class.java))
                }
            }
        }

        // 点击开启通知
        binding.tvNotifyEnable.setDebouncedClick {
            // The button is shown only in the permission-denied state; this guard also skips
            // sending once permission is granted.
            if (!sensTrack) {
                val success = ChatAuthManager.instance.sendCommand("chatAuth", 2)
                if (success) {
                    showToast(R.string.send_success)
                } else {
                    showToast(R.string.send_failed)
                }
            }
        }
    }

    private fun observeHomeData() {
        HomeManager.instance.homeData.observe(activity) { data ->
            hasFriend = true
            // The == true comparison turns a null permission into false.
            sensTrack = data.friendPermission.sensTrack == true
            updateState()
        }
    }

    private fun updateState() {
        val data = HomeManager.instance.homeData.value

        // The branches are checked in order, so a missing permission hides an existing trackCard;
        // a null data value falls to showNoTrackCard.
        when {
            !hasFriend -> showLoading()
            !sensTrack -> showPermissionDenied(false)
            data?.trackCard == null -> showNoTrackCard()
            else -> bindTrackCard(data)
        }
    }

    private fun showLoading() {
        binding.ivArrowRight.setGone()
        binding.contentLayout.show()
        binding.privacyLayout.setGone()
        binding.ivLoading.show()
    }

    private fun showNoTrackCard() {
        binding.ivArrowRight.show()
        binding.ivLoading.setGone()
        binding.contentLayout.setGone()
        binding.privacyLayout.show()
        // The enable button is hidden because this state is reached only when permission is
        // granted.
        binding.tvNotifyEnable.setGone()
        binding.tvNotify.setText(R.string.no_stayed_and_track)
    }

    private fun bindTrackCard(data: HomeData) {
        binding.ivArrowRight.show()
        binding.contentLayout.show()
        binding.privacyLayout.setGone()
        binding.ivLoading.setGone()

        // The non-null assertion relies on updateState reaching this method only when trackCard
        // exists.
        data.trackCard!!.let { card ->
            if (card.isStop) {
                // 停留中
                binding.ivStayed.show()
                binding.ivMoving.setGone()
                // While stopped, the first row shows the arrival and the second the departure; the
                // moving branch swaps the order.
                binding.ivAddress1.setImageResource(R.drawable.ic_track_arrived)
                binding.tvAddress1.text =
                    buildArriveText(data.trackCard!!.arriveAddress.orEmpty())
                binding.tvTime1.text =
                    TimeFormatter.formatChatTime(data.trackCard!!.arriveTime * 1000)
                binding.ivAddress2.setImageResource(R.drawable.ic_track_leave)
                binding.tvAddress2.text =
                    buildLeaveText(data.trackCard!!.leaveAddress.orEmpty())
                binding.tvTime2.text =
                    TimeFormatter.formatChatTime(data.trackCard!!.leaveTime * 1000)
            } else {
                // 移动中
                binding.ivStayed.setGone()
                binding.ivMoving.show()
                binding.ivAddress1.setImageResource(R.drawable.ic_track_leave)
                binding.tvAddress1.text =
                    buildLeaveText(data.trackCard!!.leaveAddress.orEmpty())
                binding.tvTime1.text =
                    TimeFormatter.formatChatTime(data.trackCard!!.leaveTime * 1000)
                binding.ivAddress2.setImageResource(R.drawable.ic_track_arrived)
                binding.tvAddress2.text =
                    buildArriveText(data.trackCard!!.arriveAddress.orEmpty())
                binding.tvTime2.text =
                    TimeFormatter.formatChatTime(data.trackCard!!.arriveTime * 1000)
            }
        }
    }

    override fun onPermissionUpdated(bean: UpdatePermissionBean) {
        // A null sensTrack leaves the current permission and display unchanged.
        if (bean.sensTrack != null) {
            sensTrack = bean.sensTrack == true
            updateState()
        }
    }

    override fun onFriendChanged(friendId: Long) {
        // Clearing both flags shows loading until homeData emits again and sets hasFriend back to
        // true.
        hasFriend = false
        sensTrack = false
        updateState()
    }

    override fun onSensChanged(bean: SensBean) {
        // Only defers to the interface's default, so the card does not change.
        super.onSensChanged(bean)
    }

    /**
     * Builds the arrive label in appSecondary followed by the address in appPrimary; an empty
     * address leaves only the label.
     */
    fun buildArriveText(address: String): CharSequence {
        val builder = SpannableStringBuilder()
        builder.append(
            context.getString(R.string.arrive).setForegroundColor(
                context.getColor(CommonR.color.appSecondary)
            )
        )
        builder.append(address.setForegroundColor(context.getColor(CommonR.color.appPrimary)))
        return builder
    }

    /**
     * Same layout as buildArriveText, with the leave label.
     */
    fun buildLeaveText(address: String): CharSequence {
        val builder = SpannableStringBuilder()
        builder.append(
            context.getString(R.string.leave).setForegroundColor(
                context.getColor(CommonR.color.appSecondary)
            )
        )
        builder.append(address.setForegroundColor(context.getColor(CommonR.color.appPrimary)))
        return builder
    }

    /**
     * isSys selects the location-disabled message over the no-permission one; updateState always
     * passes false.
     */
    fun showPermissionDenied(isSys: Boolean) {
        binding.apply {
            ivArrowRight.setGone()
            contentLayout.setGone()
            privacyLayout.show()
            tvNotifyEnable.show()
            ivLoading.setGone()
            if (isSys) {
                tvNotify.setText(R.string.ta_disable_location_always)
            } else {
                tvNotify.setText(R.string.no_permission_to_view_ta_location)
            }
        }
    }
}
