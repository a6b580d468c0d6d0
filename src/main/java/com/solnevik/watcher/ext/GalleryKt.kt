/*
 * Lets the user pick one image cropped to 9:16 and upload it, reporting the result through a
 * callback. It first requests the image-read permission suited to the Android version and opens
 * the picker only after that grant. It then reads the chosen file's bytes and uploads them on the
 * IO dispatcher inside the caller's scope. The callback gets the URL, or null when the upload
 * returns null; other failures only toast or end silently.
 */
package com.solnevik.watcher.ext

import android.Manifest
import android.content.Context
import android.os.Build
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.R
import com.solnevik.watcher.utils.FileUtil
import com.solnevik.watcher.utils.PermissionDescriptionInterceptor
import com.solnevik.watcher.utils.TosUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pictureselector.ext.pickImagePaths
import java.io.File

fun Context.selectPicture(scope: CoroutineScope, callback: (String?) -> Unit) {
    // 根据不同系统版本选择适当的图片读取权限
    val permission = if (Build.VERSION.SDK_INT >= 33) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }
    XXPermissions.with(this)
        .permission(permission)
        // 设置权限请求拦截器（局部设置）
        .interceptor(PermissionDescriptionInterceptor())
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                // A partial grant does nothing, and the callback is not invoked.
                if (allGranted) {
                    this@selectPicture.pickImagePaths(
                        maxSelectNum = 1,//选择的图片个数
                        aspectX = 9f,
                        aspectY = 16f,
                        cropEnabled = true,
                        onResult = { paths ->//获取到的图片路径集合
                            if (paths.isEmpty()) {
                                R.string.image_selection_failed.toast()
                            } else if (paths.size > 1) {
                                R.string.only_one_image_can_be_selected.toast()
                            } else {
                                val file = File(paths[0])
                                // If the file is missing, nothing happens and the callback is not
                                // invoked.
                                if (file.exists()) {
                                    val bytes =
                                        FileUtil.readFileBytes(file) ?: return@pickImagePaths
                                    scope.launch {
                                        // The upload runs off the main thread, and the result is
                                        // handled back on the scope's dispatcher.
                                        val url = withContext(Dispatchers.IO) {
                                            TosUtils.uploadFile(
                                                bytes, file.name
                                            )
                                        }
                                        if (url != null) {
                                            callback(url)
                                        } else {
                                            R.string.avatar_upload_failed.toast()
                                            callback(null)
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                // A permanent denial opens the permission settings screen. An ordinary denial ends
                // the flow without calling the callback.
                if (doNotAskAgain) {
                    XXPermissions.startPermissionActivity(this@selectPicture, permissions)
                }
            }

        })
}
