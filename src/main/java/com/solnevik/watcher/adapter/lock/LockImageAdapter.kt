/*
 * Backs a lock-screen wallpaper list whose first cell lets the user add a custom picture and whose
 * other cells show preset wallpapers, each drawn in an Android or iOS look chosen by isIos. The
 * init block maps position 0 to an add type and every other position to an item type, and one of
 * four delegate listeners binds each cell. All cells share selectedPosition: taps go through
 * updateSelection, which stores the new position and rebinds the old and new cells so their
 * outlines follow it. Adding a picture runs customImage, which requests read permission, lets the
 * user pick and crop one image, uploads it off the main thread and returns a URL. The add cell
 * saves that URL in CacheUtils and in its item, then selects itself; its delete button undoes
 * this.
 */
package com.solnevik.watcher.adapter.lock

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.mc.fastkit.ext.getFragmentActivity
import com.mc.fastkit.ext.resolveColor
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.spToPx2
import com.mc.fastkit.ext.spToPx2F
import com.mc.fastkit.ext.toast
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.lock.LockImage
import com.solnevik.watcher.databinding.ItemLockImageAndroidBinding
import com.solnevik.watcher.databinding.ItemLockImageIosBinding
import com.solnevik.watcher.pages.common.LoadingDialog
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.PermissionDescriptionInterceptor
import com.solnevik.watcher.utils.TosUtils
import app.util.DateUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import pictureselector.ext.pickImagePaths

/**
 * 锁屏壁纸图片适配器，用于平台化的图片选择/展示列表。
 *
 * 支持 iOS 与 Android 两种平台样式，并区分「添加按钮」与「已设置图片」两种状态，
 * 共 4 个多类型 cell：Android 添加、iOS 添加、Android 已选、iOS 已选。
 *
 * @param isIos 是否为 iOS 平台样式
 */
