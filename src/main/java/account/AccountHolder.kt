package account

import com.solnevik.watcher.bean.User
import com.solnevik.watcher.utils.CacheUtils

/**
 * The signed-in account, as the chat rows read it: its VIP state and its map marker.
 */
object AccountHolder {

    val provider = Provider()

    class Provider {
        fun current(): Account = Account(CacheUtils.currentUser())
    }

    class Account(private val user: User) {
        fun isVip(): Boolean = user.isVip()

        fun vipLevel(): Int = user.vipType

        /** The colour of the user's marker on static maps. */
        fun markerColor(): String = "0x9D7AFF"
    }
}
