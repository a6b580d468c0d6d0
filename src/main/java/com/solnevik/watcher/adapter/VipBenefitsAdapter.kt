/*
 * Binds benefit comparison rows that show a benefit name and two columns, VIP and normal. Each
 * column shows either text from a string resource or an icon. A null resource shows the icon,
 * ic_vip_yes for VIP and ic_vip_no for normal, and hides the text. A non-null resource shows the
 * text and hides the icon.
 */
package com.solnevik.watcher.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.show
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.vip.VipBenefitItem
import com.solnevik.watcher.databinding.ItemVipBenefitBinding

class VipBenefitsAdapter : BaseQuickAdapter<VipBenefitItem, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VipBenefitItem?) {
        item ?: return
        val bind = ItemVipBenefitBinding.bind(holder.itemView)
        bind.tvName.setText(item.nameRes)

        // Each branch hides one view of the pair and shows the other, so a recycled row never
        // shows both the text and the icon in one column.
        if (item.vipContentRes == null) {
            bind.tvVip.visibility = View.GONE
            bind.ivVip.show()
            bind.ivVip.setImageResource(R.drawable.ic_vip_yes)
        } else {
            bind.ivVip.visibility = View.GONE
            bind.tvVip.show()
            bind.tvVip.setText(item.vipContentRes)
        }

        if (item.normalContentRes == null) {
            bind.tvNormal.visibility = View.GONE
            bind.ivNormal.show()
            bind.ivNormal.setImageResource(R.drawable.ic_vip_no)
        } else {
            bind.ivNormal.visibility = View.GONE
            bind.tvNormal.show()
            bind.tvNormal.setText(item.normalContentRes)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_vip_benefit, parent)
    }
}
