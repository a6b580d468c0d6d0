/*
 * Binds menu rows from MineMenu items, setting each row's icon and name. A dot appears only on the
 * item whose id is 4, and only when PermissionCheckUtils reports that not all permissions are
 * granted.
 */
package com.solnevik.watcher.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.setGone
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.MineMenu
import com.solnevik.watcher.databinding.ItemMineMenuBinding
import com.solnevik.watcher.utils.PermissionCheckUtils

class MineMenuAdapter : BaseQuickAdapter<MineMenu, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MineMenu?) {
        item ?: return
        // The binding is rebuilt from the item view on each bind. Null items have already been
        // skipped above.
        val vb = ItemMineMenuBinding.bind(holder.itemView)
        vb.ivIcon.setImageResource(item.icon)
        vb.tvName.text = context.getString(item.name)
        if (item.id == 4) {
            // Checked again on every bind, so the dot changes when the row is rebound.
            vb.ivDot.visibility =
                if (PermissionCheckUtils.hasAllPermissions(context)) View.GONE else View.VISIBLE
        } else {
            vb.ivDot.setGone()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_mine_menu, parent)
    }
}
