/*
 * Toast entry points that all end in ToastUtils.showDebounced with a short or long duration, an
 * optional config and the caller's stack frame. Resource-id overloads resolve the string through
 * getApp() first. The nullable-text variants drop null or empty text. The resource-id variants,
 * and showShort or showLong with text, pass their input on unchecked.
 */
@file:JvmName("ToastKt")

package com.mc.fastkit.ext

import android.widget.Toast
import androidx.annotation.StringRes
import app.util.StackTraceUtils
import app.util.ToastUtils

/**
 * The class name string must stay in step with this file's JvmName, ToastKt, and its package.
 */
fun getCallerElement(): StackTraceElement = StackTraceUtils.findCallerElement("com.mc.fastkit.ext.ToastKt")

fun showShort(
    @StringRes resId: Int,
    config: ToastUtils.Config? = null
) = showShort(getApp().getString(resId), config)

fun showShort(
    text: CharSequence,
    config: ToastUtils.Config? = null
) {

    ToastUtils.showDebounced(text, Toast.LENGTH_SHORT, config, getCallerElement())
}

fun showLong(
    @StringRes resId: Int,
    config: ToastUtils.Config? = null
) = showLong(getApp().getString(resId), config)

fun showLong(
    text: CharSequence,
    config: ToastUtils.Config? = null
) {
    ToastUtils.showDebounced(text, Toast.LENGTH_LONG, config, getCallerElement())
}

fun toast(text: CharSequence?) {
    // Null or empty text shows nothing, and any other text goes out as a short toast.
    if (!text.isNullOrEmpty()) showShort(text)
}

@JvmName("toastText")
fun CharSequence.toast() = toast(this)

fun toastRes(@StringRes resId: Int) = showShort(resId)

@JvmName("toastResOf")
fun Int.toastRes() = toastRes(this)

fun showToast(text: CharSequence?) = toast(text)

fun showToast(@StringRes resId: Int) = showShort(resId)

fun showToastRes(@StringRes resId: Int) = showShort(resId)

/**
 * Same null-or-empty guard as toast, but with the long duration.
 */
fun showLongToast(text: CharSequence?) {
    if (!text.isNullOrEmpty()) showLong(text)
}

fun toastTips(text: CharSequence?) = toast(text)

@JvmName("toastTipsText")
fun CharSequence.toastTips() = toast(this)

fun toastInfo(text: CharSequence?) = toast(text)

fun toastMessage(text: CharSequence?) = toast(text)

/** Shows an error text. */
fun CharSequence.toastE() = toast(this)

fun toast(@StringRes resId: Int) = showShort(resId)

@JvmName("toastResId")
fun Int.toast() = showShort(this)

@JvmName("showToastText")
fun CharSequence.showToast() = toast(this)

@JvmName("showToastResId")
fun Int.showToast() = showShort(this)
