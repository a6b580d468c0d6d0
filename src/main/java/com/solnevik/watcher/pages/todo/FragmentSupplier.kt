/*
 * Function returning the same Fragment it was built with, on every call.
 */
package com.solnevik.watcher.pages.todo

import androidx.fragment.app.Fragment

class FragmentSupplier  (private val fragment: Fragment) : kotlin.jvm.functions.Function0<Fragment> {

  override operator fun invoke(): Fragment {
    return fragment
  }
}
