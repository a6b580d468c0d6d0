package com.solnevik.watcher.pages.home.dialog

import kotlin.jvm.internal.Ref

// Opens the image picker for the voice cover.
internal class CoverPickerAction(
    private val dialog: HomeVoiceDialog,
    private val selectCover: Ref.ObjectRef<String?>,
) :
    () -> Unit {
    override fun invoke() {
        // The picked path reaches selectCover through CoverPickedListener, which holds the same
        // reference.
        dialog.pickImageThen(CoverPickedListener(dialog, selectCover))
    }
}
