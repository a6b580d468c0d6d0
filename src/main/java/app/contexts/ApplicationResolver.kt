package app.contexts

import android.app.Application
import android.content.Context
import dagger.hilt.android.internal.Contexts

object ApplicationResolver {

    /** The Application behind [context], unwrapping ContextWrappers. */
    @JvmStatic
    fun resolve(context: Context): Application = Contexts.getApplication(context)
}
