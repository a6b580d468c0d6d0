/*
 * Click handler that asks HxImHelper to send a chat authorization for the cached current user,
 * passing 17 and true.
 */
package com.solnevik.watcher.pages.home.dialog

import android.view.View
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.im.HxImHelper

object EnableFlagOnClick : (View) -> Unit {
    override fun invoke(it: View) {
        (HxImHelper.getInstance().sendChatAuth(CacheUtils.currentUserId, 17, true))
    }
}
