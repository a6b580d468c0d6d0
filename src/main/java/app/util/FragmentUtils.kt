/*
 * Creates a fragment of the reified type through its no-argument constructor, with arguments
 * filled by the given Bundle lambda.
 */
package app.util

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * 可用于创建指定类型Fragment及其参数
 */
object FragmentUtils {
    inline fun <reified T : Fragment> createFragment(crossinline args: Bundle.() -> Unit): T {
        return T::class.java.getDeclaredConstructor().newInstance().apply {
            arguments = Bundle().apply(args)
        }
    }
}
