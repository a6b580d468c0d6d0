package com.solnevik.watcher.widget.im

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnevik.watcher.bean.PermissionUpdateBean

/**
 * What this user shares with friends, on the chat side: permission requests to the friend (as
 * [ChatAuthManager]) and, in [ChatAuthManager] below, the permission changes the server accepted,
 * which the affected friends are told about so their app reloads this user.
 */
class ChatPermissionConfig private constructor() {

    /** Sends the friend a request for permission type; true when it went out. */
    fun isAuthorized(kind: String, type: Int): Boolean =
        com.solnevik.watcher.widget.im.ChatAuthManager.instance.sendAuthRequest(kind, type)

    /** Applies permission changes the server has accepted. */
    class ChatAuthManager private constructor() {

        private val changes = MutableLiveData<PermissionUpdateBean>()

        /** The last accepted change (the six sens* flags and the friends it applies to). */
        val permissionChanges: LiveData<PermissionUpdateBean> get() = changes

        /**
         * Records the change and tells each friend in friendIds (type 3 = this user changed), so
         * their app reloads what it may see.
         */
        fun updatePermissions(bean: PermissionUpdateBean) {
            changes.postValue(bean)
            bean.friendIds.orEmpty().forEach { CmdMsgManager.instance.sendUpdateFriend(it, 3) }
        }

        fun applyPermission(bean: PermissionUpdateBean) = updatePermissions(bean)

        fun updatePermissionBean(bean: PermissionUpdateBean) = updatePermissions(bean)

        companion object {
            @get:JvmName("instance")
            val instance: ChatAuthManager by lazy { ChatAuthManager() }

            @JvmStatic
            fun getInstance(): ChatAuthManager = instance
        }
    }

    companion object {
        @get:JvmName("instance")
        val instance: ChatPermissionConfig by lazy { ChatPermissionConfig() }

        @JvmStatic
        fun getInstance(): ChatPermissionConfig = instance
    }
}
