/*
 * Decides when to show an interstitial ad and runs its load-then-show cycle through the shared app
 * task queue. There are two triggers. Resuming MainActivity, or a direct showAfterResume call,
 * works under show rule 2. A pay-result status turning into "守护" works under show rule 1. Both
 * must pass eligibility checks before reaching showAd. showAd reuses one ATInterstitial and queues
 * an ad that is ready and unexpired right away; otherwise it loads one, whose listener queues the
 * show once loading finishes. queueTaskId allows only one pending show task, and under that
 * listener a close or failed load cancels it and calls preloadAd for the next ad.
 */
package com.solnevik.watcher.helper

import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import app.queue.AppTaskQueue
import app.queue.NormalQueueTask
import app.queue.enqueueTask
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.mc.fastkit.dialog.DialogManager
import com.mc.fastkit.ext.app
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.bean.AdConfig
import com.solnevik.watcher.pages.common.EvaluateDialog
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.utils.CacheUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.SimpleActivityLifecycleCallbacks
import session.PayResultBus

/**
 *功能描述:插屏加载
 **/
object InterstitialAdHelper {

    /**
     * Fallback used whenever no remote config entry has adType 2.
     */
    private val DEFAULT_CONFIG = AdConfig(2, "YOUR_INTERSTITIAL_PLACEMENT_ID", 180, 10, 1800, 6, 1, 2, 2, 180L, 0, 5)
    @SuppressLint("StaticFieldLeak")
    private var interstitialAd: ATInterstitial? = null
    /**
     * Id of the pending show task in AppTaskQueue. While it is non-null, showAd and
     * enqueueShowTask add no second task. It is cleared when the task ends early or is cancelled.
     */
    private var queueTaskId: Long? = null
    var adConfig: AdConfig = DEFAULT_CONFIG

    /**
     * One-shot gate: the first MainActivity resume while this is true sets it false, so
     * resume-triggered display is tried once until something sets it back.
     */
    var isAllowShow = true

    // 为 false 时表示来自推送，本次回到前台不展示
    var pushAllowsShow = true

    /**
     * Null until the first emission, so the first status only seeds it and never triggers an ad.
     */
    private var currentStatus: String ?= null

    init {
        // Chosen synchronously so adConfig is usable before the config flow emits.
        adConfig = AppConfigHelper.adConfigs.value?.firstOrNull{ it.adType == 2 } ?: DEFAULT_CONFIG
        app.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks() {
            override fun onActivityResumed(activity: Activity) {

                if (activity is MainActivity && isAllowShow) {
                    isAllowShow = false
                    // With the cached flag off, this resume shows nothing and only turns the flag
                    // on; since isAllowShow is already false, no later resume tries again.
                    if(CacheUtils.isInterstitialAdCodeLaunchEnable){
                        showAfterResume(activity,false)
                    } else {
                        CacheUtils.isInterstitialAdCodeLaunchEnable = true
                    }
                }
            }
        })

        PayResultBus.resultLiveData
            .asFlow()
            .onEach { status ->
                if(currentStatus != null && currentStatus != status && status == "守护"){
                    tryShowInterstitial()
                }
                currentStatus = status
            }
            .launchIn(ProcessLifecycleOwner.get().lifecycleScope)

