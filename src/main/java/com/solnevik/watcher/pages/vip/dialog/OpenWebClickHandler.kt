/*
 * Click handler that ignores the clicked view and starts CommonWebActivity from the dialog's
 * launchContext.
 */
package com.solnevik.watcher.pages.vip.dialog

import android.view.View
import com.solnevik.watcher.web.CommonWebActivity

class OpenWebClickHandler(private val dialog: VipDialog) : Function1<View, Unit> {

    override fun invoke(it: View) {
        CommonWebActivity.Companion.start(dialog.launchContext())
    }

}
