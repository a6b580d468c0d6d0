/*
 * Base FrameLayout for home menu buttons. Subclasses wrap their content in a rounded, elevated
 * card and may pin a corner badge. While the button is attached to a window with a lifecycle
 * owner, home data and friend list updates are pushed into the MenuCallback methods.
 */
package com.solnevik.watcher.view.home.menu

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.mc.fastkit.ext.spToPx
import com.mc.fastkit.ext.spToPxRound
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.manager.HomeManager

/**
 * 首页菜单 Item
 */
open class MenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), MenuCallback {

    /**
     * 控件阴影 高度 表示
     */
    val itemElevation = spToPx(4).toFloat()

    /**
     * Menu 控件视图
     */
    var itemView: CardView? = null

    init {
        // Turned off so the card shadow and the label's negative margins can draw outside this
        // layout's bounds.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * 包装item
     */
    open fun wrapInCard(item: View) {
        // Each call builds a new card and replaces itemView, so a second call leaves two cards in
        // the layout.
        itemView = CardView(context).also {
            it.cardElevation = itemElevation
            it.radius = spToPx(12).toFloat()
            it.addView(item, spToPxRound(36), spToPxRound(36))
        }
        addView(itemView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * 添加标签 返回角标 视图对象
     */
    open fun addLabel(@DrawableRes iconRes: Int): ImageView {
        val image = ImageView(context).also {
            it.tag = "label"
            it.z = spToPx(4).toFloat()
            it.setImageResource(iconRes)
        }
        addView(
            image,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
                it.gravity = Gravity.TOP or Gravity.END
                // The negative margins push the badge 10sp past the top-end corner.
                it.marginEnd = spToPxRound(-10)
                it.topMargin = spToPxRound(-10)
            })
        return image
    }

    /**
     * 移除标签
     */
    open fun removeLabel() {
        // Only one view tagged label is found, and only a direct child is removed, so after two
        // addLabel calls one badge remains.
        val label = findViewWithTag<View>("label")
        if (label != null) {
            removeView(label)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skips observation in layout preview. Without a lifecycle owner no updates arrive. The
        // observers unwrap each value with !!, so a null posted to either LiveData throws.
        if (isInEditMode) return
        this.findViewTreeLifecycleOwner()?.run {
            //首页信息
            HomeManager.instance.homeDataLiveData.observe(this) { onHomeData(it!!) }
            //朋友列表
            FriendManager.instance.friendListData.observe(this) { onFriends(it!!) }
        }
    }
}
