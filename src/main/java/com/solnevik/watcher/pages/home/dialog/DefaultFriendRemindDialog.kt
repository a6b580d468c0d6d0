/*
 * Welcome dialog that greets the cached user's nickname over an auto-looping banner of the fixed
 * friend-reminder slides. The add button opens AddFriendActivity with the argument 11, and the
 * close button only dismisses. Both buttons log a click event before dismissing.
 */
package com.solnevik.watcher.pages.home.dialog

import android.content.Context
import app.change.EventReporter
import com.solnevik.common.base.BaseFrameDialog
import com.solnevik.watcher.adapter.FriendRemindBannerAdapter
import com.solnevik.watcher.bean.BannerData
import com.solnevik.watcher.databinding.DialogDefaultFriendRemindBinding
import com.solnevik.watcher.ext.debounceClick
import com.solnevik.watcher.pages.friend.AddFriendActivity
import com.solnevik.watcher.utils.CacheUtils

class DefaultFriendRemindDialog(context: Context) : BaseFrameDialog<DialogDefaultFriendRemindBinding, DefaultFriendRemindDialog>(context) {

    override fun onCreated() {
        EventReporter.trackView("新用户体验模式弹窗")
        binding.tvName.text = "欢迎${CacheUtils.user.nickname}"
        val banners = BannerData.friendRemindBanners
        // Registering this dialog as lifecycle observer ties the banner to the dialog's lifecycle.
        // The banner advances every 3000 ms.
        binding.banner
            .addBannerLifecycleObserver(this)
            .setAdapter(FriendRemindBannerAdapter(context, banners.toMutableList()))
            .setLoopTime(3000)
            .isAutoLoop(true)
        // The indicator count comes from banners.size, the same list that fed the adapter.
        binding.indicator.setupWithViewPager(binding.banner.viewPager2, banners.size)
        binding.tvAdd.debounceClick {
            EventReporter.trackClick("先体验一下")
            AddFriendActivity.start(context, 11)
            dismiss()
        }
        binding.ivClose.debounceClick {
            EventReporter.trackClick("关闭按钮")
            dismiss()
        }
    }
}
