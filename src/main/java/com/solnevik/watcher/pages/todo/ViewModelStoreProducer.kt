/*
 * Supplies the ViewModelStore of the lazily resolved owner, resolving the Lazy on first call and
 * reading the store each time.
 */
package com.solnevik.watcher.pages.todo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer  (private val ownerDelegate: Lazy<ViewModelStoreOwner>) : kotlin.jvm.functions.Function0<ViewModelStore> {

  override operator fun invoke(): ViewModelStore {
    return ownerDelegate.value.viewModelStore
  }

}
