package com.solnevik.watcher.pages.home.map

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendLocation

/**
 * 构造外部地图 App 的导航请求
 */
object LocationRequestBuilderFactory {

    object Navigation {
        /** 一个可用的地图 App：名称、包名与按好友位置（WGS-84）生成的导航链接 */
        class MapOption(@StringRes val labelRes: Int, val packageName: String, val uri: (FriendLocation) -> String)

        private val options = listOf(
            MapOption(R.string.navigation_baidu_map, "com.baidu.BaiduMap") {
                "baidumap://map/direction?destination=latlng:${it.lat09},${it.lng09}&coord_type=bd09ll&mode=driving"
            },
            MapOption(R.string.navigation_amap, "com.autonavi.minimap") {
                "amapuri://route/plan/?dlat=${it.lat}&dlon=${it.lng}&dev=1&t=0"
            },
            MapOption(R.string.navigation_tencent_map, "com.tencent.map") {
                "qqmap://map/routeplan?type=drive&tocoord=${it.lat},${it.lng}&coord_type=1"
            },
        )

        /** 已安装的地图 App */
        fun getMapOptions(context: Context): List<MapOption> = options.filter {
            context.packageManager.getLaunchIntentForPackage(it.packageName) != null
        }

        fun navigate(context: Context, option: MapOption, location: FriendLocation) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(option.uri(location)))
                .setPackage(option.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            runCatching { context.startActivity(intent) }
        }
    }
}
