/*
 * Adds a lazily created ViewModel, typed by the second type argument, to the binding fragment.
 * onCreateView forces it before the view is inflated and registers it as an observer of the
 * fragment's lifecycle.
 */
package com.mc.fastkit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.mc.fastkit.ext.cast
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseVMFragment<T : ViewBinding, V : BaseViewModel> : BaseVBFragment<T>() {

    /**
     * Get ViewModel instance
     */
    open fun obtainViewModel(): V {
        var type: Type = this.javaClass.genericSuperclass
        while (type !is ParameterizedType) {
            type = (type as Class<*>).genericSuperclass
        }
        val ac = type.actualTypeArguments[1]
        // With the default value true, the instance comes from the host activity's store, so
        // fragments asking for the same class share it. Overriding to false scopes it to this
        // fragment.
        return if (isActivityScoped) {
            ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[cast<Class<V>>(ac)]
        } else
            ViewModelProvider(this)[cast<Class<V>>(ac)]
    }

    open val isActivityScoped: Boolean = true

    private val viewModelLazy = lazy { obtainViewModel() }

    open val viewModel: V get() = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 监听绑定
        lifecycle.addObserver(viewModel)

        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
