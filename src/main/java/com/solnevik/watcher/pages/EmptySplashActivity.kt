/*
 * Works as a pass-through launcher: when it is not the task root it first lets PushManager consume
 * the Intent, and otherwise it forwards the Intent to SplashActivity.
 */
package com.solnevik.watcher.pages

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.solnevik.watcher.manager.PushManager

class EmptySplashActivity:FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isTaskRoot) {
            // 不是任务栈根时，先交给 PushManager 处理该 Intent，已处理则直接结束
            val isPushIntent = PushManager.instance.handlePushIntent(this, intent)
            if (isPushIntent) {
                finish()
                return
            }
        }
        // The incoming data URI and every extra are copied, so SplashActivity receives the same
        // payload, and finish() keeps this screen out of the back stack.
        startActivity(Intent(this, SplashActivity::class.java).apply {
            data = intent.data
            putExtras(intent)
        })
        finish()
    }



}
