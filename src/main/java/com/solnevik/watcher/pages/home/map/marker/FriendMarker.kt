package com.solnevik.watcher.pages.home.map.marker

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import app.change.TimeFormatter
import com.baidu.mapapi.animation.Transformation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.dp
import com.mc.fastkit.ext.spToPxRound2
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendLocation
import com.solnevik.watcher.ext.distanceTo
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.utils.ViewBitmapUtils
import com.solnevik.watcher.view.marker.FriendMarkerAvatarView
import com.solnevik.watcher.view.marker.MarkerPointView
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * 好友标点：定位点、头像与离线气泡
 */
class FriendMarker(
    private val context: Context,
    private val map: BaiduMap
) {
    private val avatarView by lazy { FriendMarkerAvatarView(context) }
    private var pointMarker: Marker? = null
    private var avatarMarker: Marker? = null
    private var offlineMarker: Marker? = null
    private var transformation: Transformation? = null
    private var entryAnimator: ValueAnimator? = null
    private var offline = false
    private var enabled = true
    private var visible = true
    private var destroyed = false

    fun setOffline(offline: Boolean) {
        this.offline = offline
    }

    /** 弹窗展示中不可点击：点击判断读取 extraInfo 的 enabled */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        avatarMarker?.extraInfo = Bundle().apply { putBoolean("enabled", enabled) }
    }

    fun setVisible(visible: Boolean) {
        if (destroyed) return
        this.visible = visible
        if (!visible) cancelTransformation()
        pointMarker?.isVisible = visible
        avatarMarker?.isVisible = visible
        offlineMarker?.isVisible = visible && offline
    }

    /** 暂停时停止头像状态的定时刷新 */
    fun setActive(active: Boolean) {
        if (active && !offline) avatarView.scheduleRefresh() else avatarView.cancelRefresh()
    }

    fun setZIndex(zIndex: Int) {
        pointMarker?.zIndex = zIndex
        avatarMarker?.zIndex = zIndex
    }

    fun isAvatarVisible(): Boolean = avatarMarker?.isVisible == true

    fun getAvatarMarker(): Marker? = avatarMarker

    fun getOfflineMarker(): Marker? = offlineMarker

    fun getAvatarIconBitmap(): Bitmap? = avatarMarker?.icon?.bitmap

    fun getPointIconBitmap(): Bitmap? = pointMarker?.icon?.bitmap

    fun getAvatarBitmap(): Bitmap? = if (avatarMarker != null) avatarView.captureBitmap() else null

    suspend fun create(
        location: FriendLocation,
        listener: FriendMarkerAvatarView.OnTriggerRefreshListener,
        visible: Boolean
    ) {
        this.visible = visible
        avatarView.setOnTriggerRefreshListener(listener)
        val position = location.latLng09
        val point = MarkerPointView(context).run {
            setPointImage(R.drawable.ic_marker_position_friend)
            BitmapDescriptorFactory.fromBitmap(ViewBitmapUtils.measureAndDrawToBitmap(this))
        }
        pointMarker = map.addOverlay(
            MarkerOptions().position(position).yOffset(point.bitmap.height / 2).icon(point).visible(visible)
        ).cast<Marker>()
        val icon = loadAvatarIcon(location)
        currentCoroutineContext().ensureActive()
        if (destroyed) return
        avatarMarker = map.addOverlay(
            MarkerOptions().position(position).yOffset(-4.spToPxRound2()).icon(icon).visible(visible)
        ).cast<Marker>()
        setEnabled(enabled)
    }

    suspend fun update(location: FriendLocation, animDistance: Float) {
        val icon = loadAvatarIcon(location)
        currentCoroutineContext().ensureActive()
        if (destroyed) return
        avatarMarker?.icon = icon
        moveTo(location, animDistance)
    }

    private suspend fun loadAvatarIcon(location: FriendLocation) = HomeManager.getInstance().homeDataLiveData.value.let {
        avatarView.load(location, offline, (it?.friendState?.lockTime ?: 0) > 0, it?.relationInfo)
        BitmapDescriptorFactory.fromBitmap(ViewBitmapUtils.measureAndDrawToBitmap(avatarView))
    }

    private fun moveTo(location: FriendLocation, animDistance: Float) {
        val avatar = avatarMarker ?: return
        cancelTransformation()
        val target = location.latLng09
        val distance = avatar.position.distanceTo(target)
        val markers = listOfNotNull(pointMarker, avatarMarker, offlineMarker)
        // 只有短距离移动才做动画，否则直接跳到新位置
        if (!visible || distance <= 0f || distance > animDistance) {
            markers.forEach { it.position = target }
            return
        }
        val anim = Transformation(avatar.position, target).also {
            transformation = it
            it.setDuration(250L)
        }
        markers.forEach {
            it.setAnimation(anim)
            it.startAnimation()
        }
    }

    /** 离线时在头像上方显示最后更新时间气泡 */
    fun updateOfflineBubble(location: FriendLocation) {
        val homeData = HomeManager.getInstance().homeDataLiveData.value
        if (!offline || homeData == null) {
            offlineMarker?.isVisible = false
            return
        }
        val lastOfflineTime = homeData.friendState.lastOfflineTime
        if (offlineMarker?.extraInfo?.getLong("offlineTime") != lastOfflineTime) {
            offlineMarker?.remove()
            val bubble = LayoutInflater.from(context).inflate(R.layout.layout_friend_offline, null)
            bubble.findViewById<TextView>(R.id.tv_text).text = context.getString(
                R.string.format_last_update_data_abnormal,
                TimeFormatter.formatChatTime(lastOfflineTime * 1000 + homeData.friendState.offlineTimeConf * 60 * 1000)
            )
            val avatarHeight = getAvatarIconBitmap()?.height ?: 0
            offlineMarker = map.addOverlay(
                MarkerOptions().position(location.latLng09).yOffset(-avatarHeight + 6.dp).zIndex(5)
                    .icon(BitmapDescriptorFactory.fromBitmap(ViewBitmapUtils.measureAndDrawToBitmap(bubble)))
            ).cast<Marker>()
            offlineMarker?.extraInfo = Bundle().apply { putLong("offlineTime", lastOfflineTime) }
        }
        offlineMarker?.isVisible = visible
    }

    /** 入场动画：头像从倾斜摆回正位 */
    fun playEntryAnimation() {
        val avatar = avatarMarker ?: return
        entryAnimator?.cancel()
        entryAnimator = ValueAnimator.ofFloat(-15f, 0f).apply {
            duration = 300L
            addUpdateListener { avatar.setRotate(it.animatedValue as Float) }
            start()
        }
    }

    private fun cancelTransformation() {
        val tr = transformation
        transformation = null
        tr?.cancel()
    }

    fun destroy() {
        if (destroyed) return
        destroyed = true
        cancelTransformation()
        entryAnimator?.cancel()
        avatarView.cancelRefresh()
        pointMarker?.remove()
        avatarMarker?.remove()
        offlineMarker?.remove()
        pointMarker = null
        avatarMarker = null
        offlineMarker = null
    }
}
