/*
 * Shows a home card with phone usage statistics, switching between a loading image, a VIP upsell
 * image, a permission-request panel and the full content. What is shown depends on three flags
 * (dataInit, sysAppUseEnable, sensPhoneUseEnable) and CacheUtils state, all read by updateView.
 * updateView runs from init, refresh, onUserReset, home-data changes and the pay-success event.
 * While attached, the view observes HomeManager's home data and a LiveDataBus event on the
 * activity's lifecycle, and each home-data emission sets the flags before redrawing. Numbers
 * inside the formatted texts are enlarged and given a rounded heavy font by applyNumberStyle.
 */
package com.solnevik.watcher.view.home

import android.content.Context
import android.text.Spannable
import android.text.format.DateUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import app.change.TimeFormatter
import com.mc.fastkit.ext.applyToNumbers
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.ext.mapIfNotNull
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.showToast
import com.mc.fastkit.ext.spToPxRound2
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.databinding.ViewCardScreenUsageBinding
import com.solnevik.watcher.ext.isIosClient
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.SharedCounter
import com.solnevik.watcher.web.CommonWebActivity
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.im.HxImHelper
import span.CustomTypefaceSpan

/**
 * 自定义视图：屏幕使用时长卡片视图
 * 
 * 该视图展示用户当日屏幕使用时长及详细数据，根据用户VIP状态和权限展示不同内容：
 * - VIP用户：显示完整使用数据
 * - 非VIP用户：显示续费引导
 * - 无权限：显示权限申请引导
 */
class CardScreenUsageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TrackCardCallbacks {
    // 视图绑定对象
    private val binding: ViewCardScreenUsageBinding =
        ViewCardScreenUsageBinding.inflate(LayoutInflater.from(context), this, true)
    
    // 活动对象获取
    private val activity by lazy { context.getActivity()!!.cast<FragmentActivity>() }
    // 数据加载状态标志
    private var dataInit = false
    // 系统应用使用权限开关状态
    private var sysAppUseEnable = false
    // 手机使用权限开关状态
    private var sensPhoneUseEnable = false
    
    /**
     * 更新视图显示内容
     * 根据不同状态显示不同界面元素
     */
    @Synchronized
    private fun updateView() {
        // 数据未初始化时显示加载状态
        if (!dataInit) {
            // Until the first home data arrives, or after onUserReset, only the loading image
            // stays visible, and every other layer is hidden so earlier content cannot show
            // through.
            binding.ivVip.setGone()
            with(ImageLoader) { binding.ivLoading.load(R.drawable.img_card_screen_usage_loading) }
            binding.ivLoading.show()
            binding.noPrivacyLayout.setGone()
            binding.contentLayout.setGone()
            return
        }
        
        // 非VIP用户显示VIP权益卡片
        if (!CacheUtils.isVip2 && CacheUtils.mainUser != 0L) {
            // This branch runs only when the user is not VIP2 and CacheUtils.mainUser is non-zero.
            // With mainUser 0, a non-VIP user falls through to the permission and content checks.
            with(ImageLoader) { binding.ivVip.load(R.drawable.img_vip_card_screen_usage) }
            binding.ivVip.show()
            binding.ivLoading.setGone()
            binding.noPrivacyLayout.setGone()
            binding.contentLayout.setGone()
            return
        }
        
        // From here on, both image layers stay hidden, and the remaining branches only choose
        // between the permission panel and the content.
        binding.ivVip.setGone()
        binding.ivLoading.setGone()
        
        // 隐私权限未开启时显示权限申请界面
        if (!sensPhoneUseEnable) {
            // sensPhoneUseEnable comes from the last home data, and false keeps the statistics
            // hidden behind the request panel.
            binding.noPrivacyLayout.show()
            binding.contentLayout.setGone()
            return
        }
        
        // 显示主要内容
        binding.noPrivacyLayout.setGone()
        binding.contentLayout.show()
        
        // 获取并显示数据
        val data = HomeManager.getInstance().homeDataLiveData.value
        val useCard = data?.phoneUseCard
        val isIos = data?.relationInfo.isIosClient()
        // totalTime is in seconds, so converting it to milliseconds and dividing by DAY_IN_MILLIS
        // gives the fraction of a day. For example, 21600 s becomes 21,600,000 / 86,400,000 =
        // 0.25, and a missing card gives 0.
        binding.screenUsageView.update((useCard?.totalTime?.times(1000f) ?: 0f) / DateUtils.DAY_IN_MILLIS)
        // takeIf turns zero or negative totals into null, which ends in the localized zero-minute
        // fallback.
        binding.tvUseTime.text = useCard?.totalTime?.takeIf { it > 0 }.mapIfNotNull {
            formatTotalTime(it)
        } ?: context.getString(com.solnevik.common.R.string.format_minute, "0")
        binding.tvUseCount.text = useCard?.totalNum?.takeIf { it > 0 }.mapIfNotNull {
            formatUseCount(it)
        } ?: context.getString(R.string.format_times, "0")
        // firstTime is in seconds, and absent or non-positive values show a placeholder instead of
        // a time.
        binding.tvFirstUseTime.text = useCard?.firstTime?.takeIf { it > 0 }.mapIfNotNull {
            formatFirstUseTime(it)
        } ?: "--:--"
        binding.tvContinuousUseTime.text = useCard?.maxContinuousTime?.takeIf { it > 0 }.mapIfNotNull {
            formatContinuousTime(it)
        } ?: context.getString(com.solnevik.common.R.string.format_minute, "0")
        // The data-error strip appears only for non-iOS relations whose sysAppUse permission is
        // off.
        if (!isIos && !sysAppUseEnable) {
            binding.dataErrorLayout.visibility = View.VISIBLE
        } else {
            binding.dataErrorLayout.visibility = View.GONE
        }
    }

