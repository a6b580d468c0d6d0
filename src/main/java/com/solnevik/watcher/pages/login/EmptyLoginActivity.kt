/*
 * A blank login screen that fades in two decorative views, shows agreement text with tappable
 * links, and sends every login-style tap through a privacy consent step before moving on.
 * onCreateContent fills the in-layout consent panel's text, wires its agree and disagree buttons,
 * and builds the agreement line so its policy links open PrivacyPolicyDialog. Agreeing, in the
 * panel or the dialog, stores consent in CacheUtils and starts the SDKs. After analytics init
 * calls back, it opens GuideActivity or LoginActivity depending on ConfigureHelper.canShowLock().
 * finish() runs as soon as initAnalyticsWhenAgreed returns, whether or not that callback has fired
 * yet.
 */
package com.solnevik.watcher.pages.login

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.view.isVisible

import app.util.SpannableBuilder

import com.drake.spannable.movement.ClickableMovementMethod
import com.drake.spannable.replaceSpan
import com.drake.spannable.span.HighlightSpan
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.ext.setDebouncedClick
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityEmptyLoginBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.helper.ConfigureHelper
import com.solnevik.watcher.manager.SdkInitManager
import com.solnevik.watcher.pages.guide.GuideActivity
import com.solnevik.watcher.pages.login.dialog.PrivacyPolicyDialog
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.web.CommonWebActivity


/**
 * 空白登录页
 */
class EmptyLoginActivity : BaseFrameActivity<ActivityEmptyLoginBinding>() {

    /**
     * Backs applyTopInset.
     */
    private var topInsetApplied = false
    /**
     * Backs navigationBarColor.
     */
    private var navBarColor = R.color.colorWhite

