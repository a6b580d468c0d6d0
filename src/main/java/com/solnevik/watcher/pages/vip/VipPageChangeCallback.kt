/*
 * Keeps a VIP banner pager's side effects in step with paging: on each selection it swaps the
 * gradient mask image to one named after the banner index, and once scrolling settles it pauses
 * the previous page's Lottie animation and resumes the current one. The callback holds the playing
 * animation so the next settle can pause it.
 */
package com.solnevik.watcher.pages.vip

import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import app.util.ResourceUtils
import com.mc.fastkit.ext.cast
import com.solnevik.watcher.adapter.VipRightsBannerAdapter
import com.solnevik.watcher.bean.vip.VipRightsBanner
import com.youth.banner.util.BannerUtils

class VipPageChangeCallback(
    private val banners: List<VipRightsBanner>,
    private val activity: VipActivity
) : ViewPager2.OnPageChangeCallback() {
    /**
     * Null until the first settle, so nothing is paused that time.
     */
    var currentAnimation: LottieAnimationView? = null
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // Posted so the pager has laid out the new page before its view holder is looked up.
            activity.mBinding.banner.viewPager2.post {
                restartBannerAnimation(activity, this)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        val actuallyPosition = BannerUtils.getRealPosition(true, position, banners.size)
        val drawableResId =
            ResourceUtils.getDrawableId("ic_vip_gradient_mask_${actuallyPosition}")
        activity.mBinding.ivGradientMask.setImageResource(drawableResId)
    }

    companion object {
        // Stops the previous banner's animation and starts the one on the current page
        private fun restartBannerAnimation(
            activity: VipActivity,
            callback: VipPageChangeCallback
        ) {
            val bannerRecyclerView =
                activity.mBinding.banner.viewPager2[0].cast<RecyclerView>()
            val targetViewHolder =
                bannerRecyclerView.findViewHolderForAdapterPosition(activity.mBinding.banner.currentItem)
            // Null when the page's view is not attached; the current animation then keeps playing.
            if (targetViewHolder != null) {
                val bannerViewHolder =
                    targetViewHolder.cast<VipRightsBannerAdapter.BannerViewHolder?>()
                if (bannerViewHolder != null) {
                    // Paused before currentAnimation is replaced, since the old reference is lost
                    // afterwards.
                    callback.currentAnimation?.pauseAnimation()
                    bannerViewHolder.lottieAnimationView.resumeAnimation()
                    callback.currentAnimation = bannerViewHolder.lottieAnimationView
                }
            }
        }
    }
}
