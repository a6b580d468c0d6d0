/*
 * Adds nothing beyond a public repository property; Hilt injects the LoginRepository and
 * BaseLoginViewModel provides the rest.
 */
package com.solnevik.watcher.pages.login.viewmodel

import com.solnevik.watcher.base.viewmodel.BaseLoginViewModel
import com.solnevik.watcher.repository.LoginRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LoginSmsViewModel @Inject constructor(val repository: LoginRepository):BaseLoginViewModel(repository) {


}
