/*
 * Hosts an H5 page in a web view, and its companion object builds the page URL and intent extras
 * before starting the activity. Companion openers either join ApiConfig.webBaseUrl with a path and
 * a query from buildQueryParams (openPage, then putPageExtras) or pass a complete URL unchanged
 * (openUrl, openUrlFullScreen). Both routes write the "url" and "title" extras; openPage always
 * sets "fullScreen", and openUrlFullScreen sets it only when the URL asks for it. onCreateContent
 * reads these extras to decide whether the title and status bar strip show, then installs the
 * interceptor, loads the URL and registers JsBridge as "androidJS". Both back actions step through
 * the web view history before leaving the page.
 */
package com.solnevik.watcher.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.change.EventReporter
import com.gyf.immersionbar.ImmersionBar
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.ext.setGone
import com.mc.fastkit.ext.show
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.R
import com.solnevik.watcher.databinding.ActivityCommonWebBinding
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.DeviceCodeHelper
import config.ApiConfig
import dagger.hilt.android.AndroidEntryPoint
import app.util.DateUtils2

@AndroidEntryPoint
class CommonWebActivity : Hilt_CommonWebActivity<ActivityCommonWebBinding>() {
    private var fullScreen: Boolean = false

    /**
     * The inherited applyTopInset flag is kept in fullScreen, so reading it returns whatever was
     * last assigned.
     */
    override var applyTopInset: Boolean
        get() = fullScreen
        set(value) {
            fullScreen = value
        }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // A missing extra reads as false, which is the case for every URL opened through openUrl.
        val fullScreenMode = intent.getBooleanExtra("fullScreen", false)
        val title = intent.getStringExtra("title")
      
