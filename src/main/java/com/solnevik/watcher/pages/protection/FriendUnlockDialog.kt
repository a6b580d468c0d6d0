/*
 * Shows the cached app password one character per TextView in the dialog, falling back to "1234"
 * when none is cached. Both buttons only dismiss.
 */
package com.solnevik.watcher.pages.protection

import android.content.Context
import android.widget.TextView
import androidx.core.view.forEachIndexed
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.databinding.DialogFriendUnlockAppPswBinding
import com.solnevik.watcher.utils.CacheUtils

class FriendUnlockDialog(context: Context) : BaseFrameDialog<DialogFriendUnlockAppPswBinding, FriendUnlockDialog>(context) {
    override fun onCreated() = binding.run {
        val psw = CacheUtils.appPsw ?: "1234"
        // The child index picks the character, so with three TextView children, child 0 gets
        // psw[0], child 1 psw[1], and so on; non-TextView children are skipped but still use up an
        // index.
        pswLayout.forEachIndexed { i, v ->
            if (v is TextView) {
                v.text = "${psw[i]}"
            }
        }

        ivBack.setDebouncedClick {
            dismiss()
        }

        tvOk.setDebouncedClick {
            dismiss()
        }
    }

}
