package com.solnevik.watcher.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Puts plain text on the clipboard.
 */
object ClipboardUtils {
    /** True when the text was put on the clipboard. */
    fun copyToClipboard(context: Context, text: String): Boolean {
        val clipboard = context.getSystemService(ClipboardManager::class.java) ?: return false
        return runCatching { clipboard.setPrimaryClip(ClipData.newPlainText("text", text)) }.isSuccess
    }
}
