package com.mc.fastkit.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.solnevik.watcher.pages.common.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    @Test
    fun aDialogDismissedBeforeItsActivityIsDestroyedWithIt() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val loading = LoadingDialog(host.get()).show()
        loading.dismissImmediately()
        host.destroy()
        assertEquals(Lifecycle.State.DESTROYED, loading.lifecycle.currentState)
    }
}
