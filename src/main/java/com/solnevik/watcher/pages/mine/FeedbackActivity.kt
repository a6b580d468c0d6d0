/*
 * Runs a feedback form where the user types a message, optional contact text and up to eight
 * screenshots, then submits them. Screenshots live only in the adapter's list, where an item with
 * id 0 is the add-tile and every other item holds a decoded bitmap. Picking images goes through a
 * storage-permission check, then the picker, then a rebuild of the list. Submitting uploads each
 * bitmap and the app log on the IO dispatcher, then posts one request with the resulting links and
 * device details. The screen closes only when that request succeeds.
 */
package com.solnevik.watcher.pages.mine

import app.change.EventReporter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiService
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.widget.XDivider
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.ScreenshotsAdapter
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.Screenshot
import com.solnevik.watcher.databinding.ActivityFeedbackBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.ext.toSpanned
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.utils.BitmapUtil
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.FileUtil
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.utils.PermissionDescriptionInterceptor
import com.solnevik.watcher.utils.TosUtils
import com.solnevik.watcher.utils.toJson
import com.solnevik.watcher.widget.im.CmdMsgManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.DataProvider
import pictureselector.ext.pickImagePaths

class FeedbackActivity : BaseFrameActivity<ActivityFeedbackBinding>() {

    companion object {
        /**
         * A null context makes this a no-op; source is read back in onCreateContent and only 1 and
         * 2 map to a non-empty tracking title.
         */
        fun launch(context: Context?, source: Int = 0) {
            context?.let {
                val intent = Intent(it, FeedbackActivity::class.java)
                intent.putExtra("source", source)
                it.startActivity(intent)
            }
        }
    }

    private val screenshotsAdapter = ScreenshotsAdapter()
    private var isLoading = false

