package com.solnevik.watcher.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 打开 QQ 加群页；没装 QQ（无法打开）时执行 onFail
 */
object QqChatLauncher {
    fun launch(context: Context, key: String = ShareUtil.getImGroupKey(), onFail: (() -> Unit)? = null) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(ShareUtil.QQ_QR_URL_PREFIX + key))
        runCatching { context.startActivity(intent) }.onFailure { onFail?.invoke() }
    }
}
