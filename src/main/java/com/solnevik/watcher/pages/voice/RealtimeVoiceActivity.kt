/*
 * Lets the user pick a voice clip from a hosted list fragment and send it to a friend chosen in a
 * horizontal, one-at-a-time snapping carousel. queryData loads voices and friends off the main
 * thread, feeds both the fragment and the friend adapter, and runs again after recording, editing,
 * adding or deleting a voice and after the send animation dialog is dismissed. The fragment's
 * selection callback writes selectedVoice and selectedIndex, and the send button reads them. The
 * sending flag blocks overlapping sends until the press animation finishes. An empty friend list
 * sends the user to the add-friend screen and closes this one.
 */
package com.solnevik.watcher.pages.voice

import app.change.EventReporter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.showToast
import com.solnevik.watcher.R
import com.solnevik.watcher.adapter.VoiceFriendAdapter
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.RealtimeVoiceFriendBean
import com.solnevik.watcher.bean.Voice
import com.solnevik.watcher.bean.VoiceRsp
import com.solnevik.watcher.databinding.ActivityVoiceRealtimeBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.ext.showErrorToast
import com.solnevik.watcher.manager.RealtimeVoiceManager
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.vip.VipNewActivity
import com.solnevik.watcher.pages.voice.dialog.SendAnimDialog
import com.solnevik.watcher.pages.voice.dialog.VoiceDialog
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.HttpExceptionHandler
import com.solnevik.watcher.view.decoration.VoiceFriendsDecoration
import com.solnevik.watcher.widget.AnimateToast
import session.DataProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RealtimeVoiceActivity : BaseFrameActivity<ActivityVoiceRealtimeBinding>() {

    /**
     * Created in onCreateContent. Callbacks reach it through safe calls, so they do nothing if it
     * is null.
     */
    private var listFragment: VoiceListFragment? = null

    private var selectedVoice: Voice? = null

    /**
     * Position of the selected voice in the fragment's list. It is used to find where the send
     * animation starts and to reset that item after a successful send.
     */
    private var selectedIndex = 0

    private var sending = false

    private val voiceManager = RealtimeVoiceManager.getInstance()

    private val friendAdapter = VoiceFriendAdapter()

    /**
     * Stays -1 until the first successful query, then holds the size of myList. Each VoiceDialog
     * receives the current value when it is created.
     */
    private var myVoiceCount = -1

    private var navBarColor = R.color.colorWhite

    companion object {

        /**
         * A null context is ignored. The from value defaults to empty and is read back in
         * onCreateContent only for launch tracking.
         */
        fun start(context: Context?, from: String = "") {
            if (context == null) return
            val intent = Intent(context, RealtimeVoiceActivity::class.java)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    /**
     * Backed by navBarColor, so the value the base class sets is the value it later reads.
     */
    override var navigationBarColor: Int
        get() = navBarColor
        set(color) {
            navBarColor = color
        }

    override fun onCreateContent(saveInstanceState: Bundle?) {
        EventReporter.trackUiLaunch("实时语音详情页", intent.getStringExtra("from"))
        val isLifetimeVip = CacheUtils.instance.isVip2
        // Exactly one of the two send buttons is visible, depending on isVip2.
        binding.tvSend.visibility = if (isLifetimeVip) View.VISIBLE else View.GONE
        binding.tvSendVip.visibility = if (!isLifetimeVip) View.VISIBLE else View.GONE

        binding.rvFriend.layoutManager = LinearLayoutManager(binding.rvFriend.context, RecyclerView.HORIZONTAL, false)
        binding.rvFriend.addItemDecoration(VoiceFriendsDecoration())
        binding.rvFriend.adapter = friendAdapter
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvFriend)
        // On every scroll, finds the snapped view, maps it to an adapter position and item, and
        // refreshes the send panel. The panel therefore follows the friend who is centred.
        binding.rvFriend.setOnScrollChangeListener { _, _, _, _, _ ->
            val layoutManager = binding.rvFriend.layoutManager as? LinearLayoutManager
            snapHelper.findSnapView(layoutManager)?.let { centerView ->
                layoutManager?.getPosition(centerView)?.let { centerPosition ->
                    friendAdapter.getItem(centerPosition)?.let { item -> updateSendPanel(item) }
                }
            }
        }

        listFragment = VoiceListFragment.newInstance()
        listFragment?.setVoiceViewModel(voiceManager)
        listFragment?.setOnSelectedVoiceListener { voice, index ->
            selectedVoice = voice
            selectedIndex = index
            // A null voice from the fragment disables sending until a new voice is chosen.
            binding.tvSend.isEnabled = voice != null
        }
        listFragment?.setOnRecordListener {
            VoiceDialog.create(VoiceDialog.FragmentTag.Record, myVoiceCount) { queryData() }.showWithTag(supportFragmentManager)
        }
        listFragment?.setOnSelectedVoiceFromLocalListener { second, localPath ->
            VoiceDialog.create(VoiceDialog.FragmentTag.Edit(localPath, second), myVoiceCount) { queryData() }.showWithTag(supportFragmentManager)
        }
        listFragment?.setOnDeleteListener { voiceId ->
            showLoading()
            // Runs in the fragment's scope, so it is cancelled together with the fragment. The
            // callback hides the loading indicator, clears the selection if the deleted voice was
            // the selected one, and then reloads.
            listFragment?.lifecycleScope?.launch {
                voiceManager.deleteVoice(voiceId) {
                    hideLoading()
                    if (selectedVoice != null && voiceId == selectedVoice!!.id) {
                        // 删除的是选中的
                        selectedVoice = null
                        listFragment?.clearSelectedVoice()
                    }
                    queryData()
                }
            }
        }
        supportFragmentManager
            .beginTransaction()
            .replace(binding.flContainer.id, listFragment!!)
            .commit()

        // The mask appears only once the content has scrolled away from the top.
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.ivMask.visibility = if (scrollY > 0) View.VISIBLE else View.GONE
        }

        binding.ivBack.setDebouncedClick {
            finish()
        }

        // Registering even a null listener makes the view clickable, so while viewMask is visible
        // it absorbs taps instead of passing them to views behind it.
        binding.viewMask.setOnClickListener(null)

        // 添加语音
        binding.tvAdd.debounceClick {
            val dialog = VoiceDialog.create(VoiceDialog.FragmentTag.Select, myVoiceCount) {
                queryData()
            }
            dialog.showWithTag(supportFragmentManager)
        }
        // 开通会员
        binding.tvSendVip.debounceClick {
            VipNewActivity.start(this, 33)
        }

        binding.tvSend.debounceClick {
            if (sending) return@debounceClick
            val layoutManager = binding.rvFriend.layoutManager as? LinearLayoutManager ?: return@debounceClick
            // Takes the first visible position as the target friend. The same position is used
            // later to find the view for the press animation.
            val firstComplete = layoutManager.findFirstVisibleItemPosition()
            val selectedFriend = friendAdapter.getItem(firstComplete) ?: return@debounceClick
            val selectedVoice = selectedVoice ?: return@debounceClick
            EventReporter.trackEvent("实时语音-立即发送")
            EventReporter.trackKeyValues("voice_name", "name", selectedVoice.title)

            // Friends with no remaining sends get a toast. The method returns before sending is
            // set, so the button stays usable.
            if (selectedFriend.remainTimes <= 0) {
                AnimateToast(context, getString(R.string.real_time_voice_limit_tip), duration = 2000L).show()
                return@debounceClick
            }

            // 准备动画参数
            val location = IntArray(2)
            // The friend list's screen position and the voice item's location from the fragment
            // are both passed to SendAnimDialog.
            binding.rvFriend.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]
            val startPosition = Point(x, y)
            val fragment = listFragment ?: return@debounceClick
            val (boardView, point) = fragment.getItemLocation(selectedIndex)
            // If the fragment cannot locate the item, nothing is sent and sending stays false.
            if (boardView != null && point != null) {
                // Set before the send starts; it is cleared in the press animation's end action,
                // or right away if the send callback does not run, which blocks new sends until then.
                sending = true
                lifecycleScope.launch {
                    var sent = false
                    // The first argument is true for built-in voices and false for custom ones.
                    voiceManager.sendVoice(
                        !selectedVoice.isCustom, selectedVoice.id, selectedFriend.userId, selectedVoice,
                    ) {
                        // Clears the selection and disables the button so the same voice cannot be
                        // sent twice without being picked again.
                        this@RealtimeVoiceActivity.selectedVoice = null
                        binding.tvSend.isEnabled = false
                        sent = true
                        listFragment?.resetItemAt(selectedIndex)

                        val dialog = SendAnimDialog(this@RealtimeVoiceActivity.context, point, startPosition, selectedVoice.cover)
                        dialog.apply { backgroundColor = Color.TRANSPARENT }
                            .addOnDismissListener {
                                queryData()
                            }.showDialog()
                        // Waits 500 ms, then plays the press animation on the target friend's
                        // view. The success toast is skipped if the activity is finishing or
                        // destroyed, but sending is still reset.
                        binding.root.postDelayed({
                            playPressAnimation(layoutManager.findViewByPosition(firstComplete)) {
                                if (!isFinishing && !isDestroyed) {
                                    AnimateToast(
                                        this@RealtimeVoiceActivity.context,
                                        getString(R.string.send_success),
                                        icon = R.drawable.ic_toast_ok
                                    ).show()
                                }
                                sending = false
                            }
                        }, 500L)
                    }
                    if (!sent) sending = false
                }
            }
        }
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.ivMask.visibility = if (scrollY > 0) View.VISIBLE else View.GONE
        }

        binding.flContainer.post {
            queryData()
        }
    }

    /**
     * Null input is ignored. For a friend flagged as lower version, or one who cannot receive
     * realtime voice, the mask is shown and the send row is hidden; otherwise the reverse applies.
     */
    private fun updateSendPanel(friend: RealtimeVoiceFriendBean?) {
        if (friend == null) return
        // 兼容老版本
        if (friend.isLowerVersion || !friend.sensRealtimeVoice) {
            binding.viewMask.visibility = View.VISIBLE
            binding.llSend.visibility = View.GONE
        } else {
            binding.viewMask.visibility = View.GONE
            binding.llSend.visibility = View.VISIBLE
        }
    }

    /**
     * A null target runs the callback at once. Otherwise the view scales 1 → 0.9 → 1.1 → 1 in
     * three 200 ms steps, 600 ms in total, pivoting on its left edge at half its height, and the
     * callback runs when the last step ends.
     */
    private fun playPressAnimation(target: View?, function: () -> Unit) {
        target ?: return function()
        target.pivotX = 0f
        target.pivotY = target.height / 2f
        target.animate().scaleX(0.9f).scaleY(0.9f).setDuration(200)
            .withEndAction {
                target.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200)
                    .withEndAction {
                        target.animate().scaleX(1f).scaleY(1f).setDuration(200).withEndAction {
                            function()
                        }.start()
                    }.start()
            }.start()
    }

    private fun queryData() {
        // Fetches on Dispatchers.IO and resumes on the lifecycle scope's dispatcher to update
        // views. Only a successful response with non-null data changes the UI.
        lifecycleScope.launch {
            val result = try {
                val response = withContext(Dispatchers.IO) {
                    DataProvider.accountDao.getVoiceFriends()
                }
                // A failed response shows its error toast unless login redirect handling is
                // disabled.
                if (!response.isSuccess() && !HttpExceptionHandler.isLoginRedirectDisabled()) {
                    response.showErrorToast()
                }
                response
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine stops when the lifecycle scope is
                // cancelled, instead of being reported as a network error.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // A generic network toast appears only when HttpExceptionHandler does not handle
                // the error. The error is then turned into a failed response, so the success
                // branch below is skipped.
                if (!HttpExceptionHandler.handleThrowable(e)) {
                    showToast("${getApp().getString(R.string.tips_net_err)}")
                }
                ApiException.fromThrowable(e).toResponse<VoiceRsp>()
            }
            if (result.isSuccess()) {
                val data = result.data ?: return@launch
                myVoiceCount = data.myList.size
                listFragment?.submitVoiceList(data)
                // A null or empty friend list leaves this screen entirely.
                if (data.friendList.isNullOrEmpty()) {
                    AddFriendActivity.start(context, 10)
                    finish()
                } else {
                    val items = ArrayList<RealtimeVoiceFriendBean>()
                    items.addAll(data.friendList ?: emptyList())
                    // Moves the main user to the front, for example [A, B, Me] becomes [Me, A, B].
                    // Order is unchanged if the main user is absent. items[0] exists because the
                    // list is non-empty here.
                    val remove = items.indexOfFirst { it.userId == CacheUtils.instance.mainUser }
                    if (remove != -1) {
                        items.add(0, items.removeAt(remove))
                    }
                    updateSendPanel(items[0])
                    // The send limit is assigned before the list is submitted.
                    friendAdapter.limit = data.sendLimit
                    friendAdapter.submitList(items)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared manager's player when the screen is destroyed.
        voiceManager.releasePlayer()
    }
}
