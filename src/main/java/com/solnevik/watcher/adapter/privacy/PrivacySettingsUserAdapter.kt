/*
 * Shows one row per PrivacyList entry with the user's avatar and nickname. Rows are inflated from
 * item_privacy_settings_user, and each bind reads the views through view binding.
 */
package com.solnevik.watcher.adapter.privacy

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.privacy.PrivacyList
import com.solnevik.watcher.databinding.ItemPrivacySettingsUserBinding

class PrivacySettingsUserAdapter: BaseQuickAdapter<PrivacyList, QuickViewHolder>(){

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PrivacyList?) {
        if (item == null) {
            return
        }
        // The binding is rebuilt from itemView on every bind rather than kept on the holder.
        val binding = ItemPrivacySettingsUserBinding.bind(holder.itemView)
        ImageLoader.load(binding.ivAvatar, item.user.avatar)
        binding.tvName.text = item.user.nickname
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_privacy_settings_user,parent)
    }
}
