package com.solnevik.watcher.pages.lock.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import com.mc.fastkit.dialog.XDialog
import com.solnevik.watcher.R

/**
 * 解锁成功提示：显示片刻后自动关闭。
 */
class UnlockSuccessDialog(context: Context) : XDialog<UnlockSuccessDialog>(context) {

    override fun onCreate() {
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        setContentView(TextView(context).apply {
            setText(R.string.unlock_success)
            setTextColor(Color.WHITE)
            setBackgroundColor(0xCC000000.toInt())
            gravity = Gravity.CENTER
            textSize = 16f
            setPadding(padding, padding, padding, padding)
        })
        setContentGravity(Gravity.CENTER)
        dismiss(1500)
    }
}
