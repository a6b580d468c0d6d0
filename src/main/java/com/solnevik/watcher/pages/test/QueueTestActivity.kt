/*
 * A debug screen that shows an overlay window over the app to drive the shared dialog task queue.
 * Overlay buttons enqueue dialogs in LOW or HIGH category with a rising sequence number as
 * priority, or complete, cancel or clear the current task. A queue listener refreshes a status
 * text with the current task id and the queued count. Each dialog is built by a factory that looks
 * up its host activity when it runs. The overlay binding, its attached flag and its position live
 * in the companion object, so they outlast one activity instance.
 */
package com.solnevik.watcher.pages.test

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import com.alipay.sdk.app.H5PayActivity
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.toast
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.common.bean.Pop
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityQueueTestBinding
import com.solnevik.watcher.databinding.ViewQueueTaskFloatingBinding
import com.solnevik.watcher.pages.EmptySplashActivity
import com.solnevik.watcher.pages.SplashActivity
import com.solnevik.watcher.pages.common.EvaluateDialog
import com.solnevik.watcher.pages.home.dialog.DefaultFriendRemindDialog
import com.solnevik.watcher.pages.home.dialog.FeedbackDialog
import com.solnevik.watcher.pages.im.dialog.AntiFraudWarningDialog
import com.solnevik.watcher.pages.vip.dialog.Vip4DayDialog
import com.solnevik.watcher.pages.vip.dialog.VipLowestPriceDialog
import com.solnevik.watcher.pages.vip.dialog.VipRecMonthDialog
import com.solnevik.watcher.pages.vip.dialog.VipRedPacketDialog
import com.solnevik.watcher.pages.vip.dialog.VipRenewalDialog
import com.solnevik.watcher.pages.vip.dialog.VipUpgradeDialog
import com.solnevik.watcher.pages.vip.dialog.VipUpgradeSecondDialog
import com.solnevik.watcher.utils.FloatWindowHelper
import com.solnevik.watcher.utils.PermissionCheckUtils
import com.solnevik.watcher.widget.queue.DialogQueueTask
import com.solnevik.watcher.wxapi.WXPayEntryActivity
import app.queue.AppTaskQueue
import app.queue.TaskCategory
import app.queue.enqueueActivityDialog
import kotlin.math.absoluteValue

class QueueTestActivity : BaseFrameActivity<ActivityQueueTestBinding>() {
    /**
     * Incremented before each enqueue, and the new value becomes that task's priority and its
     * cancel-toast label, so the first task gets 1 and the second gets 2.
     */
    private var queueSeq = 0

    // 拖拽状态
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Window position captured at ACTION_DOWN. Each move sets the position to this start plus the
     * total offset from the down point, so the offsets never accumulate per event.
     */
    private var startX = 0
    private var startY = 0
    /**
     * Becomes true once a move passes the touch slop. ACTION_UP reads it to tell a tap from a
     * drag.
     */
    private var dragging = false

    /**
     * Same singleton as the AppTaskQueue.instance used directly in enqueueEvaluateDialog.
     */
    private val taskQueue = AppTaskQueue.instance

    override fun onCreateContent(savedInstanceState: Bundle?) {
        binding.ivBack.setDebouncedClick { finish() }

        // The listener is added before the overlay exists, and onDestroy removes it with the same
        // reference.
        taskQueue.addListener(queueStatusCallback)
        setupFloatingWindow()
    }

    /**
     * Property initializers run at construction, so this is already set when onCreateContent runs.
     * Storing the reference once means addListener and removeListener receive the same object.
     */
    private val queueStatusCallback = ::updateQueueStatus

    private fun completeCurrentTask() {
        // If no task is running, nothing is completed and only the status text is refreshed.
        taskQueue.currentTask?.complete()
        updateQueueStatus()
    }

    private fun updateQueueStatus() {
        // A null current task shows a placeholder instead of an id.
        binding.tvQueueStatus.text = "当前任务ID：${taskQueue.currentTask?.id ?: "无"}\n" +
                "排队任务数量：${taskQueue.taskCount}"
    }

    /**
     * 构建测试用的 Pop 数据
     */
    private fun buildTestPop(): Pop {
        // Built fresh on each call from fixed constant values, so each VIP dialog gets its own
        // Pop.
        return Pop(
            0,
            null,
            0L,
            null,
            0L,
            "任务队列测试",
            Long.MAX_VALUE,
            null,
            1,
            null,
            null,
            null,
            "任务队列测试",
            1,
            1,
            Pop.Extra(true, 100, 10, 80, "test", 0, true, null, 1, 80, 0, 0, 40, 0, null, 0L)
        )
    }

    private fun enqueueFeedbackDialog() {
        // The lambdas capture this local copy, so a cancel toast keeps its own number even after
        // later enqueues raise queueSeq.
        val seq = ++queueSeq
        // The host activity is resolved inside the factory, so the lookup happens whenever the
        // queue runs the factory, not at enqueue time.
        taskQueue.enqueue(
            DialogQueueTask(
                dialogFactory = {
                    FeedbackDialog(getDialogHostActivity())
                },
                category = TaskCategory.LOW,
                priority = seq,
                onCancel = { toast("普通 Dialog ${seq}取消") }
            )
        )
        // Refreshed right away so the shown count includes the task just added.
        updateQueueStatus()
    }

