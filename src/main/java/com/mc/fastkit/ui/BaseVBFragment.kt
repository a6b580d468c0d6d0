/*
 * Fragment counterpart of the binding activity. The binding type comes from the subclass's first
 * type argument, and createContentView returns binding.root instead of inflating layoutId.
 */
package com.mc.fastkit.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseVBFragment<T: ViewBinding>: BaseFragment() {

    private val bindingLazy = lazy { inflateBinding() }
    val binding: T get() = bindingLazy.value

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? =
        binding.root

    open fun inflateBinding(): T {
        var type: Type = this.javaClass.genericSuperclass
        // walk up the class hierarchy until the generic base type is found
        while (type !is ParameterizedType) {
            type = (type as Class<*>).genericSuperclass
        }
        // The single-argument inflate attaches the view to no parent, so the root's layout params
        // come only from the layout file. The layoutInflater used here is the fragment's own.
        val aClass = type.actualTypeArguments[0] as Class<*>
        val method = aClass.getMethod("inflate", LayoutInflater::class.java)
        return method.invoke(null, layoutInflater) as T
    }

}
