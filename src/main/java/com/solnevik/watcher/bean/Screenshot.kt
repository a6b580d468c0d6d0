package com.solnevik.watcher.bean

import android.graphics.Bitmap

/** A screenshot attached to feedback; a null bitmap is the "add" tile. */
data class Screenshot(val id: Int, val bitmap: Bitmap?)
