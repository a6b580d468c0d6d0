/*
 * Shows a four-column grid of share targets and sends a tap to a share helper, chosen by the
 * platform id and by the kind of content. The content kind is fixed when the view is set up: a
 * non-empty videoUri wins, then a non-empty httpURL, and otherwise the bitmap is used. For link
 * shares the launcher icon is decoded as the thumbnail. For the targets shared through
 * ShareSdkHelper, bitmaps are first saved to a file URI, and the result messages are shown as
 * toasts.
 */
package com.solnevik.watcher.dialog

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.recyclerview.widget.GridLayoutManager
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.click
import com.mc.fastkit.ext.findActivity
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.SharePlatformListAdapter
import com.solnevik.watcher.bean.share.Platform
import com.solnevik.watcher.databinding.DialogShareBinding
import com.solnevik.watcher.utils.AppActions
import com.solnevik.watcher.utils.BitmapFileSaver
import com.solnevik.watcher.utils.BitmapResourceLoader
import com.solnevik.watcher.utils.EventTracker
import com.solnevik.watcher.utils.FileUtils
import com.solnevik.watcher.utils.ImageShareHelper
import com.solnevik.watcher.utils.ShareSdkHelper

class ShareDialog(
    context: Context,
    private var bitmap: Bitmap? = null,
    private var videoUri: String = "",
    private var httpURL:String = "",
    private var source: Int = 0,
) : BindingDialog<DialogShareBinding, ShareDialog>(context) {

    private val platformAdapter = SharePlatformListAdapter()

    override fun initView() {
        // A source of 0 passes a second string to the tracker, and any other source passes an
        // empty one.
        EventTracker.track("分享", if(source==0) "我的" else "")

        // Video wins in every branch that checks both flags. For example, with both videoUri and
        // httpURL set, id 1 shares the video.
        val isVideo = videoUri.isNotEmpty()
        val isHttp = httpURL.isNotEmpty()
        binding.rlvSharePlatform.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = platformAdapter

        }
        // The list request depends only on isVideo: 2 when there is a video, 0 otherwise.
        platformAdapter.submitList(Platform().getPlatform(if(isVideo) 2 else 0))
        platformAdapter.setOnItemClickListener { adapter, _, position ->
            val platform = adapter.getItem(position) as Platform? ?: return@setOnItemClickListener
            when(platform.id){
                // 分享到微信
                1 -> {
                    // Video goes through the system share to the package com.tencent.mm. Links and
                    // images go through the ImageShareHelper session calls.
                    if(isVideo) {
                        AppActions.shareVideo(dialogContext, videoUri, "com.tencent.mm")
                    } else if(isHttp){
                        val bitmap = BitmapResourceLoader.decode(dialogContext.resources, R.mipmap.ic_launcher)
                        ImageShareHelper.shareWebToSession(dialogContext, httpURL, bitmap)
                    } else{
                        bitmap?.let { ImageShareHelper.shareImageToSession(it) }
                    }
                }
                // Id 2 has no video branch. A video-only dialog takes the bitmap branch, which
                // does nothing when bitmap is null.
                2 -> {
                    if(isHttp){
                        val bitmap = BitmapResourceLoader.decode(dialogContext.resources, R.mipmap.ic_launcher)
                        ImageShareHelper.shareWebToTimeline(dialogContext, httpURL, bitmap)
                    } else {
                        bitmap?.let { ImageShareHelper.shareImageToTimeline(it) }
                    }
                }
                // 分享到QQ
                3 ->{
                    // The SDK calls need an Activity, so ids 3 and 4 return without sharing when
                    // the context has none.
                    val activity = dialogContext.findActivity() ?: return@setOnItemClickListener
                    if(isVideo) {
                        AppActions.shareVideo(dialogContext, videoUri, "com.tencent.mobileqq")
                    }else  if(isHttp) {
                        val bitmap = BitmapResourceLoader.decode(activity.resources, R.mipmap.ic_launcher)
                        // The icon is written to a file so that its URI can be passed to the SDK
                        // call.
                        val bLogoUri = BitmapFileSaver.save(dialogContext, bitmap)
                        ShareSdkHelper.shareWebToQQ(activity, httpURL, bLogoUri) {
                            toast(it)
                        }
                    }else {
                        val uri = BitmapFileSaver.save(dialogContext, bitmap)
                        ShareSdkHelper.shareImageToQQ(activity, uri) {
                            toast(it)
                        }
                    }
                }
                4 -> {
                    val activity = dialogContext.findActivity() ?: return@setOnItemClickListener
                    if(isVideo) {
                        // This video share takes a file path, so the content URI is resolved
                        // through FileUtils. If no path is found, nothing is shared.
                        val uri = Uri.parse(videoUri)
                        val path = FileUtils.getPath(activity, uri) ?: return@setOnItemClickListener
                        ShareSdkHelper.shareVideoToQzone(activity, path) {
                            toast(it)
                        }
                    }else if(isHttp){
                        val bitmap = BitmapResourceLoader.decode(activity.resources, R.mipmap.ic_launcher)
                        val bLogoUri = BitmapFileSaver.save(dialogContext, bitmap)
                        ShareSdkHelper.shareWebToQzone(activity, httpURL, bLogoUri) {
                            toast(it)
                        }
                    }else {
                        val uri = BitmapFileSaver.save(dialogContext, bitmap)
                        // The single image URI is wrapped in a one-element list for the
                        // multi-image call.
                        ShareSdkHelper.shareImagesToQzone(activity, arrayListOf(uri)) {
                            toast(it)
                        }
                    }
                }
                // Id 5 acts on the device: it saves the video, copies the link or saves the
                // bitmap.
                5 -> {
                    if(isVideo) {
                        AppActions.saveVideo(dialogContext, videoUri)
                    }else if(isHttp){
                        AppActions.copyUrl(dialogContext, httpURL)
                    }else {
                        bitmap?.let { AppActions.saveBitmap(dialogContext, it) }
                    }
                }
            }
        }
        // Only Cancel closes the dialog; tapping a platform leaves it open.
        binding.tvCancel.click {
            dismiss()
        }
    }

}
