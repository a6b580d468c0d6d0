/*
 * Shows a dialog for picking an avatar, either from a server-provided grid or from a cropped
 * gallery image that is uploaded first, and reports the result through onAvatarChosen. onCreated
 * sets up the preview and grid, then starts loadAvatars, which appends a blank entry that acts as
 * the gallery item. Tapping a normal entry stores its URL in selectedAvatar and dismisses. Tapping
 * the blank entry runs the permission request, the picker and the upload, and that path also ends
 * in dismiss. The dismiss override reads selectedAvatar, so the field must be set before any
 * dismiss call.
 */
package com.solnevik.watcher.pages.user.dialog

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.AvatarListAdapter
import com.solnevik.watcher.bean.Avatar
import com.solnevik.watcher.databinding.DialogChooseAvatarBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.utils.FileUtil
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.utils.PermissionDescriptionInterceptor
import com.solnevik.watcher.utils.TosUtils
import pictureselector.ext.pickMediaInfo
import session.DataProvider
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChooseAvatarDialog(
    context: Context,
    private val initialAvatar: String? = null,
    private val onAvatarChosen: ((String) -> Unit)? = null,
) : BaseFrameDialog<DialogChooseAvatarBinding, ChooseAvatarDialog>(context) {
    private val avatarAdapter = AvatarListAdapter()
    /**
     * Holds the chosen URL once a grid item is tapped or an upload returns one; the dismiss
     * override passes whatever it holds to onAvatarChosen.
     */
    private var selectedAvatar: String = ""

    /**
     * The callback runs after the base dismiss on every dismiss(delay) call, not only after a
     * choice, so callers receive selectedAvatar as it stands at that moment.
     */
    override fun dismiss(delay: Long) {
        super.dismiss(delay)
        onAvatarChosen?.invoke(selectedAvatar)
    }

    override fun onCreated() {
        with(ImageLoader) {
            binding.ivAvatar.load(initialAvatar)
        }
        binding.rlvAvatar.run {
            // With four columns, the gallery entry appended last lands after the final server
            // avatar.
            layoutManager = GridLayoutManager(context, 4)
            adapter = avatarAdapter
        }
        avatarAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? Avatar ?: return@setOnItemClickListener
            if (item.avatar.isEmpty()) {//列表最后一项（相册选择）
               //申请相册读取权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // READ_MEDIA_IMAGES exists from Android 13 (TIRAMISU), so older versions
                    // request READ_EXTERNAL_STORAGE to read the gallery instead.
                    requestPermission(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                // The blank entry never becomes selectedAvatar; on this path the value is set
                // later by the upload.
                return@setOnItemClickListener
            }
            // Set before dismiss() because the dismiss override reads this field.
            selectedAvatar = item.avatar
            dismiss()
        }

        binding.ivClose.setDebouncedClick {
            dismiss()
        }


        loadAvatars()
    }

    fun loadAvatars() {
        lifecycleScope.launch {
            // Both branches yield a response, either the real result or one built from the
            // exception, so the code below treats them alike.
            val response = try {
                withContext(Dispatchers.IO) {
                    DataProvider.accountDao.getDefaultAvatars()
                }.apply {
                    // A failed result shows an error toast unless HttpExceptionHandler reports
                    // that login redirects are disabled.
                    if (!isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled()) {
                        showErrorToast()
                    }
                }
            } catch (throwable: Throwable) {
                // Rethrown so that cancelling lifecycleScope still stops the coroutine, instead of
                // being turned into an error response.
                if (throwable is CancellationException) throw throwable
                throwable.printStackTrace()
                // The generic network-error toast appears only when handleThrowable returns false.
                if (!HttpExceptionHandler.handleThrowable(throwable)) {
                    showToast(getApp().getString(R.string.tips_net_err))
                }
                ApiException.fromThrowable(throwable).toResponse()
            }
            // A missing data or list returns without dismissing, which leaves the dialog open with
            // an empty grid.
            val avatarList = response.data?.list?.toMutableList() ?: return@launch

            // For example, a success with 7 avatars gives 8 grid items, the eighth being the
            // gallery entry. A success with 0 avatars, or any failure, closes the dialog.
            if (response.isSuccess && avatarList.isNotEmpty()) {
                // 末尾追加空头像项，用于从相册选择
                avatarList.add(Avatar(-1, ""))
                avatarAdapter.submitList(avatarList)
            } else {
                dismiss()
            }
        }
    }

    private fun requestPermission(vararg permissions: String) {
        XXPermissions.with(context)
            .permission(*permissions)
            .interceptor(PermissionDescriptionInterceptor(context.getString(R.string.permission_avatar_desc)))
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: List<String>,
                    all: Boolean
                ) {
                    // Nothing happens unless every requested permission was granted.
                    if (all) {
                        context.getActivity()?.pickMediaInfo(
                            maxSelectNum = 1,
                            cropEnabled = true,
                            onResult = { results ->
                                if (results.isEmpty()) {
                                    showToast(R.string.image_selection_failed)
                                    return@pickMediaInfo
                                }
                                if (results.size > 1) {
                                    showToast(R.string.only_one_image_can_be_selected)
                                    return@pickMediaInfo
                                }

                                val file = File(results[0].path)
                                if (!file.exists()) {
                                    // A missing file, or a null byte read on the next line, ends
                                    // silently and leaves the dialog open.
                                    return@pickMediaInfo
                                }
                                val fileBytes = FileUtil.readFileBytes(file) ?: return@pickMediaInfo
                                lifecycleScope.launch {

                                    val avatarUrl = withContext(Dispatchers.IO) {
                                        TosUtils.uploadFile(fileBytes, file.name)
                                    }
                                    // If the upload returns null, selectedAvatar keeps its
                                    // previous value and the dialog still closes.
                                    if (avatarUrl != null) {
                                        selectedAvatar = avatarUrl
                                    } else {
                                        showToast(R.string.avatar_upload_failed)
                                    }
                                    dismiss()
                                }
                            },
                        )
                    }
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    always: Boolean
                ) {
                    // Only a permanent denial sends the user to the permission settings screen; a
                    // one-time denial does nothing.
                    if (always) {
                        XXPermissions.startPermissionActivity(context, permissions)
                    }
                }
            })
    }
}