    companion object {
        /**
         * A null context does nothing. Passing 0, 0 to overridePendingTransition turns off the
         * open animation, and that call is made only when the context is an Activity.
         */
        fun start(context: Context?) {
            context?.let {
                val intent = Intent(it, EmptyLoginActivity::class.java)
                it.startActivity(intent)
                (it as? Activity)?.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * The base class reads this override, and the private field supplies it. The field starts as
     * the colorWhite resource id.
     */
    override var navigationBarColor: Int
        get() = navBarColor
        set(color) {
            navBarColor = color
        }

    /**
     * The private field supplies this override and starts as false.
     */
    override var applyTopInset: Boolean
        get() = topInsetApplied
        set(value) {
            topInsetApplied = value
        }


    /**
     * 设置用户协议文案（支持传入服务条款信息）
     *
     * @param termsName 服务条款名称（传空字符串表示不显示）
     * @param termsUrl 服务条款URL
     * @param onLinkClick 隐私政策/用户协议链接点击回调，默认为空
     */
    fun setupAgreementText(
        termsName: String = "",
        termsUrl: String = "",
        onLinkClick: () -> Unit = {}
    ) {
        // Without this movement method, the HighlightSpan regions would draw but never receive
        // taps.
        binding.layoutLogin.tvReadPrivacyPolicy.movementMethod = ClickableMovementMethod.getInstance()
        val privacyPolicyText = getString(R.string.privacy_policy_u)
        val userAgreementText = getString(R.string.user_agreement_u)
        // The terms phrase exists only for a non-empty termsName. With the default empty name,
        // terms and moreText stay empty, and the line reads agree phrase + privacy policy + user
        // agreement.
        val terms = if (termsName.isNotEmpty()) {
            getString(R.string.service_terms_text, termsName)
        } else {
            ""
        }

        val moreText = if (terms.isNotEmpty()) context.getString(R.string.and) else ""
        val agreeCheck = getString(R.string.i_read_and_agree)
        val createSpan = agreeCheck.plus(privacyPolicyText)
            .plus(userAgreementText).plus(moreText).plus(terms).replaceSpan(agreeCheck) {
                HighlightSpan(context.getColor(R.color.appPrimary)) {
                    binding.layoutLogin.cbReadPrivacyPolicy.isChecked = !binding.layoutLogin.cbReadPrivacyPolicy.isChecked
                }
            }
            .replaceSpan(privacyPolicyText) {
                HighlightSpan(context.getColor(R.color.colorSpanClick), Typeface.create(Typeface.DEFAULT, Typeface.BOLD)) {
                    onLinkClick.invoke()
                }
            }
            .replaceSpan(userAgreementText) {
                HighlightSpan(context.getColor(R.color.colorSpanClick), Typeface.create(Typeface.DEFAULT, Typeface.BOLD)) {
                    onLinkClick.invoke()
                }
            }
            .run {
                if (terms.isNotEmpty()) {
                    replaceSpan(terms) {
                        HighlightSpan(context.getColor(R.color.colorSpanClick), Typeface.create(Typeface.DEFAULT, Typeface.BOLD)) {
                            // Only the terms link goes straight to a web page, using termsUrl and
                            // showing termsName as the title.
                            CommonWebActivity.openUrl(this@EmptyLoginActivity, termsUrl, termsName)
                        }
                    }
                } else this
            }
        binding.layoutLogin.tvReadPrivacyPolicy.text = createSpan
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // 设置隐私政策弹窗文案
        initPrivacyPolicyText()
        // 创建透明度动画
        val leftTopAnim = ObjectAnimator.ofFloat(binding.layoutLogin.svgaLeftTop, View.ALPHA, 0f, 1f).apply {
            duration = 500
        }
        val rightBottomAnim = ObjectAnimator.ofFloat(binding.layoutLogin.svgaRightBottom, View.ALPHA, 0f, 1f).apply {
            duration = 500
        }

        // 创建动画集合
        val animatorSet = AnimatorSet().apply {
            playTogether(leftTopAnim, rightBottomAnim)
        }

        // 延迟100ms后启动动画
        binding.layoutLogin.ivBg.postDelayed({
            // The start is delayed 100 ms through ivBg's queue. Both decorative views then fade
            // from alpha 0 to 1 together over 500 ms.
            animatorSet.start()
        }, 100)

        //点击同意时，关闭弹窗
        binding.dialogPrivacyPolicy.tvAgree.debounceClick {
            // 标记用户已同意隐私政策
            CacheUtils.isAgreePrivacyPolicy = true
            // 初始化SDK
            SdkInitManager.getInstance().initAll(getApp())
            // This sequence matches onAgree in showPrivacyDialog: consent flag first, then SDK
            // init, then the guide or login route from the analytics callback.
            SdkInitManager.getInstance().trackAppConvertInit(this)
            // 初始化统计SDK，完成后跳转
            SdkInitManager.getInstance().initAnalyticsWhenAgreed(context) {
                // 根据配置进入引导页或登录页
                if (ConfigureHelper.canShowLock()) {
                    GuideActivity.start(this@EmptyLoginActivity)
                } else {
                    LoginActivity.start(this@EmptyLoginActivity)
                }
            }
            // 关闭当前Activity
            finish()
        }

        // 点击暂不使用，关闭弹窗
        binding.dialogPrivacyPolicy.tvDisagree.debounceClick {
            // Disagreeing only hides the panel. No consent is stored, and the user stays on this
            // screen.
            binding.flDialogContainer.isVisible = false
        }

        setupAgreementText(onLinkClick = {
            showPrivacyDialog()
        })

        binding.viewTransparent.setDebouncedClick {
            // The overlay and the WeChat button open the dialog only while the in-layout panel is
            // hidden, so the two consent prompts never show at once.
            if (!binding.flDialogContainer.isVisible) {
                showPrivacyDialog()
            }
        }

        // 微信登录按钮点击事件
        binding.layoutLogin.tvLoginWechat.debounceClick {
            if (!binding.flDialogContainer.isVisible) {
                showPrivacyDialog()
            }
        }
    }

    private fun initPrivacyPolicyText() {
        // 2. 定义协议关键词
        val fullText = getString(R.string.dialog_privacy_policy_content)
        val userAgreement = context.getString(R.string.user_agreement_u)
        // indexOf finds the first occurrence only. A later repeat of the phrase in the content
        // string stays plain text.
        val userAgreementStartIndex = fullText.indexOf(userAgreement)
        // The end index is exclusive. For example, a start of 10 and a length of 4 give a span
        // over characters 10 to 13.
        val userAgreementEndIndex = userAgreementStartIndex + userAgreement.length
        val privacyPolicy = context.getString(R.string.privacy_policy_u)
        val privacyPolicyStartIndex = fullText.indexOf(privacyPolicy)
        val privacyPolicyEndIndex = privacyPolicyStartIndex + privacyPolicy.length
        // 3. 设置文本和样式
        binding.dialogPrivacyPolicy.tvContent.apply {
            // A transparent highlight stops the TextView from tinting the link background when it
            // is tapped.
            highlightColor = 0  // 禁用点击高亮
            SpannableBuilder(this, fullText)
                // 用户协议链接
                .foregroundColor(
                    color = this@EmptyLoginActivity.context.getColor(R.color.colorSpanClick),
                    start = userAgreementStartIndex,
                    end = userAgreementEndIndex
                ).foregroundColor(
                    color = this@EmptyLoginActivity.context.getColor(R.color.colorSpanClick),
                    start = privacyPolicyStartIndex,
                    end = privacyPolicyEndIndex
                )
                .clickable(userAgreementStartIndex, userAgreementEndIndex, object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // 跳转到用户协议页面
                        CommonWebActivity.openUserAgreement(this@EmptyLoginActivity.context, false)
                    }

                    // The empty body replaces ClickableSpan's default link color and underline, so
                    // the foregroundColor spans set above stay as they are.
                    override fun updateDrawState(ds: TextPaint) {
                        // 清除默认的点击样式，使用自定义颜色
                    }
                })
                .clickable(privacyPolicyStartIndex, privacyPolicyEndIndex, object : ClickableSpan() {
                    // This opens the privacy policy page directly. The agreement line's links
                    // instead go through the consent dialog.
                    override fun onClick(widget: View) {
                        // 跳转到隐私政策页面
                        CommonWebActivity.openPrivacyPolicy(this@EmptyLoginActivity.context, false)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                    }
                })
                // 应用样式
                .apply()
        }
    }

    private fun showPrivacyDialog() {
        // Consent here repeats the panel's agree handler step for step, so either route leaves the
        // same cached flag and SDK state.
        PrivacyPolicyDialog(this, onAgree = {
            // 标记用户已同意隐私政策
            CacheUtils.isAgreePrivacyPolicy = true
            // 初始化SDK
            SdkInitManager.getInstance().initAll(getApp())
            SdkInitManager.getInstance().trackAppConvertInit(this)
            // 初始化统计SDK，完成后跳转
            SdkInitManager.getInstance().initAnalyticsWhenAgreed(context) {
                // 根据配置进入引导页或登录页
                if (ConfigureHelper.canShowLock()) {
                    GuideActivity.start(this)
                } else {
                    LoginActivity.start(this)
                }
            }
            // 关闭当前Activity
            finish()
        }).showDialog()
    }

}
