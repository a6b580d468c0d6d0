/*
 * A compound row that inflates a title, description and switch layout, fills it from XML
 * attributes when constructed, and lets callers rebind it or drive the switch later. bindData is
 * the shared entry point both for the attribute values and for later callers. The setChecked
 * variants and the change listener only forward to the inner switch, and a debounced click
 * anywhere on the row toggles it.
 */
package com.solnevik.watcher.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.ViewItemSwitchBinding

class SwitchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Declared above init so the binding already exists when init reads attributes and calls
     * bindData, because property initialisers and init blocks run in source order.
     */
    private val binding = ViewItemSwitchBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SwitchItemView).run {
            val title = getString(R.styleable.SwitchItemView_yl_title)
            val desc = getString(R.styleable.SwitchItemView_yl_desc)
            val check = getBoolean(R.styleable.SwitchItemView_yl_check, false)
            // The typed array is recycled before bindData, which only needs the three values
            // already read from it.
            recycle()

            bindData(title, desc, check)
        }

        // Clicking anywhere on the item toggles the switch
        binding.root.setDebouncedClick {
            binding.sbSwitch.toggle()
        }
    }

    fun bindData(
        title: String?,
        desc: String?,
        check: Boolean?
    ) {

        if (title.isNullOrEmpty()) {
            binding.tvTitle.setGone()
        } else {
            binding.tvTitle.show()
            binding.tvTitle.text = title
        }

        if (desc.isNullOrEmpty()) {
            binding.tvDesc.setGone()
        } else {
            binding.tvDesc.show()
            binding.tvDesc.text = desc
        }

        // A null check value counts as unchecked, because only an explicit true turns the switch
        // on.
        binding.sbSwitch.setCheckedImmediatelyNoEvent(check == true)
    }

    fun setChecked(check: Boolean) {
        binding.sbSwitch.setChecked(check)
    }

    fun setCheckedImmediately(check: Boolean) {
        binding.sbSwitch.setCheckedImmediately(check)
    }

    fun setCheckedImmediatelyNoEvent(check: Boolean) {
        binding.sbSwitch.setCheckedImmediatelyNoEvent(check)
    }

    fun setCheckedNoEvent(check: Boolean) {
        binding.sbSwitch.setCheckedNoEvent(check)
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        binding.sbSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener(isChecked)
        }
    }
}
