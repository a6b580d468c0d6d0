/*
 * Renders a permission checklist in which section-title rows and task rows are mixed in one list,
 * each with its own layout and view holder. The view-type callback sends each entry to the title
 * or the task binder by its isTitle flag. Task rows change their button text, colours and icon by
 * completion state and by the shared showGoSetup flag. The row whose adapter position equals
 * focusedPosition shows a finger and a frame highlight. findFirstIncompleteIndex returns a
 * position in the same index space, so its result can be used as focusedPosition.
 */
package com.solnevik.watcher.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.mc.fastkit.ext.setCompoundDrawableRes
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.permission.PermissionItem
import com.solnevik.watcher.databinding.ItemPermissionTitleBinding
import com.solnevik.watcher.databinding.ItemPermissionTypeBinding

/**
 * 权限组列表适配器
 */
class PermissionGroupListAdapter : BaseMultiItemAdapter<PermissionItem>() {

    /** 强调位置 */
    var focusedPosition: Int = 0


    /**
     * 未完成项的按钮是否显示“去设置”文案
     */
    var showGoSetup: Boolean = false

    /**
     * Registration order does not matter, because each listener is keyed by its type constant, and
     * the onItemViewType callback below picks which one binds each position.
     */
    init {
        addItemType(TYPE_TITLE, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<PermissionItem, TitleVH> {

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): TitleVH {
                return TitleVH(
                    ItemPermissionTitleBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                )
            }

            override fun onBind(holder: TitleVH, position: Int, item: PermissionItem?) {
                // A null item returns early, so the recycled view keeps whatever it showed before.
                item ?: return
                val binding = ItemPermissionTitleBinding.bind(holder.itemView)
                // title is a string resource id and titleColor a colour resource id, both resolved
                // through the adapter's context.
                binding.tvTitle.text = context.getString(item.title)
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, item.titleColor))
            }
        }).addItemType(TYPE_ITEM, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<PermissionItem, ItemVH> {

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                return ItemVH(
                    ItemPermissionTypeBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                )
            }

            @SuppressLint("UseCompatTextViewDrawableApis")
            override fun onBind(holder: ItemVH, position: Int, item: PermissionItem?) {
                item ?: return
                val binding = ItemPermissionTypeBinding.bind(holder.itemView)

                binding.ivIcon.setImageResource(item.icon)
                binding.tvTitle.text = context.getString(item.title)
                binding.tvDesc.text = context.getString(item.desc)
                // Completion wins over showGoSetup, which wins over the item's own btnText. For
                // example, completed = false with showGoSetup = true shows go_setup even when
                // btnText is set.
                binding.tvSettings.text = when {
                    item.completed -> {
                        R.string.done
                    }
                    showGoSetup -> {
                        R.string.go_setup
                    }
                    else -> {
                        item.btnText
                    }
                }.let { context.getString(it) }
                // Completed rows get a muted background with secondary text and tint. Pending rows
                // get the brand background with primary text and tint, so the three calls must
                // stay in step.
                binding.tvSettings.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        if (item.completed) {
                            R.color.color_08000000
                        } else {
                            R.color.colorBrand
                        }
                    )
                )
                binding.tvSettings.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (item.completed) {
                            R.color.appSecondary
                        } else {
                            R.color.appPrimary
                        }
                    )
                )
                binding.tvSettings.compoundDrawableTintList = context.getColorStateList(
                    if (item.completed) {
                        R.color.appSecondary
                    } else {
                        R.color.appPrimary
                    }
                )

                // The completed mark sits before the label, while the forward arrow of a pending
                // row sits after it.
                if (item.completed) {
                    binding.tvSettings.setCompoundDrawableRes(
                        Gravity.START,
                        R.drawable.ic_permission_completed
                    )
                } else {
                    binding.tvSettings.setCompoundDrawableRes(
                        Gravity.END,
                        R.drawable.ic_common_forward_app_primary
                    )
                }
                // Position counts title rows too, so focusedPosition must be an index into the
                // full items list. Changing focusedPosition does not redraw rows already bound;
                // they pick up the new value only when rebound.
                binding.ivFinger.isVisible = focusedPosition == position
                binding.flFrame.isVisible = focusedPosition == position
            }
        }).onItemViewType { position, list ->
            if (!list[position].isTitle) {
                // These literals must equal TYPE_ITEM and TYPE_TITLE, or rows would be bound by
                // the wrong listener.
                1
            } else {
                0
            }
        }
    }

    /**
     * 获取第一个任务未完成的index
     */
    fun findFirstIncompleteIndex(): Int {
        // Title rows are skipped because they carry no task state. The index returned still counts
        // them, so it matches adapter positions.
        items.forEachIndexed { index, it ->
            if (!it.completed && !it.isTitle) return index
        }
        // Returned when the list is empty or every task row is completed.
        return -1
    }

    /**
     * 通用任务项
     */
    class ItemVH(val binding: ItemPermissionTypeBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * 任务组标题项
     */
    class TitleVH(val binding: ItemPermissionTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_ITEM = 1
    }
}