        // Keeps adConfig in step with later config updates; a null list or one with no adType 2
        // falls back to DEFAULT_CONFIG.
        AppConfigHelper.adConfigs.onEach {
            adConfig = it?.firstOrNull{ it.adType == 2 } ?: DEFAULT_CONFIG
        }.launchIn(ProcessLifecycleOwner.get().lifecycleScope)

    }

    /**
     * 加载监听器
     */
    private class AdListener(
        val onLoaded: () -> Unit,
        val onShow: () -> Unit,
        val onClose: () -> Unit,
    ): ATInterstitialListener {
        override fun onInterstitialAdLoaded() {
            LogUtils.d("[广告]:插屏->加载成功")
            onLoaded.invoke()
        }

        override fun onInterstitialAdLoadFail(error: AdError?) {
            LogUtils.d("[广告]:插屏->加载失败->$error")
            // A failed load is routed to onClose like a real close, so under showAd's listener it
            // cancels any queued task and preloads again.
            onClose.invoke()
        }

        override fun onInterstitialAdClicked(info: ATAdInfo?) {
            LogUtils.d("[广告]:插屏->点击")
        }

        override fun onInterstitialAdShow(info: ATAdInfo?) {
            LogUtils.d("[广告]:插屏->显示->策略:${adConfig.showRule}")
            // 广告展示后记录时间
            CacheUtils.interstitialAdLashShowTime = System.currentTimeMillis()
            // The show time is saved before onShow runs; both interval checks measure from that
            // value.
            onShow.invoke()
        }

        override fun onInterstitialAdClose(info: ATAdInfo?) {
            LogUtils.d("[广告]:插屏->关闭")
            onClose.invoke()
        }

        override fun onInterstitialAdVideoStart(info: ATAdInfo?) {
            LogUtils.d("[广告]:插屏->播放视频开始")
        }

        override fun onInterstitialAdVideoEnd(info: ATAdInfo?) {
            LogUtils.d("[广告]:插屏->播放视频结束")
        }

        override fun onInterstitialAdVideoError(error: AdError?) {
            LogUtils.d("[广告]:插屏->播放视频异常->$error")
        }

    }


    // ----------------------------------------------- 用户是否符合展示条件 -----------------------------------------------

    private val isUserEligible: Boolean get(){
        // A zero userId rules the user out before any config rule is read.
        if(CacheUtils.userId ==0L){
            return false
        }
        // isVip rule: 0 allows everyone, 1 only isVip2 users, 2 only users without isVip2; any
        // other value blocks.
        val vipValid = when (SplashAdHelper.config.isVip) {
            0 -> true
            1 -> CacheUtils.isVip2
            2 -> !CacheUtils.isVip2
            else -> false
        }
        val userValid =
            (CacheUtils.mainUser != 0L) || (SplashAdHelper.config.noMatchShow == 1)
        // Example: adCodeLaunchCount 3 with coldStartCount 5 fails; 5 with 5 passes.
        val launchValid = CacheUtils.adCodeLaunchCount >= SplashAdHelper.config.coldStartCount
        LogUtils.d("[广告]:插屏->${CacheUtils.adCodeLaunchCount}-${SplashAdHelper.config.noMatchShow}-${SplashAdHelper.config.isVip}")
        return vipValid && userValid && launchValid
    }

    private fun createInterstitialAd(): ATInterstitial = ATInterstitial(app, adConfig.adId)

    // ----------------------------------------------- 状态切换时检查是否满足展示条件 -----------------------------------------------
    private fun tryShowInterstitial() {
        // This status-change path acts only under show rule 1.
        if ((adConfig.showRule == 1) && isUserEligible) {
            DialogManager.instance.dialogs.forEach {
                if(it is EvaluateDialog){
                    LogUtils.d("[广告]:插屏->EvaluateDialog显示中->不展示")
                    return
                }
            }
            val interval =System.currentTimeMillis() - CacheUtils.interstitialAdLashShowTime
            // The interval is configured in seconds. Example: with 180, any show within the last
            // 180000 ms, including exactly 180000, blocks this one.
            if(interval <= adConfig.interstitialInterval*1000){
                LogUtils.d("[广告]:插屏->距离上次展示:${interval}")
                return
            }
            // Shows on the bottom activity of the stack; with an empty stack nothing happens.
            ActivityStack.instance.getBottomActivity()?.let {
                showAd(it)
            }
        }
    }

    // ----------------------------------------------- 回到前台时检查是否满足展示条件 -----------------------------------------------
    fun showAfterResume(activity: Activity, isHotStart: Boolean) {
        // The resume path acts only under show rule 2.
        if (adConfig.showRule != 2) return
        if(!pushAllowsShow) {
            // The push flag is consumed here, so only one resume after a push is skipped.
            pushAllowsShow = true
            LogUtils.d("[广告]:插屏->来自推送->不展示")
            return
        }
        if(shouldShowNow(isHotStart)) showAd(activity)
    }
    private fun shouldShowNow(
        isHotStart: Boolean,
    ): Boolean {
        if(!isUserEligible){
            LogUtils.d("[广告]:插屏->用户类型不符合")
            return false
        }
        if(!AppConfigHelper.isHotStartAllowed){
            LogUtils.d("[广告]:插屏->热启动禁止")
            return false
        }
        DialogManager.instance.dialogs.forEach {
            if(it is EvaluateDialog){
                LogUtils.d("[广告]:插屏->EvaluateDialog显示中->不展示")
                return false
            }
        }
        // A cold start skips the background-time and interval checks.
        if(!isHotStart) {
            LogUtils.d("[广告]:插屏->冷启动->允许展示")
            return true
        }
        // Example: background at 1000000 and foreground at 1200000 gives 200000 ms; with
        // hotStartTiming 180 (180000 ms) the check passes.
        val backstageTime = CacheUtils.lastForegroundTime - CacheUtils.lastBackgroundTime

        LogUtils.d("[广告]:插屏->退到后台时长:$backstageTime")
        if(backstageTime <= adConfig.hotStartTiming*1000){
            return false
        }
        val interval = System.currentTimeMillis() - CacheUtils.interstitialAdLashShowTime
        LogUtils.d("[广告]:插屏->距离上次展示:${interval}->${adConfig.interstitialInterval*1000L}")
        // Strictly greater: an interval equal to the limit still blocks.
        return interval > adConfig.interstitialInterval*1000L
    }

    // ----------------------------------------------- 预加载广告 -----------------------------------------------
    fun preloadAd() {
        if (!isUserEligible) return
        if (interstitialAd == null) {
            interstitialAd = createInterstitialAd()
        }

        // The listener is replaced on every call, so whichever of preloadAd or showAd ran last
        // decides what a finished load does. Here it only stamps the preload time that showAd
        // checks.
        interstitialAd?.setAdListener(AdListener(
            onLoaded = { CacheUtils.interstitialAdPreloadTime = System.currentTimeMillis()},
            onShow = {},
            onClose = {}
        ))

        // A ready ad is kept as it is, and its preload time is not refreshed.
        if (interstitialAd?.isAdReady == true) {
            LogUtils.d("[广告]:插屏->无需预加载")
            return
        }
        LogUtils.d("[广告]:插屏->开始预加载")
        interstitialAd?.load()
    }

    // ----------------------------------------------- 展示广告 -----------------------------------------------
    private fun showAd(activity: Activity) {
        LogUtils.d("[广告]:插屏->任务队列等待")
        if (interstitialAd == null) {
            interstitialAd = createInterstitialAd()
        }

        interstitialAd?.setAdListener(
            AdListener(
                onLoaded = { enqueueShowTask(activity)},
                onShow = {},
                onClose = {cancelQueuedTask()}
            )
        )

        val preloadTime = CacheUtils.interstitialAdPreloadTime
        // Example: with preloadTime 180, an ad preloaded 200 s ago counts as expired and is loaded
        // again instead of shown.
        val isExpired = System.currentTimeMillis() - preloadTime > adConfig.preloadTime * 1000
        val canShow = interstitialAd?.isAdReady == true && !isExpired

        if (canShow) {
            LogUtils.d("[广告]:插屏->预加载有效->展示广告")
            // A task that is already queued is reused; no second show is enqueued.
            if(queueTaskId == null){
                queueTaskId = enqueueTask(NormalQueueTask {
                    showIfAllowed(activity, this)
                })
            }
        } else {
            LogUtils.d("[广告]:插屏->预加载无效->加载广告")
            // On success the listener calls enqueueShowTask; on failure it calls cancelQueuedTask,
            // which preloads again.
            interstitialAd?.load()
        }
    }


    // ----------------------------------------------- 展示广告任务队列处理 -----------------------------------------------
    private fun enqueueShowTask(activity: Activity) {
        // Guards against a second task when several loads finish while one show is still pending.
        if (queueTaskId == null) {
            queueTaskId = enqueueTask(NormalQueueTask {
                showInterstitialTask(activity, this)
            })
            LogUtils.d("[广告]:插屏->任务队列->任务id：$queueTaskId")
        }
    }
    /**
     * Runs when the queue reaches this task. If any listed VIP dialog task is queued, the task
     * finishes without showing. Otherwise the ad shows and the task stays open until a close
     * cancels it by id.
     */
    private fun showInterstitialTask(activity: Activity,task: NormalQueueTask) {
        // 队列中有以下会员弹窗任务时不展示插屏，直接结束任务
        val tasks = arrayOf(
            "VipRedPacketDialog",
            "VipRenewalDialog",
            "VipRecMonthDialog",
            "VipLowestPriceDialog",
            "Vip4DayDialog",
            "VipUpgradeDialog",
        )
        if (AppTaskQueue.instance.hasTaskNamed(*tasks)) {
            task.finish()
            queueTaskId = null
        } else {
            interstitialAd?.show(activity)
        }
    }
    /**
     * The same VIP-dialog check, used for the path where a preloaded ad was already ready.
     */
    private fun showIfAllowed(activity: Activity, task: NormalQueueTask) {
        // 队列中有以下会员弹窗任务时不展示插屏，直接结束任务
        val tasks = arrayOf(
            "VipRedPacketDialog",
            "VipRenewalDialog",
            "VipRecMonthDialog",
            "VipLowestPriceDialog",
            "Vip4DayDialog",
            "VipUpgradeDialog",
        )
        if (AppTaskQueue.instance.hasTaskNamed(*tasks)) {
            task.finish()
            queueTaskId = null
        } else {
            interstitialAd?.show(activity)
        }
    }

    /**
     * Removes the pending task so the queue can move on, then clears the id so a later showAd can
     * enqueue again.
     */
    private fun cancelQueuedTask() {
        queueTaskId?.let {
            LogUtils.d("[广告]:插屏->任务队列->取消任务：$it")
            AppTaskQueue.instance.cancelById(it)
            queueTaskId = null
        }
        // Runs even when no task was pending, for example after a failed load, so a fresh ad is
        // prepared.
        preloadAd()
    }
}
