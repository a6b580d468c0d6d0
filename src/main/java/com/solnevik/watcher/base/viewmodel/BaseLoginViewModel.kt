/*
 * Runs phone-based login and verification-code sending on viewModelScope and publishes each
 * repository result through read-only LiveData. Callers observe loginResult and sendCodeResult
 * instead of receiving return values. Each call launches its own coroutine, so overlapping
 * requests post in completion order. Failed logins are also reported as a login_fail event before
 * being posted.
 */
package com.solnevik.watcher.base.viewmodel

import app.change.EventReporter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.LoginRepository
import kotlinx.coroutines.launch

open class BaseLoginViewModel(private val repository: LoginRepository) : ViewModel() {
    private var _loginResult = MutableLiveData<ApiResponse<User>>()
    private var _sendCodeResult = MutableLiveData<ApiResponse<Unit>>()

    val loginResult: LiveData<ApiResponse<User>>
        get() = _loginResult

    val sendCodeResult: LiveData<ApiResponse<Unit>>
        get() = _sendCodeResult

    fun loginByPhone(
        typeId: Int,
        phone: String? = null,
        smsCode: String? = null,
        token: String? = null,
        gyuId: String? = null,
        opToken: String? = null,
        operator: String? = null,
        bindingPhone: Boolean = false
    ) {
        viewModelScope.launch {
            val result = repository.loginByPhone(
                typeId, phone, smsCode, token, gyuId, opToken, operator, bindingPhone = bindingPhone
            )
            // Only unsuccessful results are tracked; the type value joins typeId and the response
            // message, so typeId 2 with msg "expired" ends in "-2-expired".
            if (!result.isSuccess) {
                EventReporter.trackKeyValues("login_fail", "fail",result.status, "type", "手机号-$typeId-${result.msg}")
            }
            // Posted on success and failure alike, so observers must check isSuccess themselves.
            _loginResult.postValue(result)
        }
    }

    fun loginBySms(phone: String, smsCode: String,bindPhone: Boolean = false) {
        // Fixes typeId to 2 and leaves token, gyuId, opToken and operator null.
        loginByPhone(2, phone, smsCode,bindingPhone=bindPhone)
    }

    fun sendCode(phone: String) {
        viewModelScope.launch {
            val result = repository.sendVerifyCode(phone)
            _sendCodeResult.postValue(result)
        }
    }
}
