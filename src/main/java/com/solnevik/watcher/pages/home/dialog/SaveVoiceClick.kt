/*
 * Click handler that saves a recorded voice. It reads the file at the given path, then, in the
 * dialog's lifecycle scope, shows a loading dialog and passes the bytes, file name, current cover
 * and trimmed name to the dialog's upload. The cover is read from the Ref only when the upload
 * starts, so a cover picked after this handler was built is still used. On failure it hides the
 * keyboard and shows a save-failed toast. On success it closes the dialog if it was opened for
 * selection, or otherwise moves to the send route.
 */
package com.solnevik.watcher.pages.home.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mc.fastkit.ext.toastRes
import com.mc.fastkit.utils.KeyboardUtils
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.HomeVoiceRoute
import com.solnevik.watcher.pages.common.LoadingDialog
import com.solnevik.watcher.utils.FileUtil
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class SaveVoiceClick(
    private val path: String,
    private val voiceDialog: HomeVoiceDialog,
    private val selectCover: Ref.ObjectRef<String?>
) :
    (View) -> Unit {
    override fun invoke(it: View) {
        val file = File(path)
        // If the file is missing or its bytes come back null, the click does nothing and shows no
        // message.
        if (!file.exists()) return
        val byteArray = FileUtil.readFileBytes(file)
        if (byteArray != null) {
            voiceDialog.lifecycleScope.launch {
                val loading = LoadingDialog(voiceDialog.context).show()
                val name = voiceDialog.binding.editLayout.etName.text
                    .toString()
                    .trim()
                val filename = file.name

                voiceDialog.uploadVoice(
                    byteArray,
                    filename,
                    selectCover.element,
                    name,
                    onFailed = {
                        loading.dismiss()

                        voiceDialog.selfDialog?.window?.let {
                            KeyboardUtils.hideSoftInput(it)
                        }

                        toastRes(R.string.save_failed)

                    },
                    onSuccess = {
                        loading.dismiss()

                        // Opened for selection: just close; otherwise continue to the send page
                        if (voiceDialog.targetRoute != null && voiceDialog.targetRoute == HomeVoiceRoute.Select) {
                            voiceDialog.dismiss()
                        } else {

                            voiceDialog.navigateToRoute(HomeVoiceRoute.Send)
                        }
                    }
                )
            }
        }
    }
}
