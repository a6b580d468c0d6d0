/*
 * Returns the ViewModelStore of a lazily resolved owner, so the owner is first resolved on invoke,
 * not at construction.
 */
package com.solnevik.watcher.pages.todo.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class EditTodoDialogViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner: ViewModelStoreOwner by ownerDelegate
        return owner.viewModelStore
    }
}
