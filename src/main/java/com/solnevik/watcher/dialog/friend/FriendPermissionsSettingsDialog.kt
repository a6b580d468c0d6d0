/*
 * Shows a dialog of six checkboxes filled from a friend's Permission. Confirming builds a new
 * Permission from the current checkbox states, dismisses the dialog, then hands the result to
 * onConfirm. A null permission makes the dialog dismiss itself in onCreated before any checkbox is
 * touched.
 */
package com.solnevik.watcher.dialog.friend

import android.content.Context
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.onClick
import com.solnevik.watcher.bean.friend.Permission
import com.solnevik.watcher.databinding.DialogFriendPermissionsBinding

class FriendPermissionsSettingsDialog(
    context: Context,
    private val permission: Permission?,
    private val onConfirm: (permission: Permission) -> Unit
) : BindingDialog<DialogFriendPermissionsBinding, FriendPermissionsSettingsDialog>(context) {

    override var isNavigationBarLight: Boolean? = true

    override var navigationBarColor: Int = -1

    override fun onCreated() {
        // With no permission there is nothing to edit, so the dialog closes at once and the early
        // return keeps the non-null reads below from running.
        if (permission == null) {
            dismiss()
            return
        }
        binding.cbSensLocation.isChecked = permission.sensLocation
        binding.cbSensTrack.isChecked = permission.sensTrack
        binding.cbSensPhoneUse.isChecked = permission.sensPhoneUse
        binding.cbSensPhoneState.isChecked = permission.sensPhoneState
        binding.cbSensSensitive.isChecked = permission.sensSensitive
        binding.cbSensCall.isChecked = permission.sensCall
        binding.ivClose.onClick { dismiss() }
        binding.tvConfirm.onClick {
            Permission(
                binding.cbSensLocation.isChecked,
                binding.cbSensTrack.isChecked,
                binding.cbSensPhoneUse.isChecked,
                binding.cbSensCall.isChecked,
                binding.cbSensPhoneState.isChecked,
                binding.cbSensSensitive.isChecked,
            ).run {
                // The dialog is dismissed before the callback runs, so onConfirm always sees it
                // already closing.
                dismiss()
                onConfirm(this)
            }
        }
    }

}
