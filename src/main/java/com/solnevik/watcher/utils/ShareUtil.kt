/*
 * Starts share and deep-link intents and forwards content to third-party share SDKs. The
 * chooser-based shares first turn each incoming URI string into a file path with
 * FileUtil.getFilePath, then into a content URI under FILE_PROVIDER_AUTHORITY, and a non-empty
 * platform string pins the intent to that package. The other methods hand data to SDKs: Umeng
 * ShareAction for web cards to WeChat, IWXAPI requests for bitmaps, and Tencent Bundles for QQ and
 * Qzone, where QqShareListener forwards SDK errors to the caller's onError. Where a Boolean is
 * returned, it only says whether the work ran without throwing, not whether the user finished
 * sharing.
 */
package com.solnevik.watcher.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.mc.fastkit.log.LogUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.solnevik.watcher.helper.ConfigureHelper
import java.io.File

object ShareUtil {
    /**
     * Builds a Umeng web card from the URL, title and description, with a thumbnail taken from a
     * drawable resource id, and shares it to SHARE_MEDIA.WEIXIN_CIRCLE.
     */
    fun shareWebToWeChatCircle(
        activity: Activity,
        url: String,
        thumbResId: Int,
        title: String,
        description: String
    ) {
        val aWeb = UMWeb(url)
        aWeb.title = title
        aWeb.description = description
        aWeb.setThumb(UMImage(activity, thumbResId))
        ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(aWeb).share()
    }


    /**
     * Builds the same card as shareWebToWeChatCircle and differs only in using SHARE_MEDIA.WEIXIN
     * as the platform.
     */
    fun shareWebToWeChat(
        activity: Activity,
        url: String,
        thumbResId: Int,
        title: String,
        description: String
    ) {
        val aWeb = UMWeb(url)
        aWeb.title = title
        aWeb.description = description
        aWeb.setThumb(UMImage(activity, thumbResId))
        ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(aWeb).share()
    }


