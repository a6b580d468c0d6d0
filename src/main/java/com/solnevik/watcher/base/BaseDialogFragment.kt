/*
 * A base dialog whose window look is set from fields each time it starts, with bottom gravity,
 * full width and wrapped height by default. The chainable setters only store values in fields, and
 * onStart later applies them to the dialog and its window, so values set before showing take
 * effect when it starts. Subclasses provide their view through createContentView, which
 * onCreateView returns unchanged, and onViewCreated then calls onViewInit and onContentReady in
 * that order. A callback stored with setOnDismiss runs after the base dismissal handling.
 */
package com.solnevik.watcher.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.solnevik.watcher.R
import com.solnevik.watcher.pages.common.LoadingDialog
import android.content.DialogInterface

abstract class BaseDialogFragment : DialogFragment() {

    open var gravity: Int = Gravity.BOTTOM
    open var width: Int = WindowManager.LayoutParams.MATCH_PARENT
    open var height: Int = WindowManager.LayoutParams.WRAP_CONTENT
    open var dimAmount: Float = 0.5f
    open var touchOutsideCancelable: Boolean = true
    open var dialogCancelable: Boolean = true

    private var onDismissCallback: (() -> Unit)? = null

    @StyleRes
    open var animStyle: Int? = null

    /**
     * Built on first use with requireContext(), so the first showLoading or dismissLoading has to
     * happen while the fragment is attached, or requireContext throws.
     */
    open val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    /**
     * Every with- and set- method returns this fragment, so calls chain, e.g.
     * withGravity(Gravity.CENTER).withDimAmount(0f).withSize(w, h).
     */
    fun withDimAmount(dimAmount: Float): BaseDialogFragment = apply {
        this.dimAmount = dimAmount
    }

    fun withGravity(gravity: Int): BaseDialogFragment = apply {
        this.gravity = gravity
    }

    fun withSize(width: Int, height: Int): BaseDialogFragment = apply {
        this.width = width
        this.height = height
    }

    fun setOnDismiss(dismiss: () -> Unit): BaseDialogFragment = apply {
        this.onDismissCallback = dismiss
    }

    fun withAnimStyle(@StyleRes style: Int): BaseDialogFragment = apply {
        this.animStyle = style
    }

    open fun showWithTag(manager: FragmentManager, tag: String = javaClass.simpleName) {
        super.show(manager, tag)
    }

    // Shows without the state checks of show() by setting DialogFragment's internal flags via reflection.
    open fun showForced(manager: FragmentManager, tag: String = javaClass.simpleName) {
        // The flags are put into the state show() itself would leave, and commitAllowingStateLoss
        // lets the add go through even after the host has saved its state; if a field lookup or
        // set throws, the trace is printed and nothing is added.
        try {
            val mDismissed =
                DialogFragment::class.java.getDeclaredField("mDismissed").apply {
                    isAccessible = true
                }
            mDismissed.set(this, false)
            val mShownByMe =
                DialogFragment::class.java.getDeclaredField("mShownByMe").apply {
                    isAccessible = true
                }
            mShownByMe.set(this, true)
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun showLoading(
        canceledOnBackPressed: Boolean = false,
        canceledOnTouchOutside: Boolean = false,
    ) {
        // Uses one fixed tag, so every dialog of this kind shows its loading indicator under the
        // same name.
        loadingDialog
            .setDismissOnBackPressed(canceledOnBackPressed)
            .setDismissOnTouchOutside(canceledOnTouchOutside)
            .show("commonLoadingDialogFragment")
    }

    open fun dismissLoading() {
        loadingDialog.dismiss()
    }

    abstract fun onViewInit(savedInstanceState: Bundle?)

    abstract fun createContentView(): View

    fun withCancelable(cancelable: Boolean): BaseDialogFragment = apply {
        dialogCancelable = cancelable
    }

    fun withTouchOutsideCancelable(cancelable: Boolean): BaseDialogFragment = apply {
        touchOutsideCancelable = cancelable
    }

    open fun onContentReady() = Unit

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Final, so content can only come from createContentView; the inflater and container are
        // not used.
        return createContentView()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewInit(savedInstanceState)
        onContentReady()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base handling, once per dismissal, and does nothing when no callback was
        // set.
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Set in onStart, so the values are applied again on every start and override any
            // earlier change made to the dialog directly.
            setCancelable(dialogCancelable)
            setCanceledOnTouchOutside(touchOutsideCancelable)
            window?.apply {
                setLayout(width, height)
                setGravity(gravity)
                // A transparent window background removes the default frame, so only the content
                // view's own background shows.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setWindowAnimations(
                    animStyle ?: when (gravity) {
                        Gravity.BOTTOM -> R.style.dialog_animation_bottom
                        Gravity.CENTER -> R.style.dialog_animation_center
                        else -> R.style.dialog_animation_center
                    }
                )
                setDimAmount(dimAmount)
            }
        }
    }
}
