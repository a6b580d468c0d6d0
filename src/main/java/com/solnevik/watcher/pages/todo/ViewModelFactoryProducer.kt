/*
 * Picks the ViewModelProvider.Factory: the lazily resolved owner's default factory when it offers
 * a non-null one, else the fragment's own default factory.
 */
package com.solnevik.watcher.pages.todo

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class  ViewModelFactoryProducer (
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {

  override operator fun invoke(): ViewModelProvider.Factory {
    val owner = ownerDelegate.value
    var factory: ViewModelProvider.Factory? = null
    // The run block captures the factory during the null test, so the owner's property is read
    // once.
    return if (owner is HasDefaultViewModelProviderFactory &&
      run { factory = owner.defaultViewModelProviderFactory; factory } != null) {
      factory!!
    } else {
      fragment.defaultViewModelProviderFactory
    }
  }
}
