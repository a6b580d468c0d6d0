/*
 * Initializes the ad SDK on demand, requests one full-screen video ad and shows it on the given
 * activity once it loads. Control passes from the init and start checks through the asynchronous
 * load listener into an interaction listener whose onAdShow fires the optional callback. Nothing
 * is kept between calls, and each call builds a new ad native and slot.
 */
package com.solnevik.watcher.helper

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.mc.fastkit.ext.toast
import com.mc.fastkit.log.LogUtils
import com.solnevik.watcher.R

object FullScreenVideoAds {

    /**
     * <p>显示全屏视频广告</p>
     * */
    fun showFullScreenVideo(activity: Activity,function:(()->Unit)?=null){
        // Init runs only while the SDK reports no successful init, so repeated calls keep the
        // first configuration.
        if (!TTAdSdk.isInitSuccess()) {
            TTAdSdk.init(
                activity.applicationContext,
                TTAdConfig.Builder()
                    .appId("YOUR_APP_ID")
                    .build()
            )
        }
        // Start is asynchronous, and its result is only logged; the load below does not wait for
        // it.
        if (!TTAdSdk.isSdkReady()) {
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    LogUtils.d("[广告]:抖音->启动成功")
                }

                override fun fail(code: Int, msg: String?) {
                    LogUtils.d("[广告]:抖音->启动失败->$code,$msg")
                }
            })
        }

        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        val adSlot = AdSlot.Builder()
            .setCodeId("YOUR_CODE_ID")
            .setAdLoadType(TTAdLoadType.LOAD)
            .build()
        mTTAdNative.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            // On a load failure the user sees a network error toast, and the callback is never
            // invoked.
            override fun onError(code: Int, msg: String?) {
                toast(R.string.tips_net_err)
                LogUtils.d("[广告]:金刚位->加载失败:$code,$msg")
            }

            // If ad is null, nothing is shown and the callback never runs. Otherwise the callback
            // fires when the ad appears, not when it is closed, skipped or completed.
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                ad?.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener{
                    override fun onAdShow() {
                        function?.invoke()
                    }

                    override fun onAdVideoBarClick() {

                    }

                    override fun onAdClose() {

                    }

                    override fun onVideoComplete() {

                    }

                    override fun onSkippedVideo() {

                    }
                })
                ad?.showFullScreenVideoAd(activity)
            }

            @Deprecated("Deprecated in Java")
            override fun onFullScreenVideoCached() {

            }

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {

            }
        })
    }

}
