/*
 * Shows a home-screen card listing sensitive records in one of three states: a loading animation,
 * a prompt shown when privacy permission is missing, or the record list. The state comes from the
 * home data LiveData in HomeManager, which the view observes while attached to a window. Each
 * emission sets dataLoaded and hasPrivacyPermission, and refreshVisibility then redraws from those
 * two flags. init wires the list, its adapter and the click handlers, then applies the current
 * state.
 */
package com.solnevik.watcher.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.ext.resolveColorFromView
import com.mc.fastkit.ext.setCompoundDrawableRes
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.setPaddingVertical
import com.mc.fastkit.ext.setSize
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.spToPxRound
import com.mc.fastkit.widget.ImageLoader
import com.mc.fastkit.widget.XDivider
import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.SensRecordAdapter
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.bean.PhoneStateInfo
import com.solnevik.watcher.databinding.ViewCardSensRecordBinding
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.SharedCounter
import com.solnevik.watcher.web.CommonWebActivity
import com.solnevik.watcher.widget.im.HxImHelper
import com.solnevik.watcher.widget.report.ReportManager
import kotlin.jvm.JvmOverloads

/**
 * 敏感记录卡片
 */
class CardSensRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TrackCardCallbacks {

    /**
     * Inflated with attachToParent set to true, so the card layout becomes this FrameLayout's
     * child.
     */
    private val binding = ViewCardSensRecordBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The same list instance backs sensAdapter, so refreshVisibility changes it in place instead
     * of replacing it, and then notifies the adapter.
     */
    private val sensBeans = mutableListOf<SensBean>()

    // 是否已加载数据
    private var dataLoaded = false
    // 加载的用户数据是否包含隐私权限
    private var hasPrivacyPermission = false
    /**
     * Resolved on first use, which is attach; the !! throws if the context does not resolve to an
     * activity.
     */
    private val activity by lazy { context.getActivity()!!.cast<FragmentActivity>() }
    override fun onPhoneStateChanged(info: PhoneStateInfo) {
        super.onPhoneStateChanged(info)
    }

    override fun refresh() {
        refreshVisibility()
    }

    override fun onSensChanged(info: SensBean) {
        super.onSensChanged(info)
    }

    override fun onUserReset(resetPhone: Long) {
        // Clearing both flags puts the card back into the loading state until the next home data
        // emission.
        dataLoaded = false
        hasPrivacyPermission = false
        refreshVisibility()
    }

    /**
     * 设置相关显示
     */
    private fun refreshVisibility() {
        // Loading takes priority over the permission check, so the no-privacy prompt never appears
        // before data has been loaded.
        if (!dataLoaded) {
            binding.contentLayout.setGone()
            binding.noPrivacyLayout.setGone()
            // 显示加载动画
            ImageLoader.load(binding.ivLoading, R.drawable.img_card_sens_record_loading)
            binding.ivLoading.show()
        } else if (!hasPrivacyPermission) {
            binding.contentLayout.setGone()
            binding.noPrivacyLayout.show()
            binding.ivLoading.setGone()
        } else {
            binding.contentLayout.show()
            binding.noPrivacyLayout.setGone()
            binding.ivLoading.setGone()

            // 初始化敏感标记数据
            sensBeans.clear()
            // If the LiveData has no value yet or sensitiveCard is null, the list is emptied and
            // the adapter's empty view is shown.
            sensBeans.addAll(HomeManager.instance.homeDataLiveData.value?.sensitiveCard ?: arrayListOf())
            sensAdapter.notifyDataSetChanged()
        }
    }

    private val sensAdapter = SensRecordAdapter(sensBeans)

    override fun init() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            XDivider().setColor(context.getColor(R.color.colorDivider))
                .setSizeDp(0.5f)
                .setOffsetLeft(spToPxRound(54))
                .setOffsetRight(spToPxRound(16))
                .attachTo(binding.recyclerView)
            adapter = sensAdapter
            sensAdapter.apply {
                // Item taps are forwarded to contentLayout's click handler, so every tap on the
                // card takes the same route.
                setOnItemClickListener { _, _, _ ->
                    binding.contentLayout.callOnClick()
                }

                // This text view is the adapter's placeholder when the list is empty; taps on it
                // are forwarded to contentLayout as well.
                emptyView = TextView(this@run.context).apply {
                    setSize(-1, -1)
                    setPaddingVertical(spToPxRound(16))
                    text = context.getString(R.string.no_record)
                    textSize = 14f
                    setTextColor(resolveColorFromView(R.color.appPrimary))
                    setCompoundDrawableRes(Gravity.TOP, R.drawable.img_content_empty)
                    compoundDrawablePadding = spToPxRound(8)
                    gravity = Gravity.CENTER
                }
                emptyView?.setDebouncedClick { binding.contentLayout.callOnClick() }
                isEmptyViewEnable = true
            }
        }

        // With no main user (mainUser is 0), it opens the add-friend page with argument 3 and
        // stops. Otherwise it increments the shared counter, opens the sensitive-record web report
        // and reports event 5.
        binding.contentLayout.setDebouncedClick {
            // 跳转添加好友页面
            if (CacheUtils.mainUser == 0L) {
                AddFriendActivity.start(context, 3)
                return@setDebouncedClick
            }
            // 加一
            SharedCounter.firstValue++
            // 打开webView
            CommonWebActivity.openSensitiveRecordReport(context)
            // 上报点击
            ReportManager.report(5)
        }
        binding.noPrivacyLayout.setDebouncedClick {
            binding.contentLayout.callOnClick()
        }
        // Acts only while permission is missing: it sends an authorization request message, and
        // the toast reflects the boolean result of sendMessageAuth.
        binding.tvNotifyEnable.setDebouncedClick {
            if (!hasPrivacyPermission) {
                showToast(if (HxImHelper.instance.sendMessageAuth(4)) {
                    R.string.send_success
                } else {
                    R.string.send_failed
                })
            }
        }

        // Applies the current state right after wiring; before any data arrives this shows the
        // loading animation.
        refreshVisibility()
    }

    private fun onHomeDataChanged(data: HomeData) {
        dataLoaded = true
        // The == true comparison treats a null permission field as no permission.
        hasPrivacyPermission = data.friendPermission.sensSensitive == true
        refreshVisibility()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Using the activity as lifecycle owner means updates are delivered only while that
        // activity is active.
        HomeManager.instance.homeDataLiveData.observe(activity, ::onHomeDataChanged)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        HomeManager.instance.homeDataLiveData.removeObserver(::onHomeDataChanged)
    }
}
