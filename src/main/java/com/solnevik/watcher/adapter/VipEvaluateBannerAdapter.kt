/*
 * Feeds a banner with static images. Each Int item is a drawable resource id, and it is set on the
 * page's ImageView when the page is bound.
 */
package com.solnevik.watcher.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.watcher.R
import com.youth.banner.adapter.BannerAdapter

class VipEvaluateBannerAdapter (list: List<Int>) :
    BannerAdapter<Int, VipEvaluateBannerAdapter.BannerViewHolder>(list) {
    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.iv_image)
    }

    override fun getItemId(position: Int): Long {
        // The drawable resource id, reached from the banner position through getRealData, becomes
        // the item id. Two pages with the same drawable therefore get equal ids.
        return getRealData(position).toLong()
    }

    //创建ViewHolder
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val holder = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_evaluate, parent, false)
        return BannerViewHolder(holder)
    }

    //绑定数据
    override fun onBindView(
        holder: BannerViewHolder,
        data: Int,
        position: Int,
        size: Int
    ) {
        holder.imageView.setImageResource(data)
    }
}
