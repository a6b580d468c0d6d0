/*
 * Builds a row of payment choices in a RadioGroup, one radio button plus an icon label per
 * PayTypeItem. Two maps link generated view ids and item types in both directions. buildItems
 * fills them and preselects the stored payWay, the check listener writes the choice back to
 * CacheUtils.payWay, and payType reads it. setPayTypes clears the views and both maps before
 * rebuilding, so the maps hold only the current items.
 */
package com.solnevik.watcher.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.common.bean.PayTypeItem
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.ViewPayTypeBinding
import com.solnevik.watcher.utils.CacheUtils

import kotlin.jvm.JvmOverloads

class PayTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ViewPayTypeBinding.inflate(LayoutInflater.from(context), this, true)
    private val typeByViewId = mutableMapOf<Int, Int>()
    private val viewIdByType = mutableMapOf<Int, Int>()

    init {
        if (!isInEditMode) {
            buildItems(CacheUtils.getPayTypes())
        }
    }

    /**
     * Tapping the label checks its paired button, which in turn fires onCheckedChanged through the
     * group listener.
     */
    private fun checkButton(button: RadioButton, view: View) {
        button.isChecked = true
    }

    private fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val type = typeByViewId[checkedId] ?: return
        // Type 1 is stored as 0, and buildItems reads 0 back as 1, so both values mean the same
        // default choice.
        CacheUtils.payWay = if (type == 1) 0 else type
    }

    private fun buildItems(items: List<PayTypeItem>?) {
        val resolvedItems = items.orEmpty()
        val selectedType = CacheUtils.payWay.takeIf { it != 0 } ?: 1
        resolvedItems.forEachIndexed { index, item ->
            val id = View.generateViewId()
            typeByViewId[id] = item.type
            viewIdByType[item.type] = id

            val radioButton = RadioButton(context).apply {
                setId(id)
                // The ids are regenerated on every build, so these buttons are kept out of the
                // parent's state save and restore.
                isSaveFromParentEnabled = false
                setBackgroundResource(android.R.color.transparent)
                buttonDrawable = null
                val drawable = R.drawable.selector_cb_common
                setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
                compoundDrawablePadding = 0
                // The first button sits flush; each later button gets a 24dp start gap from the
                // previous label.
                if (index > 0) {
                    layoutParams = PayTypeLayoutParams().apply {
                        marginStart = dpToPx(24)
                    }
                }
            }
            binding.rgPayType.addView(radioButton)

            val textView = TextView(context).apply {
                text = item.name
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(context.getColor(R.color.appPrimary))
                gravity = Gravity.CENTER
                compoundDrawablePadding = dpToPx(4)
                setCompoundDrawablesRelativeWithIntrinsicBounds(iconForType(item.type), 0, 0, 0)
                layoutParams = PayTypeLayoutParams().apply {
                    marginStart = dpToPx(8)
                }
                setDebouncedClick { checkButton(radioButton, it) }
            }
            binding.rgPayType.addView(textView)
        }
        if (resolvedItems.isNotEmpty()) {
            // If the stored type is not offered, the first inserted item is checked, since
            // mutableMapOf keeps insertion order. With duplicate types, the later item's id wins.
            val checkedId = viewIdByType[selectedType] ?: viewIdByType.values.first()
            binding.rgPayType.check(checkedId)
        }
        // The listener is attached only after the initial check, so preselection does not write
        // back to payWay.
        binding.rgPayType.setOnCheckedChangeListener { group, checkedId ->
            onCheckedChanged(
                group,
                checkedId
            )
        }
    }

    private fun dpToPx(value: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    private fun iconForType(type: Int): Int {
        return when (type) {
            // Types 1, 4 and 10 get the wechat icon, and every other type gets the ali icon.
            1, 4, 10 -> R.drawable.ic_pay_wechat_20_20
            else -> R.drawable.ic_pay_ali_20_20
        }
    }

    val payType: Int get() {
        val checkedId = binding.rgPayType.checkedRadioButtonId
        // With nothing checked, checkedRadioButtonId is -1, which has no entry, so this returns 1.
        return typeByViewId[checkedId] ?: 1
    }

    fun setPayTypes(items: List<PayTypeItem>?) {
        binding.rgPayType.removeAllViews()
        typeByViewId.clear()
        viewIdByType.clear()
        buildItems(items)
    }

    /**
     * Both width and height are wrap-content; callers only adjust marginStart.
     */
    class PayTypeLayoutParams : RadioGroup.LayoutParams {

        constructor() : super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
