/*
 * Decides whether the current user may see a splash ad, and preloads or shows one through a single
 * shared ATSplashAd. The ad config comes from AppConfigHelper's entry with adType 1, falls back to
 * a built-in default, and stays current while the process runs. preloadAd records when an ad was
 * loaded. show either displays a ready, still-fresh ad or starts a new load, and runs a countdown
 * as a manual timeout. An AtomicInteger per show call decides the outcome: whichever comes first,
 * the SDK callback or the countdown, wins, and the other does nothing.
 */
package com.solnevik.watcher.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.change.EventReporter
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.mc.fastkit.ext.app
import com.mc.fastkit.ext.countdown
import com.mc.fastkit.ext.formatRoundedByFlag
import com.mc.fastkit.ext.getRealScreenHeight
import com.mc.fastkit.ext.getRealScreenWidth
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.bean.AdConfig
import com.solnevik.watcher.utils.CacheUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.atomic.AtomicInteger
import session.UserScopeHolder

object SplashAdHelper {

    /**
     * Shared by preloadAd and show so a later show call can use an ad loaded earlier; each call
     * replaces its listener.
     */
    @SuppressLint("StaticFieldLeak")
    private var splashAd: ATSplashAd? = null

    /**
     * Countdown of the latest show call. cancelLoadTimeout cancels it, and a new show call
     * overwrites it.
     */
    private var loadJob: Job? = null

    /**
     * Used whenever the remote list is null or has no entry with adType 1.
     */
    private val defaultConfig =
        AdConfig(
            1,
            "b69843f4606c71",
            180,
            10,
            1800,
            6,
            1,
            2,
            0,
            0L,
            0,
            5
        )

    var config = defaultConfig

    /**
     * Reads the current value at once so config is correct before the flow first emits, then
     * follows later updates.
     */
    init {
        config = AppConfigHelper.adConfigs.value?.firstOrNull { it.adType == 1 } ?: defaultConfig
        AppConfigHelper.adConfigs.onEach {
            config = it?.firstOrNull { it.adType == 1 } ?: defaultConfig
        }.launchIn(ProcessLifecycleOwner.get().lifecycleScope)
    }

    /**
     * show compares against this timestamp to judge whether a preloaded ad is still fresh.
     */
    private fun recordLoadTime() {
        CacheUtils.instance.splashAdPreloadTime = System.currentTimeMillis()
    }

    private fun ignoreShow() {
    }

    private fun ignoreNext() {
    }

    /**
     * The config value is in seconds and is converted to milliseconds for the SDK, so 5 becomes
     * 5000.
     */
    private fun createSplashAd(): ATSplashAd {
        val splashAd = ATSplashAd(
            app, config.adId, null,
            config.splashLoadingTime * 1000
        )
        splashAd.setLocalExtra(
            mapOf(
                "key_width" to app.getRealScreenWidth(),
                "key_height" to app.getRealScreenHeight()
            )
        )
        return splashAd
    }

    /**
     * 当前用户是否满足开屏广告展示条件
     */
    fun shouldShowSplash(): Boolean {
        // All three checks must pass. For example, with isVip set to 1, a non-VIP user gets false
        // whatever the launch count.
        val cacheUtils = CacheUtils.instance
        //没有用户ID不展示广告
        if (cacheUtils.userId == 0L) return false
        //用户指定
        val userMatched = when (config.isVip) {
            //所有用户
            0 -> true
            //VIP 用户
            1 -> cacheUtils.isVip2
            //非VIP 用户
            2 -> !cacheUtils.isVip2
            else -> false
        }
        //如果老用户无匹配码，不展示广告
        val matchAllowed = cacheUtils.mainUser != 0L || config.noMatchShow == 1
        //冷启动阈值，需要达到配置
        val coldStartReached = cacheUtils.adCodeLaunchCount >= config.coldStartCount
        LogUtils.d("[广告]:开屏->${cacheUtils.adCodeLaunchCount}-${config.noMatchShow}-${config.isVip}")
        return userMatched && matchAllowed && coldStartReached
    }

