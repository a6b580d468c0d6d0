/*
 * Lazily supplies the host activity's default ViewModel factory, so the fragment's ViewModels are
 * built with the activity's defaults.
 */
package com.solnevik.watcher.pages.im

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not yet attached, so
        // invoke only after attachment.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
