/*
 * Connects a web page shown in a CommonWebView to native Android features: it drives the loading
 * and error overlays from page lifecycle callbacks, and it turns commands that the page's
 * JavaScript sends into native actions by branching on the command name in dispatchCommand.
 * Results go back to the page by running JavaScript built from a callback name or pattern that the
 * page supplies. The only shared mutable state is loadFailed: onPageStarted and the retry button
 * clear it, onReceivedError sets it, and onPageFinished reads it after a delay. Actions that need
 * permissions (photo picking, media saving, downloads before Android Q) ask for the permission
 * first and go on only from the grant callback.
 */
package com.solnevik.watcher.web

import app.change.EventReporter
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebView
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import api.RetrofitBuilder
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.toast
import com.mc.fastkit.ext.toastRes
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.ActivityCommonWebBinding
import com.solnevik.watcher.ext.fillUrlPlaceholders
import com.solnevik.watcher.ext.showDialogIfVip
import com.solnevik.watcher.manager.UserDataManager
import com.solnevik.watcher.pages.common.ConfirmDialog
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.FileUtil
import com.solnevik.watcher.utils.Downloader as MediaFileSaver
import com.solnevik.watcher.utils.MediaKind
import com.solnevik.watcher.utils.PermissionDescriptionInterceptor
import com.solnevik.watcher.utils.TosUtils
import com.solnevik.watcher.utils.TransferCallback
import com.solnevik.watcher.utils.urlEncode
import com.solnevik.watcher.utils.download.DownloadResult
import com.solnevik.watcher.utils.download.Downloader
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.im.HxImHelper
import com.solnevik.webview.CommonWebView
import config.ApiConfig
import session.AppScope
import interceptor.WebInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pictureselector.ext.pickImagePaths
import router.SchemeRouter
import java.io.File

/**
 * Takes the activity for system services, permission requests, dialogs and its lifecycle scope,
 * and takes the binding for the web view and the loading, error and back-button views it toggles.
 */