        if (title != null) {
            binding.tvTitle.setText(title)
            binding.tvTitle.show()
            binding.statusBar.show()
        }
        // This check runs after the title check, so it wins: a titled page with fullScreen true
        // still hides the strip, and a page without fullScreen shows it even when no title extra
        // was sent.
        if (fullScreenMode) {
            binding.tvTitle.setGone()
            binding.statusBar.setGone()
        } else {
            binding.tvTitle.show()
            binding.statusBar.show()
        }
        val url = intent.getStringExtra("url")
        // With no url extra, nothing is loaded and neither the interceptor nor the bridge is
        // attached; only DOM storage and the back button are set up.
        if (url != null) {
            // 日志中隐藏token
            LogUtils.d("打开H5页面：${url.replace(Regex("token=[^&#]*"), "token=***")}")
            binding.webView.webInterceptor = CommonInterceptor(activity, binding)
            binding.webView.loadUrl(url)
            addJsInterface(JsBridge(this), "androidJS")
        }
        // dom存储启用
        binding.webView.currentWebView?.settings?.domStorageEnabled = true
        // A debounced click does the same history walk as the system back key.
        binding.ivBack.setDebouncedClick { onBackClick(this,it) }

    }

    /**
     * The base setup runs first, then ImmersionBar paints the status bar white and turns off
     * system window fitting.
     */
    override fun setupEdgeToEdge() {
        super.setupEdgeToEdge()
        ImmersionBar.with(this, false).apply {
            statusBarColor(R.color.colorWhite).fitsSystemWindows(false)
        }.init()
    }

    @SuppressLint("JavascriptInterface")
    fun addJsInterface(mInterface: Any, name: String) {
        binding.webView.currentWebView?.addJavascriptInterface(mInterface, name)
    }

    /**
     * If the web history can go back, this steps back one page; otherwise it finishes the activity
     * directly instead of going through super.
     */
    private fun onBackClick(activity: CommonWebActivity, it: View) {
        if (binding.webView.currentWebView?.canGoBack() == true) {
            binding.webView.currentWebView?.goBack()
        } else {
            activity.finish()
        }
    }

    //点击返回时，判断页面是否可以返回
    override fun onBackPressed() {
        // The system back key steps back through web history first and falls through to the
        // default behaviour only at the first page.
        if (binding.webView.currentWebView?.canGoBack() == true) {
            binding.webView.currentWebView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {


        /**
         * The URL is used as given and no fullScreen extra is written, so the activity shows the
         * title strip.
         */
        private fun Intent.putUrlExtras(
            url: String,
            title: String?
        ): Intent {
            putExtra("url", url)
            if (title != null) {
                putExtra("title", title)
            }
            return this
        }

        private fun Intent.putUrlFullScreenExtras(
            url: String,
            title: String?
        ): Intent {
            putExtra("url", url)
            if (title != null) {
                putExtra("title", title)
            }
            // This is a plain substring test over the whole URL, query or hash alike. For example,
            // "…/#/a?fullscreen=true" sets the extra, while "fullscreen=false" or no flag leaves
            // it unset, which reads as false.
            if (url.contains("fullscreen=true")) {
                putExtra("fullScreen", true)
            }
            return this
        }

        /**
         * 隐私政策
         */
        fun openPrivacyPolicy(context: Context,withParams: Boolean = true) {
            // With withParams false the query is null, so the URL becomes base + path +
            // "?fullscreen=false".
            openPage(context, "business/protocol/privacy.html",if(withParams)buildQueryParams() else null,context.getString(R.string.privacy_policy))
        }

        /**
         * 注销协议
         */
        fun openUnregisterAgreement(context: Context) {
            openPage(context, "business/protocol/logout.html",title = context.getString(R.string.unregister_agreement_u))
        }

        /**
         * 用户协议
         * @param withParams 是否携带参数
         */
        fun openUserAgreement(context: Context,withParams: Boolean = true) {
            openPage(context, "business/protocol/user.html",if(withParams)buildQueryParams() else null,context.getString(R.string.user_agreement))
        }

        /**
         * 自动续费协议
         */
        fun openAutoRenewal(context: Context) {
            // With no title, putPageExtras marks the page full screen and appends
            // "fullscreen=true".
            openPage(context, "business/protocol/auto-renewal.html")
        }

        /**
         * 会员开通协议
         */
        fun openMemberPurchase(context: Context) {
            openPage(context, "business/protocol/member-purchase.html",title = context.getString(R.string.vip_agreement))
        }


        /**
         * 会员续费协议
         */
        fun openMemberRenewal(context: Context) {
            openPage(context, "business/protocol/member-renewal.html")
        }

        /**
         *反诈案例
         */
        /** The chat's web card (the anti-scam case) opens the anti-scam page. */
        fun openWebCard(context: Context) = openAntiScamCase(context)

        /**
         * The path routes by hash, so the query appended later sits inside the URL fragment.
         */
        fun openAntiScamCase(context: Context) {
            openPage(context, "business/guard-report/#/antiFraud",title = context.getString(R.string.anti_scam_case))
        }

        /**
         * The string starts with "?", so openPage appends it straight after the path. Cached
         * values are interpolated as they are, and a null selectDate becomes the literal text
         * "null".
         */
        fun buildQueryParams(mainUser: Long = CacheUtils.instance.mainUser,selectDate: String? = null):String{
            return "?userid=${CacheUtils.instance.userId}&mainUser=${mainUser}&selectDate=${selectDate}&av=1.6.7&token=${CacheUtils.instance.token}&client=android&deviceId=${CacheUtils.instance.deviceId}&channel=${DeviceCodeHelper.getCode()}&isBounces=false&backButtonStyle=1"
        }

        /**
         * The default query is evaluated on each call, so it reads CacheUtils at that moment.
         */
        fun openPage(context: Context, path: String, query: String? = buildQueryParams(), title: String? = null) {
            context.startActivity(Intent(context, CommonWebActivity::class.java).putPageExtras(path,query,title))
        }

        private fun Intent.putPageExtras(path: String, query: String?, title: String?):Intent{
            // For example, privacy with a title gives base +
            // "business/protocol/privacy.html?userid=…&backButtonStyle=1&fullscreen=false". With
            // both the query and the title null, it gives base + path + "?fullscreen=true".
            var url = ApiConfig.webBaseUrl + path
            if(query != null){
                url += query
            }
            url += if(query == null) "?" else "&"
            url +="fullscreen=${title.isNullOrEmpty()}"
            putExtra("url", url)
            if (title != null) {
                putExtra("title", title)
            }
            // The extra mirrors the URL flag: a null or empty title means full screen. An empty
            // title is still stored as the title extra but then hidden.
            putExtra("fullScreen", title.isNullOrEmpty())
            return this
        }

        /**
         * App使用统计 详情页
         * @param date yyyy-MM-dd 查询日期
         */
        fun openAppUsingReport(context: Context,mainUser: Long = CacheUtils.instance.mainUser,date:String = DateUtils2.formatNow("yyyy-MM-dd"),from:String) {
            // The launch is tracked with the caller's from value before the page starts, and the
            // date defaults to today in yyyy-MM-dd.
            EventReporter.trackUiLaunch("守护Tab-App使用统计详情页",from)
            openPage(context, "business/guard-report/#/appUsing", buildQueryParams(mainUser = mainUser, selectDate = date))
        }

        /**
         * 通话记录详情页
         * @param date yyyy-MM-dd 查询日期
         */
        fun openPhoneRecordReport(context: Context,mainUser: Long = CacheUtils.instance.mainUser,date:String = DateUtils2.formatNow("yyyy-MM-dd"),from:String) {
            EventReporter.trackUiLaunch("守护Tab-通话记录详情页",from)
            openPage(context, "business/guard-report/#/phoneRecord", buildQueryParams(mainUser = mainUser, selectDate = date))
        }

        /**
         * 手机报告详情页
         * @param date yyyy-MM-dd 查询日期
         */
        fun openPhoneReport(context: Context,mainUser: Long = CacheUtils.instance.mainUser,date:String = DateUtils2.formatNow("yyyy-MM-dd")) {
            openPage(context, "business/guard-report/#/phoneReport", buildQueryParams(mainUser = mainUser, selectDate = date))
        }

        /** Opens url; source names where the page was opened from (kept in the url's query). */
        fun start(context: Context, url: String, source: String? = null) = openUrl(context, url)

        /**
         * The URL opens without the base URL or query parameters, and no title bar decision is
         * encoded.
         */
        fun openUrl(context: Context, url: String, title: String? = null) {
            context.startActivity(Intent(context, CommonWebActivity::class.java).putUrlExtras(url, title))
        }

        /**
         * 手机状态详情页
         * @param date yyyy-MM-dd 查询日期
         */
        fun openPhoneStatusReport(context: Context,mainUser: Long = CacheUtils.instance.mainUser,date:String = DateUtils2.formatNow("yyyy-MM-dd"),from:String) {
            EventReporter.trackUiLaunch("守护Tab-手机状态详情页",from)
            openPage(context, "business/guard-report/#/phoneStatus", buildQueryParams(mainUser = mainUser, selectDate = date))
        }

        /**
         * 手机使用报告详情页
         * @param date yyyy-MM-dd 查询日期
         */
        fun openPhoneUsageReport(context: Context,mainUser: Long = CacheUtils.instance.mainUser,date:String = DateUtils2.formatNow("yyyy-MM-dd"),from:String) {
            EventReporter.trackUiLaunch("守护Tab-手机使用报告详情页",from)
            openPage(context, "business/guard-report/#/phoneUsing", buildQueryParams(mainUser = mainUser, selectDate = date))
        }

        /**
         * 敏感记录 详情页
         * @param date yyyy-MM-dd 查询日期
         * @param withRightBtn 是否显示右上角按钮
         */
        fun openSensitiveRecordReport(context: Context,mainUser: Long = CacheUtils.instance.mainUser,date:String = DateUtils2.formatNow("yyyy-MM-dd"),withRightBtn:Boolean = true) {
            EventReporter.trackUiLaunch("守护Tab-敏感记录详情页")
            // isShowRightBtn is added after the built query, and then putPageExtras appends
            // "&fullscreen=true" because no title is passed.
            openPage(context, "business/guard-report/#/sensitive", buildQueryParams(mainUser = mainUser, selectDate = date)+"&isShowRightBtn=$withRightBtn")
        }

        /**
         * 支持H5中通过query和hash 传递fullscreen参数来控制是否显示状态栏
         */
        fun openUrlFullScreen(context: Context, url: String, title: String? = null) {
            // Unlike openUrl, this derives the fullScreen extra from the URL text.
            context.startActivity(Intent(context, CommonWebActivity::class.java).putUrlFullScreenExtras(url, title))
        }



    }
}
