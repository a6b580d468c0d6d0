/*
 * Supplies LoginCodeDialog's lazy LoginViewModel by casting the given context to
 * ViewModelStoreOwner. That cast throws ClassCastException for any other context.
 */
package com.solnevik.watcher.dialog.login

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.solnevik.watcher.viewmodel.login.LoginViewModel

class LoginViewModelInitializer(private val context: Context) : () -> LoginViewModel {
    override fun invoke() =
        ViewModelProvider(context as ViewModelStoreOwner).get(LoginViewModel::class.java)
}
