/*
 * Wraps a list of PrivacyList entries, each pairing user and settings.
 */
package com.solnevik.watcher.bean.privacy

data class PrivacyRes(
    val list: List<PrivacyList>,
)
