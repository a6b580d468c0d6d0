/*
 * Runs the launch screen: it plays a Lottie title animation with two corner images, may show a
 * splash ad in an overlay layout, and then sends the user on to the next screen. onCreateContent
 * checks privacy consent, reads the push extra and the hotLaunch flag, and asks SplashAdHelper
 * whether to show an ad. Either the ad's hide callback or the end of the animation then leads to
 * handleIntent, or to finish on a hot launch. handleIntent picks the next screen from the cached
 * user id, temp user, guide progress and app password. onDestroy detaches the ad layout and points
 * its context wrapper at the application context.
 */
package com.solnevik.watcher.pages

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.App
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.bean.ServicePushExtra
import com.solnevik.watcher.databinding.ActivitySplashBinding
import com.solnevik.watcher.helper.ConfigureHelper
import com.solnevik.watcher.helper.InterstitialAdHelper
import com.solnevik.watcher.helper.SplashAdHelper
import com.solnevik.watcher.manager.PushManager
import com.solnevik.watcher.pages.guide.GuideActivity
import com.solnevik.watcher.pages.home.MapFragment
import com.solnevik.watcher.pages.login.EmptyLoginActivity
import com.solnevik.watcher.pages.login.LoginActivity
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.pages.protection.AppPswVerifyActivity
import com.solnevik.watcher.pages.user.ImproveUserInfoActivity
import com.solnevik.watcher.pages.user.TrackerActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.utils.JsonUtils
import kotlinx.coroutines.launch
import router.SchemeRouter

