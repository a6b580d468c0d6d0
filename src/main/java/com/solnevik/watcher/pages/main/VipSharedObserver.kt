/*
 * Watches the VIP-shared live data on the pay result bus and queues a success dialog for the
 * friend whose id matches each value's user id. A value with no matching friend returns before it
 * is cleared, so it stays in the live data. A matched value is cleared first and shown once.
 */
package com.solnevik.watcher.pages.main

import androidx.lifecycle.asFlow
import com.solnevik.watcher.bean.CmdShareVipBean
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.manager.FriendManager
import com.solnevik.watcher.pages.vip.dialog.VipSharedSuccessfullyDialog
import kotlinx.coroutines.flow.collectLatest
import app.queue.AppTaskQueue
import app.queue.enqueueActivityDialog
import session.PayResultBus

/**
 * 会员共享成功观察器
 **/
internal class VipSharedObserver(private val activity: MainActivity) {

    /**
     * Vip共享事件
     */
    suspend fun observe() {
        PayResultBus.vipSharedLiveData().asFlow().collectLatest(VipSharedCollector()::emit)
    }

    /**
     * Vip共享数据收集器
     */
    private inner class VipSharedCollector: kotlinx.coroutines.flow.FlowCollector<CmdShareVipBean?> {
        override suspend fun emit(value: CmdShareVipBean?) {
            value ?: return
            val friend = FriendManager.getInstance().getFriendById(value.userid.toString()) ?: return
            // 消耗掉事件
            PayResultBus.vipSharedLiveData().postValue(null)
            AppTaskQueue.instance.enqueueActivityDialog(
                dialogFactory = { dialogActivity ->
                    VipSharedSuccessfullyDialog(
                        dialogActivity, listOf(friend),
                       otherName = User().getVipTypeString(activity, value.vipType),
                        isUpgrade = value.isUpgrade,
                    )
                }
            )
        }
    }
}