    /**
     * Builds the localized count text, then hands it to applyToNumbers with applyNumberStyle as
     * the styling callback for each number range.
     */
    private fun formatUseCount(it: Int): CharSequence {
        val source = context.getString(R.string.format_times, it.toString())
        return source.applyToNumbers { s, start, end ->
            applyNumberStyle(s, start, end)
        }
    }

    private fun formatFirstUseTime(it: Long): String {
        // The seconds value is scaled to milliseconds before it goes to formatChatTime.
        return TimeFormatter.formatChatTime(it * 1000)
    }

    private fun formatContinuousTime(it: Long): CharSequence {
        // Values under 30 seconds show the less-than-a-minute text. For example, 29 gives that
        // text, while 30 is formatted from 30,000 ms. The product 1000 * it is Long arithmetic.
        return if (it >= 30) {
            TimeFormatter.formatDuration(1000 * it).applyToNumbers { s, start, end ->
                applyNumberStyle(s, start, end)
            }
        } else {
            context.getString(com.hyphenate.easeui.R.string.less_than_1m)
        }
    }

    private fun formatTotalTime(it: Long): CharSequence {
        // Uses the same 30-second threshold and number styling as formatContinuousTime, applied to
        // the day's total.
        return if (it >= 30) {
            TimeFormatter.formatDuration(1000 * it).applyToNumbers { s, start, end ->
                applyNumberStyle(s, start, end)
            }
        } else {
            context.getString(com.hyphenate.easeui.R.string.less_than_1m)
        }
    }

    /**
     * 数字部分放大并使用粗体圆角字体
     */
    fun applyNumberStyle(spannable: Spannable, start: Int, end: Int) {
        // Both spans cover exactly start to end with EXCLUSIVE_EXCLUSIVE, so text inserted at
        // either edge later is not styled. The size is 16 sp converted to pixels.
        spannable.setSpan(
            AbsoluteSizeSpan(16.spToPxRound2()),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The !! throws if the font resource cannot be loaded.
        spannable.setSpan(
            CustomTypefaceSpan(
                ResourcesCompat.getFont(
                    context,
                    R.font.sf_pro_rounded_heavy_subset
                )!!
            ),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    override fun onUserReset(ver: Long) {
        // Clearing every flag returns the card to the loading state until the next home-data
        // emission sets them again.
        dataInit = false
        sysAppUseEnable = false
        sensPhoneUseEnable = false
        updateView()
    }

    override fun refresh() {
        updateView()
    }

    override fun init() {

        // This handler only acts while sysAppUse is still off. It toasts success or failure
        // depending on what canSendChatAuth(9) returns.
        binding.tvNotifyDataError.setDebouncedClick(listener = {
            if (!sysAppUseEnable) {
                //点击权限开启请求。发送IM消息给对方
                showToast(if (HxImHelper.getInstance().canSendChatAuth(9)) R.string.send_success else R.string.send_failed)
            }
        })

        //VIP引导图点击，同容器点击
        binding.ivVip.setDebouncedClick(listener = {
            binding.contentLayout.callOnClick()
        })

        //发起开通权限请求
        binding.tvNotifyEnable.setDebouncedClick(listener = {
            if (!sensPhoneUseEnable) {
                // Follows the same pattern as the data-error notice, but for the sensPhoneUse
                // permission, passing 3.
                showToast(if (HxImHelper.getInstance().canSendChatAuth(3)) R.string.send_success else R.string.send_failed)
            }
        })

        //容器点击
        binding.contentLayout.setDebouncedClick(listener = {
            if (CacheUtils.mainUser == 0L) {
                //点击添加守护
                AddFriendActivity.start(context, 3)
            } else {
                // The VIP image and the no-privacy panel reach this handler through callOnClick.
                // When mainUser is non-zero, the shared counter is incremented before the phone
                // record report opens.
                SharedCounter.firstValue += 1
                CommonWebActivity.openPhoneRecordReport(context, from = "守护Tab")
            }
        })

        //没有隐私的 也可以主动点击
        binding.noPrivacyLayout.setDebouncedClick(listener = {
            binding.contentLayout.callOnClick()
        })

        // The first draw normally shows the loading state, because dataInit is still false.
        updateView()
    }

    private fun onHomeDataChanged(data: HomeData) {
        // The flags are set before updateView because it reads them, and null permission values
        // count as disabled.
        dataInit = true
        sysAppUseEnable = data.friendPermission.sysAppUse ?: false
        sensPhoneUseEnable = data.friendPermission.sensPhoneUse ?: false
        //设置完成之后，再去刷新视图
        updateView()
    }

    fun onPayed(chargeType: Int) {
        // Redraws so the VIP check in updateView is evaluated again after a payment event.
        updateView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observers are bound to the host activity's lifecycle, so LiveData delivers the latest
        // home data once that activity is active.
        HomeManager.getInstance().homeDataLiveData.observe(activity, ::onHomeDataChanged)
        LiveDataBus.getEvent<Int>("wx_pay_success")
            .observe(activity, ::onPayed)
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        HomeManager.getInstance().homeDataLiveData.removeObserver(::onHomeDataChanged)
        LiveDataBus.getEvent<Int>("wx_pay_success")
            .removeObserver(::onPayed)
    }
}
