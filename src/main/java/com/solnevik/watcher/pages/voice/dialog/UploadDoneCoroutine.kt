/*
 * Dismisses the loading dialog before passing the uploaded URL to the callback.
 */
package com.solnevik.watcher.pages.voice.dialog

import com.solnevik.watcher.pages.common.LoadingDialog

fun uploadDoneCoroutine(
    loading: LoadingDialog,
    callback: (url: String) -> Unit,
    url: String,
) {
    loading.dismiss()
    callback(url)
}
