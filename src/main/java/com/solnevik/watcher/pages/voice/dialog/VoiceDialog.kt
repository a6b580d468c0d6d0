/*
 * Hosts a select, record and edit flow for a voice clip as child fragments inside one container.
 * The first fragment comes from the tag given to create and is committed without a back stack
 * entry. Later screens are pushed onto the child back stack. Each stack change updates the title
 * and decides whether the back arrow shows. Recording stores the file path so onDestroy can delete
 * that file. Saving in the edit screen dismisses the dialog and then runs the callback passed to
 * create.
 */
package com.solnevik.watcher.pages.voice.dialog

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.util.FileUtils
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.base.BaseDialogFragment
import com.solnevik.watcher.databinding.DialogVoiceBinding
import com.solnevik.watcher.pages.voice.VoiceEditFragment
import com.solnevik.watcher.pages.voice.VoiceRecordFragment
import com.solnevik.watcher.pages.voice.VoiceSelectFragment
import java.io.File

class VoiceDialog : BaseDialogFragment() {

    sealed class FragmentTag {
        data object Select : FragmentTag()
        data object Record : FragmentTag()
        data class Edit(val path: String?, val duration: Int) : FragmentTag()
    }

    companion object {
        /**
         * onSaved becomes onDismiss, but it runs only after an edit is saved, not when the dialog
         * is closed or backed out of.
         */
        fun create(
            topFragmentTag: FragmentTag,
            maxDuration: Int = -1,
            onSaved: () -> Unit = {}
        ) = VoiceDialog().apply {
            this.fragmentTag = topFragmentTag
            this.maxDuration = maxDuration
            this.onDismiss = onSaved
        }
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { DialogVoiceBinding.inflate(layoutInflater, null, false) }
    private var onDismiss: () -> Unit = {}
    private var fragmentTag: FragmentTag = FragmentTag.Record
    private var maxDuration: Int = -1
    /**
     * Set only when a recording finishes; an empty value means onDestroy has no file to remove.
     */
    private var filePath: String = ""

    override fun onViewInit(savedInstanceState: Bundle?) {
        // The animator targets are null because LayoutTransition assigns the view that is
        // appearing or disappearing, giving a fade when title children show or hide.
        binding.llTitle.layoutTransition.setAnimator(LayoutTransition.APPEARING, ObjectAnimator.ofFloat(null, View.ALPHA, 0f, 1f))
        binding.llTitle.layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, ObjectAnimator.ofFloat(null, View.ALPHA, 1f, 0f))
        binding.ivClose.setDebouncedClick { dismissAllowingStateLoss() }
        binding.ivBack.setDebouncedClick {
            // Back pops one pushed screen; on the first screen there is nothing to pop, so it
            // closes the dialog.
            if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStack()
            } else {
                dismissAllowingStateLoss()
            }
        }
        // The starting fragment is committed without a back stack entry, so it forms the bottom of
        // the stack.
        val topFragment = when (fragmentTag) {
            is FragmentTag.Select -> {
                showSelectFragment(false)
            }
            is FragmentTag.Record -> {
                showRecordFragment(false)
            }
            is FragmentTag.Edit -> {
                // The fragmentTag is a mutable property, so it is not smart-cast inside the branch
                // and needs an explicit cast.
                showEditFragment((fragmentTag as FragmentTag.Edit).path, (fragmentTag as FragmentTag.Edit).duration, maxDuration, false)
            }
        }
        showFragment(topFragment)
        // The starting fragment is kept as the reference: for example, starting at Select, tapping
        // the custom option pushes Record, so the top is no longer the reference and the back
        // arrow appears.
        childFragmentManager.addOnBackStackChangedListener { showFragment(topFragment) }
    }

    fun clearBackStack() {
        // Popping with a null name and the inclusive flag removes every pushed entry, leaving only
        // the starting fragment.
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun showSelectFragment(addToBackStack: Boolean = true): Fragment {
        val fragment = VoiceSelectFragment.create()
        fragment.setSelectedVoiceListener(::onSelectResult)
        fragment.setRecordListener(::onSelectCustom)
        val transaction = childFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        // The commit is queued rather than run at once, so the returned fragment may not be in the
        // container yet when this returns.
        transaction.setReorderingAllowed(true).commitAllowingStateLoss()
        return fragment
    }

    fun showRecordFragment(addToBackStack: Boolean = true): Fragment {
        val fragment = VoiceRecordFragment.newInstance()
        // When recording finishes, the dialog moves on to the edit screen.
        fragment.setOnRecordFinishListener(::onRecordFinished)
        val transaction = childFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.setReorderingAllowed(true).commitAllowingStateLoss()
        return fragment
    }

    fun showEditFragment(localPath: String?, duration: Int = 0, maxTextDuration: Int = -1, addToBackStack: Boolean = true): Fragment {
        val fragment = VoiceEditFragment.newInstance(localPath, duration, maxTextDuration)
        fragment.setOnSaveListener(::onEditSaved)
        val transaction = childFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.setReorderingAllowed(true).commitAllowingStateLoss()
        return fragment
    }

    private fun onEditSaved() {
        dismissAllowingStateLoss()
        onDismiss.invoke()
    }

    /**
     * The recorded path is remembered so the file is deleted when the dialog is destroyed,
     * including after a save.
     */
    private fun onRecordFinished(localPath: String, duration: Int) {
        filePath = localPath
        showEditFragment(localPath, duration.toInt(), maxDuration)
    }

    /**
     * The listener supplies duration before path, the reverse order of the record callback.
     */
    private fun onSelectResult(duration: Int, localPath: String) {
        showEditFragment(localPath, duration.toInt(), maxDuration)
    }

    private fun onSelectCustom() {
        showRecordFragment(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a non-empty path that still exists on disk is deleted.
        if (!filePath.isEmpty() && File(filePath).exists()) {
            FileUtils.deleteFile(filePath)
        }
    }

    fun showFragment(targetFragment: Fragment? = null) {
        // Right after the first queued commit, the container may still be empty, so the fragment
        // just created is used to pick the title.
        val topFragment = childFragmentManager.findFragmentById(binding.fragmentContainer.id) ?: targetFragment
        when (topFragment) {
            is VoiceEditFragment -> binding.tvTitle.setText("完善音频信息")
            is VoiceSelectFragment -> binding.tvTitle.setText("选择自定义方式")
            is VoiceRecordFragment -> binding.tvTitle.setText("录制一条语音")
            else -> Unit
        }
        // The back arrow is hidden only for the starting fragment or an empty container; any
        // pushed screen shows it.
        if (topFragment == null || topFragment == targetFragment) {
            binding.ivBack.visibility = View.GONE
        } else {
            binding.ivBack.visibility = View.VISIBLE
        }
    }

    override fun createContentView(): View {
        return binding.root
    }
}
