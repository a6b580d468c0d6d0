/*
 * Plays a success animation after a friend request is accepted, then closes itself. On creation it
 * finishes the other open activities except MainActivity. When the animation starts it posts 0 on
 * the change_tab_guard bus event, and when the animation ends it finishes the page with no
 * transition.
 */
package com.solnevik.watcher.pages.friend

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityAgreeAddBinding
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.widget.LiveDataBus

/** 同意添加好友页面 */
class AgreeAddActivity : BaseFrameActivity<ActivityAgreeAddBinding>() {

    companion object {

        fun start(context: Context?) {
            // A null context is ignored, so nothing is started.
            if (null == context) {
                return
            }
            context.startActivity(Intent(context, AgreeAddActivity::class.java))
        }
    }

    override var isStatusBarDarkFont: Boolean = false

    override var isFitsSystemWindows: Boolean = false

    override fun onCreateContent(savedInstanceState: Bundle?) {
        //close all activity except main
        // Finishes every activity except MainActivity and this page, so closing this page returns
        // to MainActivity.
        for (activity in ActivityStack.instance.getActivityList()) {
            if (activity is MainActivity || activity is AgreeAddActivity) {
                continue
            }
            activity.finish()
        }
        binding.svgaSuccessful.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                // The post runs as the animation starts, so the tab change is requested before
                // this page closes.
                LiveDataBus
                    .getEvent<Int>("change_tab_guard")
                    .postValue(0)
            }

            // The page closes by itself once the animation ends; cancelling or repeating the
            // animation does nothing.
            override fun onAnimationEnd(p0: Animator) {
                finish()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    override fun finish() {
        super.finish();
        // Passing 0 for both animations makes the page close without a transition.
        overridePendingTransition(0, 0);
    }
}
