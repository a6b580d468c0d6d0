/*
 * Pairs one user with that user's list of sensitive-setting flags.
 */
package com.solnevik.watcher.bean.privacy

import com.solnevik.watcher.bean.User

data class PrivacyList(
    val user: User,
    var sensSettings: List<SensSettings>,
)
