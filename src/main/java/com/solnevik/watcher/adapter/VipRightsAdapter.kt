/*
 * Binds a three-column VIP rights comparison table with alternating row shading. Even positions
 * get color_4ddcfc51 behind the VIP column and the #05000000 tint behind the name and normal
 * columns; odd positions get color_33dcfc51 and white.
 */
package com.solnevik.watcher.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.vip.VipRights
import com.solnevik.watcher.databinding.ItemVipRightsBinding

class VipRightsAdapter : BaseQuickAdapter<VipRights, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_vip_rights, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, rights: VipRights?) {
        rights ?: return
        val binding = ItemVipRightsBinding.bind(holder.itemView)

        binding.tvRightsName.text = rights.rightsName
        binding.tvNormal.text = rights.normal
        binding.tvVip.text = rights.vip
        // The background is set on every bind for both parities, so a recycled view never keeps
        // the other parity's colour.
        binding.tvVip.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (isEvenPosition(position)) R.color.color_4ddcfc51 else R.color.color_33dcfc51
            )
        )
        binding.tvRightsName.setBackgroundColor(
            if (isEvenPosition(position)) Color.parseColor("#05000000") else Color.parseColor("#FFFFFF")
        )
        binding.tvNormal.setBackgroundColor(
            if (isEvenPosition(position)) Color.parseColor("#05000000") else Color.parseColor("#FFFFFF")
        )
    }

    /**
     * Counts from zero, so the first row is even; position 3 gives 3 % 2 = 1 and odd shading.
     */
    fun isEvenPosition(position: Int): Boolean = position % 2 == 0
}
