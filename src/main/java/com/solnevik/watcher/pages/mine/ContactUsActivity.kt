/*
 * Contact screen that sends the user to external channels: a QQ group, three other apps opened
 * through deep links, and a WeChat customer-service chat. Each click handler tries to open its
 * target, records the outcome with AppConfigHelper.setContactFlag and then logs a click event.
 * launchAppLink checks with isAppInstalled before firing an ACTION_VIEW intent, so a missing app
 * produces a toast and not an exception. The outcome rules differ by button: deep-link buttons
 * store the inverse of success, the QQ button writes the flag only when joining succeeds, and the
 * customer-service button writes false once WeChat is found installed.
 */
package com.solnevik.watcher.pages.mine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.change.EventReporter
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.showToast
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityContactUsBinding
import com.solnevik.watcher.helper.AppConfigHelper
import com.solnevik.watcher.manager.SdkInitManager
import com.solnevik.watcher.utils.ShareUtil

//联系我们 界面
class ContactUsActivity : BaseFrameActivity<ActivityContactUsBinding>() {

    companion object {

        /**
         * A null context is ignored silently, so callers holding a nullable context need no check
         * of their own.
         */
        fun start(context: Context?) {
            if (context == null) {
                return
            }

            val intent = Intent(context, ContactUsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override var isStatusBarDarkFont: Boolean = false

    override var statusBarColor: Int = R.color.colorWhite


    override fun onCreateContent(savedInstanceState: Bundle?) {
        EventReporter.trackUiLaunch("我的Tab-联系我们")


        binding.ivBack.setDebouncedClick {
            finish()
        }


        binding.tvQq.setDebouncedClick {
            // The flag is cleared only on success; on failure it is left unchanged, unlike the
            // deep-link buttons below.
            if (ShareUtil.joinQqGroup(context)) {
                AppConfigHelper.setContactFlag(false)
            } else {
                showToast(R.string.please_install_qq_first)
            }
            EventReporter.trackUiClick("QQ官方群")

        }

        binding.tvRedNote.setDebouncedClick {
            val isSuccess = launchAppLink(
                "com.xingin.xhs",
                "xhsdiscover://user/5f0000000000000000000001",
                getString(R.string.not_install_xhs)
            )
            // Success stores false and failure stores true; for example, an app that is not
            // installed returns false here and sets the flag to true.
            AppConfigHelper.setContactFlag(!isSuccess)
            EventReporter.trackUiClick("小红书官方")

        }
        binding.tvTiktok.setDebouncedClick {
            val isSuccess = launchAppLink(
                "com.ss.android.ugc.aweme",
                "snssdk1128://user/profile/1000000000000001",
                getString(R.string.not_install_tiktok)
            )
            AppConfigHelper.setContactFlag(!isSuccess)
            EventReporter.trackUiClick("抖音官方")

        }

        binding.tvSixSixSix.setDebouncedClick {
            val isSuccess = launchAppLink(
                "com.smile.gifmaker",
                "kwai://profile/1000000001",
                getString(R.string.not_install_six_six_six)
            )
            AppConfigHelper.setContactFlag(!isSuccess)
            EventReporter.trackUiClick("快手官方")
        }

        // The install check uses the shared API instance from SdkInitManager, while the request
        // below is sent through a separate instance created here.
        binding.clContact.setDebouncedClick {
            //判断是否安装
            if (!SdkInitManager.getInstance().wxApi.isWXAppInstalled) {
                showToast(R.string.please_install_wx_first)
                return@setDebouncedClick
            }
            //appId
            val api = WXAPIFactory.createWXAPI(
                context,
                "YOUR_WX_APP_ID"
            )
            //判断用户是否支持/打开聊天会话API
            val wxSdkVersion: Int = api.wxAppSupportAPI

            // The chat request is sent only when the installed WeChat reports an API level at or
            // above this threshold. Below it nothing is sent and no toast is shown, yet the flag
            // is still cleared on the next lines.
            if (wxSdkVersion >= 671090490) {
                val req = WXOpenCustomerServiceChat.Req()
                req.corpId = "YOUR_CORP_ID" // 企业ID
                req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID" // 如果未登录企业微信，则使用URL拉起客服会话
                api.sendReq(req)
            }
            AppConfigHelper.setContactFlag(false)
            EventReporter.trackUiClick("联系人工客服")
        }

    }


    /**
     * 判断App是否安装
     *
     * @param context     上下文
     * @param appPackName app包名
     * @return 安装应用返回true 未安装返回false
     */
    private fun isAppInstalled(context: Context?, appPackName: String): Boolean {
        // A null context or an empty package name yields false. Otherwise the method scans the
        // installed-package list in a linear search. On Android 11 and later, that list holds only
        // packages visible to this app, so visibility settings affect the result.
        context ?: return false
        if (appPackName.isNotEmpty()) {
            val packageInfoList = context.packageManager.getInstalledPackages(0)
            for (appInfo in packageInfoList) {
                if (appInfo.packageName == appPackName) {
                    return true
                }
            }
        }
        return false

    }


    /**
     * 判断App是否安装 -> 并拉起指定页
     *
     * @param packageName app包名
     * @param data        链接地址
     * @param toast       未安装app时提示文案
     * @return true -> 拉起成功
     */
    private fun launchAppLink(packageName: String, data: String, toast: String): Boolean {
        if (!isAppInstalled(this, packageName)) {
            showToast(toast)
            return false
        }

        // FLAG_ACTIVITY_NEW_TASK opens the target app in its own task. Any exception, such as no
        // activity handling the URI scheme, returns false without a toast, so the caller still
        // records a failure.
        return try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val uri = Uri.parse(data)
            intent.data = uri
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

}
