/*
 * Reacts only to the first value of a LiveData, then unregisters itself and hides the fragment's
 * abnormal-state view.
 */
package com.solnevik.watcher.pages.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.mc.fastkit.ext.setGone

/**
 * 只观察一次：收到数据后隐藏异常提示
 */
internal class ObserveOnceObserver(
    private val data: LiveData<Long>,
    private val fragment: MapFragment
) : Observer<Long> {
    /**
     * Removing the observer inside onChanged keeps any later values from reaching it.
     */
    override fun onChanged(value: Long) {
        // 移除观察
        data.removeObserver(this)
        fragment.binding.llAbnormal.setGone()
    }
}
