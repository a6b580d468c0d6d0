/*
 * Shows a screen of links for following the app's accounts on several other apps. setupClicks logs
 * an event and sets up each click handler. The back button closes the screen, one button goes
 * through the chat launcher, and the other three go through openUriOrToast. openUriOrToast asks
 * isPackageInstalled before firing an ACTION_VIEW deep link, and every failure path ends in a
 * toast with the message the caller passed.
 */
package com.solnevik.watcher.pages.mine

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.mc.fastkit.ext.onClick
import com.mc.fastkit.ext.toast
import com.mc.fastkit.ext.toastRes
import com.solnevik.watcher.R
import com.solnevik.watcher.base.BaseFrameActivity
import com.solnevik.watcher.databinding.ActivityFollowBinding
import app.change.EventReporter
import com.solnevik.watcher.utils.QqChatLauncher

class FollowActivity : BaseFrameActivity<ActivityFollowBinding>() {

    companion object {
        /**
         * Takes a nullable context; with null nothing is started.
         */
        fun start(context: Context?) {
            context?.run {
                startActivity(Intent(this, FollowActivity::class.java))
            }
        }
    }

    override fun setupClicks(savedInstanceState: Bundle?) {
        // The event is reported each time setupClicks runs, before any click.
        EventReporter.onEvent("我的Tab-成为粉丝")
        binding.ivBack.onClick { finish() }
        binding.tvQq.onClick {
            // The lambda shows the install-first message; when it runs is decided by the launcher.
            QqChatLauncher.launch(context, "DcV64jyTOkq1TL0Yov9O9SSP8yiFd9EJ") {
                toastRes(R.string.please_install_qq_first)
            }
        }
        // Each link passes the target package name, its deep link, and the message shown when the
        // app is missing.
        binding.tvRedNote.onClick {
            openUriOrToast(
                pkg = "com.xingin.xhs",
                uriString = "xhsdiscover://user/0123456789abcdef01234567",
                notInstallToast = getString(R.string.not_install_xhs)
            )
        }
        binding.tvTiktok.onClick {
            openUriOrToast(
                pkg = "com.ss.android.ugc.aweme",
                uriString = "snssdk1128://user/profile/1000000000000001",
                notInstallToast = getString(R.string.not_install_tiktok)
            )
        }
        binding.tvSixSixSix.onClick {
            openUriOrToast(
                pkg = "com.smile.gifmaker",
                uriString = "kwai://profile/1000000001",
                notInstallToast = getString(R.string.not_install_six_six_six)
            )
        }
    }

    /**
     * 判断是否安装了目标应用
     */
    private fun Context?.isPackageInstalled(packageName: String): Boolean {
        // A null context or empty name returns false without querying the package manager.
        if (this == null || packageName.isEmpty()) {
            return false
        }
        // Scans the whole installed-package list, matching the package name by exact string
        // equality.
        return packageManager
            .getInstalledPackages(0)
            .any { it.packageName == packageName }
    }

    /**
     * 检查指定应用是否安装：
     *  - 若安装，则用 Intent.ACTION_VIEW + 指定 URI 打开它；
     *  - 若未安装，则 toast 提示。
     *
     * @param pkg            包名，例如 "com.ss.android.ugc.aweme" 或 "com.smile.gifmaker"
     * @param uriString      要打开的目标 URI
     * @param notInstallToast 未安装时弹出的提示文字
     */
    private fun openUriOrToast(pkg: String, uriString: String, notInstallToast: String) {
        // The receiver here is the activity itself, so the null branch of isPackageInstalled never
        // applies.
        if (this.isPackageInstalled(pkg)) {
            // 已安装：通过 ACTION_VIEW 打开目标 URI
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(uriString)
                // NEW_TASK opens the target app in its own task rather than on top of this screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // An installed app may still not handle the URI, so ActivityNotFoundException falls
            // back to the same toast.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                toast(notInstallToast)
            }
        } else {
            // 未安装：给出提示
            toast(notInstallToast)
        }
    }
}
