package com.solnevik.watcher.bean.friend

/**
 * publicKey defaults to null, so callers must check for null before using it.
 */
data class PublicKey(
    val publicKey: String? = null,
)
