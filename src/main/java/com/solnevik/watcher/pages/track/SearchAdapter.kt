/*
 * Binds address search results to item_address_tag_list rows, showing each result's POI name and
 * street, with a check mark only on the selected one. Selection lives in each item's selected
 * flag, so redrawing a row is enough to move the mark.
 */
package com.solnevik.watcher.pages.track

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.SearchTagBean
import com.solnevik.watcher.databinding.ItemAddressTagListBinding

class SearchAdapter(data: MutableList<SearchTagBean>) :
    BaseQuickAdapter<SearchTagBean, QuickViewHolder>(data) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_address_tag_list, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SearchTagBean?) {
        if (item == null) {
            return
        }

        val binding = ItemAddressTagListBinding.bind(holder.itemView)
        binding.tvTitle.text = item.info.poiName
        binding.tvAddress.text = item.info.street
        // INVISIBLE keeps the icon's space, so the text does not shift when the selection changes.
        binding.ivSel.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
    }
}
