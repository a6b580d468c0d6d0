package com.mc.fastkit.dialog

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DialogManagerTest {

    private class Plain(tag: String) : XDialog<Plain>(RuntimeEnvironment.getApplication()) {
        init { this.tag = tag }
        override fun onCreate() {}
    }

    @Test
    fun keepsShowingDialogsOldestFirstOnceEachAndFindsTheNewestByTag() {
        val manager = DialogManager()
        val first = Plain("tip"); val other = Plain("pay"); val second = Plain("tip")
        listOf(first, other, second, first).forEach { manager.add(it) }
        assertEquals(listOf(first, other, second), manager.dialogs)
        assertSame(second, manager.findDialog("tip"))
        manager.remove(second)
        assertSame(first, manager.findDialog("tip"))
    }
}
