/*
 * Runs the login screen and its three sign-in routes: WeChat, whose authorization code arrives as
 * an EventBus WxCode event; QQ, whose result comes through qqListener and onActivityResult; and
 * phone, which opens either a one-tap dialog or an SMS dialog. On setup, the loginCut result picks
 * a login type, and LoginManager uses it to fetch the one-tap number, the operator and the
 * agreement details. These are kept in fields and drawn into the policy text. WeChat and QQ logins
 * end in thirdLoginResult, which opens the profile-completion page or the main page and then
 * finishes. Every login button first needs the policy checkbox ticked, or asks for agreement
 * through PolicyRemindDialog.
 */
package com.solnevik.watcher.pages.login

import app.change.EventReporter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.toast
import com.mc.fastkit.ext.toastE
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.bean.event.WxCode
import com.solnevik.watcher.databinding.ActivityLoginBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.helper.AppConfigHelper
import com.solnevik.watcher.manager.LoginManager
import com.solnevik.watcher.manager.SdkInitManager
import com.solnevik.watcher.pages.login.dialog.LoginPhoneDialog
import com.solnevik.watcher.pages.login.dialog.LoginSmsDialog
import com.solnevik.watcher.pages.login.dialog.PolicyRemindDialog
import com.solnevik.watcher.pages.login.viewmodel.LoginPhoneViewModel
import com.solnevik.watcher.pages.login.viewmodel.LoginSmsViewModel
import com.solnevik.watcher.pages.login.viewmodel.LoginViewModel
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.pages.user.ImproveUserInfoActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.web.CommonWebActivity
import com.solnevik.watcher.wxapi.QQLoginListener
import com.solnevik.watcher.wxapi.WXEntryActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding>() {

    private val loginViewModel by viewModels<LoginViewModel>()

    /**
     * Activity-scoped like loginViewModel; it is handed to both phone dialogs, and the SMS view
     * model is shared between them.
     */
    private val loginPhoneViewModel by viewModels<LoginPhoneViewModel>()

    private val loginSmsViewModel by viewModels<LoginSmsViewModel>()

    /**
     * This and operatorType must both be non-empty for the phone button to open the one-tap
     * dialog; otherwise the SMS dialog opens.
     */
    private var phoneNumber = ""   //一键登录号码

    private var operatorType = "" //一键登录运营商

    /**
     * Stays empty until requestSecurityInfo returns a non-empty number; while privacyName is
     * empty, updatePrivacyText leaves out the service-terms link.
     */
    private var privacyUrl = ""  //协议地址

    private var privacyName = ""  //协议名称

    /**
     * Passed only to LoginPhoneDialog; it falls back to an empty string when the security info has
     * no value.
     */
    private var gyuid = ""

    /**
     * Set from the QQ profile or from userInfo, and read when opening ImproveUserInfoActivity,
     * where a null user gives blank avatar and nickname.
     */
    private var user: User? = null  //登录用户信息

    private var isFromH5 = false

    /**
     * Read from the launch intent and forwarded to the profile page and both phone dialogs.
     */
    private var matchCode: Long = 0

    override var applyTopInset: Boolean = false

    override var navigationBarColor: Int = R.color.colorWhite

    override fun onSetupComplete() {
        loginViewModel.cutResult.observe(this) {
            // A missing or non-numeric loginType falls back to 1, e.g. "abc" -> 1.
            val type = it.data?.loginType?.toIntOrNull() ?: 1

            LoginManager.getInstance().requestSecurityInfo(type) {
                if (it != null) {
                    phoneNumber = it.number
                    operatorType = it.operatorTypeStr
                    // An empty number leaves the agreement fields and policy text as they were.
                    if (phoneNumber.isNotEmpty()) {
                        privacyUrl = it.privacyUrl
                        privacyName = it.privacyName
                        gyuid = it.gyuid ?: ""
                        updatePrivacyText(it.privacyName, it.privacyUrl)
                    }
                } else {
                    // A null result redraws the base wording with no service-terms link.
                    updatePrivacyText("", "")
                }
            }
        }
        loginViewModel.thirdLoginResult.observe(this) {
            // Clears the spinner shown by getWxCode or the QQ success callback on every outcome.
            hideLoading()
            if (it != null && it.isSuccess()) {
                // A success without data returns with no navigation and no toast.
                val data = it.data ?: return@observe
                if (data.isRegister) {
                    // 跳转完善用户信息页
                    ImproveUserInfoActivity.launch(context, user?.avatar ?: "", user?.nickname ?: "", isFromH5, matchCode)
                    EventReporter.trackUiClick("经典地图")
                } else {
                    MainActivity.start(this@LoginActivity)
                }
                // Finishing after navigation keeps the login page out of the back stack.
                this@LoginActivity.finish()
                return@observe
            }
            // Null or failed results only toast, and only when a message is present.
            val msg = it?.msg
            if (!msg.isNullOrEmpty()) {
                msg.toastE()
            }
        }
        // A non-null value is kept for the profile page; a null one just hides the loading
        // spinner.
        loginViewModel.userInfo.observe(this) { info ->
            info?.let {
                user = it
            } ?: kotlin.run {
                hideLoading()
            }
        }
    }


    override fun onCreateContent(bundle: Bundle?) {
        EventReporter.login("登录注册页")
        EventBus.getDefault().register(this@LoginActivity)
        isFromH5 = intent.getBooleanExtra(EXTRA_FROM_H5, false)
        matchCode = intent.getLongExtra(EXTRA_MATCH_CODE, 0)
        // 退出登录后标记上次的登录方式
        if (intent.getBooleanExtra(EXTRA_LOGOUT, false)) {
            // Values 4, 5 and 6 show the WeChat, QQ and phone "last used" tag; any other value
            // shows none.
            when (CacheUtils.lastLoginType) {
                4 -> {
                    binding.tvLastLoginWechat.isVisible = true
                }

                5 -> {
                    binding.tvLastLoginQq.isVisible = true
                }

                6 -> {
                    binding.tvLastLoginPhone.isVisible = true
                }
            }
        }
        //启动动画
        AnimatorSet().apply {
            // Both views fade from alpha 0 to 1 over 500 ms together, starting 100 ms after the
            // start is posted on ivBg.
            playTogether(
                ObjectAnimator.ofFloat(binding.svgaLeftTop, View.ALPHA, 0f, 1f).apply {
                    duration = 500
                },
                ObjectAnimator.ofFloat(binding.svgaRightBottom, View.ALPHA, 0f, 1f).apply {
                    duration = 500
                }
            )

        }.run {
            binding.ivBg.postDelayed(
                {
                    start()
                }, 100
            )
        }


        binding.tvLoginWechat.debounceClick {
            // With the box unticked, confirming the dialog ticks it and tries WeChat login, which
            // quietly does nothing when WeChat is missing. The tracking event below fires only on
            // the direct path.
            if (!binding.cbReadPrivacyPolicy.isChecked) {
                ensurePrivacyAgreed { loginWechatIfInstalled() }
                return@debounceClick
            }
            if (!SdkInitManager.getInstance().wxApi.isWXAppInstalled) {
                R.string.please_install_wx_first.toast()
                return@debounceClick
            }
            WXEntryActivity.login(SdkInitManager.getInstance().wxApi)
            EventReporter.trackUiClick("微信")
        }

        binding.ivLoginPhone.setDebouncedClick {
            // The same choice between one-tap and SMS runs after agreement, but without the
            // tracking event.
            if (!binding.cbReadPrivacyPolicy.isChecked) {
                ensurePrivacyAgreed {
                    if (phoneNumber.isNotEmpty() && operatorType.isNotEmpty()) {
                        showPhoneLoginDialog()
                    } else {
                        showSmsLoginDialog()
                    }
                }
                return@setDebouncedClick
            }

            if (phoneNumber.isNotEmpty() && operatorType.isNotEmpty()) {
                showPhoneLoginDialog()
            } else {
                showSmsLoginDialog()
            }
            EventReporter.trackUiClick("手机号")
        }

        binding.ivLoginQq.setDebouncedClick {
            val tencent = SdkInitManager.getInstance().tencent
            if (!binding.cbReadPrivacyPolicy.isChecked) {
                ensurePrivacyAgreed {
                    if (!tencent.isQQInstalled(context)) {
                        R.string.please_install_qq_first.toast()
                        return@ensurePrivacyAgreed
                    }
                    // Only this path disables the button; onActivityResult re-enables it once any
                    // result comes back.
                    binding.ivLoginQq.isEnabled = false
                    tencent.login(this, EXTRA_GET_SIMPLE_USERINFO, qqListener)
                }
                return@setDebouncedClick
            }


            if (!tencent.isQQInstalled(context)) {
                R.string.please_install_qq_first.toast()
                return@setDebouncedClick
            }
            tencent.login(this, EXTRA_GET_SIMPLE_USERINFO, qqListener)
            EventReporter.trackUiClick("QQ")
        }

        binding.ivCs.setDebouncedClick {
            EventReporter.trackUiClick("登录页-联系客服")

            // 检查微信是否安装
            if (!SdkInitManager.getInstance().wxApi.isWXAppInstalled) {
                R.string.please_install_wx_first.toast()
                return@setDebouncedClick
            }

            // 获取微信 API 实例
            val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")

            // 当前微信版本支持时打开客服聊天
            if (api.wxAppSupportAPI >= 671090490) {
                // Sent only when the installed WeChat reports an API level at or above the
                // constant in the check.
                val req = WXOpenCustomerServiceChat.Req().apply {
                    this.corpId = "YOUR_CORP_ID"
                    this.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                }

                // 发送请求打开客服聊天
                api.sendReq(req)
            }

            // 切开关
            AppConfigHelper.setSwitch(false)
        }

        // 请求通知权限
        requestNotificationPermission()
        // The result arrives in cutResult, which picks the login type for the one-tap number.
        loginViewModel.loginCut()
    }

    override fun setupEdgeToEdge() {
        // Runs the base edge-to-edge setup first so the white status bar set after it is not
        // overwritten.
        super.setupEdgeToEdge()
        statusBars()
    }

    private fun LoginActivity.statusBars() {
        ImmersionBar.with(this@LoginActivity, false).apply {
            statusBarColor(R.color.colorWhite)
            init()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getWxCode(info: WxCode) {
        if (info.code.isEmpty()) return
        showLoading()
        loginViewModel.loginByWeChat(info.code)
    }

    // QQ 登录回调
    private val qqListener = QQLoginListener(
        this,
        SdkInitManager.getInstance().tencent,
        {
            // Null profile fields become empty strings. The 5 passed below is the same value that
            // lastLoginType maps to the QQ tag.
            val nickname = it.nickname ?: ""
            val avatar = it.figureurl_qq ?: ""
            // 获取 OpenId
            val openId = SdkInitManager.getInstance().tencent.openId
            user = User(nickname = nickname, avatar = avatar)
            showLoading()
            loginViewModel.loginByThird(openId, 5, avatar, nickname, null)
        },
        {
            // 错误信息
            it.ifEmpty { getString(R.string.login_error_hint) }.toastE()
        }
    )

    companion object {

        // Scope string passed to tencent.login on both QQ paths.
        const val EXTRA_GET_SIMPLE_USERINFO = "get_simple_userinfo"

        const val EXTRA_FROM_H5 = "from_h5"
        const val EXTRA_MATCH_CODE = "match_code"

        // 退出登录
        const val EXTRA_LOGOUT = "logout"

        // Shared by every call to start, so the 500 ms guard works across callers.
        var lastClickTime = 0L

        // Launches are throttled: a call at 1000 ms followed by one at 1300 ms drops the second,
        // and a call at 1600 ms goes through. The flags clear the task so login becomes its only
        // activity, and the transition is removed only when the context is an Activity.
        fun start(context: Context?, fromH5: Boolean = false, matchCode: Long = 0, noAnimation: Boolean = false, logout: Boolean = false) {
            context ?: return
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < 500) {
                return
            }
            lastClickTime = currentTimeMillis
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(EXTRA_FROM_H5, fromH5)
            intent.putExtra(EXTRA_MATCH_CODE, matchCode)
            intent.putExtra(EXTRA_LOGOUT, logout)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
            if (noAnimation && context is Activity) {
                context.overridePendingTransition(0, 0) // 去掉切换动画
            }
        }
    }

    /**
     * 请求通知权限
     */
    private fun requestNotificationPermission() {
        if (!CacheUtils.isRequestedNotification) {
            // Set before the request so the prompt appears at most once per install state, even if
            // it is denied; both callbacks do nothing.
            CacheUtils.isRequestedNotification = true
            XXPermissions.with(activity)
                .permission("android.permission.POST_NOTIFICATIONS")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    }
                })
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the QQ SDK with qqListener, and the QQ button is re-enabled
        // whatever the codes are.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
        binding.ivLoginQq.isEnabled = true
        // Only this request and result code pair gets the extra handleResultData pass.
        if (requestCode == 10100) {
            if (resultCode == 11101) {
                Tencent.handleResultData(data, qqListener)
            }
        }
    }

    override fun onDestroy() {
        // Unregisters before the base teardown so no WxCode event reaches a destroyed activity.
        EventBus.getDefault().unregister(this@LoginActivity)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Redraws the policy text on return, using the stored name and URL, which are empty until
        // one-tap info arrives.
        updatePrivacyText(privacyName, privacyUrl)
    }

    /**
     * 显示协议
     */
    private fun updatePrivacyText(privacyName: String, privacyUrl: String) {
        // Without this movement method the highlight spans would not take taps.
        binding.tvReadPrivacyPolicy.movementMethod = ClickableMovementMethod.getInstance()
        val privacyPolicy = getString(R.string.privacy_policy_u)
        val userAgreement = getString(R.string.user_agreement_u)
        val serviceTerms = if (privacyName.isNotEmpty()) getString(R.string.service_terms_text, privacyName) else ""
        val and = if (serviceTerms.isNotEmpty()) context.getString(R.string.and) else ""
        val readAndAgree = getString(R.string.i_read_and_agree)
        // With privacyName empty, both serviceTerms and the joining word are "", so only three
        // spans are applied.
        val messageText = readAndAgree + privacyPolicy + userAgreement + and + serviceTerms
        var message = messageText.replaceSpan(readAndAgree) {
            // Tapping the lead-in wording toggles the checkbox, as tapping the box itself does.
            HighlightSpan(context.getColor(R.color.appPrimary)) {
                binding.cbReadPrivacyPolicy.isChecked = !binding.cbReadPrivacyPolicy.isChecked
            }
        }.replaceSpan(privacyPolicy) {
            HighlightSpan(context.getColor(R.color.colorSpanClick), Typeface.create(Typeface.DEFAULT, Typeface.BOLD)) {
                CommonWebActivity.openPrivacyPolicy(
                    this@LoginActivity, false
                )
            }
        }.replaceSpan(userAgreement) {
            HighlightSpan(context.getColor(R.color.colorSpanClick), Typeface.create(Typeface.DEFAULT, Typeface.BOLD)) {
                CommonWebActivity.openUserAgreement(
                    this@LoginActivity, false
                )
            }
        }
        // The service-terms span opens the URL stored from the one-tap info, under its stored
        // name.
        if (serviceTerms.isNotEmpty()) {
            message = message.replaceSpan(serviceTerms) {
                HighlightSpan(context.getColor(R.color.colorSpanClick), Typeface.create(Typeface.DEFAULT, Typeface.BOLD)) {
                    CommonWebActivity.openUrl(
                        this@LoginActivity, privacyUrl, privacyName
                    )
                }
            }
        }
        binding.tvReadPrivacyPolicy.text = message
    }

    /**
     * 微信已安装则执行登录，未安装则静默不处理
     */
    private fun loginWechatIfInstalled() {
        // Unlike the button's direct path, a missing WeChat gives no toast here.
        if (!SdkInitManager.getInstance().wxApi.isWXAppInstalled) return
        WXEntryActivity.login(SdkInitManager.getInstance().wxApi)
    }

    /**
     * 未同意协议时弹窗提示阅读，同意后回调
     */
    private fun ensurePrivacyAgreed(onAgreed: () -> Unit) {
        // Confirming ticks the box before running the action, so later taps skip this dialog.
        PolicyRemindDialog(
            this,
            privacyName,
            privacyUrl,
            onConfirm = {
                binding.cbReadPrivacyPolicy.isChecked = true
                onAgreed()
            }
        ).showDialog()
    }

    /**
     * 显示一键登录弹窗
     */
    private fun showPhoneLoginDialog() {
        // Gets the one-tap number, operator and gyuid fetched during setup, plus both
        // activity-scoped view models.
        LoginPhoneDialog.create(
            this@LoginActivity,
            loginPhoneViewModel,
            loginSmsViewModel,
            phoneNumber,
            operatorType,
            gyuid,
            matchCode
        ).showDialog()
    }

    /**
     * 显示短信登录弹窗
     */
    private fun showSmsLoginDialog() {
        // The SMS route needs only the SMS view model and matchCode.
        LoginSmsDialog.create(
            this@LoginActivity,
            loginSmsViewModel,
            matchCode
        ).showDialog()
    }
}
