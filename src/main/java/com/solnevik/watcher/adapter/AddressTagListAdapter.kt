/*
 * Shows address tags in two row kinds. A tag whose lat and lng are both 0.0 is drawn as an "add"
 * prompt, and every other tag as a saved address with its street and push selection.
 * onItemViewType picks the type for each position, and the matching listener then inflates its
 * binding and binds it. Both row kinds use setTagIcon to pick the icon from tagType.
 */
package com.solnevik.watcher.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.AddressTag
import com.solnevik.watcher.databinding.ItemAddressTagAddBinding
import com.solnevik.watcher.databinding.ItemAddressTagAddedBinding

class AddressTagListAdapter(
    data: MutableList<AddressTag>
) : BaseMultiItemAdapter<AddressTag>(data) {

    companion object {
        const val TYPE_ADD = 0
        const val TYPE_ADDED = 1
    }

    class ItemAddVH(val binding: ItemAddressTagAddBinding) : RecyclerView.ViewHolder(binding.root)
    class ItemAddedVH(val binding: ItemAddressTagAddedBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        addItemType(TYPE_ADD, object : OnMultiItemAdapterListener<AddressTag, ItemAddVH> {
            override fun onBind(holder: ItemAddVH, position: Int, item: AddressTag?) {
                // A null item returns without touching the recycled views.
                if (item == null) return
                holder.binding.apply {
                    ivTag.setTagIcon(item)
                    tvTitle.text = item.tag
                    // There are no coordinates yet, so the address line shows a formatted prompt
                    // containing the tag name.
                    tvAddress.text = context.getString(R.string.add_tag_address, item.tag)

                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemAddVH {
                return ItemAddVH(
                    ItemAddressTagAddBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
        })
        addItemType(TYPE_ADDED, object : OnMultiItemAdapterListener<AddressTag, ItemAddedVH> {
            @SuppressLint("SetTextI18n")
            override fun onBind(holder: ItemAddedVH, position: Int, item: AddressTag?) {
                if (item == null) return
                holder.binding.apply {
                    ivTag.setTagIcon(item)
                    tvTitle.text = item.tag
                    // Rows typed as added must have a non-null address; a null one throws here.
                    tvAddress.text = item.address!!.street
                    // The selected state follows the push flag of the tag.
                    ivSelected.isSelected = item.push
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemAddedVH {
                return ItemAddedVH(
                    ItemAddressTagAddedBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
        })
        /**
         * Both coordinates must be zero for an "add" row: lat 0.0 with lng 0.0 gives TYPE_ADD,
         * while lat 0.0 with lng 116.4 gives TYPE_ADDED.
         */
        onItemViewType { position, list ->
            //有经纬度才是添加后的
            if (list[position].lat == 0.0 && list[position].lng == 0.0) {
                TYPE_ADD
            } else {
                TYPE_ADDED
            }
        }
    }

    /**
     * tagType 1 to 4 map to the preset icons, and any other value, 0 included, falls back to the
     * custom icon.
     */
    private fun ImageView.setTagIcon(item: AddressTag) {
        setImageResource(
            when (item.tagType) {
                1 -> R.drawable.ic_address_tag_home      // 我的家
                2 -> R.drawable.ic_address_tag_company    // 单位
                3 -> R.drawable.ic_address_tag_school     // 学校
                4 -> R.drawable.ic_address_tag_gym        // 健身房
                else -> R.drawable.ic_address_tag_custom  // 自定义及其他
            }
        )
    }

}
