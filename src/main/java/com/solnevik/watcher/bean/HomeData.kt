package com.solnevik.watcher.bean

import com.solnevik.common.bean.SensBean

/**
 * 首页的数据
 */
data class HomeData(
    val friendState: FriendState,
    val relationInfo: RelationInfo,
    var friendPermission: PermissionUpdateBean,
    val callRecordList: List<CallRecord>?,
    val friendLocation: FriendLocation?,
    val phoneInfoCard: PhoneStateInfo?,
    val phoneUseCard: PhoneUseCard?,
    val appUseCard: AppUseCard?,
    val sensitiveCard: List<SensBean>?,
    val trackCard: TrackCard?,
    val trackCardForStay: TrackCardForStay?,
    val selfPermission: PermissionUpdateBean?,
)
