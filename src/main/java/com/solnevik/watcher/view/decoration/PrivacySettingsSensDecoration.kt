/*
 * Spaces the rows of a PrivacySettingsSensAdapter by looking at the item that follows each one. A
 * row gets a bigger bottom gap when a header comes next, a small one otherwise, and the last row
 * gets none.
 */
package com.solnevik.watcher.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mc.fastkit.ext.spToPxRound
import com.solnevik.watcher.adapter.privacy.PrivacySettingsSensAdapter
import com.solnevik.watcher.bean.privacy.SensItem

class PrivacySettingsSensDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        (parent.adapter as? PrivacySettingsSensAdapter)?.let { adapter ->
            val dataList = adapter.items
            // NO_POSITION (-1) is returned for views that are being removed or not yet bound, and
            // these get no offset.
            if (itemPosition < 0){
                return
            }
            // The last row has no next item, so it keeps a zero bottom offset; this check also
            // keeps dataList[itemPosition + 1] in range.
            if (itemPosition >= dataList.size - 1){
                return
            }
            // 当前项
            val currentItem = dataList[itemPosition]
            // 下一项
            val nextItem = dataList[itemPosition + 1]
            // 如果下一项是标题，当前项底部留 24 的距离
            if (nextItem is SensItem.Header) {
                outRect.bottom = spToPxRound(24)
            }else{
                // 其余情况底部留 8 的距离
                outRect.bottom = spToPxRound(8)
            }
        }
    }
}