    /**
     * 热启动广告是否展示
     */
    fun isHotStartAllowed(): Boolean {
        if (!shouldShowSplash()) {
            LogUtils.d("[广告]:开屏->用户类型不符合")
            return false
        }
        if (!AppConfigHelper.isHotStartEnabled) {
            LogUtils.d("[广告]:开屏->热启动禁止")
            return false
        }
        val cacheUtils = CacheUtils.instance
        //与进入后台的时间间隔
        val delay = cacheUtils.lastForegroundTime - cacheUtils.lastBackgroundTime
        LogUtils.d("[广告]:开屏->热启动间隔时长:${delay}")
        // Time in the background must exceed hotStartTiming seconds. With 180, a gap of 120000 ms
        // returns false.
        if (delay <= config.hotStartTiming * 1000) return false
        //距离上次展示的时间间隔
        val sinceLastShow = System.currentTimeMillis() - cacheUtils.splashAdLashShowTime
        LogUtils.d("[广告]:开屏->距离上次展示:${sinceLastShow}")
        // The time since the last impression, set in onAdShow, must also exceed hotStartInterval
        // seconds.
        return sinceLastShow > config.hotStartInterval * 1000
    }

    /**
     * 预加载广告
     */
    fun preloadAd() {
        // Preload only records the load time; its show and next callbacks do nothing.
        if (shouldShowSplash()) {
            if (splashAd == null) {
                splashAd = createSplashAd()
            }
            val listener = SplashAdListener(onAdLoaded = ::recordLoadTime, onShow = ::ignoreShow, onNext = ::ignoreNext)
            splashAd?.setAdListener(listener)
            LogUtils.d("[广告]:开屏->开始预加载")
            splashAd?.loadAd()
        }
    }

    /**
     * 展示开屏广告
     */
    fun show(context: Activity, container: ViewGroup, isInit: Boolean, onShow: () -> Unit, onNext: () -> Unit) {
        if (splashAd == null) {
            splashAd = createSplashAd()
        }
        // 0 means pending, 1 means loaded or shown in time, and 2 means the manual timeout fired.
        // Atomic updates let only the first of these outcomes take effect.
        val loadState = AtomicInteger(0)
        // Stays 0 when a preloaded ad is shown directly, so onAdShown reports no load cost.
        val loadTime = Ref.LongRef()
        val listener =
            SplashAdListener(
                onAdLoaded = { showLoadedAd(loadState, context, container) },
                onShow = { onAdShown(loadState, loadTime, isInit, onShow) },
                onNext = { cancelLoadTimeout(onNext) })
        splashAd?.setAdListener(listener)
        //是否超过预加载阈值
        val exceedsThreshold = (System.currentTimeMillis() - CacheUtils.instance.splashAdPreloadTime) > config.preloadTime * 1000
        //是否有效
        if (splashAd?.isAdReady == true && !exceedsThreshold) {
            // For example, with preloadTime 1800, an ad preloaded 1200000 ms ago is shown at once,
            // but after 1860000 ms a fresh load starts.
            LogUtils.d("[广告]:开屏->预加载有效->展示广告")
            splashAd?.show(context, container)
        } else {
            LogUtils.d("[广告]:开屏->预加载无效->加载广告")
            // Start of the load, measured later in onAdShown.
            loadTime.element = System.currentTimeMillis()
            splashAd?.loadAd()
        }
        // Runs one second longer than the SDK timeout: a splashLoadingTime of 5 gives 6000 ms,
        // ticking every 1000 ms. Only the 0 emission acts.
        loadJob = UserScopeHolder.getUserScope().launch(Dispatchers.IO) {
            ((config.splashLoadingTime + 1) * 1000L)
                .countdown(1000L).onEach {
                    when (it) {
                        0L -> {
                            // Moves to 2 unless the state is already 1, so an ad that loaded or
                            // showed in time cancels the manual timeout.
                            val loadStatus = loadState.updateAndGet { state ->
                                when (state) {
                                    1 -> state
                                    else -> 2
                                }
                            }
                            if (loadStatus == 2) {
                                LogUtils.d("[广告]:开屏->手动超时")
                                // Switches from IO to the main thread before calling onNext.
                                withContext(Dispatchers.Main) {
                                    onNext()
                                }
                            }
                        }
                    }
                }.launchIn(this)
        }
    }