class LockImageAdapter(
    private val isIos: Boolean
) : BaseMultiItemAdapter<LockImage>() {

    /**
     * View type ids passed to addItemType; the add types are only ever returned for position 0.
     */
    companion object {
        /** Android 平台 —— 添加自定义壁纸 cell */
        const val TYPE_ANDROID_ADD = 0
        /** iOS 平台 —— 添加自定义壁纸 cell */
        const val TYPE_IOS_ADD = 1
        /** Android 平台 —— 已设置壁纸 cell */
        const val TYPE_ANDROID_ITEM = 2
        /** iOS 平台 —— 已设置壁纸 cell */
        const val TYPE_IOS_ITEM = 3

        /** 未选中状态时 [selectedPosition] 的占位值 */
        const val NO_SELECTION = -1
    }

    /**
     * 当前被选中 item 的位置；选中态的 cell 描边显示为 selected。
     * 初始值 [NO_SELECTION] 表示无选中。
     */
    val selectedPosition = MutableLiveData(NO_SELECTION)

    /** 当前时间（HH:mm），用作 Android 已设置壁纸 cell 的时间文本 */
    private val timeFormat: String = DateUtils2.formatNow("HH:mm")

    /**
     * Android 平台「添加自定义壁纸」cell：未设置图片时中心显示 add 图标，点击申请权限并选择图片；
     * 已设置时展示图片，点击选中，可删除。
     */
    private val androidAddDelegate = object :
        BaseMultiItemAdapter.OnMultiItemAdapterListener<LockImage, QuickViewHolder> {
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_lock_image_android, parent)
        }

        override fun onBind(holder: QuickViewHolder, position: Int, item: LockImage?) {
            if (item == null) return
            val binding = ItemLockImageAndroidBinding.bind(holder.itemView)

            // The add cell uses the same layout as the item cell but hides its lock, time and icon
            // views, so only the background picture or the add icon shows.
            binding.ivLock.setGone()
            binding.tvTime.setGone()
            binding.ivIcon.setGone()

            // The outline reflects selectedPosition at bind time. This is why updateSelection and
            // the delete handler call notifyItemChanged: a rebind is the only way the outline
            // changes.
            binding.strokeLayout.isSelected = selectedPosition.value == position
            // An empty image string means no custom picture yet. After a delete sets it to "" and
            // rebinds, the cell falls back into this branch and shows the add icon again.
            if (item.image.isEmpty()) {
                // 未添加：中心 add 图标
                binding.ivBg.strokeWidth(1.spToPx2()).strokeColor(context.resolveColor(R.color.colorDivider)).update()
                binding.ivBg.scaleType = ImageView.ScaleType.CENTER
                binding.ivBg.setImageResource(R.drawable.ic_avatar_default_add)
                binding.ivDelete.setGone()
                binding.root.setDebouncedClick {
                    // This requests a 9:16 crop. The callback runs only after a successful upload.
                    // It stores the URL before updateSelection rebinds the cell, so that rebind
                    // takes the non-empty branch.
                    customImage(false) { image ->
                        CacheUtils.customLockImageAndroid = image
                        item.image = image
                        updateSelection(position)
                    }
                }
            } else {
                // 已添加：显示图片并响应点击
                binding.ivBg.strokeWidth(0.spToPx2()).update()
                binding.ivBg.scaleType = ImageView.ScaleType.CENTER_CROP

                ImageLoader.load(binding.ivBg, item.image)

                binding.ivDelete.show()
                binding.root.setDebouncedClick {
                    updateSelection(position)
                }
            }

            // The handler is attached in both branches, but the button is hidden while the image
            // is empty. It clears the cache and the item, and drops the selection only if this
            // cell held it. notifyItemChanged then redraws the cell unselected with the add icon.
            binding.ivDelete.setDebouncedClick {
                CacheUtils.customLockImageAndroid = null
                if (selectedPosition.value == position) {
                    selectedPosition.value = NO_SELECTION
                }
                item.image = ""
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Android 平台已设置壁纸 cell：展示背景图、时间文字与图标，点击时更新选中。
     */
    private val androidItemDelegate = object :
        BaseMultiItemAdapter.OnMultiItemAdapterListener<LockImage, QuickViewHolder> {
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_lock_image_android, parent)
        }

        override fun onBind(holder: QuickViewHolder, position: Int, item: LockImage?) {
            if (item == null) return
            val binding = ItemLockImageAndroidBinding.bind(holder.itemView)

            binding.strokeLayout.isSelected = selectedPosition.value == position

            // The time string is fixed when the adapter is built, so it does not advance while the
            // list stays on screen.
            binding.tvTime.text = timeFormat
            // 小图作为图标
            ImageLoader.load(binding.ivIcon, item.tinyimg)
            // 大图作为背景
            ImageLoader.load(binding.ivBg, item.image)

            binding.root.setDebouncedClick {
                updateSelection(position)
            }
        }
    }

    /**
     * iOS 平台「添加自定义壁纸」cell：add 图标，点击申请权限并选择图片。
     * iOS 使用 tinyimg 字段承载小图展示。
     */
    private val iosAddDelegate = object :
        BaseMultiItemAdapter.OnMultiItemAdapterListener<LockImage, QuickViewHolder> {
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_lock_image_ios, parent)
        }

        override fun onBind(holder: QuickViewHolder, position: Int, item: LockImage?) {
            if (item == null) return
            val binding = ItemLockImageIosBinding.bind(holder.itemView)

            binding.strokeLayout.isSelected = selectedPosition.value == position
            // The iOS add cell checks tinyimg for emptiness rather than image, and this is also
            // the field its pick and delete handlers write.
            if (item.tinyimg.isEmpty()) {
                // 未添加：仅展示小图区域的 add 图标
                binding.ivIcon.strokeWidth(1.spToPx2()).strokeColor(context.resolveColor(R.color.colorDivider)).update()
                binding.ivIcon.setBackgroundColor(context.resolveColor(R.color.color_08000000))
                binding.ivIcon.scaleType = ImageView.ScaleType.CENTER
                binding.ivIcon.setImageResource(R.drawable.ic_avatar_default_add)

                binding.ivDelete.setGone()
                binding.root.setDebouncedClick {
                    // This requests a 1:1 crop. Otherwise the flow is the same as the Android add
                    // cell, except that the URL is stored in customLockImageIos and tinyimg.
                    customImage(true) { image ->
                        CacheUtils.customLockImageIos = image
                        item.tinyimg = image
                        updateSelection(position)
                    }
                }
            } else {
                // 已添加：展示小图并响应点击
                binding.ivIcon.strokeWidth(0.5f.spToPx2F()).update()
                binding.ivIcon.scaleType = ImageView.ScaleType.CENTER_CROP

                ImageLoader.load(binding.ivIcon, item.tinyimg)

                binding.ivDelete.show()
                binding.root.setDebouncedClick {
                    updateSelection(position)
                }
            }

            binding.ivDelete.setDebouncedClick {
                CacheUtils.customLockImageIos = null
                if (selectedPosition.value == position) {
                    selectedPosition.value = NO_SELECTION
                }
                item.tinyimg = ""
                notifyItemChanged(position)
            }
        }
    }

    /**
     * iOS 平台已设置壁纸 cell：直接展示缩略图，点击时更新选中。
     */
    private val iosItemDelegate = object :
        BaseMultiItemAdapter.OnMultiItemAdapterListener<LockImage, QuickViewHolder> {
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_lock_image_ios, parent)
        }

        override fun onBind(holder: QuickViewHolder, position: Int, item: LockImage?) {
            if (item == null) return
            val binding = ItemLockImageIosBinding.bind(holder.itemView)

            binding.strokeLayout.isSelected = selectedPosition.value == position

            ImageLoader.load(binding.ivIcon, item.tinyimg)

            binding.root.setDebouncedClick {
                updateSelection(position)
            }
        }
    }

    init {
        // 注册四种 viewType 的 delegate
        addItemType(TYPE_ANDROID_ADD, androidAddDelegate)
        addItemType(TYPE_IOS_ADD, iosAddDelegate)
        addItemType(TYPE_ANDROID_ITEM, androidItemDelegate)
        addItemType(TYPE_IOS_ITEM, iosItemDelegate)
        // 路由 viewType：第 0 项为添加按钮（按 isIos 区分平台），其余为已设置 item
        onItemViewType { position, _ ->
            when (position) {
                0 -> {
                    if (isIos) TYPE_IOS_ADD else TYPE_ANDROID_ADD
                }
                else -> {
                    if (isIos) TYPE_IOS_ITEM else TYPE_ANDROID_ITEM
                }
            }
        }
    }

    /**
     * 动态申请读图权限，通过后从图库选 1 张图（宽高比 Android 9:16，iOS 1:1）。
     * 选中后上传图片，把返回的地址交给 [callback]，失败时提示网络错误。
     */
    private fun customImage(isIos: Boolean, callback: (image: String) -> Unit) {
        // The interceptor runs around the READ_MEDIA_IMAGES request. Results arrive in the
        // callback below.
        XXPermissions.with(context)
            .permission(Permission.READ_MEDIA_IMAGES)
            .interceptor(PermissionDescriptionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // A partial grant does nothing: the picker opens only when every requested
                    // permission was granted.
                    if (allGranted) {
                        // The picker returns at most one path, and list[0] is that path. The
                        // upload coroutine runs only when the context resolves to a
                        // FragmentActivity with a lifecycleScope; otherwise the picked file is
                        // dropped silently.
                        context.pickImagePaths(
                            maxSelectNum = 1,
                            aspectX = if (isIos) 1f else 9f,
                            aspectY =  if (isIos) 1f else 16f,
                            onResult = { list ->
                                val file = File(list[0])
                                val scope = context.getFragmentActivity()?.lifecycleScope
                                scope?.launch {
                                    // The loading dialog cannot be dismissed by an outside touch
                                    // or the back key, so the user cannot interact with the list
                                    // while the upload runs.
                                    val loading = LoadingDialog(context)
                                        .setDismissOnTouchOutside(false)
                                        .setDismissOnBackPressed(false)
                                        .showDialog()
                                    // Reading the file and uploading both happen on the IO
                                    // dispatcher. A null URL from TosUtils.uploadFile counts as
                                    // failure.
                                    val url = withContext(Dispatchers.IO) {
                                        val bytes = File(list[0]).readBytes()
                                        TosUtils.uploadFile(bytes, file.name)
                                    }
                                    // The dialog is dismissed before branching, so it closes
                                    // whether the upload succeeded or failed.
                                    loading.dismissDialog()
                                    if (url != null) {
                                        callback(url)
                                    } else {
                                        toast(R.string.tips_net_err)
                                    }
                                }
                            }
                        )
                    }
                }

                // A plain denial is ignored. Only a permanent denial opens the permission settings
                // page.
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(context, permissions)
                    }
                }
            })
    }

    /**
     * 切换当前选中的位置 —— 若与当前值相同则忽略（已选中不重复刷新），否则先清空上一个再选中新位置。
     */
    private fun updateSelection(position: Int) {
        // Tapping the already-selected cell does nothing, so the LiveData does not emit and the
        // cell is not rebound.
        if (selectedPosition.value == position) return
        // 清除之前选择的
        if (selectedPosition.value != NO_SELECTION) {
            // Worked case: with 2 selected, tapping 4 notifies 2, briefly sets NO_SELECTION, then
            // sets 4 and notifies 4. The rebinds run later and read 4, so cell 2 loses its outline
            // and cell 4 gains it.
            notifyItemChanged(selectedPosition.value!!)
            // setValue dispatches at once, so active observers of selectedPosition see
            // NO_SELECTION just before the new position.
            selectedPosition.value = NO_SELECTION
        }
        // 设置新的选择
        selectedPosition.value = position
        notifyItemChanged(position)
    }
}
