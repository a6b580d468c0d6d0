package com.solnevik.watcher.pages.home.dialog

import android.view.View
import com.mc.fastkit.ext.showToast
import com.solnevik.watcher.R
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.im.HxImHelper

// Sends an IM message for the current user and toasts the result.
internal class SendResultClickListener : (View) -> Unit {
    override fun invoke(view: View) {
        // The current user's id, as text, is the message body. The boolean result picks which
        // toast is shown.
        if (HxImHelper.getInstance().sendSystemMessage(CacheUtils.currentUserId.toString())) {
            showToast(R.string.send_success)
        } else {
            showToast(R.string.send_failed)
        }
    }
}
