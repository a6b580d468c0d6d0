/*
 * A Hilt-injected view model that only exposes its LoginRepository as a property and inherits all
 * other behaviour from BaseLoginViewModel.
 */
package com.solnevik.watcher.pages.login.viewmodel

import com.solnevik.watcher.base.viewmodel.BaseLoginViewModel
import com.solnevik.watcher.repository.LoginRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LoginPhoneViewModel @Inject constructor(val repository: LoginRepository):BaseLoginViewModel(repository) {
}
