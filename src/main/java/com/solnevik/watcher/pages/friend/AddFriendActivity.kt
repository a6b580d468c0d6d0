/*
 * Runs the add-friend screen, which links accounts through three routes: a numeric code from an H5
 * link, a scanned QR code, or a typed code or phone number. Each route calls a lookup on
 * AddFriendViewModel, and LiveData observers registered in onSetupComplete react to the results. A
 * lookup call (preConfirmAdd or searchFriendInfo) leads to friendResult or searchResult, which
 * then calls applyAddFriend, and applyResult shows the outcome. The fields sourceType, addType,
 * matchCode, relationship and addTypeLabel are set before each request and read later by the
 * observers. The screen also shows the user's own code and QR image and offers contact, WeChat and
 * QQ sharing entry points.
 */
package com.solnevik.watcher.pages.friend

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.change.EventReporter
import dagger.hilt.android.AndroidEntryPoint
import com.mc.fastkit.dialog.DialogManager
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.toast
import com.mc.fastkit.ext.toastRes
import com.mc.fastkit.ext.toByteArray
import com.mc.fastkit.utils.KeyboardUtils
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.friend.Friend
import com.solnevik.watcher.bean.friend.Permission
import com.solnevik.watcher.databinding.ActivityAddFriendBinding
import com.solnevik.watcher.helper.AppConfigHelper
import com.solnevik.watcher.manager.SdkInitManager
import com.solnevik.watcher.pages.friend.dialog.FriendPermissionsSettingsDialog
import com.solnevik.watcher.pages.friend.dialog.VerifyInfoDialog
import com.solnevik.watcher.pages.friend.viewmodel.AddFriendViewModel
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.ClipboardUtils
import com.solnevik.watcher.utils.DeviceCodeHelper
import com.solnevik.watcher.utils.GalleryUtil
import com.solnevik.watcher.utils.BitmapUtil
import com.solnevik.watcher.utils.PermissionDescriptionInterceptor
import com.solnevik.watcher.utils.ShareUtil
import com.solnevik.watcher.widget.im.CmdMsgManager
import config.ApiConfig
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlin.text.substringAfter
import ui.feedback.toastWarning
import ui.feedback.toastWarningRes
import com.solnevik.watcher.base.BaseFrameActivity

@AndroidEntryPoint
class AddFriendActivity : Hilt_AddFriendActivity<ActivityAddFriendBinding>() {

    private val viewModel: AddFriendViewModel by viewModels()
    /**
     * Entry source read from the intent in onCreateContent; it picks the analytics label, and a
     * value of 7 enables the H5 match-code path.
     */
    private var sourceType = 0
    /**
     * Numeric route of the current add, passed to FriendPermissionsSettingsDialog: 2 after a scan,
     * 3 or 4 after a typed search, and 6 from H5.
     */
    private var addType = 0
    /**
     * Non-null only after a typed search; the scan button and a successful scan reset it to null,
     * so friendResult can tell whether the search box should be cleared.
     */
    private var matchCode: String? = null
    /**
     * Mirrors the search field's focus, so the input mask can require both focus and a visible
     * keyboard.
     */
    private var inputFocused = false
    /**
     * Relationship code sent with applyAddFriend and turned into an analytics label by
     * getRelationshipText.
     */
    private var relationship = 1
    /**
     * Value reported as add_type when applyResult arrives, so it must be set before each request
     * that can lead there.
     */
    private var addTypeLabel = "扫一扫"

    companion object {
        private const val EXTRA_SOURCE = "source"
        private const val EXTRA_MATCH_CODE_FROM_H5 = "match_code_from_h5"

        /**
         * A null context makes this a no-op, and the default code of 0 means no H5 code;
         * onCreateContent reads the code only when source is 7.
         */
        fun start(context: Context?, source: Int = 0, matchCodeFromH5: Long = 0L) {
            if (context == null) return
            val intent = Intent(context, AddFriendActivity::class.java).apply {
                putExtra(EXTRA_SOURCE, source)
                putExtra(EXTRA_MATCH_CODE_FROM_H5, matchCodeFromH5)
            }
            context.startActivity(intent)
        }

        /**
         * Maps 1 to 3 to fixed labels, and any other value, including 0, gets the fallback label;
         * the mapping matches getRelationshipText.
         */
        fun getRelationshipLabel(relationship: Int): String {
            return when (relationship) {
                1 -> "恋人"
                2 -> "挚友"
                3 -> "亲人"
                else -> "其他"
            }
        }
    }

