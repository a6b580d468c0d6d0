package com.solnevik.watcher.pages.im

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.hyphenate.chat.EMChatServer
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMImageMessageBody
import com.hyphenate.chat.EMLocationMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.modules.chat.EaseChatFragment
import com.hyphenate.easeui.modules.menu.MenuItemBean
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.TestCamera
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.TestBackend.befriend
import com.solnevik.watcher.pages.friend.ScreenSteps.row
import com.solnevik.watcher.pages.friend.ScreenSteps.shownRow
import com.solnevik.watcher.pages.friend.ScreenSteps.next
import com.solnevik.watcher.pages.friend.ScreenSteps.toastText
import com.solnevik.watcher.pages.vip.dialog.VipShareDialog
import com.solnevik.watcher.adapter.VipShareFriendListAdapter
import com.solnevik.watcher.pages.main.MainActivity
import com.solnevik.watcher.utils.TosUtils
import com.solnevik.watcher.signInToChat
import com.solnevik.watcher.longTouch
import com.solnevik.watcher.touch
import com.solnevik.watcher.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import android.view.ViewGroup
import com.google.gson.Gson
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMVoiceMessageBody
import com.hyphenate.easeui.annotation.CustomType
import com.hyphenate.easeui.widget.EaseChatQuoteView
import com.solnevik.common.bean.SensBean
import com.solnevik.watcher.utils.SimpleAudioRecorder
import com.solnevik.watcher.view.InputMenuExtendView
import org.json.JSONObject
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Chat between two friends: Bo on this device, Al through the chat server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChatTest {

    private val app = RuntimeEnvironment.getApplication()

    /** What [user] finds in the chat with [peer] once signed in to chat (this device's client switched over). */
    private fun chatOf(user: User, peer: User): List<EMMessage> {
        signInToChat(user)
        return EMClient.getInstance().chatManager().getConversation(peer.userId.toString())?.allMessages.orEmpty()
    }

    /** This device's chat client stays signed in between the tests of this class: each test starts signed out. */
    @After
    fun signOutOfChat() { EMClient.getInstance().logout(true) }

    @Test
    fun friendsChatFromTheConversationList() {
        val al = TestBackend.account("13800003301", "Al")
        TestBackend.call("user/update", mapOf("avatar" to System.getProperty("watcher.api.url") + "files/avatars/default_1.gif"), al.token)
        val bo = TestBackend.signIn("13800003302", "Bo")
        befriend(TestBackend.account("13800003390", "Cy"), bo) // Bo's first friend, his main user
        befriend(al, bo)
        // Al, on another device, writes to Bo.
        EMChatServer.get().send(EMMessage.createTxtSendMessage("hello Bo", bo.userId.toString()).apply { from = al.userId.toString() })

        // Bo's messages tab lists Al's conversation with its last message and unread count.
        while (shadowOf(app).nextStartedActivity != null) Unit
        MainActivity.start(app, MainActivity.TAB_MESSAGE) { it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) }
        val main = next()
        main.findViewById<View>(R.id.tabBar).findViewWithTag<View>(MainActivity.TAB_MESSAGE).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val conversations = main.findViewById<RecyclerView>(R.id.rv_msg_list)
        waitFor("Al's conversation") { conversations.adapter!!.itemCount == 3 }
        val row = conversations.row(2)
        assertEquals("hello Bo", row.findViewById<TextView>(R.id.tv_msg).text.toString())
        assertEquals("1", row.findViewById<TextView>(R.id.tv_num).text.toString())

        // The chat shows Al's text in a received text row; Bo answers with text and emoji, a location and an image.
        row.performClick()
        val chat = next(main) as ChatActivity
        val layout = (chat.supportFragmentManager.findFragmentByTag("chat") as EaseChatFragment).chatLayout
        val messages = layout.chatMessageListLayout.listView
        waitFor("Al's text shown") { messages.adapter!!.itemCount == 1 }
        val received = messages.row(0)
        assertTrue(received.javaClass.name, received is EaseChatRowText)
        assertEquals(EMMessage.Direct.RECEIVE, layout.chatMessageListLayout.messages[0].direct())
        // A long press on the text opens its menu (a received message is not Bo's to recall); copy puts the text on the clipboard.
        longTouch(messages.shownRow(0).findViewById(R.id.tv_chatcontent))
        val menu = (shadowOf(app).latestPopupWindow.contentView as ViewGroup).let { m -> (0 until m.childCount).map { m.getChildAt(it) as TextView } }
        assertEquals(listOf("复制", "引用", "删除"), menu.map { it.text.toString() })
        touch(menu[0])
        assertEquals("hello Bo", (app.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip!!.getItemAt(0).text.toString())
        // Shown is read: opening the chat clears Al's unread count, and one more text while it is open stays read.
        val withAl = EMClient.getInstance().chatManager().getConversation(al.userId.toString())
        assertEquals(0, withAl.unreadMsgCount)
        EMChatServer.get().send(EMMessage.createTxtSendMessage("still there?", bo.userId.toString()).apply { from = al.userId.toString() })
        waitFor("Al's second text shown") { messages.adapter!!.itemCount == 2 }
        assertEquals(0, withAl.unreadMsgCount)

        // With the emoji panel open the text field and the buttons stay in a finger's reach.
        val primary = layout.chatInputMenu.primaryMenu
        touch(primary.findViewById(R.id.cb_emoji))
        assertTrue(layout.chatInputMenu.extendMenuContainer.isShown)
        touch(primary.editText)
        assertTrue(primary.editText.isFocused)
        primary.editText.setText("hi Al \uD83D\uDE00")
        primary.sendBtnClick()
        // The image button opens the picture selector, whose pick is sent (the camera button: aPhotoFromTheCameraIsSentAndTheCloseButtonSendsNothing).
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The selector ignores a start within 600 ms of its last one; the clock restarts with each test, that last start stays from the test before.
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        touch(primary.findViewById(R.id.cb_emoji))
        touch(primary.findViewById(R.id.cb_pic))
        waitFor("the picture selector") { shadowOf(chat).peekNextStartedActivity() != null }
        next(chat)
        val photo = File(app.cacheDir, "photo.png").apply { outputStream().use { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(photo.path, "image/png")))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47; time = System.currentTimeMillis() })
        chat.onChatExtendMenuItemClick(null, com.hyphenate.easeui.R.id.extend_item_location)
        val place = next(chat)
        val places = place.findViewById<RecyclerView>(R.id.rv_address)
        fun placeName() = places.row(0).findViewById<TextView>(R.id.tv_address_name).text.toString()
        waitFor("the own position's place") { places.adapter!!.itemCount == 1 }
        val own = placeName()
        // A search that finds nothing keeps the place; dragging the map down moves it north.
        place.findViewById<EditText>(R.id.et_search_address).apply { setText("Nowhere at all"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        place.findViewById<View>(R.id.iv_delete).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(own, placeName())
        val map = place.findViewById<View>(R.id.map_view)
        listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 500f, MotionEvent.ACTION_MOVE to 700f, MotionEvent.ACTION_UP to 700f).forEachIndexed { i, (action, y) ->
            map.dispatchTouchEvent(MotionEvent.obtain(0, 50L * i, action, 300f, y, 0))
        }
        waitFor("the dragged place") { placeName() != own }
        val dragged = placeName()
        place.findViewById<View>(R.id.tv_sure).performClick()
        shadowOf(chat).receiveResult(place.intent, shadowOf(place).resultCode, shadowOf(place).resultIntent)
        waitFor("all sent") { layout.chatMessageListLayout.messages.count { it.direct() == EMMessage.Direct.SEND && it.status() == EMMessage.Status.SUCCESS } == 3 }
        // A touch on the picture opens its preview; on the place, its map page.
        fun touched(type: EMMessage.Type): String? {
            while (shadowOf(chat).nextStartedActivity != null) Unit
            touch(messages.shownRow(layout.chatMessageListLayout.messages.indexOfFirst { it.type == type }).findViewById(R.id.bubble))
            return shadowOf(chat).peekNextStartedActivity()?.component?.className
        }
        assertEquals(com.hyphenate.easeui.ui.EasePreviewActivity::class.java.name, touched(EMMessage.Type.IMAGE))
        val preview = next(chat)
        touch(preview.findViewById(R.id.img_preview_mclose))
        assertTrue(preview.isFinishing)
        assertEquals(LocDetailActivity::class.java.name, touched(EMMessage.Type.LOCATION))

        // The image is taken back; the history search finds the sent word.
        layout.recallMessage(layout.chatMessageListLayout.messages.first { it.type == EMMessage.Type.IMAGE })
        waitFor("image recalled") { layout.chatMessageListLayout.messages.none { it.type == EMMessage.Type.IMAGE } }
        SearchHistoryActivity.start(chat, al.userId.toString(), false)
        val search = next(chat)
        // A word with no hit shows the empty state, one with a hit the list.
        search.findViewById<EditText>(R.id.et_search_history).setText("bye")
        assertTrue(search.findViewById<View>(R.id.cl_empty).isShown)
        search.findViewById<EditText>(R.id.et_search_history).setText("hi")
        assertEquals(1, search.findViewById<RecyclerView>(R.id.rv_history).adapter!!.itemCount)
        assertFalse(search.findViewById<View>(R.id.cl_empty).isShown)
        // Tapping the hit opens this chat at it.
        search.findViewById<RecyclerView>(R.id.rv_history).row(0).performClick()
        assertEquals(al.userId.toString(), shadowOf(search).nextStartedActivity.getStringExtra("conversationId"))
        // A hit on Al's text shows Al's picture (Bo has none).
        search.findViewById<EditText>(R.id.et_search_history).setText("hello")
        waitFor("Al's picture on his hit") { search.findViewById<RecyclerView>(R.id.rv_history).row(0).findViewById<ImageView>(R.id.iv_avatar).drawable != null }

        // Al receives the text and the location, the image no more.
        val alSees = chatOf(al, bo)
        assertEquals(listOf(EMMessage.Type.TXT, EMMessage.Type.LOCATION), alSees.map { it.type })
        assertEquals("hi Al \uD83D\uDE00", (alSees[0].body as EMTextMessageBody).message)
        assertEquals(dragged, alSees[1].getStringAttribute("poiName", ""))
        assertTrue((alSees[1].body as EMLocationMessageBody).latitude > 31.231)
        // Sent as every message is: the sender's attributes and the push text.
        assertEquals("Bo", alSees[1].getStringAttribute("nickname", ""))
        assertEquals("[位置] $dragged", alSees[1].getJSONObjectAttribute("em_apns_ext").getString("em_push_content"))
    }

    @Test
    fun gifAndCollectedEmojiSent() {
        val al = TestBackend.account("13800003303", "Al")
        val bo = TestBackend.signIn("13800003304", "Bo")
        befriend(al, bo)
        // Al sends Bo a photo (its attachment kept in the file store, as the chat SDK uploads it).
        val png = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
            .apply { eraseColor(android.graphics.Color.RED) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val photo = File(app.cacheDir, "al.png").apply { writeBytes(png) }
        EMChatServer.get().send(EMMessage.createImageSendMessage(photo.path, false, bo.userId.toString()).apply {
            from = al.userId.toString(); (body as EMImageMessageBody).remoteUrl = TosUtils.uploadFile(png, "al.png") })
        fun collected() = JsonParser.parseString(TestBackend.call("chat/collections", token = bo.token)).asJsonObject["talk_enshrine_list"].asJsonArray.map { it.asJsonObject["image"].asString }

        val chat = openChat(al)
        val layout = (chat.supportFragmentManager.findFragmentByTag("chat") as EaseChatFragment).chatLayout
        fun sent() = layout.chatMessageListLayout.messages.filter { it.direct() == EMMessage.Direct.SEND && it.status() == EMMessage.Status.SUCCESS }
        waitFor("Al's photo shown") { layout.chatMessageListLayout.messages.size == 1 }

        // Bo collects the photo from its menu; in the emoji panel he sends the first GIF, then the photo from the collection.
        chat.onMenuItemClick(MenuItemBean(0, com.hyphenate.easeui.R.id.action_chat_collect, 0, ""), layout.chatMessageListLayout.messages[0])
        waitFor("photo collected") { collected().size == 1 }
        touch(layout.chatInputMenu.primaryMenu.findViewById(R.id.cb_emoji))
        fun grid(type: Class<*>, id: Int) = chat.supportFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.view?.findViewById<RecyclerView>(id)
        fun loaded(grid: RecyclerView?, position: Int) = grid?.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<android.widget.ImageView>(R.id.iv_emoji)?.drawable != null
        waitFor("GIFs shown") { loaded(grid(ChatGifFragment::class.java, R.id.rv_gif), 0) }
        // The grid is the refresh layout's content; the reload button is for a failed first page only.
        val gifTab = chat.supportFragmentManager.fragments.first { it is ChatGifFragment }.requireView()
        assertEquals(R.id.layout_refresh, (gifTab.findViewById<View>(R.id.rv_gif).parent as View).id)
        assertFalse(gifTab.findViewById<View>(R.id.iv_reload).isShown)
        // A touch on the GIF tab shows the GIFs; a touch on the first sends it.
        val tabs = chat.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_sort)
        touch(tabs.getTabAt(1)!!.view)
        assertEquals(1, tabs.selectedTabPosition)
        touch(grid(ChatGifFragment::class.java, R.id.rv_gif)!!.findViewHolderForAdapterPosition(0)!!.itemView)
        waitFor("GIF sent") { sent().size == 1 }
        fun collection() = grid(ChatEmojiCollectFragment::class.java, R.id.rv_list)
        // A collected emoji goes once its picture has loaded (its size known): tapped until then.
        waitFor("collected emoji sent") { loaded(collection(), 1) && layout.chatMessageListLayout.messages.count { it.direct() == EMMessage.Direct.SEND } == 1 &&
            collection()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick(); sent().size == 2 }

        // The collection's manager adds a picture from the gallery and deletes it again.
        collection()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val manager = next(chat)
        val managed = manager.findViewById<RecyclerView>(R.id.rv_list)
        waitFor("collection managed") { managed.adapter!!.itemCount == 2 }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        managed.row(0).performClick()
        waitFor("gallery opened") { shadowOf(manager).peekNextStartedActivity() != null }
        val picture = File(app.cacheDir, "picked.png").apply { writeBytes(png) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(picture.path, "image/png")))
        waitFor("picture added") { managed.adapter!!.itemCount == 3 && collected().size == 2 }
        // Its delete button shows in the manage mode only.
        assertFalse(manager.findViewById<View>(R.id.iv_delete).isShown)
        manager.findViewById<View>(R.id.iv_manage).performClick()
        assertTrue(manager.findViewById<View>(R.id.iv_delete).isShown)
        managed.row(1).performClick()
        manager.findViewById<View>(R.id.iv_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        waitFor("picture deleted") { collected().size == 1 && managed.adapter!!.itemCount == 1 }

        // Al receives the GIF and the collected photo as big expressions with their pictures' addresses.
        val gifUrl = JsonParser.parseString(TestBackend.call("chat/gifs", mapOf("page" to 1), bo.token)).asJsonObject["gif_list"].asJsonArray[0].asJsonObject["image_url"].asString
        val alSees = chatOf(al, bo)
        assertEquals(listOf(gifUrl) + collected(), alSees.map { it.getStringAttribute("em_emotion_url", "") })
        assertTrue(alSees.all { it.getBooleanAttribute("em_is_big_expression", false) })
    }

    @Test
    fun voiceMessageQuotedPhotoDigestAndVoiceClipRow() {
        val al = TestBackend.account("13800003305", "Al")
        val bo = TestBackend.signIn("13800003306", "Bo")
        befriend(al, bo)
        // Al, on his phone, sends Bo a photo, then a realtime voice clip (the auto-report sent straight to a friend: no link).
        val photo = File(app.cacheDir, "al3.png").apply { writeBytes(ByteArray(16)) }
        EMChatServer.get().send(EMMessage.createImageSendMessage(photo.path, false, bo.userId.toString()).apply { from = al.userId.toString() })
        EMChatServer.get().send(EMMessage.createSendMessage(EMMessage.Type.CUSTOM).apply {
            addBody(EMCustomMessageBody(CustomType.AUTO_REPORT)); from = al.userId.toString(); to = bo.userId.toString()
            setAttribute("extra", JSONObject(Gson().toJson(SensBean(type = -30, voiceTitle = "Good night"))))
            setAttribute("autoReportType", -30)
        })

        // The conversation list reads the clip as its text, not as the message's kind.
        while (shadowOf(app).nextStartedActivity != null) Unit
        MainActivity.start(app, MainActivity.TAB_MESSAGE) { it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) }
        val main = next()
        main.findViewById<View>(R.id.tabBar).findViewWithTag<View>(MainActivity.TAB_MESSAGE).performClick()
        ShadowLooper.idleMainLooper()
        val conversations = main.findViewById<RecyclerView>(R.id.rv_msg_list)
        waitFor("Al's conversation") { conversations.adapter!!.itemCount == 3 }
        assertEquals("你发起了实时语音", conversations.row(2).findViewById<TextView>(R.id.tv_msg).text.toString())

        // In the chat a tap on the clip's row opens nothing, and does not crash (the uncaught error that ends the app on a device is caught here).
        conversations.row(2).performClick()
        val chat = next(main) as ChatActivity
        val layout = (chat.supportFragmentManager.findFragmentByTag("chat") as EaseChatFragment).chatLayout
        val list = layout.chatMessageListLayout
        waitFor("the photo and the clip shown") { list.listView.adapter!!.itemCount == 2 }
        assertTrue(layout.inputMenuExtend.getChildAt(0) is InputMenuExtendView)
        // The clip's row shows its own text only, none of the stay or unstable texts of other kinds.
        val clip = list.listView.shownRow(1)
        assertEquals(listOf(true, false, false), listOf(R.id.tv_common_text, R.id.tv_time_stay, R.id.tv_unstable_title).map { clip.findViewById<View>(it).isShown })
        var crash: Throwable? = null
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        touch(clip.findViewById(R.id.bubble))
        ShadowLooper.idleMainLooper()
        Thread.currentThread().uncaughtExceptionHandler = null
        assertNull(crash)
        assertNull(shadowOf(chat).nextStartedActivity)

        // Bo quotes the photo (its thumbnail above the input) and answers: his row shows a photo quote.
        longTouch(list.listView.shownRow(0).findViewById(R.id.bubble))
        val menu = shadowOf(app).latestPopupWindow.contentView as ViewGroup
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }.single { it.text.toString() == "引用" }.performClick()
        val input = layout.chatInputMenu.primaryMenu
        assertEquals(View.VISIBLE, input.findViewById<View>(R.id.quote_thumbnail_layout).visibility)
        input.editText.setText("nice")
        input.sendBtnClick()
        waitFor("the answer shown") { list.listView.adapter!!.itemCount == 3 }
        val quote = list.listView.row(2).findViewById<View>(R.id.chat_quote_view)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.subBubble_image_layout, R.id.subBubble_text_layout).map { quote.findViewById<View>(it).visibility })

        // In the voice panel a half-second press is refused; a three-second one goes out on release.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        input.findViewById<View>(R.id.cb_sound).performClick()
        val speak = layout.chatInputMenu.voiceMenuContainer.getChildAt(0)
        val recorder = layout.findViewById<View>(R.id.voice_recorder)
        fun press(ms: Long, sound: Boolean) {
            touch(speak, ms) {
                assertEquals(View.VISIBLE, recorder.visibility)
                if (sound) File(SimpleAudioRecorder.getInstance(app).outputPath!!).writeBytes(ByteArray(4096) { it.toByte() })
            }
            assertEquals(View.GONE, recorder.visibility)
        }
        press(500, sound = false)
        assertEquals(app.getString(R.string.voice_time_is_too_short), ShadowToast.getTextOfLatestToast())
        press(3000, sound = true)
        waitFor("the voice message sent") { list.messages.count { it.type == EMMessage.Type.VOICE && it.status() == EMMessage.Status.SUCCESS } == 1 }

        // Al receives the answer quoting a photo and one voice message, three seconds long.
        val alSees = chatOf(al, bo)
        assertEquals(listOf(EMMessage.Type.TXT, EMMessage.Type.VOICE), alSees.map { it.type })
        assertEquals(3, alSees[0].getJSONObjectAttribute(EaseChatQuoteView.QUOTE_ATTRIBUTE).getInt("em_cite_type"))
        assertEquals(3, (alSees[1].body as EMVoiceMessageBody).length)
    }

    @Test
    fun aFriendOnAnOlderAppIsAskedToUpdateAndOnlyACurrentOneTakesAVipShare() {
        val old = TestBackend.account("13800003307", "Old")
        val new = TestBackend.account("13800003308", "New")
        val bo = TestBackend.signIn("13800003309", "Bo")
        befriend(old, bo)
        befriend(new, bo)
        // Their apps send their versions with their calls.
        TestBackend.call("user/info", mapOf("av" to "1.2.0"), old.token)
        TestBackend.call("user/info", mapOf("av" to "1.6.7"), new.token)
        while (shadowOf(app).nextStartedActivity != null) Unit
        MainActivity.start(app, MainActivity.TAB_MESSAGE) { it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) }
        val main = next()

        // The chat with the friend on the older version shows the update bar.
        ChatActivity.start(main, old.userId.toString())
        val chat = next(main) as ChatActivity
        val extend = (chat.supportFragmentManager.findFragmentByTag("chat") as EaseChatFragment).chatLayout.inputMenuExtend
        waitFor("the update bar") { extend.findViewById<View>(R.id.updateLayout).visibility == View.VISIBLE }

        // Sharing VIP, the friend on the current version is chosen; the older one is told to update.
        val share = VipShareDialog(main, 1).also { it.show() }
        val friends = share.binding.rlvFriendList
        waitFor("both friends") { friends.adapter?.itemCount == 2 }
        fun tap(name: String) = (0..1).map { friends.row(it) }.single { it.findViewById<TextView>(R.id.tv_name).text == name }.performClick()
        tap("Old")
        assertEquals(app.getString(R.string.app_version_lower_about_friend), toastText())
        tap("New")
        assertEquals(listOf("New"), (friends.adapter as VipShareFriendListAdapter).items.filter { it.selected }.map { it.nickname })
    }

    @Test
    fun receivedVoicePlaysOnTouchAndIsHeard() {
        val al = TestBackend.account("13800003313", "Al")
        val bo = TestBackend.signIn("13800003314", "Bo")
        befriend(al, bo)
        // Al sends Bo a voice clip (this host's player told its length).
        val clip = android.net.Uri.fromFile(File(app.cacheDir, "al.amr").apply { writeBytes(ByteArray(64)) })
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(app, clip), org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0))
        EMChatServer.get().send(EMMessage.createVoiceSendMessage(clip, 2, bo.userId.toString()).apply { from = al.userId.toString() })

        val list = (openChat(al).supportFragmentManager.findFragmentByTag("chat") as EaseChatFragment).chatLayout.chatMessageListLayout
        waitFor("Al's clip shown") { list.messages.size == 1 }
        // Unheard it shows its dot; a touch plays it and marks it heard.
        assertTrue(list.listView.shownRow(0).findViewById<View>(R.id.iv_unread_voice).isShown)
        touch(list.listView.shownRow(0).findViewById(R.id.bubble))
        assertTrue(list.messages[0].isListened)
        assertFalse(list.listView.shownRow(0).findViewById<View>(R.id.iv_unread_voice).isShown)
    }

    @Test
    fun aFailedTextResentKeepsTheQuoteAndTextBeingWritten() {
        val al = TestBackend.account("13800003317", "Al")
        val bo = TestBackend.signIn("13800003318", "Bo")
        befriend(al, bo)
        EMChatServer.get().send(EMMessage.createTxtSendMessage("hi Bo", bo.userId.toString()).apply { from = al.userId.toString() })
        val layout = (openChat(al).supportFragmentManager.findFragmentByTag("chat") as EaseChatFragment).chatLayout
        val list = layout.chatMessageListLayout
        waitFor("Al's text shown") { list.messages.size == 1 }
        // While the server refuses Bo's messages to Al, his text fails.
        EMChatServer.get().setContacts(bo.userId.toString(), al.userId.toString(), false)
        val input = layout.chatInputMenu.primaryMenu
        input.editText.setText("first")
        input.sendBtnClick()
        waitFor("the text failed") { list.messages.getOrNull(1)?.status() == EMMessage.Status.FAIL }
        EMChatServer.get().setContacts(bo.userId.toString(), al.userId.toString(), true)

        // Writing an answer quoting Al, Bo taps the failed text's resend: it goes out as it was, his answer stays.
        longTouch(list.listView.shownRow(0).findViewById(R.id.bubble))
        val menu = shadowOf(app).latestPopupWindow.contentView as ViewGroup
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }.single { it.text.toString() == "引用" }.performClick()
        input.editText.setText("draft")
        touch(list.listView.shownRow(1).findViewById(R.id.msg_status))
        waitFor("the text resent") { list.messages[1].status() == EMMessage.Status.SUCCESS }
        assertFalse(list.messages[1].ext().containsKey(EaseChatQuoteView.QUOTE_ATTRIBUTE))
        assertEquals("draft", input.editText.text.toString())
        assertTrue(input.findViewById<View>(R.id.quote_layout).isShown)
    }

    @Test
    @Config(shadows = [TestCamera.Viewfinder::class, TestCamera.Player::class, TestCamera.Session::class, TestCamera.Reader::class, TestCamera.Frame::class])
    fun aPhotoFromTheCameraIsSentAndTheCloseButtonSendsNothing() {
        val al = TestBackend.account("13800003315", "Al")
        val bo = TestBackend.signIn("13800003316", "Bo")
        befriend(al, bo)
        TestCamera.install()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val chat = openChat(al)
        val layout = (chat.supportFragmentManager.findFragmentByTag("chat") as EaseChatFragment).chatLayout
        fun open(facing: Int) = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(app).get().availableCameraInfos
            .single { it.lensFacing == facing }.cameraState.value?.type == androidx.camera.core.CameraState.Type.OPEN

        // The camera item opens the capture page on the back camera; the flash button lights its icon, the switch turns to the front camera.
        touch(layout.chatInputMenu.primaryMenu.findViewById(R.id.cb_camera))
        val page = next(chat)
        waitFor("the back camera open") { open(androidx.camera.core.CameraSelector.LENS_FACING_BACK) }
        touch(page.findViewById(R.id.iv_flashlight))
        assertEquals(chat.getDrawable(R.drawable.ic_flashlight_open)!!.constantState, page.findViewById<android.widget.ImageView>(R.id.iv_flashlight).drawable.constantState)
        touch(page.findViewById(R.id.iv_switch))
        waitFor("the front camera open") { open(androidx.camera.core.CameraSelector.LENS_FACING_FRONT) }
        // The shutter takes a photo that the preview shows; its close button takes the camera back, a second photo is sent.
        val photo = page.findViewById<android.widget.ImageView>(R.id.iv_preview)
        touch(page.findViewById(R.id.bt_camera))
        waitFor("the photo shown") { photo.isShown && page.findViewById<View>(R.id.tv_send).isEnabled }
        assertEquals(android.graphics.Color.DKGRAY, (photo.drawable as android.graphics.drawable.BitmapDrawable).bitmap.getPixel(1, 1))
        touch(page.findViewById(R.id.iv_close))
        assertFalse(photo.isShown)
        touch(page.findViewById(R.id.bt_camera))
        waitFor("the second photo shown") { photo.isShown && page.findViewById<View>(R.id.tv_send).isEnabled }
        touch(page.findViewById(R.id.tv_send))
        shadowOf(chat).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        waitFor("the photo sent") { layout.chatMessageListLayout.messages.count { it.type == EMMessage.Type.IMAGE && it.status() == EMMessage.Status.SUCCESS } == 1 }

        // Opened again, the close button leaves the page at once and nothing more is sent.
        touch(layout.chatInputMenu.primaryMenu.findViewById(R.id.cb_camera))
        val again = next(chat)
        touch(again.findViewById(R.id.iv_close_preview))
        assertTrue(again.isFinishing)
        shadowOf(chat).receiveResult(again.intent, shadowOf(again).resultCode, shadowOf(again).resultIntent)
        assertEquals(1, layout.chatMessageListLayout.messages.size)

        // Al receives the photo.
        assertEquals(listOf(EMMessage.Type.IMAGE), chatOf(al, bo).map { it.type })
    }

    /** Bo's chat with [friend], opened from the main screen's message tab. */
    private fun openChat(friend: User): ChatActivity {
        while (shadowOf(app).nextStartedActivity != null) Unit
        MainActivity.start(app, MainActivity.TAB_MESSAGE) { it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK) }
        val main = next()
        ChatActivity.start(main, friend.userId.toString())
        return next(main) as ChatActivity
    }
}
