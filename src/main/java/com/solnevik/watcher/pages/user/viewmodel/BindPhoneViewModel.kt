/*
 * Hilt supplies a LoginRepository, which this ViewModel keeps as a public property and passes to
 * BaseLoginViewModel, adding no members itself.
 */
package com.solnevik.watcher.pages.user.viewmodel

import com.solnevik.watcher.base.viewmodel.BaseLoginViewModel
import com.solnevik.watcher.repository.LoginRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BindPhoneViewModel @Inject constructor(val repository: LoginRepository) :
    BaseLoginViewModel(repository)
