/*
 * Picks the ViewModelProvider.Factory for a ViewModel whose store owner is resolved lazily on each
 * invoke.
 */
package com.solnevik.watcher.pages.todo.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class EditTodoDialogViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner: ViewModelStoreOwner by ownerDelegate
        // If the owner lacks HasDefaultViewModelProviderFactory, the safe cast yields null and the
        // fragment's own default factory is returned instead.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
