/*
 * Feeds a banner where each page shows a drawable and a title taken as resource ids from
 * BannerData. Each holder looks up its two views once when it is created, and onBindView only sets
 * their content.
 */
package com.solnevik.watcher.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.BannerData
import com.youth.banner.adapter.BannerAdapter

class FriendRemindBannerAdapter(
    private val context: Context,
    dataItems: MutableList<BannerData>
) : BannerAdapter<BannerData, FriendRemindBannerAdapter.BannerViewHolder>(dataItems) {

    override fun onBindView(holder: BannerViewHolder, data: BannerData, position: Int, size: Int) {
        // image and title are resource ids, so the title is resolved through the constructor's
        // context.
        holder.image.setImageResource(data.image)
        holder.desc.text = context.getString(data.title)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_friend_remind, parent, false))
    }

    /**
     * The views are found once per holder rather than on every bind.
     */
    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_image)
        val desc: TextView = view.findViewById(R.id.tv_banner_desc)
    }
}