/**
 * 启动页
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseFrameActivity<ActivitySplashBinding>() {

    /**
     * The ad container sits on a MutableContextWrapper so onDestroy can swap its base context from
     * this activity to the application context.
     */
    private val contextWrapper by lazy { MutableContextWrapper(context) }
    /**
     * Created lazily on first access, so onDestroy creates it even when no ad was shown before
     * removing it.
     */
    private val frameLayout by lazy { FrameLayout(contextWrapper) }

    companion object {

        /**
         * 热启动
         */
        fun startHotLaunch(context: Context?) {
            // A hot launch is refused when the login or splash screen is at the bottom of the
            // stack, or when the ad config disallows it.
            if (context == null) return

            //当前位于登录页，无法热启动
            if (ActivityStack.instance.getBottomActivity() is LoginActivity) return

            //当前位于启动页，无法热启动
            if (ActivityStack.instance.getBottomActivity() is SplashActivity) return

            //广告配置决定了是否能热启动
            if (!SplashAdHelper.isHotStartAllowed()) return

            // The hotLaunch extra makes onCreateContent skip the launch counter and map reset, and
            // finish instead of routing once the ad is gone.
            context.startActivity(Intent(context, SplashActivity::class.java).also {
                it.putExtra("hotLaunch", true)
            })
        }

    }

    override fun onCreateContent(bundle: Bundle?) {

        //没有任何启动参数且不是任务根时直接结束
        if (intent.extras == null && intent.data == null && !isTaskRoot()) {
            finish();
            return;
        }

        //首先判断是否已经同意用户协议
        if (!CacheUtils.isAgreePrivacyPolicy) {
            //增加启动次数
            CacheUtils.adCodeLaunchCount = CacheUtils.adCodeLaunchCount + 1
            //直接进入无注册登录页面
            postIntroAnimation(false) {
                EmptyLoginActivity.start(context)
                finish()
            }
            return
        }
        // Push payload JSON parsed into ServicePushExtra; a missing "extra" key gives null.
        val extra = intent.extras?.getString("extra")?.let {
            JsonUtils.fromJson(it, ServicePushExtra::class.java)
        }
        val hotLaunch = intent.getBooleanExtra("hotLaunch", false)
        //推送参数未明确关闭广告时才显示
        val isShowAd = extra?.showAd != false
        InterstitialAdHelper.pushAllowsShow = isShowAd
        // Cold launches only: count the launch and mark the map fragment as not initialized.
        if (!hotLaunch) {
            //增加启动次数
            CacheUtils.adCodeLaunchCount = CacheUtils.adCodeLaunchCount + 1
            MapFragment.setInitialized(false)
        }

        // Runs in lifecycleScope, so this work stops when the activity is destroyed.
        lifecycleScope.launch {
            //是不是要显示开屏广告
            val showAd = SplashAdHelper.shouldShowSplash()
            if (showAd && isShowAd) {
                //播放开场动画
                postIntroAnimation(true)
                // The overlay is added at full size above the splash content.
                binding.root.addView(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Both callbacks stop the looping title animation; the second, run when the ad is
                // hidden, finishes on a hot launch or routes on a cold one.
                SplashAdHelper.show(activity, frameLayout, hotLaunch, {
                    if (binding.lottieAppName.isAnimating) {
                        binding.lottieAppName.cancelAnimation()
                    }
                }, {
                    if (binding.lottieAppName.isAnimating) {
                        binding.lottieAppName.cancelAnimation()
                    }
                    //广告隐藏后，判断是从热启动还是冷启动
                    if (hotLaunch) {
                        finish()
                    } else {
                        handleIntent(intent)
                    }
                })
            } else {
                // With no ad on a hot launch, finishing simply uncovers the screen below.
                if (hotLaunch) {
                    finish()
                } else {
                    // One-shot animation; routing waits for its end.
                    postIntroAnimation(false) {
                        //开始分发处理
                        handleIntent(intent)
                    }
                }
            }

        }
    }

    /**
     * Both inset flags start false, and the overrides only store what gets set.
     */
    private var bottomInsetEnabled = false

    override var applyBottomInset: Boolean
        get() = bottomInsetEnabled
        set(applyBottomInset) {
            bottomInsetEnabled = applyBottomInset
        }

    private var topInsetEnabled = false

    override var applyTopInset: Boolean
        get() = topInsetEnabled
        set(applyTopInset) {
            topInsetEnabled = applyTopInset
        }

    /**
     * Text出现的动画
     */
    private fun postIntroAnimation(loop: Boolean, completion: () -> Unit = {}) {
        // Posted so the corner images are laid out and their width and height are known when the
        // slide distances are computed.
        binding.root.post {
            val leftTopAlpha = ObjectAnimator.ofFloat(binding.ivLeftTop, View.ALPHA, 0f, 1f)
            val rightBottomAlpha = ObjectAnimator.ofFloat(binding.ivRightBottom, View.ALPHA, 0f, 1f)
            val fadeInSet = AnimatorSet()
            fadeInSet.setDuration(250L)
            fadeInSet.playTogether(leftTopAlpha, rightBottomAlpha)
            // Each corner slides out by its own size: top-left moves up and left, bottom-right
            // moves down and right.
            val leftTopX = ObjectAnimator.ofFloat(binding.ivLeftTop, View.TRANSLATION_X, 0f, -binding.ivLeftTop.width.toFloat())
            val leftTopY = ObjectAnimator.ofFloat(binding.ivLeftTop, View.TRANSLATION_Y, 0f, -binding.ivLeftTop.height.toFloat())
            val rightBottomX = ObjectAnimator.ofFloat(binding.ivRightBottom, View.TRANSLATION_X, 0f, binding.ivRightBottom.width.toFloat())
            val rightBottomY = ObjectAnimator.ofFloat(binding.ivRightBottom, View.TRANSLATION_Y, 0f, binding.ivRightBottom.height.toFloat())
            val moveOutSet = AnimatorSet()
            moveOutSet.playTogether(leftTopX, leftTopY, rightBottomX, rightBottomY)
            moveOutSet.setDuration(250L)
            //动画加载完成后，淡入角标并在结束前移出
            binding.lottieAppName.addLottieOnCompositionLoadedListener {
                fadeInSet.start()
                moveOutSet.setStartDelay(binding.lottieAppName.duration - 250)
                moveOutSet.start()
            }
            // completion is called from onAnimationEnd.
            binding.lottieAppName.addAnimatorListener(EndCallbackListener(completion))
            binding.lottieAppName.loop(loop)
            binding.lottieAppName.playAnimation()
        }
    }

    /**
     * Ad views are removed and the overlay detached before the wrapper is repointed, then the next
     * splash ad is preloaded.
     */
    override fun onDestroy() {
        frameLayout.removeAllViews()
        binding.root.removeView(frameLayout)
        contextWrapper.baseContext = applicationContext
        SplashAdHelper.preloadAd()
        super.onDestroy()
    }

    /**
     * 动画播放终点
     */
    class EndCallbackListener(private val onEnd: () -> Unit) : Animator.AnimatorListener {
        /**
         * Only the end event is acted on.
         */
        override fun onAnimationStart(animation: Animator) = Unit

        override fun onAnimationEnd(animation: Animator) {
            onEnd()
        }

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationRepeat(animation: Animator) = Unit
    }

    /**
     * Chooses the next screen: guide, login or info completion without a user id; otherwise home
     * or password check.
     */
    private fun handleIntent(intent: Intent) {
        val uri = intent.data
        //如果没有用户id，直接进入引导页登录页
        if (CacheUtils.userId <= 0) {

            val isSelfDevice = uri != null && uri.scheme == "ylwatcher" && uri.host == "match"
            val devId = uri?.getQueryParameter("code")?.toLongOrNull() ?: 0L

            val tempUser = CacheUtils.tempUser
            //已有用户时进入完善信息页
            if (tempUser != null && tempUser.userId > 0) {
                ImproveUserInfoActivity.launch(context)
                App.user = tempUser
                finish()
                return
            }
            //但如果没看过4个引导页，只能再看引导页去。
            else if (CacheUtils.guideIndex < 4 && ConfigureHelper.canShowLock()) {
                GuideActivity.start(this, isSelfDevice, devId)
            } else {
                //否则进入登录页
                LoginActivity.start(this, isSelfDevice, devId, true)
            }
        } else {
            //有了用户信息，就检查是否有密码。
            if (CacheUtils.appPsw.isNullOrEmpty()) {

                //没有密码，直接进入首页
                if (TrackerActivity.isSourceDefault()) {
                    TrackerActivity.start(this)
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                }

                // ylwatcher links go to SchemeRouter; any other intent is handed to PushManager as
                // a push.
                if (uri?.scheme == "ylwatcher") {
                    SchemeRouter.instance.route(uri.toString())
                } else {
                    PushManager.instance.handlePushIntent(this, intent)
                }
            } else {
                AppPswVerifyActivity.start(context, intent)
            }
        }
        // Reached by every branch except the temp-user one, which already finished.
        finish()
    }

}
