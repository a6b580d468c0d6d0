/*
 * Lets the user choose which of ten sensitive data kinds a friend may see. onCreated ticks one
 * checkbox per field of initialPermission and logs a launch event for positive scene codes. On
 * confirm it builds a new Permission from the boxes, reports whether all are ticked, stores it and
 * dismisses. The dismiss override then passes the stored value to onConfirm, so the caller gets
 * its result through dismissal.
 */
package com.solnevik.watcher.pages.friend.dialog

import app.change.EventReporter
import android.content.Context
import androidx.core.view.isVisible
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.bean.friend.Permission
import com.solnevik.watcher.databinding.DialogFriendPermissionsBinding
import com.solnevik.watcher.ext.debounceClick

/**
 * 设置好友可见范围弹窗
 */
class FriendPermissionsSettingsDialog(
    context: Context,
    private val scene: Int,
    private val initialPermission: Permission?,
    private val showClose: Boolean = true,
    private val onConfirm: (permission: Permission?) -> Unit
) : BaseFrameDialog<
        DialogFriendPermissionsBinding,
        FriendPermissionsSettingsDialog
        >(context) {

    // Stays null until confirm is pressed, so a dismissal before that passes null to onConfirm.
    private var permission: Permission? = null

    // Maps scene codes 1 to 6 to the label sent with the launch event. Any other code gives an
    // empty label.
    private fun getSceneTitle(scene: Int): String {
        return when (scene) {
            1 -> "好友申请-同意按钮"
            2 -> "扫一扫"
            3 -> "搜索匹配码"
            4 -> "搜索手机号"
            5 -> "手机通讯录"
            6 -> "H5"
            else -> ""
        }
    }

    // onConfirm runs after the base dismissal on every call of this overload, whether or not
    // confirm was pressed.
    override fun dismiss(delayMillis: Long) {
        super.dismiss(delayMillis)
        onConfirm(permission)
    }

    override fun onCreated() {
        // With no starting permission there is nothing to pre-fill, so the dialog closes at once
        // while permission is still null.
        if (initialPermission == null) {
            dismiss()
            return
        }

        // A scene of 0 or below skips the launch event; for example, scene 2 logs the scan label.
        if (scene > 0){
            EventReporter.trackUiLaunch("好友可见范围弹窗", getSceneTitle(scene))
        }

        binding.ivClose.isVisible = showClose

        if (initialPermission != null) {
            binding.cbSensLocation.isChecked = initialPermission.sensLocation
            binding.cbSensTrack.isChecked = initialPermission.sensTrack
            binding.cbSensSensitive.isChecked = initialPermission.sensSensitive
            binding.cbSensPhoneUse.isChecked = initialPermission.sensPhoneUse
            binding.cbSensAppUse.isChecked = initialPermission.sensAppUse
            binding.cbSensPhoneState.isChecked = initialPermission.sensPhoneState
            binding.cbSensCall.isChecked = initialPermission.sensCall
            binding.cbSensLockPhone.isChecked = initialPermission.sensLockPhone
            binding.cbSensScreenShot.isChecked = initialPermission.sensScreenShot
            binding.cbSensVoice.isChecked = initialPermission.sensRealtimeVoice
        }

        binding.ivClose.setDebouncedClick {
            dismiss()
        }

        binding.tvConfirm.debounceClick {
            val newPermission = Permission(
                sensLocation = binding.cbSensLocation.isChecked,
                sensTrack = binding.cbSensTrack.isChecked,
                sensSensitive = binding.cbSensSensitive.isChecked,
                sensPhoneUse = binding.cbSensPhoneUse.isChecked,
                sensAppUse = binding.cbSensAppUse.isChecked,
                sensPhoneState = binding.cbSensPhoneState.isChecked,
                sensCall = binding.cbSensCall.isChecked,
                sensLockPhone = binding.cbSensLockPhone.isChecked,
                sensScreenShot = binding.cbSensScreenShot.isChecked,
                sensRealtimeVoice = binding.cbSensVoice.isChecked
            )
            // Stored before dismiss() so that the override hands the new value, not null, to
            // onConfirm.
            permission = newPermission
            val reportValue = if (Permission.allPermissionsGranted(newPermission)){
                "全选"
            }else{
                "非全选"
            }
            EventReporter.trackKeyValues("ui_click", "element_path", "确认", "action", reportValue)

            dismiss()
        }
    }
}
