/*
 * Shows a VIP purchase dialog whose content is a VipNewFragment that is created inside the host
 * activity and then moved into the dialog. show checks the cached user's hadVipPlan and queues the
 * dialog at priority 100. onCreated adds a hidden container to the activity, commits the fragment
 * into it, moves the fragment's view into fragmentContainer and rounds the corners of the root's
 * second child. onStop undoes this: it moves the view back, removes the fragment and drops the
 * container. Both steps find the container through viewId, so they must run on the same dialog
 * instance.
 */
package com.solnevik.watcher.pages.vip.dialog

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.spToPxRound2
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogVipNewBinding
import com.solnevik.watcher.manager.ProductManager
import com.solnevik.watcher.pages.vip.VipNewFragment
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.DeviceCodeHelper
import com.solnevik.watcher.widget.LiveDataBus
import app.queue.AppTaskQueue
import app.queue.enqueueHighPriorityDialog

/**
 * pageIndex, bannerIndex and showPlanTrack are passed to VipNewFragment.newInstance, and
 * showPlanTrack also decides whether dismiss runs the retain countdown check.
 */
class VipNewDialog constructor(
    context: Context,
    val pageIndex: Int = 0,
    val bannerIndex: String = "位置轨迹",
    val showPlanTrack: Boolean = true
) : BaseFrameDialog<DialogVipNewBinding, VipNewDialog>(context) {

    /**
     * Set only after onCreated passes the hadVipPlan guard, so onStop returns early while it is
     * still null.
     */
    var fragment: VipNewFragment? = null

    // 宿主 Activity 中承载 Fragment 的容器 View ID
    private val viewId = View.generateViewId()

    override var navigationBarColor: Int = context.getColor(R.color.colorWindow)

    override var isNavigationBarLight: Boolean? = true

    /**
     * Returns one name, the same tag that onCreated uses when it adds the fragment.
     */
    fun getFragmentNames(): List<String> {
        return listOf(VipNewFragment::class.java.simpleName)
    }

    private fun scheduleOutline() {
        // Posted so that the root's children exist when it runs; if the root has fewer than two
        // children, nothing is clipped.
        binding.root.post {
            val child = binding.root.getChildAt(1) ?: return@post
            child.clipToOutline = true
            child.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The radius is read on each getOutline call, so a 32sp radius follows the
                    // current text scale.
                    val radius = spToPxRound2(32).toFloat()
                    // 高度多加一个圆角半径，只让顶部两个角显示为圆角
                    outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
                }
            }
        }
    }

    public override fun onCreated() {
        if (DeviceCodeHelper.isAltCode3301()) {
            binding.ivBack.setImageResource(R.drawable.ic_close_round_32_32_primary)
        }
        val hadVipPlan = CacheUtils.getUser().hadVipPlan
        // Repeats the check from show against the user cached at creation time; without a plan the
        // dialog closes before any container or fragment exists.
        if (!hadVipPlan) {
            this.dismiss()
            return
        }
        val activity = context as FragmentActivity
        // 1. 在宿主 Activity 中为 Fragment 创建隐藏的容器
        val container = FrameLayout(context).apply {
            id = viewId
            // The container is left out of the content view's saved state, and GONE keeps it
            // invisible in the activity.
            isSaveFromParentEnabled = false
            visibility = View.GONE
        }
        activity.findViewById<ViewGroup>(android.R.id.content).addView(container)

        // 2. 创建 Fragment 并以 commitNow 同步添加进容器
        val frag = VipNewFragment
            .newInstance(
                pageIndex, bannerIndex, true, showPlanTrack
            ).also { fragment = it }
        // commitNow creates the fragment's view synchronously, which the next step needs so that
        // frag.view is not null.
        activity.supportFragmentManager.beginTransaction()
            .add(viewId, frag, VipNewFragment::class.java.simpleName)
            .commitNow()

        // 3. 将 Fragment 视图移入 fragmentContainer
        frag.view?.let { v ->
            (v.parent as? ViewGroup)?.removeView(v)
            // Detaching first is required because a view that still has a parent cannot be added
            // elsewhere; -1/-2 means full width and wrap-content height.
            binding.fragmentContainer.addView(v, ViewGroup.LayoutParams(-1, -2))
        }

        binding.ivBack.setDebouncedClick {
            dismiss()
        }
        // Any post of the payment-success event closes this dialog.
        LiveDataBus.getEvent<Int>("close_page_after_pay_success")
            .observe(this@VipNewDialog) { dismiss() }
        scheduleOutline()
    }

    override fun onStop() {
        super.onStop()

        // A safe cast here, so a non-activity context simply skips the cleanup.
        val activity = context as? FragmentActivity ?: return
        val frag = fragment ?: return

        // 将 Fragment 视图从 Dialog 移回宿主 Activity 的容器
        frag.view?.let { v ->
            val hostContainer = activity.findViewById<ViewGroup>(viewId)
            // Putting the view back in its original container before removal lets the fragment
            // tear down inside its own container.
            if (hostContainer != null && v.parent != hostContainer) {
                (v.parent as? ViewGroup)?.removeView(v)
                hostContainer.addView(v)
            }
        }

        // 移除 Fragment
        if (frag.isAdded) {
            // commitAllowingStateLoss lets the removal go through even if the activity has already
            // saved its state.
            activity.supportFragmentManager.beginTransaction().remove(frag).commitAllowingStateLoss()
        }
        // 清理 container 占位视图
        activity.findViewById<ViewGroup>(viewId)?.let { container ->
            (container.parent as? ViewGroup)?.removeView(container)
        }
    }

    override fun dismiss(delay: Long) {
        if (showPlanTrack) {
            // Runs before the base dismiss, on every dismiss path that reaches this overload.
            ProductManager.getInstance().checkRetainCountdown()
        }
        super.dismiss(delay)
    }

    companion object {

        /**
         * 显示会员购买弹窗
         *
         * @param context 上下文
         */
        fun show(context: Context, pageIndex: Int = 0, bannerIndex: String = "位置轨迹", showPlanTrack: Boolean = true) {
            // Without a plan nothing is queued, so no dialog is built at all.
            val hadVipPlan = CacheUtils.getUser().hadVipPlan
            if (!hadVipPlan) {
                return
            }

            // The dialog is built on the queue's current activity, not the context captured by show.
            AppTaskQueue.instance.enqueueHighPriorityDialog(
                dialogFactory = { activity ->
                    VipNewDialog(activity, pageIndex, bannerIndex, showPlanTrack)
                },
                priority = 100
            )
        }
    }
}
