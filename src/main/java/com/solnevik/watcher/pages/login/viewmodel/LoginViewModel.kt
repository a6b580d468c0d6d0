/*
 * Runs the login screen's third-party and alternate login requests in viewModelScope and publishes
 * each result through a private MutableLiveData exposed as read-only LiveData. For WeChat, an
 * authorization code is exchanged for a token, the token for profile data, and that profile feeds
 * loginByThird with type 4. loginByThird remembers the type in CacheUtils on success and reports
 * failures through EventReporter, while loginCut fetches Cut data on its own.
 */
package com.solnevik.watcher.pages.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.change.EventReporter
import com.solnevik.watcher.base.viewmodel.BaseLoginViewModel
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.bean.login.Cut
import com.solnevik.watcher.ext.ApiResponse
import com.solnevik.watcher.repository.LoginRepository
import com.solnevik.watcher.utils.CacheUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(val repository: LoginRepository) :
    BaseLoginViewModel(repository) {

    private val _cutResult = MutableLiveData<ApiResponse<Cut>>()

    val cutResult: LiveData<ApiResponse<Cut>> get() = _cutResult

    private val _thirdLoginResult = MutableLiveData<ApiResponse<User>>()
    val thirdLoginResult: LiveData<ApiResponse<User>> get() = _thirdLoginResult

    private val _userInfo = MutableLiveData<User>()

    val userInfo: LiveData<User> get() = _userInfo

    /**
     * Any type other than 4 is labelled QQ in the failure event, and the response is posted either
     * way, so observers must check its success themselves.
     */
    fun loginByThird(unionId: String, type: Int, photo: String?, nickname: String?,phone:String?){
        viewModelScope.launch {
            val userResult = repository.loginByThird(unionId,type, photo, nickname,phone)
            if (userResult.isSuccess()) {
                //登录成功
                CacheUtils.lastLoginType = type
            } else {
                // type 4 is WeChat login
                EventReporter.trackKeyValues(
                    "login_fail",
                    "fail",
                    userResult.status,
                    "type",
                    if (type == 4) "微信" else "QQ"
                )
            }
            _thirdLoginResult.postValue(userResult)
        }
    }

    fun loginByWeChat(code:String){
        viewModelScope.launch {
            // Stays null if getting the token or the profile throws, and that null is still posted
            // to userInfo.
            var user :User? = null
            try {
                val token = repository.getAccessToken(code)
              val userInfo = repository.getWeChatUserInfo(token.accessToken,token.openId)
                user = User(
                    nickname = userInfo.nickname,
                    avatar = userInfo.headImgUrl
                )

                // launch returns at once, so this does not wait for the login, and its outcome
                // arrives separately on thirdLoginResult.
                loginByThird(userInfo.unionId,4, userInfo.headImgUrl, userInfo.nickname,null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            _userInfo.postValue(user)
        }
    }

    fun loginCut(){
        viewModelScope.launch {
            val cut = repository.getCutInfo()
            _cutResult.postValue(cut)
        }
    }

}
