/*
 * Gives dialogs a ViewBinding created by reflection from the first generic argument, and uses its
 * root as the dialog content. The binding is lazy, so the first access to binding or
 * requireBinding inflates it. onCreate then passes the root to setContentView before onCreated and
 * initView run.
 */
package com.mc.fastkit.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mc.fastkit.ext.cast
import java.lang.reflect.ParameterizedType

abstract class BindingDialog<V : ViewBinding, T : BindingDialog<V, T>>
@JvmOverloads constructor(context: Context) : XDialog<T>(context) {


    val binding: V by lazy { inflateBinding(this) }

    fun requireBinding(): V = binding


    @Suppress("All")
    open fun getViewBinding(): V {
        // 通过反射调用泛型V的inflate方法创建ViewBinding
        var type = javaClass.genericSuperclass
        // Climbs the superclasses until one is parameterized, so a subclass of a concrete dialog
        // still finds V. For example, Outer extends Mid, and Mid extends BindingDialog<XBinding,
        // Mid>.
        while (type !is ParameterizedType) {
            type = (type as Class<*>).genericSuperclass
        }
        val classT = (type as ParameterizedType).actualTypeArguments[0] as Class<*>
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) with false, so
        // the view is not attached to container here.
        return cast(
            classT.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
            ).invoke(null,
                    LayoutInflater.from(context), container, false)!!
        )
    }

    override fun onCreate() {
        // 使用ViewBinding的根布局作为dialog内容
        setContentView(binding.root)
        onCreated()
    }

    /** Runs once the binding's root is the content; by default it runs [initView]. */
    open fun onCreated() = initView()

    open fun initView() {}


    companion object {

        private fun <V : ViewBinding> inflateBinding(dialog: BindingDialog<V, *>): V {
            return dialog.getViewBinding()
        }
    }

}
