/*
 * Activity base that builds its ViewBinding by reflection from the subclass's type argument and
 * uses the binding's root as the content view. The binding is inflated once, through the lazy, on
 * first access in onCreate.
 */
package com.mc.fastkit.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class BaseVBActivity<T: ViewBinding>: BaseActivity() {

    /**
     * 布局
     */
    private val bindingLazy = lazy { inflateBinding() }
    val binding: T get() = bindingLazy.value

    open fun inflateBinding(): T {
        var type: Type = this.javaClass.genericSuperclass
        // walk up the class hierarchy until the generic base type is found
        while (type !is ParameterizedType) {
            type = (type as Class<*>).genericSuperclass
        }
        // For example, with HomeActivity : BaseVBActivity<ActivityHomeBinding>, argument 0 is
        // ActivityHomeBinding, and its static inflate(LayoutInflater) is invoked with a null
        // receiver.
        val aClass = type.actualTypeArguments[0] as Class<*>
        val method = aClass.getMethod("inflate", LayoutInflater::class.java)
        return method.invoke(null, layoutInflater) as T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
