/*
 * Same steps as CoverPickedListener: the path is loaded into the cover view, the edit icon is
 * shown, and the path is written to the shared reference.
 */
package com.solnevik.watcher.pages.home.dialog

import com.mc.fastkit.ext.show
import com.mc.fastkit.widget.ImageLoader
import kotlin.jvm.internal.Ref

// Shows the chosen cover image and remembers its path.
internal class CoverSelectedListener(
    private val dialog: HomeVoiceDialog,
    private val selectCover: Ref.ObjectRef<String?>,
) : (String?) -> Unit {
    override fun invoke(element: String?) {
        with(ImageLoader) { dialog.binding.editLayout.ivCover.load(element) }
        dialog.binding.editLayout.ivEdit.show()
        selectCover.element = element
    }
}
