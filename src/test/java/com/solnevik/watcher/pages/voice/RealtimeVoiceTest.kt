package com.solnevik.watcher.pages.voice

import com.solnevik.watcher.waitFor
import com.solnevik.watcher.signInToChat
import com.solnevik.watcher.touch
import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import com.solnevik.watcher.adapter.VoiceLinearAdapter
import com.solnevik.watcher.bean.User
import com.solnevik.watcher.pages.voice.dialog.VoiceDialog
import com.solnevik.watcher.pages.friend.ScreenSteps.row
import com.solnevik.watcher.utils.SimpleAudioRecorder
import com.solnevik.watcher.widget.im.HxImHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Realtime voice: a clip recorded (the media shadows stand for microphone and player), refused when too short, one thrown away,
 * one named, given a cover, listed beside the stock clips, selected and sent to a friend who receives it; then deleted,
 * and a stock clip sent.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RealtimeVoiceTest {

    private fun click(view: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    private fun befriend(me: User, friend: User) {
        TestBackend.befriend(me, friend, relation = 1)
        TestBackend.call("user/info", mapOf("av" to "1.6.7"), friend.token) // the friend's app, on the current version
        // Sending is for VIP members.
        TestBackend.makeVip(me)
    }

    private fun open(): FragmentActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        RealtimeVoiceActivity.start(host, "test")
        return Robolectric.buildActivity(RealtimeVoiceActivity::class.java, shadowOf(host).nextStartedActivity).setup().get() as FragmentActivity
    }

    @Test
    fun recordNameCoverSendToAFriendAndDelete() {
        TestBackend.server
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES)
        val me = TestBackend.signIn("13800005201", "Me")
        val friend = TestBackend.account("13800005202", "Friend")
        befriend(me, friend)
        EMClient.getInstance().logout(false)
        HxImHelper.getInstance().login(me.userId.toString(), object : EMCallBack {
            override fun onSuccess() {}
            override fun onError(code: Int, error: String?) {}
        })
        waitFor("the chat sign-in") { EMClient.getInstance().currentUser == me.userId.toString() }
        val activity = open()
        val voices = activity.findViewById<View>(R.id.fl_container).findViewById<RecyclerView>(R.id.rv_voice)
        fun clips() = (voices.adapter as VoiceLinearAdapter).items
        // The record and upload entries, then the three stock clips.
        waitFor("the friend and the voice list") { clips().size == 5 && activity.findViewById<RecyclerView>(R.id.rv_friend).childCount == 1 }

        click(activity.findViewById(R.id.tv_add))
        fun dialog() = activity.supportFragmentManager.findFragmentByTag("VoiceDialog") as VoiceDialog?
        waitFor("the add dialog") { dialog()?.dialog?.findViewById<View>(R.id.ll_record) != null }
        touch(dialog()!!.dialog!!.findViewById(R.id.ll_record))
        waitFor("the recorder") { dialog()!!.dialog!!.findViewById<View>(R.id.fl_button) != null }
        val button = dialog()!!.dialog!!.findViewById<View>(R.id.fl_button)
        val recorder = SimpleAudioRecorder.getInstance(app)

        // Too short: stopped after half a second, refused.
        button.performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        button.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.voice_time_is_too_short), (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertEquals(null, recorder.outputPath)

        // About three seconds (a second around each touch, one between): the microphone's audio lands in the recorder's file.
        fun record(): File {
            touch(button)
            val file = File(recorder.outputPath!!).apply { writeBytes(ByteArray(4096) { it.toByte() }) }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            touch(dialog()!!.dialog!!.findViewById(R.id.voice_times)) // the recording's time, on screen below the button
            touch(button)
            return file
        }
        // Thrown away: delete (slid out beside the button) drops the file and the button is back at its start.
        val dropped = record()
        touch(dialog()!!.dialog!!.findViewById(R.id.iv_delete))
        assertFalse(dropped.exists())
        assertEquals(null, recorder.outputPath)
        assertEquals(0f, dialog()!!.dialog!!.findViewById<View>(R.id.iv_ok).translationX, 1f) // back under the button
        assertTrue(dialog()!!.dialog!!.findViewById<View>(R.id.tv_title).isShown)
        record()
        touch(dialog()!!.dialog!!.findViewById(R.id.iv_ok))
        waitFor("the edit page") { dialog()!!.dialog!!.findViewById<View>(R.id.et_name) != null }
        dialog()!!.dialog!!.findViewById<EditText>(R.id.et_name).setText("Good night")
        touch(dialog()!!.dialog!!.findViewById(R.id.rl_cover))
        val cover = File(app.cacheDir, "cover.png").apply { writeBytes(ByteArray(64) { 1 }) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(cover.path, "image/png")))
        val uploading = ShadowDialog.getLatestDialog()
        waitFor("the cover uploaded") { !uploading.isShowing }
        click(dialog()!!.dialog!!.findViewById(R.id.tv_save))
        waitFor("the clip in the list") { dialog() == null && clips().size == 6 }
        val saved = JsonParser.parseString(TestBackend.call("voice/list", token = me.token)).asJsonObject["myList"].asJsonArray.single().asJsonObject
        assertEquals("Good night", saved["title"].asString)
        assertTrue(saved["cover"].asString.contains("/files/"))

        // Select it and send it to the friend.
        click(voices.findViewHolderForAdapterPosition(2)!!.itemView)
        assertTrue(activity.findViewById<View>(R.id.tv_send).isEnabled)
        touch(activity.findViewById(R.id.tv_send))
        waitFor("the send") { JsonParser.parseString(TestBackend.call("voice/list", token = me.token)).asJsonObject["friendList"].asJsonArray[0].asJsonObject["remainTimes"].asInt == 4 }

        // The clip goes out over chat once the send is accepted; then the friend's side receives it.
        waitFor("the clip sent") { EMClient.getInstance().chatManager().getConversation(friend.userId.toString())?.lastMessage?.let { it.getIntAttribute("autoReportType", 0) == -30 && it.status() == EMMessage.Status.SUCCESS } == true }
        signInToChat(friend)
        waitFor("the clip received") { EMClient.getInstance().chatManager().getConversation(me.userId.toString())?.lastMessage != null }
        val received = EMClient.getInstance().chatManager().getConversation(me.userId.toString()).lastMessage
        assertEquals(-30, received.getIntAttribute("autoReportType", 0))
        assertTrue(received.getJSONObjectAttribute("extra").toString().contains(saved["voice"].asString.substringAfterLast('/')))

        // Delete it.
        waitFor("the list after sending") { voices.findViewHolderForAdapterPosition(2) != null }
        click(voices.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.iv_delete))
        waitFor("the clip deleted") { clips().size == 5 }
        // The stock clip now in its row shows no length while none is known.
        assertFalse(voices.row(2).findViewById<View>(R.id.tv_time).isShown)

        // A stock clip goes out too.
        click(voices.row(2))
        click(activity.findViewById(R.id.tv_send))
        waitFor("the stock clip's send") { JsonParser.parseString(TestBackend.call("voice/list", token = me.token)).asJsonObject["friendList"].asJsonArray[0].asJsonObject["remainTimes"].asInt == 3 }
        assertEquals(0, JsonParser.parseString(TestBackend.call("voice/list", token = me.token)).asJsonObject["myList"].asJsonArray.size())
        EMClient.getInstance().logout(false)
    }

    @Test
    fun sendingIsHeldBackWhenTheFriendTakesNoClipsOrNoneAreLeft() {
        TestBackend.server
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val me = TestBackend.signIn("13800005211", "Me")
        val friend = TestBackend.account("13800005212", "Friend")
        befriend(me, friend)

        // The friend takes no voice clips: the send panel is covered.
        TestBackend.call("friend/permissions", mapOf("sensRealtimeVoice" to false), friend.token)
        var page = open()
        waitFor("the covered send panel") { page.findViewById<View>(R.id.ll_send).visibility == View.GONE }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.view_mask).visibility)
        assertFalse(page.findViewById<View>(R.id.tv_send).isShown)

        // Taken again, but today's sends to this friend are used up: the send is held back with a tip.
        TestBackend.call("friend/permissions", mapOf("sensRealtimeVoice" to true), friend.token)
        val clip = JsonParser.parseString(TestBackend.call("voice/upload", mapOf("voice" to System.getProperty("watcher.api.url") + "files/hi.m4a",
            "title" to "Hi"), me.token)).asJsonObject["id"].asLong
        repeat(5) { TestBackend.call("voice/send", mapOf("friendId" to friend.userId, "id" to clip), me.token) }
        page = open()
        val voices = page.findViewById<RecyclerView>(R.id.rv_voice)
        waitFor("the clip") { (voices.adapter as VoiceLinearAdapter).items.size == 6 }
        waitFor("the send panel") { page.findViewById<View>(R.id.ll_send).visibility == View.VISIBLE }
        click(voices.findViewHolderForAdapterPosition(2)!!.itemView)
        click(page.findViewById(R.id.tv_send))
        val tip = ShadowToast.getLatestToast().view as ViewGroup
        assertEquals(page.getString(R.string.real_time_voice_limit_tip), (tip.getChildAt(tip.childCount - 1) as TextView).text.toString())
    }

    @Test
    fun aFriendOnAnOlderReleaseGetsNoSendPanel() {
        TestBackend.server
        val me = TestBackend.signIn("13800005221", "Me")
        val friend = TestBackend.account("13800005222", "Friend")
        befriend(me, friend)
        TestBackend.call("user/info", mapOf("av" to "1.2.10"), friend.token) // older than 1.3.3, which first takes clips
        val page = open()
        waitFor("the friend") { page.findViewById<RecyclerView>(R.id.rv_friend).childCount == 1 }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.GONE, page.findViewById<View>(R.id.ll_send).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.view_mask).visibility)
    }
}
