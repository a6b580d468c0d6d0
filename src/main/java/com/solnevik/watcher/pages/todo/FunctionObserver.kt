/*
 * Adapts a Kotlin lambda into a lifecycle Observer that forwards each changed value to it.
 */
package com.solnevik.watcher.pages.todo

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(function: (T?) -> Unit) : Observer<T>,

  FunctionAdapter{
  private val function: (T?) -> Unit

  /**
   * Equality and hash follow the wrapped function, so two wrappers around one lambda count as the
   * same observer.
   */
  override fun equals(other: Any?): Boolean {
    return (other is Observer<*> && other is FunctionAdapter
            && getFunctionDelegate() == other.getFunctionDelegate())
  }

  override fun getFunctionDelegate(): Function<*> = function

  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }

  override fun onChanged(value: T) {
    function.invoke(value)
  }

  init {
    this.function = function;
  }
}
