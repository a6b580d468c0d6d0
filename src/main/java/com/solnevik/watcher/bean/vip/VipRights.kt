/*
 * Describes one row of a membership comparison table as three plain strings that default to empty:
 * the right's name, the value shown for a normal user and the value shown for a VIP. The companion
 * object exposes a fixed table of seven such rows.
 */
package com.solnevik.watcher.bean.vip

data class VipRights(
    val rightsName: String = "",
    val normal: String = "",
    val vip: String = ""
) {
    companion object {

        /**
         * This getter has no backing field, so every read builds and returns a new list; repeated
         * reads give equal but distinct lists.
         */
        val vipRightsData: List<VipRights>
            get() {
                return listOf(
                    VipRights(
                        "轨迹停留",
                        "-",
                        "会员专属"
                    ),
                    VipRights(
                        "敏感操作自动报备",
                        "-",
                        "会员专属"
                    ),
                    VipRights(
                        "手机使用报告",
                        "-",
                        "会员专属"
                    ),
                    VipRights(
                        "App使用统计",
                        "-",
                        "会员专属"
                    ),
                    VipRights(
                        "手机实时状态",
                        "限时体验",
                        "会员专属"
                    ),
                    VipRights(
                        "通话记录",
                        "限时体验",
                        "会员专属"
                    ),
                    VipRights(
                        "好友数量",
                        "1个",
                        "无上限"
                    )
                )
            }
    }
}
