/*
 * Supplies the CreationExtras for creating a ViewModel, resolving the lazy store owner only when
 * no producer result is available.
 */
package com.solnevik.watcher.pages.todo.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class EditTodoDialogCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val owner: ViewModelStoreOwner by ownerDelegate
        // A non-null producer result wins; otherwise the owner's default extras are used, or
        // CreationExtras.Empty when the owner has none.
        return extrasProducer?.invoke() ?: if (owner is HasDefaultViewModelProviderFactory) {
            (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
