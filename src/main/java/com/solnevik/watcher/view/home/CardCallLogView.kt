package com.solnevik.watcher.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.getActivity
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.showToast
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.CallRecord
import com.solnevik.watcher.bean.HomeData
import com.solnevik.watcher.databinding.ItemHomeCallLogBinding
import com.solnevik.watcher.databinding.ViewCardCallLogBinding
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.TimeUtils
import com.solnevik.watcher.widget.im.HxImHelper

/**
 * 通话记录卡片
 */
class CardCallLogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TrackCardCallbacks {

    private val binding = ViewCardCallLogBinding.inflate(LayoutInflater.from(context), this, true)

    private val records = mutableListOf<CallRecord>()
    private val callAdapter = Adapter(records)

    // 是否已加载数据
    private var dataLoaded = false

    // 是否有通话记录的隐私权限
    private var hasPrivacyPermission = false

    // 对方是否开启了系统通话记录权限
    private var sysCallLog = false

    private val activity by lazy { context.getActivity()!!.cast<FragmentActivity>() }

    override fun init() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = callAdapter
        binding.contentLayout.setDebouncedClick {
            if (CacheUtils.mainUser == 0L) {
                AddFriendActivity.start(context, 3)
            }
        }
        binding.tvNotifyEnable.setDebouncedClick {
            // 未授权时向对方发送授权请求（5 = 通话记录）
            if (!hasPrivacyPermission) {
                showToast(if (HxImHelper.instance.sendMessageAuth(5)) {
                    R.string.send_success
                } else {
                    R.string.send_failed
                })
            }
        }
        binding.tvNotifyDataError.setDebouncedClick {
            // 对方未开启系统通话记录权限时发送提醒（24 = 系统通话记录权限）
            if (!sysCallLog) {
                showToast(if (HxImHelper.instance.canSendChatAuth(24)) R.string.send_success else R.string.send_failed)
            }
        }
        refreshVisibility()
    }

    override fun refresh() {
        refreshVisibility()
    }

    override fun onUserReset(cause: Long) {
        dataLoaded = false
        hasPrivacyPermission = false
        sysCallLog = false
        refreshVisibility()
    }

    /**
     * 依次为：加载中、未授权、对方未开启系统权限、记录列表
     */
    private fun refreshVisibility() {
        binding.ivLoading.setGone()
        binding.contentLayout.setGone()
        binding.noPrivacyLayout.setGone()
        binding.dataErrorLayout.setGone()
        when {
            !dataLoaded -> binding.ivLoading.show()
            !hasPrivacyPermission -> binding.noPrivacyLayout.show()
            !sysCallLog -> binding.dataErrorLayout.show()
            else -> {
                binding.contentLayout.show()
                records.clear()
                records.addAll(HomeManager.getInstance().homeDataLiveData.value?.callRecordList ?: emptyList())
                callAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun onHomeDataChanged(data: HomeData) {
        dataLoaded = true
        hasPrivacyPermission = data.friendPermission.sensCall == true
        sysCallLog = data.friendPermission.sysCallLog == true
        refreshVisibility()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        HomeManager.getInstance().homeDataLiveData.observe(activity, ::onHomeDataChanged)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        HomeManager.getInstance().homeDataLiveData.removeObserver(::onHomeDataChanged)
    }

    internal class Adapter(list: MutableList<CallRecord>) :
        BaseQuickAdapter<CallRecord, QuickViewHolder>(list) {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder = QuickViewHolder(R.layout.item_home_call_log, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CallRecord?) {
            item ?: return
            val binding = ItemHomeCallLogBinding.bind(holder.itemView)
            // 通话类型：1 = 呼入，2 = 呼出，3 = 未接（与系统通话记录一致）
            binding.ivImage.setImageResource(
                when (item.type) {
                    1 -> android.R.drawable.sym_call_incoming
                    2 -> android.R.drawable.sym_call_outgoing
                    else -> android.R.drawable.sym_call_missed
                }
            )
            binding.tvDesc.text = item.name?.takeIf { it.isNotEmpty() } ?: item.phone
            binding.tvNum.text = item.phone
            binding.tvTime.text = TimeUtils.formatSmartDate(item.time)
        }
    }
}