    private fun enqueueFriendRemindDialog() {
        val seq = ++queueSeq
        taskQueue.enqueue(
            DialogQueueTask(
                dialogFactory = {
                    DefaultFriendRemindDialog(getDialogHostActivity())
                },
                category = TaskCategory.LOW,
                priority = seq,
                onCancel = { toast("好友提醒 Dialog ${seq}取消") }
            )
        )
        updateQueueStatus()
    }

    /**
     * The close button is hidden, and the dialog's text says closing it lets the queue continue.
     */
    private fun enqueueNormalDialog() {
        val seq = ++queueSeq
        taskQueue.enqueue(
            DialogQueueTask(
                dialogFactory = {
                    AntiFraudWarningDialog(
                        getDialogHostActivity(),
                        "普通 Dialog $seq",
                        "关闭后会继续执行队列中的任务",
                        "关闭",
                        showCloseButton = false
                    )
                },
                category = TaskCategory.LOW,
                priority = seq,
                onCancel = { toast("普通 Dialog ${seq}取消") }
            )
        )
        updateQueueStatus()
    }

    private fun enqueueEvaluateDialog() {
        queueSeq++
        AppTaskQueue.instance.enqueueActivityDialog({
            EvaluateDialog(getDialogHostActivity())
        })
        updateQueueStatus()
    }

    private fun enqueueVipRenewalDialog() {
        // enqueueDialog passes the resolved host activity in as it.
        enqueueDialog("VIP续费 Dialog") {
            VipRenewalDialog(it, buildTestPop(), true, "任务队列测试")
        }
    }

    /**
     * Both the plain VIP button (false) and the immediate VIP button (true) use this method. The
     * flag only sets isUrgent, and the category stays HIGH.
     */
    private fun enqueueVipRedPacketDialog(interruptible: Boolean) {
        val seq = ++queueSeq
        taskQueue.enqueue(
            DialogQueueTask(
                dialogFactory = {
                    VipRedPacketDialog(getDialogHostActivity(), buildTestPop())
                },
                category = TaskCategory.HIGH,
                priority = seq,
                isUrgent = interruptible,
                onCancel = { toast("VIP Dialog ${seq}取消") }
            )
        )
        updateQueueStatus()
    }

    private fun enqueueVipRecMonthDialog() {
        enqueueDialog("VIP续月 Dialog") {
            VipRecMonthDialog(it, buildTestPop(), "任务队列测试")
        }
    }

    private fun enqueueVipUpgradeDialog() {
        enqueueDialog("VIP升级 Dialog") {
            VipUpgradeDialog(it, buildTestPop())
        }
    }

    private fun enqueueVipLowestPriceDialog() {
        enqueueDialog("VIP最低价 Dialog") {
            VipLowestPriceDialog(it, buildTestPop())
        }
    }

    private fun enqueueVipUpgradeSecondDialog() {
        enqueueDialog("VIP二次升级 Dialog") {
            VipUpgradeSecondDialog(it, buildTestPop())
        }
    }

    private fun enqueueVip4DayDialog() {
        enqueueDialog("VIP 4天不付费 Dialog") {
            Vip4DayDialog(it, buildTestPop())
        }
    }

    /**
     * 以 HIGH 类别将弹窗加入队列，name 用于取消时的提示
     */
    private fun enqueueDialog(name: String, function: (Activity) -> BaseFrameDialog<*, *>) {
        // function receives the host activity that getDialogHostActivity picks when the factory
        // runs.
        val seq = ++queueSeq
        taskQueue.enqueue(
            DialogQueueTask(
                dialogFactory = {
                    function(getDialogHostActivity())
                },
                category = TaskCategory.HIGH,
                priority = seq,
                onCancel = { toast("$name${seq}取消") }
            )
        )
        updateQueueStatus()
    }

    private fun getDialogHostActivity(): Activity {
        // Walks the activity stack from newest to oldest and picks the first live activity that is
        // not a splash or payment screen, falling back to this. Example: for a stack of Main,
        // QueueTest, WXPayEntry, the payment screen is skipped and QueueTest is returned.
        return ActivityStack.getInstance().getActivityList().asReversed().firstOrNull { activity ->
            !activity.isFinishing &&
                    !activity.isDestroyed &&
                    activity !is SplashActivity &&
                    activity !is EmptySplashActivity &&
                    activity !is WXPayEntryActivity &&
                    activity !is H5PayActivity
        } ?: this
    }

