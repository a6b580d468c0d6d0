/*
 * Yields CreationExtras for ViewModel creation, preferring a non-null result from the given
 * producer, then the owner's default extras, and CreationExtras.Empty otherwise.
 */
package com.solnevik.watcher.pages.todo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : kotlin.jvm.functions.Function0<CreationExtras> {

  override operator fun invoke(): CreationExtras {
    var extras: CreationExtras? = null
    return if ( run  { extras = extrasProducer?.invoke(); extras} != null ) {
      extras!!
    } else {
      // The Lazy owner is read only on this fallback path, so a producer that returns extras never
      // forces it.
      val owner = ownerDelegate.value
      if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
      } else {
        CreationExtras.Empty
      }
    }
  }
}
