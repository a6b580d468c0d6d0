/*
 * Runs a friend search by matching code and then a friend request. The typed code is echoed back,
 * and submitting it sends a search through AddFriendViewModel. The activity observes three
 * ViewModel results. A search hit opens VerifyInfoDialog, whose confirmation sends a friend
 * request. The result of that request is toasted, tracked and, on one device code, followed by a
 * permission dialog. Two fields carry state between steps: searchText is set by sendSearch and
 * later gives the channel used in dialogs and tracking, and relationship is set by the
 * verification dialog and read when the request result arrives.
 */
package com.solnevik.watcher.pages.friend

import com.solnevik.watcher.utils.EventTracker
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.mc.fastkit.dialog.DialogManager
import com.mc.fastkit.ext.appContext
import com.mc.fastkit.ext.click
import com.mc.fastkit.ext.getCompatColor
import com.mc.fastkit.ext.toast
import com.mc.fastkit.ext.toastRes
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.friend.Friend
import com.solnevik.watcher.bean.friend.FriendApply
import com.solnevik.watcher.bean.friend.Permission
import com.solnevik.watcher.bean.friend.SearchFriend
import com.solnevik.watcher.databinding.ActivitySearchFriendBinding
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.pages.friend.dialog.FriendPermissionsSettingsDialog
import com.solnevik.watcher.pages.friend.dialog.VerifyInfoDialog
import com.solnevik.watcher.pages.friend.viewmodel.AddFriendViewModel
import com.solnevik.watcher.utils.DeviceCodeHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchFriendActivity :
    Hilt_SearchFriendActivity<ActivitySearchFriendBinding>() {


    companion object {
        /**
         * A null context makes this a silent no-op instead of an error.
         */
        fun start(context: Context?) {
            context ?: return
            val intent = Intent(context, SearchFriendActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in init because the field is a val with no initializer; explicit bounds are
     * required because setCompoundDrawables draws a drawable at its own bounds rather than its
     * intrinsic size.
     */
    private val clearIcon: Drawable?
    private val viewModel by viewModels<AddFriendViewModel>()

    /**
     * Stays 0 until the verification dialog reports the chosen relationship, which applyResult
     * tracking then reads.
     */
    private var relationship = 0

    /**
     * Starts empty, so any channel derived before the first search is 0.
     */
    private var searchText: String? = ""

    init {
        //创建图标的Drawable对象
        clearIcon = ContextCompat.getDrawable(appContext(), R.drawable.ic_friend_search_clear)
        //设置图标的大小
        clearIcon?.setBounds(0, 0, clearIcon.intrinsicWidth, clearIcon.intrinsicHeight)
    }

    override fun initObserver() {
        /**
         * 好友信息
         */
        viewModel.friendResult.observe(
            this
        ) { stringApiResponse: ApiResponse<Friend> ->
            hideLoading()
            // Only a successful response with data opens the dialog.
            if (stringApiResponse.isSuccess && stringApiResponse.data != null) {
                //展示验证对话框
                stringApiResponse.data?.let { showVerifyDialog(it) }
            } else {
                // A status of 10086 suppresses the toast, but the field is still cleared and
                // refocused so the user can retry.
                if (stringApiResponse.status != 10086) R.string.invalid_matching_code.toastRes()
                binding.etSearch.setText("")
                binding.etSearch.requestFocus()
            }
        }

        /**
         * 好友搜索信息
         */
        viewModel.searchResult.observe(
            this
        ) { stringApiResponse: ApiResponse<SearchFriend> ->
            /**
             * 结束弹窗
             */
            hideLoading()
            // Only the first list entry becomes the Friend. isFriendLimit comes from the outer
            // data and otherFriendLimit from the entry. Missing fields default to empty strings, 0
            // or false, while permission may stay null.
            if (stringApiResponse.isSuccess && stringApiResponse.data?.list?.isNotEmpty() == true) {
                //展示验证对话框
                showVerifyDialog(
                    Friend(
                        stringApiResponse.data?.list?.get(0)?.name ?: "",
                        stringApiResponse.data?.list?.get(0)?.sex ?: "",
                        stringApiResponse.data?.list?.get(0)?.avatar ?: "",
                        stringApiResponse.data?.list?.get(0)?.userId ?: 0,
                        stringApiResponse.data?.isFriendLimit
                            ?: false,
                        stringApiResponse.data?.list?.get(0)?.otherFriendLimit
                            ?: false,
                        stringApiResponse.data?.list?.get(0)?.permission
                    )
                )
            } else {
                if (stringApiResponse.status != 10086) R.string.invalid_matching_code.toastRes()
                binding.etSearch.setText("")
                binding.etSearch.requestFocus()
            }
        }

        /**
         * 申请结果
         */
        viewModel.applyResult.observe(this) { friendApplyApiResponse: ApiResponse<FriendApply> ->
            hideLoading()
            // This uses the same length mapping as showVerifyDialog, so tracking labels match the
            // dialog: an 11-character query gives 3, and a 9-character one gives 0.
            val channel =
                if (searchText?.length == 8) 2 else if (searchText?.length == 11) 3 else 0
            val data = friendApplyApiResponse.data
            if (friendApplyApiResponse.isSuccess && data != null) {
                /**
                 * 申请成功
                 */
                if (data.applyStatus == 1) {
                    // applyStatus 1 is reported as already added and tracked with the same result
                    // label used when the other side's limit is reached.
                    val successTips = getString(R.string.added_friend)
                    successTips.toast()
                    EventTracker.track(
                        "add_friend",
                        "add_type", VerifyInfoDialog.sourceLabel(channel),
                        "relationship", AddFriendActivity.getRelationshipLabel(relationship),
                        "add_result", "已是好友"
                    )

                } else {
                    R.string.friend_application_sent_successfully.toastRes()
                    //权限设置引导
                    if (DeviceCodeHelper.isAltCode3301()) {
                        // The permission dialog is offered only for this device code and is passed
                        // 3 for an 8-character query, or 4 for any other length, with every
                        // permission preselected.
                        DialogManager.show(
                            FriendPermissionsSettingsDialog(context,
                                if (searchText?.length == 8) 3 else 4,
                                Permission.allSelected,
                                true
                            ) { permission ->
                                //更新权限
                                if (permission != null) {
                                    // A null choice means nothing is sent; otherwise the
                                    // permissions are updated for the friendId returned by the
                                    // request.
                                    viewModel.updatePermissions(permission, data.friendId)
                                }
                            }
                        )

                    }

                    EventTracker.track(
                        "add_friend",
                        "add_type", VerifyInfoDialog.sourceLabel(channel),
                        "relationship", AddFriendActivity.getRelationshipLabel(relationship),
                        "add_result", "申请成功"
                    )
                }
            } else {
                // On failure the server message is shown and the field is reset for another
                // attempt.
                friendApplyApiResponse.msg.toString().toast()
                binding.etSearch.setText("")
                binding.etSearch.requestFocus()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This pairs with finish, which plays the matching bottom-out transition so the page
        // slides up and back down.
        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_silent)

        binding.tvSearchCancel.click {
            finish()
        }

        //Edittext输入监听
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                //是否需要显示叉号
                if (s.toString().trim().isEmpty())
                    // The left drawable is kept, and the right slot holds clearIcon only while the
                    // trimmed text is non-blank. The touch listener relies on that slot being null
                    // to ignore taps.
                    binding.etSearch.setCompoundDrawables(
                        binding.etSearch.compoundDrawables[0], null, null, null
                    ) else
                    binding.etSearch.setCompoundDrawables(
                        binding.etSearch.compoundDrawables[0], null, clearIcon, null
                    )

                //是否需要显示搜索回声
                binding.tvSearchFriendEcho.visibility = if (s.toString().trim().isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                // The echo line is the formatted prompt followed by the trimmed input. For
                // example, typing " 12345678 " appends 12345678 in the warning color.
                val content = SpannableStringBuilder(String.format(getString(R.string.add_friend_search_echo)))
                val keyword = SpannableStringBuilder(s.toString().trim())
                // The span covers the whole keyword so the entire code is highlighted.
                keyword.setSpan(
                    ForegroundColorSpan(this@SearchFriendActivity.getCompatColor(R.color.colorWarning)),
                    0, keyword.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                content.append(keyword)
                binding.tvSearchFriendEcho.text = content
            }
        })

        //点击回声控件之后 发起查询并且跳转验证页
        binding.tvSearchFriendEcho.click {
            // Tapping the echo submits exactly what the input field currently holds.
            sendSearch()
        }

        //清除文字的叉号监听
        binding.etSearch.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP && binding.etSearch.compoundDrawables[2] != null &&
                event.x > binding.etSearch.width - binding.etSearch.totalPaddingRight && event.x < binding.etSearch.width - binding.etSearch.paddingRight
            ) {
                // This branch is reached only on a finger lift while the clear icon is shown and x
                // lies between width minus totalPaddingRight and width minus paddingRight, which
                // is the icon's area. For example, with width 600, totalPaddingRight 80 and
                // paddingRight 20, it needs 520 < x < 580. Returning true consumes the tap.
                binding.etSearch.setText("")
                return@setOnTouchListener true
            }
            false
        }

        //输入法监听
        binding.etSearch.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            when (actionId) {
                // Any of these five IME actions submits, so the search works whichever action the
                // keyboard offers.
                EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                    if (v.text.toString().trim().isNotEmpty()) {
                        sendSearch()
                    } else {
                        R.string.please_enter_the_correct_matching_code.toastRes()
                        // A blank entry shows a toast and returns false, leaving the action
                        // unconsumed.
                        return@setOnEditorActionListener false
                    }
                    true
                }

                else -> return@setOnEditorActionListener false
            }
        }

        // Focus is requested on open so the user can start typing at once.
        binding.etSearch.requestFocus()
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish so it overrides the exit transition for this close.
        overridePendingTransition(R.anim.activity_bottom_silent, R.anim.activity_bottom_out)
    }

    fun sendSearch() {
        showLoading()
        // The query is trimmed before sending, so surrounding spaces do not change its length and
        // therefore the channel.
        val query = binding.etSearch.text?.trim().toString()
        // The query is sent as a one-element list, and the result comes back through the
        // searchResult observer.
        viewModel.searchFriendInfo(mutableListOf(query))
        // The same trimmed query is stored so later channel and permission choices reflect what
        // was searched.
        searchText = query
    }

    /**
     * 展示验证信息
     */
    fun showVerifyDialog(friend: Friend) {

        /**
         * 0==>未知类型
         * 2==>8位搜索码
         * 3==>11位搜索码
         */
        val channel = if (searchText?.length == 8) 2 else if (searchText?.length == 11) 3 else 0
        // The callback stores the chosen relationship for applyResult tracking. If the other
        // side's friend limit is reached, no request is sent and the attempt is tracked as
        // add_friend; otherwise loading is shown, the request is sent, and a search_friend event
        // is tracked.
        DialogManager.show(VerifyInfoDialog(this, friend, channel) { valueRelationship, dismissDialog ->
            this.relationship = valueRelationship.toInt()
            //是否已达到对方好友上限
            if (friend.otherFriendLimit) {
                R.string.ta_friend_has_reached_the_limit.toastRes()
                EventTracker.track(
                    "add_friend",
                    "add_type", VerifyInfoDialog.sourceLabel(channel),
                    "relationship", AddFriendActivity.getRelationshipLabel(valueRelationship.toInt()),
                    "add_result", "已是好友"
                )
            } else {
                //加载动画
                showLoading()
                // The loading shown here is hidden by the applyResult observer when the response
                // arrives.
                viewModel.applyAddFriend(friend, valueRelationship.toInt())
                EventTracker.track(
                    "search_friend",
                    "add_type", VerifyInfoDialog.sourceLabel(channel),
                    "search_result", "查询成功"
                )
            }
        })
    }
}
