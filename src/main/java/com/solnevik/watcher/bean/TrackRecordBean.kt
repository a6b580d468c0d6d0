/*
 * Holds one user's footprint record as immutable data: summary totals, the list of stay points, an
 * optional timeline of Track entries, and optional permission and friend-location data. Each Track
 * may carry a Line whose type code picks what its segment shows. The companion constants in Track
 * and Line are the codes that their int fields are compared against.
 */
package com.solnevik.watcher.bean

// 足迹记录
data class TrackRecordBean(
    val userId: Long,
    val arrivalPointCount: Int, // 到达点数
    val totalStayTime: Int, // 总停留时长
    val totalDistance: Double, // 总里程
    val points: List<Point>, // 停留点(到达点)列表
    val tracks: List<Track>? = null, // 个人动态列表
    val permission: PermissionUpdateBean? = null,
    val friendLocation: FriendLocation? = null
){

    /**
     * time defaults to 0L when omitted, so zero is the only sign that no arrival time was
     * supplied.
     */
    data class Point(
        val lng: Double,
        val lat: Double,
        val timePeriod: Long, // 停留时长
        val type: Int, // 动态类型
        val time: Long = 0L, // 到达时间
    )

    /**
     * Track declares lat before lng, while Point declares lng first, so positional construction
     * must follow each class's own order.
     */
    data class Track(
        val lat: Double,
        val lng: Double,
        val address: String,
        val type: Int,
        val timePeriod: Long,
        val lostType: Int,  // 失联类型  0 正常 1 失联 2 恢复 3 权限变更关闭 4 权限变更开启
        val line: Line?
    ) {
         /**
          * The type codes jump from 0 to 2, and no constant is defined for 1.
          */
         companion object{
            const val TYPE_NORMAL = 0 // 正常类型
            const val TYPE_ARRIVE = 2 // 到达
            const val TYPE_LEAVE = 3 //离开
            const val TYPE_RECORDING = 4 // 记录中
            const val TYPE_PASS_BY = 5 // 路过的动态类型
            const val TYPE_OFFLINE = 6 // 最后一条记录
            const val TYPE_RECORDING_MOVING = 7 // 第一条记录-移动中
            const val TYPE_RECORDING_STAYING = 8 // 第一条记录-停留中

            // 失联类型
            const val LOST_TYPE_NORMAL = 0
            /**
             * These values line up with the 0 to 4 meanings listed on the lostType field.
             */
            const val LOST_TYPE_LOST = 1
            const val LOST_TYPE_RECOVERED = 2
            const val LOST_TYPE_PERMISSION_DISABLED = 3   // 3 权限变更关闭
            const val LOST_TYPE_PERMISSION_ENABLED = 4  // 4 权限变更开启
        }

    }

    /**
     * Track.line is nullable, so a track can lack a segment entirely as well as carry one whose
     * type is TYPE_NONE.
     */
    data class Line(val type: Int, val distance: Double, val duration: Long) {
        companion object {
            const val TYPE_NONE = 0 // 不显示
            const val TYPE_STAY = 1 // 停留时长
            const val TYPE_MOVE = 2 // 移动距离
            const val TYPE_PERMISSION_DISABLED = 3 // 权限关闭
            const val TYPE_NO_LOCATION = 4 // 无位置信息
            const val TYPE_UNKNOWN = 5 // 未知
        }
    }
}
