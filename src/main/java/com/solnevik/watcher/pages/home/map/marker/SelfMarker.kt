/*
 * Draws the user's own location on a Baidu map as two overlay markers, a point icon and an avatar,
 * each rendered from a view to a bitmap and kept at the same position and z-index. showAt adds
 * both markers and must run before moveTo does anything. moveTo either jumps both markers to the
 * target or animates them with one shared Transformation, and onTransformUpdate commits the end
 * position only if that animation is still the current one. The destroyed flag stops visibility
 * changes, and avatar loads that finish after destroy, from touching removed markers.
 */
package com.solnevik.watcher.pages.home.map.marker

import android.content.Context
import com.baidu.mapapi.animation.Transformation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.spToPxRound2
import com.solnevik.watcher.R
import com.solnevik.watcher.ext.distanceTo
import com.solnevik.watcher.ext.setOnAnimationEnd
import com.solnevik.watcher.utils.ViewBitmapUtils
import com.solnevik.watcher.view.marker.MarkerPointView
import com.solnevik.watcher.view.marker.SelfMarkerAvatarView
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class SelfMarker(
    private val context: Context,
    private val baiduMap: BaiduMap
) {
    private val avatarView by lazy { SelfMarkerAvatarView(context) }

    private var pointMarker: Marker? = null
    var avatarMarker: Marker? = null
    private var transformation: Transformation? = null
    private var destroyed = false

    /**
     * 定位点是否启用，false时即使定位点可见，移动时也不会有动画效果
     */
    var enabled = false
        set(value) {
            field = value
            // Disabling cancels a running move, so onTransformUpdate will no longer commit that
            // move's target.
            if (!value) {
                cancelTransformation()
            }
        }

    var zIndex: Int = 0
        set(value) {
            field = value
            // Setting this after showAt updates the existing markers; before showAt, the value is
            // picked up when the markers are created.
            pointMarker?.zIndex = value
            avatarMarker?.zIndex = value
        }

    /**
     * 是否可以显示定位点
     */
    var visible: Boolean = true
        set(value) {
            // After destroy this setter does nothing, so visible keeps its last value.
            if (!destroyed) {
                field = value
                if (!value) {
                    cancelTransformation()
                }
                avatarMarker?.isVisible = value
                pointMarker?.isVisible = value
            }
        }

    private fun cancelTransformation() {
        // The field is cleared before cancel so that any end callback that reaches
        // onTransformUpdate no longer matches and leaves the markers alone.
        val tr = transformation
        transformation = null
        tr?.cancel()
    }

    suspend fun showAt(position: LatLng, visible: Boolean = true) {
        createPointMarker(position, visible)
        createAvatarMarker(position, visible)
    }

    private fun createPointMarker(position: LatLng, visible: Boolean) {
        val desc = MarkerPointView(context).run {
            setPointImage(R.drawable.ic_marker_position_self)
            ViewBitmapUtils.measureAndDrawToBitmap(this)
        }.let { BitmapDescriptorFactory.fromBitmap(it) }

        val markerOptions = MarkerOptions()
            .position(position)
            .yOffset(desc.bitmap.height / 2)
            .zIndex(zIndex)
            .icon(desc)
            .visible(visible)
        pointMarker = baiduMap.addOverlay(markerOptions).cast<Marker>()
    }

    suspend fun createAvatarMarker(position: LatLng, visible: Boolean) {
        avatarView.loadSelfAvatar()
        // Loading the avatar can suspend, so cancellation and destruction are checked before
        // adding an overlay that would otherwise outlive destroy.
        currentCoroutineContext().ensureActive()
        if (destroyed)
            return

        val desc = avatarView.let {
            ViewBitmapUtils.measureAndDrawToBitmap(it)
        }.let {
            BitmapDescriptorFactory.fromBitmap(it)
        }
        val markerOptions = MarkerOptions()
            .position(position)
            .yOffset(-4.spToPxRound2())
            .zIndex(zIndex)
            .icon(desc)
            .visible(visible)
        avatarMarker = baiduMap.addOverlay(markerOptions).cast<Marker>()
    }

    fun getAvatarBitmap() =
        avatarMarker?.icon?.bitmap

    fun getAvatarZIndex() =
        avatarMarker?.zIndex ?: 0

    fun isAvatarVisible(): Boolean =
        avatarMarker?.isVisible == true

    fun destroy() {
        if (!destroyed) {
            destroyed = true
            cancelTransformation()
            // Both fields are cleared before remove so later calls see null markers; the guard
            // above makes a second destroy a no-op.
            val point = pointMarker
            val avatar = avatarMarker
            pointMarker = null
            avatarMarker = null
            point?.remove()
            avatar?.remove()
        }
    }

    suspend fun updateAvatar() {
        avatarView.loadSelfAvatar()
        currentCoroutineContext().ensureActive()
        if (destroyed) return

        avatarMarker?.icon = avatarView.let {
            ViewBitmapUtils.measureAndDrawToBitmap(it)
        }.let {
            BitmapDescriptorFactory.fromBitmap(it)
        }
    }

    fun moveTo(targetPos: LatLng, duration: Float) {
        if (avatarMarker == null) return

        cancelTransformation()

        // The point marker is assumed to exist whenever the avatar marker does, as showAt creates
        // it first.
        val currentPos = avatarMarker!!.position!!
        val distance = currentPos.distanceTo(targetPos)
        // The duration parameter acts as a distance cap. A move farther than it, a zero move, a
        // disabled marker or a hidden avatar jumps straight to the target. With duration 50, a
        // distance of 120 jumps while a distance of 30 animates.
        if (!enabled || !isAvatarVisible() || distance <= 0f || distance > duration) {
            pointMarker!!.position = targetPos
            avatarMarker!!.position = targetPos
            return
        }

        val anim = Transformation(currentPos, targetPos).also {
            transformation = it
            // The animation length is fixed here; the duration argument only decides whether an
            // animation runs.
            it.setDuration(250L)
            it.setOnAnimationEnd {
                onTransformUpdate(it, targetPos)
            }
        }
        // Both markers share one Transformation so they move in step.
        pointMarker!!.setAnimation(anim)
        pointMarker!!.startAnimation()
        avatarMarker!!.setAnimation(anim)
        avatarMarker!!.startAnimation()
    }

    private fun onTransformUpdate(anim: Transformation, position: LatLng) {
        // Commits the end position only for the latest animation on a live, enabled, shown marker;
        // a superseded animation leaves the position to its successor.
        if (transformation == anim && !destroyed && enabled && isAvatarVisible()) {
            pointMarker?.position = position
            avatarMarker?.position = position
        }
    }
}
