/*
 * Adds a Fragment extension that lazily creates a ViewBinding of type VB. Unless a custom inflate
 * lambda is passed, it reflectively calls VB's static inflate(LayoutInflater, ViewGroup, Boolean)
 * with a null receiver.
 */
package com.solnevik.watcher.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * <p>
 * 在 Fragment 中懒加载 ViewBinding，默认通过反射调用 VB 的静态 inflate 方法
 * </p>
 * */
inline fun <reified VB : ViewBinding> Fragment.viewBinding(
    noinline inflate: (LayoutInflater,ViewGroup?, Boolean) -> VB = { inflater, root, attachToRoot ->
        VB::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(null,inflater,root,attachToRoot) as VB
    }
) = lazy(LazyThreadSafetyMode.NONE) {
    // The binding is built on first access from the fragment's layoutInflater, with no parent and
    // attachToRoot false; NONE mode adds no locking, so first access must stay on one thread.
    inflate.invoke(layoutInflater,null,false)
}
