/*
 * Shows the home track card in one of four states: a loading image, a VIP image, a
 * missing-authorization prompt, or today's stay list. refreshViews picks the state from three
 * flags plus the VIP and main-user checks in CacheUtils. onHomeDataChanged sets the flags from
 * HomeManager's home data LiveData, which is observed while the view is attached, and onUserReset
 * clears them. init must run once to wire clicks and the RecyclerView, and it ends by calling
 * refreshViews. Most clicks forward to contentLayout.callOnClick, so the card has a single
 * navigation path.
 */
package com.solnevik.watcher.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.disableChangeAnimations
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.ext.resolveColorFromView
import com.mc.fastkit.ext.setCompoundDrawableRes
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.setPaddingVertical
import com.mc.fastkit.ext.setSize
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.spToPxRound
import com.mc.fastkit.ext.toast
import com.mc.fastkit.ext.millisToDate
import com.mc.fastkit.ext.formatDate
import com.mc.fastkit.widget.ImageLoader
import com.solnevik.common.bean.Address
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.CutConfig
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.bean.PhoneStateInfo
import com.solnevik.watcher.bean.StayInfo
import com.solnevik.watcher.databinding.ItemCardTrackAddressBinding
import com.solnevik.watcher.databinding.ViewCardTrackBinding
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.track.TrackRecordActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.SharedCounter
import com.solnevik.watcher.widget.im.HxImHelper
import app.change.TimeFormatter

/**
 * 首页卡片-轨迹
 */
class CardTrackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TrackCardCallbacks {
    /**
     * Resolved on first use in onAttachedToWindow; the !! and cast throw unless the context leads
     * to a FragmentActivity, so the card can only be hosted in one.
     */
    private val activity by lazy { context.getActivity()!!.cast<FragmentActivity>() }
    /**
     * Inflated with attachToRoot true, so the card layout becomes this FrameLayout's child during
     * construction.
     */
    private val binding: ViewCardTrackBinding =
        ViewCardTrackBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Backing list shared with the adapter; refreshViews clears and refills this same instance and
     * then notifies, so the adapter always reads current stays.
     */
    private val stays: MutableList<StayInfo> = mutableListOf()
    private val adapter: Adapter = Adapter(stays)//轨迹列表
    private var sensTrackGranted = false //是否已赋权
    private var sysLocationGranted = false//定位权限是否开启
    private var hasHomeData = false //首页数据是否已就绪

    /**
     * Rebinds every row when the cut config changes, because onBindViewHolder reads hasEnabledCut
     * to switch the time layout; kept as a field so the same instance can be removed on detach.
     */
    private val cutConfigObserver = Observer<List<CutConfig>> {
        adapter.notifyDataSetChanged()
    }

    /**
     * Phone state does not affect this card, so nothing is updated.
     */
    override fun onPhoneStateChanged(info: PhoneStateInfo) {
    }

    override fun refresh() {
        refreshViews()
    }

    /**
     * Clears all three flags so refreshViews falls back to the loading state until new home data
     * arrives; cause is not read.
     */
    override fun onUserReset(cause: Long) {
        hasHomeData = false
        sensTrackGranted = false
        sysLocationGranted = false
        refreshViews()
    }


    /**
     * A null sensTrack or sysLocation counts as not granted because of the == true comparisons.
     */
    private fun onHomeDataChanged(data: HomeData) {
        hasHomeData = true
        sensTrackGranted = data.friendPermission.sensTrack == true
        sysLocationGranted = data.friendPermission.sysLocation == true
        refreshViews()
    }

