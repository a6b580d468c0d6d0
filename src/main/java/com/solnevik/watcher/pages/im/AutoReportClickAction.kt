/*
 * Handles a click on a chat message according to its SensBean type. Each branch either opens a web
 * page or the track record screen for the current conversation, or shows the VIP dialog through
 * showDialogIfVip. Every page start takes the conversation id from ChatActivity, turned into a
 * Long with -1 when it cannot be parsed, and marks the source as "im". The only shared state read
 * is the VIP flag from CacheUtils.
 */
package com.solnevik.watcher.pages.im

import com.hyphenate.chat.EMMessage
import com.mc.fastkit.ext.localDateFromMillis
import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.ext.showDialogIfVip
import com.solnevik.watcher.pages.track.TrackRecordActivity
import com.solnevik.watcher.utils.CacheUtils
import com.solnevik.watcher.web.CommonWebActivity
import com.solnevik.watcher.widget.im.AppChangeChatTarget
import ext.toLongOrDefault

// Opens the page for the message's sens type; most types are limited to VIP users.
class AutoReportClickAction(
    private val bean: SensBean,
    private val activity: ChatActivity,
    private val message: EMMessage
) {
    fun run() {
        // Types not listed here match no branch, so the click has no effect for any user.
        when (bean.type) {
            // Types 10 and 16 open the same type-10 page; non-VIP users get the dialog instead.
            10,
            16 -> {
                if (CacheUtils.instance.isVip2) {
                    CommonWebActivity.startSensType10Page(
                        ChatActivity.getActivityContext(activity),
                        ChatActivity.getConversationIdOf(activity).toLongOrDefault(-1),
                        from = "im"
                    )
                } else {
                    ChatActivity.getActivityOf(activity).showDialogIfVip(22, "自动报备")
                }
            }
            // Type 11 opens no page at all: VIP users see nothing, and other users see the same
            // dialog.
            11 -> {
                if (CacheUtils.instance.isVip2.not()) {
                    ChatActivity.getActivityOf(activity).showDialogIfVip(22, "自动报备")
                }
            }
            // Types 17 and 18 open the same type-17 page with no VIP check, so non-VIP users reach
            // it too.
            17 -> {
                CommonWebActivity.startSensType17Page(
                    ChatActivity.getActivityContext(activity),
                    ChatActivity.getConversationIdOf(activity).toLongOrDefault(-1),
                    from = "im"
                )
            }
            18 -> {
                CommonWebActivity.startSensType17Page(
                    ChatActivity.getActivityContext(activity),
                    ChatActivity.getConversationIdOf(activity).toLongOrDefault(-1),
                    from = "im"
                )
            }
            // Types 21 and 22 both lead to the type-21 page behind the same VIP check.
            21 -> {
                if (CacheUtils.instance.isVip2) {
                    CommonWebActivity.startSensType21Page(
                        ChatActivity.getActivityContext(activity),
                        ChatActivity.getConversationIdOf(activity).toLongOrDefault(-1),
                        from = "im"
                    )
                } else {
                    ChatActivity.getActivityOf(activity).showDialogIfVip(22, "自动报备")
                }
            }
            22 -> {
                if (CacheUtils.instance.isVip2) {
                    CommonWebActivity.startSensType21Page(
                        ChatActivity.getActivityContext(activity),
                        ChatActivity.getConversationIdOf(activity).toLongOrDefault(-1),
                        from = "im"
                    )
                } else {
                    ChatActivity.getActivityOf(activity).showDialogIfVip(22, "自动报备")
                }
            }
            // Types 23 to 26 open the track record screen, passing the message's send time
            // converted from epoch millis to a local date as msgTime.
            23,
            24,
            25,
            26 -> {
                if (CacheUtils.instance.isVip2) {
                    TrackRecordActivity.start(
                        ChatActivity.getActivityContext(activity),
                        ChatActivity.getConversationIdOf(activity).toLongOrDefault(-1),
                        msgTime = message.msgTime.localDateFromMillis(),
                        "im"
                    )
                } else {
                    ChatActivity.getActivityOf(activity).showDialogIfVip(22, "自动报备")
                }
            }
            // Type 27 opens the same track record screen as types 23 to 26, but without the VIP
            // check.
            27 -> {
                TrackRecordActivity.start(
                    ChatActivity.getActivityContext(activity),
                    ChatActivity.getConversationIdOf(activity).toLongOrDefault(-1),
                    msgTime = message.msgTime.localDateFromMillis(),
                    "im"
                )
            }
            30,
            31 -> {
                if (CacheUtils.instance.isVip2) {
                    val key = ChatActivity.getConversationIdOf(activity)
                    // If no target can be built from the conversation id, bean and message time,
                    // run returns early; nothing opens and no dialog is shown.
                    val target = AppChangeChatTarget.create(key, bean, message.msgTime) ?: return
                    CommonWebActivity.startChangeTargetPage(
                        ChatActivity.getActivityContext(activity),
                        target.friendIdValue,
                        target.dateValue
                    )
                } else {
                    ChatActivity.getActivityOf(activity).showDialogIfVip(22, "自动报备")
                }
            }
        }
    }
}
