/*
 * Shows a non-touchable banner across the top of the activity while an XXPermissions request runs,
 * explaining why a still-denied permission is needed. Starting a request posts a delayed show on a
 * main-thread Handler, but only when some permission is denied. For requests with several
 * permissions and no fixed text, a refresher then re-reads the first denied permission every 100
 * ms. Finishing the request cancels both pending runnables and dismisses the popup.
 */
package com.solnevik.watcher.utils

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StringRes
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.solnevik.watcher.R

/**
 * 权限请求描述拦截器
 *
 * 在权限请求期间以浮层显示待授权权限的说明文案：
 *  1. 存在未授权权限时，延迟 SHOW_DELAY_MS 显示浮层。
 *  2. 未传入固定文案且请求多个权限时，按 UPDATE_INTERVAL_MS 刷新说明文案。
 *  3. 权限请求结束（finishPermissionRequest）时关闭浮层。
 *  4. 访问 Activity / View 前做生命周期与 View attach 检查。
 *  5. PopupWindow 在 dismiss 监听中清除引用。
 */
class PermissionDescriptionInterceptor(
    /**
     * 说明文案。传入后将作为浮层内容显示；为 null 时按第一个未授权权限取对应的说明文案。
     */
    private val fixedDescription: String? = null
) : OnPermissionInterceptor {

    companion object {
        /** 浮层出现的延迟 */
        private const val SHOW_DELAY_MS = 300L

        /** 多权限时刷新说明文案的间隔 */
        private const val UPDATE_INTERVAL_MS = 100L
    }

    /**
     * The main looper keeps every show, refresh and dismiss on the UI thread, where the popup
     * views are touched.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * These fields hold the exact runnables so that dismissPopup or a new schedule can remove them
     * from the handler.
     */
    private var pendingShowRunnable: Runnable? = null
    private var pendingUpdateRunnable: Runnable? = null
    private var popupWindow: PopupWindow? = null

    // ---------------------------------------------------------------------
    // 拦截生命周期
    // ---------------------------------------------------------------------

    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        // 只有当存在「未授权」权限时才安排浮层展示
        val shouldShow = findFirstDeniedPermission(activity, allPermissions) != null

        // 先调用父类，让 XXPermissions 自己的请求流程照常发起
        super.launchPermissionRequest(activity, allPermissions, callback)

        // The denied check ran before the request was launched, so it reflects the grant state at
        // request time. When everything is already granted, no banner is scheduled.
        if (!shouldShow) return

        // 延迟显示浮层
        scheduleShowPopup(activity, allPermissions)
    }

    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        skipRequest: Boolean,
        callback: OnPermissionCallback?
    ) {
        // 无论回调结果如何，权限请求流程结束后都要清理浮层
        dismissPopup()
        super.finishPermissionRequest(activity, allPermissions, skipRequest, callback)
    }

    // ---------------------------------------------------------------------
    // 调度逻辑
    // ---------------------------------------------------------------------

    private fun scheduleShowPopup(activity: Activity, permissions: List<String>) {
        // If a request is launched twice within the delay, only the latest pending show is kept.
        cancelPendingShow()
        val runnable = Runnable { showPopupIfNeeded(activity, permissions) }
        pendingShowRunnable = runnable
        handler.postDelayed(runnable, SHOW_DELAY_MS)
    }

    private fun showPopupIfNeeded(activity: Activity, permissions: List<String>) {
        // This is cleared first because the runnable has already run, so a later cancel has
        // nothing left to remove.
        pendingShowRunnable = null
        // 生命周期校验：避免 Activity 已 finish / destroy 仍在显示浮层
        if (activity.isFinishing || activity.isDestroyed) return
        val rootView = activity.window.decorView as? ViewGroup ?: return
        // View attach 校验
        if (!rootView.isAttachedToWindow) return

        val content = resolveDescription(activity, permissions)
        // The text is blank when no permission is still denied, when the first denied one has no
        // mapped text, or when the fixed text is blank. In each case nothing is shown and no
        // refresher starts.
        if (content.isBlank()) return

        showPopup(activity, rootView, content)
        scheduleDescriptionUpdate(activity, permissions)
    }

    private fun scheduleDescriptionUpdate(activity: Activity, permissions: List<String>) {
        // 仅在没有固定描述 且 权限数量够多时才启动切换逻辑
        if (fixedDescription != null) return
        // With fixed text, or with a single permission, the text can never change, so no refresher
        // is needed.
        if (permissions.size < 2) return

        cancelPendingUpdate()
        val runnable = PermissionDescriptionRefresher(activity, this, permissions)
        pendingUpdateRunnable = runnable
        handler.postDelayed(runnable, UPDATE_INTERVAL_MS)
    }

    /**
     * 描述刷新 Runnable：重新计算最新的「未授权权限」并更新浮层文字。
     * 当其依然后续存在「未授权权限」时再次投递自身。
     */
    private class PermissionDescriptionRefresher(
        private val activity: Activity,
        private val interceptor: PermissionDescriptionInterceptor,
        private val permissions: List<String>
    ) : Runnable {
        /**
         * Example: for CAMERA then RECORD_AUDIO, once camera is granted the next tick shows the
         * audio text. Once both are granted the text is blank and the loop stops, leaving the
         * popup showing its last text until it is dismissed.
         */
        override fun run() {
            // 生命周期校验
            if (activity.isFinishing || activity.isDestroyed) {
                interceptor.pendingUpdateRunnable = null
                return
            }
            // A null field means the popup was dismissed, including through its own dismiss
            // listener, so the loop ends.
            val popup = interceptor.popupWindow ?: run {
                interceptor.pendingUpdateRunnable = null
                return
            }

            val newDescription = interceptor.resolveDescription(activity, permissions)
            if (newDescription.isBlank()) {
                // 说明文案为空时停止刷新
                interceptor.pendingUpdateRunnable = null
                return
            }

            // The lookup is null-safe, so a layout without tv_description skips the update while
            // the loop keeps running.
            popup.contentView
                ?.findViewById<TextView>(R.id.tv_description)
                ?.text = newDescription

            // 继续投递下一轮检查
            interceptor.handler.postDelayed(this, UPDATE_INTERVAL_MS)
        }
    }

    // ---------------------------------------------------------------------
    // 浮层渲染
    // ---------------------------------------------------------------------

    private fun showPopup(activity: Activity, rootView: ViewGroup, description: String) {
        // The existing popup is reused, and a new one is built only after dismissal has nulled the
        // field.
        val popup = popupWindow ?: createPopup(activity, rootView).also { popupWindow = it }
        popup.contentView?.findViewById<TextView>(R.id.tv_description)?.text = description
        popup.showAtLocation(rootView, Gravity.TOP, 0, 0)
    }

    private fun createPopup(activity: Activity, rootView: ViewGroup): PopupWindow {
        val popupView = LayoutInflater.from(activity)
            .inflate(R.layout.popup_perm_desc, rootView, false)

        // The false focusable flag together with isTouchable = false lets input reach whatever
        // lies beneath the banner.
        return PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        ).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isTouchable = false                 // 不拦截触摸
            isOutsideTouchable = false
            // dismiss 监听：清理引用
            setOnDismissListener { clearPopupReference() }
        }
    }

    // ---------------------------------------------------------------------
    // 工具方法
    // ---------------------------------------------------------------------

    /** 取第一个未授权的权限，作为说明文案的来源 */
    private fun findFirstDeniedPermission(activity: Activity, permissions: List<String>): String? {
        // List order sets priority: the first entry that XXPermissions reports as not granted is
        // returned.
        return permissions.firstOrNull { !XXPermissions.isGranted(activity, it) }
    }

    /** 解析最终应该展示的说明文案 */
    private fun resolveDescription(activity: Activity, permissions: List<String>): String {
        fixedDescription?.let { return it }
        // Only the first denied permission is consulted. If it has no mapped text, the result is
        // empty even when a later denied one has text.
        val firstDenied = findFirstDeniedPermission(activity, permissions) ?: return ""
        return getDescriptionForPermission(activity, firstDenied)
    }

    /** 按权限类型返回对应的国际化说明文案 */
    private fun getDescriptionForPermission(activity: Activity, permission: String): String {
        @StringRes
        val resId = when (permission) {
            Permission.READ_CALL_LOG        -> R.string.permission_read_call_log_desc
            Permission.READ_CONTACTS        -> R.string.permission_read_contact_desc
            Permission.CAMERA               -> R.string.permission_camera_desc
            Permission.RECORD_AUDIO         -> R.string.permission_audio_desc
            // Both location permissions share one text, and the four storage and media permissions
            // below share the photo text.
            Permission.ACCESS_COARSE_LOCATION,
            Permission.ACCESS_FINE_LOCATION -> R.string.permission_location_desc
            Permission.READ_EXTERNAL_STORAGE,
            Permission.WRITE_EXTERNAL_STORAGE,
            Permission.READ_MEDIA_IMAGES,
            Permission.MANAGE_EXTERNAL_STORAGE -> R.string.permission_photo_desc
            else -> return ""
        }
        return activity.getString(resId)
    }

    private fun cancelPendingShow() {
        pendingShowRunnable?.let { handler.removeCallbacks(it) }
        pendingShowRunnable = null
    }

    private fun cancelPendingUpdate() {
        pendingUpdateRunnable?.let { handler.removeCallbacks(it) }
        pendingUpdateRunnable = null
    }

    private fun dismissPopup() {
        cancelPendingShow()
        cancelPendingUpdate()
        popupWindow?.dismiss()
        // The field is nulled here as well as in the dismiss listener, so the next show always
        // builds a fresh popup.
        popupWindow = null
    }

    /**
     * This runs from the dismiss listener, so a popup closed by any route stops the refresher at
     * its next tick.
     */
    private fun clearPopupReference() {
        popupWindow = null
    }
}
