package com.solnevik.watcher.annotation

/** Actions of the command messages the app sends to friends over the chat channel. */
object CmdType {
    const val UpdateFriend = "updateFriend"
    const val RiskTypeChanged = "riskTypeChanged"
}
