/*
 * Lets an implementing class act as a LifecycleOwner driven by a View. The implementer supplies a
 * LifecycleRegistry and must call bindLifecycle with a view. Attaching that view to a window sends
 * ON_CREATE and detaching sends ON_DESTROY. System UI visibility callbacks move the registry
 * between started/resumed and paused/stopped.
 */
package com.mc.fastkit.view

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

interface IViewLifecycle : LifecycleOwner {

    var lifecycleRegistry: LifecycleRegistry

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * 需要使用的子类调用此方法
     */
    fun bindLifecycle(view: View) {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // View 绑定到窗口 - 表示进入前台
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            }

            override fun onViewDetachedFromWindow(v: View) {
                // View 从窗口解绑 - 表示进入后台
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            }
        })

        // This replaces any system UI visibility listener already set on the view.
        view.setOnSystemUiVisibilityChangeListener { visibility ->
            dispatchSystemUiVisibility(visibility)
        }
    }

    @Suppress("DEPRECATION")
    private fun dispatchSystemUiVisibility(visibility: Int) {
        // Values that match neither branch leave the lifecycle state unchanged.
        when (visibility) {
            View.SYSTEM_UI_FLAG_VISIBLE -> {
                // ON_START和ON_RESUME
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }

            View.GONE,
            View.INVISIBLE -> {
                //ON_PAUSE和ON_STOP
                // View 变得不可见（如被隐藏） - 表示从前台到后台
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }
    }
}
