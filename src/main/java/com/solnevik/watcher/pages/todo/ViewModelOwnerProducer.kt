/*
 * Supplies a ViewModelStoreOwner by casting the producer's result on each call; any other result
 * makes the cast throw.
 */
package com.solnevik.watcher.pages.todo

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer  (private val ownerProducer: () -> Any?) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStoreOwner> {

  override operator fun invoke(): ViewModelStoreOwner {
    return ownerProducer() as ViewModelStoreOwner
  }

}
