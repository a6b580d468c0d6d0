/*
 * Opens the dialog's image picker with a CoverPickedListener that gets this dialog and the cover
 * Ref.
 */
package com.solnevik.watcher.pages.home.dialog

import kotlin.jvm.internal.Ref

class SelectCoverAction(
    private val voiceDialog: HomeVoiceDialog,
    private val selectCover: Ref.ObjectRef<String?>
) :
    () -> Unit {
    override fun invoke() {
        voiceDialog.pickImageThen(CoverPickedListener(voiceDialog, selectCover))
    }
}
