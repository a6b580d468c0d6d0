/*
 * Hilt-injected ViewModel with no members of its own; it hands the LoginRepository to
 * BaseLoginViewModel, which supplies all its behavior.
 */
package com.solnevik.watcher.pages.user.viewmodel

import com.solnevik.watcher.base.viewmodel.BaseLoginViewModel
import com.solnevik.watcher.repository.LoginRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BindPhoneBySmsViewModel @Inject constructor(val repository: LoginRepository) :
    BaseLoginViewModel(repository)