    /**
     * Returns false when startActivity throws, for example ActivityNotFoundException; the text
     * goes out under the parameter name url whatever it holds.
     */
    fun shareText(
        context: Context,
        url: String,
    ): Boolean {
        return try {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT, url)
            shareIntent.type = "text/plain"
            context.startActivity(Intent.createChooser(shareIntent, CHOOSER_TITLE))
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Entries whose path cannot be resolved are skipped, so if none resolve the chooser still
     * opens with an empty EXTRA_STREAM list. Unlike shareVideo, exceptions propagate to the
     * caller.
     */
    fun shareVideos(context: Context, contentUris: ArrayList<String>, platform: String = "") {
        val uris = ArrayList<Uri>()
        contentUris.forEach { contentUri ->
            val uri = Uri.parse(contentUri)
            val path = FileUtil.getFilePath(context, uri)
            if (path != null) {
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // paths configured for the provider.
                val uriForFile = FileProvider.getUriForFile(
                    context,
                    FILE_PROVIDER_AUTHORITY,
                    File(path)
                )
                uris.add(uriForFile)
            }
        }

        val shareIntent = Intent().apply {
            if (platform.isNotEmpty()) {
                // Setting the package limits the chooser to that one app; an empty string leaves
                // every matching app available.
                `package` = platform
            }
            action = Intent.ACTION_SEND_MULTIPLE
            `type` = "video/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }
        context.startActivity(Intent.createChooser(shareIntent, CHOOSER_TITLE))
    }

    /**
     * Returns false both when the path cannot be resolved and when any step throws, including
     * getUriForFile or startActivity.
     */
    fun shareVideo(context: Context, contentUri: String, platform: String = ""): Boolean {
        return try {
            val uri = Uri.parse(contentUri)
            val path = FileUtil.getFilePath(context, uri) ?: return false
            val uriForFile = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, File(path))
            val shareIntent = Intent().apply {
                if (platform.isNotEmpty()) {
                    `package` = platform
                }
                action = Intent.ACTION_SEND
                `type` = "video/*"
                putExtra(Intent.EXTRA_STREAM, uriForFile)
            }
            context.startActivity(Intent.createChooser(shareIntent, CHOOSER_TITLE))
            true
        } catch (e: Exception) {
            false
        }
    }

    // 分享视频到QQ空间
    fun publishVideoToQzone(
        tencent: Tencent,
        context: Activity,
        path: String,
        onError: (String) -> Unit = {}
    ) {
        // The req_type value and the key names are the parameters this method passes to
        // Tencent.publishToQzone, with path sent as a local video path.
        val params = Bundle().apply {
            putInt("req_type", 4)
            // 如果只能本地的上传视频则使用下面代码
            putString("videoPath", path)
        }
        // Results arrive asynchronously through QqShareListener, so this method returns before any
        // error is known.
        tencent.publishToQzone(context, params, QqShareListener(onError))
    }
    // 分享视频到QZONE end

    const val MARKET_URL_PREFIX = "market://details?id="
    fun openMarketPage(context: Context): Boolean {
        return try {
            val uri = Uri.parse(MARKET_URL_PREFIX + context.packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    /**
     * getImGroupKey's result is appended to this prefix verbatim, with no further encoding.
     */
    const val QQ_QR_URL_PREFIX =
        "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D"

    /**
     * Returns false when no app handles the URI or startActivity throws.
     */
    fun joinQqGroup(context: Context): Boolean {
        return try {
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data =
                    Uri.parse(QQ_QR_URL_PREFIX + getImGroupKey())
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Reads the current value of channelConfigFlow, which may be null, and picks a field by
     * DeviceCodeHelper.code. Unknown codes, a null config and null or empty fields all fall back
     * to the placeholder. For example, code "3302" with imGroupOppo = "" makes takeUnless yield
     * null, so "YOUR_QQ_GROUP_KEY" is returned.
     */
    fun getImGroupKey(): String {
        val config = ConfigureHelper.channelConfigFlow.value
        val key = when (DeviceCodeHelper.code) {
            "3304" -> config?.imGroupXiaomi
            "3303" -> config?.imGroupVivo
            "3302" -> config?.imGroupOppo
            "3300" -> config?.imGroupHonor
            "3301" -> config?.imGroupHuawei
            else -> "YOUR_QQ_GROUP_KEY"
        }
        return key.takeUnless {
            it.isNullOrEmpty()
        } ?: "YOUR_QQ_GROUP_KEY"
    }

    /**
     * Does nothing and reports nothing when the path cannot be resolved; exceptions from
     * getUriForFile or startActivity propagate to the caller.
     */
    fun shareImage(context: Context, contentUri: String, platform: String = "") {
        //对资源链接
        val uri = Uri.parse(contentUri)
        if (null != uri) {
            //转换file文件
            val imgPath = FileUtil.getFilePath(context, uri)
            //让其他程序可以读取图片
            if (null != imgPath) {
                val uriForFile = FileProvider.getUriForFile(
                    context,
                    FILE_PROVIDER_AUTHORITY,
                    File(imgPath)
                )
                val shareIntent = Intent().apply {
                    if (platform.isNotEmpty()) {
                        `package` = platform
                    }
                    action = Intent.ACTION_SEND
                    `type` = "image/*"
                    putExtra(Intent.EXTRA_STREAM, uriForFile)
                }
                context.startActivity(Intent.createChooser(shareIntent, CHOOSER_TITLE))
            }
        }
    }

    fun shareImages(context: Context, contentUris: ArrayList<String>, platform: String = "") {
        val uris = ArrayList<Uri>()
        contentUris.forEach { contentUri ->
            val uri = Uri.parse(contentUri)
            val path = FileUtil.getFilePath(context, uri)
            if (path != null) {
                val uriForFile = FileProvider.getUriForFile(
                    context,
                    FILE_PROVIDER_AUTHORITY,
                    File(path)
                )
                uris.add(uriForFile)
            }
        }

        val shareIntent = Intent().apply {
            if (platform.isNotEmpty()) {
                `package` = platform
            }
            action = Intent.ACTION_SEND_MULTIPLE
            `type` = "image/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }
        context.startActivity(Intent.createChooser(shareIntent, CHOOSER_TITLE))
    }

    /**
     * insertImage adds a new entry to the media store on each successful call and returns its
     * content URI string, or null, which gives false here. That URI is shared directly, without
     * FileProvider.
     */
    fun shareBitmap(context: Context, bitmap: Bitmap?, platform: String = ""): Boolean {
        if (bitmap == null) return false
        val url = MediaStore.Images.Media.insertImage(
            context.contentResolver,
            bitmap,
            "IMG" + System.currentTimeMillis(),
            null
        ) ?: return false
        //对资源链接
        return try {
            val uri = Uri.parse(url)
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                if (platform.isNotEmpty()) {
                    `package` = platform
                }
                if (platform.isNotEmpty()) {
                    `package` = platform
                }
                `type` = "image/*"
                putExtra(Intent.EXTRA_STREAM, uri)
            }
            context.startActivity(Intent.createChooser(shareIntent, CHOOSER_TITLE))
            true
        } catch (e: Exception) {
            // ignore
            false
        }
    }
    /**
     * Package name that can be passed as platform to pin a share to that app.
     */
    const val QQ_PACKAGE = "com.tencent.mobileqq"

    // 分享图片到QQ
    fun shareImageToQq(
        tencent: Tencent,
        context: Activity,
        imagePath: String,
        onError: (String) -> Unit = {}
    ) {
        // imagePath is sent to Tencent.shareToQQ as a local file path.
        val params = Bundle().apply {
            putInt("req_type", 5)
            putString("imageLocalUrl", imagePath)
        }
        tencent.shareToQQ(context, params, QqShareListener(onError))
    }
    // 分享图片到QQ end

    // 分享图片到QZONE
    fun publishImagesToQzone(
        tencent: Tencent,
        context: Activity,
        imagePath: ArrayList<String>,
        onError: (String) -> Unit = {}
    ) {
        // An empty list returns before the SDK is called, so onError is never invoked for it.
        if (imagePath.isEmpty()) return
        val params = Bundle().apply {
            putInt("req_type", 3)
            // 如果只能本地的上传图片则使用下面代码
            putStringArrayList("imageUrl", imagePath)
        }
        tencent.publishToQzone(context, params, QqShareListener(onError))
    }

    /**
     * Only onError acts; completion, cancel and warning are ignored, so callers cannot tell a
     * finished share from a cancelled one.
     */
    class QqShareListener(val onError: (String) -> Unit) : IUiListener {
        override fun onComplete(result: Any?) {

        }

        override fun onCancel() {

        }

        override fun onError(e: UiError?) {
            // A null UiError or message reaches the caller as an empty string.
            onError(e?.errorMessage.orEmpty())
            LogUtils.eTag("[QQ分享]", "${e?.errorMessage},${e?.errorCode},${e?.errorDetail}")
        }

        override fun onWarning(code: Int) {

        }
    }
    // 分享图片到QZONE end

    // 分享到微信好友
    fun shareBitmapToWeChat(api: IWXAPI, bitmap: Bitmap?) {
        // A null bitmap returns silently. The transaction is a millisecond timestamp string, and
        // the Boolean from sendReq is discarded.
        if (bitmap == null) return
        val imageObject = WXImageObject(bitmap)

        val msg = WXMediaMessage()
        msg.mediaObject = imageObject

        val req = SendMessageToWX.Req().apply {
            scene = SendMessageToWX.Req.WXSceneSession
            transaction = System.currentTimeMillis().toString()
            message = msg
        }
        api.sendReq(req)
    }
    // 分享微信好友 end

    // 分享到朋友圈
    fun shareBitmapToWeChatCircle(api: IWXAPI, bitmap: Bitmap?) {
        // Same flow as shareBitmapToWeChat, but with the scene set to WXSceneTimeline instead of
        // WXSceneSession.
        if (bitmap == null) return
        val imageObject = WXImageObject(bitmap)

        val msg = WXMediaMessage()
        msg.mediaObject = imageObject

        val req = SendMessageToWX.Req().apply {
            scene = SendMessageToWX.Req.WXSceneTimeline
            transaction = System.currentTimeMillis().toString()
            message = msg
        }
        api.sendReq(req)
    }
    // 分享到朋友圈 end

    const val WECHAT_PACKAGE = "com.tencent.mm"

    // 分享到QQ网页
    fun shareWebToQq(
        tencent: Tencent, context: Activity,
        url: String, path: String, title: String, summary: String,
        onError: (String) -> Unit = {}
    ) {
        // path is sent as a single imageUrl string together with the target URL, title and
        // summary.
        val params = Bundle().apply {
            putInt("req_type", 1)
            putString("targetUrl", url)
            putString("title", title)
            putString("summary", summary)
            putString("imageUrl", path)
        }
        tencent.shareToQQ(context, params, QqShareListener(onError))
    }
    // 分享到QQ网页 end

    // 分享网页到QZONE
    fun shareWebToQzone(
        tencent: Tencent, context: Activity,
        url: String, path: String, title: String, summary: String,
        onError: (String) -> Unit = {}
    ) {
        // Differs from shareWebToQq only in passing imageUrl as a one-element string list; the
        // request still goes through Tencent.shareToQQ.
        val params = Bundle().apply {
            putInt("req_type", 1)
            putString("targetUrl", url)
            putString("title", title)
            putString("summary", summary)
            putStringArrayList("imageUrl", arrayListOf(path))
        }
        tencent.shareToQQ(context, params, QqShareListener(onError))
    }
    // 分享网页到QZONE end

    const val FILE_PROVIDER_AUTHORITY = "com.solnevik.watcher.fileProvider"
    /**
     * Title shown on every chooser this object opens: shareText, shareVideo, shareVideos,
     * shareImage, shareImages and shareBitmap.
     */
    const val CHOOSER_TITLE = "share"
}
