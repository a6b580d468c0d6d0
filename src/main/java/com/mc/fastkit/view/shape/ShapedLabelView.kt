package com.mc.fastkit.view.shape

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A shaped label: an optional icon followed by a text, in a row.
 */
open class ShapedLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShapedLinearLayout(context, attrs, defStyleAttr) {

    val iconView = ImageView(context)
    val textView = TextView(context)

    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        iconView.visibility = GONE
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        textView.text = a.getText(0)
        a.recycle()
    }

    /** Shows the icon before the text; 0 hides it. */
    fun setIcon(@DrawableRes resId: Int) {
        if (resId == 0) {
            iconView.setImageDrawable(null)
            iconView.visibility = GONE
        } else {
            iconView.setImageResource(resId)
            iconView.visibility = VISIBLE
        }
    }

    fun setStartDrawable(@DrawableRes resId: Int) = setIcon(resId)

    fun setLabelText(text: CharSequence?) {
        textView.text = text
    }

    fun setLabel(text: CharSequence?): ShapedLabelView {
        setLabelText(text)
        return this
    }

    fun setName(text: CharSequence?) = setLabelText(text)

    fun updateText(text: CharSequence?) = setLabelText(text)

    fun setLabelTextRes(@StringRes resId: Int) {
        textView.setText(resId)
    }

    fun setTextRes(@StringRes resId: Int) = setLabelTextRes(resId)
}
