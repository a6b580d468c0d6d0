/*
 * A home-screen card for sensitive records. It switches between a loading state, a VIP upsell, a
 * "no permission" notice, an empty notice and a short record list. Two flags, dataLoaded and
 * sensPermitted, are set by the homeData observer and by the HomeStatusListener callbacks. Every
 * change goes through updateContent, which reads the current homeData value and picks exactly one
 * show method. The observers are bound to the host FragmentActivity, so updates only arrive while
 * that activity's lifecycle allows.
 */
package com.solnevik.watcher.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.mc.fastkit.ext.asActivity
import com.mc.fastkit.ext.dp2px
import com.mc.fastkit.ext.findActivity
import com.mc.fastkit.ext.hide
import com.mc.fastkit.ext.onClick
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.toast
import com.mc.fastkit.widget.XDivider
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.SensRecordAdapter
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.bean.SensBean
import com.solnevik.watcher.bean.UpdatePermissionBean
import com.solnevik.watcher.databinding.ViewHomeSensRecordBinding
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.vip.VipActivity
import com.solnevik.watcher.utils.AnalyticsTracker
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.EventTracker
import com.solnevik.watcher.web.CommonWebActivity
import com.solnevik.watcher.widget.HomeManager
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.im.ChatPermissionConfig

/**
 * 敏感记录
 */
class HomeSensRecordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), HomeStatusListener {

    /**
     * Resolved lazily from the context on first use; the !! throws when the context has no
     * activity, and the cast requires a FragmentActivity because it serves as the LiveData
     * lifecycle owner.
     */
    private val activity by lazy { context.findActivity()!!.asActivity() as FragmentActivity }
    private val binding = ViewHomeSensRecordBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * One list instance is handed to the adapter and refilled in place, so the adapter always sees
     * the latest records.
     */
    private val sensList by lazy { mutableListOf<SensBean>() }
    private var adapter: SensRecordAdapter? = null
    /**
     * Stays false until the first homeData emission and is reset by onFriendChanged; while false
     * the card shows loading.
     */
    private var dataLoaded = false
    private var sensPermitted = false

    init {
        observeData()
        updateContent()

        binding.root.onClick {
            // Taps act only while the arrow is visible; showEmpty and showSensRecords set it,
            // while showLoading and showNoPermission clear it.
            if (binding.ivArrowRight.visibility == View.VISIBLE) {
                EventTracker.trackClick("首页-敏感记录卡片", isVip = false)
                // A main user id of 0 sends the user to add a friend instead of opening the web
                // page.
                if (CacheUtils.mainUserId() == 0L) {
                    AddFriendActivity.start(context, 2)
                } else {
                    CommonWebActivity.start(context)
                    AnalyticsTracker.report(5)
                }
            }
        }

        binding.ivVip.onClick {
            EventTracker.trackClick("首页-敏感记录卡片", isVip = true)
            VipActivity.launch(context, 5)
        }

        binding.tvNotifyEnable.onClick {
            // Only reacts while the permission is off, reporting through a toast whether the
            // "chatAuth" check with 4 succeeds.
            if (!sensPermitted) {
                if (ChatPermissionConfig.getInstance().isAuthorized("chatAuth", 4)) {
                    toast(R.string.send_success)
                } else {
                    toast(R.string.send_failed)
                }
            }
        }
    }

    private fun observeData() {
        HomeManager.getInstance().homeData.observe(activity) {
            dataLoaded = true
            // A null sensSensitive counts as not permitted.
            sensPermitted = it.friendPermission.sensSensitive == true
            updateContent()
        }
        // A payment-success event re-renders so the VIP check below picks up the new status.
        LiveDataBus.sticky("wx_pay_success").observe(activity) {
            updateContent()
        }
    }

    /**
     * Loading comes first, then the VIP upsell for non-VIP users, then no-permission, empty or the
     * list. For example, a permitted VIP user with an empty sensitiveCard gets showEmpty.
     */
    private fun updateContent() {
        val homeData = HomeManager.getInstance().homeData.value

        if (!dataLoaded) {
            showLoading()
        } else if (!CacheUtils.isVip()) {
            binding.contentLayout.hide()
            binding.ivLoading.hide()
            binding.ivVip.show()
        } else {
            binding.contentLayout.show()
            binding.ivVip.hide()
            if (sensPermitted) {
                // isNullOrEmpty covers a null homeData value as well as a null or empty list, so
                // the !! below only sees a non-empty list.
                if (homeData?.sensitiveCard.isNullOrEmpty()) {
                    showEmpty()
                } else {
                    showSensRecords(homeData!!)
                }
            } else {
                showNoPermission()
            }
        }
    }

    /**
     * Each show method sets only the views it names; any other view keeps its previous visibility.
     */
    private fun showLoading() {
        binding.ivArrowRight.hide()
        binding.ivVip.hide()
        binding.recyclerView.hide()
        binding.privacyLayout.hide()
        binding.ivLoading.show()
    }

    private fun showEmpty() {
        binding.ivArrowRight.show()
        binding.ivLoading.hide()
        binding.recyclerView.hide()
        binding.privacyLayout.show()
        binding.tvNotifyEnable.hide()
        binding.tvNotify.text = context.getString(R.string.no_record)
    }

    private fun showNoPermission() {
        binding.ivArrowRight.hide()
        binding.recyclerView.hide()
        binding.privacyLayout.show()
        binding.tvNotifyEnable.show()
        binding.ivLoading.hide()
        binding.tvNotify.text = context.getString(R.string.no_permission_to_view_sens_record)
    }

    private fun showSensRecords(homeData: HomeData) {
        binding.ivArrowRight.show()
        binding.recyclerView.show()
        binding.privacyLayout.hide()
        binding.ivLoading.hide()
        binding.ivVip.hide()

        sensList.clear()
        //超过十条时只显示前四条记录
        if (homeData.sensitiveCard!!.size > 10) {
            // For example, 12 records show 4, 10 records show all 10, and 11 records show 4.
            sensList.addAll(homeData.sensitiveCard!!.subList(0, 4))
        } else {
            sensList.addAll(homeData.sensitiveCard!!)
        }

        // The adapter, layout manager and divider are built once, on the first call; later calls
        // only notify, so the divider is never attached twice.
        val adapter = adapter
        if (adapter == null) {
            this.adapter = SensRecordAdapter(sensList)
            this.adapter!!.setOnItemClickListener { itemAdapter, view, _ ->
                onItemClick(itemAdapter, view)
            }
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            XDivider().color(context.getColor(com.solnevik.common.R.color.colorDivider))
                .size(0.5f)
                .marginStart(dp2px(32))
                .attachTo(binding.recyclerView)
            binding.recyclerView.adapter = this.adapter
        } else {
            // A full refresh is needed because the list was cleared and refilled in place.
            adapter.notifyDataSetChanged()
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View) {
        // Item taps reuse the card's click handler, including its arrow-visibility check.
        binding.root.callOnClick()
    }

    override fun onPermissionUpdated(bean: UpdatePermissionBean) {
        // A null sensSensitive means the update doesn't touch this card, so the flag and view stay
        // as they are.
        if (null != bean.sensSensitive) {
            sensPermitted = bean.sensSensitive == true
            updateContent()
        }
    }

    override fun onFriendChanged(friendId: Long) {
        // Switching friends returns the card to loading until the next homeData emission sets both
        // flags again.
        dataLoaded = false
        sensPermitted = false
        updateContent()
    }
}
