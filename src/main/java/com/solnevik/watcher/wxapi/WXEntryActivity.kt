/*
 * Handles the WeChat authorization round trip. login sends a SendAuth request with the user-info
 * scope and a fixed state. When WeChat opens this activity, the intent goes to the shared IWXAPI
 * from SdkInitManager, which calls onResp. onResp keeps the code only from a successful auth
 * response, finishes, and posts WxCode on EventBus. Any other or null response posts an empty
 * code, so subscribers must treat empty as failure.
 */
package com.solnevik.watcher.wxapi

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.solnevik.watcher.bean.event.WxCode
import com.solnevik.watcher.manager.SdkInitManager
import org.greenrobot.eventbus.EventBus

@SuppressLint("MissingSuperCall")
class WXEntryActivity :Activity(), IWXAPIEventHandler {
    companion object{

        const val SCOPE_USERINFO = "snsapi_userinfo"

        const val STATE = "wechat_sdk_demo_test"

        public fun login(wxAPI: IWXAPI) {
            val req = SendAuth.Req()
            req.scope = SCOPE_USERINFO
            req.state = STATE
            wxAPI.sendReq(req)
        }
    }

    lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // api is lateinit and is assigned here, so onNewIntent relies on onCreate having run.
        api = SdkInitManager.getInstance().wxApi
        api.handleIntent(this.intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this newer intent instead of the launching
        // one.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        var code = ""
        if (resp != null) {
            if (resp.type == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
                val authResp = resp as SendAuth.Resp
                code = authResp.code
            }
        }
        // finish() only schedules closing, so the event below is still posted.
        finish()
        EventBus.getDefault().post(WxCode(code))
    }

}
