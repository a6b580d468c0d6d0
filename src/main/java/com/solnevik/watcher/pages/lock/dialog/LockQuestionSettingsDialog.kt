/*
 * Collects a lock question, its four options and the correct answer, and locks the chosen friend's
 * phone when the lock control is confirmed. Text watchers and the single-choice group write into
 * `question` and call refreshConfirmState, which shows lottieLock in place of tvLock only once the
 * title, all four options and one answer are filled. A long press sets lockConfirmed, and
 * confirmLock runs later from either the animator end callback or the touch-up handler. Because
 * confirmLock clears the flag before calling lockPhone, only the first of those two paths locks.
 * lockPhone calls the lock API off the main thread. On success it records events, sends the IM
 * lock message with the current question, notifies LockManager and closes.
 */
package com.solnevik.watcher.pages.lock.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.mc.fastkit.ext.P
import com.mc.fastkit.ext.e
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseDialogFragment
import com.solnevik.watcher.bean.AppUsageStatistics
import com.solnevik.watcher.bean.friend.FriendInfo
import com.solnevik.watcher.bean.lock.QuestionBean
import com.solnevik.watcher.databinding.DialogLockQuestionSettingsBinding
import com.solnevik.watcher.ext.ApiException
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.ext.formatTitle
import com.solnevik.watcher.manager.LockManager
import com.solnevik.watcher.pages.common.LoadingDialog
import com.solnevik.watcher.utils.ApiErrorHandler
import com.solnevik.watcher.utils.EventTracker
import com.solnevik.watcher.utils.SingleChoiceGroup
import com.solnevik.watcher.utils.WindowHelper
import session.DataProvider
import com.solnevik.watcher.widget.im.ImManager
import kotlin.random.Random
import kotlinx.coroutines.k1_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Second step of the lock flow, tracked as 步骤二. It collects one question with four options and one
 * checked answer, then on a completed long press locks the friend's phone and sends the question
 * over IM. Every field below is set only by newInstance and held in memory, not in the fragment
 * arguments, so a dialog the system recreates has no friend and closes at once.
 */
class LockQuestionSettingsDialog : BaseDialogFragment() {

    /**
     * Filled from newInstance's pageType argument and passed unchanged to sendLockMessage as the
     * source name.
     */
    private var sourceName: String? = null

    /**
     * Passed unchanged to sendLockMessage after a successful lock.
     */
    private var pageId: String? = null

    /**
     * Passed to sendLockMessage through its named pageTitle parameter.
     */
    private var pageTitle: String? = null

    /** 锁机页面样式，0-自定义，1-默认图片1，2-默认图片2，3-默认图片3 */
    private var pageStyle: Int = 0

    /** 要锁机的好友信息 */
    private var friend: FriendInfo? = null

    /** 应用使用情况列表 */
    private var appUsageList: List<AppUsageStatistics>? = null

    /** 当前编辑的题目，含所有字段（content、options、correctAnswer 等） */
    private var question: QuestionBean? = null
    /**
     * Flipped on each tvUseSystemQuestion click. It also picks the use_question event label, and
     * it lets a late fetch result be dropped once the user has switched back to a custom question.
     */
    private var useSystemQuestion = false

    /** 锁机成功回调 */
    private var onLockSuccess: (() -> Unit)? = null


