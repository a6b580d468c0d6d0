/*
 * Carries the extra payload of a service push; only showAd is nullable, and the click string and
 * nested SensitiveInfo are always required.
 */
package com.solnevik.watcher.bean

/**
 * showAd: 是否广告
 */
data class ServicePushExtra(val showAd: Boolean?,
                            val shushuPushClick: String,
                            val sensitiveInfo: SensitiveInfo){
    data class SensitiveInfo(val type: Int,
                             val userId: Long,
                             val createdAt: Long)
}