    /**
     * Turns the launch source code into the label used for launch analytics, and for the H5 route
     * also the add_type label; unknown codes get the fallback label.
     */
    private fun getSourceLabel(type: Int): String {
        return when (type) {
            1 -> "守护Tab-好友切换弹窗"
            2 -> "守护Tab-添加好友banner"
            3 -> "守护Tab-体验好友时卡片点击"
            4 -> "守护Tab-右上角添加好友"
            5 -> "我的Tab"
            6 -> "我的好友"
            7 -> "H5"
            8 -> "好友申请"
            9 -> "一键锁机"
            10 -> "实时语音"
            11 -> "守护Tab-新用户体验模式弹窗立即添加按钮"
            12 -> "守护Tab右上角会员入口"
            13 -> "我的Tab会员入口"
            14 -> "小组件"
            15 -> "应用锁"
            16 -> "水印拍照-发送给好友"
            17 -> "添加好友推送"
            18 -> "卫星地图"
            19 -> "显示路况"
            20 -> "实时截屏"
            21 -> "隐私设置"
            else -> "其他"
        }
    }

    private fun getRelationshipText(relationship: Int): String {
        return when (relationship) {
            1 -> "恋人"
            2 -> "挚友"
            3 -> "亲人"
            else -> "其他"
        }
    }

