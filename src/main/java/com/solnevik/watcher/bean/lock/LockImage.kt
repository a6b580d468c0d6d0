/*
 * Holds an image record for a user, with a client string that is checked for iOS.
 */
package com.solnevik.watcher.bean.lock

class LockImage(
    val id: Int = -1,
    val userId: Int = 0,
    var image: String = "",
    var tinyimg: String = "",
    val client: String = "",
) {

    /**
     * The comparison ignores case, so "ios", "IOS" and "iOS" all give true, while the default
     * empty client gives false.
     */
    val isIOS: Boolean
        get() = client.equals("ios", ignoreCase = true)

}
