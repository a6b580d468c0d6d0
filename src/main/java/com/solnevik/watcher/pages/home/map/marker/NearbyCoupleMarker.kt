/*
 * Keeps a self avatar, a friend avatar, a position point and an optional offline bubble together
 * as markers at one spot on a Baidu map. create must run before update, and the point marker is
 * added first because its icon height sets the vertical offset of the avatars. The suspend steps
 * render views into bitmaps and re-check cancellation after each await, so a remove() during
 * loading aborts the build. The visible, dialogVisible, paused, offline and removed flags decide
 * marker visibility and whether the looping avatar swing runs. The setters funnel through
 * updateVisibility and refreshAnimation.
 */
package com.solnevik.watcher.pages.home.map.marker

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.TextView
import app.change.EventReporter
import app.change.TimeFormatter
import com.baidu.mapapi.animation.Transformation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.dp
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendLocation
import com.solnevik.watcher.ext.distanceTo
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.utils.ViewBitmapUtils
import com.solnevik.watcher.view.marker.FriendMarkerAvatarView
import com.solnevik.watcher.view.marker.MarkerPointView
import com.solnevik.watcher.view.marker.SelfMarkerAvatarView
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class NearbyCoupleMarker(
    private val context: Context,
    private val map: BaiduMap
) {
    private var selfMarker: Marker? = null
    private var friendMarker: Marker? = null
    private var pointMarker: Marker? = null
    var offlineMarker: Marker? = null
    private var animator: ValueAnimator? = null
    /**
     * Half the point icon's bitmap height in pixels, set in createPointMarker and used to derive
     * avatarYOffset.
     */
    private var pointOffset = 0
    private var avatarYOffset = 0
    /**
     * Move animations currently in flight, kept so a new move, a pause or stopAll can cancel them
     * all at once.
     */
    private val transformations: MutableList<Transformation> = mutableListOf()
    val selfAvatarView by lazy { SelfMarkerAvatarView(context) }
    val friendAvatarView by lazy { FriendMarkerAvatarView(context) }
    /**
     * Throws before create has added the friend marker and after remove.
     */
    val friendPosition: LatLng
        get() = friendMarker!!.position
    val isSelfMarkerVisible: Boolean
        get() = selfMarker?.isVisible == true

    private var visible: Boolean = false
    /**
     * dialogVisible starts true but paused starts true, so the swing cannot start until
     * setPaused(false) and setVisible(true) have both run.
     */
    private var dialogVisible: Boolean = true
    private var paused: Boolean = true
    private var removed: Boolean = false
    /**
     * Setting this refreshes nothing by itself. The per-frame check in startAnimation freezes the
     * swing at once, but markers and the bubble change only on the next update or
     * updateVisibility.
     */
    var offline: Boolean = false

    /**
     * Checks removal before work and again after the avatar bitmaps load, so a remove() during
     * loading leaves no bubble and touches no visibility.
     */
    suspend fun create(
        location: LatLng,
        friend: FriendLocation,
        triggerRefreshListener: FriendMarkerAvatarView.OnTriggerRefreshListener
    ) {
        checkNotRemoved()
        friendAvatarView.setOnTriggerRefreshListener(triggerRefreshListener)
        createPointMarker(location)
        createAvatars(location, friend)
        checkNotRemoved()
        updateOfflineBubble(location)
        updateVisibility()
    }

    suspend fun update(location: LatLng, friend: FriendLocation, animDistance: Float) {
        checkNotRemoved()
        updateAvatarIcons(friend)
        checkNotRemoved()
        moveMarkers(location, animDistance)
        updateOfflineBubble(location)
        updateVisibility()
    }

    fun remove() {
        if (removed) return
        // Set before stopAll so that stopAnimation skips resetting rotation on markers that are
        // about to be deleted.
        removed = true
        stopAll()
        selfMarker?.remove()
        friendMarker?.remove()
        pointMarker?.remove()
        offlineMarker?.remove()
        selfMarker = null
        friendMarker = null
        pointMarker = null
        offlineMarker = null
        friendAvatarView.cancelRefresh()
    }

    fun setDialogVisible(visible: Boolean) {
        if (removed) return
        if (dialogVisible == visible) return
        dialogVisible = visible
        // Hiding stops the swing and any move animation; showing only re-evaluates through
        // refreshAnimation.
        if (!visible) stopAll()
        updateVisibility()
        refreshAnimation()
    }

    fun setPaused(paused: Boolean) {
        if (removed) return
        // Unlike the other setters, this has no equality check, so repeated calls still re-run
        // refreshAnimation.
        this.paused = paused
        refreshAnimation()
        if (paused) cancelTransformations()
    }

    fun setVisible(visible: Boolean) {
        if (removed) return
        if (this.visible == visible) return
        this.visible = visible
        if (!visible) stopAll()
        updateVisibility()
        refreshAnimation()
    }

    fun isFriendMarker(marker: Marker): Boolean {
        return marker == friendMarker
    }

    fun shouldAnimate(): Boolean {
        return !removed && visible && dialogVisible && !paused && !offline
    }

    fun startAnimation() {
        // Prevents a second infinite animator from being created while one runs.
        if (animator?.isStarted == true) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = CYCLE_DURATION
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                // Rechecked every frame because offline can change directly without going through
                // refreshAnimation.
                if (shouldAnimate()) {
                    updateRotationByFraction(it.animatedFraction)
                }
            }
        }
        animator?.start()
    }

    fun stopAll() {
        stopAnimation()
        cancelTransformations()
    }

    fun stopAnimation() {
        animator?.let {
            it.cancel()
            animator = null
            // Rotation 0f maps to ROTATE_BASE, so markers come to rest tilted 4 degrees, not
            // upright.
            if (!removed) setRotation(0f)
        }
    }

    fun cancelTransformations() {
        transformations.forEach {
            it.cancel()
        }
        transformations.clear()
    }

    // Anchors the marker so that its bottom margin sits on the position.
    fun adjustAnchor(marker: Marker?) {
        marker ?: return
        val icon = marker.icon ?: return
        val bitmap = icon.bitmap ?: return
        // Example: a 100 px icon with MARGIN 10 dp at density 2 (20 px) gives an anchor y of 1 −
        // 20/100 = 0.8. The coerceIn handles a margin taller than the icon.
        val heightPx = bitmap.height.toFloat()
        if (heightPx <= 0) return
        val gapPx = MARGIN.dp.toFloat()
        marker.setAnchor(0.5f, (1f - gapPx / heightPx).coerceIn(0f, 1f))
    }

    private suspend fun updateAvatarIcons(friend: FriendLocation) {
        val selfIcon = createSelfAvatarIcon()
        val friendIcon = createFriendAvatarIcon(friend)
        // Both icons are applied together only after both loads succeed, so a cancelled update
        // never leaves one avatar stale.
        checkNotRemoved()
        selfMarker?.icon = selfIcon
        adjustAnchor(selfMarker)
        friendMarker?.icon = friendIcon
        adjustAnchor(friendMarker)
    }

    private suspend fun createSelfAvatarIcon(): BitmapDescriptor {
        selfAvatarView.loadSelfAvatar()
        checkNotRemoved()
        return BitmapDescriptorFactory.fromBitmap(
            ViewBitmapUtils.measureAndDrawToBitmap(selfAvatarView)
        )
    }

    private suspend fun createFriendAvatarIcon(friend: FriendLocation): BitmapDescriptor {
        val homeData = HomeManager.getInstance().homeDataLiveData.value
        // Missing home data or a non-positive lockTime both count as unlocked.
        val lockTime = homeData?.friendState?.lockTime ?: 0
        val locked = lockTime > 0
        val relationInfo = homeData?.relationInfo
        friendAvatarView.load(friend, isOffline = offline, isFriendLocked = locked, info = relationInfo)
        checkNotRemoved()
        return BitmapDescriptorFactory.fromBitmap(
            ViewBitmapUtils.measureAndDrawToBitmap(friendAvatarView)
        )
    }

    fun updateOfflineBubble(location: LatLng) {
        if (offline) {
            val homeData = HomeManager.getInstance().homeDataLiveData.value ?: return
            val lastOfflineTime = homeData.friendState.lastOfflineTime
            // A bubble already built for the same lastOfflineTime is reused; moveMarkers keeps its
            // position current.
            if (offlineMarker?.extraInfo?.getLong("offlineTime") == lastOfflineTime) {
                return
            }
            offlineMarker?.remove()
            val bubbleView = LayoutInflater.from(context).inflate(R.layout.layout_friend_offline, null)
            // offlineTimeConf is multiplied into milliseconds and added to lastOfflineTime, which
            // is scaled by 1000. Example: a conf of 5 adds 300000 ms.
            val platformOffset = homeData.friendState.offlineTimeConf * 60 * 1000
            bubbleView.findViewById<TextView>(R.id.tv_text).text = context.getString(
                R.string.format_last_update_data_abnormal,
                TimeFormatter.formatChatTime(lastOfflineTime * 1000 + platformOffset)
            )
            // Placed above the taller avatar via avatarMaxHeight, so this depends on the avatars
            // already existing. It is created hidden; updateVisibility shows it.
            offlineMarker = cast(
                map.addOverlay(
                    MarkerOptions()
                        .position(location)
                        .yOffset(-avatarMaxHeight + OFFSET_SMALL.dp)
                        .zIndex(5)
                        .icon(BitmapDescriptorFactory.fromBitmap(ViewBitmapUtils.measureAndDrawToBitmap(bubbleView)))
                        .visible(false)
                )
            )
            offlineMarker?.extraInfo = Bundle().apply {
                putLong("offlineTime", lastOfflineTime)
            }
            EventReporter.trackEvent("守护Tab-好友离线弹窗")
        } else {
            // Going online only hides the bubble and keeps its stored time, so a repeat of the
            // same offline time reuses it.
            offlineMarker?.isVisible = false
        }
    }

    fun moveMarkers(position: LatLng, animDistance: Float) {
        friendMarker?.let {
            val oldPosition = it.position
            // Distance is measured from the friend marker's current position and applied to every
            // marker, bubble included.
            val distance = distanceTo(oldPosition, position)
            val markers = listOfNotNull(selfMarker, friendMarker, pointMarker, offlineMarker)
            // Earlier transformations are cancelled first so overlapping moves do not fight over
            // the same markers.
            cancelTransformations()
            // Example: with animDistance 500, a move of 120 animates over 250 ms, while 800 or 0
            // sets positions directly. A hidden, paused or offline marker always jumps.
            if (shouldAnimate() && distance > 0 && distance <= animDistance) {
                markers.forEach { marker ->
                    val transformation = Transformation(marker.position, position).apply {
                        setDuration(MOVE_DURATION)
                    }
                    transformations.add(transformation)
                    marker.setAnimation(transformation)
                    marker.startAnimation()
                }
            } else {
                markers.forEach { marker ->
                    marker.position = position
                }
            }
        }
    }

    fun updateVisibility() {
        // Paused does not hide markers; it only stops motion.
        val shouldVisible = visible && dialogVisible
        selfMarker?.isVisible = shouldVisible
        friendMarker?.isVisible = shouldVisible
        pointMarker?.isVisible = shouldVisible
        offlineMarker?.isVisible = shouldVisible && offline
    }

    fun setRotation(value: Float) {
        // Maps 0..1 onto 4..15 degrees, for example 0.5 gives 0.5 × 11 + 4 = 9.5. Self and friend
        // tilt in opposite directions.
        val rotation = value * (ROTATE_RANGE - ROTATE_BASE) + ROTATE_BASE
        selfMarker?.setRotate(rotation)
        friendMarker?.setRotate(-rotation)
    }

    // Swings out during the first half of the cycle and back during the second.
    fun updateRotationByFraction(fraction: Float) {
        val time = fraction * CYCLE_DURATION
        // Example: fraction 0.25 gives time 400, which is below 800, so interpolate(0.5) = 0.5.
        // Fraction 0.75 gives 1 − interpolate(0.5) = 0.5. Both halves are 800 ms, so the cycle
        // splits evenly.
        val value = if (time < ANIMATION_HALF_DURATION_ALT) {
            interpolate(time / ANIMATION_HALF_DURATION_ALT)
        } else {
            1f - interpolate((time - ANIMATION_HALF_DURATION_ALT) / ANIMATION_HALF_DURATION)
        }
        setRotation(value)
    }

    fun dispose() {
        // Unlike remove, this leaves markers on the map and removed false, so later setters can
        // restart the animation.
        stopAll()
    }

    private suspend fun checkNotRemoved() {
        // Aborts on either coroutine cancellation or an earlier remove(), both surfacing as
        // CancellationException.
        currentCoroutineContext().ensureActive()
        if (removed) throw CancellationException("NearbyCoupleMarker has been removed")
    }

    private fun createPointMarker(location: LatLng) {
        val point = MarkerPointView(context).apply {
            setPointImage(R.drawable.ic_marker_position_friend)
        }
        val icon = BitmapDescriptorFactory.fromBitmap(ViewBitmapUtils.measureAndDrawToBitmap(point))
        // The anchor of the point icon stays at the SDK default; this offset is shifted by half
        // the bitmap height.
        pointOffset = icon.bitmap.height / 2
        pointMarker = cast(
            map.addOverlay(
                MarkerOptions()
                    .position(location)
                    .yOffset(pointOffset)
                    .zIndex(1)
                    .icon(icon)
                    .visible(false)
            )
        )
    }

    private suspend fun createAvatars(location: LatLng, friend: FriendLocation) {
        val selfIcon = createSelfAvatarIcon()
        val friendIcon = createFriendAvatarIcon(friend)
        checkNotRemoved()
        // Example: a 40 px point icon gives pointOffset 20. At density 2 that is 20 − 60 − 20 =
        // −60 px.
        avatarYOffset = pointOffset - SIZE.dp - MARGIN.dp
        selfMarker = cast(
            map.addOverlay(
                MarkerOptions()
                    .position(location)
                    .xOffset(-HALF_GAP.dp)
                    .yOffset(avatarYOffset)
                    .zIndex(2)
                    .icon(selfIcon)
                    .visible(false)
            )
        )
        // The friend avatar draws above the self avatar, which is above the point; the offline
        // bubble uses zIndex 5 to sit over all three.
        friendMarker = cast(
            map.addOverlay(
                MarkerOptions()
                    .position(location)
                    .xOffset(HALF_GAP.dp)
                    .yOffset(avatarYOffset)
                    .zIndex(3)
                    .icon(friendIcon)
                    .visible(false)
            )
        )
        adjustAnchor(selfMarker)
        adjustAnchor(friendMarker)
        // Applies the resting 4-degree tilt before the first frame of any animation.
        setRotation(0f)
    }

    private fun interpolate(fraction: Float): Float {
        // Clamped because the time-based fractions can stray slightly past 0 or 1 at the cycle
        // edges.
        return INTERPOLATOR.getInterpolation(fraction.coerceIn(0f, 1f))
    }

    private fun refreshAnimation() {
        if (shouldAnimate()) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    val avatarMaxHeight: Int
        get() {
            // Returns 0 before createAvatars, which would put a bubble at the location with only
            // the small offset.
            val selfHeight = selfMarker?.icon?.bitmap?.height ?: 0
            val friendHeight = friendMarker?.icon?.bitmap?.height ?: 0
            return max(selfHeight, friendHeight)
        }

    val friendAvatarBitmap: Bitmap?
        get() = if (friendMarker != null) friendAvatarView.captureBitmap() else null

    val debugState: String
        get() {
            return "started=${animator?.isStarted == true},visible=$visible,paused=$paused," +
                "dialogVisible=$dialogVisible,offline=$offline,removed=$removed"
        }

    val pointBitmap: Bitmap?
        get() = pointMarker?.icon?.bitmap

    companion object {
        /**
         * Durations are in milliseconds; the integer sizes below are dp, converted with dp at use.
         */
        private const val MOVE_DURATION = 250L
        private const val CYCLE_DURATION = 1600L
        private const val ANIMATION_HALF_DURATION_ALT = 800L
        private const val OFFSET_SMALL = 6
        private const val SIZE = 30

        private const val HALF_GAP = 14
        private const val MARGIN = 10
        private const val ROTATE_BASE = 4f
        private const val ROTATE_RANGE = 15f

        private const val ANIMATION_HALF_DURATION = 800L
        /**
         * A symmetric ease-in-out curve, so the swing is equally smooth outward and back.
         */
        val INTERPOLATOR = PathInterpolator(0.42f, 0f, 0.58f, 1f)
    }
}
