/*
 * Shows the user's collected emoji in a four-column grid, with an "add" tile at index 0 when not
 * managing. Tapping that tile asks for image read permission, picks one image, uploads its bytes
 * through TosUtils and then saves the returned URL to the server. The manage button switches to a
 * selection mode: the add tile is removed, check marks appear, and the bottom bar can move
 * selected emoji to the top, send them back to the caller or delete them. Each successful server
 * call returns the whole collection, which replaces emojiList. The activity state (emojiList,
 * selectedList, selectedCount, isChanged) is shared by the click handlers and the coroutines, and
 * isChanged is returned to the caller on back and on send.
 */
package com.solnevik.watcher.pages.im

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hyphenate.easeui.utils.PathUtils
import com.hyphenate.util.EMFileHelper
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.getScreenWidth
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.showToastRes
import com.mc.fastkit.ext.spToPxRound
import com.mc.fastkit.ext.dp2px
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.ChatCollectionData
import com.solnevik.watcher.bean.ChatEmojiCollectBean
import com.solnevik.watcher.databinding.ActivityChatManageEmojiBinding
import com.solnevik.watcher.databinding.ItemChatEmojiManageBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.pages.common.ConfirmDialog
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.FileUtil
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.utils.Md5Utils
import com.solnevik.watcher.utils.PermissionDescriptionInterceptor
import com.solnevik.watcher.utils.TosUtils
import com.solnevik.watcher.view.GridSpaceItemDecoration
import session.DataProvider
import toast.showToastMessage
import pictureselector.ext.pickImagePaths
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The activity is its own click listener for the back, top, manage, send and delete buttons, and
 * onClick tells them apart by view id.
 */
class ChatManageEmojiActivity : BaseFrameActivity<ActivityChatManageEmojiBinding>(), View.OnClickListener {

    /**
     * When false the grid is in browse mode and index 0 holds the add tile. When true, selection
     * mode is on and the add tile is removed. Only the iv_manage branch of onClick flips it.
     */
    private var isManageMode = false
    /**
     * Set to true after a successful upload, move-to-top or delete, and also after a failed
     * delete. It is returned to the caller as the "isChanged" extra.
     */
    private var isChanged = false
    /**
     * The click handler keeps this in step with selectedList. It is reset to 0 by clearSelection
     * and on every manage-mode toggle.
     */
    private var selectedCount = 0

    /**
     * The list passed to the adapter and refilled from each server response. Outside manage mode
     * its first entry is the add tile, a ChatEmojiCollectBean built only from a drawable res.
     */
    private val emojiList = mutableListOf<ChatEmojiCollectBean>()
    private val adapter = CollectAdapter(emojiList)
    /**
     * Declared as an ArrayList because onClick puts it into a Bundle with putSerializable.
     */
    private var selectedList = arrayListOf<ChatEmojiCollectBean>()

