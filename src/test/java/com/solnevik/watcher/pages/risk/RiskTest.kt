package com.solnevik.watcher.pages.risk

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.watcher.R
import com.solnevik.watcher.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The anti-scam quiz scores answers; the real-name check submits to the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RiskTest {

    private fun idle() = ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)

    @Test
    fun quizMovesOnOnlyOnTheRightAnswerAndCompletesAfterTheLast() {
        val host = Robolectric.buildActivity(RealNameAuthActivity::class.java).setup().get()
        var completed = false
        AntiScamAnswerDialog(host) { completed = true }.showDialog()
        idle()
        val quiz = ShadowDialog.getLatestDialog()
        val answers = quiz.findViewById<RecyclerView>(R.id.recyclerView)
        fun answer(i: Int) {
            answers.getChildAt(i).performClick()
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
            idle()
        }
        answer(0)
        assertEquals("1", quiz.findViewById<TextView>(R.id.tv_index).text.toString())
        repeat(3) { answer(3) }
        assertTrue(!quiz.isShowing)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        idle()
        assertTrue(completed)
    }

    @Test
    fun realNameCheckSubmitsToTheStandIn() {
        TestBackend.signIn("13900000702")
        val page: Activity = Robolectric.buildActivity(RealNameAuthActivity::class.java, Intent(RuntimeEnvironment.getApplication(), RealNameAuthActivity::class.java)).setup().get()
        page.findViewById<EditText>(R.id.et_name).setText("Li Lei")
        page.findViewById<EditText>(R.id.et_id).setText("11010519491231002X")
        page.findViewById<TextView>(R.id.tv_submit).performClick()
        repeat(200) { if (page.isFinishing) return@repeat; idle(); Thread.sleep(50) }
        assertTrue((org.robolectric.shadows.ShadowToast.getLatestToast()?.view as? TextView)?.text.toString(), page.isFinishing)
    }
}
