package com.mc.fastkit.widget

import android.app.Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActivityStackTest {

    class First : Activity()
    class Second : Activity()

    private val stack = ActivityStack.instance

    @After
    fun tearDown() = RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(stack.lifecycleCallbacks)

    @Test
    fun tracksTopAndBottomAndForegroundAsActivitiesComeAndGo() {
        stack.init(RuntimeEnvironment.getApplication())
        val first = Robolectric.buildActivity(First::class.java).setup()
        val second = Robolectric.buildActivity(Second::class.java).setup()
        assertSame(first.get(), stack.getBottomActivity())
        assertSame(second.get(), stack.getTopActivity())
        assertEquals(1, stack.indexOfClass(Second::class.java))
        assertTrue(stack.stateLiveData.value!!)

        second.pause().stop().destroy()
        assertSame(first.get(), stack.getTopActivity())
        first.pause().stop()
        assertEquals(false, stack.stateLiveData.value)
        first.destroy()
    }
}