    /**
     * The inherited inset flag reads and writes isLoading instead of a field of its own.
     */
    override var applyTopInset: Boolean
        get() = isLoading
        set(p) {
            isLoading = p
        }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        val source = intent.getIntExtra("source", 0)
        EventReporter.trackUiLaunch("我的Tab-意见反馈", getSourceTitle(source))
        binding.tvQsTitle.text = context.getString(R.string.qs_title).toSpanned()
        updateContentCount(0)
        val rvScreenshot = binding.rvScreenshot
        // Four columns, so the eight-image limit fills two rows.
        rvScreenshot.layoutManager = GridLayoutManager(this, 4)
        // The transparent one-dp dividers only add spacing between cells in both directions.
        val horizontalDivider = XDivider().apply {
            setSizeDp(1f)
            setColor(Color.TRANSPARENT)
            setOrientation(RecyclerView.HORIZONTAL)
        }
        horizontalDivider.attachTo(rvScreenshot)
        val verticalDivider = XDivider().apply {
            setSizeDp(1f)
            setColor( Color.TRANSPARENT)
            setOrientation(RecyclerView.VERTICAL)
            setIncludeAll(false)
        }
        verticalDivider.attachTo(rvScreenshot)
        rvScreenshot.adapter = screenshotsAdapter
        // The placeholder uses id 0, which every filter below relies on to tell it apart from real
        // screenshots.
        val emptyData = Screenshot(0, null)
        screenshotsAdapter.submitList(mutableListOf(emptyData))
        screenshotsAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            if (item?.id == 0) {
                // 权限
                checkStoragePermission {
                    // Counts real screenshots so the picker only offers the free slots, for
                    // example 8 - 3 = 5.
                    val currentData = adapter.items.filter {
                        it.id != 0
                    }
                    pickImagePaths(
                        8 - currentData.size,
                        cropEnabled = false,
                        mediaType = 1,
                        onResult = result@{
                            if (it.isEmpty()) {
                                showToast(R.string.image_selection_failed)
                                return@result
                            }

                            // Recomputed on result because the list may have changed while the
                            // picker was open.
                            val currentData = adapter.items.filter {
                                it.id != 0
                            }
                            val list = currentData.toMutableList()
                            for (path in it) {
                                // The cap is checked again here; with 3 existing and 6 picked,
                                // only 5 are added and the loop stops at 8.
                                if (list.size >= 8) {
                                    break
                                }
                                val filePath = FileUtil.getFilePath(
                                    screenshotsAdapter.context,
                                    path.toUri()
                                ).orEmpty()
                                val file = File(filePath)
                                // Paths that resolve to no file or fail to decode are skipped
                                // silently, so fewer images than picked may be added.
                                if (file.exists()) {
                                    val bitmap = BitmapUtil.decodeSampledFile(filePath)
                                    if (bitmap != null) {
                                        // The new id is its 1-based position at insertion, so it
                                        // never collides with the placeholder's 0.
                                        list.add(Screenshot(list.size + 1, bitmap))
                                    }
                                }
                            }
                            val arr = mutableListOf<Screenshot>()
                            // The add-tile stays first while there is room and is dropped once
                            // eight images are held.
                            if (list.size < 8) {
                                arr.add(emptyData)
                            }
                            arr.addAll(list)
                            adapter.submitList(arr)
                        }
                    )
                }
            }
        }
        screenshotsAdapter.addOnItemChildClickListener(R.id.iv_delete) { _, _, position ->
            val currentData = screenshotsAdapter.items
                .filter { it.id != 0 }
            val list = currentData.toMutableList()
            // With eight images there is no placeholder, so position indexes the filtered list
            // directly; after removal the add-tile is put back at the front.
            if (list.size == 8) {
                list.removeAt(position)
                list.add(0, emptyData)
                screenshotsAdapter.submitList(list)
            } else {
                // Below eight the adapter list includes the placeholder, so position is removed
                // from the adapter as is.
                screenshotsAdapter.removeAt(position)
            }
        }
        binding.etContent.addTextChangedListener(object :TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                updateContentCount(length)
                // Submit stays disabled while the field is empty; the five-character minimum is
                // enforced at click time.
                binding.tvSubmit.isEnabled = length > 0
            }
        })
        // The input frame's stroke switches to the primary colour while the field has focus.
        binding.etContent.setOnFocusChangeListener { _, hasFocus ->
            binding.rlInput.shapeBuilder()
                .setStrokeColor(context.getColor(if(hasFocus) R.color.appPrimary else R.color.colorDivider))
                .update()
        }
        binding.ivBack.setDebouncedClick {
            finish()
        }
        binding.tvSubmit.debounceClick {
            val content = binding.etContent.text?.toString()?.trim().orEmpty()
            // Length is checked after trimming, so "  hi  " counts as 2 and is rejected.
            if(content.length < 5) {
                showToast(R.string.need_more_feedback_content)
                return@debounceClick
            }
            val phone = binding.etContact.text?.toString()?.trim().orEmpty()
            submitFeedback(content, phone)
        }
    }

    private fun getSourceTitle(source: Int): String {
        return when(source) {
            1 -> "我的Tab"
            2 -> "意见反馈弹窗"
            else -> ""
        }
    }

    /**
     * Holds the activity so a permanently denied permission can open the system settings screen.
     */
    class PermissionResultCallback(
        private val action: () -> Unit,
        private val activity: FeedbackActivity
    ) : OnPermissionCallback {
        override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
            // The action runs only when every requested permission is granted; a partial grant
            // does nothing.
            if (allGranted) {
                action()
            }
        }

        override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
            // A plain denial does nothing, and only "do not ask again" sends the user to settings.
            if (doNotAskAgain) {
                XXPermissions.startPermissionActivity(activity.context, permissions)
            }
        }
    }

    @SuppressLint("InlinedApi")
    fun checkStoragePermission(action: () -> Unit) {
        // API 29 and above request the media-images permission and older versions request external
        // storage; the lint suppression covers the newer constant.
        val permission = if (Build.VERSION.SDK_INT >= 29) {
            Permission.READ_MEDIA_IMAGES
        } else {
            Permission.READ_EXTERNAL_STORAGE
        }
        XXPermissions.with(context)
            .permission(permission)
            .interceptor(PermissionDescriptionInterceptor())
            .request(PermissionResultCallback(action, this))
    }

    fun updateContentCount(count: Int) {
        // Exactly 500 shows a separate string, and every other count is formatted into the normal
        // counter text.
        val countStr = if(count == 500) {
            context.getString(R.string.max_input_feedback_content_count).toSpanned()
        } else {
            context.getString(R.string.input_feedback_content_count, count)
        }
        binding.tvContentCount.text = countStr
    }

    fun submitFeedback(content: String, contact: String) {
        // Taken before the coroutine starts, so later edits to the grid do not change what gets
        // uploaded.
        val selectedScreenshots = screenshotsAdapter.items
            .filter { it.id != 0 }

        lifecycleScope.launch {
            showLoading()
            val images = arrayListOf<String>()
            // Uploads run one after another; a bitmap that fails to convert or upload is left out,
            // so images can hold fewer links than were selected.
            for (screenshot in selectedScreenshots) {
                val bitmap = screenshot.bitmap ?: continue
                val bytes = BitmapUtil.bitmapToByteArray(bitmap)
                if (bytes != null) {
                    val imageUrl = withContext(Dispatchers.IO) {
                        // The file name carries the screenshot id, for example screenshot_3.png.
                        TosUtils.uploadBytes(bytes, "screenshot_${screenshot.id}.png")
                    }
                    if (imageUrl != null) {
                        images.add(imageUrl)
                    }
                }
            }

            // The log is uploaded before the request so its links can go into the same payload.
            val logLinks = withContext(Dispatchers.IO) {
                CmdMsgManager.getInstance().uploadLog()
            }
            // A thrown request error becomes a failed response through ApiException, so response
            // is never null and loading is always hidden after the request.
            val response = runCatching {
                withContext(Dispatchers.IO) {
                    val accountDao: ApiService = DataProvider.accountDao
                    accountDao.submitFeedback(mapOf(
                        "userId" to CacheUtils.userId,
                        "content" to content,
                        "images" to images.toJson(),
                        "brand" to Build.BRAND,
                        "model" to HomeManager.getInstance().deviceMappingMap[Build.MODEL],
                        "appVersion" to "1.6.7",
                        "contact" to contact,
                        "logLinks" to logLinks
                    ))
                }.also {
                    // A response that is not successful shows its error toast unless login
                    // redirect handling is disabled.
                    if(!it.isSuccess && !HttpExceptionHandler.isLoginRedirectDisabled()) {
                        it.showErrorToast()
                    }
                }
            }.getOrElse {
                it.printStackTrace()
                // A thrown error falls back to a generic network toast when the shared handler
                // does not deal with it.
                if (!HttpExceptionHandler.handleThrowable(it)) {
                    showToast(getApp().getString(R.string.tips_net_err))
                }
                ApiException.fromThrowable(it).toResponse<Unit>()
            }
            hideLoading()
            // On failure the form stays open with its content, so the user can submit again.
            if(response.isSuccess) {
                showToast(R.string.submit_success)
                finish()
            }
        }
    }
}
