/*
 * Holds one location sample with its upload bookkeeping and derives a fixed dedupe key from the
 * session, timestamp, source and exact coordinates. The events list and metadata map are copied at
 * construction. computeEventKey hashes an event with the same length-prefixed SHA-256 scheme, so
 * point keys and event keys share one 64-character hex format.
 */
package app.location.track

import com.example.locationtracking.core.model.GeoAddress
import com.example.locationtracking.core.model.PlaceVisitState
import java.security.MessageDigest
import java.util.Collections
import java.util.LinkedHashMap

/**
 * 位置点数据，包含去重键与上传状态。
 */
class LocationPoint(
    var rowId: Long?,
    val sessionId: String,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Double,
    val altitude: Double?,
    val bearing: Double?,
    val speed: Double?,
    val verticalAccuracy: Double?,
    val timestamp: Long,
    val source: SampleSource,
    val state: MotionState,
    val visitState: PlaceVisitState?,
    val placeName: String?,
    events: List<PlaceEvent>?,
    var uploadStatus: UploadStatus,
    var retryCount: Int,
    var remoteId: Long?,
    val dwellTime: Long,
    metadata: Map<String, String> = emptyMap(),
    val pointType: PointType = PointType.NORMAL,
    val address: GeoAddress? = null
) {
    /**
     * The list is copied before it is wrapped, so later changes to the caller's list do not show
     * through. A null list stays null and does not become empty.
     */
    val events: List<PlaceEvent>? = events?.let { Collections.unmodifiableList(ArrayList(it)) }

    /**
     * The map is copied into a LinkedHashMap, which keeps the caller's iteration order.
     */
    val metadata: Map<String, String> = Collections.unmodifiableMap(LinkedHashMap(metadata))

    /**
     * toHexString encodes the exact double value, so 0.0 and -0.0 give different keys. The key is
     * computed once, so later changes to rowId, uploadStatus, retryCount or remoteId never change
     * it.
     */
    val dedupeKey: String = Hasher.computeDigest(
        sessionId,
        timestamp.toString(),
        source.rawValue,
        java.lang.Double.toHexString(latitude),
        java.lang.Double.toHexString(longitude)
    )

    /**
     * A missing visit id or state is hashed as an empty segment.
     */
    fun computeEventKey(event: PlaceEvent): String {
        // Each null becomes a zero-length segment, so a null state and an empty rawValue hash the
        // same.
        return Hasher.computeDigest(
            sessionId,
            event.visitId.orEmpty(),
            event.kind.rawValue,
            event.occurredAtMillis.toString(),
            event.fromState?.rawValue.orEmpty(),
            event.toState?.rawValue.orEmpty()
        )
    }

    companion object Hasher {
        // 每段先写入 4 字节长度（高位在前），再写入 UTF-8 内容
        fun computeDigest(vararg values: String): String {
            // A new digest is taken on every call, so concurrent callers never share one
            // MessageDigest.
            val digest = MessageDigest.getInstance("SHA-256")
            values.forEach { value ->
                val bytes = value.toByteArray(Charsets.UTF_8)
                // The length prefix keeps segment boundaries distinct, so ("ab","c") and
                // ("a","bc") hash differently. A 300-byte value writes 00 00 01 2C.
                digest.update(bytes.size.ushr(24).toByte())
                digest.update(bytes.size.ushr(16).toByte())
                digest.update(bytes.size.ushr(8).toByte())
                digest.update(bytes.size.toByte())
                digest.update(bytes)
            }
            // The mask turns a signed byte into 0..255, so -1 prints as "ff" and not as a negative
            // number.
            return digest.digest().joinToString(separator = "") { byte -> "%02x".format(byte.toInt() and 0xff) }
        }
    }
}
