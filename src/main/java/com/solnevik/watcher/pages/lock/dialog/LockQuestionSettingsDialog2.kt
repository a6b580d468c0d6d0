/*
 * Runs the second step of locking a friend's phone. The user either types a question with four
 * options and marks one correct answer, or switches to a random question from WindowHelper, then
 * long-presses a lottie view to send the lock request. create puts the friend, page info and usage
 * statistics into fields. onViewCreated attaches text watchers and check-box listeners that copy
 * each input into question and call refreshLockButton after every change. applyQuestion fills or
 * clears the inputs when the mode switches, and lockPhone sends the request and, on success, posts
 * question through ChatSender. suppressOptionListener is shared by applyQuestion and the check-box
 * listeners so that clearing all boxes at once is not undone.
 */
package com.solnevik.watcher.pages.lock.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import com.mc.fastkit.ext.onClick
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseDialogFragment
import com.solnevik.watcher.bean.AppUsageStatistics
import com.solnevik.watcher.bean.friend.FriendInfo
import com.solnevik.watcher.bean.lock.QuestionBean
import com.solnevik.watcher.databinding.DialogLockQuestionSettingsBinding
import com.solnevik.watcher.ext.ErrorConverter
import com.solnevik.watcher.ext.formatTitle
import com.solnevik.watcher.manager.HomeManager
import com.solnevik.watcher.pages.common.LoadingDialog
import com.solnevik.watcher.utils.EventTracker
import com.solnevik.watcher.utils.NetworkErrorHelper
import com.solnevik.watcher.utils.WindowHelper
import com.solnevik.watcher.widget.AnimateToast
import com.solnevik.watcher.widget.ApiServiceHolder
import com.solnevik.watcher.widget.im.ChatSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode

/**
 * An instance built without create has a null friend and closes in onViewCreated, and lockPhone
 * also returns early without a friend.
 */
class LockQuestionSettingsDialog2 : BaseDialogFragment() {
    companion object {
        /**
         * Values are kept in fields, not in the arguments Bundle, so only this instance carries
         * them; a dialog the system recreates has no friend and closes at once.
         */
        fun create(
            ps: String?,
            pt: String?,
            pageType:Int,
            friend: FriendInfo,
            usages: List<AppUsageStatistics>?
        ): LockQuestionSettingsDialog2 {
            val dialog = LockQuestionSettingsDialog2()
            dialog.pageSource = ps
            dialog.pageTitle = pt
            dialog.pageType = pageType
            dialog.friend = friend
            dialog.usageStatistics = usages
            return dialog
        }
    }

    //页面来源
    private var pageSource: String? = null

    //页面标题
    private var pageTitle: String? = null

    //第几套方案
    private var pageType:Int = 0

    //好友信息
    private var friend: FriendInfo? = null

    //应用使用统计
    private var usageStatistics: List<AppUsageStatistics>? = null

    //问题数据
    private var question: QuestionBean? = null

    //是否使用系统问题
    private var useSystemQuestion = false

    //是否抑制选项的选择监听
    private var suppressOptionListener = false

