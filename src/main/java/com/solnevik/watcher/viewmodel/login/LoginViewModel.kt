/*
 * Runs phone-number pre-verification through one of two SDKs, picked by login type, and publishes
 * the result as a SecurityInfo on a LiveData. Type 1 goes through GYManager and reuses a stored
 * pre-login response while the SDK still reports it valid. Type 3 goes through SecPure. Any other
 * type, and any SDK failure, posts null. Both paths fill gyuid, the operator type string and the
 * privacy name and link, so observers read one shape whichever SDK answered. Results arrive in SDK
 * callbacks, which is why postValue, callable from any thread, is used.
 */
package com.solnevik.watcher.viewmodel.login

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.google.gson.Gson
import com.mob.secverify.SecPure
import com.mob.secverify.common.callback.OperationCallback
import com.mob.secverify.common.exception.VerifyException
import com.mob.secverify.pure.entity.PreVerifyResult
import com.solnevik.watcher.bean.login.SecurityInfo
import com.solnevik.watcher.viewmodel.base.BaseLoginViewModel

import repository.PhoneLoginRepository

class LoginViewModel:BaseLoginViewModel() {

    //电话一键登录独有-声明
    val repository2 = PhoneLoginRepository()
    /**
     * Mutable backing store, exposed read-only as securityInfo; a null value means no
     * pre-verification result is available.
     */
    var securityInfoLiveData=MutableLiveData<SecurityInfo>()
    val securityInfo:LiveData<SecurityInfo>
        get() = securityInfoLiveData
    /**
     * Set only in a successful ePreLogin callback and read back by preVerifyGY to skip a repeat
     * pre-login.
     */
    var preLoginResponse:GYResponse?=null

    fun preVerifyByType(loginType:Int){
        when(loginType){
            1->preVerifyGY()
            3->preVerifyMob()
            else->securityInfoLiveData.postValue(null)
        }
    }

    fun preVerifyGY(){
        // Both checks are needed: the SDK flag can be valid while this instance holds no stored
        // response, and parsing needs its msg.
        if(GYManager.getInstance().isPreLoginResultValid && preLoginResponse!=null){
            parseGYResponse(preLoginResponse)
        }else{
            GYManager.getInstance().ePreLogin(8000, object : GyCallBack {
                override fun onSuccess(response: GYResponse?) {
                    // Cached before parsing so the next call can reuse it without asking the SDK
                    // again.
                    preLoginResponse=response
                    parseGYResponse(response)
                }

                override fun onFailed(response: GYResponse?) {
                    securityInfoLiveData.postValue(null)
                    Log.i("wxb", "预登录个验preVerifyGY: null")
                }
            })
        }
    }

    fun preVerifyMob(){
        SecPure.preVerify(object : OperationCallback<PreVerifyResult> {
            override fun onComplete(data: PreVerifyResult?) {
                // A missing phone or operator becomes an empty string, and gyuid stays null
                // because only the GY path supplies it.
                val securityInfo=SecurityInfo(
                    data?.securityPhone ?: "",
                    data?.operator ?: "",
                ).apply {
                    gyuid = null
                    operatorTypeStr = operatorTypeStringMob
                    privacyName=data?.uiElement?.privacyName ?: ""
                    privacyUrl=data?.uiElement?.privacyUrl ?: ""
                }
                securityInfoLiveData.postValue(securityInfo)
                Log.i("wxb", "预登录秒验preVerifyMob: $securityInfo")
            }
            override fun onFailure(e: VerifyException?) {
                securityInfoLiveData.postValue(null)
                Log.i("wxb", "预登录秒验preVerifyMob: null")
            }
        })
    }

    fun parseGYResponse(response: GYResponse?){
        // msg must hold a JSON object, since the fastjson parse result is cast to JSONObject, then
        // re-serialized and mapped onto SecurityInfo by Gson.
        val securityInfo=Gson().fromJson((JSON.parse(response?.msg) as JSONObject).toJSONString(),
            SecurityInfo::class.java).apply{
                gyuid = response?.gyuid
                operatorTypeStr = operatorTypeString
                // Privacy fields come from the SDK's current pre-login result, not from the
                // response passed in.
                val preLoginResult = GYManager.getInstance().preLoginResult
                privacyUrl=preLoginResult.privacyUrl
                privacyName=preLoginResult.privacyName
            }
        securityInfoLiveData.postValue(securityInfo)
        Log.i("wxb", "预登录个验parseGYResponse: $securityInfo")
    }

}
