package com.solnevik.watcher.manager

import com.solnevik.common.bean.Pop
import com.solnevik.watcher.utils.CacheUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which home pops may show: always-pops always, once-pops until shown, unknown kinds never; the intercept switch lets all through. */
@RunWith(RobolectricTestRunner::class)
class HomePopupRulesTest {

    private fun pop(popType: Int, typeId: Int) = Pop(1, null, 0, null, 0, null, 3600, null, popType, null, null, null, "", typeId, 0, null)

    @Test
    fun oncePopsShowUntilShownAndUnknownKindsNever() {
        val always = pop(popType = 1, typeId = 1)
        val once = pop(popType = 3, typeId = 9)
        val unknown = pop(popType = 7, typeId = 3)
        assertTrue(HomePopupManager.shouldShow(always))
        assertTrue(HomePopupManager.shouldShow(once))
        assertFalse(HomePopupManager.shouldShow(unknown))

        HomePopupManager.markShown(always)
        HomePopupManager.markShown(once)
        assertTrue(HomePopupManager.shouldShow(always))
        assertFalse(HomePopupManager.shouldShow(once))

        CacheUtils.isCloseDialogIntercept = true
        assertTrue(HomePopupManager.shouldShow(once))
        assertTrue(HomePopupManager.shouldShow(unknown))
    }
}
