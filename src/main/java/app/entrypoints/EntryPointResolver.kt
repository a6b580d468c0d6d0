package app.entrypoints

import dagger.hilt.EntryPoints

object EntryPointResolver {

    /** The component held by [component] (a component or its manager) seen as [entryPoint]. */
    @JvmStatic
    fun <T> resolve(component: Any, entryPoint: Class<T>): T = EntryPoints.get(component, entryPoint)
}
