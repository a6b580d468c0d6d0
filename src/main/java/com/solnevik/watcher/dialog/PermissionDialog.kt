/*
 * Asks the user to agree to a runtime permission request. The title text is fixed, and the body
 * text is chosen from the permission string. Each of the two buttons reports its choice through
 * onResult and then closes the dialog.
 */
package com.solnevik.watcher.dialog

import android.Manifest
import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.click
import com.mc.fastkit.ext.visible
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogConfirmBinding

class PermissionDialog(context: Context, private val permission: String, private val onResult: (result:Boolean) -> Unit) :
    BindingDialog<DialogConfirmBinding, PermissionDialog>(context) {

    override fun onCreated() {
        binding.tvTitle.text = dialogContext.getString(R.string.request_permission_desc)
        binding.tvContent.visible()
        binding.tvContent.text = getPermissionDesc()

        binding.tvCancel.click {
            // onResult runs before dismiss, so the callback is called while the dialog is still
            // showing.
            onResult(false)
            dismiss()
        }
        binding.tvConfirm.click {
            onResult(true)
            dismiss()
        }
    }


    /**
     * READ_EXTERNAL_STORAGE and READ_MEDIA_IMAGES share the photo text. Any other permission falls
     * through to the else branch.
     */
    private fun getPermissionDesc(): String {
        return when (permission) {
            Manifest.permission.READ_EXTERNAL_STORAGE -> dialogContext.getString(R.string.permission_photo_desc)
            Manifest.permission.CAMERA -> dialogContext.getString(R.string.permission_camera_desc)
            Manifest.permission.RECORD_AUDIO -> dialogContext.getString(R.string.permission_audio_desc)
            Manifest.permission.READ_MEDIA_IMAGES -> dialogContext.getString(R.string.permission_photo_desc)
            else -> "";
        }
    }
}