    /**
     * No ad, load timeout and dismissal all lead to onNext; clicks are only logged.
     */
    private class SplashAdListener(val onAdLoaded: () -> Unit, val onShow: () -> Unit, val onNext: () -> Unit) : ATSplashAdListener {

        override fun onAdLoaded(isTimeout: Boolean) {
            LogUtils.d("[广告]:开屏->加载成功->超时:$isTimeout")
            // A load reported with isTimeout true is not passed on to be shown.
            if (!isTimeout) {
                onAdLoaded()
            }
        }

        override fun onNoAdError(adError: AdError?) {
            LogUtils.d("[广告]:开屏->无广告")
            onNext()
        }

        override fun onAdShow(entity: ATAdInfo?) {
            // This is the impression time that isHotStartAllowed measures from.
            CacheUtils.instance.splashAdLashShowTime = System.currentTimeMillis()
            LogUtils.d("[广告]:开屏->展示广告")
            onShow()
        }

        override fun onAdClick(entity: ATAdInfo?) {
            LogUtils.d("[广告]:开屏->点击广告")
        }

        override fun onAdDismiss(entity: ATAdInfo?, callbackInfo: ATSplashAdExtraInfo?) {
            LogUtils.d("[广告]:开屏->展示结束->type:${callbackInfo?.dismissType}")
            onNext()
        }

        override fun onAdLoadTimeout() {
            LogUtils.d("[广告]:开屏->加载超时")
            onNext()
        }
    }

    /**
     * 展示已加载的广告
     */
    private fun showLoadedAd(loadState: AtomicInteger, activity: Activity, container: ViewGroup) {
        // getAndUpdate returns the previous state. If the countdown already set 2 and called
        // onNext, a late ad is not shown.
        val loadStatus = loadState.getAndUpdate { state ->
            when (state) {
                2 -> state
                else -> 1
            }
        }
        if (loadStatus == 2) return
        splashAd?.show(activity, container)
    }

    /**
     * 广告展示时
     */
    private fun onAdShown(loadState: AtomicInteger, loadTime: Ref.LongRef, isInit: Boolean, onShow: () -> Unit) {
        // Same guard. A preloaded ad shown directly moves the state from 0 to 1 here, which stops
        // the countdown from calling onNext.
        val loadStatus = loadState.getAndUpdate { state ->
            when (state) {
                2 -> state
                else -> 1
            }
        }
        if (loadStatus == 2) return
        if (loadTime.element != 0L) {
            // The cost is in seconds, so 2350 ms becomes 2.35 before formatting.
            val cost = (System.currentTimeMillis() - loadTime.element) / 1000.0
            if (cost > 0) {
                val costStr = cost.formatRoundedByFlag(1)
                // isInit selects which ad_type label is sent.
                EventReporter.trackKeyValues(
                    "ad_loading",
                    "ad_time", costStr,
                    "ad_type", if (isInit) "热启动广告" else "冷启动广告"
                )
                LogUtils.d("[广告]:开屏->加载耗时:${costStr}秒")
            }
        }
        // Reset so a repeated onAdShow does not report the cost twice.
        loadTime.element = 0L
        onShow()
    }

    /**
     * 取消超时加载
     */
    private fun cancelLoadTimeout(onNext: () -> Unit) {
        // Cancel the countdown first so it cannot call onNext a second time after the SDK's next
        // step.
        loadJob?.cancel()
        onNext()
    }
}
