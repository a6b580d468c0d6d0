/*
 * Hosts a one-to-one chat with a single peer. It reads the peer and chat mode from the launching
 * Intent, embeds an EaseChatFragment built with the same values, and serves as that fragment's
 * listener for taps, sends, errors, typing and keyboard events. Peer details come from
 * FriendManager or, failing that, a ChatViewModel request; they fill the header and an
 * EaseUserProfileProvider that is registered globally with EaseIM. Risk data from RiskManager
 * decides whether input is disabled, hidden or masked, whether outgoing text is blocked, and which
 * tips or dialogs appear, while per-conversation "already shown" sets are kept in CacheUtils.
 * Global listeners set in onCreated are cleared in onDestroy.
 */
package com.solnevik.watcher.pages.im

import com.solnevik.watcher.utils.EventTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.model.LatLng
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMCursorResult
import com.hyphenate.chat.EMFetchMessageOption
import com.hyphenate.chat.EMImageMessageBody
import com.hyphenate.chat.EMLocationMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.EaseIM
import com.hyphenate.easeui.domain.EaseEmojicon
import com.hyphenate.easeui.domain.EaseUser
import com.hyphenate.easeui.ext.customType
import com.hyphenate.easeui.model.BizPushBean
import com.hyphenate.easeui.model.SpanBean
import com.hyphenate.easeui.modules.chat.EaseChatFragment
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener
import com.hyphenate.easeui.modules.chat.interfaces.OnMenuChangeListener
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper
import com.hyphenate.easeui.modules.menu.MenuItemBean
import com.hyphenate.easeui.provider.EaseUserProfileProvider
import com.hyphenate.easeui.utils.AESCBCUtil
import com.hyphenate.easeui.utils.EmojiUtil
import com.hyphenate.easeui.utils.PathUtils
import com.mc.fastkit.ext.appContext
import com.mc.fastkit.ext.dp2px
import com.mc.fastkit.ext.getCompatColor
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.onClick
import com.mc.fastkit.ext.toast
import com.mc.fastkit.ext.toastInfo
import com.mc.fastkit.ext.toastRes
import com.mc.fastkit.ext.visible
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.utils.KeyboardUtils
import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.FriendList
import com.solnevik.watcher.bean.im.TalkRiskInit
import com.solnevik.watcher.databinding.ActivityChatBinding
import com.solnevik.watcher.ext.openPermissionGuide
import com.solnevik.watcher.ext.toHtml
import com.solnevik.watcher.ext.toWebUrl
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.manager.RiskManager
import com.solnevik.watcher.pages.camera.CameraActivity
import com.solnevik.watcher.pages.common.ShareDialog
import com.solnevik.watcher.pages.friend.FriendInfoActivity
import com.solnevik.watcher.pages.im.dialog.AntiFraudWarningDialog
import com.solnevik.watcher.pages.im.viewmodel.ChatViewModel
import com.solnevik.watcher.pages.lock.LockListActivity
import com.solnevik.watcher.pages.permission.PermissionListActivity
import com.solnevik.watcher.pages.permission.RequestPermissionFirstActivity
import com.solnevik.watcher.pages.permission.RequestPermissionSecondActivity
import com.solnevik.watcher.pages.privacy.PrivacySettingsActivity
import com.solnevik.watcher.pages.risk.AntiScamAnswerDialog
import com.solnevik.watcher.pages.risk.RealNameAuthActivity
import com.solnevik.watcher.pages.shot.IOSScreenshotTroubleshootActivity
import com.solnevik.watcher.pages.shot.ScreenshotActivity
import com.solnevik.watcher.pages.user.BindPhoneBySmsActivity
import com.solnevik.watcher.pages.user.UserInfoEditActivity
import com.solnevik.watcher.pages.vip.dialog.VipLowestPriceDialog
import com.solnevik.watcher.pages.vip.dialog.VipRecMonthDialog
import com.solnevik.watcher.pages.vip.dialog.VipRedPacketDialog
import com.solnevik.watcher.pages.vip.dialog.VipRenewalDialog
import com.solnevik.watcher.pages.vip.dialog.VipUpgradeDialog
import com.solnevik.watcher.pages.voice.RealtimeVoiceActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.ImageUtils
import com.solnevik.watcher.utils.MessageExtUtils
import com.solnevik.watcher.utils.PermissionDescriptionInterceptor
import com.solnevik.watcher.utils.PermissionCheckUtils
import com.solnevik.watcher.utils.ShareUtil
import com.solnevik.watcher.utils.UpgradeUtils
import com.solnevik.watcher.utils.ViewBitmapUtils
import com.solnevik.watcher.view.im.ChatEmojiView
import com.solnevik.watcher.web.CommonWebActivity
import com.solnevik.watcher.widget.LiveDataBus
import com.solnevik.watcher.widget.im.ImMessageHelper
import app.queue.enqueueDialog
import listener.ChatEmojiClickListener
import keyboard.KeyboardHeightObserver
import keyboard.KeyboardHeightProvider
import media.entry.MediaItem
import pictureselector.ext.pickMediaInfo
import router.SchemeRouter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatActivity : BaseFrameActivity<ActivityChatBinding>(), OnChatLayoutListener, KeyboardHeightObserver,
    OnMenuChangeListener, EaseIM.ShareCallbackListener {

    /**
     * The peer's user id as text. initView parses it with toLong on every setup, so it must be
     * numeric text. It is empty only when the Intent carried no id.
     */
    private var conversationId = ""
    /**
     * Defaults to 1 when the Intent omits it. Typing monitoring is switched on only when this is
     * 1.
     */
    private var chatType = 0
    /**
     * Passed through unchanged into the fragment's arguments. It is null when the launcher gave no
     * id or an empty one.
     */
    private var historyMsgId: String? = null
    private var isDeleted = false
    private var isUnregister = false
    private var isExperienceFriend = false
    /**
     * The last keyboard state derived from height reports, where anything over 100 px counts as
     * shown. It is re-applied to the chat layout in onStart and after fragment setup.
     */
    private var keyboardVisible = false
    /**
     * While true, the title shows the typing string instead of titleText. setTitleText still
     * records new names, so they appear once typing ends.
     */
    private var typingActive = false
    /**
     * The latest real title, kept so setTypingState can restore it.
     */
    private var titleText: CharSequence = ""
    internal lateinit var chatFragment: EaseChatFragment
    private lateinit var userSelf: EaseUser
    private lateinit var userPair: EaseUser

    private var friendInfo: FriendList.Info? = null
    /**
     * A snapshot of the peer's risk fields taken by refreshRiskState. Comparing against it stops
     * the tips from being re-evaluated while imSuspend and riskLevel stay the same.
     */
    private var friendRiskInfo: FriendList.Info? = null
    /**
     * The last own-account risk config that was applied. applyTalkRisk skips configs whose
     * imSuspend, riskLevel and realNameChecked all match it, and onInputDisableClick reads it to
     * choose a dialog.
     */
    private var talkRiskInit: TalkRiskInit? = null

    /**
     * Set when a zero-height keyboard report arrives while the extend panel is open, so the panel
     * keeps its height. onStatusChanged clears it.
     */
    private var skipKeyboardResize = false
    /**
     * True until the first keyboard size report has been applied, so that first report is never
     * skipped, even when the panel is tall.
     */
    private var initialKeyboardPending = true
    private var emojiView: ChatEmojiView? = null
    /**
     * Identity of the background drawn last. updateChatBackground compares against it so the same
     * image is not reloaded on every resume.
     */
    private var backgroundKey: String? = null
    private var keyboardHeightProvider: KeyboardHeightProvider? = null
    private var userProfileProvider: EaseUserProfileProvider? = null
    /**
     * Handed to KeyboardHeightProvider at creation. Because it is a constant, the provider's mode
     * never changes at runtime.
     */
    private val useRealKeyboardHeight = false
    private val chatViewModel: ChatViewModel by viewModels()

    /**
     * Receives results from the capture and location screens. The result Intent decides what is
     * sent: a picture path wins, then a video path, then a latitude. An Intent carrying none of
     * these sends nothing.
     */
    private val mediaResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.let { data ->
                if (data.hasExtra("picturePath")) {
                    // Treated as non-null because the key is present. Missing width and height
                    // default to 0.
                    val path = data.getStringExtra("picturePath")!!
                    val width = data.getIntExtra("pictureWidth", 0)
                    val height = data.getIntExtra("pictureHeight", 0)
                    chatFragment.onActivityResultForCamera(File(path), width, height)
                } else if (data.hasExtra("videoPath")) {
                    val dur = data.getIntExtra("dur", 0)
                    val path = data.getStringExtra("videoPath")
                    // An empty or absent path skips sending, and dur falls back to 0.
                    if (!TextUtils.isEmpty(path)) {
                        chatFragment.chatLayout.sendVideoMessage(
                            Uri.parse(path),
                            dur
                        )
                    }
                } else if (data.hasExtra("latitude")) {
                    // A place picked in SendLocationActivity goes out as every message does.
                    chatFragment.chatLayout.sendLocationMessage(
                        data.getDoubleExtra("latitude", 0.0),
                        data.getDoubleExtra("longitude", 0.0),
                        data.getStringExtra("address"),
                        data.getStringExtra("poiName")
                    )
                }
            }
        }
    }

    /**
     * Result of the detail screen opened from ivDetail. Both extras are optional and handled
     * independently. A relation of 0 or less, including the -1 fallback, and an empty remark leave
     * the header unchanged.
     */
    private val profileResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.let { data ->
                if (data.hasExtra("relation")) {
                    val relation = data.getIntExtra("relation", -1)
                    if (relation > 0) {
                        showRelationIcon(relation)
                    }
                }
                if (data.hasExtra("remark")) {
                    data.getStringExtra("remark")?.let { name ->
                        if (name.isNotEmpty()) {
                            setTitleText(name)
                        }
                    }
                }
            }
        }
    }

    override var statusBarColor: Int = com.solnevik.watcher.R.color.colorWhite

    override var shouldApplyInset: Boolean = false

    override var statusBarDark: Boolean = false

    /**
     * Setup order matters. initData fills conversationId and the flags before setupChatFragment
     * copies them into the fragment's arguments, and initView parses conversationId after both.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        EventTracker.trackShow("对话页")
        // The Intent survives recreation. Removing the image extra keeps sendImageFromIntent from
        // sending the same picture a second time.
        if (savedInstanceState != null) {
            intent.removeExtra("imagUri")
        }
        initData()
        setupChatFragment()
        initView()
        keyboardHeightProvider = KeyboardHeightProvider(this, useRealKeyboardHeight)
        // Started from a post so the provider begins once the window's view hierarchy is attached.
        // onDestroy closes it.
        window.decorView.post { keyboardHeightProvider?.start() }

        // Registers this activity with EaseIM; onDestroy sets the listener back to null.
        EaseIM.getInstance().setShareCallbackListener(this@ChatActivity)
        // These bus subscriptions are tied to this lifecycle. The two keys cause different list
        // updates: one jumps to the newest message, the other reloads the list in place.
        LiveDataBus.with<Int>("IM_REFRESH_TO_LATEST")
            .observe(this) {
                chatFragment.chatLayout.chatMessageListLayout.refreshToLatest()
            }
        LiveDataBus.with<Int>("wx_pay_success")
            .observe(this) {
                chatFragment.chatLayout.chatMessageListLayout.refreshMessages()
            }
        // Every risk config change re-runs both the own-account rules and the peer rules. Each has
        // its own change check, so a repeated value does no work.
        RiskManager.getInstance().riskConfigLiveData
            .observe(this) {
                applyTalkRisk(it)
                refreshRiskState()
            }
        // Shows the network warning strip while RiskManager reports an abnormal VPN state. In that
        // same state, onInterceptSendMessage blocks every send.
        RiskManager.getInstance().vpnState
            .onEach { abnormal ->
                binding.tvNetVpn.visibility = if (abnormal) View.VISIBLE else View.GONE
            }
            .launchIn(lifecycleScope)
    }

    private fun initData() {
        initIntent(intent)

        // Picks the peer out of the cached friend list: userId 0 for the experience friend,
        // otherwise the entry whose userId matches conversationId. The list is asserted non-null.
        FriendManager.getInstance().friendList()
            .observe(this) {
                friendInfo = it!!.find { info ->
                    if (isExperienceFriend) {
                        info.userId == 0L
                    } else info.userId.toString() == conversationId
                }
            }
        // Falls back to a network request while no entry has been found. loadFriendInfo returns
        // early by itself for the experience friend.
        if (friendInfo == null) {
            loadFriendInfo()
        }
        initUserProfiles()

        // Closes the chat only when the deleted friend's id equals this conversation; other
        // deletions are ignored.
        LiveDataBus.with<Long>("friend_delete")
            .observe(this) {
                if (it.toString() == conversationId) {
                    finish()
                }
            }
    }

    /**
     * Also reached from onNewIntent through initData. Every field is overwritten with the new
     * Intent's values, and missing extras get their defaults.
     */
    private fun initIntent(intent: Intent) {
        conversationId = intent.getStringExtra("conversationId") ?: ""
        chatType = intent.getIntExtra("chatType", 1)
        historyMsgId = intent.getStringExtra("history_msg_id")
        isDeleted = intent.getBooleanExtra("isDeleted", false)
        isUnregister = intent.getBooleanExtra("isUnregister", false)
        isExperienceFriend = intent.getBooleanExtra("isExperienceFriend", false)
    }

    private fun initView() {
        // conversationId is parsed here on every setup, including the experience-friend case, so
        // it must hold numeric text.
        binding.phoneStateView.bindUserId(conversationId.toLong())
        updateHeaderInfo()
        binding.ivBack.onClick {
            finish()
        }

        // Does nothing until friendInfo is known.
        binding.ivDetail.onClick {
            friendInfo?.let {
                ChatDetailActivity.start(
                    this@ChatActivity,
                    profileResultLauncher,
                    it,
                    conversationId,
                    chatType
                )
            }
        }
    }

    /**
     * Maps relation codes to icons: 1 gives lover, 2 friend, 3 family, and any other value the
     * generic icon. Every branch makes the icon visible, so callers decide whether to call this at
     * all.
     */
    private fun showRelationIcon(relation: Int) {
        when (relation) {
            1 -> {
                binding.ivRelation.visible()
                binding.ivRelation.setImageResource(com.solnevik.watcher.R.drawable.ic_common_relation_lover)
            }

            2 -> {
                binding.ivRelation.visible()
                binding.ivRelation.setImageResource(com.solnevik.watcher.R.drawable.ic_common_relation_friend)
            }

            3 -> {
                binding.ivRelation.visible()
                binding.ivRelation.setImageResource(com.solnevik.watcher.R.drawable.ic_common_relation_family)
            }

            else -> {
                binding.ivRelation.visible()
                binding.ivRelation.setImageResource(com.solnevik.watcher.R.drawable.ic_common_relation_other)
            }
        }
    }

    /**
     * Experience-friend defaults are applied first. If friendInfo is also present, its name and
     * relation then replace them.
     */
    private fun updateHeaderInfo() {
        if (isExperienceFriend) {
            binding.ivDetail.gone()
            binding.ivRelation.visible()
            binding.ivRelation.setImageResource(com.solnevik.watcher.R.drawable.ic_common_relation_friend)
            setTitleText(getString(com.solnevik.watcher.R.string.experience_friend_name))
        }

        friendInfo?.let { info ->
            setTitleText(info.name)
            showRelationIcon(info.relation)
            // A positive deleteAt or a userId of 0 hides the detail button. This method never
            // makes the button visible again.
            if (info.deleteAt > 0 || info.userId == 0L) {
                binding.ivDetail.gone()
            }
        }
    }

    /**
     * Example: a remark arrives while the peer is typing. titleText becomes the remark, but the
     * label keeps the typing text until setTypingState(false) restores it.
     */
    private fun setTitleText(text: CharSequence) {
        titleText = text
        if (!typingActive) {
            binding.tvTitle.text = text
        }
    }

    /**
     * Repeated states are ignored, so a second TypingBegin changes nothing. When active, the label
     * switches to the typing string at 17 sp; otherwise it returns to titleText at 16 sp.
     */
    private fun setTypingState(active: Boolean) {
        if (typingActive == active) {
            return
        }
        typingActive = active
        binding.tvTitle.text = if (active) {
            getString(com.solnevik.watcher.R.string.chat_other_typing)
        } else {
            titleText
        }
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (active) 17f else 16f)
    }

    /**
     * Builds both user records and installs a provider that answers for any username: the own id
     * gets userSelf and every other name gets userPair. It runs again after loadFriendInfo so the
     * peer's name, avatar and gender fill in.
     */
    private fun initUserProfiles() {
        val user = CacheUtils.currentUser()
        userSelf = EaseUser(user.userId.toString()).apply {
            gender = user.sex
            nickname = user.nickname
            avatar = user.avatar
            defaultGirlRes = com.solnevik.watcher.R.drawable.ic_default_girl
            defaultBoyRes = com.solnevik.watcher.R.drawable.ic_default_boy
        }
        // friendInfo may still be null on the first call, in which case userPair carries only the
        // default avatars.
        userPair = EaseUser(conversationId).apply {
            defaultGirlRes = com.solnevik.watcher.R.drawable.ic_default_girl
            defaultBoyRes = com.solnevik.watcher.R.drawable.ic_default_boy
            friendInfo?.let {
                nickname = it.name
                avatar = it.avatar
                gender = it.sex
            }
        }
        val provider = object : EaseUserProfileProvider {
            override fun getUser(username: String?): EaseUser {
                return if (username == userSelf.username) userSelf else userPair
            }

            // The own id returns the cached nickname. Any other non-empty name returns this peer's
            // remark, which may be null.
            override fun getContactRemark(username: String?): String? {
                if (username.isNullOrEmpty()) {
                    return null
                }
                return if (username == CacheUtils.currentUserId.toString()) {
                    CacheUtils.currentUser().nickname
                } else {
                    friendInfo?.remark
                }
            }
        }
        userProfileProvider = provider
        // Replaces any provider set by another screen. onDestroy clears it only if it is still
        // this one.
        EaseIM.getInstance().setUserProvider(provider)
    }

    /**
     * Creates a fresh fragment every time, including after onNewIntent, and hands it the Intent
     * values through its arguments.
     */
    private fun setupChatFragment() {
        chatFragment = EaseChatFragment().also {
            it.setOnChatLayoutListener(this)
            it.setOnPopupWindowItemClickListener(this)
        }
        val args = Bundle().apply {
            putString("conversationId", conversationId)
            putInt("chatType", chatType)
            putString("history_msg_id", historyMsgId)
            putBoolean("isDeleted", isDeleted)
        }
        chatFragment.arguments = args

        val ft = supportFragmentManager.beginTransaction()
        ft.replace(binding.flFragment.id, chatFragment, "chat")
        // The commit goes through even when the activity state has already been saved. The
        // transaction itself runs later on the main thread.
        ft.commitAllowingStateLoss()

        // Both follow-ups are posted so they run after the queued fragment transaction. History is
        // fetched only while CacheUtils still flags it, and the empty start id means fetching
        // begins from the newest message.
        if (CacheUtils.needFetchHistory()) {
            binding.flFragment.post { loadHistory("") }
        }
        binding.flFragment.post { refreshChatLayout() }
    }

    /**
     * Runs once the fragment exists. Typing monitoring is enabled only for chatType 1 and only if
     * the activity has already reached STARTED; onStart covers the case where it has not.
     */
    private fun refreshChatLayout() {
        updateChatBackground()
        chatFragment.chatLayout?.updateKeyboardVisibility(keyboardVisible)
        chatFragment.chatLayout?.turnOnTypingMonitor(
            chatType == 1 && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        )
        // The image from the launching Intent is sent here, once chatLayout can exist.
        sendImageFromIntent()
    }

    /**
     * The whole update is skipped for a finishing or destroyed activity, a blank conversation, or
     * a fragment that has not been created yet.
     */
    private fun updateChatBackground() {
        if (isDestroyed || isFinishing) {
            return
        }
        if (conversationId.isBlank()) {
            return
        }
        if (!::chatFragment.isInitialized) {
            return
        }

        // The selection is re-read from ChatBackgroundRepository on every call, so a change made
        // on another screen shows up on the next resume.
        val config = ChatBackgroundRepository(this, conversationId, chatType).loadSelection()
        // Makes the message list transparent so the image view behind it shows through.
        chatFragment.chatLayout?.chatMessageListLayout?.setBackgroundColor(Color.TRANSPARENT)
        // The key combines user, conversation, chat type and the selection. Example: user 42 in
        // conversation 1001, type 1, kind default gives a key starting 42:1001:1:default: followed
        // by the id and path text. The same key on the next resume returns early.
        val currentKey = buildString(256) {
            append(CacheUtils.currentUserId.toString())
            append(":")
            append(conversationId)
            append(":")
            append(chatType)
            append(":")
            append(config.kind)
            append(":")
            append(config.officialId)
            append(":")
            append(config.path)
        }

        if (backgroundKey == currentKey) {
            return
        }
        backgroundKey = currentKey
        // The old image is cleared and the window colour painted first. Switching to default then
        // leaves a plain background, and a failed load shows the same colour.
        com.bumptech.glide.Glide.with(this).clear(binding.chatBackground)
        binding.chatBackground.setImageDrawable(null)
        binding.chatBackground.setBackgroundColor(getColor(com.solnevik.watcher.R.color.colorWindow))

        // The default kind stops after the reset, leaving only the window colour.
        if (config.kind == "default") {
            return
        }

        // Any other kind loads config.path as a local file, cropped to fill the view.
        com.bumptech.glide.Glide.with(this)
            .load(File(config.path))
            .centerCrop()
            .error(com.solnevik.watcher.R.color.colorWindow)
            .into(binding.chatBackground)
    }

    /**
     * Null configs are ignored. Order of precedence: suspension disables input with a message;
     * otherwise a risky IP hides the input; otherwise level 2 shows a one-time warning, and level
     * 3 masks input until the real-name check passes. Other levels change nothing.
     */
    private fun applyTalkRisk(init: TalkRiskInit?) {
        if (init == null) {
            return
        }
        // The first call always passes because talkRiskInit is null. Later calls return when all
        // three fields equal the previous config.
        if (talkRiskInit?.imSuspend == init.imSuspend && talkRiskInit?.riskLevel == init.riskLevel
            && talkRiskInit?.realNameChecked == init.realNameChecked
        ) {
            return
        }
        talkRiskInit = init
        if (init.imSuspend) {
            // This CacheUtils flag is not keyed by conversation, so the ban dialog appears at most
            // once across chats. Input is still disabled on every call.
            if (!CacheUtils.isImBanDialogShown()) {
                CacheUtils.setImBanDialogShown(true)
                AntiFraudWarningDialog(
                    context,
                    null,
                    context.getString(com.solnevik.watcher.R.string.im_ban_content),
                    context.getString(com.solnevik.watcher.R.string.i_known)
                ).enqueueDialog()
            }
            chatFragment.chatLayout.setEnableInputLayout(
                false,
                "因账户存在风险，聊天功能已被禁用"
            )
        } else {
            // Returns before the level checks, so a risky IP combined with level 3 never gets the
            // mask.
            if (RiskManager.getInstance().hasRiskIp()) {
                chatFragment.chatLayout.setHiddenInputLayout(true)
                return
            }
            when (init.riskLevel) {
                2 -> {
                    if (!CacheUtils.isSuspectWarningShown()) {
                        CacheUtils.setSuspectWarningShown(true)
                        AntiFraudWarningDialog(
                            context,
                            null,
                            context.getString(com.solnevik.watcher.R.string.suspect_warning_content).toHtml(),
                            context.getString(com.solnevik.watcher.R.string.i_known)
                        ).enqueueDialog()
                    }
                }

                // Level 3 without a real-name check masks the input and at once opens the
                // real-name dialog through onInputDisableClick. That method reads talkRiskInit,
                // which was already set above.
                3 -> {
                    if (!init.realNameChecked) {
                        chatFragment.chatLayout.setShowInputMask(true)
                        onInputDisableClick()
                    } else {
                        chatFragment.chatLayout.setShowInputMask(false)
                    }
                }
            }
        }
    }

    /**
     * Peer-side rules, applied in this order with at most one per call: the abnormal-IP tip, the
     * suspension tip, the level 3 question dialog, then the level 2 tip. Conversation "0" is
     * skipped, and nothing happens when the friend is not cached.
     */
    private fun refreshRiskState() {
        if (conversationId == "0") {
            return
        }
        val info = FriendManager.getInstance().findFriend(conversationId) ?: return
        // Skips re-evaluation while imSuspend and riskLevel match the last snapshot. A change in
        // riskTypes alone does not trigger the IP tip again.
        if (friendRiskInfo?.imSuspend == info.imSuspend
            && friendRiskInfo?.riskLevel == info.riskLevel
        ) {
            return
        }
        friendRiskInfo = info

        val riskInit = RiskManager.getInstance().riskConfigLiveData.value
        // Each tip's shown-ids set is copied, extended with this conversation and written back, so
        // each tip appears once per conversation. Example: with riskIpCheck true and riskTypes
        // containing 7, the first visit inserts the tip and stores the id. A later visit with
        // changed risk fields finds the id and falls through to the later rules.
        val tipSuspendIpRead = CacheUtils.shownRiskIpIds.toMutableSet()
        if (riskInit?.riskConfig?.riskDataConfig?.riskIpCheck == true &&
            info.riskTypes?.contains(7) == true && !tipSuspendIpRead.contains(conversationId)
        ) {
            ImMessageHelper.getInstance().insertTipMessage(
                context.getString(com.solnevik.watcher.R.string.ip_abnormal_tips),
                info.userId.toString()
            )
            refreshToLatestMessages()
            tipSuspendIpRead.add(conversationId)
            CacheUtils.shownRiskIpIds = tipSuspendIpRead
            return
        }

        val tipSuspendRead = CacheUtils.shownImSuspendIds.toMutableSet()
        if (info.imSuspend && !tipSuspendRead.contains(conversationId)) {
            ImMessageHelper.getInstance().insertTipMessage(
                context.getString(com.solnevik.watcher.R.string.friend_account_chat_is_disabled),
                conversationId,
                spans = listOf(
                    SpanBean(
                        "对方涉嫌网络诈骗，账号聊天功能已被禁用",
                        appContext().getCompatColor(com.solnevik.watcher.R.color.colorWarning)
                    )
                )
            )
            refreshToLatestMessages()
            tipSuspendRead.add(conversationId)
            CacheUtils.shownImSuspendIds = tipSuspendRead
            return
        }

        // Level 3 always returns here. showRiskAntiScamDialog does its own once-per-conversation
        // check.
        if (info.riskLevel == 3) {
            showRiskAntiScamDialog()
            return
        }

        val shownMiddleIds = CacheUtils.shownMiddleIds.toMutableSet()
        if (info.riskLevel == 2) {
            if (!shownMiddleIds.contains(conversationId)) {
                ImMessageHelper.getInstance().insertTipMessage(
                    context.getString(com.solnevik.watcher.R.string.friend_middle_risk_tips),
                    conversationId,
                    spans = listOf(
                        SpanBean(
                            "涉诈风险",
                            appContext().getCompatColor(com.solnevik.watcher.R.color.colorWarning)
                        )
                    )
                )
                refreshToLatestMessages()
                shownMiddleIds.add(conversationId)
                CacheUtils.shownMiddleIds = shownMiddleIds
            }
        }
    }

    /**
     * Shown until the questions for this conversation have been answered once. The input mask goes
     * on before the dialog. Closing without answering leaves the mask on, and onInputDisableClick
     * can reopen the dialog.
     */
    private fun showRiskAntiScamDialog() {
        val shownAnswerIds = CacheUtils.shownRiskQuestionAnswerId.toMutableSet()
        if (shownAnswerIds.contains(conversationId)) {
            return
        }
        chatFragment.chatLayout.setShowInputMask(true)
        AntiFraudWarningDialog(
            context,
            getString(com.solnevik.watcher.R.string.cur_chat_risk_maybe),
            getString(com.solnevik.watcher.R.string.complete_answer_question_resume_chat),
            getString(com.solnevik.watcher.R.string.start_answer_question),
            iconRes = com.solnevik.watcher.R.drawable.img_chat_answer_question,
            showCloseButton = true,
            onCloseAction = {
                EventTracker.trackClick("受害人答题弹窗-关闭按钮")
            },
            onConfirmAction = {
                EventTracker.trackClick("受害人答题弹窗-开始答题")
                AntiScamAnswerDialog(context) {
                    // After answering, a case message is inserted, plus a multi-friend tip when
                    // riskTypes holds 4. If the friend is no longer cached, the lambda returns
                    // here: the id is not stored and the mask stays on.
                    ImMessageHelper.getInstance().insertScamCaseMessage(
                        conversationId,
                        appContext().getString(com.solnevik.watcher.R.string.scam_case_title),
                        appContext().getString(com.solnevik.watcher.R.string.scam_case_content),
                        ""
                    )
                    val info = FriendManager.getInstance().findFriend(conversationId)
                    if (info == null) {
                        return@AntiScamAnswerDialog
                    }
                    if (info.riskTypes?.contains(4) == true) {
                        ImMessageHelper.getInstance().insertTipMessage(
                            appContext().getString(com.solnevik.watcher.R.string.friend_multi_risk_tips),
                            conversationId,
                            spans = listOf(
                                SpanBean(
                                    "添加了多个好友",
                                    appContext().getCompatColor(com.solnevik.watcher.R.color.colorWarning)
                                )
                            )
                        )
                    }

                    refreshToLatestMessages()

                    // shownAnswerIds was copied when the dialog opened and is written back with
                    // this id. The mask is then removed and a risk config refresh requested.
                    shownAnswerIds.add(conversationId)
                    CacheUtils.shownRiskQuestionAnswerId = shownAnswerIds
                    chatFragment.chatLayout.setShowInputMask(false)
                    RiskManager.getInstance().refreshRiskConfig()
                }.showDialog()
            }
        ).enqueueDialog {
            EventTracker.trackShow("受害人答题弹窗")
        }
    }

    /**
     * Does nothing while chatLayout or its list is still null.
     */
    internal fun refreshToLatestMessages() {
        chatFragment.chatLayout?.chatMessageListLayout?.refreshToLatest()
    }

    /**
     * The experience friend maps to 0 and an empty id to -100, and the guard rejects both. Any
     * other id must parse as a Long.
     */
    private fun loadFriendInfo() {
        val id = if (isExperienceFriend) {
            0L
        } else if (conversationId.isNotEmpty()) {
            conversationId.toLong()
        } else -100L
        if (id <= 0L) {
            return
        }
        showLoading(true, false)
        // The loading overlay stays until the callback. On success the friend replaces friendInfo,
        // and the title, profiles, header and message list are rebuilt. On failure only a
        // non-empty error is shown.
        chatViewModel.getFriendInfo(id) { friend, errorMsg ->
            hideLoading()
            if (friend != null) {
                friendInfo = FriendList.Info(
                    id = friend.userId,
                    avatar = friend.avatar,
                    sex = friend.sex.toInt(),
                    nickname = friend.nickname,
                    relation = friend.relation.toInt(),
                    userId = friend.userId,
                    remark = friend.remark,
                    deleteAt = friend.deleteAt
                )
                setTitleText(friend.name)
                initUserProfiles()
                updateHeaderInfo()
                chatFragment.chatLayout.chatMessageListLayout.refreshMessages()
            } else if (!errorMsg.isNullOrEmpty()) {
                toast(errorMsg)
            }
        }
    }

    /**
     * A GIF here is a text message whose em_emotion_type attribute equals em_emotion_type_GIF. The
     * popup menu, collecting and send tracking all rely on this test.
     */
    private fun isGifMessage(message: EMMessage): Boolean {
        return message.type == EMMessage.Type.TXT &&
                message.getStringAttribute("em_emotion_type", "") == "em_emotion_type_GIF"
    }

    /**
     * Reports above 100 px count as an open keyboard: they store the keyboard height and resize
     * the panel. Smaller reports are stored as the low height and switch the input back to its
     * normal menu on the main thread. Example: 780 resizes the panel, while 0 resets the menu.
     */
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        keyboardVisible = height > 100
        chatFragment.chatLayout?.updateKeyboardVisibility(keyboardVisible)
        if (100 < height) {
            EaseIM.getInstance().setKeyboardHeight(height)
            chatFragment.chatLayout.chatInputMenu.adjustKeyboardHeight()
        } else {
            EaseIM.getInstance().setKeyLowHeight(height)
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    chatFragment.chatLayout.chatInputMenu.primaryMenu.showNormalInputMenu()
                }
            }
        }
    }

    override fun onKeyboardSizeChanged(
        height: Int,
        width: Int,
        isPortrait: Boolean
    ) {
        // Landscape always counts as hidden. The resize logic below runs only while the primary
        // menu's check state is off.
        keyboardVisible = isPortrait && height > 100
        chatFragment.chatLayout?.updateKeyboardVisibility(keyboardVisible)
        if (!chatFragment.chatLayout.chatInputMenu.primaryMenu.isCheckState) {
            val extendContainer = chatFragment.chatLayout?.chatInputMenu?.extendMenuContainer
            val bottomHeight: Int? = extendContainer?.measuredHeight
            LogUtils.dTag("lf", "bottomHeight==$bottomHeight keyHeight==$height")
            // Example: with the panel over 100 dp tall, a zero report arriving after the first
            // applied one sets skipKeyboardResize and returns, so the panel is not collapsed. The
            // same report arriving before any has been applied goes through.
            if (height == 0 && (bottomHeight ?: 0) > dp2px(100) && !initialKeyboardPending) {
                skipKeyboardResize = true
                return
            }
            // Applies the height: the low height is reset to 0 and the current height stored.
            // keyboardFixedHeight is raised only when this height is larger, so it holds the
            // tallest value seen.
            if (!skipKeyboardResize) {
                initialKeyboardPending = false
                EaseIM.getInstance().setKeyLowHeight(0)
                EaseIM.getInstance().setKeyboardHeight(height)
                if (height > EaseIM.getInstance().keyboardFixedHeight) {
                    EaseIM.getInstance().keyboardFixedHeight = height
                }
                chatFragment.chatLayout.chatInputMenu.adjustKeyboardHeight(0)
            }
        }
    }

    /**
     * Clears the skip flag so the next size report resizes the panel again.
     */
    override fun onStatusChanged() {
        skipKeyboardResize = false
    }

    /**
     * Fetches up to pageSize messages before startMsgId and saves them locally. Success marks the
     * conversation read, clears the fetch flag so later chats skip the fetch, and scrolls to the
     * newest message if the activity is still alive. Errors are ignored and leave the flag set.
     */
    private fun loadHistory(startMsgId: String, pageSize: Int = 50) {
        val options = EMFetchMessageOption()
        options.setIsSave(true)
        EMClient.getInstance().chatManager().asyncFetchHistoryMessages(
            conversationId,
            EMConversation.EMConversationType.Chat,
            pageSize,
            startMsgId,
            options,
            object : EMValueCallBack<EMCursorResult<EMMessage>> {
                override fun onSuccess(value: EMCursorResult<EMMessage>) {
                    val conversation = EMClient.getInstance().chatManager().getConversation(
                        conversationId
                    )
                    conversation?.markAllMessagesAsRead()
                    CacheUtils.setNeedFetchHistory(false)
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        chatFragment.chatLayout.chatMessageListLayout.refreshToLatest()
                    }
                }

                override fun onError(error: Int, errorMsg: String) {
                }
            })
    }

    /**
     * The code after super.finish still runs because finish only schedules the activity's end.
     * With the create flag true, getConversation returns a conversation even when none existed, so
     * it is always marked read.
     */
    override fun finish() {
        super.finish()
        val conversation = EMClient.getInstance().chatManager().getConversation(
            conversationId,
            EMConversation.EMConversationType.Chat, true
        )
        conversation?.markAllMessagesAsRead()
        ImMessageHelper.getInstance().onChatClosed()
    }

    /**
     * Without a bound phone, the keyboard is hidden, a hint shown and the binding screen opened.
     * Returning false tells the caller to stop.
     */
    override fun judgeBindPhone(): Boolean {
        if (CacheUtils.currentUser().phone.isEmpty()) {
            KeyboardUtils.hideSoftInput(chatFragment.chatLayout.chatInputMenu.primaryMenu.editText)
            toastInfo(getString(com.solnevik.watcher.R.string.bind_phone_alarm))
            BindPhoneBySmsActivity.start(this)
            return false
        }
        return true
    }

    /**
     * The observer is attached here and removed in onStop, so keyboard events arrive only while
     * the screen is started.
     */
    override fun onStart() {
        super.onStart()
        keyboardHeightProvider?.setKeyboardHeightObserver(this)

        chatFragment.chatLayout?.updateKeyboardVisibility(keyboardVisible)
        chatFragment.chatLayout?.turnOnTypingMonitor(chatType == 1)
    }

    /**
     * Clears typing so the title reverts to titleText, detaches the keyboard observer, and posts
     * null as the current conversation, undoing the id posted in onResume.
     */
    override fun onStop() {
        chatFragment.chatLayout?.updateKeyboardVisibility(false)
        chatFragment.chatLayout?.turnOnTypingMonitor(false)
        setTypingState(false)
        super.onStop()
        keyboardHeightProvider?.setKeyboardHeightObserver(null)
        ImMessageHelper.getInstance().currentConversation().postValue(null)
    }

    /**
     * A pop takes precedence over a target. Pop typeIds 1, 9, 3, 4, and 5 or 6 open their VIP
     * dialogs; any other id does nothing. For a target, the fromPath query parameter selects
     * fromType 39 or 40, otherwise 0.
     */
    override fun onBizPushClick(bean: BizPushBean) {
        if (bean.pop != null) {
            val pop = bean.pop!!
            if (pop.typeId == 1) {
                VipRedPacketDialog.show(pop, "im")
            } else if (pop.typeId == 9) {
                VipRecMonthDialog.show(pop, "im")
            } else if (pop.typeId == 3) {
                VipLowestPriceDialog.show(pop, "im")
            } else if (pop.typeId == 4) {
                VipUpgradeDialog.show(pop)
            } else if (pop.typeId == 5 || pop.typeId == 6) {
                VipRenewalDialog.enqueue(pop, from = "im")
            }
        } else if (bean.target != null) {
            val fromPath = Uri.parse(bean.target!!).getQueryParameter("fromPath")
            var fromType = 0
            if (fromPath == "im-会员已到期") {
                fromType = 39
            } else if (fromPath == "im-红包策略") {
                fromType = 40
            }
            SchemeRouter.getInstance().route(bean.target!!, fromType = fromType)
        }
    }

    /**
     * The URL is converted with toWebUrl before the web page opens.
     */
    override fun onLinkClick(url: String) {
        CommonWebActivity.start(context, url.toWebUrl())
    }

    /**
     * Unlisted item ids are ignored. Capture needs both camera and audio permission: a partial
     * grant does nothing, and a permanent denial opens the system permission page.
     */
    override fun onChatExtendMenuItemClick(view: View?, itemId: Int) {
        if (itemId == com.hyphenate.easeui.R.id.extend_item_take_picture) {
            XXPermissions.with(context).permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                .interceptor(PermissionDescriptionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if (all) {
                            mediaResultLauncher.launch(Intent(context, CaptureActivity::class.java))
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if (never) {
                            XXPermissions.startPermissionActivity(this@ChatActivity, permissions)
                        }
                    }

                })
        } else if (itemId == com.hyphenate.easeui.R.id.extend_item_location) {
            // Without coarse and fine location permission, the user is sent to the permission
            // screen. With it, a bound phone is still required before picking a place, and the
            // result arrives in mediaResultLauncher.
            if (!PermissionCheckUtils.isCoarseFineLocationGranted()) {
                toast(getString(com.solnevik.watcher.R.string.open_location_permission_tips))
                RequestPermissionFirstActivity.start(context, 0)
            } else {
                if (!judgeBindPhone()) {
                    return
                }
                SendLocationActivity.start(mediaResultLauncher, this)
            }
        } else if (itemId == com.hyphenate.easeui.R.id.extend_item_lock_phone) {
            LockListActivity.start(context)
        } else if (itemId == com.hyphenate.easeui.R.id.extend_item_screenshot) {
            ScreenshotActivity.start(context)
        } else if (itemId == com.hyphenate.easeui.R.id.extend_item_realtime_voice) {
            RealtimeVoiceActivity.start(context)
        } else if (itemId == com.hyphenate.easeui.R.id.extend_item_water_camera) {
            context.startActivity(Intent(context, CameraActivity::class.java))
        }
    }

    /**
     * The own avatar opens profile editing. Any other username opens this conversation's peer,
     * which again needs a numeric conversationId.
     */
    override fun onUserAvatarClick(username: String?) {
        if (username == CacheUtils.currentUserId.toString()) {
            UserInfoEditActivity.start(this)
        } else {
            FriendInfoActivity.start(
                this, conversationId.toLong(), 3,
                friendInfo?.name
            )
        }
    }

    override fun onUserAvatarLongClick(username: String?) {
    }

    /**
     * Returns true when the tap is handled here. Location bubbles open the detail map. Custom
     * bubbles dispatch on customType, and unknown or missing types fall through to false. A sent,
     * recalled text puts its decrypted original back into the input.
     */
    override fun onBubbleClick(message: EMMessage): Boolean {
        if (message.type == EMMessage.Type.LOCATION) {
            val locationBody = message.body as EMLocationMessageBody
            val address = locationBody.address
            val name = message.getStringAttribute("poiName", "")
            LocDetailActivity.start(
                this@ChatActivity,
                LatLng(locationBody.latitude, locationBody.longitude),
                name, address
            )
            return true
        } else if (message.type == EMMessage.Type.CUSTOM) {
            val customType = message.customType ?: return false
            when (customType) {
                "autoReport" -> {
                    return handleAutoReport(message)
                }

                "lowVersion" -> {
                    UpgradeUtils.showUpgrade(context)
                    return true
                }

                "webCard" -> {
                    CommonWebActivity.openWebCard(context)
                    return true
                }

                "chatAuth" -> {
                    // A missing type attribute defaults to 1.
                    val type = message.getIntAttribute("type", 1)
                    handleChatAuthType(type)
                    return true
                }

            }
        } else if (message.type == EMMessage.Type.TXT && message.getBooleanAttribute(
                "message_recall",
                false
            )
            && message.direct() == EMMessage.Direct.SEND
        ) {
            // Only non-empty stored content is decrypted; otherwise the tap is not handled.
            val attr = message.getStringAttribute("em_recall_content", "")
            if (attr != null && "" != attr) {
                val smiledText = EmojiUtil.getInstance().getSmiledText(
                    context, AESCBCUtil.decrypt(attr, "RECALL_AES_KEY", "RECALL_AES_KEY")
                )
                chatFragment.chatLayout.insertInputText(smiledText)
                return true
            }
        }
        return false
    }

    /**
     * The extra attribute is parsed with Gson into SensBean. Routing runs in lifecycleScope, so it
     * is cancelled if the activity is destroyed first. In every case the tap counts as handled.
     */
    private fun handleAutoReport(message: EMMessage): Boolean {
        val bean = Gson().fromJson(
            message.getJSONObjectAttribute("extra").toString(),
            SensBean::class.java
        )
        // Reports sent straight to a friend (a realtime voice clip) carry no link: the tap does nothing.
        val src = bean.src ?: return true
        lifecycleScope.launch {
            SchemeRouter.getInstance().route(src)
        }
        return true
    }

    /**
     * Dispatches on the numeric type carried by chatAuth messages; values not listed, including 0,
     * do nothing. Types 7, 9 and 24 first check permission slots 0, 2 and 9, and only show a
     * notice when permission is already granted.
     */
    private fun handleChatAuthType(type: Int) {
        when (type) {
            1, 2, 3, 4, 5, 6, 10, 16, 17 -> {
                val content = getString(com.solnevik.watcher.R.string.privacy_permission_alarm2)
                toast(content)
                PrivacySettingsActivity.start(this)
            }

            7 -> {
                if (PermissionCheckUtils.isPermissionGranted(context, 0)) {
                    toastRes(com.hyphenate.easeui.R.string.you_enable_the_permission_yet)
                    return
                }
                RequestPermissionFirstActivity.start(context, 0)
            }

            8 -> {
                toast("新版本已无需开启该权限")
            }

            9 -> {
                if (PermissionCheckUtils.isPermissionGranted(context, 2)) {
                    toastRes(com.hyphenate.easeui.R.string.you_enable_the_permission_yet)
                    return
                }
                RequestPermissionFirstActivity.start(context, 2)
            }

            11, 12 -> {
                toastRes(com.hyphenate.easeui.R.string.android_no_ios_permission)
            }

            13 -> {
                PermissionListActivity.start(context, 3)
            }

            14 -> {
                openPermissionGuide(4)
            }

            15 -> {
                openPermissionGuide(7)
            }

            18, 19 -> {
                toast("只有被提醒方才能查看哦~")
            }

            20 -> {
                PrivacySettingsActivity.start(context)
            }

            21 -> {
                RequestPermissionSecondActivity.start(context, 8)
            }

            22 -> {
                toastRes(com.hyphenate.easeui.R.string.android_no_ios_permission)
            }

            23 -> {
                IOSScreenshotTroubleshootActivity.start(context)
            }

            24 -> {
                if (PermissionCheckUtils.isPermissionGranted(context, 9)) {
                    toastRes(com.hyphenate.easeui.R.string.you_enable_the_permission_yet)
                    return
                }
                RequestPermissionFirstActivity.start(context, 9)
            }
        }
    }

    /**
     * Returning false reports these long-press and quote events as not handled here.
     */
    override fun onBubbleLongClick(
        v: View?,
        message: EMMessage?
    ): Boolean {
        return false
    }

    override fun onQuoteClick(message: EMMessage?): Boolean {
        return false
    }

    override fun onQuoteLongClick(v: View?, message: EMMessage?): Boolean {
        return false
    }

    /**
     * Records a sent-message event and, for own messages, rechecks the peer's risk. Type codes are
     * TXT 1, IMAGE 2, VIDEO 3, LOCATION 4, VOICE 5, CUSTOM 6 and others -1. CUSTOM and unknown
     * types get an empty label and are not tracked. Example: a GIF text gets the label gif.
     */
    override fun onChatSuccess(message: EMMessage?) {
        val type = message?.type
        if (type != null) {
            var messageType = -1
            when (type) {
                EMMessage.Type.TXT -> {
                    messageType = 1
                }

                EMMessage.Type.IMAGE -> {
                    messageType = 2
                }

                EMMessage.Type.VIDEO -> {
                    messageType = 3
                }

                EMMessage.Type.LOCATION -> {
                    messageType = 4
                }

                EMMessage.Type.VOICE -> {
                    messageType = 5
                }

                EMMessage.Type.CUSTOM -> {
                    messageType = 6
                }

                else -> {}
            }
            val messageTypeText: CharSequence = when (messageType) {
                1 -> {
                    if (isGifMessage(message)) "gif" else "文字"
                }

                2 -> {
                    "图片"
                }

                3 -> {
                    "视频"
                }

                4 -> {
                    "发送位置"
                }

                5 -> {
                    "语音"
                }

                else -> {
                    ""
                }
            }
            if (messageTypeText.isNotEmpty()) {
                EventTracker.trackEvent("chat_msg_sent", "msg_type", messageTypeText)
            }
            // checkNewFriend's callback re-runs refreshRiskState in lifecycleScope, so new risk
            // tips can appear right after sending.
            if (message.from == CacheUtils.currentUserId.toString()) {
                RiskManager.getInstance().checkNewFriend(conversationId) {
                    lifecycleScope.launch {
                        refreshRiskState()
                    }
                }
            }
        }
    }

    /**
     * Every handled code inserts a tip into the chat and scrolls to it. For 221, 204 and 207 the
     * text depends on the Intent flags, with unregistered checked first; with neither flag set
     * nothing is inserted. -501 is the code onInterceptSendMessage reports for a blocked link. All
     * other codes are only logged.
     */
    override fun onChatError(code: Int, errorMsg: String?) {
        LogUtils.i("onChatErrorCode=$code,$errorMsg")
        when (code) {
            221, 204, 207 -> {
                if (isUnregister) {
                    ImMessageHelper.getInstance().insertTipMessage(
                        "该用户已注销账号",
                        conversationId
                    )
                    refreshToLatestMessages()
                } else if (isDeleted) {
                    ImMessageHelper.getInstance().insertTipMessage(
                        "该用户和你为非好友关系，请重新添加！",
                        conversationId
                    )
                    refreshToLatestMessages()
                }
            }

            -500 -> {
                ImMessageHelper.getInstance().insertTipMessage("网络异常，消息发送失败", conversationId)
                refreshToLatestMessages()
            }

            -501 -> {
                ImMessageHelper.getInstance().insertTipMessage(
                    "LinkUp提醒您：该网站存在可疑风险，无法发送",
                    conversationId
                )
                refreshToLatestMessages()
            }
        }
    }

    /**
     * Returning true stops the send. Checks run in order: an abnormal VPN state blocks everything;
     * with link checking on, a text whose extracted URLs match a black link is marked failed and
     * saved; risk words are only reported. Messages that pass get MessageExtUtils.beforeSend.
     */
    override fun onInterceptSendMessage(message: EMMessage?): Boolean {
        if (message == null) {
            return false
        }
        if (RiskManager.getInstance().vpnState.value) {
            if (!isFinishing && !isDestroyed) {
                // The toast goes through runOnUiThread and is skipped once the activity is
                // finishing or destroyed.
                runOnUiThread {
                    toast("发送失败，网络环境异常")
                }
            }
            return true
        }
        val riskInit = RiskManager.getInstance().riskConfigLiveData.value
        if (riskInit?.riskConfig?.riskDataConfig?.riskLinkCheck == true && message.type == EMMessage.Type.TXT) {
            val body = message.body as EMTextMessageBody
            val msg = body.message
            val urls = PathUtils.extractUrls(msg)
            val blackLinks = riskInit.riskConfig.riskBlackLinks
            if (blackLinks.isNotEmpty() && urls.isNotEmpty()) {

                // Matching works by substring in both directions: black link B matches URL U when
                // U contains B or B contains U. A single match among all pairs blocks the message.
                if (blackLinks.any { blackLink ->
                        urls.any { url ->
                            blackLink.contains(url) || url.contains(blackLink)
                        }
                    }) {
                    RiskManager.getInstance().reportRisk(6)
                    // Saving the failed message keeps it in the conversation. The -501 error
                    // passed below matches the branch in onChatError that inserts the warning tip.
                    message.setStatus(EMMessage.Status.FAIL)
                    EMClient.getInstance().chatManager().saveMessage(message)
                    if (!isFinishing && !isDestroyed) {
                        runOnUiThread {
                            chatFragment.chatLayout.sendMessageFinish(message)
                            chatFragment.chatLayout.onPresenterMessageError(
                                message,
                                -501,
                                ""
                            )
                            refreshToLatestMessages()
                        }
                    }
                    return true
                } else {
                    // A text that has URLs and meets a non-empty black list without matching it is
                    // still reported, with the text as the name.
                    RiskManager.getInstance().reportRisk(2, name = msg)
                }
            }
        }

        // Risk words never block: the text is reported and the send continues. The body is cast to
        // text, so containsRiskWord must only be true for text messages.
        if (RiskManager.getInstance().containsRiskWord(message)) {
            val body = message.body as EMTextMessageBody
            RiskManager.getInstance().reportRisk(3, name = body.message)
        }

        MessageExtUtils.beforeSend(message)
        return false
    }

    /**
     * A non-null extraData is treated as a local image path and shared directly. Otherwise the
     * tapped view is drawn into a bitmap for the share dialog.
     */
    override fun onShare(view: View, extraData: String?, bizExtId: Long) {
        if (extraData != null) {
            showImageFile(extraData)
        } else {
            val myDialog = ShareDialog(
                view.context,
                ViewBitmapUtils.measureAndDrawToBitmap(view),
                shareType = 3
            )
            myDialog.showDialog()
        }
    }

    override fun onShareLongImage(view: View?, extraData: String?) {
    }

    private fun showImageFile(filePath: String) {
        val file = File(filePath)
        if (file.exists()) {
            ShareUtil.shareImage(context, filePath)
        } else {
            toast(getString(com.solnevik.watcher.R.string.get_resource_fail))
        }
    }

    /**
     * The emoji panel is built once and reused. On later toggles it only receives the current
     * input text. In both cases it is placed into the extend container.
     */
    override fun onToggleEmojiClicked(isOpen: Boolean) {
        val current = emojiView
        if (current == null) {
            emojiView = ChatEmojiView(this).also {
                it.setChatEmojiClickListener(object : ChatEmojiClickListener {
                    override fun onBigExpressionClick(emojicon: EaseEmojicon) {
                        chatFragment.chatLayout.chatInputMenu.onExpressionClicked(emojicon)
                    }

                    override fun onEmojiClick(emojicon: EaseEmojicon) {
                        chatFragment.chatLayout.chatInputMenu.primaryMenu
                            .onEmojiconInputEvent(EmojiUtil.getInstance().getSmiledText(context, emojicon.emojiText))
                    }

                    override fun onDeleteClick() {
                        chatFragment.chatLayout.chatInputMenu.primaryMenu.onEmojiconDeleteEvent()
                    }

                    override fun onSendClick() {
                        chatFragment.chatLayout.chatInputMenu.primaryMenu.sendBtnClick()
                    }
                })
            }
        } else {
            current.setCurInputText(chatFragment.chatLayout.inputContent)
        }
        attachExtendMenuView(emojiView!!)
    }

    /**
     * Picture taps go through the permission-checked picker.
     */
    override fun onChatPicClick() {
        requestImagePicker()
    }

    /**
     * A view can have only one parent, so the emoji view is detached from any earlier container
     * before addView. The voice panel is hidden and the soft keyboard closed so that only this
     * panel shows.
     */
    private fun attachExtendMenuView(view: View) {
        if (chatFragment.chatLayout.chatInputMenu.voiceMenuContainer.visibility == View.VISIBLE) {
            chatFragment.chatLayout.chatInputMenu.voiceMenuContainer.visibility = View.GONE
        }

        chatFragment.chatLayout.chatInputMenu.extendMenuContainer.visible()

        chatFragment.chatLayout.chatInputMenu.primaryMenu.hideSoftKeyboard()

        chatFragment.chatLayout.chatInputMenu.extendMenuContainer.removeAllViews()
        view.parent?.let { parent ->
            if (parent is ViewGroup) {
                parent.removeView(view)
            }
        }
        chatFragment.chatLayout.chatInputMenu.extendMenuContainer.addView(view)
    }

    /**
     * Requests image-read permission with a custom explanation. When it is granted, the picker
     * allows up to 9 items, each handled by sendImagesFromPicker.
     */
    private fun requestImagePicker() {
        XXPermissions.with(context).permission("android.permission.READ_MEDIA_IMAGES")
            .interceptor(PermissionDescriptionInterceptor(context.getString(com.solnevik.watcher.R.string.permission_send_image_desc)))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        this@ChatActivity.pickMediaInfo(
                            maxSelectNum = 9,
                            onResult = {
                                sendImagesFromPicker(it)
                            },
                            onCancel = {})
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        XXPermissions.startPermissionActivity(this@ChatActivity, permissions)
                    }
                }

            })
    }

    /**
     * Each item is sent on its own: videos within the size limit as video messages, everything
     * else as images. A null list sends nothing.
     */
    private fun sendImagesFromPicker(items: List<MediaItem>?) {
        items?.forEach { item ->
            if (item.isVideo) {
                val duration = item.duration.toInt()
                val path = item.path
                // Videos larger than 10 MB are rejected
                if (item.size <= 10485760L) {
                    if (!TextUtils.isEmpty(path)) {
                        chatFragment.chatLayout.sendVideoMessage(Uri.parse(path), duration)
                    }
                } else {
                    toast(getString(com.solnevik.watcher.R.string.video_large_alarm))
                }
                // return@forEach moves on to the next item, so videos never reach the image path.
                return@forEach
            }
            // GIFs are sent with the type gif; other images pass an empty type.
            val imageType = if (item.isGif) "gif" else ""
            if (!item.isOriginal && !item.isGif) {
                // The compression log is written only for non-original, non-GIF images. Example:
                // size 2,000,000 bytes and compressedSize 500,000 give savedPercent (1,500,000 ×
                // 100) / 2,000,000 = 75 and a result of 488KB. A size of 0 or a negative
                // compressedSize prints the unknown marker.
                val savedPercent: Long? = if (item.size > 0L && item.compressedSize >= 0L) {
                    (item.size - item.compressedSize) * 100 / item.size
                } else null
                val unit = 1024L
                val resultText = if (item.compressedSize >= 0L) "${item.compressedSize / unit}KB" else "未知"
                val savedText = savedPercent?.let { "$it%" } ?: "未知"
                LogUtils.i(
                    "[聊天图片压缩] 原始=${item.size / unit}KB, 结果=$resultText, 节省=$savedText, path=${item.path}"
                )
            }
            chatFragment.chatLayout.sendImageMessage(item.path, item.width, item.height, imageType, true)
        }
    }

    /**
     * Sends the image whose URI string came in the imagUri extra. An empty string sends nothing,
     * and a missing chatLayout is logged and aborts the send. Width and height are read from the
     * URI before sending.
     */
    private fun sendImageFromIntent() {
        intent.getStringExtra("imagUri")?.let {
            if (it.isNotEmpty()) {
                val uri = it.toUri()
                if (chatFragment.chatLayout == null) {
                    LogUtils.e("[水印相机]: chatLayout 未初始化")
                    return
                }
                val (width, height) = ImageUtils.getImageSize(context, uri)

                chatFragment.chatLayout.sendImageMessage(
                    it,
                    width,
                    height,
                    "",
                    false
                )
            }
        }
    }

    /**
     * Only a permanent denial has an effect, opening the system permission page. A grant needs no
     * action here.
     */
    override fun onVoicePermissionRequest() {
        XXPermissions.with(context).permission("android.permission.RECORD_AUDIO")
            .interceptor(PermissionDescriptionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        XXPermissions.startPermissionActivity(this@ChatActivity, permissions)
                    }
                }

            })
    }

    /**
     * For GIF text bubbles, the copy item is hidden and collect is shown.
     */
    override fun onPreMenu(helper: EasePopupWindowHelper, message: EMMessage, view: View) {
        if (message.type == EMMessage.Type.TXT && isGifMessage(message)) {
            helper.findItemVisible(com.hyphenate.easeui.R.id.action_chat_copy, false)
            helper.findItemVisible(com.hyphenate.easeui.R.id.action_chat_collect, true)
        }
    }

    /**
     * Collecting an image adds its remote URL and reports the click as handled. For a GIF it uses
     * em_emotion_url, falling back to the thumbnail URL when that is empty. Every other path
     * returns false.
     */
    override fun onMenuItemClick(item: MenuItemBean, message: EMMessage): Boolean {
        if (item.itemId == com.hyphenate.easeui.R.id.action_chat_collect) {
            if (message.type == EMMessage.Type.IMAGE) {
                val body = message.body as EMImageMessageBody
                chatViewModel.collectEmoji(this, body.remoteUrl)
                return true
            } else if (isGifMessage(message)) {
                var gifUrl = message.getStringAttribute("em_emotion_url", "")
                if (gifUrl.isNullOrEmpty()) {
                    gifUrl = message.getStringAttribute("em_emotion_thumbnail_url", "")
                }
                chatViewModel.collectEmoji(this, gifUrl)
            }
        }
        return false
    }

    /**
     * Only the two exact action strings change the title; any other value is ignored.
     */
    override fun onOtherTyping(action: String?) {
        if (action == "TypingBegin") {
            setTypingState(true)
        } else if (action == "TypingEnd") {
            setTypingState(false)
        }
    }

    /**
     * Upgrade taps always open the upgrade prompt and count as handled.
     */
    override fun onUpgradeClick(message: EMMessage?): Boolean {
        UpgradeUtils.showUpgrade(this)
        return true
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        // Forwarded so the emoji panel can follow edits; nothing happens before the panel has been
        // created.
        emojiView?.onInputTextChanged(sequence, start, before, count)
    }

    /**
     * The background refresh is posted so it runs after layout. The current conversation id is
     * posted for ImMessageHelper and reset to null in onStop.
     */
    override fun onResume() {
        super.onResume()
        ImMessageHelper.getInstance().setCurrentPage("chat_page")
        binding.flFragment.post {
            updateChatBackground()
        }
        ImMessageHelper.getInstance().currentConversation().postValue(conversationId)
    }

    /**
     * Reuses this activity for a new chat: the old fragment is removed, the new Intent read, and a
     * new fragment committed, so all state comes from the new Intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val ft = supportFragmentManager.beginTransaction()
        ft.remove(chatFragment).commitAllowingStateLoss()
        initData()
        setupChatFragment()
        initView()
    }

    /**
     * The provider is cleared only while it is still the same object as ours, so another chat
     * screen's provider stays in place.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyboardHeightProvider?.close()
        EaseIM.getInstance().setShareCallbackListener(null)
        if (EaseIM.getInstance().userProvider === userProfileProvider) {
            EaseIM.getInstance().setUserProvider(null)
        }
    }

    /**
     * Checked in order. If the own account is not suspended but is level 3 without a real-name
     * check, the real-name dialog opens at priority 5 and the method stops. Otherwise a suspended
     * peer does nothing, and a level 3 peer gets the question dialog.
     */
    override fun onInputDisableClick() {
        if (talkRiskInit?.imSuspend != true) {
            if (talkRiskInit?.riskLevel == 3 && talkRiskInit?.realNameChecked == false) {
                AntiFraudWarningDialog(
                    context,
                    title = getString(com.solnevik.watcher.R.string.real_name_dialog_title),
                    content = getString(com.solnevik.watcher.R.string.real_name_dialog_content),
                    buttonText = context.getString(com.solnevik.watcher.R.string.auth_now),
                    iconRes = com.solnevik.watcher.R.drawable.img_chat_forbid_self,
                    showCloseButton = true,
                    onCloseAction = {
                        EventTracker.trackClick("实名认证弹窗-关闭按钮")
                    },
                    onConfirmAction = {
                        EventTracker.trackClick("实名认证弹窗-立即认证")
                        startActivity(Intent(this, RealNameAuthActivity::class.java))
                    }
                ).enqueueDialog(priority = 5) {
                    EventTracker.trackShow("实名认证弹窗")
                }
                return
            }
        }
        if (friendRiskInfo?.imSuspend == true) {
            return
        }
        if (friendRiskInfo?.riskLevel == 3) {
            showRiskAntiScamDialog()
        }
    }

    companion object {
        /**
         * Does nothing when the chat SDK is not initialised. A null or empty historyMsgId is left
         * out. imageUri is always put, even when null, and sendImageFromIntent reads it under the
         * imagUri key.
         */
        fun start(
            context: Context,
            conversationId: String,
            isDeleted: Boolean = false,
            isUnregister: Boolean = false,
            historyMsgId: String? = null,
            chatType: Int = 1,
            isExperienceFriend: Boolean = false,
            fromMsgList: Boolean = false,
            imageUri: String? = null
        ) {
            if (!EMClient.getInstance().isSdkInited) {
                return
            }
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("conversationId", conversationId)
            intent.putExtra("chatType", chatType)
            if (!historyMsgId.isNullOrEmpty()) {
                intent.putExtra("history_msg_id", historyMsgId)
            }
            intent.putExtra("isDeleted", isDeleted)
            intent.putExtra("isUnregister", isUnregister)
            intent.putExtra("isExperienceFriend", isExperienceFriend)
            intent.putExtra("formMsgList", fromMsgList)
            intent.putExtra("imagUri", imageUri)
            context.startActivity(intent)
        }
    }
}
