/*
 * Turns arrival and departure events on a stored location point into notifications and hands them
 * to registered listeners through the injected post function. Each registration maps a listener to
 * its own token object. publish copies the map, builds the notifications on the calling thread,
 * and inside the posted block calls a listener only while its token is still registered. A
 * listener removed before the block runs is skipped, and so is one removed and re-added, because
 * re-adding stores a new token. Exceptions from building or from callbacks are swallowed.
 */
package com.example.locationtracking.sdk

import com.example.locationtracking.sdk.model.PlaceVisitListener
import com.example.locationtracking.sdk.model.PlaceVisitNotification
import java.util.concurrent.ConcurrentHashMap
import app.location.track.LocationPoint
import app.location.track.PlaceEvent

/**
 * SDK 内部事件发布通道：把定位点上的到达/离开事件通过 post 分发给已注册的 listener。
 *
 * 这里只负责 listener 注册表的注册/注销/分发。
 */
internal class PlaceVisitNotifier(
    private val post: (() -> Unit) -> Unit,
) {
    private val listeners = ConcurrentHashMap<PlaceVisitListener, Any>()

    fun add(listener: PlaceVisitListener) {
        // putIfAbsent keeps the first token when the same listener is added twice, so it is still
        // called once per notification.
        listeners.putIfAbsent(listener, Any())
    }

    fun remove(listener: PlaceVisitListener) {
        listeners.remove(listener)
    }

    fun publish(point: LocationPoint) {
        if (listeners.isEmpty()) return
        // Points whose rowId is null, zero or negative produce no notifications.
        val sourceLocationRecordId = point.rowId?.takeIf { it > 0L } ?: return
        try {
            // post 投递之后用户的 onArrived 跑在投递线程，这时不能再遍历注册表（需要稳定快照），
            // 所以这里拷一份作为局部 snapshot；分发前再用注册令牌确认 listener 仍在注册中。
            val snapshot = listeners.entries.map { it.key to it.value }
            val notifications = point.events.orEmpty().mapNotNull { event ->
                val kind = when (event.kind) {
                    PlaceEvent.PlaceEventKind.ARRIVED -> PlaceVisitNotification.Kind.ARRIVED
                    PlaceEvent.PlaceEventKind.DEPARTED -> PlaceVisitNotification.Kind.DEPARTED
                    else -> null
                } ?: return@mapNotNull null
                PlaceVisitNotification(
                    eventKey = point.computeEventKey(event),
                    sessionId = point.sessionId,
                    sourceLocationRecordId = sourceLocationRecordId,
                    placeId = event.visitId,
                    kind = kind,
                    placeName = point.address?.poiName,
                    arrivalAtMillis = event.visit?.arrivalAtMillis,
                    durationMillis = event.visit?.let { (event.departureAtMillis ?: event.occurredAtMillis) - it.arrivalAtMillis },
                    confidence = null,
                    latitude = point.latitude,
                    longitude = point.longitude,
                    address = point.address?.copy(),
                    occurredAtMillis = point.timestamp,
                )
            }
            if (notifications.isEmpty()) return
            post {
                for (notification in notifications) {
                    for ((listener, registeredToken) in snapshot) {
                        if (listeners[listener] !== registeredToken) continue
                        try {
                            when (notification.kind) {
                                PlaceVisitNotification.Kind.ARRIVED -> listener.onArrived(notification)
                                PlaceVisitNotification.Kind.DEPARTED -> listener.onDeparted(notification)
                            }
                        } catch (_: RuntimeException) {
                            // 单个回调异常不波及其它 listener，SDK 不向宿主 throw。
                        }
                    }
                }
            }
        } catch (_: RuntimeException) {
            // 构建通知失败时静默丢弃，SDK 不向宿主 throw。
        }
    }
}
