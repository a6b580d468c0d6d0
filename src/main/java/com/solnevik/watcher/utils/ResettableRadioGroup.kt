/*
 * Makes registered CheckBoxes act like radio buttons that can also be left with none selected.
 * Checking one unchecks the previous one, and unchecking the selected one clears the selection.
 * The listener receives the new box's index in registration order, or null.
 */
package com.solnevik.watcher.utils

import android.widget.CheckBox

/**
 * 可重置的RadioGroup帮助类
 * 允许第一次点击后可以重置
 */
class ResettableRadioGroup {
    private val checkBoxes = mutableListOf<CheckBox>()
    private var selectedCheckBox: CheckBox? = null

    private var onSelectionChanged: ((Int?) -> Unit)? = null

    fun registerCheckBox(checkbox: CheckBox) {
        checkBoxes.add(checkbox)
        checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // 如果当前有选中的，先取消选中
                selectCheckBox(checkbox)
            } else if (checkbox == selectedCheckBox) {
                // 如果取消了当前选中的，重置
                selectedCheckBox = null
                onSelectionChanged?.invoke(null)
            }
        }
    }

    fun getSelectedIndex(): Int? {
        return selectedCheckBox?.let { checkBoxes.indexOf(it) }
    }

    fun clearSelection() {
        checkBoxes.forEach { it.isChecked = false }
        selectedCheckBox = null
        onSelectionChanged?.invoke(null)
    }

    /**
     * Unchecking the previous box fires its own listener while it is still selectedCheckBox, so
     * the listener receives null first and then the new index.
     */
    private fun selectCheckBox(checkBox: CheckBox) {
        // 取消之前的选择
        selectedCheckBox?.isChecked = false

        // 设置新的选择
        selectedCheckBox = checkBox
        val index = checkBoxes.indexOf(checkBox)
        onSelectionChanged?.invoke(index)
    }

    fun setOnSelectionChangedListener(listener: (Int?) -> Unit) {
        onSelectionChanged = listener
    }
}
