/*
 * Feeds a banner with Lottie animations. Each string item is handed to the page's
 * LottieAnimationView as the animation to load, and playback starts each time the page is bound.
 */
package com.solnevik.watcher.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.solnevik.watcher.R
import com.youth.banner.adapter.BannerAdapter

/**
 * VipCard的banner适配器
 */
class VipCardBannerAdapter(list: List<String>) :
    BannerAdapter<String, VipCardBannerAdapter.BannerViewHolder>(list) {
    class BannerViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        val animationView: LottieAnimationView = view.findViewById(R.id.animate)
    }

    override fun getItemId(position: Int): Long {
        // getRealData maps the banner position to the list entry. The string is parsed with
        // toLong, which throws unless the string is a whole number.
        return getRealData(position).toLong()
    }

    //创建ViewHolder
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val holder = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vip_card_banner, parent, false)
        return BannerViewHolder(holder)
    }

    //绑定数据
    override fun onBindView(holder: BannerViewHolder, data: String, position: Int, size: Int) {
        // A page can be rebound after recycling, so the animation is set again and restarts from
        // this call.
        holder.animationView.setAnimation(data)
        holder.animationView.playAnimation()
    }

}
