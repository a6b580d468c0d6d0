/*
 * Shows a captured back image, optionally overlaid with a front image, together with the time,
 * date, weekday and last known address, and lets the user share or save a snapshot of that
 * composed layout. Callers pass ImageData extras through start, and onCreateContent decodes them
 * with loadBitmap before filling the views. It then posts a render of rlImage into a local bitmap
 * that the share and download handlers both read. Sharing saves the snapshot to a Uri and sends it
 * to a chat, a friend picker or the add-friend screen, depending on how many friends have a
 * positive userId.
 */
package com.solnevik.watcher.pages.camera

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.core.view.isVisible
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.mc.fastkit.ext.getDateText
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.toBitmap
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.camera.ImageData
import com.solnevik.watcher.databinding.ActivityImagePreviewBinding
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.pages.camera.dialog.SelectFriendDialog
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.im.ChatActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.BitmapUtil
import com.solnevik.watcher.utils.PermissionDescriptionInterceptor
import app.change.EventReporter
import app.util.DateUtils2
import app.util.ImageUtils
import java.util.Date

class ImagePreviewActivity : BaseFrameActivity<ActivityImagePreviewBinding>(){
    override var colorOverride: Int? = R.color.white

    companion object {
        const val BACK_DATA = "back_data"
        const val FRONT_DATA = "front_data"
        const val TIME = "time"

        /**
         * Does nothing for a null context. Only the back image is required, and the time string is
         * shown as passed.
         */
        fun start(context: Context?, backData: ImageData?, frontData: ImageData? = null, time: String) {
            if (context == null) {
                return
            }
            val intent = Intent(context, ImagePreviewActivity::class.java)
            intent.putExtra(BACK_DATA, backData)
            intent.putExtra(FRONT_DATA, frontData)
            intent.putExtra(TIME, time)
            context.startActivity(intent)
        }
    }


    override fun onCreateContent(savedInstanceState: Bundle?) {
        val backData = intent.getParcelableExtra<ImageData>(BACK_DATA)
        val frontData = intent.getParcelableExtra<ImageData>(FRONT_DATA)
        // Without the extra, the current time formatted as HH:mm is used instead.
        val time = intent.getStringExtra(TIME) ?: DateUtils2.formatNow("HH:mm")
        // Without a back image the screen closes at once and no views or click handlers are set
        // up.
        if (backData == null) {
            finish()
        } else {
            val backBitmap = loadBitmap(backData)
            if (backBitmap != null) {
                binding.ivImageBack.setImageBitmap(backBitmap)
            }
            // flFront is made visible here only when a front image was passed and decoded.
            val frontBitmap = loadBitmap(frontData)
            if (frontBitmap != null) {
                binding.flFront.isVisible = true
                binding.ivImageFront.setImageBitmap(frontBitmap)
            }
            binding.tvTime.text = time
            binding.tvDate.text = DateUtils2.formatNow("yyyy-MM-dd")
            binding.tvWeek.text = Date().getDateText()
            binding.tvAddress.text = CacheUtils.lastLocation?.address?.addressStr ?: getString(R.string.unknown_address)

            // Snapshot of the preview layout, taken once it has been laid out
            var bitmap: Bitmap? = null

            // Posting defers the render until rlImage has been measured and laid out; rendering it
            // directly in onCreateContent would capture an unlaid-out view.
            binding.rlImage.post {
                bitmap = binding.rlImage.toBitmap()
            }

            binding.ivBack.setDebouncedClick {
                finish()
            }

            binding.ivShare.setDebouncedClick {
                EventReporter.onEvent("分享")
                val bitmapValue = bitmap
                if (bitmapValue == null) {
                    // The snapshot is retaken so that a later tap can succeed, but this tap only
                    // reports failure.
                    bitmap = binding.rlImage.toBitmap()
                    showToast(R.string.share_failed_tip)
                    return@setDebouncedClick
                }
                val uri = ImageUtils.saveBitmapToUri(bitmapValue)
                if (uri != null) {
                    val list = FriendManager.getInstance().friendListData.value
                    // If the friend list has no value yet, the image is saved but nothing further
                    // happens.
                    if (list != null) {
                        // Friends with a userId of zero or less are dropped; for ids [0, 12, 15],
                        // two remain and the picker dialog opens.
                        val fList = list.filter { it.userId > 0L }
                        if (fList.isNullOrEmpty()) {
                            showToast(R.string.no_friend_to_add)
                            AddFriendActivity.start(context, 16)
                        } else if (fList.size == 1) {
                            ChatActivity.start(this, fList[0].userId.toString(),imageUri = uri.toString())
                        } else {
                            // Although maxSelectCount is 2, the dialog's callback fires for the
                            // first tapped friend and then dismisses, so one chat opens per pick.
                            SelectFriendDialog(
                                this,
                                fList,
                                maxSelectCount = 2,
                                callback = { info ->
                                    ChatActivity.start(this, info.userId.toString(),imageUri = uri.toString())
                                }).show()
                        }
                    }
                } else {
                    showToast(R.string.share_failed_tip)
                }
            }

            binding.ivDownload.setDebouncedClick {
                val bitmapValue = bitmap
                if (bitmapValue == null) {
                    bitmap = binding.rlImage.toBitmap()
                    showToast(R.string.save_failed_tip)
                    return@setDebouncedClick
                }
                // Below Android 10, WRITE_EXTERNAL_STORAGE is requested first, and saving and
                // event reporting happen only if every permission is granted. From Android 10 the
                // snapshot is saved directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    XXPermissions.with(context).permission(Permission.WRITE_EXTERNAL_STORAGE)
                        .interceptor(PermissionDescriptionInterceptor()).request { _, allGranted ->
                            if (allGranted) {
                                // The asynchronous callback reads the shared bitmap variable again
                                // rather than the bitmapValue captured before the request.
                                val hasWrite = if (bitmap != null) {
                                    ImageUtils.saveBitmapToUri(bitmap!!) != null
                                } else false
                                showToast( if (hasWrite) {
                                    R.string.save_success
                                } else {
                                    R.string.save_failed_tip
                                })
                                EventReporter.onEvent("保存")
                            }
                        }
                } else {
                    val hasWrite = ImageUtils.saveBitmapToUri(bitmapValue) != null
                    showToast(if (hasWrite) {
                        R.string.save_success
                    } else {
                        R.string.save_failed_tip
                    })
                    EventReporter.onEvent("保存")
                }
            }
        }
    }

    /**
     * Returns null for null data. Otherwise it decodes a sampled bitmap from data.path and rotates
     * it by data.rotation, mirroring it when data.mirrorImage is set.
     */
    fun loadBitmap(data: ImageData?): Bitmap? {
        return if (data == null) {
            null
        } else {
            val bitmap = BitmapUtil.decodeSampledFile(data.path)
            BitmapUtil.rotateBitmap(
                bitmap,
                rotationDegree = data.rotation,
                isMirror = data.mirrorImage
            )
        }
    }
}
