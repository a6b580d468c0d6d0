/*
 * Watches the share-VIP live data on the pay result bus and queues a canceled-share dialog for
 * each non-null value. After reading a value, the collector posts null back so the same bean is
 * not delivered again. Cancelling the dialog refreshes user data.
 */
package com.solnevik.watcher.pages.main

import androidx.lifecycle.asFlow
import com.solnevik.watcher.bean.CmdShareVipBean
import com.solnevik.watcher.manager.UserDataManager
import com.solnevik.watcher.pages.home.dialog.ShareVipCanceledDialog
import kotlinx.coroutines.flow.collectLatest
import app.queue.AppTaskQueue
import app.queue.enqueueActivityDialog
import session.PayResultBus

/**
 * 分享VIP取消事件观察协助者
 */
internal class ShareVipObserver {

    /**
     * 执行观察
     */
    suspend fun observe() {
        PayResultBus.shareVipLiveData().asFlow().collectLatest(SharedVipCollector()::emit)
    }

    /**
     * 发送分享Vip事件到Activity对话组
     */
    private class SharedVipCollector : kotlinx.coroutines.flow.FlowCollector<CmdShareVipBean?> {
        override suspend fun emit(bean: CmdShareVipBean?) {
            // Skips nulls, including the one this method posts to consume an event.
            bean ?: return
            // 消耗掉事件
            PayResultBus.shareVipLiveData().postValue(null)
            AppTaskQueue.instance.enqueueActivityDialog(
                dialogFactory = {
                    ShareVipCanceledDialog(it, bean)
                },
                onCancel = {
                    UserDataManager.getInstance().refresh()
                }
            )
        }
    }
}
