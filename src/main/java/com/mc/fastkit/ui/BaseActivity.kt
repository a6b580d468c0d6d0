/*
 * Base activity that can hide the soft keyboard when a touch lands outside the focused EditText,
 * can lock the screen to portrait, and offers callback-style activity launches. onCreate fills the
 * context and activity references and registers the ActivityResultHelper, so both
 * startActivityForResult overloads depend on onCreate having run first. Subclasses change the two
 * open flags by overriding them, and the overridden values are in place before onCreate reads
 * them.
 */
package com.mc.fastkit.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import app.util.ViewTouchUtils
import com.mc.fastkit.utils.KeyboardUtils
import com.mc.fastkit.widget.ActivityResultHelper

open class BaseActivity : AppCompatActivity() {

    lateinit var context: Context

    lateinit var activity: AppCompatActivity

    private val activityResultHelper = ActivityResultHelper()

    // true -> hide the keyboard when touching outside of EditText
    open var hideKeyboardOnTouch = true

    //true -> sets the screen to fixed to portrait
    open var portraitOrientation = true

    /**
     * Only ACTION_DOWN is checked, so each gesture triggers at most one keyboard check. The event
     * is always passed on to super afterwards, so normal dispatch is unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (
            hideKeyboardOnTouch &&
            event.action == MotionEvent.ACTION_DOWN
        ) {
            val currView = currentFocus
            if (currView is EditText && ViewTouchUtils.isOutsideView(currView, event.x, event.y)) {
                KeyboardUtils.hideSoftInput(currView)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        activity = this

        activityResultHelper.register(this)

        // A subclass that overrides portraitOrientation to false gets UNSPECIFIED, which lets the
        // system choose the orientation.
        requestedOrientation = if (portraitOrientation) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * Start another activity and wait for the returned result
     */
    open fun startActivityForResult(clazz: Class<out Activity>, result: (ActivityResult) -> Unit) {
        activityResultHelper.launchActivity(clazz, result)
    }

    /**
     * Start another activity and wait for the returned result
     */
    open fun startActivityForResult(intent: Intent, options: ActivityOptionsCompat? = null, result: (ActivityResult) -> Unit) {
        activityResultHelper.launch(intent, options, result)
    }


}
