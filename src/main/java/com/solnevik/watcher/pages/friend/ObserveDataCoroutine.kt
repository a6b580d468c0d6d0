/*
 * Extension functions on `FriendInfoActivity` that react to friend commands collected from
 * FriendManager's `cmdChannel`. `observeFriendCmd` suspends while collecting, so it has to run
 * inside a coroutine, and each received command is handled on arrival.
 */
package com.solnevik.watcher.pages.friend

import android.view.View
import com.mc.fastkit.ext.click
import com.mc.fastkit.ext.show
import com.mc.fastkit.ext.showToast
import com.solnevik.watcher.bean.CmdFriendBean
import com.solnevik.watcher.manager.FriendManager

suspend fun FriendInfoActivity.observeFriendCmd() {
    FriendManager.getInstance().cmdChannel.collect { handleFriendCmd(it) }
}

private fun FriendInfoActivity.handleFriendCmd(bean: CmdFriendBean) {
    // Only types 2 and 4 are handled. Each reveals `viewDeleteOrLogout` and makes tapping it show
    // a fixed toast. Other types are ignored.
    when(bean.type){
        2 -> {
            binding.viewDeleteOrLogout.show()
            binding.viewDeleteOrLogout.click {
                this.showNotFriend(it)
            }
        }
        4 -> {
            binding.viewDeleteOrLogout.show()
            binding.viewDeleteOrLogout.click {
                this.showAccountCancelled(it)
            }
        }
    }
}

private fun FriendInfoActivity.showNotFriend(v: View) {
    showToast("你们已不是好友")
}

private fun FriendInfoActivity.showAccountCancelled(v: View) {
    showToast("该账号已注销")
}
