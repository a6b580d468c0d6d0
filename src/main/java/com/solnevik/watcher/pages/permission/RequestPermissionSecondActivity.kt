package com.solnevik.watcher.pages.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.mc.fastkit.ext.setDebouncedClick
import com.mc.fastkit.widget.ActivityStack
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityRequestPermissionSecondBinding
import com.solnevik.watcher.helper.AppConfigHelper
import com.solnevik.watcher.pages.permission.viewmodel.PermissionViewModel

class RequestPermissionSecondActivity :
    BaseFrameActivity<ActivityRequestPermissionSecondBinding>() {

    private var navBarColor = R.color.colorWhite

    private var topInsetApplied = false

    private val viewModel by viewModels<PermissionViewModel>()

    // 页面是否曾离开前台
    private var wasDenied = false

    /**
     * The top inset follows topInsetApplied and is false until set.
     */
    override var applyTopInset: Boolean
        get() = topInsetApplied
        set(value) {
            this.topInsetApplied = value
        }

    override var navigationBarColor: Int
        get() = navBarColor
        set(color) {
            this.navBarColor = color
        }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // A missing extra falls back to type 3, the same default the fragments use.
        val type = intent.getIntExtra("type", 3)
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                RequestPermissionSecondFragment.newInstance(type)
            )
            .commit()

        // wasDenied is updated after the check, so a post fires only on a return from the
        // background. The first time the page comes to the foreground nothing is posted. Going to
        // the background sets the flag, and the next return posts once and clears it.
        ActivityStack.instance.addListenerForActivity(this) { isForeground, _ ->
            // 离开前台后又切换回来了，通知跳转下一级页面
            if (wasDenied && isForeground) {
                // postValue hands the value to observers later on the main thread, even when
                // called from another thread.
                viewModel.fromBackgroundLiveData
                    .postValue(PermissionViewModel.FromBackground(true, type))
            }
            wasDenied = !isForeground
        }

        mBinding.ivBack.setDebouncedClick { finish() }
    }


    override fun onDestroy() {
        super.onDestroy()

        // 退出二级页面
        AppConfigHelper.setInBackground(true)
    }

    override fun onResume() {
        super.onResume()

        // 进入二级页面
        AppConfigHelper.setInBackground(false)
    }


    companion object Launcher {
        fun start(context: Context?, type: Int) {
            // With a null context nothing is started.
            context ?: return
            context.startActivity(Intent(context, RequestPermissionSecondActivity::class.java).also {
                it.putExtra("type", type)
            })
        }
    }
}
