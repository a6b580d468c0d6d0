/*
 * Uploads a cover image on the IO dispatcher, then switches to the main dispatcher to finish.
 * There it dismisses the loading dialog and passes the returned URL to the callback.
 */
package com.solnevik.watcher.pages.voice.dialog

import com.solnevik.watcher.pages.common.LoadingDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun selectCoverUploadCoroutine(
    byteArray: ByteArray,
    file: File,
    loading: LoadingDialog,
    callback: (url: String) -> Unit,
) {
    val result =
        withContext(Dispatchers.IO) {
            uploadCoverCoroutine(
                byteArray = byteArray,
                file = file,
            )
        }
    // The dismiss and the callback run here only after the upload has returned. An exception from
    // the upload skips this step.
    withContext(Dispatchers.Main) {
        uploadDoneCoroutine(
            loading = loading,
            callback = callback,
            url = result,
        )
    }
}