    override fun onCreateContent(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initData() {
        loadCollectEmoji()
    }

    private fun initView() {

        // Four columns. onBindViewHolder divides the free width by the same 4 to size each cell.
        binding.rvList.layoutManager = GridLayoutManager(this, 4)
        binding.rvList.addItemDecoration(
            GridSpaceItemDecoration(
                4,
                spToPxRound(25),
                spToPxRound(25),
                spToPxRound(16),
            )
        )
        (binding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Change animations were turned off just above, so notifyItemChanged on a toggled cell
        // redraws its check mark without a cross-fade.
        binding.rvList.adapter = adapter
        adapter.setOnItemClickListener { adapter, _, position ->

            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            // The add tile is found by its drawable res rather than by its position, so this check
            // works whatever the mode.
            if (item.res == R.drawable.icon_emoji_manage_add) {
                // Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES. Older versions fall back
                // to READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                return@setOnItemClickListener
            }
            // Outside manage mode, a tap on an ordinary emoji does nothing here.
            if (isManageMode) {
                // Selection is capped at MAX_SELECT_COUNT. Deselecting is still allowed when the
                // cap is reached.
                if (selectedCount >= MAX_SELECT_COUNT && !item.selected) {
                    showToastMessage(getString(R.string.manage_collect_select_alarm, MAX_SELECT_COUNT.toString()))
                    return@setOnItemClickListener
                }
                // The item is toggled first and that single cell is redrawn, then the count and
                // list below are updated to match.
                item.selected = !item.selected
                this.adapter.notifyItemChanged(position)
                // For example, with 3 selected, tapping an unselected item gives 4 and adds it to
                // selectedList. Tapping it again brings the count back to 3 and removes it.
                if (item.selected) {
                    selectedCount++
                    selectedList.add(item)
                } else {
                    selectedCount--
                    selectedList.remove(item)
                }
                // The title shows the new count against MAX_SELECT_COUNT, and the bottom-bar icons
                // switch between their active and inactive forms.
                updateTitleCount()
                updateOperateButtons()
            }
        }
        binding.ivBack.setOnClickListener(this)
        binding.ivTop.setOnClickListener(this)
        binding.ivManage.setOnClickListener(this)
        binding.ivSend.setOnClickListener(this)
        binding.ivDelete.setOnClickListener(this)
    }

    /**
     * Requests the given permission through XXPermissions. PermissionDescriptionInterceptor runs
     * as its interceptor, and a full grant opens the image picker.
     */
    private fun requestPermissions(vararg permission: String) {
        XXPermissions.with(context).permission(permission).interceptor(PermissionDescriptionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // A partial grant stops here without opening the picker or showing a message.
                    if (!allGranted) {
                        return
                    }
                    // One image at most, no cropping. The paths go to uploadEmoji, which reads
                    // only the first one.
                    this@ChatManageEmojiActivity.pickImagePaths(
                        maxSelectNum = 1,
                        cropEnabled = false,
                        onResult = { paths ->
                            if (paths.isEmpty()) {
                                showToastRes(R.string.image_selection_failed)
                            } else {
                                uploadEmoji(paths)
                            }
                        },
                        onCancel = {

                        }
                    )

                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // When the user has blocked further prompts, the app's permission settings
                    // page is opened instead of asking again.
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(
                            this@ChatManageEmojiActivity, permissions
                        )
                    }
                }
            })
    }

    /** 加载收藏表情包 */
    fun loadCollectEmoji() {
        // Runs on the lifecycle scope's main dispatcher. Only the network call moves to IO, so the
        // list and adapter are touched on the main thread.
        lifecycleScope.launch {
            val toast = false
            // Thrown errors are turned into an ApiResponse through ApiException, so the code
            // below handles success and failure the same way. With toast false, the only message
            // shown is result.msg.
            val result: ApiResponse<ChatCollectionData> = try {
                val apiResult = withContext(Dispatchers.IO) {
                    DataProvider.apiService().getChatCollections()
                }
                if (!apiResult.isSuccess && !HttpExceptionHandler.shouldSkipToast() && toast) {
                    showErrorToast(apiResult)
                }
                apiResult
            } catch (e: Throwable) {
                // Cancellation is rethrown so that leaving the screen ends the coroutine instead
                // of turning into a failure response.
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!HttpExceptionHandler.handle(e) && toast) {
                    showToast(getApp().getString(R.string.tips_net_err))
                }
                ApiException.fromThrowable(e).toResponse()
            }

            val data = result.data
            if (result.isSuccess && data != null) {
                // On success with items, the server list replaces emojiList and the add tile is
                // put back in front.
                if (!data.talk_enshrine_list.isNullOrEmpty()) {
                    emojiList.clear()
                    emojiList.addAll(data.talk_enshrine_list!!)
                    emojiList.add(0, ChatEmojiCollectBean(R.drawable.icon_emoji_manage_add))
                    adapter.submitList(emojiList)
                } else {
                    // On success with an empty list, only the add tile is inserted at index 0.
                    emojiList.add(0, ChatEmojiCollectBean(R.drawable.icon_emoji_manage_add))
                    adapter.submitList(emojiList)
                }
            } else {
                // On failure, the server message (if any) is shown and the grid is reset to just
                // the add tile.
                result.msg?.let { showToastMessage(it) }
                emojiList.clear()
                emojiList.add(0, ChatEmojiCollectBean(R.drawable.icon_emoji_manage_add))
                adapter.submitList(emojiList)
            }
        }
    }

    /** 上传图片表情 */
    private fun uploadEmoji(paths: List<String>) {
        // Only the first picked path is used. It is turned into a Uri and then resolved back to a
        // file path. If the Uri, path, file or bytes are missing, the method returns quietly
        // without showing loading.
        val uri = EMFileHelper.getInstance().formatInUri(paths[0])
        if (uri != null) {
            val path = PathUtils.getPath(this, uri)
            if (path != null) {
                val file = File(path)
                if (file.exists()) {
                    // The whole file is read into memory before the upload starts.
                    val fileBytes = FileUtil.readFileBytes(file)
                    if (fileBytes != null) {
                        // The loading view shown here is hidden either by uploadEmojiToServer or
                        // by the empty-URL branch below.
                        showLoading(true, false)
                        // The upload blocks, so it runs on the IO dispatcher.
                        lifecycleScope.launch(Dispatchers.IO) {
                            val fileUrl = TosUtils.uploadFile(fileBytes, file.name)
                            if (!fileUrl.isNullOrEmpty()) {
                                // Called from the IO coroutine, but it launches its own
                                // lifecycleScope coroutine, which runs its UI work on the main
                                // dispatcher.
                                uploadEmojiToServer(fileUrl)
                            } else {
                                withContext(Dispatchers.Main) {
                                    hideLoading()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** 上传表情（收藏） */
    private fun uploadEmojiToServer(fileUrl: String) {
        lifecycleScope.launch {
            val toast = false
            // Sends the uploaded URL, the cached user id and an MD5 of the URL string. The
            // response holds the updated collection.
            val result: ApiResponse<ChatCollectionData> = try {
                val apiResult = withContext(Dispatchers.IO) {
                    DataProvider.apiService().saveChatCollection(
                        fileUrl,
                        CacheUtils.userId,
                        Md5Utils.encrypt2MD5(fileUrl)
                    )
                }
                if (!apiResult.isSuccess && !HttpExceptionHandler.shouldSkipToast() && toast) {
                    showErrorToast(apiResult)
                }
                apiResult
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!HttpExceptionHandler.handle(e) && toast) {
                    showToast(getApp().getString(R.string.tips_net_err))
                }
                ApiException.fromThrowable(e).toResponse()
            }
            // Loading is hidden before the result is checked, so it is dismissed on both success
            // and failure.
            hideLoading()
            val data = result.data
            if (result.isSuccess && data != null) {
                showToast(getString(R.string.collect_emoji_success))
                isChanged = true
                // Uploading starts only from the add tile, which exists only outside manage mode,
                // so the add tile is put back at index 0 here.
                if (!data.talk_enshrine_list.isNullOrEmpty()) {
                    emojiList.clear()
                    emojiList.addAll(data.talk_enshrine_list!!)
                    emojiList.add(0, ChatEmojiCollectBean(R.drawable.icon_emoji_manage_add))
                    adapter.submitList(emojiList)
                } else {
                    emojiList.clear()
                    emojiList.add(0, ChatEmojiCollectBean(R.drawable.icon_emoji_manage_add))
                    adapter.submitList(emojiList)
                }
            } else {
                // On failure the list is left as it was and only the server message is shown.
                result.msg?.let { showToastMessage(it) }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }

            R.id.iv_top -> {
                // The top and delete buttons do nothing while no emoji is selected.
                if (selectedCount > 0) {
                    moveTopEmoji()
                }
            }

            R.id.iv_send -> {
                // Returns the selected beans in a Bundle under "data", wrapped as the "selectList"
                // extra together with isChanged, and then finishes.
                if (selectedList.isNotEmpty()) {
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putSerializable("data", selectedList)
                    intent.putExtra("selectList", bundle)
                    intent.putExtra("isChanged", isChanged)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }

            R.id.iv_delete -> {
                if (selectedCount > 0) {
                    deleteEmoji()
                }
            }

            R.id.iv_manage -> {
                // Leaving manage mode: check marks are hidden, the title and bottom bar are reset,
                // and the add tile is re-inserted at index 0.
                if (isManageMode) {
                    adapter.setSelectable(false)
                    setCollectTitle()
                    hideOperateLayout()
                    binding.ivManage.setImageResource(R.drawable.icon_chat_emoji_manage)
                    // No submitList is needed here because unselectAll clears every selected flag
                    // and calls notifyDataSetChanged.
                    emojiList.add(0, ChatEmojiCollectBean(R.drawable.icon_emoji_manage_add))
                    unselectAll()
                } else {
                    adapter.setSelectable(true)
                    updateTitleCount()
                    updateOperateButtons()
                    binding.ivManage.setImageResource(R.drawable.icon_emoji_manage_finish)
                    // Entering manage mode removes the add tile at index 0. The emptiness check
                    // avoids removeAt failing on an empty list.
                    if (emojiList.isNotEmpty()) {
                        emojiList.removeAt(0)
                    }
                    adapter.submitList(emojiList)
                }
                // Both directions start from zero selected. The mode flag is flipped last, after
                // the branch for the old mode has run.
                selectedCount = 0
                isManageMode = !isManageMode
            }
        }
    }

    /**
     * Clears the selected flag on every item, redraws the whole grid and empties selectedList. It
     * does not reset selectedCount.
     */
    fun unselectAll() {
        emojiList.forEach { it.selected = false }
        adapter.notifyDataSetChanged()
        selectedList.clear()
    }

    /**
     * Resets the count, the bottom-bar icons, the title and selectedList. Unlike unselectAll, it
     * leaves the items' selected flags untouched.
     */
    private fun clearSelection() {
        selectedCount = 0
        updateOperateButtons()
        updateTitleCount()
        selectedList.clear()
    }

    fun setCollectTitle() {
        binding.tvTitle.text = getString(R.string.collected_emoji)
    }

    fun hideOperateLayout() {
        binding.layoutOperate.setGone()
    }

    /**
     * Makes the operate bar visible, then swaps all three icons together: active when at least one
     * item is selected, inactive otherwise.
     */
    fun updateOperateButtons() {
        binding.layoutOperate.show()
        if (selectedCount > 0) {
            binding.ivTop.setImageResource(R.drawable.icon_emoji_manage_top_select)
            binding.ivSend.setImageResource(R.drawable.icon_emoji_manage_send_select)
            binding.ivDelete.setImageResource(R.drawable.icon_emoji_manage_del_select)
        } else {
            binding.ivTop.setImageResource(R.drawable.icon_emoji_manage_top_unselect)
            binding.ivSend.setImageResource(R.drawable.icon_emoji_manage_send_unselect)
            binding.ivDelete.setImageResource(R.drawable.icon_emoji_manage_del_unselect)
        }
    }

    /**
     * Fills the collect_emoji_holder string with the current selectedCount and MAX_SELECT_COUNT.
     */
    fun updateTitleCount() {
        binding.tvTitle.text = getString(
            R.string.collect_emoji_holder, selectedCount.toString(), MAX_SELECT_COUNT.toString()
        )
    }

    /**
     * Sends the selected ids under the "ids" key. On success the list is replaced by the server's
     * reordered list, without the add tile because this runs in manage mode.
     */
    fun moveTopEmoji() {
        lifecycleScope.launch {
            val map = mutableMapOf<String, Any>()
            map["ids"] = getSelectedIds()
            val toast = false
            val response: ApiResponse<ChatCollectionData> = try {
                val apiResult = withContext(Dispatchers.IO) {
                    DataProvider.apiService().topChatCollection(map)
                }
                if (!apiResult.isSuccess && !HttpExceptionHandler.shouldSkipToast() && toast) {
                    showErrorToast(apiResult)
                }
                apiResult
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                if (!HttpExceptionHandler.handle(e) && toast) {
                    showToast(getApp().getString(R.string.tips_net_err))
                }
                ApiException.fromThrowable(e).toResponse()
            }
            val data = response.data
            if (response.isSuccess && data != null) {
                isChanged = true
                // An empty list in a successful response leaves the current grid as it is. Only
                // the selection is reset.
                if (!data.talk_enshrine_list.isNullOrEmpty()) {
                    emojiList.clear()
                    emojiList.addAll(data.talk_enshrine_list!!)
                    adapter.submitList(emojiList)
                }
                clearSelection()
            } else {
                response.msg?.let { showToastMessage(it) }
            }
        }
    }

    /**
     * Collects ids from the items' selected flags in grid order, not from selectedList. For
     * example, if items at grid positions 2 and 0 were tapped in that order, the id at position 0
     * comes first.
     */
    fun getSelectedIds(): MutableList<Long> {
        val ids = mutableListOf<Long>()
        emojiList.forEach { item ->
            if (item.selected) {
                ids.add(item.id)
            }
        }
        return ids
    }

    /** 展示删除收藏确认弹窗 */
    fun deleteEmoji() {
        // Nothing is sent to the server until the user presses confirm. Cancel just closes the
        // dialog.
        ConfirmDialog(
            context, getString(R.string.delete_collect_desc)
        )
            .setConfirmText(getString(R.string.confirm2))
            .setCancelText(getString(R.string.cancel))
            .setConfirmListener {
                lifecycleScope.launch {
                    val map = mutableMapOf<String, Any>()
                    map["ids"] = getSelectedIds()
                    val toast = false
                    val response: ApiResponse<ChatCollectionData> = try {
                        val apiResult = withContext(Dispatchers.IO) {
                            DataProvider.apiService().deleteChatCollection(map)
                        }
                        if (!apiResult.isSuccess && !HttpExceptionHandler.shouldSkipToast() && toast) {
                            showErrorToast(apiResult)
                        }
                        apiResult
                    } catch (e: Throwable) {
                        if (e is CancellationException) throw e
                        e.printStackTrace()
                        if (!HttpExceptionHandler.handle(e) && toast) {
                            showToast(getApp().getString(R.string.tips_net_err))
                        }
                        ApiException.fromThrowable(e).toResponse()
                    }
                    val data = response.data
                    if (response.isSuccess && data != null) {
                        isChanged = true
                        if (!data.talk_enshrine_list.isNullOrEmpty()) {
                            emojiList.clear()
                            emojiList.addAll(data.talk_enshrine_list!!)
                            adapter.submitList(emojiList)
                        } else {
                            // After a successful delete that leaves nothing, the grid is emptied.
                            // No add tile is added because manage mode is still on.
                            emojiList.clear()
                            adapter.submitList(emojiList)
                        }
                        clearSelection()
                    } else {
                        // On failure the message is shown, isChanged is still set to true, and all
                        // selections are cleared: flags through unselectAll, and count and list
                        // through clearSelection.
                        response.msg?.let { showToastMessage(it) }
                        isChanged = true
                        unselectAll()
                        clearSelection()
                    }
                }
            }
            .showDialog()
    }

    /**
     * Always reports RESULT_OK with the isChanged flag, whether or not anything changed.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK, Intent().putExtra("isChanged", isChanged))
        super.onBackPressed()
    }


    /**
     * Binds each cell with a square size, an image and an optional check mark. The selectable flag
     * decides whether the check marks are shown.
     */
    class CollectAdapter(data: MutableList<ChatEmojiCollectBean>) :
        BaseQuickAdapter<ChatEmojiCollectBean, QuickViewHolder>(data) {
        private var selectable = false
        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_chat_emoji_manage, parent)
        }

        /**
         * Only stores the flag. The caller has to refresh the grid, which onClick does through
         * submitList or unselectAll.
         */
        fun setSelectable(boolean: Boolean) {
            selectable = boolean
        }

        fun isSelectable() = selectable

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ChatEmojiCollectBean?) {
            if (item == null) return
            // The item view binding is created again on every bind, using the holder's existing
            // view.
            val binding = ItemChatEmojiManageBinding.bind(holder.itemView)
            val ivEmojiParams = binding.ivEmoji.layoutParams as FrameLayout.LayoutParams
            // The screen width minus 107dp is split into four equal cells. For example, 1080px
            // wide at density 3 gives (1080 − 321) / 4 = 189px per side.
            val emojiWidth = (context.getScreenWidth() - dp2px(107)) / 4
            ivEmojiParams.width = emojiWidth
            ivEmojiParams.height = emojiWidth
            binding.ivEmoji.layoutParams = ivEmojiParams

            // The add tile is drawn from its drawable res only when it sits at position 0. Any
            // other bean is loaded from its image URL.
            if (position == 0 && item.res != null) {
                with(ImageLoader) {
                    binding.ivEmoji.load(item.res!!)
                }
            } else {
                // ImageLoader displays the image. A second Glide load of the same URL feeds
                // EmojiSizeTarget only to record the size and alpha into the bean.
                ImageLoader.loadImage(binding.ivEmoji, item.image) {
                    centerCrop()
                }
                val glide = com.bumptech.glide.Glide.with(context)
                glide.asDrawable().load(item.image).transition(
                    DrawableTransitionOptions()
                ).into(EmojiSizeTarget(item))

            }

            // Check marks are shown only in selectable mode, and each one reflects the bean's
            // selected flag.
            if (selectable) {
                binding.ivImgSelect.show()
                if (item.selected) {
                    binding.ivImgSelect.setImageResource(R.drawable.icon_emoji_manage_selected)
                } else {
                    binding.ivImgSelect.setImageResource(R.drawable.icon_emoji_manage_unselect)
                }
            } else {
                binding.ivImgSelect.setGone()
            }

        }

        /**
         * Writes the loaded drawable's intrinsic width, height and alpha flag into the bean it was
         * created for. It draws nothing on screen.
         */
        class EmojiSizeTarget(private val bean: ChatEmojiCollectBean) : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                bean.width = resource.intrinsicWidth
                bean.height = resource.intrinsicHeight
                when (resource) {
                    is GifDrawable -> {
                        // A GifDrawable is not a BitmapDrawable, so its first frame's pixels show
                        // whether it has alpha.
                        val bitmap: Bitmap = resource.firstFrame
                        bean.hasAlpha = hasTransparentPixel(bitmap)
                    }

                    else -> {
                        // Every drawable that is not a GIF is cast to BitmapDrawable, and the
                        // alpha flag is taken from its bitmap.
                        bean.hasAlpha = (resource as BitmapDrawable).bitmap.hasAlpha()
                    }
                }
            }

            /**
             * The target keeps no reference to the drawable, so there is nothing to release when
             * the load is cleared.
             */
            override fun onLoadCleared(placeholder: Drawable?) {}
        }
    }

    /**
     * Holds the selection cap shared by the click handler and the title text.
     */
    companion object {

        /**
         * The most emojis that can be selected at once; the selection toast and the title show it.
         */
        const val MAX_SELECT_COUNT = 20
    }
}
