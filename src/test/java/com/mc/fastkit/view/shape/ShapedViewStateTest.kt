package com.mc.fastkit.view.shape

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.TextView
import com.mc.fastkit.view.statetext.StateTextDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ui.drawablestate.DrawableState

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShapedViewStateTest {

    private val normal = 0xFF111111.toInt()
    private val state = 0xFF222222.toInt()
    private val disabled = 0xFF333333.toInt()

    private fun shaped(type: DrawableState): Pair<View, ShapedViewDelegate> {
        val delegate = ShapedViewDelegate().apply {
            useRipple = false
            stateType = type
            normalAttrs.contentColor = normal
            stateAttrs.contentColor = state
            disableAttrs.contentColor = disabled
        }
        val view = View(RuntimeEnvironment.getApplication())
        delegate.attach(view)
        return view to delegate
    }

    private fun View.shownColor() =
        ((background as StateListDrawable).current as GradientDrawable).color!!.defaultColor

    @Test
    fun selectedViewShowsTheStateLookAndDisabledTheDisabledOne() {
        val (view, delegate) = shaped(DrawableState.SELECTED)
        assertEquals(normal, view.shownColor())
        view.isSelected = true
        assertEquals(state, view.shownColor())
        assertSame(delegate.stateAttrs, delegate.getCurrentAttrs())
        view.isSelected = false
        view.isEnabled = false
        assertEquals(disabled, view.shownColor())
        assertSame(delegate.disableAttrs, delegate.getCurrentAttrs())
    }

    @Test
    fun pressedTypeIgnoresSelection() {
        val (view, _) = shaped(DrawableState.PRESSED)
        view.isSelected = true
        assertEquals(normal, view.shownColor())
        view.isPressed = true
        assertEquals(state, view.shownColor())
    }

    @Test
    fun setTextColorsKeepsTheNewNormalColour() {
        val view = TextView(RuntimeEnvironment.getApplication())
        StateTextDelegate().withTarget(view).setTextColors(normal, state, disabled)
        assertEquals(normal, view.textColors.defaultColor)
    }
}
