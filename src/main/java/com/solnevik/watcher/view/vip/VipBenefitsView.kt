/*
 * Shows the fixed benefits list in a vertical RecyclerView. It inflates its layout into itself and
 * submits VipBenefitItem.getBenefits() to the adapter once, at construction. Nothing in this view
 * changes the list afterwards, so updating the shown benefits means changing that source.
 */
package com.solnevik.watcher.view.vip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnevik.watcher.adapter.VipBenefitsAdapter
import com.solnevik.watcher.bean.vip.VipBenefitItem
import com.solnevik.watcher.databinding.ViewVipBenefitsBinding
import kotlin.jvm.JvmOverloads

class VipBenefitsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewVipBenefitsBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter=VipBenefitsAdapter()

    init {
        binding.rvBenefits.layoutManager=LinearLayoutManager(context)
        binding.rvBenefits.adapter=adapter
        adapter.submitList(VipBenefitItem.getBenefits())
    }

}
