/*
 * Shows an animated toast with the send-success text and an OK icon, which needs the fragment to
 * be attached to a context.
 */
package com.solnevik.watcher.pages.home

import com.solnevik.watcher.R
import com.solnevik.watcher.widget.AnimateToast

/**
 * 发送成功的弹出提示
 */
fun MapFragment.sendSuccessToast() {
    AnimateToast(
        requireContext(),
        requireContext().getString(R.string.send_success),
        icon = R.drawable.ic_toast_ok
    ).show()
}
