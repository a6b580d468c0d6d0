/*
 * Collects a new user's nickname, avatar, sex and life stage, then sends them through the view
 * model and leaves the screen. Extras from launch seed the form, and onCreateContent puts the same
 * values into App.user. Each later choice writes straight into App.user and calls
 * refreshCompleteState, which enables the complete button only when the form is filled. Complete
 * or skip calls updateUserInfoWithTosAvatar, and onSetupComplete observes the result to clear
 * CacheUtils.tempUser and navigate on success.
 */
package com.solnevik.watcher.pages.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.viewModels
import app.change.EventReporter
import cn.thinkingdata.analytics.TDAnalytics
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.App
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityImproveUserInfoBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.pages.user.dialog.ChooseAvatarDialog
import com.solnevik.watcher.pages.user.viewmodel.ImproveUserInfoViewModel
import com.solnevik.watcher.utils.CacheUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ImproveUserInfoActivity : Hilt_ImproveUserInfoActivity<ActivityImproveUserInfoBinding>() {
    companion object {
        const val EXTRA_AVATAR = "avatar"
        const val EXTRA_NICKNAME = "nickname"
        const val EXTRA_FROM_H5 = "from_h5"
        const val EXTRA_MATCH_CODE = "match_code"

        /**
         * Returns silently when context is null. Before starting the screen it logs the current
         * user id into TDAnalytics. The default empty avatar and nickname are treated as absent by
         * onCreateContent, and a matchCode of 0 is only read back when fromH5 is true.
         */
        fun launch(
            context: Context?,
            avatar: String = "",
            nickname: String = "",
            fromH5: Boolean = false,
            matchCode: Long = 0
        ) {
            if (context == null) return
            TDAnalytics.login(App.user.userId.toString())
            val intent = Intent(context, ImproveUserInfoActivity::class.java)
            intent.putExtra(EXTRA_AVATAR, avatar)
            intent.putExtra(EXTRA_NICKNAME, nickname)
            intent.putExtra(EXTRA_FROM_H5, fromH5)
            intent.putExtra(EXTRA_MATCH_CODE, matchCode)
            context.startActivity(intent)
        }
    }

    private val viewModel: ImproveUserInfoViewModel by viewModels()

    /**
     * 0 还未选择 1 工作 2 大学 3 高中 4 初中
     */
    private var mStage: Int = 0

    override var applyTopInset: Boolean = false

    override fun onSetupComplete() {
        // The event and hideLoading run for every emitted result. Only a successful result clears
        // tempUser and navigates, so a failure keeps the user on the form.
        viewModel.updateResult.observe(this) {
            EventReporter.trackEvent("完善信息成功")
            hideLoading()
            if (it.isSuccess()) {
                CacheUtils.tempUser = null
                navigateAfterComplete()
            }
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        EventReporter.trackPageView("完善信息页")
        var defaultUsername = intent.getStringExtra(EXTRA_NICKNAME)
        if (defaultUsername.isNullOrEmpty()) {
            // The fallback nickname is the app name plus the last four digits of the user id. For
            // example, id 1234567 gives the app name followed by "4567". Ids shorter than four
            // digits are used whole.
            defaultUsername = getString(R.string.my_app_name) + App.user.userId.toString().takeLast(4)
        }
        intent.getStringExtra(EXTRA_AVATAR)?.let {
            if (it.isNotEmpty()) App.user.avatar = it
        }
        val user = App.user
        // This is stored before any edits and cleared only after a successful update.
        CacheUtils.tempUser = App.user
        App.user.nickname = defaultUsername
        binding.apply {
            etUsername.setText(defaultUsername)
            tvUsernameCount.text = getString(R.string.input_username_count, defaultUsername.length)
            avatarView.setAvatar(user.avatar)
            val isSkip = user.showSkipButton
            EventReporter.trackKeyValues("skip", "is_skip", isSkip)
            val tvStepOverSpannableString = SpannableString(tvStepOver.text)
            val underlineSpan = UnderlineSpan()
            // Underlines the first two characters of the skip label. The label must be at least
            // two characters long, or setSpan throws.
            tvStepOverSpannableString.setSpan(
                underlineSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvStepOver.setText(tvStepOverSpannableString)
            tvStepOver.visibility = if (isSkip) View.VISIBLE else View.GONE
            // Restores earlier answers. Sex 1 selects boy and any other positive value selects
            // girl.
            if (App.user.sex > 0) {
                selectSex(App.user.sex == 1)
            }
            if (App.user.stage > 0) {
                selectStage(App.user.stage)
            }
            tvStepOver.setDebouncedClick {
                // Skip sends only the avatar, with nickname, sex and stage passed as null.
                viewModel.updateUserInfoWithTosAvatar(App.user.avatar, null, null, null)
                EventReporter.trackEvent("跳过")
            }
            slAvatar.setDebouncedClick {
                // An empty URL from the dialog is ignored, so the current avatar stays.
                ChooseAvatarDialog(
                    context,
                    user.avatar,
                ) { avatarUrl ->
                    if (avatarUrl.isNotEmpty()) {
                        binding.avatarView.setAvatar(avatarUrl)
                        App.user.avatar = avatarUrl
                    }
                }.showDialog()
            }
            etUsername.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    tvUsernameCount.text = getString(R.string.input_username_count, s?.length ?: 0)
                    // Clearing the field never overwrites App.user.nickname, so it keeps the last
                    // non-empty name. The button is still disabled, because refreshCompleteState
                    // reads the field itself.
                    if (s?.isNotEmpty() == true && s.toString() != user.nickname) {
                        App.user.nickname = s.toString()
                    }
                    refreshCompleteState()
                }
            })
            llBoy.setDebouncedClick {
                selectSex(true)
            }
            llGirl.setDebouncedClick {
                selectSex(false)
            }
            lvWork.setDebouncedClick {
                selectStage(1)
            }
            lvUniversity.setDebouncedClick {
                selectStage(2)
            }
            lvHighSchool.setDebouncedClick {
                selectStage(3)
            }
            lvJuniorSchool.setDebouncedClick {
                selectStage(4)
            }

            tvComplete.debounceClick {
                val nickname = binding.etUsername.text.toString().trim()
                // A whitespace-only name sends nothing. Sex is sent as 1 for boy, 2 for girl, or 0
                // when neither is selected.
                if (nickname.isEmpty()) return@debounceClick
                val sex = when {
                    binding.llBoy.isSelected -> 1
                    binding.llGirl.isSelected -> 2
                    else -> 0
                }
                showLoading()
                viewModel.updateUserInfoWithTosAvatar(user.avatar, nickname, sex, mStage)
            }
        }
    }

    /**
     * Keeps the boy and girl views mutually exclusive. It rewinds the other Lottie animation to
     * frame 0 before playing the chosen one, and stores 1 or 2 in App.user.sex.
     */
    private fun selectSex(boy: Boolean) {
        binding.etUsername.clearFocus()
        binding.llBoy.isSelected = boy
        binding.tvBoy.isSelected = boy
        binding.llGirl.isSelected = !boy
        binding.tvGirl.isSelected = !boy
        if (boy) {
            binding.lottieGirl.cancelAnimation()
            binding.lottieGirl.setProgress(0f)
            binding.lottieBoy.playAnimation()
        } else {
            binding.lottieBoy.cancelAnimation()
            binding.lottieBoy.setProgress(0f)
            binding.lottieGirl.playAnimation()
        }
        // This check reads only the views' selected state, so calling it before App.user.sex is
        // written does not change the result.
        refreshCompleteState()
        if (boy) {
            App.user.sex = 1
        } else {
            App.user.sex = 2
        }
    }

    private fun selectStage(stage: Int) {
        binding.etUsername.clearFocus()
        // Deselects the previous stage only when a different one is chosen. Tapping the current
        // stage again leaves it selected.
        if (mStage != 0) {
            if (mStage != stage) {
                setStageSelected(mStage, false)
            }
        }
        setStageSelected(stage, true)
        mStage = stage
        refreshCompleteState()
        App.user.stage = mStage
    }

    private fun setStageSelected(stage: Int, selected: Boolean) {
        // Values outside 1 to 4 change no view.
        when (stage) {
            1 -> binding.lvWork.isSelected = selected
            2 -> binding.lvUniversity.isSelected = selected
            3 -> binding.lvHighSchool.isSelected = selected
            4 -> binding.lvJuniorSchool.isSelected = selected
        }
    }

    private fun navigateAfterComplete() {
        val fromH5 = intent.getBooleanExtra(EXTRA_FROM_H5, false)
        val matchCode = intent.getLongExtra(EXTRA_MATCH_CODE, 0L)
        // A root screen is started only when MainActivity is not already in the stack. Otherwise,
        // finish returns to the existing one.
        if (!ActivityStack.instance.hasActivity(MainActivity::class.java)) {
            if (TrackerActivity.isNewRegisterVersion()) {
                TrackerActivity.start(this)
            } else {
                MainActivity.start(context)
            }
        }
        // Coming from H5 also opens AddFriendActivity with the match code from the intent.
        if (fromH5) {
            AddFriendActivity.start(this, 7, matchCode)
        }
        finish()
    }

    private fun refreshCompleteState() {
        val nickname = binding.etUsername.text.toString().trim()
        val hasSex = binding.llBoy.isSelected || binding.llGirl.isSelected
        // For example, sex chosen, stage 2 and a nickname of "  " gives a trimmed empty name, so
        // the button stays disabled.
        binding.tvComplete.isEnabled = hasSex && mStage > 0 && nickname.isNotEmpty()
    }
}
