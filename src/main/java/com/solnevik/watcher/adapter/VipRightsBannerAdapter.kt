/*
 * Feeds a banner with one Lottie animation per VipRightsBanner, loading it by newAnimName and
 * playing it on each bind. For the items at positions 0 and size - 1, the playback frame is stored
 * in the data object while the animation runs. It is restored on the next bind, so the animation
 * resumes where it left off.
 */
package com.solnevik.watcher.adapter

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.vip.VipRightsBanner
import com.youth.banner.adapter.BannerAdapter

class VipRightsBannerAdapter(
    vipRightsBannerList: List<VipRightsBanner>
) : BannerAdapter<VipRightsBanner, VipRightsBannerAdapter.BannerViewHolder>(vipRightsBannerList) {

    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val lottieAnimationView: LottieAnimationView = view.findViewById(R.id.lottie_animation_view)

    }

    init {
        // 启用稳定的 id
        setHasStableIds(true)
    }
    /**
     * Ids come from the tabIcon of the real item, so they are only distinct when each banner has
     * its own tabIcon.
     */
    override fun getItemId(position: Int): Long {
        return getRealData(position).tabIcon.toLong()
    }

    override fun onBindView(holder: BannerViewHolder, data: VipRightsBanner, position: Int, size: Int) {
        // Clears listeners left by an earlier binding of this holder; otherwise an old listener
        // would keep writing frames into another item's data.
        holder.lottieAnimationView.removeAllUpdateListeners()
        holder.lottieAnimationView.setAnimation(data.newAnimName)
        holder.lottieAnimationView.playAnimation()
        if (position == 0 || position == size - 1) {
            holder.lottieAnimationView.frame = data.frame
            holder.lottieAnimationView.addAnimatorUpdateListener { animation ->
                syncBannerFrame(data, holder, animation)
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = LayoutInflater.from(parent.context).inflate(R.layout.item_vip_rights_banner, parent, false)
        return BannerViewHolder(binding)
    }

    companion object {
        private fun syncBannerFrame(data: VipRightsBanner, holder: BannerViewHolder, animation: ValueAnimator) {
            if (animation.isRunning) {
                data.frame = holder.lottieAnimationView.frame
            }
        }
    }

}
