/*
 * Shows a bottom share sheet with a four-column grid of share platforms and runs the share for
 * whichever item is tapped. Each click branches first on the platform id, then on which content
 * was supplied: a non-empty videoUri wins, then a non-empty httpURL, and otherwise shareBitmap is
 * used. After most shares the dialog records a flag through
 * AppConfigHelper.setShareVideoClkNoJump. That flag is the negated result of the share call for
 * video and chooser shares, and false for the other shares. Branches that return early because an
 * app is missing, or that have no activity, leave the flag unchanged.
 */
package com.solnevik.watcher.pages.common

import app.change.EventReporter
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.recyclerview.widget.GridLayoutManager
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.SharePlatformListAdapter
import com.solnevik.watcher.bean.share.Platform
import com.solnevik.watcher.databinding.DialogShareBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.helper.AppConfigHelper
import com.solnevik.watcher.manager.SdkInitManager
import com.solnevik.watcher.utils.BitmapUtil
import com.solnevik.watcher.utils.FileUtil
import com.solnevik.watcher.utils.GalleryUtil
import com.solnevik.watcher.utils.ShareUtil

/**
 * @Desc 分享弹窗
 */
class ShareDialog(
    context: Context, var shareBitmap: Bitmap? = null, var videoUri: String = "",
    var httpURL: String = "", var shareType: Int = 0
) :
    BindingDialog<DialogShareBinding, ShareDialog>(context) {

    /**
     * Its list is filled once in onCreated, and its click listener holds all the share logic.
     */
    private val platformAdapter = SharePlatformListAdapter()

    override var navigationBarColor: Int = context.getColor(R.color.colorCard)

    override var isNavigationBarLight: Boolean? = true

    //埋点分享到哪里
    private fun getPlatformTag(): String {
        // Values 2 and 3 give a tracking tag; any other value, including the default 0, gives an
        // empty string.
        return when (shareType) {
            2 -> "分享安利"
            3 -> "im-图片分享"
            else -> ""
        }
    }

    override fun onCreated() {
        EventReporter.trackUiLaunch("分享弹窗", getPlatformTag())

        // These two flags decide the branch in every platform case, and a video always takes
        // precedence over a URL where both are checked.
        val hasVid = videoUri.isNotEmpty()
        val hasUrl = httpURL.isNotEmpty()
        //适配选择的类型
        binding.rlvSharePlatform.layoutManager =
            GridLayoutManager(binding.rlvSharePlatform.context, 4)
        binding.rlvSharePlatform.adapter = platformAdapter
        // The list comes from getPlatform(2) when a video is present and from getPlatform(0)
        // otherwise, so the offered items follow the content type.
        platformAdapter.submitList(Platform().getPlatform(if (hasVid) 2 else 0))
        platformAdapter.setOnItemClickListener { adapter, _, position ->
            val platform = adapter.getItem(position) as Platform?
            platform?.let {
                // The launcher icon is decoded on every click but used only as the URL thumbnail
                // in the ids 3 and 4 branches.
                val bitmap =
                    BitmapUtil.decodeResource(context.resources, R.mipmap.ic_launcher)
                when (it.id) {
                    1 -> {
                        // A video share skips the install check, because shareVideo reports
                        // through its boolean result whether it could launch.
                        if (hasVid) {
                            val isInstall = ShareUtil.shareVideo(
                                context,
                                videoUri, "com.tencent.mm"
                            )
                            AppConfigHelper.setShareVideoClkNoJump(!isInstall)
                        } else {
                            // Missing app: show a toast and return before any share call or flag
                            // update.
                            if (!SdkInitManager.instance.wxApi.isWXAppInstalled) {
                                toast(R.string.please_install_wx_first)
                                return@setOnItemClickListener
                            }
                            if (hasUrl) {
                                ShareUtil.shareWebToWeChat(
                                    context.getActivity()!!,
                                    httpURL,
                                    R.mipmap.ic_launcher,
                                    context.getString(R.string.share_url_title),
                                    context.getString(R.string.share_url_content),
                                )
                            } else {
                                ShareUtil.shareBitmapToWeChat(
                                    SdkInitManager.instance.wxApi,
                                    shareBitmap
                                )
                            }
                            // Non-video shares clear the flag without checking whether the share
                            // succeeded.
                            AppConfigHelper.setShareVideoClkNoJump(false)
                        }
                    }
                    // This case has no video branch, so with a video it shares the URL if one is
                    // set and otherwise shareBitmap.
                    2 -> {
                        if (!SdkInitManager.instance.wxApi.isWXAppInstalled) {
                            toast(R.string.please_install_wx_first)
                            return@setOnItemClickListener
                        }
                        if (hasUrl) {
                            ShareUtil.shareWebToWeChatCircle(
                                context.getActivity()!!,
                                httpURL,
                                R.mipmap.ic_launcher,
                                context.getString(R.string.share_url_title),
                                context.getString(R.string.share_url_content),
                            )
                        } else {
                            ShareUtil.shareBitmapToWeChatCircle(
                                SdkInitManager.instance.wxApi,
                                shareBitmap
                            )
                        }
                        AppConfigHelper.setShareVideoClkNoJump(false)
                    }
                    //分享qq
                    3 -> {
                        // With no activity behind the context, nothing is shared and the flag is
                        // not touched.
                        val activity = context.getActivity()
                        if (null != activity) {
                            // Video goes through shareVideo with a package name, as in case 1, and
                            // the install check below applies only to the non-video paths.
                            if (hasVid) {
                                val isInstall = ShareUtil.shareVideo(
                                    context,
                                    videoUri, "com.tencent.mobileqq"
                                )
                                AppConfigHelper.setShareVideoClkNoJump(!isInstall)
                            } else {
                                if (!SdkInitManager.instance.tencent.isQQInstalled(context)) {
                                    toast(R.string.please_install_qq_first)
                                    return@setOnItemClickListener
                                }
                                if (hasUrl) {
                                    // A URL share needs a thumbnail file path, so the launcher
                                    // icon is first saved to the cache and its path is passed on.
                                    val itemStr =
                                        GalleryUtil.saveBitmapToCacheFile(context, bitmap)
                                    ShareUtil.shareWebToQq(
                                        SdkInitManager.instance.tencent,
                                        activity,
                                        httpURL,
                                        itemStr,
                                        context.getString(R.string.share_url_title),
                                        context.getString(R.string.share_url_content),
                                    )
                                } else {
                                    // An image share also takes a file path, so shareBitmap is
                                    // written to the cache first.
                                    val itemStr =
                                        GalleryUtil.saveBitmapToCacheFile(context, shareBitmap)
                                    ShareUtil.shareImageToQq(
                                        SdkInitManager.instance.tencent,
                                        activity,
                                        itemStr,
                                    )
                                }
                                AppConfigHelper.setShareVideoClkNoJump(false)
                            }
                        }
                    }
                    // Unlike case 3, the install check runs before the video branch, so it applies
                    // to video shares as well.
                    4 -> {
                        if (!SdkInitManager.instance.tencent.isQQInstalled(context)) {
                            toast(R.string.please_install_qq_first)
                            return@setOnItemClickListener
                        }
                        val activity = context.getActivity()
                        if (null != activity) {
                            if (hasVid) {
                                // The video Uri is resolved to a file path; a null result returns
                                // without sharing or updating the flag.
                                val imgUrl = FileUtil.getFilePath(
                                    activity,
                                    Uri.parse(videoUri)
                                ) ?: return@setOnItemClickListener
                                ShareUtil.shareImageToQq(
                                    SdkInitManager.instance.tencent,
                                    activity,
                                    imgUrl
                                )
                            } else if (hasUrl) {
                                val itemStr =
                                    GalleryUtil.saveBitmapToCacheFile(context, bitmap)
                                ShareUtil.shareWebToQzone(
                                    SdkInitManager.instance.tencent,
                                    activity,
                                    httpURL,
                                    itemStr,
                                    context.getString(R.string.share_url_title),
                                    context.getString(R.string.share_url_content),
                                )
                            } else {
                                // The publish call takes a list, so the single cached bitmap path
                                // is wrapped in a one-element list.
                                val imgList = arrayListOf(
                                    GalleryUtil.saveBitmapToCacheFile(
                                        context, shareBitmap
                                    )
                                )
                                ShareUtil.publishImagesToQzone(
                                    SdkInitManager.instance.tencent,
                                    activity, imgList
                                )
                            }
                            AppConfigHelper.setShareVideoClkNoJump(false)
                        }
                    }
                    //选择分享
                    5 -> {
                        // The chooser case checks no installation and stores the negated result of
                        // each share call as the flag; ids outside 1 to 5 do nothing.
                        if (hasVid) {
                            val shareChooser =
                                ShareUtil.shareVideo(context, videoUri)
                            AppConfigHelper.setShareVideoClkNoJump(!shareChooser)
                        } else if (hasUrl) {
                            val shareChooser = ShareUtil.shareText(context, httpURL)
                            AppConfigHelper.setShareVideoClkNoJump(!shareChooser)
                        } else {
                            val shareChooser =
                                ShareUtil.shareBitmap(context, shareBitmap)
                            AppConfigHelper.setShareVideoClkNoJump(!shareChooser)
                        }
                    }
                }
            }
        }
        // Cancel only closes the dialog; debounceClick guards against repeated taps.
        binding.tvCancel.debounceClick {
            dismissDelayed()
        }
    }

}
