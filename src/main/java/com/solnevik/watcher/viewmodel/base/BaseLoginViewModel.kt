/*
 * Runs login and verification-code requests through LoginRepository inside viewModelScope and
 * publishes each response to observers. Phone and third-party logins share one user-result channel
 * fed by EventLiveData.postEvent, while the cut result is plain LiveData, which redelivers its
 * last value to new observers. On a successful phone or third-party login that carries data, the
 * user is either cached directly (when binding a phone) or passed to LoadingDialog2's success
 * handler, and only then is the response posted.
 */
package com.solnevik.watcher.viewmodel.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solnevik.watcher.bean.User
import com.solnevik.watcher.bean.login.Cut
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.base.LoginRepository
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.widget.EventLiveData
import com.solnevik.watcher.widget.LoadingDialog2

import kotlinx.coroutines.launch

open class BaseLoginViewModel : ViewModel() {

    val repository = LoginRepository()

    private var cutResult = MutableLiveData<ApiResponse<Cut>>()

    private var userResult = EventLiveData<ApiResponse<User>>()

    private var sendCodeResult = EventLiveData<ApiResponse<Unit>>()

    /**
     * 登录
     * @param typeId 登录类型，2 为短信验证码登录
     * @param bindingPhone 是否为绑定手机号
     */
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
            val response = repository.loginByPhone(
                typeId, phone, smsCode,
                token, gyuId, opToken, operator, bindingPhone = bindingPhone
            )
            // Failures, and successes with null data, skip the side effects but are still posted
            // below, so observers must check isSuccess themselves.
            if (response.isSuccess) {
                response.data?.let {
                    // In binding mode the user is only cached, and the LoadingDialog2 success path
                    // is skipped entirely.
                    if (bindingPhone) {
                        CacheUtils.saveUser(it)
                    } else {
                        LoadingDialog2.getInstance().onLoginSuccess(it, true)
                    }
                }
            }
            userResult.postEvent(response)
        }
    }

    //短信登录
    fun loginBySms(phone: String, smsCode: String, bindingPhone: Boolean = false) {
        // Type 2 selects SMS-code login; token, gyuId, opToken and operator stay null.
        loginByPhone(2, phone, smsCode, bindingPhone = bindingPhone)
    }

    /**
     * 第三方登录
     * @param unionId 第三方ID
     * @param avatar 用户头像
     * @param nickname 用户昵称
     * @param phone 手机号
     */
    fun loginByThird(
        unionId: String,
        platform: Int,
        avatar: String?,
        nickname: String?,
        phone: String?
    ) {
        viewModelScope.launch {
            val response = repository.loginByThird(unionId, platform, avatar, nickname, phone)
            if (response.isSuccess) {
                response.data?.let {
                    // Unlike the phone path, there is no binding mode here, and onLoginSuccess is
                    // called without the true second argument.
                    LoadingDialog2.getInstance().onLoginSuccess(it)
                }
            }
            userResult.postEvent(response)
        }
    }

    fun loginCut() {
        viewModelScope.launch {
            val response = repository.loginCut()
            // Posted to plain LiveData, so an observer that attaches again receives the last
            // response again.
            cutResult.postValue(response)
        }
    }

    //发送验证码
    fun sendCode(phone: String) {
        viewModelScope.launch {
            val response = repository.sendCode(phone)
            // The Unit payload means observers only use the success flag and message of this
            // response.
            sendCodeResult.postEvent(response)
        }
    }

    fun getCutResultLiveData(): LiveData<ApiResponse<Cut>> = cutResult

    fun getUserResultLiveData(): EventLiveData<ApiResponse<User>> = userResult

    fun getSendCodeResultLiveData(): EventLiveData<ApiResponse<Unit>> = sendCodeResult
}
