/*
 * Extends the login base view model and creates its own SMS phone-binding repository for each
 * instance.
 */
package com.solnevik.watcher.viewmodel.user

import com.solnevik.watcher.repository.user.BindPhoneBySmsRepository
import com.solnevik.watcher.viewmodel.base.BaseLoginViewModel

class BindPhoneBySmsViewModel : BaseLoginViewModel() {
    private val repository3 = BindPhoneBySmsRepository()

}