    /**
     * Inflated on first access, which getRootView triggers. NONE skips locking, and this class
     * reads it only from main-thread callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogLockQuestionSettingsBinding.inflate(layoutInflater)
    }

    override fun getRootView(): View = binding.root

    override fun onViewCreated(savedInstanceState: Bundle?) {
        EventTracker.trackPage("一键锁机弹窗-步骤二")
        val ctx = context ?: run {
            dismiss()
            return
        }
        if (friend == null) {
            dismiss()
            return
        }
        // Set before the listeners below are attached, because each text watcher and check-box
        // listener writes into question; with null they still run but record nothing.
        question = QuestionBean.emptyQuestion

        // Counters start at zero. The watchers rewrite them with the raw length, including spaces,
        // while the stored text is trimmed.
        binding.tvTitleCount.text = ctx.getString(R.string.lock_phone_content_count, 0)
        binding.layoutOptionFirst.tvCount.text = ctx.getString(R.string.lock_phone_content_count, 0)
        binding.layoutOptionSecond.tvCount.text = ctx.getString(R.string.lock_phone_content_count, 0)
        binding.layoutOptionThird.tvCount.text = ctx.getString(R.string.lock_phone_content_count, 0)
        binding.layoutOptionFourth.tvCount.text = ctx.getString(R.string.lock_phone_content_count, 0)
        binding.tvQsTitle.text = ctx.getString(R.string.set_question_title).formatTitle()
        binding.tvOptionsTitle.text = ctx.getString(R.string.set_options_title).formatTitle()

        binding.layoutOptionFirst.etOption.setHint(R.string.input_option_first)
        binding.layoutOptionSecond.etOption.setHint(R.string.input_option_second)
        binding.layoutOptionThird.etOption.setHint(R.string.input_option_third)
        binding.layoutOptionFourth.etOption.setHint(R.string.input_option_fourth)
        // Each watcher updates its counter, re-evaluates the lock button, then stores the trimmed
        // text, so for the input "  hi " the counter shows 5 and content becomes "hi".
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                binding.tvTitleCount.text = ctx.getString(R.string.lock_phone_content_count, length)
                refreshLockButton()
                question?.content = s.toString().trim()
            }
        })
        binding.layoutOptionFirst.etOption.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                binding.layoutOptionFirst.tvCount.text =
                    ctx.getString(R.string.lock_phone_content_count, length)
                refreshLockButton()
                // Labels A to D match the indexes 0 to 3 given to putOption and the letters the
                // check boxes write into correctAnswer.
                val option = QuestionBean.Option("A",s.toString().trim())
                question?.options?.apply {
                    putOption(0,option)
                }
            }
        })
        binding.layoutOptionSecond.etOption.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                binding.layoutOptionSecond.tvCount.text =
                    ctx.getString(R.string.lock_phone_content_count, length)
                refreshLockButton()
                val option = QuestionBean.Option("B",s.toString().trim())
                question?.options?.apply {
                    putOption(1,option)
                }
            }
        })
        binding.layoutOptionThird.etOption.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                binding.layoutOptionThird.tvCount.text =
                    ctx.getString(R.string.lock_phone_content_count, length)
                refreshLockButton()
                val option = QuestionBean.Option("C",s.toString().trim())
                question?.options?.apply {
                    putOption(2,option)
                }
            }
        })
        binding.layoutOptionFourth.etOption.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                binding.layoutOptionFourth.tvCount.text =
                    ctx.getString(R.string.lock_phone_content_count, length)
                refreshLockButton()
                val option = QuestionBean.Option("D",s.toString().trim())
                question?.options?.apply {
                    putOption(3,option)
                }
            }
        })
        // Reads buttonView.isChecked, not isChecked, because updateOptionCheckState may check the
        // box again: when the user unchecks A while it is the only checked box, A is checked
        // again, the nested call stores "A", and this call then also stores "A" instead of
        // clearing it.
        binding.layoutOptionFirst.cbOption.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!suppressOptionListener) {
                updateOptionCheckState(buttonView, isChecked)
            }
            refreshLockButton()
            // When A is checked while B is checked, B's nested listener first writes "", then this
            // line writes "A", so the answer ends on the newly chosen box.
            question?.correctAnswer = if (buttonView.isChecked) "A" else ""
        }
        binding.layoutOptionSecond.cbOption.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!suppressOptionListener) {
                updateOptionCheckState(buttonView, isChecked)
            }
            refreshLockButton()
            question?.correctAnswer = if (buttonView.isChecked) "B" else ""
        }
        binding.layoutOptionThird.cbOption.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!suppressOptionListener) {
                updateOptionCheckState(buttonView, isChecked)
            }
            refreshLockButton()
            question?.correctAnswer = if (buttonView.isChecked) "C" else ""
        }
        binding.layoutOptionFourth.cbOption.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!suppressOptionListener) {
                updateOptionCheckState(buttonView, isChecked)
            }
            refreshLockButton()
            question?.correctAnswer = if (buttonView.isChecked) "D" else ""
        }

        binding.ivClose.onClick {
            EventTracker.track("一键锁机步骤二弹窗-关闭按钮")
            dismiss()
        }
        // Each tap flips the mode. Going back to custom resets question to the empty question,
        // then clears and re-enables the inputs.
        binding.tvUseSystemQuestion.onClick {
            useSystemQuestion = !useSystemQuestion
            if (!useSystemQuestion) {
                binding.tvUseSystemQuestion.text = ctx.getString(R.string.use_system_random_questions)
                binding.tvOptionsTitleDesc.text = ctx.getString(R.string.input_question_title_desc)
                question = QuestionBean.emptyQuestion
                applyQuestion(question, false)
                return@onClick
            }
            binding.tvUseSystemQuestion.text = ctx.getString(R.string.custom_unlocking_questions)
            binding.tvOptionsTitleDesc.text = ctx.getString(R.string.input_question_title_desc_2)
            // Uses the cached questions when there are any; otherwise loads them and picks one in
            // the callback.
            val orEmpty = WindowHelper.getInstance().getQuestions()
            if (orEmpty.isEmpty()) {
                WindowHelper.getInstance().loadQuestions {
                    // The callback checks useSystemQuestion again, so if the user switched back to
                    // custom before the load finished, the custom inputs are not overwritten. An
                    // empty or null result leaves the inputs as they are.
                    if (useSystemQuestion && it.isNullOrEmpty().not()) {
                        question = it?.random()
                        applyQuestion(question, true)
                    }
                }
            } else {
                question = orEmpty.random()
                applyQuestion(question, true)
            }
        }
        // Returns true so the long press is consumed.
        binding.lottieLock.setOnLongClickListener {
            EventTracker.track("长按确认锁机")
            binding.lottieLock.G()
            true
        }
        // On release or cancel, the view's progress is set back to 0 when the y() check passes.
        // Returning false leaves the event to the view, so the long press can still fire.
        binding.lottieLock.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (binding.lottieLock.y()) {
                        binding.lottieLock.m()
                        binding.lottieLock.setProgress(0f)
                    }
                }

                else -> {}
            }
            false
        }
        // lockPhone runs only when the animation ends at progress exactly 1.0. An animation that
        // ends below that, for example after the reset to 0 above, does not lock.
        binding.lottieLock.g(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (binding.lottieLock.getProgress() == 1.0f) {
                    lockPhone()
                }
            }
        })
    }

    /**
     * Enables the inputs only in custom mode and fills them from question. For a system question
     * with options, each of the four slots takes the option at its index, and the box whose label
     * equals correctAnswer is checked. In every other case all fields and boxes are cleared.
     */
    private fun applyQuestion(question: QuestionBean?, isUseSystemQuestion: Boolean) {
        binding.etTitle.isEnabled = isUseSystemQuestion.not()
        binding.layoutOptionFirst.etOption.isEnabled = isUseSystemQuestion.not()
        binding.layoutOptionSecond.etOption.isEnabled = isUseSystemQuestion.not()
        binding.layoutOptionThird.etOption.isEnabled = isUseSystemQuestion.not()
        binding.layoutOptionFourth.etOption.isEnabled = isUseSystemQuestion.not()
        binding.layoutOptionFirst.cbOption.isEnabled = isUseSystemQuestion.not()
        binding.layoutOptionSecond.cbOption.isEnabled = isUseSystemQuestion.not()
        binding.layoutOptionThird.cbOption.isEnabled = isUseSystemQuestion.not()
        binding.layoutOptionFourth.cbOption.isEnabled = isUseSystemQuestion.not()

        // setText fires the watchers above, which write content and options back into the question
        // field and refresh the lock button.
        binding.etTitle.setText(question?.content)
        val options = question?.options
        if (!options.isNullOrEmpty()&&isUseSystemQuestion) {
            // Listeners stay active here, so checking the correct box unchecks the others through
            // updateOptionCheckState.
            suppressOptionListener = false
            val optionA = options.getOrNull(0)
            val optionB = options.getOrNull(1)
            val optionC = options.getOrNull(2)
            val optionD = options.getOrNull(3)
            if (optionA == null) {
                binding.layoutOptionFirst.etOption.setText(null)
                binding.layoutOptionFirst.cbOption.isChecked = false
            } else {
                binding.layoutOptionFirst.etOption.setText(optionA.content)
                binding.layoutOptionFirst.cbOption.isChecked =
                    question?.correctAnswer == optionA.label
            }

            if (optionB == null) {
                binding.layoutOptionSecond.etOption.setText(null)
                binding.layoutOptionSecond.cbOption.isChecked = false
            } else {
                binding.layoutOptionSecond.etOption.setText(optionB.content)
                binding.layoutOptionSecond.cbOption.isChecked =
                    question?.correctAnswer == optionB.label
            }

            if (optionC == null) {
                binding.layoutOptionThird.etOption.setText(null)
                binding.layoutOptionThird.cbOption.isChecked = false
            } else {
                binding.layoutOptionThird.etOption.setText(optionC.content)
                binding.layoutOptionThird.cbOption.isChecked =
                    question?.correctAnswer == optionC.label
            }

            if (optionD == null) {
                binding.layoutOptionFourth.etOption.setText(null)
                binding.layoutOptionFourth.cbOption.isChecked = false
            } else {
                binding.layoutOptionFourth.etOption.setText(optionD.content)
                binding.layoutOptionFourth.cbOption.isChecked =
                    question?.correctAnswer == optionD.label
            }
        }else{
            binding.layoutOptionFirst.etOption.setText(null)
            binding.layoutOptionSecond.etOption.setText(null)
            binding.layoutOptionThird.etOption.setText(null)
            binding.layoutOptionFourth.etOption.setText(null)
            // Suppression is needed while clearing: without it, unchecking the last checked box
            // would make updateOptionCheckState check it again. Each listener still sets
            // correctAnswer to "" and refreshes the button.
            suppressOptionListener = true
            binding.layoutOptionFirst.cbOption.isChecked = false
            binding.layoutOptionSecond.cbOption.isChecked = false
            binding.layoutOptionThird.cbOption.isChecked = false
            binding.layoutOptionFourth.cbOption.isChecked = false
            suppressOptionListener = false
        }
    }

