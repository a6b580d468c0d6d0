package com.solnevik.watcher.view.home

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 首页会员入口的容器
 */
class HomeVipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
