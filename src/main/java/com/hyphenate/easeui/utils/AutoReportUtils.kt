package com.hyphenate.easeui.utils

import com.google.gson.Gson
import com.solnevik.common.bean.SensBean

/**
 * Texts of auto-report messages: for a SensBean, a format string and its arguments (the parts
 * that rows highlight). Without privacy access the details are masked as "**".
 */
object AutoReportUtils {

    val gson = Gson()

    private const val MASK = "**"

    /** Types whose details are shown only with privacy access (the rows show the VIP badge instead). */
    private val PRIVATE_TYPES = setOf(10, 11, 16, 21, 22, 25, 26, 30, 31)

    /**
     * The text of bean as (format, arguments); scene tells where it is shown (1: the chat row),
     * the text is the same for every scene.
     */
    fun getAutoReportContent(bean: SensBean, isPrivacyEnabled: Boolean, scene: Int): Pair<String, List<String>> {
        val masked = !isPrivacyEnabled && bean.type in PRIVATE_TYPES
        val (format, args) = content(bean)
        return format to if (masked) args.map { MASK } else args
    }

    private fun content(bean: SensBean): Pair<String, List<String>> {
        val duration = formatDuration(bean.duration ?: 0L)
        return when (bean.type) {
            1 -> "我在%s上登录了" to listOf(bean.deviceName ?: "新设备")
            2 -> "我退出了登录" to emptyList()
            3 -> "我开启了%s" to listOf("位置权限")
            4 -> "我关闭了%s" to listOf("位置权限")
            5 -> "我查看了你的敏感记录" to emptyList()
            6 -> "我连接了WiFi：%s" to listOf(bean.wifi ?: "")
            7 -> "我开始充电了，当前电量%s" to listOf("${bean.battery ?: 0}%")
            8 -> "我停止充电了，当前电量%s" to listOf("${bean.battery ?: 0}%")
            9 -> "我的电量仅剩%s" to listOf("${bean.battery ?: 0}%")
            10 -> "我修改了%s" to listOf("隐私设置")
            11 -> "我打开了手机屏幕" to emptyList()
            12 -> "我开启了%s" to listOf(bean.permission?.joinToString("、") ?: "")
            13 -> "我关闭了%s" to listOf(bean.permission?.joinToString("、") ?: "")
            14 -> "我正在使用%s网络" to listOf(networkName(bean.networkType))
            15 -> "我打开了LinkUp" to emptyList()
            16 -> if ((bean.count ?: 0) == 0) "今天我还没有使用手机" to emptyList()
            else "今天我使用手机%s，亮屏%s次" to listOf(duration, "${bean.count}")
            17 -> if ((bean.duration ?: 0L) != 0L) "我接听了%s的来电，通话%s" to listOf(bean.phone ?: "", duration)
            else "我有一个%s的未接来电" to listOf(bean.phone ?: "")
            18 -> if ((bean.duration ?: 0L) != 0L) "我拨打了%s，通话%s" to listOf(bean.phone ?: "", duration)
            else "我拨打%s未接通" to listOf(bean.phone ?: "")
            19 -> "我添加了一个待办" to emptyList()
            20 -> "我完成了一个待办" to emptyList()
            21 -> "我正在使用%s" to listOf(bean.appName ?: "")
            22 -> if ((bean.count ?: 0) == 0) "今天我还没有使用应用" to emptyList()
            else "今天我使用了%s个应用，共%s" to listOf("${bean.count}", duration)
            25 -> if ((bean.count ?: 0) == 0) "今天我还没有去过别的地方" to emptyList()
            else "今天我去了%s个地方" to listOf("${bean.count}")
            26 -> "我在%s&停留了%s" to listOf(bean.address?.addressStr ?: "", duration)
            30 -> "我安装了%s" to listOf(bean.extInfo?.appName ?: bean.appName ?: "")
            31 -> "我卸载了%s" to listOf(bean.extInfo?.appName ?: bean.appName ?: "")
            -27 -> "你锁定了我的手机%s" to listOf(formatDuration(bean.lockDuration))
            -28 -> "你取消了锁机" to emptyList()
            -29 -> if (bean.errorAnswer.isNullOrEmpty()) "我解锁了手机" to emptyList()
            else "我解锁失败，回答了%s" to listOf(bean.errorAnswer ?: "")
            -30 -> "你发起了%s" to listOf("实时语音")
            -31 -> "你截取了%s" to listOf("我的屏幕")
            -32 -> "我截取了%s" to listOf("你的屏幕")
            else -> "" to emptyList()
        }
    }

    private fun networkName(type: Int?): String = when (type) {
        1 -> "WiFi"
        2 -> "2G"
        3 -> "3G"
        4 -> "4G"
        5 -> "5G"
        else -> "移动"
    }

    /** Seconds as "1小时5分钟", "5分钟" or "30秒". */
    fun formatDuration(seconds: Long): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return when {
            h > 0 -> "${h}小时${m}分钟"
            m > 0 -> "${m}分钟"
            else -> "${s}秒"
        }
    }
}