    /**
     * Returns without doing anything when the context or the friend is missing.
     */
    private fun lockPhone() {
        val ctx = context ?: return
        val info = friend ?: return
        // The loading dialog cannot be cancelled by the user, so it stays up until the request
        // ends.
        val loading =
            LoadingDialog(ctx).cancelable(false).cancelableOutside(false).showDialog() as LoadingDialog
        // lifecycleScope ties the request to the fragment's lifecycle, so it is cancelled if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            // this request shows no error toasts
            val showToast = false
            val response = try {
                // Only the network call runs on the IO dispatcher; the handling after it resumes
                // on the launching dispatcher.
                val d = withContext(Dispatchers.IO) {
                    ApiServiceHolder.get().lockPhone(
                        mapOf(
                            "friendId" to info.userId
                        )
                    )
                }
                // A failed response is passed to NetworkErrorHelper.handleApiError and still
                // returned, so the isSuccess check below decides what happens next.
                if (!d.isSuccess() && !NetworkErrorHelper.handleApiError(d) && showToast) {
                    if (!d.msg.isNullOrEmpty()) {
                        d.msg!!.toast()
                    }
                }
                d
            } catch (e: Throwable) {
                e.printStackTrace()
                if (!NetworkErrorHelper.handleException(e) && showToast) {
                    "请检查网络状况!".toast()
                }
                // A thrown error is turned into a response by ErrorConverter, so it also reaches
                // the dismiss below and the same isSuccess check.
                ErrorConverter.convert<Unit>(e).toResponse()
            }
            loading.dismissDialog()
            // On failure nothing more happens and the dialog stays open, so the user can try
            // again.
            if (response.isSuccess()) {
                // Maps pageType to a tracking name. 0 gives "自定义", 1 to 3 give "默认图片" plus the
                // number (2 gives "默认图片2"), and any other value gives an empty name.
                val usePage = when(pageType){
                   0-> "自定义"
                   1->"默认图片$pageType"
                   2->"默认图片$pageType"
                   3->"默认图片$pageType"
                   else -> ""
                }
                EventTracker.setParam(
                    "use_page",
                    "name",
                    usePage
                )
                EventTracker.setParam(
                    "use_question",
                    "name",
                    if (!useSystemQuestion) "自定义解锁问题" else "使用系统随机问题"
                )
                // Sends question as the watchers and listeners have filled it at this moment,
                // together with the page source, title and usage statistics.
                ChatSender
                    .getInstance().sendLockQuestion(
                        info.userId, 1,
                        pageSource, usageStatistics, pageTitle, question
                    )
                HomeManager.getInstance().updateHomeData()
                AnimateToast(
                    ctx,
                    ctx.getString(R.string.lock_successful),
                    bgRes = R.drawable.ic_toast_ok
                ).show()
                // dismissAllowingStateLoss avoids an exception if the request finishes after the
                // fragment's state has been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Makes the four boxes behave like a radio group that the user cannot empty. Checking one
     * unchecks the rest, and unchecking the only checked box checks it again. Each change made
     * here re-enters that box's listener, which calls back into this method with the new state.
     */
    private fun updateOptionCheckState(buttonView: CompoundButton, isChecked: Boolean) {
        val checkBoxes = listOf(
            binding.layoutOptionFirst.cbOption,
            binding.layoutOptionSecond.cbOption,
            binding.layoutOptionThird.cbOption,
            binding.layoutOptionFourth.cbOption,
        )
        if (isChecked) {
            checkBoxes.forEach { checkBox ->
                if (checkBox != buttonView) {
                    checkBox.isChecked = false
                }
            }
        } else {
            // When this uncheck came from another box being checked, that box is still checked, so
            // this returns and the nested call does not undo it.
            val hasOtherChecked = checkBoxes.any { checkBox ->
                checkBox != buttonView && checkBox.isChecked
            }
            if (hasOtherChecked) {
                return
            }
            // Checking the box again fires its listener with isChecked true, which finds no other
            // checked box to clear and leaves this box as the answer.
            buttonView.isChecked = true
        }
    }

    /**
     * Called from every watcher and check-box listener. The lottie lock view shows only when the
     * title and all four options contain non-whitespace text and a box is checked; otherwise
     * tvLock takes its place.
     */
    private fun refreshLockButton() {
        val hasTitle = binding.etTitle.text?.isNotBlank() == true
        val hasOptions = listOf(
            binding.layoutOptionFirst.etOption.text,
            binding.layoutOptionSecond.etOption.text,
            binding.layoutOptionThird.etOption.text,
            binding.layoutOptionFourth.etOption.text,
        ).all { it?.isNotBlank() == true }
        val hasSelection = listOf(
            binding.layoutOptionFirst.cbOption,
            binding.layoutOptionSecond.cbOption,
            binding.layoutOptionThird.cbOption,
            binding.layoutOptionFourth.cbOption,
        ).any { it.isChecked }
        val enabled = hasTitle && hasOptions && hasSelection
        binding.tvLock.visibility = if (enabled.not()) View.VISIBLE else View.GONE
        binding.lottieLock.visibility = if (enabled.not()) View.GONE else View.VISIBLE
    }

    // replaces the option at index if present, otherwise appends it
    private fun MutableList<QuestionBean.Option>.putOption(index:Int,option:QuestionBean.Option ) {
        // Missing earlier slots are first filled with empty options, so the option lands at its
        // index.
        while (size < index) {
            // Each gap is labelled from the current size. Putting index 2 into an empty list adds
            // "A" and "B" with empty content, then appends the option as the third entry.
            add(QuestionBean.Option(('A' + size).toString(), ""))
        }
        // An index below size replaces in place: with size 4 and index 1, the second option is
        // overwritten. An index equal to size appends.
        if (size>index){
            set(index,option)
        }else{
            add(option)
        }
    }
}
