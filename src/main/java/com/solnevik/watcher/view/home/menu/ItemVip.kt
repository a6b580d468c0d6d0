/*
 * Home menu button that plays a looping VIP animation. On click it routes by the cached friend
 * list: if the list holds any entry with a nonzero userId it calls startIfVip, and otherwise it
 * opens AddFriendActivity.
 */
package com.solnevik.watcher.view.home.menu

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.ext.startIfVip
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.utils.CacheUtils

class ItemVip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MenuItem(context, attrs, defStyleAttr, defStyleRes) {

    init {
        val lottieView = LottieAnimationView(context).apply {
            repeatCount =  ValueAnimator.INFINITE
            setImageResource(R.drawable.ic_tab_map_vip)
            setAnimation("home/vip.json")
            playAnimation()
        }
        wrapInCard(lottieView)
        setDebouncedClick {
            onClickVip(context,it)
        }
    }

    companion object {
        private fun onClickVip(context: Context, view: View) {
            // A null cache gives a null list, which counts as empty. A list holding only userId 0
            // entries also falls through to adding a friend.
            val list = CacheUtils.friendList?.filter { it -> it.userId !=0L  }
            if (!list.isNullOrEmpty()){
                context.startIfVip(13)
            }else{
                AddFriendActivity.start(context, 12)
            }
        }
    }
}
