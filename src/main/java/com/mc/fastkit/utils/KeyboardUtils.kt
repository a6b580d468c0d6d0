/*
 * Shows and hides the soft keyboard and detects whether it is visible in two ways. On API 30 and
 * above it reads IME window insets and tracks the height in the shared keyboardHeight field.
 * Otherwise a KeyboardLayoutListener compares visible frame heights on each global layout. Each
 * installed layout listener is stored as a tag on the decor view so removeKeyboardListener can
 * detach it, and every add call removes the previous one first. keyboardThreshold is global and is
 * used by both isKeyboardShowing and the layout listener.
 */
package com.mc.fastkit.utils

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.annotation.RequiresApi
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mc.fastkit.ext.decorFrameLayout
import kotlin.math.abs

object KeyboardUtils {

    /**
     * Decor view tag key under which the installed layout listener is kept, so it can be removed
     * later.
     */
    private const val KEYBOARD_TAG_KEY = -8

    var keyboardThreshold = 250
    /**
     * Last IME height seen by onApplyInsets, shared by every view on the insets path, so a hide is
     * reported only after a positive height was seen.
     */
    private var keyboardHeight = 0

    fun interface OnKeyboardChangedListener {
        fun onKeyboardChanged(isVisible: Boolean, height: Int)
    }

    /**
     * The view is made focusable and focused first, because the input method attaches to the
     * focused view; the call returns silently if the service is unavailable.
     */
    fun showSoftInput(view: View, flags: Int = 0) {
        val imm = view.context.getSystemService(InputMethodManager::class.java) ?: return
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        imm.showSoftInput(view, flags)
    }

    fun hideSoftInput(window: Window) {
        val imm = window.decorView.context.getSystemService(InputMethodManager::class.java) ?: return
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    fun hideSoftInput(view: View) {
        val imm = view.context.getSystemService(InputMethodManager::class.java) ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }


    fun isKeyboardShowing(activity: Activity): Boolean {
        return isKeyboardShowing(activity.window)
    }

    fun isKeyboardShowing(window: Window): Boolean {
        return getKeyboardHeight(window) > keyboardThreshold
    }

    /**
     * The keyboard shrinks the visible display frame, so the gap between the decor view's bottom
     * and the frame's bottom approximates the keyboard's height.
     */
    private fun getKeyboardHeight(window: Window): Int {
        val contentView = window.decorView
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)

        return abs(contentView.bottom - rect.bottom)
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun setKeyboardInsetsListener(view: View, listener: OnKeyboardChangedListener) {
        view.setOnApplyWindowInsetsListener { v, insets ->
            onApplyInsets(listener, v, insets)
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun onApplyInsets(listener: OnKeyboardChangedListener, v: View?, insets: WindowInsets): WindowInsets {
        // The height is the bottom minus the top of the IME insets; for example, bottom 900 and
        // top 0 give 900.
        val imeBottom = insets.getInsets(WindowInsets.Type.ime()).let {
            it.bottom - it.top
        }

        // Visible is reported on every pass with a positive height, so repeated dispatches give
        // repeated callbacks; hidden is reported only once, because keyboardHeight then drops to
        // 0.
        if (imeBottom > 0) {
            keyboardHeight = imeBottom
            listener.onKeyboardChanged(true, imeBottom)
        } else if(keyboardHeight > 0) {
            // 只有在之前键盘可见时才回调消失
            keyboardHeight = imeBottom
            listener.onKeyboardChanged(false, imeBottom)
        }

        return insets
    }

    /**
     * Removing first keeps at most one layout listener per window, because the tag holds only one
     * reference to detach later.
     */
    fun addKeyboardListener(activity: Activity, listener: OnKeyboardChangedListener) {
        removeKeyboardListener(activity)
        val rootView = activity.decorFrameLayout
        val vto = rootView.viewTreeObserver

        val whitdow = activity.window
        val listener = KeyboardLayoutListener(whitdow, listener)
        // 将监听器存储在 WindowDecorView 上
        activity.window.decorView.setTag(
            KEYBOARD_TAG_KEY,
            listener
        )

        vto.addOnGlobalLayoutListener(listener)
    }

    fun addKeyboardListener(window: Window, listener: OnKeyboardChangedListener) {
        removeKeyboardListener(window)
        val decorView = window.decorView
        val vto = decorView.viewTreeObserver

        val listener = KeyboardLayoutListener(window, listener)
        // 将监听器存储在 WindowDecorView 上
        window.decorView.setTag(
            KEYBOARD_TAG_KEY,
            listener
        )

        vto.addOnGlobalLayoutListener(listener)
    }

    fun registerOnKeyboardChangedListener(activity: ComponentActivity, listener: OnKeyboardChangedListener) {
        // 添加 Lifecycle 观察者来自动移除监听器
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                removeKeyboardListener(activity)
            }
        })

        // 使用 OnGlobalLayoutListener 监听键盘状态
        removeKeyboardListener(activity)
        val rootView = activity.decorFrameLayout
        val vto = rootView.viewTreeObserver

        val whitdow = activity.window
        val listener = KeyboardLayoutListener(whitdow, listener)
        // 将监听器存储在 WindowDecorView 上
        activity.window.decorView.setTag(
            KEYBOARD_TAG_KEY,
            listener
        )

        vto.addOnGlobalLayoutListener(listener)
    }

    fun removeKeyboardListener(activity: Activity) {
        val window = activity.window
        return removeKeyboardListener(window)
    }

    fun removeKeyboardListener(window: Window) {
        val decorView = window.decorView
        // 从 WindowDecorView 上获取并移除监听器
        val oldListener = decorView.getTag(KEYBOARD_TAG_KEY)
        if (oldListener is ViewTreeObserver.OnGlobalLayoutListener) {
            decorView.viewTreeObserver.removeOnGlobalLayoutListener(oldListener)
        }
    }



    /**
     * The first layout only records a baseline frame height. After that, a shrink beyond
     * keyboardThreshold reports visible and a growth beyond 200 px reports hidden, both with the
     * difference. Example: with a baseline of 2000, a shrink to 1100 gives a difference of 900 >
     * 250, which reports (true, 900) and sets the baseline to 1100; growing back to 2000 then
     * reports (false, 900).
     */
    private class KeyboardLayoutListener(private val window: Window, private val listener: OnKeyboardChangedListener) :
        ViewTreeObserver.OnGlobalLayoutListener {
        private var lastHeight = 0
        override fun onGlobalLayout() {
            val r = Rect()
            val rootView = window.decorView
            rootView.getWindowVisibleDisplayFrame(r)
            val currentHeight = r.height()
            // Zero means there is no baseline yet, so the first layout never fires a callback.
            if (lastHeight == 0) { // 第一次初始化
                lastHeight = currentHeight
                return
            }

            if (lastHeight != currentHeight) {
                // 根据屏幕高度差来判断键盘状态（键盘弹出，高度差大）
                if (lastHeight - currentHeight > keyboardThreshold) {
                    listener.onKeyboardChanged(true, lastHeight - currentHeight)
                    lastHeight = currentHeight
                } else if (currentHeight - lastHeight > 200) {
                    listener.onKeyboardChanged(false, currentHeight - lastHeight)
                    lastHeight = currentHeight
                }
            }
        }
    }

}
