package com.solnevik.watcher.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.solnevik.watcher.R

/**
 * The toast telling the user the home screen shows example data (experience mode).
 */
class ExperienceModeToast(private val context: Context) {

    fun show() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_experience_mode_toast, null)
        @Suppress("DEPRECATION")
        Toast(context.applicationContext).apply {
            duration = Toast.LENGTH_LONG
            setGravity(Gravity.CENTER, 0, 0)
            this.view = view
        }.show()
    }
}
