/*
 * An activity base on view binding that sets up edge-to-edge system bars and a shared loading
 * dialog. onCreate runs a fixed order: onCreateContent (onCreated, setupClicks, initView), then
 * initStatusBar, then observeData (initObserver, observeWxPay), then onSetupComplete, and
 * subclasses fill in the empty hooks. Because the bars are set up after the content hooks, flags
 * and colors changed in those hooks still take effect. setupEdgeToEdge reduces the many flags to
 * applyTopInset, applyBottomInset and two bar colors, then registers applyInsets on the content
 * root so it is padded again on each inset dispatch.
 */
package com.solnevik.watcher.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.mc.fastkit.ext.resolveColor
import com.mc.fastkit.ui.BaseVBActivity
import com.solnevik.watcher.R
import com.solnevik.watcher.pages.common.LoadingDialog

abstract class BaseFrameActivity<VB : ViewBinding> : BaseVBActivity<VB>() {

    // When set, overrides both applyTopInset and applyBottomInset.
    open var lightBars: Boolean? = null

    // When set, overrides both statusBarColor and navigationBarColor.
    open var colorOverride: Int? = null

    val loadingDialog: LoadingDialog by lazy {
        // Created lazily, on the first showLoading or hideLoading call.
        LoadingDialog(context, 0L)
    }

    /**
     * Whether this activity applies top padding to avoid being drawn under the status bar.
     */
    open var applyTopInset: Boolean = true

    /**
     * Whether this activity applies bottom padding to avoid overlapping with the navigation bar.
     */
    open var applyBottomInset: Boolean = true

    // Other names under which screens turn the top inset off (false: drawn under the status bar).
    open var isFullScreen = true; open var isFitsSystemWindows = true; open var shouldApplyInset = true
    open var immersiveBar = true; open var transparentStatus = true; open var isDarkTheme = true
    open var isStatusBarDarkFont = true; open var isLightStatusBar = true; open var statusBarDark = true
    open var policyAgreed = true
    /**
     * Used as a fallback for lightBars only while lightBars is still null.
     */
    open var frameFlag: Boolean? = null
    /**
     * Any value other than colorWindow replaces statusBarColor in setupEdgeToEdge.
     */
    open var themeColor: Int = R.color.colorWindow

    val mBinding: VB get() = binding

    /**
     * Color resource IDs, resolved to colors by resolveColor only when the matching inset is
     * applied.
     */
    open var statusBarColor: Int = R.color.colorWindow

    open var navigationBarColor: Int = R.color.colorWindow

    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Left and right are always 0, and the call replaces any padding already on the content
        // root.
        view.setPadding(
            0,
            if (applyTopInset) bars.top else 0,
            0,
            if (applyBottomInset) bars.bottom else 0,
        )
        // Asks for light bar appearance (dark icons) on every inset pass, whatever lightBars
        // holds.
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        // The insets are returned without being consumed, so child views still receive them.
        return insets
    }

    open fun onCreateContent(savedInstanceState: Bundle?) {
        onCreated(savedInstanceState); setupClicks(savedInstanceState); initView(savedInstanceState)
    }

    open fun onCreated(savedInstanceState: Bundle?) = Unit
    open fun setupClicks(savedInstanceState: Bundle?) = Unit
    open fun initView(savedInstanceState: Bundle?) = Unit

    open fun initStatusBar() = setupEdgeToEdge()

    open fun observeData() {
        initObserver(); observeWxPay()
    }

    open fun initObserver() = Unit
    open fun observeWxPay() = Unit

    open fun onSetupComplete() = Unit

    open fun showLoading(
        canceledOnBackPressed: Boolean = false,
        canceledOnTouchOutside: Boolean = false,
    ) {
        loadingDialog
            .setDismissOnBackPressed(canceledOnBackPressed).setDismissOnTouchOutside(
            canceledOnTouchOutside
        ).show("commonLoading")
    }

    open fun hideLoading() {
        loadingDialog.dismiss()
    }

    open fun dismissLoading() = hideLoading()

    open fun setupEdgeToEdge() {
        // lightBars stays set after the first call, e.g. with lightBars null and frameFlag false
        // it becomes false, both insets turn off and both bars go transparent.
        if (lightBars == null) lightBars = frameFlag
        if (lightBars != null) {
            applyTopInset = lightBars == true
            applyBottomInset = lightBars == true
        }
        // If even one of these ten flags is false, the top inset is turned off; this runs after
        // lightBars, so e.g. isDarkTheme = false wins over lightBars = true.
        if (!(isFullScreen && isFitsSystemWindows && shouldApplyInset && immersiveBar && transparentStatus && isDarkTheme &&
                isStatusBarDarkFont && isLightStatusBar && statusBarDark && policyAgreed)) applyTopInset = false
        if (themeColor != R.color.colorWindow) statusBarColor = themeColor
        // Checked after themeColor, so colorOverride takes precedence for the status bar.
        if (colorOverride != null) {
            statusBarColor = colorOverride!!
            navigationBarColor = colorOverride!!
        }
        // A bar whose inset is not applied gets a transparent color, so the content drawn beneath
        // it shows through.
        val statusColor = if (applyTopInset) resolveColor(statusBarColor) else Color.TRANSPARENT
        val navColor =
            if (applyBottomInset) resolveColor(navigationBarColor) else Color.TRANSPARENT
        // Both arguments get the same color, so the bar looks the same in light and dark system
        // modes.
        val light = SystemBarStyle.light(
            statusColor,
            statusColor,
        )
        val navigation = SystemBarStyle.light(
            navColor,
            navColor,
        )
        enableEdgeToEdge(light, navigation)

        findViewById<View>(android.R.id.content)?.let { rootView ->
            ViewCompat.setOnApplyWindowInsetsListener(rootView, ::applyInsets)
        }
        // From API 29 on, the system contrast scrim is switched off so the chosen or transparent
        // colors show as set.
        if (Build.VERSION.SDK_INT >= 29) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateContent(savedInstanceState)
        initStatusBar()
        observeData()
        onSetupComplete()
    }
}