    /**
     * Checks run in a fixed order and each returns early: no data shows loading, a non-VIP with
     * nonzero mainUser sees the VIP image, no track grant shows the no-privacy layout, and
     * otherwise the content shows. For example, a non-VIP with mainUser 0 skips the VIP gate and
     * reaches the grant check.
     */
    private fun refreshViews() {
        if (!hasHomeData) {
            //显示加载过程
            setGone(binding.contentLayout)
            setGone(binding.noPrivacyLayout)
            setGone(binding.ivVip)
            ImageLoader.load(binding.ivLoading, R.drawable.img_card_track_loading)
            show(binding.ivLoading)
            return
        }
        //需要vip开启
        if (!CacheUtils.isVip() && CacheUtils.mainUser != 0L) {
            ImageLoader.load(binding.ivVip, R.drawable.img_vip_card_track)
            show(binding.ivVip)
            setGone(binding.contentLayout)
            setGone(binding.noPrivacyLayout)
            setGone(binding.ivLoading)
            return
        }
        setGone(binding.ivVip)
        //轨迹赋权判断
        if (!sensTrackGranted) {
            //未赋权
            setGone(binding.contentLayout)
            show(binding.noPrivacyLayout)
            setGone(binding.ivLoading)
            return
        }
        //已赋权
        val data = HomeManager.instance.homeDataLiveData.value
        // The list and count come from the LiveData's current value, not the flags; a null data or
        // trackCardForStay gives a count of 0 and an empty list.
        show(binding.contentLayout)
        setGone(binding.ivLoading)
        setGone(binding.noPrivacyLayout)
        //地址数量展示
        binding.titleLayout.tvAddressCount.text =
                        "${data?.trackCardForStay?.stayNumToday ?: 0}"
        //定位权限开启或关闭
        binding.layoutPermissionHint.visibility =
            if (sysLocationGranted) {
                GONE
            } else {
                VISIBLE
            }
        //列表
        stays.clear()
        // When stays is null the list stays empty and the adapter falls back to the state view
        // built in init.
        data?.trackCardForStay?.stays?.let { dataList ->
            stays.addAll(dataList)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Sets up click routing and the adapter, then calls refreshViews so the card shows its initial
     * state.
     */
    override fun init() {
        // 监听 VIP 标签点击
        binding.ivVip.setDebouncedClick {
            // Forwards to the content click, so the VIP image shares its mainUser check and
            // navigation.
            binding.contentLayout.callOnClick()
        }
        // 监听整个卡片区域点击跳转到轨迹页面
        binding.contentLayout.setDebouncedClick {
            // With mainUser equal to 0 the click opens AddFriendActivity with argument 3 instead
            // of the track record page.
            if (CacheUtils.mainUser == 0L){
                AddFriendActivity.start(context, 3)
            }else{
                // The shared counter is incremented once before each navigation to the track
                // record page.
                SharedCounter.firstValue++
                TrackRecordActivity.start(context, from = "守护Tab")
            }
        }
        binding.noPrivacyLayout.setDebouncedClick {
            binding.contentLayout.callOnClick()
        }
        // 未赋权时发送提醒消息
        binding.tvNotifyEnable.setDebouncedClick {
            // The reminder is sent only while track authorization is not granted; the toast
            // reports whether canSendChatAuth(2) returned true.
            if (!sensTrackGranted) {
                toast(if (HxImHelper.instance.canSendChatAuth(2)) R.string.send_success else R.string.send_failed)
            }
        }

        binding.tvRemindTa.setDebouncedClick {
            // Unlike tvNotifyEnable, this sends with argument 7 whatever the authorization flag
            // is.
            toast(if (HxImHelper.instance.canSendChatAuth(7)) R.string.send_success else R.string.send_failed)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.disableChangeAnimations()
        binding.recyclerView.adapter = adapter.also {
            // Tapping any stay row opens the same page as tapping the card.
            it.setOnItemClickListener { _, _, _ ->
                binding.contentLayout.callOnClick()
            }
            // Empty-state view with the no-record text and image, shown when the list is empty;
            // tapping it also forwards to the card click.
            it.stateView = TextView(binding.recyclerView.context).apply {
                setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setPaddingVertical(spToPxRound(16))
                text = context.getString(R.string.no_record)
                textSize = 14f
                setTextColor(resolveColorFromView(R.color.appPrimary))
                setCompoundDrawableRes(Gravity.TOP, R.drawable.img_content_empty)
                compoundDrawablePadding = spToPxRound(8)
                gravity = Gravity.CENTER
            }.apply {
                this.setDebouncedClick {
                    binding.contentLayout.callOnClick()
                }
            }
            it.stateView?.apply {
                setDebouncedClick {
                    binding.contentLayout.callOnClick()
                }
            }
            it.isStateViewEnable = true
        }
        refreshViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        HomeManager.instance.homeDataLiveData.observe(activity, ::onHomeDataChanged)
        HomeManager.instance.cutConfigLiveData.observe(activity, cutConfigObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        HomeManager.instance.homeDataLiveData.removeObserver(::onHomeDataChanged)
        HomeManager.instance.cutConfigLiveData.removeObserver(cutConfigObserver)
    }

    /**
     * Binds rows straight from the list it is given, which the card mutates in place before
     * notifying.
     */
    internal class Adapter(list: MutableList<StayInfo>) :
        BaseQuickAdapter<StayInfo, QuickViewHolder>(list) {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_card_track_address, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: StayInfo?) {
            // Null items are left unbound.
            if (item == null) return
            val binding = ItemCardTrackAddressBinding.bind(holder.itemView)
            // Uses invisible rather than gone so the row keeps its spacing; the connector above
            // the first row and below the last is hidden, and with one item both are.
            binding.lineTop.isInvisible = position == 0
            binding.lineBottom.isInvisible = position == items.lastIndex
            val address = Address(
                item.province,
                item.city,
                item.district,
                item.street,
                item.streetNumber,
                item.poiName
            )
            binding.tvAddress.text = address.addressStr
            // Read on every bind, so a cut config change only shows after the full rebind from
            // cutConfigObserver.
            val hasAutoCut = HomeManager.instance.hasEnabledCut()
            binding.timeDivider.isGone = !hasAutoCut

            // layout width and weight
            listOf(binding.tvArriveTime, binding.tvStayTime).forEach {
                // With auto cut on, both times wrap their content and carry labels; with it off
                // they get width 0 and weight 1, splitting the row evenly. Reassigning
                // layoutParams applies the change.
                val layout = it.layoutParams as LinearLayout.LayoutParams
                layout.width = if (hasAutoCut) ViewGroup.LayoutParams.WRAP_CONTENT else 0
                layout.weight = if (hasAutoCut) 0f else 1f
                it.layoutParams = layout
            }
            // arriveTime is taken as seconds and multiplied by 1000 into millis before formatting
            // as HH:mm.
            val arriveTime = (item.arriveTime * 1000L).millisToDate().formatDate("HH:mm")
            binding.tvArriveTime.text = if (hasAutoCut) context.getString(
                R.string.arrive_time, arriveTime
            ) else arriveTime
            // duration is also in seconds: 45 shows the less-than-one-minute string, while 90 is
            // passed on as 90000 millis to formatDuration.
            val duration = if (item.duration < 60) {
                context.getString(com.hyphenate.easeui.R.string.less_than_1m)
            } else {
                TimeFormatter.formatDuration(item.duration * 1000)
            }
            binding.tvStayTime.text = if (hasAutoCut) context.getString(
                R.string.format_track_stay_duration, duration
            ) else duration
        }
    }
}
