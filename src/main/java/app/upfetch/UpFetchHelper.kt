/*
 * Calls the registered up-fetch listener when a bound position reaches the top threshold, unless
 * up-fetch is off or a fetch is already loading. Callers must set upFetchLoading themselves,
 * because checkUpFetch never changes it.
 */
package app.upfetch

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnUpFetchListener
import com.chad.library.adapter.base.listener.UpFetchListenerImp

open class UpFetchHelper(private val baseQuickAdapter: BaseQuickAdapter<*, *>) : UpFetchListenerImp {

    private var upFetchListener: OnUpFetchListener? = null
    var upFetchEnabled = false
    var upFetchLoading = false
    var upFetchPosition = 1

    fun checkUpFetch(position: Int) {
        if (!upFetchEnabled || upFetchLoading) return
        // With the default threshold of 1, only positions 0 and 1 trigger.
        if (position <= upFetchPosition) {
            upFetchListener?.onUpFetch()
        }
    }

    override fun setOnUpFetchListener(listener: OnUpFetchListener?) {
        upFetchListener = listener
    }
}