class CommonInterceptor(
    private val activity: FragmentActivity,
    private val binding: ActivityCommonWebBinding,
) : WebInterceptor(binding.webView) {

    /**
     * Sets the first overlay state: the loading view when a network with internet capability
     * exists, otherwise the error view straight away.
     */
    init {
        if (isNetworkAvailable()) binding.stateLoading.show() else {
            LogUtils.i("")
            showErrorView()
        }

        // The retry handler checks the network again and clears loadFailed before reloading, so an
        // earlier failure cannot show the error view again when the next onPageFinished runs.
        binding.tvText.setDebouncedClick {
            val hasNetwork = isNetworkAvailable()
            LogUtils.d("$hasNetwork")
            if (hasNetwork) {
                loadFailed = false
                commonWebView.reloadPage()
                binding.stateLoading.show()
                binding.stateError.setGone()
            } else showErrorView()
        }

        // Observing with the activity as lifecycle owner stops delivery once the activity is
        // destroyed; the Int payload is passed to the page's memberCallback function.
        LiveDataBus.getEvent<Int>("wx_pay_success").observe(activity) {
            binding.webView.callJs("memberCallback($it)")
        }
    }

    /**
     * Cleared on page start and on retry, set by onReceivedError and read by the delayed runnable
     * in onPageFinished, which decides whether the error view shows.
     */
    private var loadFailed = false
    override fun onUrlChanged(url: String?, canGoBack: Boolean) {
    }

    /**
     * 重写url地址
     */
    override fun rewriteUrl(url: String?): String {
        // A null url becomes an empty string; any other url is passed through fillUrlPlaceholders.
        return url?.fillUrlPlaceholders() ?: ""
    }

    /**
     * 获取js脚本
     */
    override fun getJsSource(url: String?): String {
        // An empty string means no script is supplied for any url.
        return ""
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        // The flag is read when the runnable runs, 500 ms after the page finishes, so an error
        // reported within that window still brings up the error view.
        binding.stateLoading.postDelayed({
            binding.stateLoading.setGone()
            binding.stateError.isVisible = loadFailed
        }, 500)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Each new load starts as not failed, so a failure from an earlier page does not carry
        // over.
        loadFailed = false
    }

    override fun onReceivedError(
        webView: WebView,
        errorCode: Int,
        description: String?,
        failingUrl: String?,
    ) {
        // Only records the failure here; the views change later, in onPageFinished.
        loadFailed = true
        LogUtils.d("${errorCode},${description}->url:${failingUrl}")
    }

    override fun handleWebCommand(
        webView: CommonWebView,
        command: String,
        args: JSONObject?,
        jsValue: JSONObject?,
    ): Any? {
        // Whatever dispatchCommand returns (null for most commands) is handed back as the
        // command's result.
        return dispatchCommand(command, args)
    }

    override fun getCacheSize(): String = CacheUtils.userId.toString()

    private fun sendClipboardText(args: JSONObject?) {
        // With no callback nothing is sent. The callback is used as a format pattern, so a pattern
        // such as fn('%s') receives the URL-encoded first clip item, or an empty string when the
        // clipboard has no usable item.
        val callBack = args?.getString("callback") ?: return
        val service = activity.getSystemService(ClipboardManager::class.java)
        val content =
            if (!service.hasPrimaryClip() || service.primaryClip == null || service.primaryClip?.getItemAt(
                    0
                ) == null
            ) String.format(callBack + "", "")
            else String.format(
                callBack + "",
                service?.primaryClip?.getItemAt(0)?.text.toString().urlEncode()
            )
        // The formatted pattern is run as JavaScript as-is, with no result handler.
        binding.webView.executeJs(content, null)
    }

    fun openH5Page(args: JSONObject?) {
        args ?: return
        // The url key is required; the !! throws if it is absent.
        val url = args.getString("url")!!
        val uri = Uri.parse(url.replace("#",""))
        val query = uri.getQueryParameter("source")
        if (query.isNullOrEmpty())
            CommonWebActivity.start(
                activity,
                url.fillUrlPlaceholders(),
                query
            )
        else CommonWebActivity.start(activity, url.fillUrlPlaceholders(), query)
    }

    /**
     * Reports only when both the event and properties keys are present; isOnce reads as false when
     * absent, and any exception is caught so bad input cannot crash the bridge.
     */
    private fun trackEvent(args: JSONObject?) {
        try {
            if (args?.containsKey("event") == true) {
                val event = args.getString("event")
                //是否一次性，不重复上报
                val isOnce = args.getBooleanValue("isOnce")
                if (args.containsKey("properties")) {
                    val properties = args.getJSONObject("properties")
                    val json = properties.toJSONString()
                    EventReporter.trackJson(event!!, json, isOnce)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun downloadVideo(videoUrl: String, callback: String) {
        // A millisecond timestamp names the file, so two downloads started in the same millisecond
        // get the same name.
        val fileName = System.currentTimeMillis().toString()

        // 使用Flow处理下载进度
        Downloader.downloadFlow(videoUrl, fileName).onEach { result ->
            when (result) {
                is DownloadResult.Progress -> {
                    // Example: 2,500 of 10,000 bytes gives 2500f / 10000 * 100 = 25, sent to the
                    // page as callback(25).
                    val percent = (result.currentBytes.toFloat() / result.totalBytes * 100).toInt()
                    binding.webView.callJs("${callback}($percent)")
                }

                is DownloadResult.Success -> {
                    // 下载成功，保存到下载文件夹
                    val success = Downloader.saveToDownloads(
                        context = activity, sourceFile = result.resultFile,
                        fileName = result.resultFile.name, mimeType = "video/mp4"
                    )
                    // A null return from saveToDownloads is treated as a failed save.
                    if (success != null) {
                        toast("")
                    } else {
                        toast("")
                    }
                }

                is DownloadResult.Error -> {
                    // -1 tells the page's progress callback that the download failed.
                    binding.webView.callJs("${callback}(-1)")
                    LogUtils.i(result.throwable)
                    toast("")
                }
            }
        }.launchIn(activity.lifecycleScope)
    }


    private fun onStoragePermissionResult(
        url: String?,
        callback: String?,
        permissions: MutableList<String>,
        all: Boolean,
    ) {
        // The download starts only when every requested permission is granted; a denial ends the
        // request without notifying the page.
        if (all) {
            downloadVideo(url!!, callback!!)
        }
    }

    @SuppressLint("MissingPermission")
    fun isNetworkAvailable(): Boolean {
        // Returns false when the service is missing, when there is no active network (its
        // capabilities are then null), or when the network does not declare internet capability;
        // it does not test real reachability.
        val connectivityManager =
            activity.getSystemService(ConnectivityManager::class.java) ?: return false
        val network = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    private fun dispatchCommand(command: String, args: JSONObject?): Any? {
        // Every branch returns null except joinQQGroup, which returns whether the launch
        // succeeded.
        LogUtils.d("h5 command = $command,args = $args")
        when (command) {
            "h5Activity" -> {
                openH5Page(args)
            }
            "joinQQGroup" -> {
                val key = args?.getString("key")
                val group = args?.getString("")
                // The join is tried only when both strings are non-empty; otherwise false is
                // returned to the page.
                return if (!key.isNullOrEmpty() && !group.isNullOrEmpty()) {
                    joinQQGroup(key, group)
                } else false
            }

            "clipboardReadText" -> sendClipboardText(args)
            "selectPictures" -> selectPhotos(args)
            "saveMediaFile" -> saveMediaFile(args)
            "dataTrackEvent" -> trackEvent(args)
            "downloadPercent" -> {
                // Without args the command is ignored; url and downloadBack are later dereferenced
                // with !!, so both are required.
                args ?: return null
                val url = args.getString("url")
                val callback = args.getString("downloadBack")
                // From Android Q onward the file is saved without WRITE_EXTERNAL_STORAGE; on older
                // versions that permission is requested first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // 直接下载，无需权限
                    downloadVideo(url!!, callback!!)
                } else {
                    // 检查权限后下载
                    XXPermissions.with(activity)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request { permissions, all ->
                            onStoragePermissionResult(url, callback, permissions, all)
                        }
                }
            }

            "onUserPermissionTip" -> {
                args?.run {
                    // The page's type is passed straight to canSendChatAuth, and a success or
                    // failure toast reflects the answer.
                    val type = getIntValue("type")
                    val canSendChatAuth = HxImHelper.instance.canSendChatAuth(type)
                    toastRes(if (canSendChatAuth) R.string.send_success else R.string.send_failed)
                }
            }

            "refreshVip" -> {
                // Asks UserDataManager to refresh the user's membership data, passing true.
                UserDataManager.instance.update(true)
            }

            "showOrHideBtn" -> {
                args ?: return null
                val isShow = args.getBooleanValue("isShow")
                // GONE rather than INVISIBLE, so the hidden back button also gives up its layout
                // space.
                binding.ivBack.visibility = if (isShow) View.VISIBLE else View.GONE
            }

            "jumpPage" -> {
                args ?: return null
                val scheme = args.getString("scheme")
                if (scheme != null) {
                    // A missing scheme is ignored; otherwise SchemeRouter decides where to go.
                    SchemeRouter.instance.route(scheme)
                }
            }

            "toast" -> {
                args ?: return null
                val msg = args.getString("msg")
                if (msg != null) toast(msg)
            }

            "sendRecoverMessage" -> {
                args ?: return null
                // Missing keys read as 0; type 1 picks one auth code, and any other type,
                // including a missing one, picks the other.
                val targetUid = args.getLongValue("userid")
                val type = args.getIntValue("type")
                if (type == 1)
                    HxImHelper.instance.sendChatAuth(targetUid, 18, true)
                else HxImHelper.instance.sendChatAuth(targetUid, 19, true)
            }
            "onShowMemberPop" -> {
                // Missing args fall back to source -1 and an empty banner name.
                val source = args?.getIntValue("source") ?: -1
                val bannerName = args?.getString("bannerName")
                activity.showDialogIfVip(source, bannerName ?: "")
            }
            "permissionTip" -> {
                // Missing args count as type 0; types 0 to 3 each map to an auth code, and any
                // other type reports failure.
                val type = args?.getIntValue("type") ?: 0
                val canSendChatAuth = when(type) {
                    0 -> HxImHelper.instance.canSendChatAuth(9)
                    1 -> HxImHelper.instance.canSendChatAuth(24)
                    2 -> HxImHelper.instance.canSendChatAuth(12)
                    3 -> HxImHelper.instance.canSendChatAuth(11)
                    else -> false
                }
                toastRes(if (canSendChatAuth) R.string.send_success else R.string.send_failed)
            }
        }
        return null
    }

    private fun selectPhotos(args: JSONObject?) {
        args ?: return
        val maxNum = args.getIntValue("maxNum")
        val original = args.getBooleanValue("original")
        val type = args.getString("type")
        val callback = args.getString("callback")
        // Android 13 and later use READ_MEDIA_IMAGES; older versions use READ_EXTERNAL_STORAGE.
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE

        XXPermissions.with(activity)
            .permission(permission)
            .interceptor(PermissionDescriptionInterceptor(activity.getString(R.string.permission_photo_album_desc)))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // Picking starts only if all permissions are granted; mediaType is 1 when type
                    // is "image" and 2 for anything else, including null.
                    if (all) activity.pickImagePaths(
                        maxSelectNum = maxNum,
                        cropEnabled = false,
                        isOriginalControl = original,
                        mediaType = if (type == "image") 1 else 2,
                        onResult = {
                            onPhotosCollected(this@CommonInterceptor, callback, it)
                        },
                        onCancel = {
                            onPhotosCancelled(this@CommonInterceptor, callback)
                        }
                    )
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // When the user chose never to be asked again, the system permission settings
                    // screen opens; otherwise a denial does nothing more.
                    if (never) XXPermissions.startPermissionActivity(activity, permissions)
                }
            })
    }

    private fun onPhotosCollected(
        interceptor: CommonInterceptor,
        callback: String?,
        photoPaths: List<String>,
    ) {
        // An empty selection evaluates the callback text itself, with no call or arguments, as the
        // cancel path does; a null callback becomes the text "null".
        if (photoPaths.isEmpty()) {
            interceptor.binding.webView.evaluateJs("${callback}", null)
            return
        }
        //处理回调，处理耗时操作
        AppScope.get().launch(Dispatchers.IO) {
            // Each path is read and uploaded in its own async task; a missing file, an unreadable
            // file or an exception gives null, and those are dropped, so the page can get fewer
            // results than it picked, with successes in their original order.
            val results = photoPaths.map {
                async {
                    try {
                        val file =
                            File(FileUtil.getFilePath(interceptor.activity, it.toUri()) ?: "")
                        if (!file.exists()) return@async null
                        val readFileToByteArray = FileUtil.readFileBytes(file)
                            ?: return@async null
                        TosUtils.upload(readFileToByteArray, file.name)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }

            }.awaitAll().filterNotNull()
            // The WebView must be called on the main thread, so the JSON array of upload results
            // is sent from Dispatchers.Main.
            withContext(Dispatchers.Main) { //回调到主线程
                interceptor.binding.webView.evaluateJs(
                    "${callback}(${Gson().toJson(results)})",
                    null
                )
            }
        }
    }

    /**
     * Cancelling sends the same argument-less callback as an empty selection.
     */
    private fun onPhotosCancelled(interceptor: CommonInterceptor, callback: String?) {
        interceptor.binding.webView.evaluateJs("${callback}", null)
    }

    private fun saveMediaFile(args: JSONObject?) {
        args ?: return
        // 参数处理
        val type = args.getString("type")
        val list = args.getJSONArray("list")
        val callback = args.getString("callback")
        // A missing or empty list returns quietly, without calling the page's callback.
        if (list.isNullOrEmpty()) return

        // The permission request uses the bottom activity of ActivityStack; the !! throws if the
        // stack is empty.
        val context = ActivityStack.instance.getBottomActivity()!!
        val permissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

        XXPermissions.with(context)
            .permission(*permissions)
            .interceptor(PermissionDescriptionInterceptor(activity.getString(R.string.permission_photo_album_desc)))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // type and callback are dereferenced with !!, so both must be present once
                    // permission is granted.
                    if (all) {
                        uploadFiles(type!!, list, callback!!)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(activity, permissions)
                    }
                    // On denial, even after opening settings, the page gets status false with the
                    // whole input list as errorList.
                    val map = JSONObject()
                    map["status"] = false
                    map["errorList"] = list
                    binding.webView.evaluateJs("${callback}($map)", null)
                }
            })

    }

    private fun uploadFiles(type: String, list: JSONArray, callback: String) {
        // A new Retrofit client is built on every call and passed to the saver.
        val downloader = MediaFileSaver(
            activity, RetrofitBuilder()
                .baseUrl(ApiConfig.baseUrl).build()!!
        )
        downloader.downloadAll(
            list.map { it.toString() },
            type = if (type == "image") MediaKind.IMAGE else MediaKind.VIDEO,
            object : TransferCallback {

                override fun onError(url: String) {
                }

                override fun onFinished(
                    successes: Map<String, Uri>,
                    failures: Map<String, Throwable>,
                ) {
                    // status becomes true if anything succeeded, then false if anything failed, so
                    // a mixed result reports false with only the failed URLs; if both maps are
                    // empty no status key is sent.
                    val map = JSONObject()
                    if (successes.isNotEmpty()) map["status"] = true
                    if (failures.isNotEmpty()) {
                        map["status"] = false
                        map["errorList"] = failures.map { it.key }

                    }
                    binding.webView.evaluateJs("$callback($map)", null)
                }
            })
    }

    override fun onDownloadStart(
        context: Context?,
        url: String?,
        disposition: String?,
        mimeType: String?,
    ) {
    }

    override fun getActivity(): Activity = activity

    private fun joinQQGroup(key: String, group: String): Boolean {
        // 通过 Key 打开 QQ 群
        val intent = Intent()
        // The intent data is the URL-encoded key followed by the URL-encoded group, joined with no
        // separator.
        intent.data = "${key.urlEncode()}${group.urlEncode()}".toUri()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Any launch exception, such as no app handling the intent, shows a dialog naming the
        // group and returns false.
        return try {
            activity.startActivity(intent)
            true
        } catch (e: Exception) {
            ConfirmDialog(activity, activity.getString(R.string.tips))
                .setContentText(activity.getString(R.string.invite_join_qq_group, group))
                .setConfirmTextRes(R.string.confirm)
                .showDialog()
            false
        }
    }

    private fun showErrorView() {
        // Used when no network is found at startup or on retry; it swaps the overlays without
        // loading anything.
        LogUtils.d("")
        binding.stateLoading.setGone() // 隐藏加载控件
        binding.stateError.show() // 显示错误视图
    }

}
