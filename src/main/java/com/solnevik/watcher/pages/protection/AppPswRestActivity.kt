/*
 * Forgotten-PIN screen with two ways out: a friend unlock that arrives over the chat SDK, or a
 * WeChat customer service chat. While the activity lives, messageListener is registered with
 * HxImHelper, and it is removed in onDestroy. A text message whose body equals the unlock phrase
 * shows FriendUnlockDialog on the UI thread, and dismissing the dialog returns RESULT_OK and
 * closes the screen.
 */
package com.solnevik.watcher.pages.protection

import android.os.Bundle
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.mc.fastkit.ext.cast
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.toastRes
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityAppPswRestBinding
import com.solnevik.watcher.helper.AppConfigHelper
import com.solnevik.watcher.manager.SdkInitManager
import com.solnevik.watcher.widget.im.HxImHelper

/**
 * 忘记密码
 */
class AppPswRestActivity : BaseFrameActivity<ActivityAppPswRestBinding>() {

    override var frameFlag: Boolean? = false

    /**
     * Scans a batch of received messages. Only the first matching text message acts, and the break
     * stops the same batch from opening further dialogs.
     */
    private val messageListener = EMMessageListener {
        if (it.isEmpty()) return@EMMessageListener
        for (message in it) {
            // Non-text messages are skipped before the body is cast to a text body.
            if (message.type == EMMessage.Type.TXT && message.body.cast<EMTextMessageBody>().message == "忘记密码解锁") {
                runOnUiThread {
                    FriendUnlockDialog(context).addOnDismissListener {
                        setResult(RESULT_OK)
                        finish()
                    }.show()
                }
                break
            }
        }
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        HxImHelper.getInstance().addMessageListener2(messageListener)
        binding.ivBack.setDebouncedClick {
            finish()
        }
        binding.tvCustomerService.setDebouncedClick {
            // If WeChat is missing, a toast is shown and the handler returns, so the lock setting
            // below stays unchanged.
            if (!SdkInitManager.getInstance().wxApi.isWXAppInstalled) {
                // 微信判断
                toastRes(R.string.please_install_wx_first)
                return@setDebouncedClick
            }
            // The customer service chat request is sent only when wxAppSupportAPI reaches the
            // threshold. Otherwise nothing opens.
            val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
            // 微信判断
            if (api.wxAppSupportAPI >= 671090490) {
                // 打开微信
                api.sendReq(WXOpenCustomerServiceChat.Req().apply {
                    this.corpId = "YOUR_CORP_ID"// 企业ID
                    this.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"// 客服URL
                })
            }
            // Runs whenever WeChat is installed, whether or not the chat request was sent.
            AppConfigHelper.setLockEnabled(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreated, so the listener does not outlive the activity.
        HxImHelper.getInstance().removeMessageListener(messageListener)
    }

}
