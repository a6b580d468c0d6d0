/*
 * A modal confirmation dialog that explains why a permission is needed and passes the user's
 * answer to onResult. onCreated fills the title and body, taking the body from the content
 * argument or, when that is null, from getPermissionDesc. Cancel and back report false and confirm
 * reports true.
 */
package com.solnevik.watcher.pages.common

import android.Manifest
import android.content.Context
import android.view.View

import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.visible
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogConfirmBinding
import com.solnevik.watcher.ext.onClick

/**
 * Explains why a permission is requested and reports the user's choice through [onResult].
 */
class PermissionDialog(
    context: Context,
    private val permission: String,
    private val content: String? = null,
    private val onResult:(Boolean)->Unit): BindingDialog<DialogConfirmBinding, PermissionDialog>(context) {

    /**
     * Outside taps cannot close the dialog, so it closes only through the handlers below, each of
     * which calls onResult first.
     */
    override var isDismissOnTouchOutside: Boolean = false

    override var navigationBarColor: Int = context.getColor(R.color.color_7f000000)

    override var isNavigationBarLight: Boolean? = true

    /**
     * onResult runs before dismiss, so the caller gets the answer while the dialog is still
     * showing.
     */
    private fun onCancelClicked(it: View) {
        onResult(false)
        dismiss()
    }

    private fun onConfirmClicked(it: View) {
        onResult(true)
        dismiss()
    }

    fun getPermissionDesc(): String {
        // Permissions without a branch here map to an empty string, which leaves the body blank.
        val content = when (permission) {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION -> context.getString(
                R.string.permission_location_desc
            )

            // These four storage and media permissions all share one description.
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE-> context.getString(
                R.string.permission_photo_desc
            )

            Manifest.permission.CAMERA -> context.getString(R.string.permission_camera_desc)
            Manifest.permission.RECORD_AUDIO -> context.getString(
                R.string.permission_audio_desc
            )
            Manifest.permission.READ_CONTACTS -> context.getString(R.string.permission_read_contact_desc)
            else -> {
                ""
            }
        }
        return content
    }

    /**
     * Back reports false before the base class handles the key.
     */
    override fun onBackPressed(): Boolean {
        onResult(false)
        return super.onBackPressed()
    }

    override fun onCreated() {
        binding.tvTitle.text = context.getString(R.string.request_permission_desc)
        binding.tvContent.visible()
        // Only null falls back to the generated description; an empty string passed as content is
        // shown as it is.
        binding.tvContent.text = content ?: getPermissionDesc()
        binding.tvCancel.onClick {
            onCancelClicked(it)
        }
        binding.tvConfirm.onClick {
            onConfirmClicked(it)
        }
    }

}
