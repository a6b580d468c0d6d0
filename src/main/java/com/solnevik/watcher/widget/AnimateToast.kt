package com.solnevik.watcher.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

/**
 * A centred toast with an optional icon above the text: icon (or a success tick when
 * showSuccessIcon) and bgRes (a drawable shown as the icon when no icon is given).
 */
class AnimateToast(
    private val context: Context,
    private val text: CharSequence,
    private val showSuccessIcon: Boolean = false,
    private val icon: Int = 0,
    private val bgRes: Int = 0,
    // Shown for this long (ms); past Toast's short span the long span is used.
    private val duration: Long = 0L,
) {

    private var onDismiss: (() -> Unit)? = null

    /** Runs block once the toast has gone. */
    fun setOnDismissListener(block: () -> Unit): AnimateToast {
        onDismiss = block
        return this
    }

    fun show() {
        val density = context.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                cornerRadius = 12 * density
                setColor(Color.argb(0xCC, 0, 0, 0))
            }
        }
        val iconRes = when {
            icon != 0 -> icon
            bgRes != 0 -> bgRes
            showSuccessIcon -> android.R.drawable.checkbox_on_background
            else -> 0
        }
        if (iconRes != 0) {
            content.addView(ImageView(context).apply { setImageResource(iconRes) })
        }
        content.addView(TextView(context).apply {
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            this.text = this@AnimateToast.text
        })
        @Suppress("DEPRECATION")
        val toast = Toast(context.applicationContext).apply {
            duration = if (this@AnimateToast.duration > 2000L) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
            view = content
        }
        onDismiss?.let { block ->
            toast.addCallback(object : Toast.Callback() {
                override fun onToastHidden() {
                    toast.removeCallback(this)
                    block()
                }
            })
        }
        toast.show()
    }
}