    /**
     * The show event is tracked before the context and friend checks, so it is recorded even for a
     * dialog that closes at once.
     */
    override fun onDialogCreated(savedInstanceState: Bundle?) {
        EventTracker.trackShow("一键锁机弹窗-步骤二")
        val ctx = context ?: run {
            dismiss()
            return
        }
        if (friend == null) {
            dismiss()
            return
        }
        // Every watcher writes into this object. Toggling system questions replaces it rather than
        // clearing it.
        question = QuestionBean.getEmptyQuestion()
        // === 题目 ===
        binding.tvTitleCount.text = ctx.getString(R.string.lock_phone_content_count, 0)

        // === 选项 A / B / C / D ===
        binding.layoutOptionFirst.tvCount.text = ctx.getString(R.string.lock_phone_content_count, 0)
        binding.layoutOptionSecond.tvCount.text = ctx.getString(R.string.lock_phone_content_count, 0)
        binding.layoutOptionThird.tvCount.text = ctx.getString(R.string.lock_phone_content_count, 0)
        binding.layoutOptionFourth.tvCount.text = ctx.getString(R.string.lock_phone_content_count, 0)

        // === 标题文本处理 ===
        binding.tvQsTitle.text = formatTitle(ctx.getString(R.string.set_question_title))
        binding.tvOptionsTitle.text = formatTitle(ctx.getString(R.string.set_options_title))

        // === 输入框提示 ===
        binding.layoutOptionFirst.etOption.setHint(R.string.input_option_first)
        binding.layoutOptionSecond.etOption.setHint(R.string.input_option_second)
        binding.layoutOptionThird.etOption.setHint(R.string.input_option_third)
        binding.layoutOptionFourth.etOption.setHint(R.string.input_option_fourth)

        // === 标题输入监听 ===
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The counter shows the raw length while the stored content is trimmed. For
                // example, "  Hi " shows 5 but stores "Hi".
                binding.tvTitleCount.text = ctx.getString(R.string.lock_phone_content_count, s?.length ?: 0)
                // refreshConfirmState reads the EditTexts directly, not question, so its result
                // does not depend on the assignment that follows.
                refreshConfirmState()
                question?.content = s?.trim().toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // === 选项输入监听 ===
        fun watchOption(
            edit: TextView,
            tvCount: TextView,
            label: String,
        ) {
            // Local helper so the four inputs share one watcher shape. The label decides which
            // slot of question.options each input writes.
            edit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    tvCount.text = ctx.getString(R.string.lock_phone_content_count, s?.length ?: 0)
                    refreshConfirmState()
                    // Each change builds a new Option from the fixed label and the trimmed text.
                    // setOption keeps it at index 0 for A through 3 for D, even while earlier
                    // slots are still missing.
                    val option = QuestionBean.Option(label, s?.trim().toString())
                    when (label) {
                        "A" -> question?.options?.setOption(0, option)
                        "B" -> question?.options?.setOption(1, option)
                        "C" -> question?.options?.setOption(2, option)
                        "D" -> question?.options?.setOption(3, option)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }

        // These labels must match the ones in the when above. Any other label would still update
        // the counter but would store nothing.
        watchOption(binding.layoutOptionFirst.etOption, binding.layoutOptionFirst.tvCount, "A")
        watchOption(binding.layoutOptionSecond.etOption, binding.layoutOptionSecond.tvCount, "B")
        watchOption(binding.layoutOptionThird.etOption, binding.layoutOptionThird.tvCount, "C")
        watchOption(binding.layoutOptionFourth.etOption, binding.layoutOptionFourth.tvCount, "D")

        // === 单选逻辑 ===
        radioGroup = SingleChoiceGroup().apply {
            addCheckBox(binding.layoutOptionFirst.cbOption)
            addCheckBox(binding.layoutOptionSecond.cbOption)
            addCheckBox(binding.layoutOptionThird.cbOption)
            addCheckBox(binding.layoutOptionFourth.cbOption)
            // checkedIndex 0..3 becomes "A".."D", and any other value falls back to "A". The
            // refresh reads the boxes' isChecked, not correctAnswer.
            setOnCheckedChangeListener { checkedIndex ->
                question?.correctAnswer = when (checkedIndex) {
                    0 -> "A"
                    1 -> "B"
                    2 -> "C"
                    3 -> "D"
                    else -> "A"
                }
                refreshConfirmState()
            }
        }

        // === 按钮点击 ===
        binding.ivClose.P {
            EventTracker.trackClick("一键锁机步骤二弹窗-关闭按钮")
            dismiss()
        }
        // Switching back to a custom question installs a fresh empty question and binds it with
        // useSystem false, which re-enables and clears every input and the checked answer.
        binding.tvUseSystemQuestion.P {
            useSystemQuestion = !useSystemQuestion
            if (!useSystemQuestion) {
                binding.tvUseSystemQuestion.text = ctx.getString(R.string.use_system_random_questions)
                binding.tvOptionsTitleDesc.text = ctx.getString(R.string.input_question_title_desc)
                this.question = QuestionBean.getEmptyQuestion()
                question?.let { bindQuestion(it, false) }
                return@P
            }

            binding.tvUseSystemQuestion.text = ctx.getString(R.string.custom_unlocking_questions)
            binding.tvOptionsTitleDesc.text = ctx.getString(R.string.input_question_title_desc_2)
            // The cached list is used when it has entries, otherwise the list is fetched. Either
            // way one question is picked at random.
            val cacheQuestions = WindowHelper.instance.cachedQuestions()
            if (cacheQuestions.isEmpty()) {
                WindowHelper.instance.fetchQuestions { questions ->
                    if (questions.isNullOrEmpty() || !useSystemQuestion) return@fetchQuestions
                    // The callback above returns early when the result is null or empty, or when
                    // the user has already switched back, so a late answer cannot replace a custom
                    // question.
                    val d = questions.random(Random.Default)
                    // bindQuestion's setText calls fire the watchers, which write into question,
                    // so question must be assigned before binding.
                    question = d.copy()
                    bindQuestion(d, true)
                }
            } else {
                val d = cacheQuestions.random(Random.Default)
                question = d.copy()
                bindQuestion(d, true)
            }

        }
        // The touch listener returns false, so the view still receives the events that make up
        // this long click.
        binding.lottieLock.setOnLongClickListener { v ->
            onLongPress(v)
        }
        binding.lottieLock.setOnTouchListener { v, event ->
            onLockTouch(v, event)
        }

        // === 锁机动画监听 ===
        binding.lottieLock.g(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isAnimating = true
            }

            // If lockConfirmed is still set at the end, the lock goes ahead here. confirmLock
            // clears the flag, so a later touch-up does not lock a second time.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isAnimating = false
                if (lockConfirmed) confirmLock()
            }

            // A cancel clears lockConfirmed, so an animation that was cancelled never leads to a
            // lock.
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                isAnimating = false
                lockConfirmed = false
            }
         })
    }

    override fun getContentView(): View {
        return binding.root
    }

    /**
     * Ignored while isAnimating is set, so repeated long clicks do not restart the run. Setting
     * isAnimating here, before the start callback arrives, also blocks a second long click in
     * between. Always returns true to consume the long click.
     */
    private fun onLongPress(v: View): Boolean {
        if (!isAnimating) {
            EventTracker.trackClick("长按确认锁机")
            lockConfirmed = true
            isAnimating = true
            binding.lottieLock.G()
        }
        return true
    }

    /**
     * Both flags are shared by onLongPress, onLockTouch, confirmLock and the animator listener.
     * They must be reset together whenever a run is abandoned.
     */
    private var isAnimating = false
    private var lockConfirmed = false
    /**
     * Only release and cancel are handled. If lockConfirmed is set and y() is false, the lock
     * proceeds. If y() is true, m is called, progress returns to 0 and both flags are cleared. In
     * any other state nothing happens.
     */
    private fun onLockTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // 用户松手：如果还没播放完，则停止
                if (lockConfirmed && !binding.lottieLock.y()) {
                    // 动画已经播完
                    confirmLock()
                } else if (binding.lottieLock.y()) {
                    // 动画未播完 → 取消并回到起点
                    binding.lottieLock.m()
                    binding.lottieLock.setProgress(0f)
                    lockConfirmed = false
                    isAnimating = false
                }
            }
        }
        // Returning false leaves the view's own touch handling, including long-click detection, in
        // place.
        return false
    }

    /**
     * Checking and clearing the flag before lockPhone makes confirmLock idempotent between its two
     * callers.
     */
    private fun confirmLock() {
        if (lockConfirmed) {
            lockConfirmed = false

            lockPhone()
        }
    }

    /**
     * For a system question, fills the inputs from q and disables editing. For a custom one,
     * enables the inputs and clears the options and the check.
     */
    private fun bindQuestion(
        q: QuestionBean,
        useSystem: Boolean,
    ) {
        // setText triggers the title watcher, which writes the trimmed text back into the current
        // question.
        binding.etTitle.setText(q.content)
        binding.etTitle.isEnabled = !useSystem

        binding.layoutOptionFirst.etOption.isEnabled = !useSystem
        binding.layoutOptionSecond.etOption.isEnabled = !useSystem
        binding.layoutOptionThird.etOption.isEnabled = !useSystem
        binding.layoutOptionFourth.etOption.isEnabled = !useSystem

        binding.layoutOptionFirst.cbOption.isEnabled = !useSystem
        binding.layoutOptionSecond.cbOption.isEnabled = !useSystem
        binding.layoutOptionThird.cbOption.isEnabled = !useSystem
        binding.layoutOptionFourth.cbOption.isEnabled = !useSystem

        if (!useSystem) {
            radioGroup.clearCheck()
            binding.layoutOptionFirst.etOption.text = null
            binding.layoutOptionSecond.etOption.text = null
            binding.layoutOptionThird.etOption.text = null
            binding.layoutOptionFourth.etOption.text = null
        } else {
            val options = q.options
            val optionA = options.getOrNull(0)
            val optionB = options.getOrNull(1)
            val optionC = options.getOrNull(2)
            val optionD = options.getOrNull(3)
            binding.layoutOptionFirst.etOption.setText(optionA?.content)
            binding.layoutOptionSecond.etOption.setText(optionB?.content)
            binding.layoutOptionThird.etOption.setText(optionC?.content)
            binding.layoutOptionFourth.etOption.setText(optionD?.content)

            // A box is checked when its option's label equals correctAnswer; for example, "C"
            // checks only the third box. A missing option gives a null label, which never matches
            // a non-null answer.
            binding.layoutOptionFirst.cbOption.isChecked = q.correctAnswer == optionA?.label
            binding.layoutOptionSecond.cbOption.isChecked = q.correctAnswer == optionB?.label
            binding.layoutOptionThird.cbOption.isChecked = q.correctAnswer == optionC?.label
            binding.layoutOptionFourth.cbOption.isChecked = q.correctAnswer == optionD?.label
        }
        // Run after every input is set so the lock control reflects the bound question.
        refreshConfirmState()
    }

    private fun lockPhone() {
        val ctx = context ?: return
        val targetUser = friend ?: return
        // 显示加载对话框
        val loadingDialog = LoadingDialog(ctx).o(false).s(false).E()

        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            // 请求失败时不弹出提示
            val toast = false
            // Both branches yield an ApiResponse, so a thrown failure ends on the same path as a
            // response whose isSuccess is false.
            val response: ApiResponse<Unit> = try {
                // The request carries only the friend's userId under the friendId key.
                val result = withContext(k1_2.c()) {
                    val params = mapOf(
                        "friendId" to targetUser.userId,
                    )
                    DataProvider.accountDao.lockFriendPhone(params)
                }
                if (!result.isSuccess && !ApiErrorHandler.handleResponse(result) && toast) {
                    if (!result.msg.isNullOrEmpty()) {
                        e(result.msg!!)
                    }
                }
                result
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                if (!ApiErrorHandler.handleException(throwable) && toast) {
                    e("请检查网络状况!")
                }
                // ApiException.from converts the throwable into a response, so the code after the
                // try sees one type.
                ApiException.from(throwable).toResponse()
            }
            // Reached on both success and failure, before the success check.
            loadingDialog.a()
            if (response.isSuccess) {
                // 上报数据埋点
                EventTracker.trackEvent(
                    "use_page",
                    "name",
                    when (pageStyle) {
                        // For example, pageStyle 0 reports 自定义 and 2 reports 默认图片2. Values outside
                        // 0..3 report an empty name.
                        0 -> "自定义"
                        1, 2, 3 -> "默认图片$pageStyle"
                        else -> ""
                    },
                )
                EventTracker.trackEvent(
                    "use_question",
                    "name",
                    if (!useSystemQuestion) "自定义解锁问题" else "使用系统随机问题",
                )

                // Sent only after the API call succeeds. question is whatever the watchers or the
                // system pick last wrote.
                ImManager.instance.sendLockMessage(
                    targetUser.userId,
                    1,
                    sourceName,
                    appUsageList,
                    pageId,
                    question,
                    pageTitle = pageTitle
                )
                LockManager.instance.notifyLocked()
                // 显示锁机成功弹窗
                val lockedSuccessDialog = LockedSuccessfulDialog(ctx).onDismiss { }
                lockedSuccessDialog.show()
                // 回调成功
                onLockSuccess?.invoke()
                // dismissAllowingStateLoss avoids the state-loss exception if the coroutine
                // resumes after the host has saved its state.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Blank text counts as empty, so an option of only spaces keeps the lock hidden. tvLock and
     * lottieLock are always shown opposite each other.
     */
    private fun refreshConfirmState() {
        val titleFilled = binding.etTitle.text?.isNotBlank() == true
        val optionsAllFilled = listOf(
            binding.layoutOptionFirst.etOption,
            binding.layoutOptionSecond.etOption,
            binding.layoutOptionThird.etOption,
            binding.layoutOptionFourth.etOption,
        ).all { it.text?.isNotBlank() == true }
        val anyAnswerChecked = listOf(
            binding.layoutOptionFirst.cbOption,
            binding.layoutOptionSecond.cbOption,
            binding.layoutOptionThird.cbOption,
            binding.layoutOptionFourth.cbOption,
        ).any { it.isChecked }

        val enabled = titleFilled && optionsAllFilled && anyAnswerChecked
        binding.tvLock.isVisible = !enabled
        binding.lottieLock.isVisible = enabled
    }

    private fun MutableList<QuestionBean.Option>.setOption(
        index: Int,
        option: QuestionBean.Option,
    ) {
        // Replaces the slot when the list is long enough, otherwise pads earlier slots with empty
        // options and appends, so each option stays at its own index.
        while (size < index) add(QuestionBean.Option(('A' + size).toString(), ""))
        // Example: on an empty list, setOption(2, C) pads A and B with empty content and then
        // appends C, giving size 3. A later setOption(1, B) replaces the padded B.
        if (size > index) this[index] = option else add(option)
    }

    companion object Factory {
        /**
         * This is the only place friend and the callback are set. Its non-null friend parameter is
         * what lets onDialogCreated continue instead of dismissing.
         */
        fun newInstance(
            pageType: String?,
            pageId: String?,
            pageTitle: String?,
            pageStyle: Int,
            friend: FriendInfo,
            appUsageList: List<AppUsageStatistics>?,
            onLockSuccess: (() -> Unit)?,
        ): LockQuestionSettingsDialog {
            val dialog = LockQuestionSettingsDialog()
            dialog.sourceName = pageType
            dialog.pageId = pageId
            dialog.pageTitle = pageTitle
            dialog.pageStyle = pageStyle
            dialog.friend = friend
            dialog.appUsageList = appUsageList
            dialog.onLockSuccess = onLockSuccess
            return dialog
        }
    }

    /**
     * Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean) reflectively
     * with no parent and attach set to false. The lazy is unsynchronized, so first access must
     * come from a single thread.
     */
    private val binding: DialogLockQuestionSettingsBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogLockQuestionSettingsBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java,
        ).invoke(null, layoutInflater, null, false) as DialogLockQuestionSettingsBinding
    }
    /**
     * Assigned in onDialogCreated. bindQuestion calls clearCheck on it, so it must not run before
     * that assignment.
     */
    private lateinit var radioGroup: SingleChoiceGroup
}
