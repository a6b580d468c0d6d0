/*
 * Hosts a permission prompt screen that shows the fragment for the requested type and closes when
 * the back icon is tapped. It watches its own visibility through ActivityStack. When it becomes
 * visible again right after a hidden callback, it posts a FromBackground event with that type to
 * the shared view model. Resuming marks the app as in the foreground through AppConfigHelper, and
 * destroying the screen marks it as in the background.
 */
package com.solnevik.watcher.pages.permission

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityRequestPermissionFirstBinding
import com.solnevik.watcher.helper.AppConfigHelper
import com.solnevik.watcher.pages.permission.viewmodel.PermissionViewModel

/**
 * 描述　几个权限提示页面, 这里主要是需要监听到返回的事件，做后台弹窗
 */
class RequestPermissionFirstActivity : BaseFrameActivity<ActivityRequestPermissionFirstBinding>() {
    private var barColor = R.color.colorWhite

    companion object Starter {
        /**
         * Does nothing for a null context; the type travels as the "type" extra that
         * onCreateContent reads.
         */
        fun start(context: Context?, type: Int) {
            if (context == null) return
            val intent = Intent(context, RequestPermissionFirstActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModels<PermissionViewModel>()


    /**
     * Holds whether the previous visibility callback reported hidden, so each callback is compared
     * with the one before it.
     */
    private var wasDenied = false

    @SuppressLint("CommitTransaction")
    override fun onCreateContent(savedInstanceState: Bundle?) {
        // Falls back to 3 when the extra is absent.
        val type = intent.getIntExtra("type", 3)
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_container,
                RequestPermissionFirstFragment.newInstance(type)
            ).commit()
        ActivityStack.instance.addListenerForActivity(
            this,
            { isShow, _ ->
                // 监听第二次启动当前页面时得事件, 如果第一次弹窗被拒绝界面会弹一次， 如果第二次点击同意， 应该还需要弹窗一次
                // 只有第一次弹窗被拒绝界面会弹一次时才去请求后台弹窗。。
                if (wasDenied && isShow) {
                    // Example: a hidden callback sets wasDenied to true, so the next shown
                    // callback posts the event once and then resets wasDenied to false.
                    viewModel.fromBackgroundLiveData.postValue(
                        PermissionViewModel.FromBackground(
                            true,
                            type
                        )
                    )
                }

                // 是否是第一次电窗。。如果是第一次那么true说明被拒绝
                wasDenied = !isShow
            })

        binding.ivBack.setDebouncedClick {
            finish()
        }
    }


    override var immersiveBar: Boolean = false
    /**
     * Backed by barColor, so a value set here is what later reads return.
     */
    override var statusBarColor: Int
        get() = barColor
        set(value) {
            barColor = value
        }

    override fun onDestroy() {
        super.onDestroy()
        // Marks the app as in the background whenever this screen is destroyed, whatever screen
        // appears next.
        AppConfigHelper.setAppInBackground(true)
    }

    override fun onResume() {
        super.onResume()
        AppConfigHelper.setAppInBackground(false)
    }
}
