/*
 * Abstract fragment that inflates layoutId (or whatever a subclass's createContentView returns),
 * keeps the root view, the host context and the activity, and calls onViewReady once the view
 * exists. onCreateView must run before rootView, context, activity or the startActivityForResult
 * overloads are used, because it fills those lateinit fields and registers the
 * ActivityResultHelper.
 */
package com.mc.fastkit.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.mc.fastkit.widget.ActivityResultHelper

abstract class BaseFragment(@LayoutRes val layoutId: Int = 0) : Fragment() {

    /**
     * The getters are renamed on the JVM because Fragment already declares getContext() and
     * getActivity(), and these Kotlin properties would otherwise clash with them.
     */
    @get:JvmName("mContext") lateinit var context: Context

    @get:JvmName("mActivity") lateinit var activity: FragmentActivity

    lateinit var rootView: View

    private val activityResultHelper = ActivityResultHelper()

    /**
     * 布局创建
     * @param inflater
     * @param container
     * @return
     */
    open fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? =
        inflater.inflate(layoutId, container, false)

    /**
     * 布局创建完成
     * @param savedInstanceState
     */
    abstract fun onViewReady(savedInstanceState: Bundle?)

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        context = requireContext()
        activity = requireActivity()

        activityResultHelper.registerFragment(this)

        // rootView is set only when createContentView returns a non-null view. If it returns null,
        // reading rootView later throws because the lateinit was never set.
        return createContentView(inflater, container)?.also { rootView = it }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewReady(savedInstanceState)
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
