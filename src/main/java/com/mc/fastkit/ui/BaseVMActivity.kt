/*
 * Adds a ViewModel to the binding activity. Its class is the subclass's second type argument, and
 * it is fetched from this activity's ViewModelProvider on first access. The instance is registered
 * as an observer of the activity lifecycle after the content view is set.
 */
package com.mc.fastkit.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.mc.fastkit.ext.cast
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class BaseVMActivity<T : ViewBinding, V : BaseViewModel> : BaseVBActivity<T>() {

    private val viewModelLazy = lazy { obtainViewModel() }
    /**
     * Get ViewModel instance
     */
    open fun obtainViewModel(): V {
        var type: Type = this.javaClass.genericSuperclass
        while (type !is ParameterizedType) {
            type = (type as Class<*>).genericSuperclass
        }
        val ac = type.actualTypeArguments[1]
        return ViewModelProvider(this).get(cast<Class<V>>(ac))
    }
    open val viewModel: V get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
    }

}
