/*
 * Lets the user choose the question to answer for unlocking: a custom question typed into four
 * option rows A–D, or a randomly fetched system question shown read-only. Clicking tvQuestionType
 * flips isSysQuestionMode and then calls a display method. showSystemQuestion renders the editable
 * customQuestion and showCustomQuestion renders systemQuestion, and both go through bindQuestion.
 * Text watchers copy edits into customQuestion only while the flag is false, and
 * updateConfirmEnabled enables the confirm view based on that object. Confirming stores the chosen
 * question in the shared view model's lockScreen and collects unlockState to finish the activity
 * or show a failure dialog.
 */
package com.solnevik.watcher.pages.lock

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.mc.fastkit.ext.resolveColorFromFragment
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.setShow
import com.mc.fastkit.utils.KeyboardUtils
import com.mc.fastkit.widget.FlowBus2
import com.solnevik.watcher.bean.lock.LockInfo
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameFragment
import com.solnevik.watcher.bean.lock.QuestionBean
import com.solnevik.watcher.databinding.FragmentUnlockQuestionBinding
import com.solnevik.watcher.pages.lock.dialog.LockFailedDialog
import com.solnevik.watcher.pages.lock.dialog.LockLoadingDialog
import com.solnevik.watcher.pages.lock.viewmodel.UnlockSettingsViewModel
import com.solnevik.watcher.utils.WindowHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UnLockQuestionFragment : BaseFrameFragment<FragmentUnlockQuestionBinding>() {
    // 存储系统问题
    private var systemQuestion: QuestionBean? = null

    // 标记当前模式   true系统问题  false自定义问题
    private var isSysQuestionMode: Boolean = false

    private val viewModel by activityViewModels<UnlockSettingsViewModel>()

    /**
     * Holds the collector started by the last confirm. It is cancelled before a new one starts, so
     * repeated confirms never leave two collectors reacting to the same state.
     */
    private var unlockJob: Job? = null

    /**
     * Guards bindQuestion so the four option watchers are attached once. Without it, every mode
     * switch would add another watcher per field and each keystroke would run the update that many
     * times.
     */
    private var optionWatchersAdded = false

    //A  B C D
    private val optionLabels = listOf("A", "B", "C", "D")

    // 自定义问题
    private var customQuestion: QuestionBean = QuestionBean(
        content = "",
        options = ArrayList<QuestionBean.Option>(4).apply {
            // Starts with four options labelled A–D from optionLabels, empty texts and an empty
            // correctAnswer, so confirm stays disabled until the title, all four options and an
            // answer are filled in. The watchers write options by index 0–3, which relies on this
            // fixed size and order.
            repeat(4) { index ->
                add(
                    QuestionBean.Option(
                        label = optionLabels[index],
                        content = ""
                    )
                )
            }
        },
        correctAnswer = ""
    )

    override fun initView(savedInstanceState: Bundle?) {
        // Reset here so that the first bindQuestion after initView attaches watchers to the
        // current binding's option fields.
        optionWatchersAdded = false
        // Keyboard visibility changes drive onKeyboardChanged, which slides scrollView to keep the
        // focused field above the keyboard.
        KeyboardUtils.addKeyboardListener(hostActivity.window, ::onKeyboardChanged)
        // Shows 0 against the fixed 20 before any typing. The watcher below refreshes it with the
        // current length.
        binding.tvTitleCount.text =
            getString(R.string.format_count_progress, 0, 20)
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvTitleCount.text = getString(
                    R.string.format_count_progress,
                    binding.etTitle.text.length,
                    20
                )
                // The counter updates in both modes, but the title is copied into customQuestion
                // only in custom mode. In system mode the field holds systemQuestion's text, which
                // must not leak into the custom draft.
                if (!isSysQuestionMode) {
                    customQuestion.content = binding.etTitle.text.toString()
                    updateConfirmEnabled()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.tvQuestionType.setDebouncedClick {
            // swap
            isSysQuestionMode = !isSysQuestionMode
            if (isSysQuestionMode) {
                // On the first switch to system mode, the list is fetched inside lifecycleScope
                // and one random entry is kept. It is then rendered between the loading calls.
                // Later switches skip the fetch.
                if (systemQuestion == null) {
                    // 如果是空请求一次
                    lifecycleScope.launch {
                        showLoading()
                        systemQuestion =
                            WindowHelper.instance.fetchQuestionList().random()
                        dismissLoading()
                        showCustomQuestion()
                    }
                } else {
                    // showCustomQuestion displays the stored systemQuestion read-only.
                    showCustomQuestion()
                }
            } else {
                // Back in custom mode, showSystemQuestion restores the editable draft kept in
                // customQuestion, including earlier option texts and the selected answer.
                showSystemQuestion()
            }
        }

        binding.lockActionView.setOnConfirmListener {
            // lockScreen may be null. In that case nothing is written, but the loading dialog and
            // the collector below still start.
            val screen = viewModel.lockScreen
            screen?.lockDuration = 0
            // The question sent is chosen by the mode flag, not by what the fields show. In custom
            // mode this is the same customQuestion object the watchers keep editing.
            screen?.question = if (isSysQuestionMode) {
                systemQuestion
            } else {
                customQuestion
            }
            val dialog = LockLoadingDialog(hostContext).showDialog()
            unlockJob?.cancel()
            unlockJob = lifecycleScope.launch {
                // Every emission first dismisses the loading dialog and then branches on the state
                // type. States other than the three handled ones only dismiss it.
                viewModel.unlockState.collect {
                    dialog.dismissDialog()
                    // On success, the result is emitted on the "locked_friend_complete" flow
                    // before the host activity closes.
                    if (it is UnlockSettingsViewModel.UnlockState.UnlockSuccess) {
                        FlowBus2.getOrCreateFlow<LockInfo>("locked_friend_complete")
                            .emit(it.result)
                        hostActivity.finish()
                    } else if (it is UnlockSettingsViewModel.UnlockState.OfflineError) {
                        // Both failure branches reset lockActionView so the user can confirm
                        // again.
                        binding.lockActionView.reset()
                        // 离线时长超过配置值时判定为离线过久
                        val lockInfo = viewModel.lockInfo
                        // lastOfflineTime is subtracted from the current time in seconds, turned
                        // into whole minutes by integer division, and compared with
                        // offlineTipTimeConf. Example: now 10,000 s and last offline 6,400 s gives
                        // 3,600 s, which is 60 min. With a conf of 30 the tip applies and
                        // failReason is 0; with 60 it does not and failReason is 2. A
                        // lastOfflineTime of 0 or a null lockInfo always gives 2.
                        val needOfflineTip =
                            lockInfo != null && lockInfo.lastOfflineTime > 0L
                                    && (System.currentTimeMillis() / 1000 - lockInfo.lastOfflineTime) / 60 > lockInfo.offlineTipTimeConf
                        LockFailedDialog(
                            hostContext,
                            type = 0,
                            failReason = if (needOfflineTip) 0 else 2,   //为0则通知离线过久，否则走正常逻辑
                            friendId = viewModel.lockInfo?.userId
                        ).showDialog()
                    } else if (it is UnlockSettingsViewModel.UnlockState.UnlockFailure) {
                        binding.lockActionView.reset()
                        LockFailedDialog(
                            hostContext,
                            type = 0,
                            failReason = 1,
                            friendId = viewModel.lockInfo?.userId
                        ).showDialog()
                    }
                }
            }
        }
        // The initial state is custom mode (flag false), so the editable draft is shown and
        // confirm starts disabled.
        showSystemQuestion()
    }

    /**
     * 显示可编辑的自定义问题
     */
    private fun showSystemQuestion() {
        // Bound while the flag is false, so option fields are enabled, counters are shown and the
        // select icons get click handlers. Putting the draft's own texts back into the fields
        // fires the watchers, which write the same values into customQuestion.
        bindQuestion(customQuestion)
        binding.etTitle.setText(customQuestion.content)
        binding.tvTitleCount.setShow()
        binding.tvQuestionType.setText(R.string.use_sys_question)
        binding.tvQuestionTips.setText(R.string.click_left_select_answer)

        binding.tvQuestionTips.setTextColor(
            resolveColorFromFragment(R.color.appSecondary)
        )
        binding.etTitle.isEnabled = true
        binding.tvOptionTips.setGone()
        binding.tvOptionTips.setTextColor(
            resolveColorFromFragment(R.color.appSecondary)
        )
        binding.tvOptionTips.setText(R.string.click_left_select_answer)
        // Re-evaluated here because showCustomQuestion forces the confirm view on for the system
        // question.
        updateConfirmEnabled()
    }

    // ==================== 模式切换 ====================
    private fun showCustomQuestion() {
        binding.etTitle.setText(systemQuestion?.content ?: "")
        // The fetched system question is treated as complete, so confirm is enabled without
        // updateConfirmEnabled. While the flag is true, no watcher calls updateConfirmEnabled and
        // the select icons have no listeners, so this stays on.
        binding.lockActionView.isEnabled = true
        binding.tvTitleCount.setGone()
        binding.tvQuestionType.setText(R.string.use_cus_question)
        binding.tvQuestionTips.setText(R.string.sys_question_not_support_modify)
        binding.tvQuestionTips.setTextColor(
            resolveColorFromFragment(R.color.colorFemale)
        )
        binding.etTitle.isEnabled = false
        binding.tvOptionTips.setShow()
        binding.tvOptionTips.setTextColor(
            resolveColorFromFragment(R.color.colorFemale)
        )
        binding.tvOptionTips.setText(R.string.sys_question_not_support_modify)
        // Called after the title field is locked. The option rows are disabled before their texts
        // are replaced.
        bindQuestion(systemQuestion)
    }

    // ==================== 绑定题目 ====================
    /**
     * 系统问题不可修改，自定义问题可编辑选项并选择答案
     * */
    fun bindQuestion(question: QuestionBean?) {
        // Enables or disables every direct child of the four rows from the mode flag, so one
        // method serves both the editable and the read-only display.
        listOf(
            binding.optionLayout1.root,
            binding.optionLayout2.root,
            binding.optionLayout3.root,
            binding.optionLayout4.root
        ).forEach {
            it.children.forEach { view ->
                view.isEnabled = isSysQuestionMode.not()
            }
        }
        // Counters are hidden only in system mode. Their text still updates from the watchers.
        binding.optionLayout1.tvCount.visibility=if (isSysQuestionMode) View.GONE else View.VISIBLE
        binding.optionLayout2.tvCount.visibility=if (isSysQuestionMode) View.GONE else View.VISIBLE
        binding.optionLayout3.tvCount.visibility=if (isSysQuestionMode) View.GONE else View.VISIBLE
        binding.optionLayout4.tvCount.visibility=if (isSysQuestionMode) View.GONE else View.VISIBLE

        binding.optionLayout1.etOption.setHint(R.string.hint_input_option1)
        binding.optionLayout2.etOption.setHint(R.string.hint_input_option2)
        binding.optionLayout3.etOption.setHint(R.string.hint_input_option3)
        binding.optionLayout4.etOption.setHint(R.string.hint_input_option4)
        // Each of the four watchers copies its row into the matching customQuestion option only in
        // custom mode, but always refreshes the row counter against 10.
        if (!optionWatchersAdded) binding.optionLayout1.etOption.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isSysQuestionMode.not()) {
                    customQuestion.options[0].content =
                        binding.optionLayout1.etOption.text.toString()
                    updateConfirmEnabled()
                }
                binding.optionLayout1.tvCount.text =
                    getString(
                        R.string.format_count_progress,
                        binding.optionLayout1.etOption.text.length,
                        10
                    )
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        if (!optionWatchersAdded) binding.optionLayout2.etOption.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isSysQuestionMode.not()) {
                    customQuestion.options[1].content =
                        binding.optionLayout2.etOption.text.toString()
                    updateConfirmEnabled()
                }
                binding.optionLayout2.tvCount.text =
                    getString(
                        R.string.format_count_progress,
                        binding.optionLayout2.etOption.text.length,
                        10
                    )
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        if (!optionWatchersAdded) binding.optionLayout3.etOption.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isSysQuestionMode.not()) {
                    customQuestion.options[2].content =
                        binding.optionLayout3.etOption.text.toString()
                    updateConfirmEnabled()
                }
                binding.optionLayout3.tvCount.text =
                    getString(
                        R.string.format_count_progress,
                        binding.optionLayout3.etOption.text.length,
                        10
                    )
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        if (!optionWatchersAdded) binding.optionLayout4.etOption.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isSysQuestionMode.not()) {
                    customQuestion.options[3].content =
                        binding.optionLayout4.etOption.text.toString()
                    updateConfirmEnabled()
                }
                binding.optionLayout4.tvCount.text =
                    getString(
                        R.string.format_count_progress,
                        binding.optionLayout4.etOption.text.length,
                        10
                    )
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        optionWatchersAdded = true
        // Options are matched by label, not position. Labels other than A–D are skipped, and a row
        // whose label is absent keeps its previous text and selection. A row is selected when its
        // label equals correctAnswer; for example, "C" selects the third row. A null question
        // leaves every row as it was.
        question?.let {
            it.options?.forEach { option ->
                when (option.label) {
                    "A" -> {
                        binding.optionLayout1.ivSelect.isSelected =
                            question.correctAnswer == option.label
                        binding.optionLayout1.etOption.setText(option.content)
                    }

                    "B" -> {
                        binding.optionLayout2.ivSelect.isSelected =
                            question.correctAnswer == option.label
                        binding.optionLayout2.etOption.setText(option.content)
                    }

                    "C" -> {
                        binding.optionLayout3.ivSelect.isSelected =
                            question.correctAnswer == option.label
                        binding.optionLayout3.etOption.setText(option.content)
                    }

                    "D" -> {
                        binding.optionLayout4.ivSelect.isSelected =
                            question.correctAnswer == option.label
                        binding.optionLayout4.etOption.setText(option.content)
                    }
                }
            }
        }
        // In system mode the select icons lose their click listeners and the method returns early,
        // so the marked answer cannot be changed.
        if (isSysQuestionMode) {
            binding.optionLayout1.ivSelect.setOnClickListener(null)
            binding.optionLayout2.ivSelect.setOnClickListener(null)
            binding.optionLayout3.ivSelect.setOnClickListener(null)
            binding.optionLayout4.ivSelect.setOnClickListener(null)
            return
        }
        // In custom mode each icon selects its own index. The handlers are set again on each bind
        // because system mode clears them.
        binding.optionLayout1.ivSelect.setDebouncedClick { selectCorrectOption(0) }
        binding.optionLayout2.ivSelect.setDebouncedClick { selectCorrectOption(1) }
        binding.optionLayout3.ivSelect.setDebouncedClick { selectCorrectOption(2) }
        binding.optionLayout4.ivSelect.setDebouncedClick { selectCorrectOption(3) }
    }


    /**
     * 选中正确答案
     */
    private fun selectCorrectOption(index: Int) {
        // Exactly one icon ends up selected, and the label at that index becomes the answer; for
        // example, index 1 sets correctAnswer to "B". Only indices 0–3 exist in
        // customQuestion.options.
        binding.optionLayout1.ivSelect.setSelected(index == 0)
        binding.optionLayout2.ivSelect.setSelected(index == 1)
        binding.optionLayout3.ivSelect.setSelected(index == 2)
        binding.optionLayout4.ivSelect.setSelected(index == 3)
        customQuestion.correctAnswer = customQuestion.options[index].label
        updateConfirmEnabled()
    }

    /**
     * 统一更新确认按钮状态
     */
    private fun updateConfirmEnabled() {
        // Checks only customQuestion, never systemQuestion. The title, the answer and all four
        // option texts must be non-empty. Example: a title and answer "B" with option D still
        // empty leaves confirm disabled.
        val enable = customQuestion.content.isNotEmpty() &&
                customQuestion.correctAnswer.isNotEmpty() &&
                customQuestion.options.all { it.content.isNotEmpty() }
        binding.lockActionView.isEnabled = enable
    }

    /**
     * 根据键盘滚动
     * @param isKeyboardActive 是否正在弹
     * @param keyboardHeight 键盘高度
     */
    private fun onKeyboardChanged(isKeyboardActive: Boolean, keyboardHeight: Int) {
        // Without a focused view nothing moves. This return also comes before the hide branch, so
        // the reset to 0 only runs while some view holds focus.
        val focusView = binding.root.findFocus()
        if (focusView == null) return

        if (!isKeyboardActive) {
            binding.scrollView.animate()
                .setDuration(250)
                .translationY(0F)
                .start()
            return
        }

        val rect = Rect()
        focusView.getDrawingRect(rect)
        binding.root.offsetDescendantRectToMyCoords(focusView, rect)
        // This is the distance from the focused view's bottom edge, in root coordinates, to the
        // root's bottom. Example: a root height of 2000 and a bottom of 1700 give 300. With a
        // keyboard height of 800, the scroll view moves up by 500 (translationY -500).
        val offset = binding.root.height - rect.bottom
        // When the field already sits at least keyboardHeight above the bottom, the translation is
        // left unchanged.
        if (offset < keyboardHeight) {
            binding.scrollView.animate().setDuration(250).translationY(
                (offset - keyboardHeight).toFloat()
            )
                .start()
        }
    }
}
