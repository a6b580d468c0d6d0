package app.adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.ui.inflateItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 单布局Adapter
 */
abstract class SingleLayoutAdapter<T> : BaseAdapter<T, BaseViewHolder>() {

    @LayoutRes
    abstract fun getLayoutResId(): Int

    /**
     * Every row inflates the same layout, so viewType is ignored and one holder type serves all
     * items.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.inflateItemView(getLayoutResId()))
    }

}
