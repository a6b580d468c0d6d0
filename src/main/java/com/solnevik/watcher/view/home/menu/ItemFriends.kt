/*
 * Shows one home menu button whose look and click target depend on how many friends the shared
 * friend list holds. MenuItem pushes home data and the friend list into onHomeData and onFriends.
 * Each of these stores its value and calls refreshView, so the view is rebuilt whichever arrives
 * first. With more than two friends, the item shows the related user's avatar plus a switch badge,
 * and a click opens SwitchFriendDialog, which AnchorAnimator grows out of this item. Otherwise it
 * shows an add-friend icon, and a click starts AddFriendActivity.
 */
package com.solnevik.watcher.view.home.menu

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import animator.ContentAnimator
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.ext.getContentView
import com.mc.fastkit.ext.getScreenLocation
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.spToPx
import com.mc.fastkit.ext.spToPxRound
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.home.dialog.SwitchFriendDialog

/**
 * 朋友item,显示朋友头像
 */
class ItemFriends @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MenuItem(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * 头像视图
     */
    private val avatarView = ImageView(context).apply {
        setImageResource(R.drawable.ic_common_default_avatar)
    }

    /**
     * 切换按钮视图
     */
    private val switchIcon = ImageView(context)

    /**
     * 主页数据
     */
    private var homeData: HomeData? = null

    /**
     * 朋友列表
     */
    private var friendList: List<FriendList.Info>? = null

    init {
        //头像
        wrapInCard(avatarView)
        //切换按钮
        switchIcon.z = spToPx(4).toFloat()
        switchIcon.setImageResource(R.drawable.ic_phone_switch)
        addView(switchIcon, FrameLayout.LayoutParams(spToPxRound(16), spToPxRound(16)).apply {
            gravity = Gravity.BOTTOM or Gravity.END
        })
        // Stays hidden until refreshView sees more than two friends.
        switchIcon.setGone()
        setDebouncedClick {
            // Uses the same threshold as refreshView, so the click matches the icon shown: 3
            // friends open the switch dialog, while 2 friends or a null list start
            // AddFriendActivity.
            if ((this.friendList?.size ?: 0) > 2) {
                SwitchFriendDialog(context).setContentAnimator(AnchorAnimator(this))
                    .showDialog()
            } else {
                AddFriendActivity.start(context, 4)
            }
        }
    }

    override fun onHomeData(data: HomeData) {
        homeData = data
        refreshView()
    }

    override fun onFriends(list: List<FriendList.Info>) {
        friendList = list
        refreshView()
    }

    private fun refreshView() {
        // A null friend list counts as 0. The avatar URL comes from homeData, so while home data
        // is still null the loader gets a null URL; onHomeData later calls this again with the
        // data.
        if ((friendList?.size ?: 0) > 2) {
            switchIcon.show()
            ImageLoader.load(avatarView, homeData?.relationInfo?.avatar) {
                placeholder(R.drawable.ic_common_default_avatar)
                error(R.drawable.ic_common_default_avatar)
            }
        }else {
            switchIcon.setGone()
            avatarView.setImageResource(R.drawable.ic_add_friend_36_36_white)

        }
    }

    /**
     * Animates a dialog out of the anchor view and back into it. The dialog starts shifted by the
     * gap between the content view's center and the anchor's center, at zero scale and alpha, then
     * grows to its laid-out place.
     */
    private class AnchorAnimator(
        private val anchor: View,
        private val marginX: Float = 0f,
        private val marginY: Float = 0f
    ) : ContentAnimator() {

        private var offsetX = 0f
        private var offsetY = 0f

        override fun prepareForEnter() {
            dialogView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)  // 确保图层在动画期间渲染
            val anchorLocation = anchor.getScreenLocation()  // 获取屏幕坐标
            // 计算内容视图中点
            val currentCenterX: Float = anchor.context.getActivity()!!.getContentView().width / 2f  // 内容视图的X中点
            val currentCenterY: Float =
                anchor.context.getActivity()!!.getContentView().height / 2f  // 内容视图的Y中点

            // 锚点的中心坐标
            val anchorCenterX = anchorLocation.x + anchor.width / 2f
            val anchorCenterY =
                anchorLocation.y + anchor.height / 2f  // 锚点的实际中心位置
            // 目标位置加上边距
            offsetX = (currentCenterX - anchorCenterX) + marginX
            offsetY = (currentCenterY - anchorCenterY) + marginY
            dialogView!!.translationX = -offsetX  // 从最远的偏移位置开始
            dialogView!!.translationY = -offsetY  // 从最远的偏移位置开始
            dialogView!!.scaleX = 0f
            dialogView!!.scaleY = 0f
            dialogView!!.alpha = 0f
        }

        /**
         * Depends on prepareForEnter having set the start state first. The overshoot briefly
         * pushes the scale past 1 before it settles.
         */
        override fun animateIn(endAction: (() -> Unit)?) {
            dialogView!!.animate()
                .translationX(0f)
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)  // 恢复原始缩放
                .alpha(1f)   // 完全显示
                .setInterpolator(OvershootInterpolator(1.2f))
                .setDuration(animationDuration)
                .withEndAction(endAction)
                .start()
        }

        /**
         * Goes back to the offsets saved in prepareForEnter, so the dialog shrinks into the same
         * anchor it came from.
         */
        override fun animateOut(endAction: (() -> Unit)?) {
            dialogView!!.animate()
                .translationX(-offsetX)
                .translationY(-offsetY)
                .scaleX(0f)
                .scaleY(0f)  // 缩小到0
                .alpha(0f)   // 完全隐藏
                .setInterpolator(AccelerateDecelerateInterpolator())  // 使用加速减速插值器
                .setDuration(animationDuration)
                .withEndAction(endAction)
                .start()
        }
    }

}
