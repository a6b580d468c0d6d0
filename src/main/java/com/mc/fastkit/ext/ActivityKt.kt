package com.mc.fastkit.ext

import android.app.Activity
import android.widget.FrameLayout

// ---------- getContentView --------------------------------------------------
inline val Activity.contentView: FrameLayout get() = findViewById<FrameLayout>(android.R.id.content)!!

/**
 * Fails with ClassCastException where it is used if the decor view is not a FrameLayout.
 */
inline val Activity.decorFrameLayout: FrameLayout
    get() = window.decorView.cast<FrameLayout>()

@JvmName("contentViewOf")
fun Activity.getContentView(): FrameLayout = contentView

/** The outermost activity: an embedded child activity's top parent, else the activity itself. */
val Activity.rootActivity: Activity get() = parent?.rootActivity ?: this
