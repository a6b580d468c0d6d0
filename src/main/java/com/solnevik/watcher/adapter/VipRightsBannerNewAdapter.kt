/*
 * Feeds a banner with looping Lottie animations built from VipRightsBanner entries. Each page
 * loads its entry's newAnimName and plays from a quarter of the way in to the end, repeating
 * without stop. The entry's tabIcon serves as the page's item id.
 */
package com.solnevik.watcher.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.vip.VipRightsBanner
import com.youth.banner.adapter.BannerAdapter

/**
 * VipRights的banner新适配器
 */
class VipRightsBannerNewAdapter(vipRightsBannerList: List<VipRightsBanner>) :
    BannerAdapter<VipRightsBanner, VipRightsBannerNewAdapter.BannerViewHolder>(vipRightsBannerList) {

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //create Animation View
        val animationView: LottieAnimationView = view.findViewById(R.id.lottie_animation_view)
    }

    override fun getItemId(position: Int): Long {
        // getRealData maps the banner position to the entry, and the entry's tabIcon is converted
        // to Long to give the item id.
        return getRealData(position).tabIcon.toLong()
    }

    //创建ViewHolder
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val holder = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vip_rights_banner, parent, false)
        return BannerViewHolder(holder)
    }

    //绑定数据
    override fun onBindView(
        holder: BannerViewHolder,
        data: VipRightsBanner,
        position: Int,
        size: Int
    ) {
        holder.animationView.setAnimation(data.newAnimName)
        // Playback is limited to the 0.25 to 1 progress range, so the first quarter of the
        // animation never plays. The repeat count of -1 is Lottie's infinite value, so that range
        // loops.
        holder.animationView.setMinAndMaxProgress(0.25f, 1f)
        holder.animationView.setRepeatCount(-1)
        holder.animationView.playAnimation()
    }

}
