/*
 * Binds VIP product rows, showing price, a struck-through original price, a per-price description
 * and red-packet badges, and marking the row at selectedPosition with the primary stroke colour.
 * Each bind first hides all three badge views, and then the branch on item.add decides which of
 * them reappear, so a recycled row never keeps a previous item's badges. For an add of 365 a
 * discount image is shown, and on the selected row only a packet layout is shown too; a posted
 * call to alignYearPacketMargin widens that layout once it has been laid out.
 */
package com.solnevik.watcher.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mc.fastkit.ext.dp
import com.mc.fastkit.ext.gone
import com.mc.fastkit.ext.visible
import com.solnevik.watcher.R
import com.solnevik.watcher.bean.vip.Product
import com.solnevik.watcher.databinding.ItemRlvProductsBinding
import com.solnevik.watcher.utils.CacheUtils

class VipProductsAdapter : BaseQuickAdapter<Product, QuickViewHolder>() {

    /**
     * Read only while binding; assigning it redraws nothing, so callers must notify the adapter
     * for both the old and the new position after changing it.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_rlv_products, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Product?) {
        item ?: return
        val binding = ItemRlvProductsBinding.bind(holder.itemView)
        binding.tvName.text = item.productName
        binding.tvPrice.text = item.priceValue.toString()
        binding.tvOriginPrice.text = context.getString(R.string.symbol_price, item.originPriceValue)
        binding.tvOriginPrice.visibility = if (item.add == 365) View.VISIBLE else View.GONE
        binding.tvOriginPrice.paint.isStrikeThruText = true
        val selected = position == selectedPosition
        binding.rlFrame.run {
            shapeBuilder().setStrokeColor(this@VipProductsAdapter.context.getColor(if (selected) R.color.appPrimary else R.color.color_eff0f1)).commit()
        }
        binding.tvRedPackageNum.gone()
        binding.llVipYearPacketNum.gone()
        binding.ivYearDiscount.gone()
        // A value of 1 picks the ic_mine_vip_discount2 image and any other value picks the default
        // one; the same value is also formatted into the packet text.
        val vipYearDiscount = CacheUtils.getVipYearDiscount()
        val descText: String = when (item.add) {
            365 -> {
                binding.ivYearDiscount.visible()
                if (vipYearDiscount == 1) {
                    binding.ivYearDiscount.setImageResource(R.drawable.ic_mine_vip_discount2)
                } else {
                    binding.ivYearDiscount.setImageResource(R.drawable.ic_mine_vip_discount)
                }
                // 年度会员:红包大于0时仅选中态显示
                if (item.packetPriceValue > 0) {
                    binding.tvRedPackageNum.gone()
                    binding.llVipYearPacketNum.visibility =
                        if (selected) View.VISIBLE else View.GONE
                    if (binding.llVipYearPacketNum.visibility == View.VISIBLE) {
                        binding.tvVipYearPacketNum.text = context.getString(
                            R.string.vip_year_discount,
                            vipYearDiscount,
                            item.packetPriceValue
                        )
                        // Posted so the measuring runs after this layout pass, when rlContent has
                        // a measured width; measuring right away would see zero and leave the
                        // margins unchanged.
                        binding.llVipYearPacketNum.post {
                            alignYearPacketMargin(binding)
                        }
                    }
                }
                // Per-unit price: for a price of 36500 the argument is 36500 / 100 / 365 = 1; the
                // 90 branch and the fallback branch divide by 90 and 30 instead.
                context.getString(R.string.just_need_money_year, item.price / 100 / 365)
            }
            90 -> {
                if (item.packetPriceValue > 0) {
                    binding.llVipYearPacketNum.gone()
                    binding.tvRedPackageNum.visibility =
                        if (selected) View.VISIBLE else View.GONE
                    binding.tvRedPackageNum.text = String.format(
                        context.getString(R.string.vip_red_package_number),
                        item.packetPriceValue
                    )
                }
                context.getString(R.string.just_need_money_other, item.price / 100 / 90)
            }
            else -> {
                if (item.packetPriceValue > 0) {
                    binding.llVipYearPacketNum.gone()
                    binding.tvRedPackageNum.visibility =
                        if (selected) View.VISIBLE else View.GONE
                    binding.tvRedPackageNum.text = String.format(
                        context.getString(R.string.vip_red_package_number),
                        item.packetPriceValue
                    )
                }
                context.getString(R.string.just_need_money_other, item.price / 100 / 30)
            }
        }
        binding.tvPriceDesc.text = descText
        binding.tvPriceDesc.visibility = View.VISIBLE
    }

    companion object {
        /**
         * 按内容区盒子宽度设置 llVipYearPacketNum：居中为负边距，增大内框宽度。
         */
        private fun alignYearPacketMargin(binding: ItemRlvProductsBinding) {
            // Measures the packet layout at its natural width and compares it with the content
            // box. When it is wider, the excess is split into equal negative left and right
            // margins plus 3dp, so it overhangs both sides evenly. Example: a 200px box and a
            // 260px packet give over 60 and a pull of 30px + 3dp on each side.
            val guideW = binding.rlContent.measuredWidth
            binding.llVipYearPacketNum.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val packetW = binding.llVipYearPacketNum.measuredWidth
            if (guideW <= 0 || packetW <= 0) return
            val over = packetW - guideW
            if (over <= 0) {
                return
            }
            val pull = (over / 2).coerceAtLeast(0) + 3.dp
            val lp = binding.llVipYearPacketNum.layoutParams as ViewGroup.MarginLayoutParams
            lp.rightMargin = -pull
            lp.leftMargin = -pull
            binding.llVipYearPacketNum.layoutParams = lp
        }
    }
}
