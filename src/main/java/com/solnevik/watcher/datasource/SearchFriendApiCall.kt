/*
 * Packs both encrypted strings under the keys "encrypted" and "keyEncrypted" in one map for
 * apiService.matchFriendByPhone.
 */
package com.solnevik.watcher.datasource

suspend fun ApiDataSource.searchFriendApiCall(encrypted: String, keyEncrypted: String) =
    apiService.matchFriendByPhone(
        mapOf(
            "encrypted" to encrypted, "keyEncrypted" to keyEncrypted
        )
    )
