/*
 * Sends WeChat Pay requests and receives their results. sendPayRequest copies the order fields
 * from WxPay into a PayReq. When WeChat returns, this activity passes the intent to the shared
 * IWXAPI, which calls onResp. Only pay-type responses are acted on: success, user cancel and
 * communication error each lead to a different notification, and other error codes produce none.
 * The activity finishes in every case.
 */
package com.solnevik.watcher.wxapi

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.mc.fastkit.log.LogUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.solnevik.watcher.bean.vip.WxPay
import com.solnevik.watcher.manager.SdkInitManager
import com.solnevik.watcher.manager.UserDataManager
import com.solnevik.watcher.widget.LiveDataBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import session.PayResultBus
import kotlin.coroutines.EmptyCoroutineContext

@SuppressLint("MissingSuperCall")
class WXPayEntryActivity :Activity(), IWXAPIEventHandler {

    companion object{

        fun sendPayRequest(wxAPI: IWXAPI, wxPay: WxPay) {
            // Without WeChat installed it returns silently, and the caller gets no signal.
            if (!wxAPI.isWXAppInstalled) return
            val req = PayReq()
            req.appId = "YOUR_WX_APP_ID"
            req.partnerId = wxPay.partnerid     //商家ID
            req.prepayId = wxPay.prepayid       //订单ID
            req.packageValue = wxPay.payPackage
            req.nonceStr = wxPay.noncestr
            req.timeStamp = wxPay.timestamp
            req.sign = wxPay.sign
            wxAPI.sendReq(req)
        }
    }

    lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // api is lateinit, so onNewIntent depends on this assignment having happened first.
        api = SdkInitManager.getInstance().wxApi
        api.handleIntent(this.intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent,this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        LogUtils.d("微信支付:${resp?.type}")
        if (resp != null) {
            if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        // Success posts nothing to LiveDataBus or PayResultBus. It only asks
                        // UserDataManager to refresh.
                        UserDataManager.getInstance().refreshAfterPaySuccess()
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL ->{
                        run {
                            // A cancel is reported on two channels: the "pay_Cancel" LiveDataBus
                            // event with 1, and the PayResultBus flow with 0.
                            LiveDataBus.getEvent<Int>("pay_Cancel").postValue(1)
                            // emit suspends, so it runs in a new scope that has no job tied to
                            // this activity and may outlive finish().
                            CoroutineScope(EmptyCoroutineContext).launch {
                                PayResultBus.resultFlow().emit(0)
                            }
                        }
                    }
                    BaseResp.ErrCode.ERR_COMM -> {
                        // A failure uses "pay_failed" and emits -1, so flow collectors tell it
                        // apart from a cancel (0).
                        LiveDataBus.getEvent<Int>("pay_failed").postValue(1)
                        CoroutineScope(EmptyCoroutineContext).launch {
                            PayResultBus.resultFlow().emit(-1)
                        }
                    }
                }
            }
        }
        // Reached for null and non-pay responses too, so the activity never stays open.
        finish()
    }

}
