/*
 * Used as the image picker's result callback; it updates the cover preview and writes the shared
 * selectCover holder.
 */
package com.solnevik.watcher.pages.home.dialog

import com.mc.fastkit.ext.show
import com.mc.fastkit.widget.ImageLoader
import kotlin.jvm.internal.Ref

// Shows the picked cover image and remembers its path.
internal class CoverPickedListener(
    private val dialog: HomeVoiceDialog,
    private val selectCover: Ref.ObjectRef<String?>,
) : (String?) -> Unit {
    override fun invoke(element: String?) {
        with(ImageLoader) { dialog.binding.editLayout.ivCover.load(element) }
        dialog.binding.editLayout.ivEdit.show()
        // The ObjectRef is shared with whoever built this listener, so they see the new path; a
        // null path is stored unchanged.
        selectCover.element = element
    }
}
