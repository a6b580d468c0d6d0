/*
 * Extends the login base view model and creates its own phone-binding repository for each
 * instance.
 */
package com.solnevik.watcher.viewmodel.user

import com.solnevik.watcher.repository.user.BindPhoneRepository
import com.solnevik.watcher.viewmodel.base.BaseLoginViewModel

class BindPhoneViewModel : BaseLoginViewModel() {
    private val repository4 = BindPhoneRepository()
}