    override fun onDestroy() {
        taskQueue.removeListener(queueStatusCallback)
        // removeView is only called for a view that addView actually attached.
        floatingBinding?.root?.let { root ->
            if (floatingAttached) windowManager.removeView(root)
        }
        // Clearing the shared binding lets the next instance's setupFloatingWindow build a new
        // overlay instead of returning early.
        floatingBinding = null
        floatingAttached = false
        releaseResources()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Attaches the overlay if permission was granted after setup, for example after the
        // permission toast, and reuses the saved position.
        floatingBinding?.root?.let { root ->
            if (!floatingAttached && PermissionCheckUtils.hasOverlayPermission(this@QueueTestActivity)) {
                floatingAttached = FloatWindowHelper.addView(
                    this@QueueTestActivity,
                    root,
                    posX,
                    posY,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    private fun releaseResources() {
        // no-op
    }

    // ----------------- 悬浮窗（全局） -----------------
    private fun setupFloatingWindow() {
        // Only build and add the floating window once while one exists. A second call would
        // otherwise add a duplicate window.
        if (floatingBinding != null) return
        val floating = ViewQueueTaskFloatingBinding.inflate(layoutInflater)
        floating.btnCompleteCurrent.setDebouncedClick { completeCurrentTask() }
        floating.btnCancelCurrent.setDebouncedClick { taskQueue.cancelCurrent() }
        floating.btnClearQueue.setDebouncedClick { taskQueue.clearAll() }

        // The same view also has a touch listener. That listener consumes touches and calls
        // performClick only for taps, so this toggle runs on taps and not on drags.
        floating.btnAddTask.setOnClickListener {
            // 切换展开/收起
            floating.taskActions.visibility =
                if (floating.taskActions.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // Called with the unchanged position once the action panel's visibility has changed.
            FloatWindowHelper.update(floating.root, posX, posY)
        }

        // 拖拽移动悬浮窗
        floating.btnAddTask.setOnTouchListener { _, ev ->
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = ev.rawX
                    downRawY = ev.rawY
                    startX = posX
                    startY = posY
                    dragging = false
                }

                MotionEvent.ACTION_MOVE -> {
                    val slop = ViewConfiguration.get(this).scaledTouchSlop
                    val dx = ev.rawX - downRawX
                    val dy = ev.rawY - downRawY
                    // Example: with a slop of 16, a press at (200,300) and a move to (210,320)
                    // give dy 20 > 16. Dragging starts, and the window moves by (10,20) from its
                    // start. Dragging then stays on until up or cancel, so later small moves still
                    // track.
                    if (!dragging && (dx.absoluteValue > slop || dy.absoluteValue > slop)) {
                        dragging = true
                    }
                    if (dragging) {
                        posX = startX + dx.toInt()
                        posY = startY + dy.toInt()
                        FloatWindowHelper.update(floating.root, posX, posY)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (!dragging) {
                        // A tap runs the expand/collapse click listener.
                        floating.btnAddTask.performClick()
                    }
                    dragging = false
                }

                MotionEvent.ACTION_CANCEL -> {
                    dragging = false
                }

                else -> return@setOnTouchListener false
            }
            true
        }

        // global action callbacks
        floating.btnFriendRemindDialog.setDebouncedClick { enqueueFriendRemindDialog() }
        floating.btnNormalDialog.setDebouncedClick { enqueueNormalDialog() }
        floating.btnFeedBack.setDebouncedClick { enqueueFeedbackDialog() }
        floating.btnGood.setDebouncedClick { enqueueEvaluateDialog() }

        // VIP 队列按钮
        floating.btnVipDialog.setDebouncedClick { enqueueVipRedPacketDialog(false) }
        floating.btnVipLowestPriceDialog.setDebouncedClick { enqueueVipLowestPriceDialog() }
        floating.btnVipRecMonthDialog.setDebouncedClick { enqueueVipRecMonthDialog() }
        floating.btnVipRenewalDialog.setDebouncedClick { enqueueVipRenewalDialog() }
        floating.btnVip4Day.setDebouncedClick { enqueueVip4DayDialog() }
        floating.btnVipUpgradeDialog.setDebouncedClick { enqueueVipUpgradeDialog() }
        floating.btnVipUpgradeSecondDialog.setDebouncedClick { enqueueVipUpgradeSecondDialog() }
        floating.btnVipImmediateDialog.setDebouncedClick { enqueueVipRedPacketDialog(true) }//VIP立即显示

        // The binding is stored before the permission check, so onResume can attach it later if
        // permission arrives.
        floatingBinding = floating
        if (PermissionCheckUtils.hasOverlayPermission(this)) {
            // addView's result is kept as the attached flag, which onDestroy and onResume both
            // read.
            floatingAttached = FloatWindowHelper.addView(
                this,
                floating.root,
                posX,
                posY,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        } else {
            toast("请先开启悬浮窗权限")
        }
    }

    /**
     * This state lives in the companion. onDestroy removes the window and clears the binding, so
     * a later instance builds its own; the position is kept.
     */
    companion object {
        // 悬浮窗状态（全局保持）
        private var floatingBinding: ViewQueueTaskFloatingBinding? = null
        /**
         * True only after a successful addView. It is reset in onDestroy.
         */
        private var floatingAttached = false
        /**
         * Starts at 100 and is updated while dragging. onDestroy does not reset it, so a new
         * instance reopens the overlay where it was left.
         */
        private var posX = 100
        private var posY = 100
    }
}
