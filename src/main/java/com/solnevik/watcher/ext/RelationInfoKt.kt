package com.solnevik.watcher.ext

import com.solnevik.watcher.bean.RelationInfo

/**
 * 扩展方法类，包含多个工具函数
 */

/**
 * 获取主要操作系统版本号
 * @return Int 主要版本号，如果解析失败则返回0
 */
fun RelationInfo?.getMajorOsVersion(): Int {
    // Takes the first run of digits, so "17.4.1" gives 17; null info, null version or no digits
    // gives 0.
    return this?.osVersion?.let { osVer ->
        Regex("\\d+").find(osVer)?.value?.toInt()
    } ?: 0
}

/**
 * 判断是否为iOS客户端
 * @return Boolean 如果是iOS设备返回true，否则返回false
 */
fun RelationInfo?.isIosClient(): Boolean {
    return this?.client?.equals("ios", ignoreCase = true) == true
}