    /**
     * Accepts two scan formats: a plain 8-character code, or a URL whose fragment carries userid=.
     * For a fragment of /addMe?userid=12345678&av=1 the chain gives 12345678&av=1 and then
     * 12345678. If userid= is absent, substringAfter returns the whole fragment, and the digits
     * check then rejects it.
     */
    internal val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            matchCode = null
            addTypeLabel = "扫一扫"
            val scanResult = result.data?.getStringExtra("SCAN_RESULT")
            // Text without a fragment gives a null fragment, so userId becomes empty and that
            // branch is skipped.
            val userId = scanResult?.let { Uri.parse(it).fragment?.substringAfter("userid=")?.substringBefore("&") } ?: ""
            when {
                // The length check comes first, so an 8-character payload is always treated as a
                // raw code, even when it could also parse as a URL.
                !scanResult.isNullOrEmpty() && scanResult.length == 8 -> {
                    showLoading()
                    viewModel.preConfirmAdd((scanResult.toLongOrNull() ?: 0L))
                    addType = 2
                }
                userId.isNotEmpty() && TextUtils.isDigitsOnly(userId) -> {
                    showLoading()
                    viewModel.preConfirmAdd((userId.toLongOrNull() ?: 0L))
                    addType = 2
                }
                else -> {
                    toastRes(R.string.invalid_qr_code)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateContent(savedInstanceState: Bundle?) {
        // This enter animation pairs with the exit animation applied in finish().
        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_silent)
        sourceType = intent.getIntExtra(EXTRA_SOURCE, 0)
        EventReporter.trackUiLaunch("添加好友页", getSourceLabel(sourceType))
        // hasExtra alone is not enough because start() always writes this extra; a stored 0 is
        // treated as a bad code.
        if (sourceType == 7 && intent.hasExtra(EXTRA_MATCH_CODE_FROM_H5)) {
            val matchCodeFromH5 = intent.getLongExtra(EXTRA_MATCH_CODE_FROM_H5, 0L)
            if (matchCodeFromH5 != 0L) {
                showLoading()
                viewModel.preConfirmAdd(matchCodeFromH5)
                addType = 6
                addTypeLabel = getSourceLabel(sourceType)
            } else {
                toastRes(R.string.please_enter_the_correct_matching_code)
            }
        }
        val user = CacheUtils.user
        val userId = user.userId.toString()
        // Groups the id for display, so 12345678 appears as 1234 5678; the copy action below still
        // copies the ungrouped userId.
        binding.tvMatchCode.text = userId.chunked(4).joinToString(" ")
        // The tip is changed only for these device codes; for any other code it keeps whatever the
        // layout defines.
        if (DeviceCodeHelper.isAltCode3301() || DeviceCodeHelper.isCode3302() || DeviceCodeHelper.isCode3300() || DeviceCodeHelper.isCode3801()) {
            binding.tvTips.isVisible = true
            if (DeviceCodeHelper.isCode3801()) {
                binding.tvTips.text = "定位轨迹等共享功能均需双方相互授权同意才可使用"
            } else if (DeviceCodeHelper.isAltCode3301()) {
                binding.tvTips.setText(R.string.add_friend_bottom_tip)
            } else {
                binding.tvTips.text = "需用户双方安装APP并授权才可实现定位功能"
            }
        }
        binding.ivClose.setDebouncedClick {
            finish()
        }
        binding.tvSearchFriend.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Whitespace-only input counts as empty, so the clear and search buttons stay hidden
            // until real text exists.
            override fun afterTextChanged(s: Editable?) {
                val hasText = s.toString().trim().length > 0
                binding.ivSearchClear.isVisible = hasText
                binding.tvSearchAction.isVisible = hasText
            }
        })
        binding.ivSearchClear.setDebouncedClick { binding.tvSearchFriend.text?.clear() }
        binding.tvSearchAction.setDebouncedClick { startSearch() }
        // Only the IME search action is consumed; returning false for other actions lets default
        // handling run.
        binding.tvSearchFriend.setOnEditorActionListener { v, actionId, event ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return@setOnEditorActionListener false
            }
            if (v.text.toString().trim().length > 0) {
                startSearch()
            } else {
                toastRes(R.string.please_enter_the_correct_matching_code)
            }
            true
        }
        // A focus change alone does not show the mask; the keyboard must also be showing, as
        // checked in setInputMaskVisible.
        binding.tvSearchFriend.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            inputFocused = hasFocus
            setInputMaskVisible(KeyboardUtils.isKeyboardShowing(this))
            if (hasFocus) {
                EventReporter.trackUiClick("搜索匹配码or手机号")
            }
        }
        binding.viewInputMask.setDebouncedClick { clearSearchFocus() }
        // Hiding the keyboard also drops the search focus, through updateSearchFocus.
        KeyboardUtils.registerOnKeyboardChangedListener(this, object : KeyboardUtils.OnKeyboardChangedListener {
            override fun onKeyboardChanged(isVisible: Boolean, height: Int) = updateSearchFocus(isVisible)
        })
        binding.sclContact.setDebouncedClick {
            EventReporter.trackUiClick("手机通讯录")
            // The contacts permission request goes through XXPermissions, and
            // ContactPermissionCallback handles the outcome.
            com.hjq.permissions.XXPermissions.with(this@AddFriendActivity)
                .permission(android.Manifest.permission.READ_CONTACTS)
                .interceptor(PermissionDescriptionInterceptor())
                .request(ContactPermissionCallback(this@AddFriendActivity))
        }
        binding.tvMatchCode.setDebouncedClick {
            ClipboardUtils.copyToClipboard(this@AddFriendActivity, userId)
            EventReporter.trackUiClick("复制匹配码")
            toastRes(R.string.copy_success)
        }
        // The link carries id, avatar and nickname, all URL-encoded by buildShareUrl; if WeChat is
        // absent, only the install toast is shown.
        binding.sclWechat.setDebouncedClick {
            if (SdkInitManager.instance.wxApi.isWXAppInstalled) {
                val str =
                    buildShareUrl(
                        user.userId,
                        user.avatar,
                        user.nickname
                    )
                ShareUtil.shareWebToWeChat(
                    this@AddFriendActivity,
                    str,
                    R.mipmap.ic_launcher,
                    getString(R.string.add_friend_share_url_title),
                    getString(R.string.add_friend_share_url_content)
                )
                AppConfigHelper.updateShareState(false)
                EventReporter.trackUiClick("微信分享")
                return@setDebouncedClick
            }
            toastRes(R.string.please_install_wx_first)
        }
        binding.sclQq.setDebouncedClick {
            // QQ sharing needs an image path rather than a resource id, so the launcher icon is
            // decoded and written to a cache file first.
            if (SdkInitManager.instance.tencent.isQQInstalled(context)) {
                val bitmap =
                    BitmapUtil.decodeResource(activity.resources, R.mipmap.ic_launcher)
                val imagePath = GalleryUtil.saveBitmapToCacheFile(context, bitmap)
                ShareUtil.shareWebToQq(
                    SdkInitManager.instance.tencent, activity, buildShareUrl(user.userId, user.avatar, user.nickname),
                    imagePath,
                    getString(R.string.add_friend_share_url_title),
                    getString(R.string.add_friend_share_url_content)
                )
                AppConfigHelper.updateShareState(false)
                EventReporter.trackUiClick("QQ分享")
                return@setDebouncedClick
            }
            toastRes(R.string.please_install_qq_first)
        }
        // Clearing matchCode here keeps a stale typed code from changing friendResult handling
        // after a scan.
        binding.tvScanAdd.setDebouncedClick {
            matchCode = null
            EventReporter.trackUiClick("扫一扫")
            // The scanLauncher is internal, so other code in the same module, including this
            // callback class, can use it.
            com.hjq.permissions.XXPermissions.with(this@AddFriendActivity)
                .permission(android.Manifest.permission.CAMERA)
                .interceptor(PermissionDescriptionInterceptor())
                .request(QrScanPermissionCallback(this@AddFriendActivity))
        }
        // Asks for a QR image of the user's own add-me URL; the image arrives through the qrBitmap
        // observer.
        viewModel.getMatchQRCode(buildQrCodeUrl(user.userId))
    }

    override fun onSetupComplete() {
        viewModel.qrBitmap.observe(this, {
            it?.let {
                binding.ivCode.setImageBitmap(it)
                // After the QR image is shown, its bytes are also uploaded with uploadAvatarForH5.
                viewModel.uploadAvatarForH5(it.toByteArray())
            }
        })
        viewModel.saveResult.observe(this, { result ->
            if (result) {
                toastRes(R.string.save_success)
            } else {
                toastRes(R.string.save_failed)
            }
        })
        viewModel.friendResult.observe(this, { result ->
            hideLoading()
            val friend = result.data
            if (result.isSuccess && friend != null) {
                // If the other side's friend limit is reached, the flow stops here and
                // applyAddFriend is not called.
                if (friend.otherFriendLimit) {
                    toastWarningRes(R.string.ta_friend_has_reached_the_limit)
                } else {
                    showLoading()
                    viewModel.applyAddFriend(friend, relationship)
                }
            } else {
                // Status 10086 suppresses the invalid-code warning; every other failure shows it.
                if (result.status != 10086) {
                    toastWarningRes(R.string.invalid_matching_code)
                }
                // Only a typed search clears and refocuses the input; scan and H5 failures leave
                // the field alone.
                if (matchCode != null) {
                    clearSearchInput()
                }
            }
        })
        viewModel.searchResult.observe(this, {
            hideLoading()
            val searchFriend = it.data
            // Only the first entry of the result list is used, and isFriendLimit comes from the
            // outer result, not from the entry.
            val friend = searchFriend?.list?.firstOrNull()
            if (it.isSuccess && friend != null) {
                val newFriend = Friend(
                    friend.name, friend.sex, friend.avatar, friend.userId, searchFriend!!.isFriendLimit,
                    friend.otherFriendLimit, friend.permission
                )
                if (newFriend.otherFriendLimit) {
                    toastWarningRes(R.string.ta_friend_has_reached_the_limit)
                    return@observe
                }
                showLoading()
                viewModel.applyAddFriend(newFriend, relationship)
            } else {
                if (it.status != 10086) {
                    toastWarningRes(R.string.invalid_matching_code)
                }
                // Unlike friendResult, this path always clears the input on failure, because it
                // only follows a typed search.
                clearSearchInput()
            }
        })
        viewModel.applyResult.observe(this, {
            hideLoading()
            val friendApply = it.data
            if (it.isSuccess && friendApply != null) {
                // An applyStatus of 1 means no application is pending: the already-friend toast
                // and IM update are sent, and analytics records a result different from the else
                // branch.
                if (friendApply.applyStatus == 1) {
                    toastWarning(getString(R.string.added_friend))
                    CmdMsgManager.instance.sendUpdateFriend(CacheUtils.imUserId, 1)
                    EventReporter.trackKeyValues("add_friend", "add_type", addTypeLabel, "relationship", getRelationshipText(relationship), "add_result", "已是好友")
                } else {
                    EventReporter.trackKeyValues("add_friend", "add_type", addTypeLabel, "relationship", getRelationshipText(relationship), "add_result", "申请成功")
                }
                // For this device code the permission dialog opens first with every permission
                // selected, and the sent-application toast waits until the dialog is dismissed.
                if (DeviceCodeHelper.isAltCode3301()) {
                    DialogManager.show(
                        FriendPermissionsSettingsDialog(context, addType, Permission.allSelected, true) { listener ->
                            if (listener != null) {
                                viewModel.updatePermissions(listener, friendApply.friendId)
                            }
                        }.addOnDismissListener {
                            // The dismiss callback can run while the activity is finishing or
                            // destroyed, so the toast is shown only while it is still alive.
                            if (friendApply.applyStatus != 1 && !this@AddFriendActivity.isFinishing && !this@AddFriendActivity.isDestroyed) {
                                toastRes(R.string.friend_application_sent_successfully)
                            }
                        }
                    )
                } else if (friendApply.applyStatus != 1 && !this@AddFriendActivity.isFinishing && !this@AddFriendActivity.isDestroyed) {
                    toastRes(R.string.friend_application_sent_successfully)
                }
            } else {
                // A null message is shown as the text "null", because toString is called on the
                // nullable value.
                toast(it.msg.toString())
            }
        })
    }

    /**
     * When the keyboard is hidden, clearing focus fires the focus listener, which sets
     * inputFocused to false and so keeps the mask hidden.
     */
    private fun updateSearchFocus(visible: Boolean) {
        if (!visible) {
            binding.tvSearchFriend.clearFocus()
        }
        setInputMaskVisible(visible)
    }

    /**
     * Runs when the mask is tapped: it hides the keyboard and drops focus so the screen behind can
     * be used again.
     */
    private fun clearSearchFocus() {
        KeyboardUtils.hideSoftInput(binding.tvSearchFriend)
        binding.tvSearchFriend.clearFocus()
        setInputMaskVisible(false)
    }

    /**
     * Builds the webBaseUrl plus business/guard-report with a fragment of
     * /addMe?userid=<id>&av=1.6.7, the same shape that scanLauncher parses. encodedFragment does
     * not encode again, so the id is encoded first.
     */
    private fun buildQrCodeUrl(userId: Long): String {
        val encodedId = URLEncoder.encode(userId.toString(), StandardCharsets.UTF_8.toString())
        return Uri.parse(ApiConfig.webBaseUrl).buildUpon()
            .appendPath("business")
            .appendPath("guard-report")
            .build()
            .buildUpon()
            .encodedFragment("/addMe?userid=${encodedId}&av=1.6.7")
            .build()
            .toString()
    }

    /**
     * URLEncoder uses form encoding, so a nickname of a b becomes a+b and an ampersand becomes
     * %26, which keeps the fragment's parameters apart.
     */
    private fun buildShareUrl(userId: Long, avatar: String, nickName: String): String {
        val encodedId = URLEncoder.encode(userId.toString(), "UTF-8")
        val encodeAvatar = URLEncoder.encode(avatar, "UTF-8")
        val encodeNickName = URLEncoder.encode(nickName, "UTF-8")
        return Uri.parse(ApiConfig.webBaseUrl).buildUpon()
            .appendPath("business")
            .appendPath("guard-report")
            .build()
            .buildUpon()
            .encodedFragment("/addMe?userid=${encodedId}&avatar=${encodeAvatar}&nickname=${encodeNickName}")
            .build()
            .toString()
    }

    /**
     * The mask shows only when the field has focus and the keyboard is up; either one alone hides
     * it.
     */
    private fun setInputMaskVisible(visible: Boolean) {
        binding.viewInputMask.isVisible = inputFocused && visible
    }

    /**
     * Focus is requested again so the user can type a new code right after a failed search.
     */
    private fun clearSearchInput() {
        binding.tvSearchFriend.text?.clear()
        binding.tvSearchFriend.requestFocus()
    }

    /**
     * The trimmed input picks the route: exactly 8 characters counts as a match code (addType 3),
     * and any other length counts as a phone number (addType 4). Empty input sends nothing.
     */
    private fun startSearch() {
        val code = binding.tvSearchFriend.text?.trim().toString()
        if (code.isEmpty()) {
            return
        }
        matchCode = code
        addTypeLabel = if (code.length == 8) "搜索匹配码" else "搜索手机号"
        addType = if (code.length == 8) 3 else 4
        showLoading()
        viewModel.searchFriendInfo(arrayListOf(code))
    }

    private fun showVerifyInfoDialog(friend: Friend) {
        val type = if (matchCode?.length == 8) {
            2
        } else {
            3
        }
        VerifyInfoDialog(this, friend, type) { verify, _ ->
            relationship = verify.toInt()
            if (friend.otherFriendLimit) {
                toastRes(R.string.ta_friend_has_reached_the_limit)
            } else {
                showLoading()
                viewModel.applyAddFriend(friend, relationship)
            }
        }.let { DialogManager.show(it) }
    }

    /**
     * The exit animation is set right after super.finish(), so it replaces the default close
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_bottom_silent, R.anim.activity_bottom_out)
    }
}
