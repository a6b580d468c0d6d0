/*
 * Edits a single short text value in a dialog. It fills in the title, hint and current content,
 * limits input to maxLength characters, and shows a live length count. Confirm returns the trimmed
 * text through onConfirm and then closes the dialog. Typing enables confirm when confirmEnabled is
 * false, while true enables it from the start. The keyboard opens 300 ms after creation and is
 * hidden in the dismiss override.
 */
package com.solnevik.watcher.pages.user.dialog

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.utils.KeyboardUtils
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogUpdateUsernameBinding
import com.solnevik.watcher.ext.debounceClick

/**
 *
 * @param context 上下文
 * @param hint 输入框提示文字
 * @param content 输入框文字
 */
class UpdateUsernameDialog(
    context: Context,
    private val title: String,
    private val content: String,
    private val hint: String,
    private val maxLength: Int = 10,
    private val confirmEnabled: Boolean = false,
    private val onConfirm: (inputContent: String) -> Unit
) : BindingDialog<DialogUpdateUsernameBinding, UpdateUsernameDialog>(context) {

    override var navigationBarColor: Int = context.getColor(R.color.colorCard)

    override var isNavigationBarLight: Boolean? = true

    override fun onCreated() {

        // 初始化页面
        binding.tvTitle.text = title
        binding.etUsername.hint = hint
        // The filter also applies to setText below, so a 12-character content value with the
        // default limit of 10 is shown cut to 10.
        binding.etUsername.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        if (confirmEnabled) {
            binding.tvConfirm.isEnabled = true
        }
        // The text watcher is added only after this prefill, so the count is written here by hand.
        // The prefilled text does not enable confirm by itself.
        if (content.isNotEmpty()) {
            binding.etUsername.setText(content)
            binding.tvUsernameCount.text =
                context.getString(R.string.input_length_hint, binding.etUsername.length(), maxLength)
            binding.etUsername.setSelection(binding.etUsername.length())
        }

        //输入框监测
        binding.etUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                binding.tvUsernameCount.text =
                    context.getString(R.string.input_length_hint, length, maxLength)
                // When confirmEnabled is true the button is never disabled, even if the text
                // becomes empty.
                if (!confirmEnabled) {
                    binding.tvConfirm.isEnabled = length > 0
                }
            }
        })

        // 取消按钮
        binding.tvCancel.debounceClick {
            dismiss()
        }

        // 确认按钮
        binding.tvConfirm.debounceClick {
            // The enable check counts the untrimmed length, so input made only of spaces enables
            // confirm and then reaches onConfirm as an empty string.
            val inputContent = binding.etUsername.text.toString().trim()
            onConfirm.invoke(inputContent)
            dismiss()
        }

        //键盘弹出
        binding.root.postDelayed({
            // The keyboard is shown after a 300 ms delay on the root view.
            KeyboardUtils.showSoftInput(binding.etUsername)
        }, 300)
    }

    /**
     * Every dismiss(delay) call hides the soft keyboard from the dialog's window before the base
     * dismissal runs.
     */
    override fun dismiss(delay: Long) {
        dialog?.window?.also {
            KeyboardUtils.hideSoftInput(it)
        }
        super.dismiss(delay)
    }
}
