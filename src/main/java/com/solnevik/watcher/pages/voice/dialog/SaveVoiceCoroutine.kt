/*
 * Sends the voice bytes, file name, chosen cover and trimmed name field while a loading dialog is
 * shown. On failure it hides the keyboard and shows a toast. On success it either closes this
 * dialog or moves to the Send page. Both outcomes dismiss the loading dialog first.
 */
package com.solnevik.watcher.pages.voice.dialog

import com.mc.fastkit.ext.showToast
import com.mc.fastkit.utils.KeyboardUtils
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.HomeVoiceRoute
import com.solnevik.watcher.pages.common.LoadingDialog
import java.io.File
import kotlin.jvm.internal.Ref

fun HomeVoiceDialog.saveVoiceCoroutine(
    byteArray: ByteArray,
    file: File,
    selectCover: Ref.ObjectRef<String>,
) {
    val loading = LoadingDialog(context).show()
    startSendVoice(byteArray, file.name, selectCover.element, binding.editLayout.etName.text.toString().trim(),
        failedBlock = {
            loading.dismiss()
            dialog?.window?.let { KeyboardUtils.hideSoftInput(it) }
            showToast(R.string.save_failed)
        }, succeedBlock = {
            loading.dismiss()
            if (route != null && route == HomeVoiceRoute.Select) {
                // Only the Select route closes the dialog after saving. A null route or any other
                // route goes to Send.
                dismiss()
            } else {
                navigateTo(HomeVoiceRoute.Send)
            }
        })
}
