/*
 * Lists friends who can receive a real-time voice clip, each row holding a horizontal picker of
 * the user's own and common voices, and sends the chosen voice through the API and then as an IM
 * message. queryData fetches the lists on the IO dispatcher, merges custom and common voices into
 * the shared voices list, moves the current user to the top and submits the friends to
 * FriendAdapter. Every row's nested VoiceAdapter reads that shared list, and a selection in one
 * row records that row as selectedPosition and rebinds all rows so the others clear theirs. A
 * successful send or a dismissed custom-voice dialog calls queryData again, and the shared
 * RecordStateMachine is released when the activity is destroyed.
 */
package com.solnevik.watcher.pages.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.dialog.DialogManager
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.onClick
import com.mc.fastkit.ext.setupDefault
import com.mc.fastkit.ext.toast
import com.mc.fastkit.ext.visible
import com.mc.fastkit.widget.ImageLoader
import com.mc.fastkit.widget.XDivider
import com.solnevik.common.bean.Sender
import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.VoiceAdapter
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.HomeVoiceRoute
import com.solnevik.watcher.bean.RealtimeVoiceFriendBean
import com.solnevik.watcher.bean.RealtimeVoiceListBean
import com.solnevik.watcher.bean.Voice
import com.solnevik.watcher.databinding.ActivityVoiceRealtimeBinding
import com.solnevik.watcher.databinding.ItemRealtimeVoiceBinding
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.ErrorConverter
import com.solnevik.watcher.ext.onSafeClick
import com.solnevik.watcher.ext.openVip
import com.solnevik.watcher.manager.RecordStateMachine
import com.solnevik.watcher.pages.home.dialog.HomeVoiceDialog
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.EventTracker
import com.solnevik.watcher.utils.ImMessageSender
import com.solnevik.watcher.utils.NetworkErrorHelper
import com.solnevik.watcher.widget.AnimateToast
import com.solnevik.watcher.widget.ApiServiceHolder
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.im.ImManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RealtimeVoiceActivity : BaseFrameActivity<ActivityVoiceRealtimeBinding>() {

    companion object{
        /**
         * Does nothing when context is null. A source of 1 makes initView show the intro dialog;
         * any other value, including the default 0, skips it.
         */
        internal fun start(context: Context?,source: Int = 0) {
            context ?: return
            val intent = Intent(context, RealtimeVoiceActivity::class.java)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }
    }


    private fun showIntroDialog(){
        DialogManager.show(HomeVoiceDialog(this, route = HomeVoiceRoute.Intro))
    }

    /**
     * Last successful list response; stays null until the first query succeeds, and while it is
     * null the custom-voice button does nothing.
     */
    private var realtimeData: RealtimeVoiceListBean? = null

    /**
     * Combined voice list shown in every row, custom voices first; replaced with a new list object
     * on each successful query.
     */
    private var voices: MutableList<Voice> = mutableListOf()

    /**
     * Failures come back as an ApiResponse built by ErrorConverter instead of being thrown, so
     * only a successful result with non-null data changes state; otherwise the screen keeps its
     * previous lists.
     */
    private fun queryData() {
        lifecycleScope.launch {
            val showToast = false
            val result: ApiResponse<RealtimeVoiceListBean> = try {
                val response = withContext(Dispatchers.IO) {
                    ApiServiceHolder.get().getRealtimeVoices()
                }
                if (!response.isSuccess() && !NetworkErrorHelper.handleResponse(response) && showToast) {
                    if (!response.msg.isNullOrEmpty()) {
                        toast(response.msg!!)
                    }
                }
                response
            } catch (e: Throwable) {
                e.printStackTrace()
                if (!NetworkErrorHelper.handleThrowable(e) && showToast) {
                    toast("请检查网络状况!")
                }
                ErrorConverter.from(e).toResponse()
            }
            if (result.isSuccess()) {
                var data = result.data ?: return@launch
                this@RealtimeVoiceActivity.realtimeData = data
                var allVoice = mutableListOf<Voice>()
                // Marks the user's own voices as custom so that sendVoice later sends isCommon as
                // false for them.
                data.myList.forEach { voice ->
                    voice.isCustom = true
                }
                allVoice.addAll(data.myList)
                allVoice.addAll(data.commonList)
                voices.clear()
                voices = allVoice
                // Friends are copied so the current user can be moved without touching the
                // response; for example, if the current user is third, removeAt(2) and add(0, ...)
                // make them first while the others keep their order. If the user is absent,
                // indexOfFirst gives -1 and the order is unchanged.
                val sortedFriends = data.friendList.toMutableList()
                val currentUserIndex = sortedFriends.indexOfFirst { it.userId == CacheUtils.userId }
                if (currentUserIndex != -1) {
                    val currentUser = sortedFriends.removeAt(currentUserIndex)
                    sortedFriends.add(0, currentUser)
                }
                friendAdapter.submitList(sortedFriends)
            }

        }
    }

    /**
     * Rebinds every row after the payment event, so bindSendState reads CacheUtils.isVip again and
     * can swap the VIP button for the send controls.
     */
    override fun observeWxPay() {
        LiveDataBus.getSticky("wx_pay_success")
            .observe(this) {
                friendAdapter.notifyDataSetChanged()
            }
    }

    override fun initView(savedInstanceState: Bundle?) {

        EventTracker.trackPage("我的Tab-实时语音")
        if(intent.getIntExtra("source",0) == 1){
            // Posting runs the dialog on a later pass of the main thread, after initView has
            // returned.
            binding.root.post {
                showIntroDialog()
            }

        }
        binding.ivBack.onClick {
            finish()
        }
        binding.ivHelp.onClick {
            EventTracker.trackClick("实时语音详情页-问号")
            DialogManager.show(HomeVoiceDialog(this, route = HomeVoiceRoute.Intro))
        }
        binding.tvCustom.onClick {
            EventTracker.trackClick("实时语音详情页-自定义音频")
            // With data loaded, the Send route opens when the user already has custom voices and
            // the Select route otherwise; both reload on dismiss so a newly added voice appears in
            // the rows.
            realtimeData?.let { data ->
                if (data.myList.isNotEmpty()) {
                    DialogManager.show(HomeVoiceDialog(this, route = HomeVoiceRoute.Send).onDismiss {
                        queryData()
                    })
                } else {
                    DialogManager.show(HomeVoiceDialog(this, route = HomeVoiceRoute.Select).onDismiss {
                        queryData()
                    })

                }
            }
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            XDivider().width(16).color(Color.TRANSPARENT).attachTo(this)
            adapter = friendAdapter
            setupDefault()
        }
        queryData()

    }


    /**
     * Created during construction, before initView runs, so the recycler view setup can attach it.
     */
    private val friendAdapter = FriendAdapter()

    /**
     * Binds one friend per row with its own nested voice picker and chooses which send controls
     * the row shows.
     */
    inner class FriendAdapter :
        BaseQuickAdapter<RealtimeVoiceFriendBean, QuickViewHolder>() {
        // Row whose nested picker holds the current selection, or -1 when none; every other row
        // has its picker reset on bind.
        var selectedPosition = -1
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: RealtimeVoiceFriendBean?
        ) {
            val bean = item ?: return
            val binding = ItemRealtimeVoiceBinding.bind(holder.itemView)
            (binding.voiceView.adapter as? VoiceAdapter)?.apply {
                // Each bind resubmits the shared voice list, so rows show the list from the latest
                // query.
                submitList(voices)
            }
            ImageLoader.load(binding.ivAvatar, bean.avatar)
            binding.tvName.text = bean.nickname
            // Views are reset to their defaults before bindSendState, because a holder is rebound
            // after refreshes and the branches below change only some of these views.
            binding.tvRemaining.visible()
            binding.tvRemaining.text = getString(R.string.format_realtime_voice_remaining_today, bean.remainTimes)
            binding.tvSend.isEnabled = true
            binding.tvSend.visible()
            binding.remindLayout.gone()
            // Clears the selection and stops the record state in every row but the selected one,
            // so only one row at a time keeps a chosen voice.
            if (position != selectedPosition) {
                (binding.voiceView.adapter as? VoiceAdapter)?.apply {
                    setSelectedPosition(-1)
                    setRecordState(RecordStateMachine.RecordState.StopState)
                }
            }
            bindSendState(binding, bean)

        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            val holder = QuickViewHolder(R.layout.item_realtime_voice, parent)
            setupVoiceList(holder)
            return holder
        }

        // Returning the position gives each row its own view type, so a holder and its nested
        // VoiceAdapter are never reused for a different row.
        override fun getItemViewType(position: Int, list: MutableList<RealtimeVoiceFriendBean>): Int {
            return position
        }


        // Does nothing when no voice is chosen. Shows loading, posts the voice id, the friend id
        // and whether the voice is common on the IO dispatcher, then hides loading whatever the
        // outcome. Only on success does it push an IM message with the voice to the friend, show a
        // success toast and reload so the remaining count updates.
        private fun sendVoice(
            friendId: Long,
            voice: Voice?,
        ) {
            if (voice == null) {
                return
            }
            showLoading()
            lifecycleScope.launch {
                val showToast = false
                val result: ApiResponse<Unit> = try {
                    val response = withContext(Dispatchers.IO) {
                        ApiServiceHolder.get().sendVoice(
                            mapOf(
                                "isCommon" to !voice.isCustom,
                                "id" to voice.id,
                                "friendId" to friendId,
                            )
                        )
                    }
                    if (!response.isSuccess() && !NetworkErrorHelper.handleResponse(response) && showToast) {
                        if (!response.msg.isNullOrEmpty()) {
                            toast(response.msg!!)
                        }
                    }
                    response
                } catch (e: Throwable) {
                    e.printStackTrace()
                    if (!NetworkErrorHelper.handleThrowable(e) && showToast) {
                        toast("请检查网络状况!")
                    }
                    ErrorConverter.from(e).toResponse()
                }
                dismissLoading()
                if (result.isSuccess()) {
                    ImMessageSender.send(
                        SensBean(
                            messageType = -30,
                            voice = voice.voice,
                            voiceName = voice.title,
                            sender = Sender(CacheUtils.accountId, CacheUtils.user2.nickname),
                        ),
                        friendId
                    )
                    toast(R.string.send_success)
                    queryData()
                }
            }
        }

        private fun bindSendState(binding: ItemRealtimeVoiceBinding, item: RealtimeVoiceFriendBean) {
            // Dots are stripped before parsing, so "1.3.3" becomes 133 and passes the check below,
            // while "1.2.9" becomes 129 and shows the low-version reminder; text that does not
            // parse counts as 0.
            val av = item.av.replace(".", "").toIntOrNull() ?: 0
            // Non-VIP users see only the VIP button; for VIP users the friend's av value and
            // sensRealtimeVoice flag decide between a reminder and the send controls.
            if (CacheUtils.isVip) {
                if (av < 133) {
                    binding.tvSend.gone()
                    binding.tvSendVip.gone()
                    binding.remindLayout.visible()
                    binding.tvRemindTitle.setText(R.string.ta_av_low_remind)
                    // The toast depends only on whether ImManager lists this user as a friend.
                    binding.tvRemind.onClick {
                        if (ImManager.getInstance().isFriend(item.userId.toString())) {
                            toast(R.string.send_success)
                        } else {
                            toast(R.string.send_failed)
                        }
                    }
                } else {
                    if (item.sensRealtimeVoice) {
                        binding.tvSend.visible()
                        binding.tvSendVip.gone()
                        binding.remindLayout.gone()
                        (binding.voiceView.adapter as VoiceAdapter).let {
                            // Send stays disabled until a voice is selected in this row's picker.
                            binding.tvSend.isEnabled = it.selectedIndex >= 0
                        }
                        binding.tvSend.onSafeClick {

                            // The selection is read again at click time, since it can change after
                            // the row was bound.
                            val adapter = (binding.voiceView.adapter as VoiceAdapter)
                            if (adapter.selectedIndex < 0) {
                                return@onSafeClick
                            }
                            val selectedVoice = adapter.getItem(adapter.selectedIndex)


                            EventTracker.trackClick("实时语音详情页-立即发送")
                            EventTracker.trackEvent("voice_name", "name", selectedVoice?.title ?: "")

                            // 调用接口前检查剩余次数
                            if (item.remainTimes > 0) {
                                sendVoice(item.userId, selectedVoice)
                            } else {
                                // With no sends left the request is skipped and a two-second
                                // animated toast is shown instead.
                                AnimateToast(
                                    context,
                                    getString(R.string.real_time_voice_limit_tip),
                                    duration = 2000L
                                ).show()
                            }
                        }
                    } else {
                        binding.tvSend.gone()
                        binding.tvSendVip.gone()
                        binding.remindLayout.visible()
                        binding.tvRemindTitle.setText(R.string.tip_ta_disable_realtime_voice_permission)
                        binding.tvRemind.onClick {
                            ImManager.getInstance().setRemind(item.userId, 17, true)
                        }
                    }
                }
            } else {
                binding.tvSend.gone()
                binding.tvSendVip.visible()
                binding.tvSendVip.onSafeClick {
                    openVip(33, "实时语音")
                }
                binding.remindLayout.gone()

            }
        }

        // Runs once per holder from onCreateViewHolder. The selection callback reads
        // bindingAdapterPosition when it fires, so it reports the row the holder shows at that
        // moment.
        private fun setupVoiceList(holder: QuickViewHolder) {
            val recyclerView = holder.getView<RecyclerView>(R.id.voiceView)
            val layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager
            XDivider().width(8).color(Color.TRANSPARENT).attachTo(recyclerView)
            recyclerView.setupDefault()
            // All pickers share the one RecordStateMachine. voiceManager is declared after
            // friendAdapter, but it is read here only when holders are created, after construction
            // has finished.
            val adapter = VoiceAdapter(sourceType = 1, voiceStateMachine = voiceManager)
            adapter.submitList(voices)
            adapter.setOnSelectedChanged {
                selectedPosition = holder.bindingAdapterPosition
                this@RealtimeVoiceActivity.friendAdapter.notifyDataSetChanged()
            }
            recyclerView.adapter = adapter
        }
    }

    private val voiceManager = RecordStateMachine.getInstance()

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared state machine after the base class teardown, so no picker keeps
        // using it once the screen is gone.
        voiceManager.release()
    }
}
