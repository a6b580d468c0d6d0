/*
 * Edits a username in a text field with a live character count and passes the trimmed text to
 * onConfirm on confirm. A TextWatcher keeps the count label and the confirm button's enabled state
 * in step with the field.
 */
package com.solnevik.watcher.dialog.user

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.mc.fastkit.dialog.BindingDialog
import com.mc.fastkit.ext.click
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.DialogUpdateUsernameBinding

class UpdateUsernameDialog(context: Context, private val name: String, private val onConfirm: (String) -> Unit) :
    BindingDialog<DialogUpdateUsernameBinding, UpdateUsernameDialog>(context) {
    private var index = -1
    fun onIndexChange(index: Int) {
        this.index = index
    }

    fun getIndex(): Int {
        return index
    }

    override fun onCreated() {
        // With an empty name, the field and count label keep their layout values. Otherwise the
        // count is set here because setText runs before the watcher is attached.
        if (name.length > 0) {
            binding.etUsername.setText(name)
            binding.tvUsernameCount.text =
                context.getString(R.string.input_username_count, name.length)
        }
        binding.etUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                binding.tvUsernameCount.text =
                    context.getString(R.string.input_username_count, length)
                // Confirm is enabled only for non-empty text; the length counts spaces too.
                binding.tvConfirm.isEnabled = length > 0
            }
        })
        binding.tvCancel.click {
            dismiss()
        }
        binding.tvConfirm.click {
            // Trimming happens only here, so "  Ann " is passed as "Ann" while the counter showed
            // 6. This local name shadows the constructor property.
            val name = binding.etUsername.text.toString().trim()
            onConfirm(name)
            dismiss()
        }
    }
}
